package ec.com.smx.corpv2.etiquetado;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;

import ec.com.kruger.remote.print.ServidorImpresion;

/**
 * Base de las pruebas que imprimen: el servidor de impresion de reemplazo en un puerto libre de 127.0.0.1, con las
 * impresoras ZEBRA01 y ZEBRA02, y su cola leida de vuelta.
 */
public abstract class PruebaImpresion extends PruebaContexto {

	protected static final String HOST = "127.0.0.1";
	protected static int puerto;
	private static Path cola;
	private static int leidos;

	@BeforeClass
	public static void iniciarServidor() throws Exception {
		// The print server starts once per JVM; later classes reuse its port and queue.
		if (cola == null) {
			// Binding to loopback matches HOST, so the free port is the one on 127.0.0.1.
			try (ServerSocket libre = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
				puerto = libre.getLocalPort();
			}
			cola = Files.createTempDirectory("cola-impresion");
			ServidorImpresion.main(new String[] {String.valueOf(puerto), cola.toString(), "ZEBRA01", "ZEBRA02"});
		}
	}

	@Before
	public void saltarTrabajosAnteriores() throws Exception {
		// Reading and discarding earlier jobs means each test sees only the jobs it sends.
		trabajosNuevos();
	}

	/** @return los trabajos que llegaron desde la llamada anterior: "impresora tipo copias orientacion", salto de linea y el documento. */
	protected static List<String> trabajosNuevos() throws Exception {
		Path bitacora = cola.resolve("bitacora.txt");
		List<String> lineas = Files.exists(bitacora) ? Files.readAllLines(bitacora) : new ArrayList<String>();
		List<String> trabajos = new ArrayList<String>();
		// leidos counts the log lines already returned, so each call returns only lines added
		// since the last one.
		for (String linea : lineas.subList(leidos, lineas.size())) {
			// Each log line has tab-separated fields: printer, type, copies, orientation, and the
			// document's file name in the queue.
			String[] campos = linea.split("\t");
			// ISO-8859-1 maps each byte to one character, so ZPL and PDF bytes pass through
			// unchanged.
			trabajos.add(campos[0] + " " + campos[1] + " " + campos[2] + " " + campos[3] + "\n"
					+ new String(Files.readAllBytes(cola.resolve(campos[4])), StandardCharsets.ISO_8859_1));
		}
		leidos = lineas.size();
		return trabajos;
	}
}

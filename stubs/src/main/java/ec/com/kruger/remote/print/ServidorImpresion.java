/*
 * Stand-in del servidor de impresion remoto de Kruger (RMI) y de sus impresoras, que no existen aqui. Atiende solo
 * en la direccion local (loopback) y, en vez de imprimir, escribe cada trabajo en una carpeta de cola: el documento
 * en un archivo (ZPL, PDF o FO) y una linea en bitacora.txt: impresora, tipo, copias, orientacion y archivo,
 * separados por tabuladores ("-" donde el trabajo no trae el dato).
 * Uso: java ec.com.kruger.remote.print.ServidorImpresion puerto carpetaCola impresora...
 */
package ec.com.kruger.remote.print;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.jdom.Document;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

import ec.com.kruger.common.xml.fo.OrientacionPaginaFoEnum;
import ec.com.kruger.remote.factory.RemoteFactory;

public class ServidorImpresion implements RemotePrinterService {

	/** Servidor iniciado por main (el runtime RMI solo guarda referencias debiles al objeto exportado). */
	private static ServidorImpresion servidor;

	private final Path cola;
	private final Set<String> impresoras;
	private int trabajos;

	/** Sockets del registro y del servicio solo en la direccion local. */
	private static class FabricaSocketLocal implements RMIServerSocketFactory, Serializable {
		private static final long serialVersionUID = 1L;

		@Override
		public ServerSocket createServerSocket(int puerto) throws IOException {
			return new ServerSocket(puerto, 50, InetAddress.getLoopbackAddress());
		}

		@Override
		public boolean equals(Object objeto) {
			return objeto instanceof FabricaSocketLocal;
		}

		@Override
		public int hashCode() {
			return 1;
		}
	}

	private ServidorImpresion(Path cola, String... impresoras) throws IOException {
		this.cola = Files.createDirectories(cola);
		this.impresoras = new HashSet<String>(Arrays.asList(impresoras));
		Path bitacora = cola.resolve("bitacora.txt");
		this.trabajos = Files.exists(bitacora) ? Files.readAllLines(bitacora, StandardCharsets.UTF_8).size() : 0;
	}

	/**
	 * Crea el registro RMI en el puerto y registra el servicio con el nombre que busca RemoteFactory.
	 * @param args - puerto, carpeta de cola y nombres de las impresoras.
	 */
	public static void main(String[] args) throws IOException {
		System.setProperty("java.rmi.server.hostname", InetAddress.getLoopbackAddress().getHostAddress());
		servidor = new ServidorImpresion(Paths.get(args[1]), Arrays.copyOfRange(args, 2, args.length));
		FabricaSocketLocal fabrica = new FabricaSocketLocal();
		Registry registro = LocateRegistry.createRegistry(Integer.parseInt(args[0]), null, fabrica);
		registro.rebind(RemoteFactory.NOMBRE_SERVICIO_IMPRESION, UnicastRemoteObject.exportObject(servidor, 0, null, fabrica));
		System.out.println("Servidor de impresion en 127.0.0.1:" + args[0] + ", cola " + servidor.cola.toAbsolutePath()
				+ ", impresoras " + servidor.impresoras);
	}

	@Override
	public boolean impresoraDisponible(String nombreImpresora) {
		return impresoras.contains(nombreImpresora);
	}

	@Override
	public void imprimirEtiquetaZPL(String nombreImpresora, String zpl) throws RemoteException {
		encolar(nombreImpresora, "ZPL", "-", "-", zpl.getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public void imprimirPdf(String nombreImpresora, byte[] pdf, int copias) throws RemoteException {
		encolar(nombreImpresora, "PDF", String.valueOf(copias), "-", pdf);
	}

	@Override
	public void imprimirFo(Document documentoFo, OrientacionPaginaFoEnum orientacion, String nombreImpresora) throws RemoteException {
		encolar(nombreImpresora, "FO", "-", String.valueOf(orientacion),
				new XMLOutputter(Format.getPrettyFormat()).outputString(documentoFo).getBytes(StandardCharsets.UTF_8));
	}

	/** Escribe el documento en la cola y su linea en la bitacora. */
	private synchronized void encolar(String impresora, String tipo, String copias, String orientacion, byte[] documento)
			throws RemoteException {
		if (!impresoraDisponible(impresora)) {
			throw new RemoteException("La impresora " + impresora + " no existe en el servidor");
		}
		String archivo = String.format("trabajo-%04d.%s", ++trabajos, tipo.toLowerCase());
		String linea = impresora + "\t" + tipo + "\t" + copias + "\t" + orientacion + "\t" + archivo + "\n";
		try (OutputStream bitacora = Files.newOutputStream(cola.resolve("bitacora.txt"), StandardOpenOption.CREATE,
				StandardOpenOption.APPEND)) {
			Files.write(cola.resolve(archivo), documento);
			bitacora.write(linea.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new RemoteException("No se pudo escribir el trabajo en la cola " + cola, e);
		}
	}
}

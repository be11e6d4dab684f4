/*
 * Starts the sequence daemon as a whole program on a free port and calls its RMI sequence service
 * against seeded counter rows. It then stops the service and waits until the registry no longer
 * answers.
 */
package ec.com.smx.corpv2.etiquetado;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.ServerSocket;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;

import org.junit.Test;

import ec.com.smx.corpv2.etiquetado.commons.factory.remotefactory.RemoteGeneracionSecuencialFactory;
import ec.com.smx.corpv2.etiquetado.servicio.remoto.IRemoteGeneracionSecuencialServicio;

/**
 * El programa: inicia el servicio RMI de secuenciales en el puerto configurado, lo atiende y se detiene.
 */
public class DaemonTest extends PruebaContexto {

	@Test
	public void iniciaAtiendePorRmiYSeDetiene() throws Exception {
		int puerto;
		// Port 0 lets the system pick a free port; the socket is closed at once so the daemon can
		// take the same number.
		try (ServerSocket libre = new ServerSocket(0)) {
			puerto = libre.getLocalPort();
		}
		System.setProperty("etiquetado.rmi.puerto", String.valueOf(puerto));
		// Seeds configuration 10 and counter 100 holding 45, so the first call on counter 100
		// returns 46.
		sql("INSERT INTO SSPCOTDOCCON (CODIGOCOMPANIA, SECDOCCON, FORMATO, VALORFRECUENCIAREINICIO, ESTADO) VALUES (1, 10, '{[nombreVariable=sec]}', 'ANI', '1')",
			"INSERT INTO SSPCOTDOCNUM (CODIGOCOMPANIA, SECDOCNUM, SECDOCCON, VALORSECUENCIA, FECHAUSOSECUENCIA, ESTADO) VALUES (1, 100, 10, 45, CURRENT_TIMESTAMP, '1')");

		Daemon.main("INIT_PRINTER_SERVICE");

		Registry registro = LocateRegistry.getRegistry("localhost", puerto);
		IRemoteGeneracionSecuencialServicio servicio = (IRemoteGeneracionSecuencialServicio) registro.lookup(RemoteGeneracionSecuencialFactory.NOMBRE_SERVICIO);
		assertEquals("46", servicio.getSecuencial(1, 100, null, null, "prueba"));
		assertEquals("47", servicio.getSecuencial(1, 100, null, null, "prueba"));
		// With no counter but configuration 10 and areas 7 and 8, a new counter starts at 1. The
		// second call returns 2, so it finds that same counter again.
		assertEquals("1", servicio.getSecuencial(1, null, 10, new Integer[] {7, 8}, "prueba"));
		assertEquals("2", servicio.getSecuencial(1, null, 10, new Integer[] {7, 8}, "prueba"));
		// One link row per area shows that both calls shared a single counter for areas 7 and 8.
		assertEquals(Integer.valueOf(2), jdbc.queryForObject("SELECT COUNT(*) FROM SSPCOTDOCNUMARETRA WHERE CODIGOAREATRABAJO IN (7, 8)", Integer.class));
		try {
			servicio.getSecuencial(1, null, null, null, "prueba");
			fail("sin contador ni configuracion debe fallar");
		} catch (RemoteException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("no debe ser nulo"));
		}

		assertTrue(RemoteGeneracionSecuencialFactory.getInstance().stopDocumentGenerateService());
		// registry.list() answers while the registry is exported and throws once it is gone; the
		// loop polls every 100 ms and fails after 10 seconds.
		long limite = System.currentTimeMillis() + 10000;
		while (true) {
			try {
				registro.list();
			} catch (RemoteException e) {
				break;
			}
			assertTrue("el registro RMI sigue atendiendo", System.currentTimeMillis() < limite);
			Thread.sleep(100);
		}
	}
}

/*
 * Checks how the remote sequence service moves a counter. Whether the value restarts depends on
 * its frequency code and on when the counter was last used. Which counter row a request uses
 * depends on its list of work areas and their order. Each case is set up with direct inserts
 * through sql before the service is asked for the next value.
 */
package ec.com.smx.corpv2.etiquetado.servicio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import ec.com.smx.corpv2.etiquetado.PruebaContexto;
import ec.com.smx.corpv2.etiquetado.servicio.remoto.IRemoteGeneracionSecuencialServicio;

/**
 * Reglas de los contadores: reinicio segun la frecuencia y correspondencia de un contador con sus areas de trabajo.
 */
public class ReglasSecuencialTest extends PruebaContexto {

	/** Crea la configuracion y su contador con el valor y la fecha de ultimo uso dados. */
	private static void contador(int secDocNum, String frecuencia, int valor, String fechaUso) {
		// The format holds only the sec variable, so the returned string is the bare counter
		// value; for example, value 5 without a restart gives "6".
		sql("INSERT INTO SSPCOTDOCCON (CODIGOCOMPANIA, SECDOCCON, FORMATO, VALORFRECUENCIAREINICIO, ESTADO) VALUES (1, " + secDocNum
				+ ", '{[nombreVariable=sec]}', '" + frecuencia + "', '1')",
			"INSERT INTO SSPCOTDOCNUM (CODIGOCOMPANIA, SECDOCNUM, SECDOCCON, VALORSECUENCIA, FECHAUSOSECUENCIA, ESTADO) VALUES (1, "
				+ secDocNum + ", " + secDocNum + ", " + valor + ", " + fechaUso + ", '1')");
	}

	private static String siguiente(int secDocNum) throws Exception {
		return bean("remoteGeneracionSecuencialServicio", IRemoteGeneracionSecuencialServicio.class).getSecuencial(1, secDocNum, null, null, "prueba");
	}

	@Test
	public void elContadorSeReiniciaSegunLaFrecuencia() throws Exception {
		// Counters 1, 3 and 5 were last used before the current day, month or year of their
		// frequency and are expected to restart at 1. Counters 2 and 4 were used now and continue
		// from 5 to 6.
		contador(1, "DIA", 5, "DATEADD('DAY', -1, CURRENT_TIMESTAMP)");
		contador(2, "DIA", 5, "CURRENT_TIMESTAMP");
		contador(3, "MES", 5, "DATEADD('YEAR', -1, CURRENT_TIMESTAMP)");
		contador(4, "MES", 5, "CURRENT_TIMESTAMP");
		contador(5, "ANI", 5, "DATEADD('YEAR', -1, CURRENT_TIMESTAMP)");
		// At 999999 the ETI counter is expected to go back to 1, while the BIN counter goes on to
		// 1000000.
		contador(6, "ETI", 999999, "CURRENT_TIMESTAMP");
		contador(7, "BIN", 999999, "CURRENT_TIMESTAMP");
		assertEquals("1", siguiente(1));
		assertEquals("6", siguiente(2));
		assertEquals("1", siguiente(3));
		assertEquals("6", siguiente(4));
		assertEquals("1", siguiente(5));
		assertEquals("1", siguiente(6));
		assertEquals("1000000", siguiente(7));
	}

	@Test
	public void elContadorCorrespondeALasAreasEnSuOrden() {
		sql("INSERT INTO SSPCOTDOCCON (CODIGOCOMPANIA, SECDOCCON, FORMATO, VALORFRECUENCIAREINICIO, ESTADO) VALUES "
				+ "(1, 10, '{[nombreVariable=at1;numeroCaracteres=3],[nombreVariable=guion;valorVariable=-],[nombreVariable=sec;numeroCaracteres=9]}', 'ANI', '1')",
			"INSERT INTO SSPCOTDOCTRA VALUES (1, 7, 3, 4, '1')",
			"INSERT INTO SSPCOTDOCTRACON VALUES (1, 7, 10, '1')",
			"INSERT INTO SSPCOTDOCNUM (CODIGOCOMPANIA, SECDOCNUM, SECDOCCON, VALORSECUENCIA, FECHAUSOSECUENCIA, ESTADO) VALUES (1, 100, 10, 41, CURRENT_TIMESTAMP, '1')",
			"INSERT INTO SSPCOTDOCNUMARETRA (CODIGOCOMPANIA, SECDOCNUM, CODIGOAREATRABAJO, ORDEN, ESTADO) VALUES (1, 100, 5, 1, '1'), (1, 100, 12, 2, '1')");
		IGeneracionDocumentoServicio servicio = bean("generacionDocumentoServicio", IGeneracionDocumentoServicio.class);

		// With areas 5 then 12, counter 100 matches and moves from 41 to 42. at1 writes the first
		// area padded to three digits, and sec pads to nine.
		assertEquals("005-000000042", servicio.devolverSecuencial(1, 3, 4, "prueba", 5, 12).get("10"));
		// The same areas in the other order, or area 5 alone, match no counter and each start a
		// new one at 1. That is why the repeated first call gives 43 and the table ends with 3
		// rows.
		assertEquals("012-000000001", servicio.devolverSecuencial(1, 3, 4, "prueba", 12, 5).get("10"));
		assertEquals("005-000000001", servicio.devolverSecuencial(1, 3, 4, "prueba", 5).get("10"));
		assertEquals("005-000000043", servicio.devolverSecuencial(1, 3, 4, "prueba", 5, 12).get("10"));
		assertEquals(Integer.valueOf(3), jdbc.queryForObject("SELECT COUNT(*) FROM SSPCOTDOCNUM", Integer.class));
	}
}

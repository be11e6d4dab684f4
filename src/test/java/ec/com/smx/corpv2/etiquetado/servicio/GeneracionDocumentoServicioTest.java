/*
 * Tests for the document numbering service. Before each test, a tag and three numbering formats
 * are seeded. Each format is a list of bracketed variables holding either a fixed value or a named
 * variable padded to a number of characters, and each has a restart frequency. The formats are
 * linked to a transaction and to tag 900, and counter 100 for format 10 starts at 41 with areas 5
 * and 12. Results come back as maps keyed by format code. The tests check single values and
 * ranges, the daily restart, errors that reach the caller without changing counters, lock
 * timeouts, and a print-count lookup.
 */
package ec.com.smx.corpv2.etiquetado.servicio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import ec.com.smx.corpv2.etiquetado.PruebaContexto;
import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;

/**
 * Secuenciales de documentos y etiquetas para los programas que usan la biblioteca.
 */
public class GeneracionDocumentoServicioTest extends PruebaContexto {

	private IGeneracionDocumentoServicio servicio;

	@Before
	public void datos() {
		servicio = bean("generacionDocumentoServicio", IGeneracionDocumentoServicio.class);
		sql("INSERT INTO KSGENTTAG (COMPANYID, TAGCODE, NAME, STATUS) VALUES (1, 900, 'pallet', '1')",
			"INSERT INTO SSPCOTDOCCON (CODIGOCOMPANIA, SECDOCCON, FORMATO, VALORFRECUENCIAREINICIO, ESTADO) VALUES "
				+ "(1, 10, '{[nombreVariable=at1;numeroCaracteres=3],[nombreVariable=guion;valorVariable=-],[nombreVariable=sec;numeroCaracteres=9]}', 'ANI', '1'),"
				+ "(1, 11, '{[nombreVariable=fJuliana;numeroCaracteres=2],[nombreVariable=sec;numeroCaracteres=4]}', 'DIA', '1'),"
				+ "(1, 12, '{[nombreVariable=pre;valorVariable=X],[nombreVariable=at2;numeroCaracteres=2]}', 'ANI', '1')",
			"INSERT INTO SSPCOTDOCTRA VALUES (1, 7, 3, 4, '1')",
			"INSERT INTO SSPCOTDOCTRACON VALUES (1, 7, 10, '1'), (1, 7, 12, '1')",
			"INSERT INTO SSPCOTDOCCONETI VALUES (1, 11, 900, '1')",
			"INSERT INTO SSPCOTDOCNUM (CODIGOCOMPANIA, SECDOCNUM, SECDOCCON, VALORSECUENCIA, FECHAUSOSECUENCIA, ESTADO) VALUES (1, 100, 10, 41, CURRENT_TIMESTAMP, '1')",
			"INSERT INTO SSPCOTDOCNUMARETRA (CODIGOCOMPANIA, SECDOCNUM, CODIGOAREATRABAJO, ORDEN, ESTADO) VALUES (1, 100, 5, 1, '1'), (1, 100, 12, 2, '1')");
	}

	/** Fecha juliana de hoy con anio de dos digitos, como la arma el formato fJuliana. */
	private static String fechaJuliana() {
		Calendar hoy = Calendar.getInstance();
		// The two-digit year is followed by the day of the year padded to three digits.
		return Integer.toString(hoy.get(Calendar.YEAR)).substring(2) + String.format("%03d", hoy.get(Calendar.DAY_OF_YEAR));
	}

	@Test
	public void secuencialDeDocumentoTransaccion() {
		// Area 5 padded to three characters gives "005", and counter 41 plus one padded to nine
		// characters gives "000000042".
		assertEquals(Collections.singletonMap("10", "005-000000042"), servicio.devolverSecuencial(1, 3, 4, "prueba", 5, 12));
	}

	@Test
	public void secuencialDeEtiquetaYUltimoValorUsado() {
		// Tag 900 maps to format 11, which restarts daily. Successive calls append 0001 and then
		// 0002 to today's Julian date.
		assertEquals(Collections.singletonMap("11", fechaJuliana() + "0001"), servicio.devolverSecuencial(1, 900L, "prueba", 5));
		assertEquals(Collections.singletonMap("11", fechaJuliana() + "0002"), servicio.devolverSecuencial(1, 900L, "prueba", 5));
		// Area 5 now reports 2, the last value given out. Area 99 has no counter and reports "1".
		assertEquals("2", servicio.getSecuencialEtiqueta(1, 900L, 5));
		assertEquals("1", servicio.getSecuencialEtiqueta(1, 900L, 99));
	}

	@Test
	public void rangoDeSecuencialesPorConfiguracion() {
		// Asking for three values advances counter 100 from 41 to 42, 43 and 44.
		Map<String, Collection<String>> rango = servicio.devolverSecuencialRango(1, 3L, 4L, "prueba", Boolean.FALSE, 3, 5, 12);
		assertEquals(Collections.singletonMap("10", Arrays.asList("005-000000042", "005-000000043", "005-000000044")), rango);

		// Area 8 has no seeded counter, so its sequence starts at 1. Format 12 yields only its
		// fixed "X", once per requested value.
		rango = servicio.devolverSecuencialRango(1, 3L, 4L, "prueba", Boolean.FALSE, 2, 8);
		assertEquals(Arrays.asList("008-000000001", "008-000000002"), rango.get("10"));
		assertEquals(Arrays.asList("X", "X"), rango.get("12"));
	}

	@Test
	public void rangoDeEtiquetaDespuesDelReinicioDiario() {
		// Counter 110 was last used the day before at value 7. The daily restart means the range
		// starts again at 0001, and the stored value ends at 2.
		sql("INSERT INTO SSPCOTDOCNUM (CODIGOCOMPANIA, SECDOCNUM, SECDOCCON, VALORSECUENCIA, FECHAUSOSECUENCIA, ESTADO) "
				+ "VALUES (1, 110, 11, 7, DATEADD('DAY', -1, CURRENT_TIMESTAMP), '1')",
			"INSERT INTO SSPCOTDOCNUMARETRA (CODIGOCOMPANIA, SECDOCNUM, CODIGOAREATRABAJO, ORDEN, ESTADO) VALUES (1, 110, 5, 1, '1')");
		assertEquals(Collections.singletonMap("11", Arrays.asList(fechaJuliana() + "0001", fechaJuliana() + "0002")),
				servicio.devolverSecuencialRango(1, 900L, "prueba", 2, 5));
		assertEquals(Integer.valueOf(2), jdbc.queryForObject("SELECT VALORSECUENCIA FROM SSPCOTDOCNUM WHERE SECDOCNUM = 110", Integer.class));
	}

	@Test
	public void elErrorAlObtenerElSecuencialLlegaAlQueLlama() {
		try {
			// Area 8 has no counter, so one must be created. The expected failure reaches the
			// caller as EtiquetadoException, and the table still holds only the seeded row.
			servicio.devolverSecuencial(1, 3, 4, "maria.fernanda.gonzalez@supermaxi.com.ec", 8);
			fail("un contador que no se puede crear no da un secuencial");
		} catch (EtiquetadoException e) {
			assertEquals(Integer.valueOf(1), jdbc.queryForObject("SELECT COUNT(*) FROM SSPCOTDOCNUM", Integer.class));
		}
		// With no restart frequency on format 10, the next value cannot be computed, and counter
		// 100 keeps its value of 41.
		sql("UPDATE SSPCOTDOCCON SET VALORFRECUENCIAREINICIO = NULL WHERE SECDOCCON = 10");
		try {
			servicio.devolverSecuencial(1, 3, 4, "prueba", 5, 12);
			fail("sin frecuencia de reinicio no hay siguiente secuencial");
		} catch (EtiquetadoException e) {
			assertEquals(Integer.valueOf(41), jdbc.queryForObject("SELECT VALORSECUENCIA FROM SSPCOTDOCNUM WHERE SECDOCNUM = 100", Integer.class));
		}
	}

	@Test(timeout = 10000)
	public void contadorBloqueadoFallaSinReintentarSinFin() throws Exception {
		// A short lock wait makes the blocked update fail quickly. The 10-second test timeout
		// catches any endless retry.
		jdbc.execute("SET DEFAULT_LOCK_TIMEOUT 100");
		try (Connection bloqueo = jdbc.getDataSource().getConnection()) {
			bloqueo.setAutoCommit(false);
			// A second connection with autocommit off locks counter row 100 with FOR UPDATE and
			// holds the lock until the connection closes.
			bloqueo.createStatement().executeQuery("SELECT * FROM SSPCOTDOCNUM WHERE SECDOCNUM = 100 FOR UPDATE").next();
			servicio.devolverSecuencial(1, 3, 4, "prueba", 5, 12);
			fail("el contador bloqueado por otra transaccion no da un secuencial");
		} catch (EtiquetadoException e) {
			// esperado
		} finally {
			// This runs in finally so later tests do not inherit the short timeout.
			jdbc.execute("SET DEFAULT_LOCK_TIMEOUT 2000"); // el valor por defecto de H2
		}
	}

	@Test
	public void numeroDeImpresionesDelDocumentoEnElProceso() {
		// The process-document row stores 2 prints for document 77. Document 78 has no row, so the
		// lookup returns null.
		sql("INSERT INTO SSPCOTPRODOC VALUES (1, 3, 77, 2, '1')");
		assertEquals(Integer.valueOf(2), servicio.obtnerNumeroImpresionesProDoc(1, 3, 77L));
		assertNull(servicio.obtnerNumeroImpresionesProDoc(1, 3, 78L));
	}
}

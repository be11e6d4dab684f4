/*
 * Checks the sequence format language of SecuenceGeneratorUtil: parsing a braced list of
 * variables, filling them from the current date and the work areas, and joining them into the
 * final text. It also checks that a format without braces is rejected.
 */
package ec.com.smx.corpv2.etiquetado.util.expresionRegular;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;

import ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.DocumentNumberSecuenceStructure;

/**
 * Lenguaje del formato de secuenciales: variables fJuliana, atN, literales y sec.
 */
public class SecuenceGeneratorUtilTest {

	private final SecuenceGeneratorUtil util = SecuenceGeneratorUtil.getInstance();

	@Test
	public void formatoConFechaJulianaAreaLiteralYSecuencial() throws Exception {
		// The parsed variables keep the order of the format, so sec is the fourth and gets its
		// value set directly before the others are filled.
		List<DocumentNumberSecuenceStructure> variables = new ArrayList<DocumentNumberSecuenceStructure>(util.generarEstructuraNumeroSecuencia(
				"{[nombreVariable=fJuliana;numeroCaracteres=2], [nombreVariable=at1;numeroCaracteres=3],"
				+ "[nombreVariable=guion;valorVariable=-],[nombreVariable=sec;numeroCaracteres=6]}"));
		assertEquals(4, variables.size());
		assertEquals("sec", variables.get(3).getVarName());
		variables.get(3).setVarValue("42");

		util.completarValoresSecuenciaCol(variables, 5, 12);

		Calendar hoy = Calendar.getInstance();
		// fJuliana is expected as the year's last two digits followed by the three-digit day of
		// the year. at1 turns the first area, 5, into 005, and sec pads 42 to six digits.
		String fechaJuliana = Integer.toString(hoy.get(Calendar.YEAR)).substring(2) + String.format("%03d", hoy.get(Calendar.DAY_OF_YEAR));
		assertEquals(fechaJuliana + "005-000042", util.construirSecuencialCol(variables));
	}

	@Test
	public void expresionSinLlavesSeRechaza() {
		try {
			util.generarEstructuraNumeroSecuencia("[nombreVariable=sec;numeroCaracteres=6]");
			fail("la expresion sin llaves debe rechazarse");
		} catch (Exception e) {
			assertTrue(e.getMessage(), e.getMessage().contains("debe estar entre llaves"));
		}
	}
}

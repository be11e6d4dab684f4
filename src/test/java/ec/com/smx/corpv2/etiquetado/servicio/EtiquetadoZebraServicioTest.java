/*
 * Tests for the Zebra label service. It fills ZPL templates that contain ${name} placeholders and
 * sends the result to a printer on the print-server fixture. Before each test, tag 90 is inserted
 * with four stored formats, and parameters with or without defaults are stored for formats 900 and
 * 901. Each test compares trabajosNuevos with the jobs its calls should have sent: a header line
 * with the printer name, then the ZPL. After a failed call the tests expect an empty list. The
 * tests cover placeholders filled from maps and stored defaults, copy counts through ^PQ, and ZPL
 * generation with no printer involved.
 */
package ec.com.smx.corpv2.etiquetado.servicio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import ec.com.smx.corpv2.etiquetado.PruebaImpresion;
import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.modelo.dto.id.TagFormatID;
import ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.ParametroEstructuraZpl;

/**
 * Etiquetas Zebra: plantillas ZPL llenas con parametros ${nombre} que llegan a la impresora del servidor de impresion.
 */
public class EtiquetadoZebraServicioTest extends PruebaImpresion {

	/**
	 * LECHE is this template filled with descripcion LECHE and codigo 000.
	 */
	private static final String ZPL = "^XA^FO50,50^A0N,40,40^FD${descripcion}^FS^FO50,100^BCN,80,Y,N,N^FD${codigo}^FS^PQ1^XZ";
	private static final String LECHE = "^XA^FO50,50^A0N,40,40^FDLECHE^FS^FO50,100^BCN,80,Y,N,N^FD000^FS^PQ1^XZ";

	private IEtiquetadoZebraServicio servicio;

	@Before
	public void datos() {
		servicio = bean("etiquetadoZebraServicio", IEtiquetadoZebraServicio.class);
		// Format 900 stores a default of 000 for codigo and no value for descripcion. Its lote
		// parameter has status '0'. Format 901 holds a header, a body and a trailer on three
		// lines. Format 902 has the same kind of blocks on one line, and 903 has no ^PQ command.
		sql("INSERT INTO KSGENTTAG (COMPANYID, TAGCODE, NAME, STATUS) VALUES (1, 90, 'zpl', '1')",
			"INSERT INTO KSGENTTAGFORMAT (COMPANYID, TAGCODEFORMAT, TAGCODE, PLANTILLA, STATUS) VALUES (1, 900, 90, '" + ZPL + "', '1'), "
				+ "(1, 901, 90, '^XA^LH0,0^MD10^XZ\n^XA^FO50,50^FD${descripcion}^FS^FO50,100^FD${codigo}^FS^XZ\n^XA^IDR:*.GRF^FS^XZ', '1'), "
				+ "(1, 902, 90, '^XA^LH0,0^XZ^XA^FDHOLA^FS^PQ1^XZ^XA^IDR:*.GRF^FS^XZ', '1'), (1, 903, 90, '^XA^FO5,5^A0N,60,60^FDPALLET^FS^XZ', '1')",
			"INSERT INTO KSGENTTAGFORMATPARAM (COMPANYID, TAGFORMATPARAMCODE, TAGCODEFORMAT, PARAMNAME, PARAMVALUE, STATUS) VALUES "
				+ "(1, 1, 900, 'descripcion', NULL, '1'), (1, 2, 900, 'codigo', '000', '1'), (1, 3, 900, 'lote', NULL, '0'), "
				+ "(1, 4, 901, 'descripcion', NULL, '1'), (1, 5, 901, 'codigo', '000', '1')");
	}

	private static TagFormatID formato(long codigo) {
		TagFormatID id = new TagFormatID();
		id.setCompanyId(1);
		id.setTagCodeFormat(codigo);
		return id;
	}

	private static ParametroEstructuraZpl parametros(String descripcion, String codigo) {
		// A LinkedHashMap keeps the parameters in the order they are put.
		Map<String, String> valores = new LinkedHashMap<String, String>();
		valores.put("descripcion", descripcion);
		valores.put("codigo", codigo);
		ParametroEstructuraZpl parametros = new ParametroEstructuraZpl();
		parametros.setParametrosEtiqueta(valores);
		return parametros;
	}

	@Test
	public void plantillaGuardadaLlenaConValoresYValoresPorDefecto() throws Exception {
		Map<String, String> valores = Collections.singletonMap("descripcion", "LECHE");
		// Only descripcion is given, so codigo takes its stored default of 000. For format 901
		// with 3 copies, the expected job repeats the body three times between the header and the
		// trailer, joined without newlines.
		servicio.imprimirPlantillaEtiqueta(formato(900), valores, 1, "ZEBRA01", HOST, puerto);
		servicio.imprimirPlantillaEtiqueta(formato(901), valores, 3, "ZEBRA01", HOST, puerto);
		String cuerpo = "^XA^FO50,50^FDLECHE^FS^FO50,100^FD000^FS^XZ";
		assertEquals(Arrays.asList("ZEBRA01 ZPL - -\n" + LECHE,
				"ZEBRA01 ZPL - -\n^XA^LH0,0^MD10^XZ" + cuerpo + cuerpo + cuerpo + "^XA^IDR:*.GRF^FS^XZ"), trabajosNuevos());
	}

	@Test
	public void zplLlenoConCadaGrupoDeParametrosYCopias() throws Exception {
		// Each parameter group fills the template once, and every filled label ends with a
		// newline.
		servicio.imprimirPlantillaEtiqueta(ZPL, Arrays.asList(parametros("LECHE", "000"), parametros("PAN", "123")), "ZEBRA01", HOST, puerto);
		servicio.imprimirPlantillaEtiqueta(ZPL, parametros("PAN", "123"), 3, "ZEBRA02", HOST, puerto);
		// The existing ^PQ2 is rewritten to the requested quantity, so the job carries ^PQ4.
		servicio.imprimirPlantillaEtiqueta("^XA^FDHOLA^FS^PQ2^XZ", 4, "ZEBRA01", HOST, puerto);
		String pan = "^XA^FO50,50^A0N,40,40^FDPAN^FS^FO50,100^BCN,80,Y,N,N^FD123^FS^PQ";
		assertEquals(Arrays.asList("ZEBRA01 ZPL - -\n" + LECHE + "\n" + pan + "1^XZ\n", "ZEBRA02 ZPL - -\n" + pan + "3^XZ\n",
				"ZEBRA01 ZPL - -\n^XA^FDHOLA^FS^PQ4^XZ"), trabajosNuevos());
		try {
			// An empty ZPL throws before anything is sent.
			servicio.imprimirPlantillaEtiqueta("", 4, "ZEBRA01", HOST, puerto);
			fail("un ZPL vacio no se imprime");
		} catch (EtiquetadoException e) {
			assertEquals(Collections.emptyList(), trabajosNuevos());
		}
	}

	@Test
	public void zplSinImpresora() throws Exception {
		String etiquetas = servicio.generarEtiquetasZpl(ZPL, Arrays.asList(parametros("LECHE", "000"), parametros("PAN", "123")));
		String pan = "^XA^FO50,50^A0N,40,40^FDPAN^FS^FO50,100^BCN,80,Y,N,N^FD123^FS^PQ";
		assertEquals(LECHE + "\n" + pan + "1^XZ\n", etiquetas);
		// Every ^PQ quantity in the multi-label text becomes 5, and the newline after each label
		// is kept.
		assertEquals(LECHE.replace("^PQ1", "^PQ5") + "\n" + pan + "5^XZ\n", servicio.generarEtiquetasZpl(etiquetas, 5));
		assertEquals(Collections.emptyList(), trabajosNuevos());
	}

	@Test
	public void parametrosDeLaPlantillaGuardada() throws Exception {
		Map<String, String> valores = new HashMap<String, String>();
		valores.put("descripcion", "LECHE");
		valores.put("codigo", "786");
		// A value passed in the map replaces the stored default, so codigo becomes 786 instead of
		// 000.
		servicio.imprimirPlantillaEtiqueta(formato(900), valores, 1, "ZEBRA01", HOST, puerto);
		assertEquals(Arrays.asList("ZEBRA01 ZPL - -\n" + LECHE.replace("000", "786")), trabajosNuevos());
		try {
			servicio.imprimirPlantillaEtiqueta(formato(900), Collections.singletonMap("codigo", "786"), 1, "ZEBRA01", HOST, puerto);
			fail("falta la descripcion, que no tiene valor por defecto");
		} catch (EtiquetadoException e) {
			// The message names each missing parameter that has neither a passed value nor a
			// default.
			assertEquals("Faltan los parametros descripcion, no tienen valor para reemplazar en la plantilla.", e.getMessage());
			assertEquals(Collections.emptyList(), trabajosNuevos());
		}
	}

	@Test
	public void copiasConYSinComandoPQ() throws Exception {
		// When ^PQ already has extra fields, only the quantity changes and the other fields are
		// kept.
		assertEquals("^XA^FDA^FS^PQ3,0,1,Y^XZ^XA^FDB^FS^PQ3,0,1,Y^XZ", servicio.generarEtiquetasZpl("^XA^FDA^FS^PQ1,0,1,Y^XZ^XA^FDB^FS^PQ1,0,1,Y^XZ", 3));
		// Without ^PQ, "^PQ3,0,1,Y" is inserted before each ^XZ, and the trailing newline is
		// dropped.
		assertEquals("^XA^FDA^FS^PQ3,0,1,Y^XZ", servicio.generarEtiquetasZpl("^XA^FDA^FS^XZ\n", 3));
		assertEquals("^XA^FDA^FS^PQ3,0,1,Y^XZ^XA^FDB^FS^PQ3,0,1,Y^XZ", servicio.generarEtiquetasZpl("^XA^FDA^FS^XZ^XA^FDB^FS^XZ", 3));
		// For format 902 only the block that already has ^PQ gets the quantity, and the header and
		// trailer blocks stay unchanged. Format 903 has no ^PQ, so it gets "^PQ2,0,1,Y".
		servicio.imprimirPlantillaEtiqueta(formato(902), new HashMap<String, String>(), 3, "ZEBRA01", HOST, puerto);
		servicio.imprimirPlantillaEtiqueta(formato(903), new HashMap<String, String>(), 2, "ZEBRA01", HOST, puerto);
		servicio.imprimirPlantillaEtiqueta(formato(900), Collections.singletonMap("descripcion", "LECHE"), 3, "ZEBRA02", HOST, puerto);
		assertEquals(Arrays.asList("ZEBRA01 ZPL - -\n^XA^LH0,0^XZ^XA^FDHOLA^FS^PQ3^XZ^XA^IDR:*.GRF^FS^XZ",
				"ZEBRA01 ZPL - -\n^XA^FO5,5^A0N,60,60^FDPALLET^FS^PQ2,0,1,Y^XZ", "ZEBRA02 ZPL - -\n" + LECHE.replace("^PQ1", "^PQ3")), trabajosNuevos());
	}
}

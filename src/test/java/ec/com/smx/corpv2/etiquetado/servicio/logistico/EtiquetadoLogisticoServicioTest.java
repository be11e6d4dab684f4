/*
 * Checks the logistic labelling service on labels, their formats and processes inserted before
 * each test. Lookups must drop inactive labels and formats, including a label still linked to a
 * process. obtenerFormatoEtiqueta fills a ZPL template's numbered placeholders according to the
 * label type, producing one label per sequential or location, and must reject a structure that
 * lacks the data its type needs. Further tests cover the per-process format configuration, printer
 * lookups by group, type and work area, and the update of a stored template.
 */
package ec.com.smx.corpv2.etiquetado.servicio.logistico;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;

import com.google.gson.JsonParser;

import ec.com.smx.corpv2.dto.DefinicionImpresoraDTO;
import ec.com.smx.corpv2.etiquetado.PruebaContexto;
import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagFormatDTO;
import ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.etiqueta.ConfiguracionEtiquetasVO;
import ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.etiqueta.EtiquetaLogisticaEstructura;
import ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.etiqueta.TipoEtiquetasLogisticasEnum;

/**
 * Etiquetas logisticas: etiquetas y formatos, plantillas ZPL llenadas, configuracion por proceso e impresoras.
 */
public class EtiquetadoLogisticoServicioTest extends PruebaContexto {

	private IEtiquetadoLogisticoServicio servicio;

	@Before
	public void datos() {
		servicio = bean("etiquetadoLogisticoServicio", IEtiquetadoLogisticoServicio.class);
		// Label 12 and format 102 are inactive. Process 7 is linked to labels 10, 11 and 12, while
		// process 8 is linked only to 10.
		sql("INSERT INTO KSGENTTAG VALUES (1, 10, 'PALLET', 'PALLET RECEPCION', '01', 5, 'LOG', '1'), (1, 11, 'LOCAL', 'LOCAL', '00', 5, 'LOG', '1'),"
				+ " (1, 12, 'VIEJA', 'VIEJA', '02', 5, 'LOG', '0')",
			"INSERT INTO KSGENTTAGFORMAT (COMPANYID, TAGCODEFORMAT, TAGCODE, FORMATDESCRIPTION, NAMEFILE, PLANTILLA, ISZPL, STATUS) VALUES"
				+ " (1, 100, 10, 'Pallet', 'pallet.zpl', '^XA^FD{0}^FS^FD{1}^FS^BEN^FD{2}^FS{3}^PQ{4}^XZ', '1', '1'),"
				+ " (1, 101, 10, 'Pallet PDF', 'pallet.pdf', 'x', '0', '1'), (1, 102, 10, 'Anterior', 'a.zpl', 'x', '0', '0'),"
				+ " (1, 110, 11, 'Local', 'local.zpl', '^XA^FO30,30^A0N,40,40^FD{0} {1}^FS^FO30,90^BEN,80,Y,N^FD{2}^FS^PQ{3}^XZ', '1', '1')",
			"INSERT INTO KSGENTPROCESO VALUES (1, 7, 'RECEPCION', 'Recepcion de mercaderia', 'REC', 'MAX', '1'), (1, 8, 'OTRO', 'Otro', 'OTR', 'SIC', '1')",
			"INSERT INTO KSGENTPROCESOTAG VALUES (1, 7, 10, '1'), (1, 7, 11, '1'), (1, 7, 12, '1'), (1, 8, 10, '1')");
	}

	/** Codigos de las etiquetas y, entre parentesis, de sus formatos (leidos fuera de la transaccion). */
	private static List<String> codigos(Collection<TagDTO> etiquetas, boolean conFormatos) {
		List<String> codigos = new ArrayList<String>();
		for (TagDTO etiqueta : etiquetas) {
			String codigo = etiqueta.getId().getTagCode().toString();
			if (conFormatos) {
				List<Long> formatos = new ArrayList<Long>();
				for (TagFormatDTO formato : etiqueta.getTagFormatCol()) {
					formatos.add(formato.getId().getTagCodeFormat());
				}
				// List.toString gives the format codes as "[100, 101]", so a label reads "10[100,
				// 101]".
				codigo += formatos;
			}
			codigos.add(codigo);
		}
		return codigos;
	}

	/**
	 * Builds a structure around an unsaved format that holds only its code and template, with one
	 * copy per label.
	 */
	private static EtiquetaLogisticaEstructura estructura(TipoEtiquetasLogisticasEnum tipo, long codigoFormato, String plantilla) {
		EtiquetaLogisticaEstructura estructura = new EtiquetaLogisticaEstructura();
		estructura.setTipoEtiquetasLogisticasEnum(tipo);
		estructura.setFormatoEtiquetaImprimir(new TagFormatDTO());
		estructura.getFormatoEtiquetaImprimir().getId().setTagCodeFormat(codigoFormato);
		estructura.getFormatoEtiquetaImprimir().setPlantilla(plantilla);
		estructura.setNumeroEtiquetas(1);
		return estructura;
	}

	@Test
	public void etiquetasYFormatosActivos() {
		// Format 102 is inactive and is left out of label 10; label 12 is inactive and is looked
		// up as null.
		assertEquals(Arrays.asList("10[100, 101]"), codigos(Arrays.asList(servicio.buscarTagDTO(1, 10L, true)), true));
		assertNull(servicio.buscarTagDTO(1, 12L, false));
		assertEquals(Arrays.asList("10[100, 101]", "11[110]"), codigos(servicio.buscarTagDTOCol(1, "LOG", 5, true), true));
		// The order is asserted, 11 before 10, for both the group lookup and the process lookups.
		assertEquals(Arrays.asList("11", "10"), codigos(servicio.obtenerEtiquetaGrupo(1, false, "LOG"), false));
		// Process 7 still links label 12, but only active labels come back.
		assertEquals(Arrays.asList("11[110]", "10[100, 101]"), codigos(servicio.obtenerEtiquetasPorProceso(1, 7L, true), true));
		assertEquals(Arrays.asList("11", "10"), codigos(servicio.obtenerEtiquetasPorProceso(1, 7L, false), false));
		assertEquals("pallet.pdf", servicio.buscarTagFormatDTO(1, 10L, 101L).getNameFile());
		assertNull(servicio.buscarTagFormatDTO(1, 10L, 102L));
		assertEquals(2, servicio.buscarTagFormatDTOCol(1, 10L).size());
	}

	@Test
	public void plantillaDeLocalLlenada() {
		EtiquetaLogisticaEstructura estructura = new EtiquetaLogisticaEstructura();
		estructura.setTipoEtiquetasLogisticasEnum(TipoEtiquetasLogisticasEnum.ETIQUETA_LOCAL);
		// Template 110 takes {0} the object code, {1} the name, {2} a barcode value and {3} the
		// copy count. Code 123 is expected inside the 13-digit value 2000000001234, and 2 labels
		// give ^PQ2.
		estructura.setFormatoEtiquetaImprimir(servicio.buscarTagFormatDTO(1, 11L, 110L));
		estructura.setCodigoObjetoEtiqueta("123");
		estructura.setNombreEtiqueta("SUPER NORTE");
		estructura.setNumeroEtiquetas(2);
		assertEquals("^XA^FO30,30^A0N,40,40^FD123 SUPER NORTE^FS^FO30,90^BEN,80,Y,N^FD2000000001234^FS^PQ2^XZ",
				servicio.obtenerFormatoEtiqueta(1, estructura));
	}

	@Test
	public void codigosDeBarrasYRellenoPorTipo() {
		// This template has no {3}. {0} gets the description "PALLET RECEPCION" of label 10, {1}
		// each sequential, {2} a barcode value built with warehouse 5, and {4} the copies. The two
		// sequentials give two labels concatenated in order.
		EtiquetaLogisticaEstructura pallet = estructura(TipoEtiquetasLogisticasEnum.ETIQUETA_PALLET_RECEPCION, 100L, "^XA^FD{0}^FS^FD{1}^FS^BEN^FD{2}^FS^PQ{4}^XZ");
		pallet.setEtiquetaImprimir(servicio.buscarTagDTO(1, 10L, false));
		pallet.setCodigoBodega("5");
		pallet.setSecuenciales(Arrays.asList("000123", "000124"));
		assertEquals("^XA^FDPALLET RECEPCION^FS^FD000123^FS^BEN^FD2005010001236^FS^PQ1^XZ"
				+ "^XA^FDPALLET RECEPCION^FS^FD000124^FS^BEN^FD2005010001243^FS^PQ1^XZ", servicio.obtenerFormatoEtiqueta(1, pallet));

		// Each location such as "01 02 03" is expected as 01.02.03, with {4} as the separator,
		// plus a 9-digit value in {5}, giving one label per location.
		EtiquetaLogisticaEstructura ubicacion = estructura(TipoEtiquetasLogisticasEnum.ETIQUETA_UBICACION, 120L, "^FD{0} {1}{4}{2}{4}{3}^FS^FD{5}^FS^PQ{6}");
		ubicacion.setNombreEtiqueta("BODEGA 5");
		ubicacion.setUbicaciones(Arrays.asList("01 02 03", "10 02 05"));
		assertEquals("^FDBODEGA 5 01.02.03^FS^FD200102030^FS^PQ1^FDBODEGA 5 10.02.05^FS^FD201002056^FS^PQ1",
				servicio.obtenerFormatoEtiqueta(1, ubicacion));

		EtiquetaLogisticaEstructura ropa = estructura(TipoEtiquetasLogisticasEnum.ETIQUETA_PRODUCTOS_ROPA_PLASTIFLECHA, 317L,
				"^FD{0}|{1}|{2}|{3}^FS^FD{4}^FS^FD{5}/{6}^FS^PQ{7}");
		ropa.setEsPorOrdenCompra(Boolean.TRUE);
		// The JSON uses unquoted and single-quoted values, which the lenient parser accepts. The
		// brand is expected cut to three letters, "PIN". The description is expected cut to 30
		// characters, ending in "ALGODON P". {5} and {6} hold the two prices.
		ropa.setProductosJson(JsonParser.parseString("[{marca:'PINTO', refext:'R-100', descripcion:'CAMISETA MANGA LARGA ALGODON PIMA',"
				+ " talla:'M', codigobarras:'7861234567890', precioafiliado:'9.99', precionoafiliado:'10.99'}]").getAsJsonArray());
		assertEquals("^FDPIN|R-100|CAMISETA MANGA LARGA ALGODON P|M^FS^FD7861234567890^FS^FD9.99/10.99^FS^PQ1",
				servicio.obtenerFormatoEtiqueta(1, ropa));

		EtiquetaLogisticaEstructura pequena = estructura(TipoEtiquetasLogisticasEnum.ETIQUETA_PRODUCTOS_CODIGO_BARRAS_ETIQ_PEQUENA, 315L,
				"^FD{0}|{1}^FS^FD{2}^FS^FD{3}^FS^FD{4}^FS^PQ{5}");
		// The product name is expected split into its first 15 characters, "CHAQUETA IMPERM", in
		// {2}, with the rest, "EABLE", in {3}.
		pequena.setNombreObjetoEtiqueta("CHAQUETA IMPERMEABLE");
		pequena.setCodigoObjetoEtiqueta("7861234567890");
		pequena.setMarcaArticulo("PINTO");
		pequena.setReferenciaExterna("R-200");
		assertEquals("^FDPIN|R-200^FS^FDCHAQUETA IMPERM^FS^FDEABLE^FS^FD7861234567890^FS^PQ1", servicio.obtenerFormatoEtiqueta(1, pequena));
	}

	@Test
	public void tipoSinElValorQueNecesitaSeRechaza() {
		for (TipoEtiquetasLogisticasEnum tipo : new TipoEtiquetasLogisticasEnum[] {TipoEtiquetasLogisticasEnum.ETIQUETA_BIN,
				TipoEtiquetasLogisticasEnum.ETIQUETA_UBICACION, TipoEtiquetasLogisticasEnum.ETIQUETA_PRODUCTOS_ROPA_PLASTIFLECHA,
				TipoEtiquetasLogisticasEnum.ETIQUETA_PRODUCTOS_ROPA_TRIPLE_ADHESIVA, TipoEtiquetasLogisticasEnum.ETIQUETA_MERCANCIAS_GENERALES}) {
			// Each type gets a purchase-order product with only a brand and a reference, and no
			// sequentials or locations, so whichever value the type relies on is missing.
			EtiquetaLogisticaEstructura estructura = estructura(tipo, 120L, "{0}");
			estructura.setEsPorOrdenCompra(Boolean.TRUE);
			estructura.setProductosJson(JsonParser.parseString("[{marca:'PINTO', refext:'R-100'}]").getAsJsonArray());
			try {
				servicio.obtenerFormatoEtiqueta(1, estructura);
				fail(tipo.name());
			} catch (EtiquetadoException e) {
				// sin secuenciales, sin ubicaciones o con un producto al que le faltan campos
			}
		}
	}

	@Test
	public void configuracionDeFormatosPorProceso() {
		// Only process 7 has the short name "REC". Format 101 is active but has ISZPL '0' and is
		// not expected, and inactive label 12 is dropped, leaving 10[100] and 11[110]. Sets are
		// compared because the label order is not asserted.
		List<ConfiguracionEtiquetasVO> configuracion = servicio.obtenerEtiquetasConfiguracionFormato(1, new String[] {"LOG"}, "REC", "1");
		assertEquals(1, configuracion.size());
		assertEquals(Long.valueOf(7), configuracion.get(0).getCodigoProceso());
		assertEquals("RECEPCION REC", configuracion.get(0).getNombreProceso() + " " + configuracion.get(0).getNombreCorto());
		assertEquals(new TreeSet<String>(Arrays.asList("10[100]", "11[110]")), new TreeSet<String>(codigos(configuracion.get(0).getLstTag(), true)));
	}

	@Test
	public void impresorasDelGestorCorporativo() {
		// By group 10, type BOD and work area 5, only ZEBRA01 and LASER01 match. The ZPL query
		// with a null area also finds ZEBRA02, whose definition has area 6, and leaves out
		// LASER01. The definition with group 20 and type LOC matches neither query.
		sql("INSERT INTO PRINTER VALUES (1, 1, 'ZEBRA01', 'ZPL'), (2, 1, 'LASER01', 'PDF'), (3, 1, 'ZEBRA02', 'ZPL')",
			"INSERT INTO PRINTERGROUPDEFINITION VALUES (1, 1, 10, 1, 5, 'BOD'), (2, 1, 10, 2, 5, 'BOD'), (3, 1, 10, 3, 6, 'BOD'), (4, 1, 20, 3, 5, 'LOC')");
		assertEquals(new TreeSet<String>(Arrays.asList("LASER01", "ZEBRA01")), nombres(servicio.obtenerImpresoras(10L, "BOD", 5)));
		assertEquals(new TreeSet<String>(Arrays.asList("ZEBRA01", "ZEBRA02")), nombres(servicio.obtenerImpresoras(1, 10L, "ZPL", null, "BOD")));
	}

	private static TreeSet<String> nombres(Collection<DefinicionImpresoraDTO> impresoras) {
		TreeSet<String> nombres = new TreeSet<String>();
		for (DefinicionImpresoraDTO impresora : impresoras) {
			nombres.add(impresora.getNombreImpresora());
		}
		return nombres;
	}

	@Test
	public void plantillaZplActualizada() {
		// The CASE adds " reciente" only when the modification date lies within the last minute.
		// The assertion therefore also checks that the date was refreshed along with the template
		// and the user id.
		servicio.actualizarPlantillaZPL(1, 100L, "^XA^FDnueva^FS^XZ", "jdoe");
		assertEquals("^XA^FDnueva^FS^XZ jdoe reciente", jdbc.queryForObject("SELECT PLANTILLA || ' ' || LASTMODIFIERUSERID || CASE WHEN"
				+ " LASTMODIFICATIONDATE > DATEADD('MINUTE', -1, CURRENT_TIMESTAMP) THEN ' reciente' END FROM KSGENTTAGFORMAT WHERE TAGCODEFORMAT = 100", String.class));
	}
}

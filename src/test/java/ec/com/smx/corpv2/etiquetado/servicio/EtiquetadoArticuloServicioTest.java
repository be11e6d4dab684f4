/*
 * Exercises the article label service through its Spring bean. Tests seed tags, area ranges,
 * formats and print configurations, build traffic-light, nutrition and text labels, and render
 * each structure to PDF with its first template. They then check the extracted text, the sizes and
 * drawing operators. Other tests check how the traffic-light side follows the range that holds the
 * main label's area, and how formats are chosen by character count.
 */
package ec.com.smx.corpv2.etiquetado.servicio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;

import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import ec.com.smx.corpv2.etiquetado.PruebaContexto;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.ColorTagEnum;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.DistribucionCeldaEtiquetaEnum;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.IEtiquetadoParametrosEnum;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.articulo.SemaforoNutricionalParamEnum;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.articulo.nutricional.FactoresNutricionalesParamEnum;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.articulo.semaforo.SemaforoParametrosEnum;
import ec.com.smx.corpv2.etiquetado.etiquetas.EtiquetaPlantillas;
import ec.com.smx.corpv2.etiquetado.etiquetas.IGeneracionEtiqueta;
import ec.com.smx.corpv2.etiquetado.etiquetas.factoresnutricionales.grande.EtiquetaFactoresNutricionalesGrande;
import ec.com.smx.corpv2.etiquetado.etiquetas.factoresnutricionales.mediana.EtiquetaFactoresNutricionalesMediana;
import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.gestor.articulo.ValidacionEtiquetadoArticuloGestor;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagFormatDTO;
import ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.EstructuraEtiquetas;
import ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.ParametroEtiqueta;
import ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.nutricional.BaseInformacionNutricional;
import ec.com.smx.corpv2.etiquetado.util.documento.DocumentoEtiquetadoUtil;
import ec.com.smx.framework.common.util.SizeUnitUtil;

/**
 * Etiquetas del articulo: semaforo (PDF e imagen), semaforo nutricional, todas las etiquetas de un articulo y formatos.
 */
public class EtiquetadoArticuloServicioTest extends PruebaContexto {

	private IEtiquetadoArticuloServicio servicio;

	@Before
	public void servicio() {
		servicio = bean("etiquetadoArticuloServicio", IEtiquetadoArticuloServicio.class);
	}

	/** Etiquetas 1 (semaforo), 2 y 3 (grupo nutricional), 4, 15 y 21 (texto); rangos, formatos y plantillas A4. */
	static void insertarEtiquetas() {
		// Tag 1 gets two area ranges, 19.5 to 100 and 100.01 to 1000, which the side tests rely
		// on. Tags 2 and 3 share group value NUT. Tag 15 has three formats, and 152 is inactive.
		// Page 1 is A4, and tags 2, 3, 4, 21 and 15 get print configurations on it. Tag 50, used
		// later as the group request, is never inserted, yet its results carry codes 2 and 3.
		sql("INSERT INTO CATALOGVALUE VALUES (10, 'NUT', 'Nutricional')",
			"INSERT INTO KSGENTTAG (COMPANYID, TAGCODE, NAME, DESCRIPTION, GROUPTAGTYPE, GROUPTAGVALUE, STATUS) VALUES"
				+ " (1, 1, 'semaforo', 'Sistema grafico', NULL, NULL, '1'), (1, 2, 'grande', 'Grande', 10, 'NUT', '1'),"
				+ " (1, 3, 'mediana', 'Mediana', 10, 'NUT', '1'), (1, 4, 'pequenia', 'Pequenia', NULL, NULL, '1'),"
				+ " (1, 21, 'transgenico', 'CONTIENE TRANSGENICOS', NULL, NULL, '1'), (1, 15, 'ecuador', 'HECHO EN ECUADOR', NULL, NULL, '1')",
			"INSERT INTO KSGENTTAGDETAIL VALUES (1, 1, 1, 19.5, 100, 0.15, 2.0, '1'), (1, 1, 2, 100.01, 1000, 0.10, 4.0, '1'),"
				+ " (1, 21, 1, 0, 100, NULL, 1.0, '1'), (1, 21, 2, 100.01, 1000, NULL, 4.0, '1'), (1, 15, 1, 0, 1000, NULL, 2.0, '1')",
			"INSERT INTO KSGENTPAGE VALUES (1, 1, 'A4', '1')",
			"INSERT INTO KSGENTTAGFORMAT (COMPANYID, TAGCODEFORMAT, TAGCODE, TWIDTH, THEIGHT, AREA, MAXCHARACTERS, STATUS) VALUES"
				+ " (1, 20, 2, 85, 120, 102, NULL, '1'), (1, 30, 3, 85, 60, 51, NULL, '1'), (1, 40, 4, 35, 23, 8.05, NULL, '1'),"
				+ " (1, 210, 21, 50, 20, 1.0, 30, '1'), (1, 211, 21, 80, 40, 4.0, 60, '1'),"
				+ " (1, 150, 15, 60, 20, 2.0, 40, '1'), (1, 151, 15, 30, 10, 0.5, 20, '1'), (1, 152, 15, 90, 30, 9, 80, '0')",
			"INSERT INTO KSGENTPRINTCONFIGURATION (COMPANYID, PRINTCONDFIGID, TAGCODEFORMAT, IDPAGE, MARGINLEFT, MARGINTOP, MARGINRIGHT,"
				+ " MARGINBOTTOM, NUMCOLUMNS, NUMROWS, CELLHEIGHT, CELLWIDTH, ORIENTATION, FONT, FONTSIZE, BANDAS, STATUS) VALUES"
				+ " (1, 'NUT-G', 20, 1, 5, 10, 5, 10, 2, 2, 130, 95, '1', NULL, NULL, NULL, '1'),"
				+ " (1, 'NUT-M', 30, 1, 5, 10, 5, 10, 2, 4, 65, 95, '1', NULL, NULL, NULL, '1'),"
				+ " (1, 'NUT-P', 40, 1, 5, 10, 5, 10, 5, 10, 25, 38, '1', NULL, NULL, 'H', '1'),"
				+ " (1, 'TXT-A', 210, 1, 5, 10, 5, 10, 3, 10, 25, 60, '1', 'Helvetica', 11, NULL, '1'),"
				+ " (1, 'TXT-B', 211, 1, 5, 10, 5, 10, 2, 6, 45, 90, '1', 'Helvetica', 14, 'V', '1'),"
				+ " (1, 'TXT-15', 150, 1, 5, 10, 5, 10, 3, 8, 22, 65, '2', 'Courier', 9, NULL, '1')");
	}

	/**
	 * Only the key is set; names such as "semaforo" seen in the results come from the seeded rows.
	 */
	static TagDTO tag(long codigo) {
		TagDTO tag = new TagDTO();
		tag.getId().setCompanyId(1);
		tag.getId().setTagCode(codigo);
		return tag;
	}

	/** Semaforo blanco: grasa alta, azucar media, sin sal. */
	static HashMap<IEtiquetadoParametrosEnum, Object> semaforo() {
		HashMap<SemaforoParametrosEnum, Integer> niveles = new HashMap<SemaforoParametrosEnum, Integer>();
		// Levels 3, 2 and 0 show in the PDFs as "ALTO en GRASA", "MEDIO en AZÚCAR" and "NO
		// CONTIENE SAL".
		niveles.put(SemaforoParametrosEnum.GRASA, 3);
		niveles.put(SemaforoParametrosEnum.AZUCAR, 2);
		niveles.put(SemaforoParametrosEnum.SAL, 0);
		HashMap<IEtiquetadoParametrosEnum, Object> valores = new HashMap<IEtiquetadoParametrosEnum, Object>();
		valores.put(SemaforoParametrosEnum.VALORES_ENTRADA, niveles);
		valores.put(SemaforoParametrosEnum.COLOR, ColorTagEnum.WHITE);
		// Tag 1 is the tag whose area ranges decide the traffic-light side and range code in the
		// tests.
		valores.put(SemaforoParametrosEnum.TAG_DTO, tag(1));
		return valores;
	}

	/** Todos los datos que leen las etiquetas nutricionales grande, mediana y pequenia. */
	static Collection<BaseInformacionNutricional> nutricion() {
		// Keys alternate with their values, and every key the nutrition labels read is present.
		// The array must have even length, or datos[i + 1] would run past its end.
		String[] datos = { "nombreArticulo", "GALLETAS DE AVENA", "descripcionArticuloRegSan", "Galletas de avena", "ingredientes", "avena, azucar",
			"formaConservacion", "Lugar seco", "fechaElaboracion", "01/03/2026", "fechaCaducidad", "01/09/2026", "lote", "L123", "nte", "INEN 2085",
			"precio", "2.50", "proveedor", "Galletera Andina", "ciudadPais", "Quito - Ecuador", "registroSanitario", "12345-ALN", "codigoArticulo", "778899",
			"tamanioPorcion", "30 g", "porcionEnvase", "7", "energiaKJ", "540", "energiaCaloria", "130", "energiaGrasaKJ", "180", "energiaGrasaCaloria", "45",
			"grasaTotalCantidad", "5 g", "grasaTotalPorcentaje", "8", "grasaSaturadaCantidad", "2 g", "grasaSaturadaPorcentaje", "10",
			"grasaTransCantidad", "0 g", "grasaTransPorcentaje", "0", "colesterolCantidad", "5 mg", "colesterolPorcentaje", "2", "sodioCantidad", "95 mg",
			"sodioPorcentaje", "4", "carbohidratosTotalesCantidad", "20 g", "carbohidratosTotalesPorcentaje", "7", "fibraAlimentariaCantidad", "2 g",
			"fibraAlimentariaPorcentaje", "8", "azucaresCantidad", "8 g", "azucaresPorcentaje", "0", "proteinaCantidad", "2 g", "proteinaPorcentaje", "4",
			"vitaminaAPorcentaje", "0", "vitaminaCPorcentaje", "0", "calcioPorcentaje", "2", "hierroPorcentaje", "6" };
		List<BaseInformacionNutricional> valores = new ArrayList<BaseInformacionNutricional>();
		// Steps two at a time, turning each key/value pair into one BaseInformacionNutricional.
		// The result is an ArrayList, which a later test casts to List to drop an entry.
		for (int i = 0; i < datos.length; i += 2) {
			BaseInformacionNutricional dato = new BaseInformacionNutricional();
			dato.setCodigo(datos[i]);
			dato.setValor(datos[i + 1]);
			valores.add(dato);
		}
		return valores;
	}

	static ParametroEtiqueta parametro(long codigo, String archivo) {
		ParametroEtiqueta parametro = new ParametroEtiqueta();
		parametro.setTagDTO(tag(codigo));
		parametro.setNombreArchivoEtiqueta(archivo);
		return parametro;
	}

	/** PDF de la estructura en la primera de sus plantillas, como lo arma quien llama. */
	static PdfReader pdf(EstructuraEtiquetas etiqueta) throws Exception {
		// A template is selected before the document is built, as a caller would do; the first in
		// the list is used.
		etiqueta.setPlantillaSeleccion(etiqueta.getListaPlantillas().iterator().next());
		return new PdfReader(DocumentoEtiquetadoUtil.getInstancia().construirDocumentoPlantilla(etiqueta).toByteArray());
	}

	static String texto(PdfReader pdf) throws Exception {
		StringBuilder texto = new StringBuilder();
		// PdfReader numbers pages from 1, so the loop runs up to getNumberOfPages() inclusive.
		for (int pagina = 1; pagina <= pdf.getNumberOfPages(); pagina++) {
			texto.append(PdfTextExtractor.getTextFromPage(pdf, pagina)).append('\n');
		}
		return texto.toString();
	}

	@Test
	public void semaforoEnLaPlantillaGenerica() throws Exception {
		insertarEtiquetas();
		// 10 by 8 is 80 cm2, inside range 1 (19.5 to 100). 80 times that row's 0.15 is 12, and its
		// square root 3.4641 is the expected side. The count 3 is stored as the template's
		// numeroPaginas.
		EstructuraEtiquetas etiqueta = servicio.generarEtiquetaSemaforo(semaforo(), 10d, 8d, "Galletas", Boolean.FALSE, 3);
		assertEquals(new BigDecimal("3.4641"), etiqueta.getRectangleModel().getSizeWidth());
		assertEquals("semaforo", etiqueta.getTag().getName());
		assertEquals(3, etiqueta.getListaPlantillas().iterator().next().getDynamicProperties().get("numeroPaginas"));
		PdfReader pdf = pdf(etiqueta);
		// Even with numeroPaginas at 3, the rendered document has a single page.
		assertEquals(1, pdf.getNumberOfPages());
		String texto = texto(pdf);
		// The footer shows the side rounded to one decimal, so 3.4641 prints as 3.5 cm.
		for (String linea : new String[] { "ALTO en GRASA", "MEDIO en AZÚCAR", "NO CONTIENE SAL", "Galletas -  Dimensión:3.5 cm x 3.5 cm" }) {
			assertTrue(texto, texto.contains(linea));
		}
	}

	@Test
	public void semaforoComoImagenSinBaseDeDatos() throws Exception {
		// No rows are seeded, yet the image overload still works and returns a square 708 by 708
		// image.
		BufferedImage imagen = ImageIO.read(new ByteArrayInputStream(servicio.generarEtiquetaSemaforo(semaforo(), 6d)));
		assertEquals(708, imagen.getWidth());
		assertEquals(708, imagen.getHeight());
	}

	@Test
	public void semaforoConTablaNutricionalBordeMagentaYLineasDeCorte() throws Exception {
		insertarEtiquetas();
		// 25 by 8 is 200 cm2, in range 2 (100.01 to 1000). 200 times that row's 0.10 is 20, whose
		// root 4.4721 is the side. A null label count is accepted.
		EstructuraEtiquetas etiqueta = servicio.generarEtiquetaSemaforoNutricional(semaforo(), nutricion(), 25d, 8d, "Pie", Boolean.FALSE, null);
		assertEquals(new BigDecimal("4.4721"), etiqueta.getRectangleModel().getSizeWidth());
		PdfReader pdf = pdf(etiqueta);
		String texto = texto(pdf);
		for (String linea : new String[] { "ALTO en GRASA", "INFORMACIÓN NUTRICIONAL", "Reg. San.:12345-ALN", "%VD (*)" }) {
			assertTrue(texto, texto.contains(linea));
		}
		String contenido = new String(pdf.getPageContent(1), "ISO-8859-1");
		// In the page content stream, "1 0 1 RG" sets the stroke colour to RGB magenta and "[3] 0
		// d" sets a dash pattern of 3 units on, 3 off.
		assertTrue("borde magenta", contenido.contains("1 0 1 RG"));
		assertTrue("lineas entrecortadas", contenido.contains("[3] 0 d"));
	}

	@Test
	public void todasLasEtiquetasDeUnArticuloConSuArchivo() throws Exception {
		insertarEtiquetas();
		ParametroEtiqueta semaforo = parametro(1, "semaforo");
		semaforo.getDynamicProperties().putAll(semaforo());
		// Tag 50 carries group value NUT and the group flag, so it stands for the whole group and
		// is replaced by tags 2 and 3.
		ParametroEtiqueta grupo = parametro(50, "nutricionales");
		grupo.getTagDTO().setGroupTagValue("NUT");
		grupo.setTratarComoGrupo(Boolean.TRUE);
		grupo.getDynamicProperties().put(FactoresNutricionalesParamEnum.VALORES, nutricion());
		grupo.getDynamicProperties().put(FactoresNutricionalesParamEnum.MOSTRAR_DATOS_VARIABLES, Boolean.TRUE);
		ParametroEtiqueta pequenia = parametro(4, "pequenia");
		pequenia.getDynamicProperties().put(FactoresNutricionalesParamEnum.VALORES, nutricion());
		Collection<EstructuraEtiquetas> etiquetas = servicio.generarEtiquetasArticulos(
				Arrays.asList(semaforo, grupo, pequenia, parametro(21, "texto")), 10d, 8d, "Pie", Boolean.FALSE, 10);
		List<Object> archivos = new ArrayList<Object>();
		for (EstructuraEtiquetas etiqueta : etiquetas) {
			archivos.add(etiqueta.getNombreArchivo() + ":" + etiqueta.getTag().getId().getTagCode() + ":" + etiqueta.getGrupoEtiquetas());
		}
		// Results keep the request order, with the group's members in place of the group request
		// and marked as grouped; other structures leave grupoEtiquetas null.
		assertEquals(Arrays.asList("semaforo:1:null", "nutricionales:2:true", "nutricionales:3:true", "pequenia:4:null", "texto:21:null"), archivos);
		// Index 3 is the small label of tag 4, whose text holds the article name and the sanitary
		// registration.
		String texto = texto(pdf(etiquetas.toArray(new EstructuraEtiquetas[0])[3]));
		assertTrue(texto, texto.contains("GALLETAS DE AVENA") && texto.contains("R.S.: 12345-ALN"));

		ParametroEtiqueta semaforoNutricional = parametro(1, "semaforo-nutricional");
		semaforoNutricional.getDynamicProperties().put(SemaforoNutricionalParamEnum.VALORES_SEMAFORO, semaforo());
		semaforoNutricional.getDynamicProperties().put(SemaforoNutricionalParamEnum.VALORES_NUTRICIONAL, nutricion());
		// The longer overload adds the cell distribution and the variable-data flag. A request
		// holding both traffic-light and nutrition values gives one structure that prints both.
		etiquetas = servicio.generarEtiquetasArticulos(Arrays.asList(semaforoNutricional), 10d, 8d, "Pie", Boolean.FALSE, 1,
				DistribucionCeldaEtiquetaEnum.COLUMNA, Boolean.FALSE);
		assertEquals(1, etiquetas.size());
		EstructuraEtiquetas etiqueta = etiquetas.iterator().next();
		assertEquals("semaforo-nutricional", etiqueta.getNombreArchivo());
		texto = texto(pdf(etiqueta));
		assertTrue(texto, texto.contains("NO CONTIENE SAL") && texto.contains("INFORMACIÓN NUTRICIONAL"));
	}

	@Test
	public void etiquetasNutricionalesConNteTresVitaminasYSinAncho() throws Exception {
		insertarEtiquetas();
		ParametroEtiqueta grupo = parametro(50, "nutricionales");
		grupo.getTagDTO().setGroupTagValue("NUT");
		grupo.setTratarComoGrupo(Boolean.TRUE);
		// The cast works because nutricion() returns an ArrayList; removing the last pair drops
		// hierroPorcentaje.
		List<BaseInformacionNutricional> tresVitaminas = (List<BaseInformacionNutricional>) nutricion();
		tresVitaminas.remove(tresVitaminas.size() - 1);
		grupo.getDynamicProperties().put(FactoresNutricionalesParamEnum.VALORES, tresVitaminas);
		grupo.getDynamicProperties().put(FactoresNutricionalesParamEnum.MOSTRAR_DATOS_VARIABLES, Boolean.TRUE);
		List<String> textos = new ArrayList<String>();
		for (EstructuraEtiquetas etiqueta : servicio.generarEtiquetasArticulos(Arrays.asList(grupo), 10d, 8d, "Pie", Boolean.FALSE, 1)) {
			textos.add(texto(pdf(etiqueta)));
			// Every label built for the group must print the NTE value.
			assertTrue(textos.toString(), textos.get(textos.size() - 1).contains("NTE: INEN 2085"));
		}
		// The first structure, the large label of tag 2, still lists calcium.
		assertTrue(textos.get(0), textos.get(0).contains("Calcio"));

		// Builds the large and medium labels directly, with no width parameter, for every cell
		// distribution. Only COLUMNA has an expected width; the other distributions just have to
		// build without error.
		for (IGeneracionEtiqueta etiqueta : new IGeneracionEtiqueta[] { new EtiquetaFactoresNutricionalesGrande(), new EtiquetaFactoresNutricionalesMediana() }) {
			for (DistribucionCeldaEtiquetaEnum distribucion : DistribucionCeldaEtiquetaEnum.values()) {
				Map<IEtiquetadoParametrosEnum, Object> sinAncho = new HashMap<IEtiquetadoParametrosEnum, Object>();
				sinAncho.put(FactoresNutricionalesParamEnum.VALORES, nutricion());
				sinAncho.put(FactoresNutricionalesParamEnum.DISTRIBUCION_CELDA, distribucion);
				sinAncho.put(FactoresNutricionalesParamEnum.MOSTRAR_DATOS_VARIABLES, Boolean.TRUE);
				float ancho = ((PdfPTable) etiqueta.generarEtiqueta(sinAncho).getColumn().getCompositeElements().get(0)).getTotalWidth();
				if (distribucion == DistribucionCeldaEtiquetaEnum.COLUMNA) {
					// With COLUMNA the first table is 25 mm wide, compared in points within 0.01.
					assertEquals("25 mm", SizeUnitUtil.getInstance().milimeterToPoint(25f), ancho, 0.01f);
				}
			}
		}
	}

	@Test
	public void plantillaGenericaConElAltoEnPuntos() {
		Map<IEtiquetadoParametrosEnum, Object> medidas = new HashMap<IEtiquetadoParametrosEnum, Object>();
		medidas.put(SemaforoNutricionalParamEnum.ANCHO_ETIQUETA, 4f);
		medidas.put(SemaforoNutricionalParamEnum.ALTO_ETIQUETA, 3f);
		// Width 4 and height 3 give a fixed height equal to 30 mm in points.
		assertEquals(SizeUnitUtil.getInstance().milimeterToPoint(30f), new EtiquetaPlantillas().generarEtiqueta(medidas).getFixedHeight(), 0.01f);
	}

	@Test(expected = EtiquetadoException.class)
	public void parametrosNutricionalesSinValoresDelSemaforo() {
		ParametroEtiqueta sinSemaforo = parametro(1, "semaforo");
		sinSemaforo.getDynamicProperties().put(SemaforoNutricionalParamEnum.VALORES_NUTRICIONAL, nutricion());
		new ValidacionEtiquetadoArticuloGestor().validarParamentrosNutricionales(sinSemaforo);
	}

	@Test
	public void formatosActivosYElMenorQueContieneLosCaracteres() {
		insertarEtiquetas();
		List<Long> formatos = new ArrayList<Long>();
		// Format 152 is inactive and left out; the active ones come back as 151 (20 characters),
		// then 150 (40 characters).
		for (TagFormatDTO formato : servicio.obtenerFormatoEtiqueta(1, 15)) {
			formatos.add(formato.getId().getTagCodeFormat());
		}
		assertEquals(Arrays.asList(151L, 150L), formatos);
		// 20 characters fit 151 exactly, and 25 exceed it, so 150 is chosen. 90 exceed every
		// format of tag 15, so the result is null.
		assertEquals(Long.valueOf(151), servicio.obtenerFormatoPorNumeroMaximoCaracteres(1, 15, 20).getId().getTagCodeFormat());
		assertEquals(Long.valueOf(150), servicio.obtenerFormatoPorNumeroMaximoCaracteres(1, 15, 25).getId().getTagCodeFormat());
		assertNull(servicio.obtenerFormatoPorNumeroMaximoCaracteres(1, 15, 90));
	}

	@Test
	public void ladoDelSemaforoSegunElRangoDelAreaDeLaEtiquetaPrincipal() {
		insertarEtiquetas();
		// Each case holds height, base, expected side and expected range code. 10x8=80 gives
		// root(80×0.15)=3.4641 in range 1. 5x4=20 gives root(3)=1.7321, but the expected side is
		// 2.0, matching range 1's 2.0 value. 25x8=200 gives root(20)=4.4721 in range 2, and
		// 20x8=160 gives root(16)=4.0.
		String[][] casos = { { "10", "8", "3.4641", "1" }, { "5", "4", "2.0", "1" }, { "25", "8", "4.4721", "2" }, { "20", "8", "4.0", "2" } };
		for (String[] caso : casos) {
			EstructuraEtiquetas etiqueta = servicio.generarEtiquetaSemaforo(semaforo(), Double.valueOf(caso[0]), Double.valueOf(caso[1]), null, Boolean.FALSE, 1);
			assertEquals(caso[0] + "x" + caso[1], new BigDecimal(caso[2]), etiqueta.getRectangleModel().getSizeWidth());
			assertEquals(Long.valueOf(caso[3]), etiqueta.getRangoEtiqueta().getId().getTagDetailCode());
		}
		// 4x4=16 is below range 1's 19.5 minimum and 50x40=2000 is above range 2's 1000 maximum,
		// so each fails with the message naming its limit.
		String[][] fuera = { { "4", "4", "mínimo permitido 19.5 cm2" }, { "50", "40", "máximo permitido" } };
		for (String[] caso : fuera) {
			try {
				servicio.generarEtiquetaSemaforo(semaforo(), Double.valueOf(caso[0]), Double.valueOf(caso[1]), null, Boolean.FALSE, 1);
				fail(caso[0] + "x" + caso[1] + " esta fuera de los rangos");
			} catch (EtiquetadoException e) {
				assertTrue(e.getMessage(), e.getMessage().contains(caso[2]));
			}
		}
	}
}

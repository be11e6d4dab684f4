/*
 * Tests for the text-label service. Before each test the service bean is looked up. Each test
 * either builds tags and A4 print templates in memory or seeds tags through insertarEtiquetas,
 * which is imported from the article tests, then checks the label structures and the PDF and ZIP
 * documents made from them. The service writes the page and band counts it computes into each
 * template's dynamic properties, and the tests read these back after the call. Tests that look
 * tags up by code must call insertarEtiquetas first, while the in-memory tests need no stored
 * data.
 */
package ec.com.smx.corpv2.etiquetado.servicio;

import static ec.com.smx.corpv2.etiquetado.servicio.EtiquetadoArticuloServicioTest.insertarEtiquetas;
import static ec.com.smx.corpv2.etiquetado.servicio.EtiquetadoArticuloServicioTest.pdf;
import static ec.com.smx.corpv2.etiquetado.servicio.EtiquetadoArticuloServicioTest.tag;
import static ec.com.smx.corpv2.etiquetado.servicio.EtiquetadoArticuloServicioTest.texto;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.ZipInputStream;

import org.apache.commons.lang3.StringUtils;
import org.junit.Before;
import org.junit.Test;

import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfReader;

import ec.com.smx.corpv2.etiquetado.PruebaContexto;
import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.modelo.dto.PageDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.PrintConfigurationDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagFormatDTO;
import ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.EstructuraEtiquetas;
import ec.com.smx.corpv2.etiquetado.util.documento.DocumentoEtiquetadoUtil;

/**
 * Etiquetas de texto y sus documentos PDF/ZIP (DocumentoEtiquetadoUtil), paginas y bandas para n etiquetas.
 */
public class EtiquetadoTextoServicioTest extends PruebaContexto {

	private IEtiquetadoTextoServicio servicio;

	@Before
	public void servicio() {
		servicio = bean("etiquetadoTextoServicio", IEtiquetadoTextoServicio.class);
	}

	/** Plantilla A4 vertical de filas x columnas celdas de 45 x 20 mm, con bandas (null, "N", "H" o "V"). */
	private static PrintConfigurationDTO plantilla(int filas, int columnas, String bandas) {
		PrintConfigurationDTO plantilla = new PrintConfigurationDTO();
		// The id joins rows, columns and bands, so 4, 2, null gives "4x2null", and templates built
		// with different arguments get different ids.
		plantilla.getId().setPrintCondfigId(filas + "x" + columnas + bandas);
		plantilla.setPageDto(new PageDTO());
		plantilla.getPageDto().setFormat("A4");
		plantilla.setOrientation("1");
		plantilla.setRows(filas);
		plantilla.setColumns(columnas);
		plantilla.setCellHeight(new BigDecimal(20));
		plantilla.setCellWidth(new BigDecimal(45));
		plantilla.setBanda(bandas);
		return plantilla;
	}

	/** Etiqueta "SIN GLUTEN" de 40 x 15 mm armada en memoria, con sus plantillas. */
	private static Collection<TagDTO> etiquetaEnMemoria(PrintConfigurationDTO... plantillas) {
		// tag(99) comes from the article-test helper and is renamed here. The description is the
		// text that the tests later count in the rendered PDF.
		TagDTO tag = tag(99);
		tag.setName("sin-gluten");
		tag.setDescription("SIN GLUTEN");
		TagFormatDTO formato = new TagFormatDTO();
		formato.setWidth(new BigDecimal(40));
		formato.setHeigth(new BigDecimal(15));
		// One format carries every template passed in, so a single service call fills in page and
		// band results for each of them.
		formato.setPrintConfigurationCol(new ArrayList<PrintConfigurationDTO>(Arrays.asList(plantillas)));
		tag.setTagFormatCol(new ArrayList<TagFormatDTO>(Arrays.asList(formato)));
		return new ArrayList<TagDTO>(Arrays.asList(tag));
	}

	@Test
	public void unaEtiquetaPorTagEnElFormatoYPlantillaDelArea() throws Exception {
		insertarEtiquetas();
		// The area is 150.00 and 45 labels are requested. Each tag in the list yields one
		// structure, which is why exactly two are expected.
		Collection<EstructuraEtiquetas> etiquetas = servicio.generarEtiquetasTexto(Arrays.asList(tag(21), tag(15)), new BigDecimal("150.00"), 45);
		assertEquals(2, etiquetas.size());
		for (EstructuraEtiquetas etiqueta : etiquetas) {
			PrintConfigurationDTO plantilla = etiqueta.getListaPlantillas().iterator().next();
			PdfReader pdf = pdf(etiqueta);
			assertEquals(1, pdf.getNumberOfPages());
			String texto = texto(pdf);
			if (etiqueta.getTag().getId().getTagCode() == 21L) {
				assertEquals("transgenico", etiqueta.getNombreArchivo());
				// Width and height print with four decimals because they are scaled BigDecimals.
				// The 8 x 4 size belongs to the format chosen for the 150 area range.
				assertEquals("8.0000x4.0000", etiqueta.getRectangleModel().getSizeWidth() + "x" + etiqueta.getRectangleModel().getSizeHeight());
				assertEquals("TXT-B", plantilla.getId().getPrintCondfigId());
				assertEquals(12, StringUtils.countMatches(texto, "CONTIENE TRANSGENICOS"));
			} else {
				assertEquals("ecuador", etiqueta.getNombreArchivo());
				assertEquals("TXT-15", plantilla.getId().getPrintCondfigId());
				// The template reports 2 pages in its dynamic properties, while the PDF read back
				// from the structure is checked to have a single page.
				assertEquals(2, plantilla.getDynamicProperties().get("numeroPaginas"));
				// 842 points is the long side of an A4 page, so this template renders in
				// landscape.
				assertEquals(842f, pdf.getPageSizeWithRotation(1).getWidth(), 0.5f);
				assertEquals(24, StringUtils.countMatches(texto, "HECHO EN ECUADOR"));
				assertEquals("Courier-Bold", BaseFont.getDocumentFonts(pdf, 1).get(0)[0]);
			}
		}
		// With one 4x2 template and a count of 1, the text still appears 8 times, once in each of
		// the 4 x 2 cells of the page.
		etiquetas = servicio.generarEtiquetasTextoPorTagCollection(etiquetaEnMemoria(plantilla(4, 2, null)), 1);
		assertEquals("sin-gluten", etiquetas.iterator().next().getNombreArchivo());
		assertEquals(8, StringUtils.countMatches(texto(pdf(etiquetas.iterator().next())), "SIN GLUTEN"));
	}

	@Test
	public void documentoDeMuestraUnPdfPorEstructuraYZip() throws Exception {
		// A count of 8 exactly fills the 4x2 template's cells.
		EstructuraEtiquetas etiqueta = servicio.generarEtiquetasTextoPorTagCollection(etiquetaEnMemoria(plantilla(4, 2, null)), 8).iterator().next();
		// With the sample-document flag set, the PDF holds only one label, so the text is counted
		// once.
		etiqueta.setImprimirDocumentoEjemplo(Boolean.TRUE);
		assertEquals(1, StringUtils.countMatches(texto(pdf(etiqueta)), "SIN GLUTEN"));
		// The format width of 40 is reported as a total label width of 4.0.
		assertEquals(4.0f, etiqueta.getAnchoTotalEtiqueta(), 0.1f);

		DocumentoEtiquetadoUtil documentos = DocumentoEtiquetadoUtil.getInstancia();
		// A single structure gives a bare PDF rather than a ZIP. ISO-8859-1 maps each byte to one
		// character, so the first four bytes compare as "%PDF".
		assertEquals("%PDF", new String(documentos.generarArchivosPdfZip(Arrays.asList(etiqueta)).toByteArray(), 0, 4, "ISO-8859-1"));
		// The same structure is passed twice. The second key gets a hyphen and digits so it does
		// not collide with the first, and the map iterates in insertion order.
		Map<String, ?> archivos = documentos.construirDocumentoPlantillaCol(Arrays.asList(etiqueta, etiqueta));
		Iterator<String> nombres = archivos.keySet().iterator();
		assertEquals("sin-gluten.pdf", nombres.next());
		assertTrue(nombres.next().matches("sin-gluten-\\d+\\.pdf"));
		// With two structures the result is a ZIP whose entries follow the same naming rule.
		ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(documentos.generarArchivosPdfZip(Arrays.asList(etiqueta, etiqueta)).toByteArray()));
		assertEquals("sin-gluten.pdf", zip.getNextEntry().getName());
		assertTrue(zip.getNextEntry().getName().startsWith("sin-gluten-"));
	}

	@Test
	public void formatoDeTextoSegunElRangoDelArea() {
		insertarEtiquetas();
		// Area 50 selects width 5.0000. An area just above 100 already selects the 8.0000 format,
		// so the range edge sits at 100.
		assertEquals("5.0000", servicio.generarEtiquetasTexto(Arrays.asList(tag(21)), new BigDecimal("50"), 1).iterator().next().getRectangleModel().getSizeWidth().toString());
		assertEquals("8.0000", servicio.generarEtiquetasTexto(Arrays.asList(tag(21)), new BigDecimal("100.005"), 1).iterator().next().getRectangleModel().getSizeWidth().toString());
		try {
			// 1500 falls outside every configured range, so the service throws instead of picking
			// a format.
			servicio.generarEtiquetasTexto(Arrays.asList(tag(21)), new BigDecimal("1500"), 1);
			fail("1500 cm2 esta fuera de los rangos");
		} catch (EtiquetadoException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("no tiene un rango de tamaño para el área"));
		}
	}

	@Test
	public void paginasYBandasParaNEtiquetas() {
		PrintConfigurationDTO sinBandas = plantilla(10, 3, "N");
		PrintConfigurationDTO horizontal = plantilla(10, 3, "H");
		PrintConfigurationDTO vertical = plantilla(10, 3, "V");
		// Each row holds the label count followed by the expected pages and bands for the N, H and
		// V templates, whose pages hold 10 x 3 = 30 cells. For example, 45 labels fill one page
		// and leave 15. Over 3 columns that is 5 horizontal bands, and over 10 rows it is 2
		// vertical bands. With 59 labels, 29 are left over, which needs all 10 rows or all 3
		// columns, so it counts as a second page with 0 bands. A null count gives N one page, and
		// H and V zero pages with one band.
		Object[][] casos = { { 45, 2, null, 1, 5, 1, 2 }, { 50, 2, null, 1, 7, 1, 2 }, { 59, 2, null, 2, 0, 2, 0 }, { null, 1, null, 0, 1, 0, 1 } };
		for (Object[] caso : casos) {
			// The same template objects are reused in every case, so each call overwrites their
			// dynamic properties before they are read.
			servicio.generarEtiquetasTextoPorTagCollection(etiquetaEnMemoria(sinBandas, horizontal, vertical), (Integer) caso[0]);
			Object[] resultado = { caso[0], sinBandas.getDynamicProperties().get("numeroPaginas"), sinBandas.getDynamicProperties().get("numeroBandas"),
				horizontal.getDynamicProperties().get("numeroPaginas"), horizontal.getDynamicProperties().get("numeroBandas"),
				vertical.getDynamicProperties().get("numeroPaginas"), vertical.getDynamicProperties().get("numeroBandas") };
			// The count is echoed as the first element so that a failing row can be identified in
			// the assertion message.
			assertArrayEquals(caso, resultado);
		}
	}
}

/*
 * Checks the printing service against the print server that PruebaImpresion reaches at HOST and
 * puerto. The test reads that server's jobs back through trabajosNuevos, each as "printer type
 * copies orientation", a line break, then the document text. ZPL, PDF and FO documents go through
 * imprimir, or through imprimirZpl and imprimirPdf with a RemotePrinterService already looked up,
 * and the exact list of queued jobs is compared. A printer the server lacks must raise
 * EtiquetadoException and queue nothing. Printer lookup by group and work area is checked against
 * rows inserted with sql.
 */
package ec.com.smx.corpv2.etiquetado.servicio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.junit.Before;
import org.junit.Test;

import com.itextpdf.text.Document;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfWriter;

import ec.com.kruger.common.xml.fo.OrientacionPaginaFoEnum;
import ec.com.kruger.remote.factory.RemoteFactory;
import ec.com.kruger.remote.print.RemotePrinterService;
import ec.com.smx.corpv2.dto.DefinicionGrupoImpresoraDTO;
import ec.com.smx.corpv2.dto.id.AreaTrabajoID;
import ec.com.smx.corpv2.dto.id.GrupoImpresoraID;
import ec.com.smx.corpv2.etiquetado.PruebaImpresion;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.impresion.ImpresionEnum;
import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;

/**
 * Envio de documentos ZPL, PDF y XSL-FO al servidor de impresion, e impresoras de un grupo.
 */
public class ImpresionEtiquetaServicioTest extends PruebaImpresion {

	private IImpresionEtiquetaServicio servicio;

	@Before
	public void servicio() {
		servicio = bean("impresionEtiquetaServicio", IImpresionEtiquetaServicio.class);
	}

	/**
	 * Builds a one-paragraph PDF in memory with iText; close() must run before toByteArray,
	 * because the writer only finishes the file when the document is closed.
	 */
	private static byte[] pdf() throws Exception {
		ByteArrayOutputStream salida = new ByteArrayOutputStream();
		Document documento = new Document();
		PdfWriter.getInstance(documento, salida);
		documento.open();
		documento.add(new Paragraph("Etiqueta"));
		documento.close();
		return salida.toByteArray();
	}

	@Test
	public void imprimeZplPdfYFoConCopiasYOrientacion() throws Exception {
		byte[] pdf = pdf();
		Element raiz = new Element("root", Namespace.getNamespace("fo", "http://www.w3.org/1999/XSL/Format"));
		raiz.addContent(new Element("block", raiz.getNamespace()).setText("Etiqueta"));
		org.jdom.Document fo = new org.jdom.Document(raiz);
		servicio.imprimir("^XA^FDHOLA^FS^XZ", "ZEBRA01", HOST, puerto, ImpresionEnum.DOCUMENTO_ZPL, 2, OrientacionPaginaFoEnum.HORIZONTAL);
		servicio.imprimir(pdf, "ZEBRA02", HOST, puerto, ImpresionEnum.DOCUMENTO_PDF, 2, OrientacionPaginaFoEnum.HORIZONTAL);
		servicio.imprimir(fo, "ZEBRA01", HOST, puerto, ImpresionEnum.DOCUMENTO_FO, 2, OrientacionPaginaFoEnum.VERTICAL);
		// The expected FO text is rendered with the same pretty format that
		// ServidorImpresion.imprimirFo writes, so it matches the queued document character for
		// character.
		String textoFo = "ZEBRA01 FO - VERTICAL\n" + new XMLOutputter(Format.getPrettyFormat()).outputString(fo);
		// Two ZPL copies are expected as two separate jobs with "-" for copies and orientation,
		// the PDF as one job recording 2 copies, and the FO as two jobs with VERTICAL. PDF bytes
		// become text through ISO-8859-1 so each byte maps to exactly one character.
		assertEquals(Arrays.asList("ZEBRA01 ZPL - -\n^XA^FDHOLA^FS^XZ", "ZEBRA01 ZPL - -\n^XA^FDHOLA^FS^XZ",
				"ZEBRA02 PDF 2 -\n" + new String(pdf, StandardCharsets.ISO_8859_1), textoFo, textoFo), trabajosNuevos());
		try {
			servicio.imprimir("^XA^FDHOLA^FS^XZ", "ZEBRA09", HOST, puerto, ImpresionEnum.DOCUMENTO_ZPL, 1, OrientacionPaginaFoEnum.HORIZONTAL);
			fail("ZEBRA09 no esta en el servidor");
		} catch (EtiquetadoException e) {
			assertEquals("La impresora ZEBRA09 no se encuentra disponible: La impresora ZEBRA09 no se encuentra disponible", e.getMessage());
			// The empty list shows that trabajosNuevos returns only jobs added since its previous
			// call, and that the rejected request queued nothing.
			assertEquals(Collections.emptyList(), trabajosNuevos());
		}
	}

	@Test
	public void imprimeConElServicioDeImpresionBuscado() throws Exception {
		byte[] pdf = pdf();
		// The service is looked up once in the RMI registry and reused for both calls; imprimirPdf
		// with 3 copies yields a single job that records 3.
		RemotePrinterService impresion = RemoteFactory.getInstance().getPrinterService(HOST, puerto);
		servicio.imprimirZpl(impresion, "^XA^FDHOLA^FS^XZ", "ZEBRA02", 1);
		servicio.imprimirPdf(impresion, pdf, "ZEBRA01", 3);
		assertEquals(Arrays.asList("ZEBRA02 ZPL - -\n^XA^FDHOLA^FS^XZ", "ZEBRA01 PDF 3 -\n" + new String(pdf, StandardCharsets.ISO_8859_1)),
				trabajosNuevos());
	}

	@Test
	public void impresorasDelGrupoEnElAreaDeTrabajo() {
		// Each extra definition differs from the wanted case in one value: the third has work area
		// 6, the fourth group 11 and the fifth company 2, so only definitions 1 and 2 are expected
		// back.
		sql("INSERT INTO PRINTER VALUES (1, 1, 'ZEBRA01', 'ZPL'), (2, 1, 'LASER01', 'PDF'), (3, 1, 'ZEBRA02', 'ZPL'), (4, 2, 'ZEBRA01', 'ZPL')",
			"INSERT INTO PRINTERGROUPDEFINITION VALUES (1, 1, 10, 1, 5, 'BOD'), (2, 1, 10, 2, 5, 'BOD'), (3, 1, 10, 3, 6, 'BOD'), "
				+ "(4, 1, 11, 3, 5, 'BOD'), (5, 2, 10, 4, 5, 'BOD')");
		GrupoImpresoraID grupo = new GrupoImpresoraID();
		grupo.setCodigoCompania(1);
		grupo.setCodigoGrupoImpresora(10L);
		AreaTrabajoID area = new AreaTrabajoID();
		area.setCodigoCompania(1);
		area.setCodigoAreaTrabajo(5);
		List<String> impresoras = new ArrayList<String>();
		for (DefinicionGrupoImpresoraDTO definicion : servicio.obtenerImpresoras(grupo, area)) {
			impresoras.add(definicion.getCodigoDefinicion() + " " + definicion.getImpresora().getNombreImpresora());
		}
		// Sorting makes the assertion independent of the order in which obtenerImpresoras returns
		// the definitions.
		Collections.sort(impresoras);
		assertEquals(Arrays.asList("1 ZEBRA01", "2 LASER01"), impresoras);
	}
}

package ec.com.smx.corpv2.etiquetado.commons.util.itext;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import ec.com.smx.corpv2.etiquetado.commons.EtiquetadoLogger;
import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.framework.common.util.SizeUnitUtil;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.ImageType;
import org.apache.pdfbox.rendering.PDFRenderer;

/**
 * Utilidades de documentos PDF: convierte una celda de iText en imagen.
 * @Package  ec.com.smx.corpv2.etiquetado.commons.util.itext
 * @File PdfUtil.java
 */
public final class PdfUtil implements EtiquetadoLogger {

	/** Resolucion de la imagen en puntos por pulgada. */
	private static final float RESOLUCION_DPI = 300f;

	/** Instancia de la clase PdfUtil. */
	private static final PdfUtil INSTANCIA = new PdfUtil();

	private PdfUtil() {
	}

	/** Instancia de la clase PdfUtil. */
	public static PdfUtil getInstance() {
		return INSTANCIA;
	}

	/**
	 * Dibuja la celda (sin borde ni relleno) en una pagina PDF del tamanio indicado y la convierte en imagen PNG.
	 * @param cell - celda a dibujar; no se modifica.
	 * @param widthCm - ancho de la pagina en cm.
	 * @param heightCm - alto de la pagina en cm.
	 * @return los bytes de la imagen PNG (300 dpi).
	 * @throws EtiquetadoException si no se puede generar el PDF o la imagen.
	 */
	public byte[] renderedPdfToImage(PdfPCell cell, Double widthCm, Double heightCm) throws EtiquetadoException {
		// Centimetres times 10 give millimetres, which SizeUnitUtil converts to points for the
		// page size.
		float ancho = SizeUnitUtil.getInstance().milimeterToPoint(Float.valueOf(widthCm.floatValue() * 10f)).floatValue();
		float alto = SizeUnitUtil.getInstance().milimeterToPoint(Float.valueOf(heightCm.floatValue() * 10f)).floatValue();
		try {
			ByteArrayOutputStream pdf = new ByteArrayOutputStream();
			// The page is exactly the label size with zero margins, so the image holds only the
			// label.
			Document documento = new Document(new Rectangle(ancho, alto), 0f, 0f, 0f, 0f);
			PdfWriter writer = PdfWriter.getInstance(documento, pdf);
			documento.open();
			// Copying the cell lets the border and padding be reset without changing the caller's
			// cell.
			PdfPCell celda = new PdfPCell(cell);
			celda.setBorder(Rectangle.NO_BORDER);
			celda.setPadding(0f);
			PdfPTable tabla = new PdfPTable(1);
			tabla.setTotalWidth(ancho);
			tabla.setLockedWidth(true);
			tabla.addCell(celda);
			// The rows are written from the top-left corner, since PDF y grows upward from the
			// bottom and so the top is y = alto. Content taller than the page is clipped.
			tabla.writeSelectedRows(0, -1, 0f, alto, writer.getDirectContent());
			documento.close();

			// The document must be closed before this point so the PDF bytes are complete when
			// PDFBox loads them.
			try (PDDocument documentoPdf = PDDocument.load(pdf.toByteArray())) {
				// Only page 0 is rendered. At 300 dpi, a 5 cm width becomes about 591 pixels (5 /
				// 2.54 x 300).
				BufferedImage imagen = new PDFRenderer(documentoPdf).renderImageWithDPI(0, RESOLUCION_DPI, ImageType.RGB);
				ByteArrayOutputStream png = new ByteArrayOutputStream();
				ImageIO.write(imagen, "png", png);
				return png.toByteArray();
			}
		} catch (DocumentException | IOException e) {
			LOG.error("Error al convertir la etiqueta en imagen", e);
			throw new EtiquetadoException("Error al convertir la etiqueta en imagen", e);
		}
	}
}

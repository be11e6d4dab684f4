package ec.com.smx.corpv2.etiquetado.commons.util.itext;

import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Font.FontFamily;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;

import org.apache.commons.lang3.StringUtils;

/**
 * Evento de pagina que escribe el pie de pagina, centrado entre los margenes y dentro del margen inferior.
 * @Package  ec.com.smx.corpv2.etiquetado.commons.util.itext
 * @File HeaderFooterEvent.java
 */
public class HeaderFooterEvent extends PdfPageEventHelper {

	/** Tamanio de letra del pie de pagina en puntos. */
	private static final float TAMANIO_LETRA = 8f;

	private final float margenIzquierdo;
	private final float margenDerecho;
	private final float margenInferior;
	private final Rectangle tamanioPagina;

	/** Texto del pie de pagina. */
	private String footer;

	/**
	 * @param mLeft - margen izquierdo en puntos.
	 * @param mRight - margen derecho en puntos.
	 * @param mTop - margen superior en puntos (el pie no lo usa).
	 * @param mBottom - margen inferior en puntos.
	 * @param pageSize - tamanio de la pagina.
	 */
	public HeaderFooterEvent(float mLeft, float mRight, float mTop, float mBottom, Rectangle pageSize) {
		// Only the margins that position the footer are kept. mTop is accepted and ignored.
		this.margenIzquierdo = mLeft;
		this.margenDerecho = mRight;
		this.margenInferior = mBottom;
		this.tamanioPagina = pageSize;
	}

	/**
	 * @param footer - texto del pie de pagina; vacio o null no escribe nada.
	 */
	public void setFooter(String footer) {
		this.footer = footer;
	}

	@Override
	public void onEndPage(PdfWriter writer, Document document) {
		if (StringUtils.isEmpty(footer)) {
			return;
		}
		// Centre of the printable width. For example, page width 595 with margins 36 and 36 gives
		// x = (36 + 595 - 36) / 2 = 297.5.
		float x = (margenIzquierdo + tamanioPagina.getWidth() - margenDerecho) / 2f;
		// The baseline sits halfway through the bottom margin's space left over after the text
		// height, and never below 2 points. For example, margin 36 gives (36 - 8) / 2 = 14.
		float y = Math.max((margenInferior - TAMANIO_LETRA) / 2f, 2f);
		ColumnText.showTextAligned(writer.getDirectContent(), Element.ALIGN_CENTER,
				new Phrase(footer, new Font(FontFamily.HELVETICA, TAMANIO_LETRA)), x, y, 0);
	}
}

package ec.com.smx.corpv2.etiquetado.commons.util.itext.table;

import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfPTableEvent;

/**
 * Evento de tabla que dibuja un borde de esquinas redondeadas alrededor de la tabla.
 * @Package  ec.com.smx.corpv2.etiquetado.commons.util.itext.table
 * @File RoundBorderTableEvent.java
 */
public class RoundBorderTableEvent implements PdfPTableEvent {

	/** Radio de las esquinas en puntos. */
	private static final float RADIO = 4f;

	/** Grosor del borde en puntos. */
	private static final float GROSOR = 1f;

	@Override
	public void tableLayout(PdfPTable table, float[][] widths, float[] heights, int headerRows, int rowStart,
			PdfContentByte[] canvases) {
		// The first row's border positions give the left and right edges. heights[0] is the top
		// and the last entry of heights is the bottom, so the box covers the whole table.
		float[] anchos = widths[0];
		float x = anchos[0];
		float y = heights[heights.length - 1];
		PdfContentByte canvas = canvases[PdfPTable.LINECANVAS];
		// saveState and restoreState keep the 1 point width from carrying over into later drawing
		// on this canvas.
		canvas.saveState();
		canvas.setLineWidth(GROSOR);
		canvas.roundRectangle(x, y, anchos[anchos.length - 1] - x, heights[0] - y, RADIO);
		canvas.stroke();
		canvas.restoreState();
	}
}

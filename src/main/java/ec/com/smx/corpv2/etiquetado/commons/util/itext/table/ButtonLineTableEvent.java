package ec.com.smx.corpv2.etiquetado.commons.util.itext.table;

import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfPTableEvent;

/**
 * Evento de tabla que dibuja una linea horizontal bajo la tabla.
 * @Package  ec.com.smx.corpv2.etiquetado.commons.util.itext.table
 * @File ButtonLineTableEvent.java
 */
public class ButtonLineTableEvent implements PdfPTableEvent {

	/** Grosor de la linea en puntos. */
	private float lineWidth = 1f;

	/**
	 * @param lineWidth - grosor de la linea en puntos.
	 */
	public void setLineWidth(float lineWidth) {
		this.lineWidth = lineWidth;
	}

	@Override
	public void tableLayout(PdfPTable table, float[][] widths, float[] heights, int headerRows, int rowStart,
			PdfContentByte[] canvases) {
		// The last row's widths array holds the x positions of the column borders, so its first
		// and last entries span the table. The last entry of heights is the table's bottom y.
		float[] anchos = widths[widths.length - 1];
		float y = heights[heights.length - 1];
		// Drawn on the line canvas, which lies above cell backgrounds and text.
		PdfContentByte canvas = canvases[PdfPTable.LINECANVAS];
		// saveState and restoreState keep the line width from carrying over into later drawing.
		canvas.saveState();
		canvas.setLineWidth(lineWidth);
		canvas.moveTo(anchos[0], y);
		canvas.lineTo(anchos[anchos.length - 1], y);
		canvas.stroke();
		canvas.restoreState();
	}
}

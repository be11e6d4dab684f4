package ec.com.smx.corpv2.etiquetado.commons.util.itext.table;

import com.itextpdf.text.Element;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPRow;
import com.itextpdf.text.pdf.PdfPTable;

/**
 * Utilidades para celdas y tablas de iText.
 * @Package  ec.com.smx.corpv2.etiquetado.commons.util.itext.table
 * @File TablaUtil.java
 */
public final class TablaUtil {

	/** Instancia de la clase TablaUtil. */
	private static final TablaUtil INSTANCIA = new TablaUtil();

	/**
	 * Only INSTANCIA is ever built. The class keeps no fields, so every caller shares that one
	 * instance.
	 */
	private TablaUtil() {
	}

	/** Instancia de la clase TablaUtil. */
	public static TablaUtil getInstance() {
		return INSTANCIA;
	}

	/**
	 * Asigna el relleno de una celda; un lado en null no se modifica.
	 * @param celda - celda a modificar (si es null no se hace nada).
	 * @param izquierda - relleno izquierdo en puntos.
	 * @param derecha - relleno derecho en puntos.
	 * @param arriba - relleno superior en puntos.
	 * @param abajo - relleno inferior en puntos.
	 */
	public void setPadding(PdfPCell celda, Float izquierda, Float derecha, Float arriba, Float abajo) {
		if (celda == null) {
			return;
		}
		if (izquierda != null) {
			celda.setPaddingLeft(izquierda.floatValue());
		}
		if (derecha != null) {
			celda.setPaddingRight(derecha.floatValue());
		}
		if (arriba != null) {
			celda.setPaddingTop(arriba.floatValue());
		}
		if (abajo != null) {
			celda.setPaddingBottom(abajo.floatValue());
		}
	}

	/**
	 * Asigna el relleno superior e inferior de todas las celdas de una fila; un lado en null no se modifica.
	 * @param fila - fila de la tabla.
	 * @param arriba - relleno superior en puntos.
	 * @param abajo - relleno inferior en puntos.
	 */
	public void setPadding(PdfPRow fila, Float arriba, Float abajo) {
		// A row's cell array can hold null entries for columns covered by a colspan. The four-side
		// overload returns early on null, so those entries are skipped.
		for (PdfPCell celda : fila.getCells()) {
			setPadding(celda, null, null, arriba, abajo);
		}
	}

	/**
	 * @param tabla - tabla con al menos una fila completa.
	 * @return la ultima celda de la ultima fila completa (la celda que quedo en la tabla, no la que se agrego).
	 */
	public PdfPCell ultimaCelda(PdfPTable tabla) {
		// With no completed row the index is -1 and getRow fails, which is why the table needs at
		// least one completed row.
		PdfPCell[] celdas = tabla.getRow(tabla.getLastCompletedRowIndex()).getCells();
		// Scans from the right because trailing entries can be null under a colspan. The first
		// non-null entry is the cell that reaches the last column. Null is returned only when
		// every entry is null.
		for (int i = celdas.length - 1; i >= 0; i--) {
			if (celdas[i] != null) {
				return celdas[i];
			}
		}
		return null;
	}

	/**
	 * Alinea horizontalmente el contenido de una celda, incluidas las tablas que contiene.
	 * @param celda - celda a alinear.
	 * @param alineacion - alineacion de {@link Element} (ALIGN_LEFT, ALIGN_CENTER, ALIGN_RIGHT).
	 * @return la misma celda, que conserva su contenido.
	 */
	public PdfPCell alinearContenidoCelda(PdfPCell celda, int alineacion) {
		celda.setHorizontalAlignment(alineacion);
		// The element list is null when the cell holds plain text rather than added elements. In
		// that case only the cell's own alignment is set.
		if (celda.getColumn().getCompositeElements() != null) {
			for (Element elemento : celda.getColumn().getCompositeElements()) {
				// A nested table keeps its own alignment and does not take the cell's, so each one
				// is set here.
				if (elemento instanceof PdfPTable) {
					((PdfPTable) elemento).setHorizontalAlignment(alineacion);
				}
			}
		}
		return celda;
	}
}

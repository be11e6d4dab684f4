package ec.com.smx.corpv2.etiquetado.commons.util;

import java.awt.Font;
import java.awt.font.FontRenderContext;

/**
 * Ajusta textos al ancho disponible, medidos con la fuente AWT con que se muestran.
 * @Package  ec.com.smx.corpv2.etiquetado.commons.util
 * @File MedirTextoUtil.java
 */
public final class MedirTextoUtil {

	/** Instancia de la clase MedirTextoUtil. */
	private static final MedirTextoUtil INSTANCIA = new MedirTextoUtil();

	/** Contexto de medicion sin transformacion (1 unidad = 1 punto). */
	private static final FontRenderContext CONTEXTO = new FontRenderContext(null, true, true);

	private MedirTextoUtil() {
	}

	/** Instancia de la clase MedirTextoUtil. */
	public static MedirTextoUtil getInstance() {
		return INSTANCIA;
	}

	/**
	 * Recorta el texto para que quepa en una linea.
	 * @param texto - texto a ajustar.
	 * @param ancho - ancho de la linea en puntos.
	 * @param margen - espacio en puntos que se deja libre dentro del ancho.
	 * @param fuente - fuente con que se muestra el texto.
	 * @return el texto completo si cabe, o su parte inicial mas larga que cabe; null si el texto es null.
	 */
	public String textoAjustaLinea(String texto, Float ancho, float margen, Font fuente) {
		if (texto == null) {
			return null;
		}
		// The margin is subtracted once, so ancho 50 with margen 4 leaves 46 points. A null ancho
		// throws NullPointerException.
		double disponible = ancho.floatValue() - margen;
		String ajustado = texto.trim();
		// Removes one character per pass and trims again, so trailing spaces never count. Returns
		// an empty string if not even one character fits.
		while (!ajustado.isEmpty() && fuente.getStringBounds(ajustado, CONTEXTO).getWidth() > disponible) {
			ajustado = ajustado.substring(0, ajustado.length() - 1).trim();
		}
		return ajustado;
	}
}

package ec.com.smx.corpv2.etiquetado.commons.util;

import java.awt.Font;
import java.awt.Graphics2D;

/**
 * Medidas de texto sobre un contexto grafico (Graphics2D), para ubicar los textos que se dibujan.
 * @Package  ec.com.smx.corpv2.etiquetado.commons.util
 * @File GraficarTextoUtil.java
 */
public final class GraficarTextoUtil {

	/** Instancia de la clase GraficarTextoUtil. */
	private static final GraficarTextoUtil INSTANCIA = new GraficarTextoUtil();

	private GraficarTextoUtil() {
	}

	/** Instancia de la clase GraficarTextoUtil. */
	public static GraficarTextoUtil getInstance() {
		return INSTANCIA;
	}

	/**
	 * @param graficos - contexto grafico donde se dibuja.
	 * @param fuente - fuente del texto.
	 * @param texto - texto a medir (null mide 0).
	 * @return el ancho del texto en unidades del contexto (puntos en PdfGraphics2D).
	 */
	public double getStringWidth(Graphics2D graficos, Font fuente, String texto) {
		// For empty or null text, graficos and fuente are never touched, so they may then be null.
		if (texto == null || texto.isEmpty()) {
			return 0d;
		}
		return fuente.getStringBounds(texto, graficos.getFontRenderContext()).getWidth();
	}

	/**
	 * @param graficos - contexto grafico donde se dibuja.
	 * @param fuente - fuente del texto.
	 * @return el alto de las mayusculas sobre la linea base (ascenso sin el espacio de los acentos), para centrar
	 *         verticalmente un texto.
	 */
	public double getHeightFont(Graphics2D graficos, Font fuente) {
		// Uses the visual bounds of the glyph H. The result excludes descenders and the room for
		// accents that the font's ascent includes.
		return fuente.createGlyphVector(graficos.getFontRenderContext(), "H").getVisualBounds().getHeight();
	}
}

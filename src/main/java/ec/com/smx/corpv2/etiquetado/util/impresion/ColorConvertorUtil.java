package ec.com.smx.corpv2.etiquetado.util.impresion;

import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;

import java.awt.Color;

/**
 * Colores de impresion de las etiquetas a partir de sus componentes R,G,B (0 a 255). Los graficos de iText
 * (PdfGraphics2D) escriben el color en RGB, asi que el color se entrega como {@link Color} de AWT.
 * @Package  ec.com.smx.corpv2.etiquetado.util.impresion
 * @File ColorConvertorUtil.java
 */
public final class ColorConvertorUtil {

	/** Instancia de la clase ColorConvertorUtil. */
	private static final ColorConvertorUtil INSTANCIA = new ColorConvertorUtil();

	/**
	 * The class has no state, so one shared instance serves every caller.
	 */
	private ColorConvertorUtil() {
	}

	/** Instancia de la clase ColorConvertorUtil. */
	public static ColorConvertorUtil getInstance() {
		return INSTANCIA;
	}

	/**
	 * @param rgb - componentes separados por coma, de 0 a 255, p. ej. "230,30,40".
	 * @return el color.
	 * @throws EtiquetadoException si el texto no tiene tres componentes numericos de 0 a 255.
	 */
	public Color convertRGBToCMYKColor(String rgb) {
		// A null text becomes zero components, so it fails the count check below. split drops
		// trailing empty strings, so "230,30,40," still has 3 components. "1,,3" reaches
		// parseFloat with "" and fails there.
		String[] componentes = rgb == null ? new String[0] : rgb.split(",");
		if (componentes.length != 3) {
			throw new EtiquetadoException("Color RGB no valido: " + rgb);
		}
		try {
			// Blanks around each number are trimmed, so " 230 , 30 , 40" is accepted.
			return convertRGBToCMYKColor(Float.parseFloat(componentes[0].trim()), Float.parseFloat(componentes[1].trim()),
					Float.parseFloat(componentes[2].trim()));
		} catch (NumberFormatException e) {
			throw new EtiquetadoException("Color RGB no valido: " + rgb, e);
		}
	}

	/**
	 * @param r - rojo, de 0 a 255.
	 * @param g - verde, de 0 a 255.
	 * @param b - azul, de 0 a 255.
	 * @return el color.
	 * @throws EtiquetadoException si un componente esta fuera de 0 a 255.
	 */
	public Color convertRGBToCMYKColor(float r, float g, float b) {
		try {
			// Math.round runs before the range check. 254.6 becomes 255 and is accepted, while
			// 255.5 becomes 256 and is rejected.
			return new Color(Math.round(r), Math.round(g), Math.round(b));
		} catch (IllegalArgumentException e) {
			throw new EtiquetadoException("Color RGB no valido: " + r + "," + g + "," + b, e);
		}
	}
}

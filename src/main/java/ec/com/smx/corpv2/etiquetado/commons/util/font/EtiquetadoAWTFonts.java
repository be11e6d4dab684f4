package ec.com.smx.corpv2.etiquetado.commons.util.font;

import java.awt.Font;

/**
 * Fuentes AWT de los graficos de las etiquetas. Son fuentes logicas de Java, que PdfGraphics2D escribe como
 * fuentes estandar del PDF (SansSerif negrita es Helvetica-Bold).
 * @Package  ec.com.smx.corpv2.etiquetado.commons.util.font
 * @File EtiquetadoAWTFonts.java
 */
public final class EtiquetadoAWTFonts {

	/** Instancia de la clase EtiquetadoAWTFonts. */
	private static final EtiquetadoAWTFonts INSTANCIA = new EtiquetadoAWTFonts();

	/** Helvetica Neue Bold: SansSerif negrita, 12 puntos (se usa con deriveFont). */
	public final Font HELVETICA_NEUE_BOLD = new Font(Font.SANS_SERIF, Font.BOLD, 12);

	/**
	 * The font is an instance field, reached through getInstance().HELVETICA_NEUE_BOLD. Font is
	 * immutable, so deriveFont returns a new font and the shared one stays unchanged.
	 */
	private EtiquetadoAWTFonts() {
	}

	/** Instancia de la clase EtiquetadoAWTFonts. */
	public static EtiquetadoAWTFonts getInstance() {
		return INSTANCIA;
	}
}

package ec.com.smx.corpv2.etiquetado.commons.util.font;

import com.itextpdf.text.Font;
import com.itextpdf.text.Font.FontFamily;

/**
 * Fuentes de iText de las etiquetas (fuentes estandar del PDF, sin archivos): Arial es Helvetica; el numero es el tamanio en puntos.
 * @Package  ec.com.smx.corpv2.etiquetado.commons.util.font
 * @File EtiquetadoITextFonts.java
 */
public final class EtiquetadoITextFonts {

	/**
	 * iText Font objects are mutable through setSize, setStyle and setColor. Changing one of these
	 * shared constants changes it for every label that uses it, so create a new Font instead.
	 */
	public static final Font ARIAL_3_5 = new Font(FontFamily.HELVETICA, 3.5f);
	public static final Font ARIAL_4 = new Font(FontFamily.HELVETICA, 4f);
	public static final Font ARIAL_5 = new Font(FontFamily.HELVETICA, 5f);
	public static final Font ARIAL_BOLD_4 = new Font(FontFamily.HELVETICA, 4f, Font.BOLD);
	public static final Font ARIAL_BOLD_5 = new Font(FontFamily.HELVETICA, 5f, Font.BOLD);
	public static final Font TIMES_ROMAN_5_5 = new Font(FontFamily.TIMES_ROMAN, 5.5f);
	public static final Font TIMES_ROMAN_BOLD_4 = new Font(FontFamily.TIMES_ROMAN, 4f, Font.BOLD);
	public static final Font TIMES_ROMAN_BOLD_5 = new Font(FontFamily.TIMES_ROMAN, 5f, Font.BOLD);
	public static final Font TIMES_ROMAN_BOLD_6 = new Font(FontFamily.TIMES_ROMAN, 6f, Font.BOLD);

	private EtiquetadoITextFonts() {
	}
}

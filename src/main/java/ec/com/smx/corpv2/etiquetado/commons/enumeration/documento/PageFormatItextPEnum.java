package ec.com.smx.corpv2.etiquetado.commons.enumeration.documento;

/**
 * Formatos de pagina (KSGENTPAGE.FORMAT) y orientaciones (KSGENTPRINTCONFIGURATION.ORIENTATION) de los documentos PDF.
 * @Package  ec.com.smx.corpv2.etiquetado.commons.enumeration.documento
 * @File PageFormatItextPEnum.java
 */
public enum PageFormatItextPEnum {

	/**
	 * Page sizes and orientations share one enum, so a lookup by value can return either kind.
	 * Callers must check that they got the kind they asked for.
	 */
	PAGE_A1("A1"),
	PAGE_A2("A2"),
	PAGE_A3("A3"),
	PAGE_A4("A4"),
	/** Orientacion vertical. */
	PAGE_VERTICAL("1"),
	/** Orientacion horizontal. */
	PAGE_HORIZONTAL("2");

	private final String value;

	private PageFormatItextPEnum(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	/**
	 * @param value - valor del formato u orientacion.
	 * @return el elemento con ese valor, o null si no existe.
	 */
	public static PageFormatItextPEnum getValue(String value) {
		// This is a linear search. An unknown or null value returns null, because equals is called
		// on the constant's value, never on the argument.
		for (PageFormatItextPEnum pageFormat : values()) {
			if (pageFormat.value.equals(value)) {
				return pageFormat;
			}
		}
		return null;
	}
}

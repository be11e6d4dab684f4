package ec.com.smx.corpv2.etiquetado.commons.enumeration;

/**
 * Colores de fondo de las etiquetas.
 * @Package  ec.com.smx.corpv2.etiquetado.commons.enumeration
 * @File ColorTagEnum.java
 */
public enum ColorTagEnum {

	/**
	 * The value is the Spanish colour name, not the constant name. Map stored text through
	 * getValue, not through name() or valueOf.
	 */
	WHITE("BLANCO"),
	GRAY("GRIS");

	private final String value;

	private ColorTagEnum(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}

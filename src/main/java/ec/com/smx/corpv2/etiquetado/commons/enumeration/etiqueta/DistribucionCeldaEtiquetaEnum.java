package ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta;

/**
 * Distribucion de las celdas de una etiqueta compuesta (KSGENTTAGFORMATREL.POSITIONTAG).
 * @Package  ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta
 * @File DistribucionCeldaEtiquetaEnum.java
 */
public enum DistribucionCeldaEtiquetaEnum {

	/** Celdas una junto a otra. */
	FILA("F"),
	/** Celdas una debajo de otra. */
	COLUMNA("C");

	/**
	 * Holds the one-letter POSITIONTAG code. Map database text through getValue, not through
	 * valueOf, which expects FILA or COLUMNA.
	 */
	private final String value;

	private DistribucionCeldaEtiquetaEnum(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}

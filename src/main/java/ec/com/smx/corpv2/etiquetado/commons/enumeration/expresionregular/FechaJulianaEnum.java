package ec.com.smx.corpv2.etiquetado.commons.enumeration.expresionregular;

/**
 * Numero de digitos del anio en la fecha juliana.
 * @Package  ec.com.smx.corpv2.etiquetado.commons.enumeration.expresionregular
 * @File FechaJulianaEnum.java
 */
public enum FechaJulianaEnum {

	/**
	 * The value is the digit count held as a string, not as a number.
	 */
	ANIO_DOS_DIGITOS("2"),
	ANIO_CUATRO_DIGITOS("4");

	private final String value;

	private FechaJulianaEnum(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}

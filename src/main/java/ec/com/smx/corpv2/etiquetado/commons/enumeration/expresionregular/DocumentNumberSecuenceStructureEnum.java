package ec.com.smx.corpv2.etiquetado.commons.enumeration.expresionregular;

/**
 * Palabras reservadas de las propiedades de una variable del formato de secuencial.
 * @Package  ec.com.smx.corpv2.etiquetado.commons.enumeration.expresionregular
 * @File DocumentNumberSecuenceStructureEnum.java
 */
public enum DocumentNumberSecuenceStructureEnum {

	/**
	 * Each value must match the property name used in the sequence format exactly, including
	 * camelCase.
	 */
	PALABRA_RESERVADA_NOMBREVARIABLE("nombreVariable"),
	PALABRA_RESERVADA_VALORVARIABLE("valorVariable"),
	PALABRA_RESERVADA_NUMEROCARACTERES("numeroCaracteres");

	private final String value;

	private DocumentNumberSecuenceStructureEnum(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}

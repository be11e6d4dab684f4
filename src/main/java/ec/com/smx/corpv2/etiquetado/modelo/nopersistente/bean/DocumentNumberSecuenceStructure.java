/*
 * Serializable holder for one variable of a sequence format, with its name, its value and its
 * character count.
 */
package ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean;

import java.io.Serializable;

/**
 * Variable del formato de un secuencial: nombre, valor y numero de caracteres.
 * @Package  ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean
 * @File DocumentNumberSecuenceStructure.java
 */
public class DocumentNumberSecuenceStructure implements Serializable {

	private static final long serialVersionUID = 1L;

	private String varName;
	private String varValue;
	/**
	 * The character count is kept as text, so any padding or length arithmetic must parse it
	 * first.
	 */
	private String charNumber;

	public String getVarName() {
		return varName;
	}

	public void setVarName(String varName) {
		this.varName = varName;
	}

	public String getVarValue() {
		return varValue;
	}

	public void setVarValue(String varValue) {
		this.varValue = varValue;
	}

	public String getCharNumber() {
		return charNumber;
	}

	public void setCharNumber(String charNumber) {
		this.charNumber = charNumber;
	}
}

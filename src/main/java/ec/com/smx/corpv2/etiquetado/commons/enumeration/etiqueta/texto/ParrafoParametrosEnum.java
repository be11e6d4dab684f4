package ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.texto;

import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.IEtiquetadoParametrosEnum;

/**
 * Parametros de las etiquetas de texto (parrafo).
 * @Package  ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.texto
 * @File ParrafoParametrosEnum.java
 */
public enum ParrafoParametrosEnum implements IEtiquetadoParametrosEnum {

	/**
	 * These are paragraph map keys. They carry no value of their own.
	 */
	BASE,
	ALTURA,
	DESCRIPCION,
	COLOR,
	FONT
}

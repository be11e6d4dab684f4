package ec.com.smx.corpv2.etiquetado.commons.enumeration.impresion;

/**
 * Tipos de documento que se envian a imprimir.
 * @Package  ec.com.smx.corpv2.etiquetado.commons.enumeration.impresion
 * @File ImpresionEnum.java
 */
public enum ImpresionEnum {

	/** Texto ZPL (String). */
	DOCUMENTO_ZPL,
	/** Documento PDF (byte[]). */
	DOCUMENTO_PDF,
	/** Documento XSL-FO (org.jdom.Document). */
	DOCUMENTO_FO
}

package ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.articulo;

import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.IEtiquetadoParametrosEnum;

/**
 * Parametros de la etiqueta semaforo con informacion nutricional.
 * @Package  ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.articulo
 * @File SemaforoNutricionalParamEnum.java
 */
public enum SemaforoNutricionalParamEnum implements IEtiquetadoParametrosEnum {

	/**
	 * These are map keys only. They carry no value, so each parameter is identified solely by its
	 * enum constant.
	 */
	VALORES_SEMAFORO,
	VALORES_NUTRICIONAL,
	DISTRIBUCION_CELDA,
	ANCHO_ETIQUETA,
	ALTO_ETIQUETA,
	TAMANIO_ETIQUETA_NUTRICIONAL
}

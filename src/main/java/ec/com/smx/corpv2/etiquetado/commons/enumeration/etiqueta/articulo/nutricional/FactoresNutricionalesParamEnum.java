/*
 * Lists the parameter keys of the nutritional-factor labels; implementing the shared marker
 * interface lets these constants serve as keys in the label parameter maps, alongside the other
 * label parameter enums.
 */
package ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.articulo.nutricional;

import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.IEtiquetadoParametrosEnum;

/**
 * Parametros de las etiquetas de factores nutricionales.
 * @Package  ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.articulo.nutricional
 * @File FactoresNutricionalesParamEnum.java
 */
public enum FactoresNutricionalesParamEnum implements IEtiquetadoParametrosEnum {

	VALORES,
	DISTRIBUCION_CELDA,
	RECORRER_CELDAS,
	MOSTRAR_DATOS_VARIABLES,
	TAG_ID,
	ANCHO_ETIQUETA,
	ALTO_ETIQUETA_REGISTRO_SANITARIO,
	TAMANIO_ETIQUETA
}

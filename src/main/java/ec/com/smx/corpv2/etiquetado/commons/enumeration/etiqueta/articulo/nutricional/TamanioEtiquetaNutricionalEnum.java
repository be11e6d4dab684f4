package ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.articulo.nutricional;

import ec.com.smx.corpv2.etiquetado.commons.constantes.EtiquetadoConstantes;

/**
 * Tamanios de la etiqueta nutricional; el valor es el codigo de la etiqueta (KSGENTTAG.TAGCODE).
 * @Package  ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.articulo.nutricional
 * @File TamanioEtiquetaNutricionalEnum.java
 */
public enum TamanioEtiquetaNutricionalEnum {

	/**
	 * The values parse the tag code constants, so GRANDE is 2, MEDIANA 3 and PEQUENIA 4. A
	 * non-numeric constant would make class initialization fail.
	 */
	GRANDE(Integer.parseInt(EtiquetadoConstantes.ETIQUETA_NUTRICIONAL_GRANDE_ID)),
	MEDIANA(Integer.parseInt(EtiquetadoConstantes.ETIQUETA_NUTRICIONAL_MEDIANA_ID)),
	PEQUENIA(Integer.parseInt(EtiquetadoConstantes.ETIQUETA_NUTRICIONAL_PEQUENIA_ID));

	private final int value;

	private TamanioEtiquetaNutricionalEnum(int value) {
		this.value = value;
	}

	/**
	 * @param value - codigo de la etiqueta.
	 * @return el tamanio de la etiqueta con ese codigo, o null si no existe.
	 */
	public static TamanioEtiquetaNutricionalEnum byValue(int value) {
		// A code with no size returns null, for example 1 (the traffic light tag). Callers must
		// handle null.
		for (TamanioEtiquetaNutricionalEnum tamanio : values()) {
			if (tamanio.value == value) {
				return tamanio;
			}
		}
		return null;
	}
}

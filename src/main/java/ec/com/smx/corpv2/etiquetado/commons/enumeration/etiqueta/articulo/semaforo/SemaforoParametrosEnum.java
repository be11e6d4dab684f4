package ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.articulo.semaforo;

import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.IEtiquetadoParametrosEnum;

/**
 * Parametros de la etiqueta semaforo; GRASA, AZUCAR y SAL son los indicadores (claves de VALORES_ENTRADA),
 * su valor es el nombre que se dibuja.
 * @Package  ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.articulo.semaforo
 * @File SemaforoParametrosEnum.java
 */
public enum SemaforoParametrosEnum implements IEtiquetadoParametrosEnum {

	TAG_DTO,
	TAMANIO_IMAGEN,
	DESCRIPCION,
	MARCA,
	VALORES_ENTRADA,
	COLOR,
	TAMANIO_TOTAL,
	TAMANIO_BASE_ETIQUETA_PRINCIPAL,
	TAMANIO_ALTURA_ETIQUETA_PRINCIPAL,
	RANGO_ETIQUETA,
	/**
	 * Only these three have a display text that differs from their name. AZUCAR's value is
	 * accented, so identify indicators by constant, not by getValue.
	 */
	GRASA("GRASA"),
	AZUCAR("AZÚCAR"),
	SAL("SAL");

	private final String value;

	/**
	 * The constants without an argument use their own name as their value.
	 */
	private SemaforoParametrosEnum() {
		this.value = name();
	}

	private SemaforoParametrosEnum(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}

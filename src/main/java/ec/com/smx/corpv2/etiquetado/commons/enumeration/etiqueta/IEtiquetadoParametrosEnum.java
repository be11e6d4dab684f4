package ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta;

/**
 * Tipo de las claves de los mapas de parametros de las etiquetas.
 * @Package  ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta
 * @File IEtiquetadoParametrosEnum.java
 */
public interface IEtiquetadoParametrosEnum {
}

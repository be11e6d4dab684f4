/*
 * Declares the builders of an article's text labels from a collection of tags and a label count,
 * with one variant that also takes the main label's area as a BigDecimal.
 */
package ec.com.smx.corpv2.etiquetado.servicio;

import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagDTO;
import ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.EstructuraEtiquetas;

import java.math.BigDecimal;
import java.util.Collection;

/**
 * Etiquetas de texto del articulo.
 * @Package  ec.com.smx.corpv2.etiquetado.servicio
 * @File IEtiquetadoTextoServicio.java
 */
public interface IEtiquetadoTextoServicio {

	Collection<EstructuraEtiquetas> generarEtiquetasTextoPorTagCollection(Collection<TagDTO> tags, Integer numeroEtiquetas)
			throws EtiquetadoException;

	Collection<EstructuraEtiquetas> generarEtiquetasTexto(Collection<TagDTO> tags, BigDecimal areaEtiquetaPrincipal,
			Integer numeroEtiquetas) throws EtiquetadoException;
}

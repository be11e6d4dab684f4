/*
 * Declares text-label generation from a collection of TagDTO and a label count, with an optional
 * main-label area. Both methods return a collection of EstructuraEtiquetas and declare the
 * unchecked EtiquetadoException.
 */
package ec.com.smx.corpv2.etiquetado.gestor.texto;

import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagDTO;
import ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.EstructuraEtiquetas;

import java.math.BigDecimal;
import java.util.Collection;

/**
 * Gestor de etiquetas de texto.
 * @Package  ec.com.smx.corpv2.etiquetado.gestor.texto
 * @File IEtiquetadoTextoGestor.java
 */
public interface IEtiquetadoTextoGestor {

	Collection<EstructuraEtiquetas> generarEtiquetasTextoPorTagCollection(Collection<TagDTO> tags, Integer numeroEtiquetas)
			throws EtiquetadoException;

	/**
	 * Adds a BigDecimal area for the main label, which the TagCollection variant does not take.
	 */
	Collection<EstructuraEtiquetas> generarEtiquetasTexto(Collection<TagDTO> tags, BigDecimal areaEtiquetaPrincipal,
			Integer numeroEtiquetas) throws EtiquetadoException;
}

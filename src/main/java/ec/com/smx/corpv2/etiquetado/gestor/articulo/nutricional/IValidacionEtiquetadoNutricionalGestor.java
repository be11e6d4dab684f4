/*
 * Declares checks for nutrition labels: checks on the TagFormatDTO print configuration for a
 * single format and for a collection, and a check of the parameter map against the requested label
 * count. Each method returns nothing and reports problems through the unchecked
 * EtiquetadoException.
 */
package ec.com.smx.corpv2.etiquetado.gestor.articulo.nutricional;

import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.IEtiquetadoParametrosEnum;
import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagFormatDTO;

import java.util.Collection;
import java.util.Map;

/**
 * Validaciones de las etiquetas nutricionales.
 * @Package  ec.com.smx.corpv2.etiquetado.gestor.articulo.nutricional
 * @File IValidacionEtiquetadoNutricionalGestor.java
 */
public interface IValidacionEtiquetadoNutricionalGestor {

	/**
	 * Single-format version of validarConsultaPrintConfigurations; both report failure only by
	 * throwing, never through a return value.
	 */
	void validarConsultaPrintConfiguration(TagFormatDTO tagFormat) throws EtiquetadoException;

	void validarConsultaPrintConfigurations(Collection<TagFormatDTO> tagsFormat) throws EtiquetadoException;

	/**
	 * Receives the same map type and label count as the nutrition generators, so it can be called
	 * on their inputs before generation.
	 */
	void validarParametrosEtiquetaNutricional(Map<IEtiquetadoParametrosEnum, Object> valoresNutricionales,
			Integer numeroEtiquetas) throws EtiquetadoException;
}

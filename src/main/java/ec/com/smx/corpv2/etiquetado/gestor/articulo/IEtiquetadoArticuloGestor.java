/*
 * Declares label generation for articles (overloads of generarEtiquetasArticulos and a combined
 * traffic-light plus nutrition label) and lookups of TagFormatDTO by company and tag code. The
 * heights are passed as Double values in centimetres, per the parameter names. The generators
 * return EstructuraEtiquetas, and each method declares the unchecked EtiquetadoException.
 */
package ec.com.smx.corpv2.etiquetado.gestor.articulo;

import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.DistribucionCeldaEtiquetaEnum;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.IEtiquetadoParametrosEnum;
import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagFormatDTO;
import ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.EstructuraEtiquetas;
import ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.ParametroEtiqueta;
import ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.nutricional.BaseInformacionNutricional;

import java.util.Collection;
import java.util.Map;

/**
 * Gestor de las etiquetas del articulo.
 * @Package  ec.com.smx.corpv2.etiquetado.gestor.articulo
 * @File IEtiquetadoArticuloGestor.java
 */
public interface IEtiquetadoArticuloGestor {

	/**
	 * Full overload of generarEtiquetasArticulos: besides the common arguments, it takes the cell
	 * layout (DistribucionCeldaEtiquetaEnum) and the mostrarDatosVariables flag, and returns one
	 * EstructuraEtiquetas collection for all the ParametroEtiqueta inputs.
	 */
	Collection<EstructuraEtiquetas> generarEtiquetasArticulos(Collection<ParametroEtiqueta> datosEtiquetas,
			Double alturaEtiquetaPrincipalCentimetros, Double baseEtiquetaAlturaCentimetros, String footerMessage,
			Boolean isSample, Integer numeroEtiquetas, DistribucionCeldaEtiquetaEnum distribucionEtiqueta,
			Boolean mostrarDatosVariables) throws EtiquetadoException;

	/**
	 * Same arguments as the overload above except distribucionEtiqueta and mostrarDatosVariables;
	 * the interface does not say which values an implementation uses for those two.
	 */
	Collection<EstructuraEtiquetas> generarEtiquetasArticulos(Collection<ParametroEtiqueta> datosEtiquetas,
			Double alturaEtiquetaPrincipalCentimetros, Double baseEtiquetaAlturaCentimetros, String footerMessage,
			Boolean isSample, Integer numeroEtiquetas) throws EtiquetadoException;

	/**
	 * Joins a parameter map for the traffic-light label with a collection of
	 * BaseInformacionNutricional into a single EstructuraEtiquetas, unlike the article generators,
	 * which return a collection.
	 */
	EstructuraEtiquetas generarEtiquetaSemaforoNutricional(Map<IEtiquetadoParametrosEnum, Object> parametrosSemaforo,
			Collection<BaseInformacionNutricional> parametrosNutricional, Double alturaEtiquetaPrincipal,
			Double baseEtiquetaAltura, String footerMessage, Boolean isSample, Integer numeroEtiquetas,
			DistribucionCeldaEtiquetaEnum distribucionEtiqueta, Boolean mostrarDatosVariables) throws EtiquetadoException;

	/**
	 * Returns at most one TagFormatDTO, chosen by a maximum character count for the given company
	 * and tag code; obtenerFormatoEtiqueta returns all formats for the same pair.
	 */
	TagFormatDTO obtenerFormatoPorNumeroMaximoCaracteres(Integer codigoCompania, Integer tagCode, Integer maxCharacters)
			throws EtiquetadoException;

	Collection<TagFormatDTO> obtenerFormatoEtiqueta(Integer codigoCompania, Integer tagCode) throws EtiquetadoException;
}

/*
 * Declares nutrition-label generation from a map keyed by IEtiquetadoParametrosEnum, together with
 * a footer message, a sample flag and a label count. The two methods take the same arguments and
 * differ only in whether they return one EstructuraEtiquetas or a collection of them.
 */
package ec.com.smx.corpv2.etiquetado.gestor.articulo.nutricional;

import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.IEtiquetadoParametrosEnum;
import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.EstructuraEtiquetas;

import java.util.Collection;
import java.util.Map;

/**
 * Gestor de las etiquetas nutricionales.
 * @Package  ec.com.smx.corpv2.etiquetado.gestor.articulo.nutricional
 * @File IEtiquetadoNuticionalGestor.java
 */
public interface IEtiquetadoNuticionalGestor {

	EstructuraEtiquetas generarEtiquetaNutricional(Map<IEtiquetadoParametrosEnum, Object> valoresNutricionales,
			String footerMessage, Boolean isSample, Integer numeroEtiquetas) throws EtiquetadoException;

	/**
	 * Same arguments as generarEtiquetaNutricional but returns a collection, so one call can yield
	 * several label structures.
	 */
	Collection<EstructuraEtiquetas> generarEtiquetasNutricionales(Map<IEtiquetadoParametrosEnum, Object> valoresNutricionales,
			String footerMessage, Boolean isSample, Integer numeroEtiquetas) throws EtiquetadoException;
}

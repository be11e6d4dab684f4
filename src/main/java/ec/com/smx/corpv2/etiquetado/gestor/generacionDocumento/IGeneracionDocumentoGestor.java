/*
 * Declares how sequential numbers are handed out for documents and tags: single values, ranges, a
 * counter read-or-create method with an explicit area array, a tag sequence lookup and a
 * print-count query. The area lists are varargs on most methods, so callers may pass none; in that
 * case Java supplies an empty array, not null. Each method declares the unchecked
 * EtiquetadoException.
 */
package ec.com.smx.corpv2.etiquetado.gestor.generacionDocumento;

import java.util.Collection;
import java.util.Map;

import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;

/**
 * Gestor de generacion de secuenciales de documentos y etiquetas.
 * @Package  ec.com.smx.corpv2.etiquetado.gestor.generacionDocumento
 * @File IGeneracionDocumentoGestor.java
 */
public interface IGeneracionDocumentoGestor {

	/**
	 * Returns the result as a Map of String to String; the keys are set by the implementation.
	 */
	Map<String, String> devolverSecuencial(Integer codigoCompania, Long codigoDocumentoOrEtiqueta, Long codigoTransaccionOrProceso,
			String usuario, Boolean esEtiquetaProceso, Integer... areasTrabajo) throws EtiquetadoException;

	/**
	 * Like devolverSecuencial, but with an extra Integer rango before the varargs areas; each key
	 * maps to a collection of String values instead of one value.
	 */
	Map<String, Collection<String>> devolverSecuencialRango(Integer codigoCompania, Long codigoDocumentoOrEtiqueta,
			Long codigoTransaccionOrProceso, String usuario, Boolean esEtiquetaProceso, Integer rango, Integer... areasTrabajo)
			throws EtiquetadoException;

	/** @return el siguiente valor del contador, creandolo si hace falta. */
	String transGetSecuencial(Integer codigoCompania, Integer secuencialDocumentoNumero, Integer secuencialDocumentoConfiguracion,
			Integer[] areasTrabajoList, String usuario) throws EtiquetadoException;

	/**
	 * Takes the company, a Long tag code and optional areas, and returns one sequence value as a
	 * String.
	 */
	String getSecuencialEtiqueta(Integer codigoCompania, Long codigoEtiqueta, Integer... areasTrabajo) throws EtiquetadoException;

	/**
	 * The only method here that returns a number instead of a sequence string: an Integer count
	 * for a company, document and process.
	 */
	Integer obtnerNumeroImpresionesProDoc(Integer codigoCompania, Integer codigoDocumento, Long codigoProceso) throws EtiquetadoException;
}

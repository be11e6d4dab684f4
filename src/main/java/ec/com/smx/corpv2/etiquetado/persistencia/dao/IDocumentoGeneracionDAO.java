/*
 * Data-access contract for sequence configurations and their counters. It covers reading counters
 * by company and work area, finding configurations, and reading, updating and creating counter
 * rows. There is also a print-count query per document and process. Every method declares
 * EtiquetadoException except the view-returning overload of
 * obtenerConfiguracionNumeroSecuencialCol.
 */
package ec.com.smx.corpv2.etiquetado.persistencia.dao;

import java.util.Collection;

import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.modelo.dto.DocumentoNumDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.id.DocumentoNumID;
import ec.com.smx.corpv2.etiquetado.modelo.dto.vista.VistaDocumentoConfiguracionDTO;

/**
 * Acceso a datos de configuraciones y contadores de secuenciales.
 * @Package  ec.com.smx.corpv2.etiquetado.persistencia.dao
 * @File IDocumentoGeneracionDAO.java
 */
public interface IDocumentoGeneracionDAO {

	/**
	 * Takes arrays of work areas and counter keys, so callers pass all the values to match in one
	 * call.
	 */
	Collection<DocumentoNumDTO> obtenerDocumentoNumPorAreaTrabajoCol(Integer codigoCompania, Integer[] areaTrabajo, Integer[] secdocnun)
			throws EtiquetadoException;

	Collection<Integer> obtenerConfiguracionNumeroSecuencialCol(Integer codigoCompania, Integer secuancialDocumentoConfiguracion)
			throws EtiquetadoException;

	/**
	 * Overload distinguished by its Long parameters and Boolean flag; it returns view rows and
	 * declares no checked exception.
	 */
	Collection<VistaDocumentoConfiguracionDTO> obtenerConfiguracionNumeroSecuencialCol(Integer codigoCompania, Long codigoDocumentoOrEtiqueta,
			Long codigoTransaccionOrProceso, Boolean esEtiquetaProceso);

	DocumentoNumDTO obtenerDocumentoNumero(DocumentoNumID documentoNumID) throws EtiquetadoException;

	void actualizarDocumentoNumeroDTO(DocumentoNumDTO documentoNumDTO) throws EtiquetadoException;

	/**
	 * Receives the user name, which implementations use when recording the new counter row.
	 */
	DocumentoNumDTO crearDocumentoNumAreaTrabajo(Integer codigoCompania, Integer secuencialDocumentoConfiguracion, Integer[] areasTrabajoList,
			String usuario) throws EtiquetadoException;

	Integer obtnerNumeroImpresionesProDoc(Integer codigoCompania, Integer codigoDocumento, Long codigoProceso) throws EtiquetadoException;
}

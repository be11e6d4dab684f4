/*
 * Data-access contract for document types and their print configurations: create, search and
 * update. Every method declares EtiquetadoException except crearConfiguracionImpresion.
 */
package ec.com.smx.corpv2.etiquetado.persistencia.dao;

import java.util.Collection;

import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.modelo.dto.PrintConfigurationDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TipoDocumentoDTO;

/**
 * Acceso a datos de tipos de documento y sus plantillas de impresion.
 * @Package  ec.com.smx.corpv2.etiquetado.persistencia.dao
 * @File ITipoDocumentoDAO.java
 */
public interface ITipoDocumentoDAO {

	void crearArchivo(TipoDocumentoDTO documentoDTO) throws EtiquetadoException;

	/**
	 * Declares no checked exception, unlike its update counterpart, so callers get no
	 * EtiquetadoException from it.
	 */
	void crearConfiguracionImpresion(PrintConfigurationDTO confImpresion);

	/**
	 * Takes a TipoDocumentoDTO as the search example rather than separate filter parameters.
	 */
	Collection<TipoDocumentoDTO> findArchivos(TipoDocumentoDTO tipoDocumentoDTO) throws EtiquetadoException;

	void actualizarArchivos(TipoDocumentoDTO documentoDTO) throws EtiquetadoException;

	void actualizarConfiguracionImpresion(PrintConfigurationDTO printConfigurationDTO) throws EtiquetadoException;
}

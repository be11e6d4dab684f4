/*
 * Declares storage and lookup for document types, each tied to a print configuration, and for page
 * formats. The trans-prefixed methods write; the find methods take a DTO whose filled fields serve
 * as search criteria.
 */
package ec.com.smx.corpv2.etiquetado.servicio.adminArchivos;

import java.util.Collection;

import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.modelo.dto.PageDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TipoDocumentoDTO;

/**
 * Servicio de tipos de documento, sus plantillas de impresion y formatos de pagina.
 * @Package  ec.com.smx.corpv2.etiquetado.servicio.adminArchivos
 * @File IAdminArchivosServicio.java
 */
public interface IAdminArchivosServicio {

	void transCrearArchivo(TipoDocumentoDTO tipoDocumentoDTO) throws EtiquetadoException;

	TipoDocumentoDTO findArchivo(TipoDocumentoDTO tipoDocumentoDTO) throws EtiquetadoException;

	/**
	 * In the tests this also saves the attached print configuration and writes its generated id
	 * back into the document passed in.
	 */
	void transCrearTipoDocumento(TipoDocumentoDTO tipoDocumentoDTO) throws EtiquetadoException;

	Collection<TipoDocumentoDTO> findArchivos(TipoDocumentoDTO tipoDocumentoDTO) throws EtiquetadoException;

	void transActualizarTipoDocumento(TipoDocumentoDTO tipoDocumentoDTO) throws EtiquetadoException;

	Collection<PageDTO> findPages(PageDTO pageDTO) throws EtiquetadoException;
}

/*
 * Declares operations over document types (TipoDocumentoDTO) and page formats (PageDTO). Every
 * method takes a single DTO as its input and declares the unchecked EtiquetadoException, so
 * callers are not forced to catch it.
 */
package ec.com.smx.corpv2.etiquetado.gestor.adminArchivos;

import java.util.Collection;

import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.modelo.dto.PageDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TipoDocumentoDTO;

/**
 * Gestor de tipos de documento, sus plantillas de impresion y formatos de pagina.
 * @Package  ec.com.smx.corpv2.etiquetado.gestor.adminArchivos
 * @File IAdminArchivosGestor.java
 */
public interface IAdminArchivosGestor {

	/**
	 * Returns nothing, so a caller that needs the stored record reads it back afterwards, for
	 * example through findArchivo.
	 */
	void crearArchivo(TipoDocumentoDTO documentoDTO) throws EtiquetadoException;

	TipoDocumentoDTO findArchivo(TipoDocumentoDTO documentoDTO) throws EtiquetadoException;

	void crearTipoDocumento(TipoDocumentoDTO documentoDTO) throws EtiquetadoException;

	/**
	 * Takes the same DTO type as findArchivo but returns a collection, so several matching records
	 * can come back from one call.
	 */
	Collection<TipoDocumentoDTO> findArchivos(TipoDocumentoDTO documentoDTO) throws EtiquetadoException;

	void actualizarTipoDocumento(TipoDocumentoDTO documentoDTO) throws EtiquetadoException;

	/**
	 * The only member here that works on PageDTO rather than TipoDocumentoDTO; it returns a
	 * collection of page formats.
	 */
	Collection<PageDTO> findPages(PageDTO pageDTO) throws EtiquetadoException;
}

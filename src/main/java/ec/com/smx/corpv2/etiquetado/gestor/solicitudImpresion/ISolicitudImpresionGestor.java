/*
 * Declares print-request operations on PrintRequestDTO: a look-up by PrintRequestID, a paged
 * search and an insert. Each method declares the unchecked EtiquetadoException.
 */
package ec.com.smx.corpv2.etiquetado.gestor.solicitudImpresion;

import ec.com.kruger.utilitario.dao.commons.dto.SearchResultDTO;
import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.modelo.dto.PrintRequestDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.id.PrintRequestID;

/**
 * Gestor de solicitudes de impresion.
 * @Package  ec.com.smx.corpv2.etiquetado.gestor.solicitudImpresion
 * @File ISolicitudImpresionGestor.java
 */
public interface ISolicitudImpresionGestor {

	/**
	 * Looks up one request by its full PrintRequestID.
	 */
	PrintRequestDTO buscarSolicitudImpresionUnico(PrintRequestID printRequestID) throws EtiquetadoException;

	/**
	 * Takes a PrintRequestDTO used as a template (plantilla) and returns the matches wrapped in a
	 * paged SearchResultDTO.
	 */
	SearchResultDTO<PrintRequestDTO> buscarSolicitudesImpresionPaginado(PrintRequestDTO solicitudImpresionPlantilla) throws EtiquetadoException;

	/**
	 * Returns nothing, so any identifiers assigned during the insert must be read from the DTO or
	 * queried again.
	 */
	void transInsertarSolicitud(PrintRequestDTO printRequestDTOPlantilla) throws EtiquetadoException;
}

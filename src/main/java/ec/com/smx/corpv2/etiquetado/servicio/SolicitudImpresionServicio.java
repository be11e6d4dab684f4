/*
 * Reads and stores print requests by forwarding to solicitudImpresionGestor, which
 * setSolicitudImpresionGestor must supply before any call. It offers a lookup by PrintRequestID,
 * an insert, and a search that uses a PrintRequestDTO as a template and returns a paged
 * SearchResultDTO.
 */
package ec.com.smx.corpv2.etiquetado.servicio;

import ec.com.kruger.utilitario.dao.commons.dto.SearchResultDTO;
import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.gestor.solicitudImpresion.ISolicitudImpresionGestor;
import ec.com.smx.corpv2.etiquetado.modelo.dto.PrintRequestDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.id.PrintRequestID;

public class SolicitudImpresionServicio implements ISolicitudImpresionServicio {
	
	ISolicitudImpresionGestor solicitudImpresionGestor;

	@Override
	public PrintRequestDTO buscarSolicitudImpresionUnico(
			PrintRequestID printRequestID) throws EtiquetadoException {
		return solicitudImpresionGestor.buscarSolicitudImpresionUnico(printRequestID);
		
	}

	@Override
	public void transInsertarSolicitud(PrintRequestDTO printRequestDTOPlantilla)
			throws EtiquetadoException {
		solicitudImpresionGestor.transInsertarSolicitud(printRequestDTOPlantilla);
		
	}

	/**
	 * The gestor does both the paging and the matching of template fields; this method only
	 * returns its SearchResultDTO.
	 */
	@Override
	public SearchResultDTO<PrintRequestDTO> buscarSolicitudesImpresionPaginado(
			PrintRequestDTO solicitudImpresionPlantilla)
			throws EtiquetadoException {		
		return solicitudImpresionGestor.buscarSolicitudesImpresionPaginado(solicitudImpresionPlantilla);	
		
	}

	public ISolicitudImpresionGestor getSolicitudImpresionGestor() {
		return solicitudImpresionGestor;
	}

	public void setSolicitudImpresionGestor(
			ISolicitudImpresionGestor solicitudImpresionGestor) {
		this.solicitudImpresionGestor = solicitudImpresionGestor;
	}

	

}

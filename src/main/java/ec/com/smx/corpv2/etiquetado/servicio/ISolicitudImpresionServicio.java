package ec.com.smx.corpv2.etiquetado.servicio;

import ec.com.kruger.utilitario.dao.commons.dto.SearchResultDTO;
import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.modelo.dto.PrintRequestDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.id.PrintRequestID;

/**
 * Servicio de solicitudes de impresion.
 * @Package  ec.com.smx.corpv2.etiquetado.servicio
 * @File ISolicitudImpresionServicio.java
 */
public interface ISolicitudImpresionServicio {

	/** @return la solicitud activa con su estado y sus detalles activos, o null si no existe. */
	PrintRequestDTO buscarSolicitudImpresionUnico(PrintRequestID printRequestID) throws EtiquetadoException;

	/** Registra la solicitud y sus detalles. */
	void transInsertarSolicitud(PrintRequestDTO printRequestDTOPlantilla) throws EtiquetadoException;

	/** @return la pagina pedida de las solicitudes activas que cumplen la plantilla, con el total de resultados. */
	SearchResultDTO<PrintRequestDTO> buscarSolicitudesImpresionPaginado(PrintRequestDTO solicitudImpresionPlantilla) throws EtiquetadoException;
}

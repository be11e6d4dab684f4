/*
 * Looks up and stores print requests. A single request is found by id through DataGestor with a
 * template that matches only active requests and active details. The paged search runs two queries
 * through SolicitudImpresionDAO: first it collects the codes of one page of matching requests,
 * then it loads those requests by code, with the total count taken from the first query. Inserts
 * go straight to the DAO.
 */
package ec.com.smx.corpv2.etiquetado.gestor.solicitudImpresion;

import ec.com.kruger.utilitario.dao.commons.dto.SearchResultDTO;
import ec.com.kruger.utilitario.dao.commons.enumeration.ComparatorTypeEnum;
import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.kruger.utilitario.dao.commons.hibernate.CriteriaSearchParameter;
import ec.com.smx.corpv2.etiquetado.commons.EtiquetadoLogger;
import ec.com.smx.corpv2.etiquetado.commons.constantes.EtiquetadoConstantes;
import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.modelo.dto.PrintRequestDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.PrintRequestDetailDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.id.PrintRequestID;
import ec.com.smx.corpv2.etiquetado.persistencia.dao.SolicitudImpresionDAO;
import ec.com.smx.framework.util.dto.CatalogValueDto;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.Transformer;

public class SolicitudImpresionGestor implements ISolicitudImpresionGestor,
		EtiquetadoLogger {

	private DataGestor dataGestor;
	private SolicitudImpresionDAO solicitudImpresionDAO;
	
	public DataGestor getDataGestor() {
		return dataGestor;
	}

	public void setDataGestor(DataGestor dataGestor) {
		this.dataGestor = dataGestor;
	}

	@Override
	public PrintRequestDTO buscarSolicitudImpresionUnico(PrintRequestID printRequestID)
			throws EtiquetadoException {
		// Stays null when findUnique finds nothing; that null is returned as is, while any thrown
		// failure is wrapped in EtiquetadoException.
		PrintRequestDTO resultado = null;
		try {
			PrintRequestDTO printRequestDTOPlantilla = new PrintRequestDTO();
			printRequestDTOPlantilla.setId(printRequestID);
			printRequestDTOPlantilla.setPrintRequestStatus(new CatalogValueDto());
			printRequestDTOPlantilla.setStatus(EtiquetadoConstantes.getInstancia().ESTADO_ACTIVO_NUMERICO);
			
			printRequestDTOPlantilla.setPrintRequestDetailCol(new ArrayList<PrintRequestDetailDTO>());
			
			// The detail template is added to the request's detail collection so the lookup also
			// covers details, and its join criterion keeps only details whose status equals the
			// active value.
			PrintRequestDetailDTO printRequestDetailDTOPlantilla = new PrintRequestDetailDTO();
			ComparatorTypeEnum comparador = ComparatorTypeEnum.EQUAL_COMPARATOR;
			String[] valores = { EtiquetadoConstantes.getInstancia().ESTADO_ACTIVO_NUMERICO };
			printRequestDetailDTOPlantilla.addJoinCriteriaSearchParameter(new CriteriaSearchParameter("status", comparador, valores));
			
			printRequestDTOPlantilla.getPrintRequestDetailCol().add(printRequestDetailDTOPlantilla);
			
			resultado = (PrintRequestDTO) dataGestor.findUnique(printRequestDTOPlantilla);
			
		} catch (Exception e) {
			throw new EtiquetadoException(e);
		}
		return resultado;
	}

	@Override
	public SearchResultDTO<PrintRequestDTO> buscarSolicitudesImpresionPaginado(
			PrintRequestDTO solicitudImpresionPlantilla)
			throws EtiquetadoException {
		
		// A null template or one without a company id is rejected before any query, since the
		// company id also scopes the second query.
		if (solicitudImpresionPlantilla == null) {
			throw new EtiquetadoException("El parametro solicitudImpresionPlantilla en el metodo buscarSolicitudesImpresionPaginado es nulo");
		}
		
		if (solicitudImpresionPlantilla.getId().getCompanyId() == null) {
			throw new EtiquetadoException("El parametro codigoCompania del DTO PrintRequestDTO no debe ser nulo");
		}

		SearchResultDTO<PrintRequestDTO> printRequestResult = null;
		
		// Paging is switched on in the caller's own template, so the flag stays set on that object
		// after the call; MAXIMO_NUMERO_BUSQUEDA goes to the DAO as the second argument.
		solicitudImpresionPlantilla.setIsPaginable(Boolean.TRUE);
		SearchResultDTO<PrintRequestDTO> resultDTO = 
				this.solicitudImpresionDAO.getPrintRequestBySearchGroup(solicitudImpresionPlantilla, EtiquetadoConstantes.getInstancia().MAXIMO_NUMERO_BUSQUEDA);
				
		Collection<String> printRequestCodeCol = getPrintRequestCodes(resultDTO.getResults());

		if (CollectionUtils.isNotEmpty(printRequestCodeCol)) {
			
			printRequestResult = 
					this.solicitudImpresionDAO.getPrintRequestByPrintCodeCol(printRequestCodeCol, solicitudImpresionPlantilla.getId().getCompanyId());
			// The second query only loads the requests of the current page, so the total count for
			// the pager comes from the first query.
			printRequestResult.setCountResults(resultDTO.getCountResults());
			
		} else {
			LOG.info("No se encontro ningun registro en la cosulta realizada del metodo buscarSolicitudesImpresionPaginado");
		}
		
		// Null, not an empty result, when the first query yields no codes; callers must check for
		// null.
		return printRequestResult;
	}

	/**
	 * Maps each request to its print request code in the same order, keeping duplicates.
	 */
	private Collection<String> getPrintRequestCodes(Collection<PrintRequestDTO> printRequestCol) {

		return CollectionUtils.collect(printRequestCol, new Transformer() {
			public Object transform(Object printRequestObj) {
				PrintRequestDTO printDto = (PrintRequestDTO) printRequestObj;
				return printDto.getId().getPrintRequestCode();
			} 
		}); 
	}

	
	@Override
	public void transInsertarSolicitud(PrintRequestDTO printRequestDTOPlantilla) throws EtiquetadoException {
		// Delegates unchanged to the DAO; no validation happens here.
		solicitudImpresionDAO.insertarSolicitud(printRequestDTOPlantilla);
	}

	public SolicitudImpresionDAO getSolicitudImpresionDAO() {
		return solicitudImpresionDAO;
	}

	public void setSolicitudImpresionDAO(SolicitudImpresionDAO solicitudImpresionDAO) {
		this.solicitudImpresionDAO = solicitudImpresionDAO;
	}

}

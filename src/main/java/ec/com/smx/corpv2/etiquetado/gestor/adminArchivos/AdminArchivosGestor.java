/*
 * Manages document types and their print configurations by delegating reads and writes to
 * ITipoDocumentoDAO and page lookups to IPageDAO. Creating a document type first draws a fresh id
 * from a database sequence, stamps it on both the document and its optional print configuration,
 * and writes the configuration before the document. Updates follow the same
 * configuration-then-document order.
 */
package ec.com.smx.corpv2.etiquetado.gestor.adminArchivos;

import ec.com.kruger.utilitario.dao.commons.hibernate.sequence.ISequenceDataBase;
import ec.com.kruger.utilitario.dao.commons.hibernate.sequence.SequenceValueAddition;
import ec.com.smx.corpv2.etiquetado.commons.constantes.EtiquetadoConstantes;
import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.modelo.dto.PageDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TipoDocumentoDTO;
import ec.com.smx.corpv2.etiquetado.persistencia.dao.IPageDAO;
import ec.com.smx.corpv2.etiquetado.persistencia.dao.ITipoDocumentoDAO;

import java.util.Collection;

import org.apache.commons.collections.CollectionUtils;

import org.springframework.beans.factory.annotation.Autowired;

public class AdminArchivosGestor implements IAdminArchivosGestor {
	
	/**
	 * DAO Etiquetado
	 */
	private ITipoDocumentoDAO tipoDocumentoDAO;
	
	/**
	 * Injected by annotation, while the two DAOs arrive only through their setters; the setter
	 * below can also replace it.
	 */
	@Autowired
	private ISequenceDataBase sequenceGenerator;
	
	private IPageDAO pageDAO;
    
	
	@Override
	public void crearArchivo(TipoDocumentoDTO documentoDTO)
			throws EtiquetadoException {
		tipoDocumentoDAO.crearArchivo(documentoDTO);
	}

	@Override
	public TipoDocumentoDTO findArchivo(TipoDocumentoDTO documentoDTO)
			throws EtiquetadoException {
		Collection<TipoDocumentoDTO> documentos = findArchivos(documentoDTO);
		// Returns the first match in the DAO's iteration order, or null when the search yields
		// null or nothing.
		return CollectionUtils.isEmpty(documentos) ? null : documentos.iterator().next();
	}

	@Override
	public void crearTipoDocumento(TipoDocumentoDTO documentoDTO)
			throws EtiquetadoException {
		// Crear archivo
		Integer codigoPrintConfiguration;
		
		SequenceValueAddition addition = null;
		
		// The sequence value is drawn before the null check, so a number is consumed even when
		// documentoDTO is null and nothing is saved; null goes in as the addition argument.
		codigoPrintConfiguration = (Integer) this.sequenceGenerator.getNextSequenceValue(EtiquetadoConstantes.getInstancia().ETIQUETADO_NOMBRE_ESQUEMA, "KSGENSECPRINTCONFIGURATION", Integer.class, addition);
		
		
		if(documentoDTO!=null) {
			//Se asigna el id de la secuencia del print configuration
			documentoDTO.setDocPrintConfid(Integer.toString(codigoPrintConfiguration));
			if(documentoDTO.getPrintConfigurationDTO() !=null) {
				// The configuration key and the document's docPrintConfid get the same string form
				// of the sequence number, so 42 becomes "42" on both records.
				documentoDTO.getPrintConfigurationDTO().getId().setPrintCondfigId(Integer.toString(codigoPrintConfiguration));
				tipoDocumentoDAO.crearConfiguracionImpresion(documentoDTO.getPrintConfigurationDTO());
			}
			//Se asigna el id de la secuencia del print configuration
			documentoDTO.setDocPrintConfid(Integer.toString(codigoPrintConfiguration));
			tipoDocumentoDAO.crearArchivo(documentoDTO);
		}
	}

	@Override
	public Collection<TipoDocumentoDTO> findArchivos(TipoDocumentoDTO documentoDTO)
			throws EtiquetadoException {
		return tipoDocumentoDAO.findArchivos(documentoDTO);
	}

	@Override
	public void actualizarTipoDocumento(TipoDocumentoDTO documentoDTO)
			throws EtiquetadoException {
		// A null document is ignored; the configuration is updated only when present, and always
		// before the document.
		if(documentoDTO!=null){
			if(documentoDTO.getPrintConfigurationDTO() !=null) {
				tipoDocumentoDAO.actualizarConfiguracionImpresion(documentoDTO.getPrintConfigurationDTO());
			}
			tipoDocumentoDAO.actualizarArchivos(documentoDTO);
		}
		
	}

	@Override
	public Collection<PageDTO> findPages(PageDTO pageDTO)
			throws EtiquetadoException {
		return pageDAO.findPages(pageDTO);
	}
	
	public void setTipoDocumentoDAO(ITipoDocumentoDAO tipoDocumentoDAO) {
		this.tipoDocumentoDAO = tipoDocumentoDAO;
	}

	public void setSequenceGenerator(ISequenceDataBase sequenceGenerator) {
		this.sequenceGenerator = sequenceGenerator;
	}

	public IPageDAO getPageDAO() {
		return pageDAO;
	}

	public void setPageDAO(IPageDAO pageDAO) {
		this.pageDAO = pageDAO;
	}
};

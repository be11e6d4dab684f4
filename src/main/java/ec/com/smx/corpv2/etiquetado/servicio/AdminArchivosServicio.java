/*
 * Exposes document-type and page operations by forwarding every call, unchanged, to the
 * IAdminArchivosGestor held in archivosGestor. No method adds validation or exception handling of
 * its own, so results and EtiquetadoException failures come straight from the gestor.
 * setArchivosGestor must run before any other method; otherwise each call fails with a
 * NullPointerException on the null field.
 */
package ec.com.smx.corpv2.etiquetado.servicio;

import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.gestor.adminArchivos.IAdminArchivosGestor;
import ec.com.smx.corpv2.etiquetado.modelo.dto.PageDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TipoDocumentoDTO;
import ec.com.smx.corpv2.etiquetado.servicio.adminArchivos.IAdminArchivosServicio;

import java.util.Collection;

public class AdminArchivosServicio implements IAdminArchivosServicio{
	
	private IAdminArchivosGestor archivosGestor;

	/**
	 * This method and transCrearTipoDocumento take the same TipoDocumentoDTO type but reach
	 * different gestor methods: crearArchivo here and crearTipoDocumento there.
	 */
	public void transCrearArchivo(TipoDocumentoDTO tipoDocumentoDTO)throws EtiquetadoException {
		this.archivosGestor.crearArchivo(tipoDocumentoDTO);
	}

	public TipoDocumentoDTO findArchivo(TipoDocumentoDTO tipoDocumentoDTO)throws EtiquetadoException {
		return this.archivosGestor.findArchivo(tipoDocumentoDTO);
	}

	public void transCrearTipoDocumento(TipoDocumentoDTO tipoDocumentoDTO)
			throws EtiquetadoException {
		this.archivosGestor.crearTipoDocumento(tipoDocumentoDTO);
	}

	public Collection<TipoDocumentoDTO> findArchivos(TipoDocumentoDTO tipoDocumentoDTO)throws EtiquetadoException {
		return this.archivosGestor.findArchivos(tipoDocumentoDTO);
	}

	public void transActualizarTipoDocumento(TipoDocumentoDTO tipoDocumentoDTO) throws EtiquetadoException {
		this.archivosGestor.actualizarTipoDocumento(tipoDocumentoDTO);
	}
	
	@Override
	public Collection<PageDTO> findPages(PageDTO pageDTO)throws EtiquetadoException {
		return this.archivosGestor.findPages(pageDTO);
	}

	/**
	 * @return the archivosGestor
	 */
	public IAdminArchivosGestor getArchivosGestor() {
		return archivosGestor;
	}

	/**
	 * @param archivosGestor the archivosGestor to set
	 */
	public void setArchivosGestor(IAdminArchivosGestor archivosGestor) {
		this.archivosGestor = archivosGestor;
	}
}

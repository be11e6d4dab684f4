/*
 * Groups one process (code, company, names) with its tags, for the format-configuration screens.
 * It is a plain mutable bean with no validation, and any field may be null until set.
 */
package ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.etiqueta;

import java.util.Collection;

import ec.com.smx.corpv2.etiquetado.modelo.dto.TagDTO;

/**
 * Proceso con sus etiquetas y los formatos de cada etiqueta (configuracion de formatos).
 * @Package  ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.etiqueta
 * @File ConfiguracionEtiquetasVO.java
 */
public class ConfiguracionEtiquetasVO {

	/**
	 * The process code is a Long while the company code is an Integer, matching the types used by
	 * the DAO signatures.
	 */
	private Long codigoProceso;

	private Integer codigoCompania;

	private String nombreProceso;

	private String descripcionProceso;

	private String nombreCorto;

	/** Etiquetas del proceso, cada una con sus formatos en tagFormatCol. */
	private Collection<TagDTO> lstTag;

	public Long getCodigoProceso() {
		return codigoProceso;
	}

	public void setCodigoProceso(Long codigoProceso) {
		this.codigoProceso = codigoProceso;
	}

	public Integer getCodigoCompania() {
		return codigoCompania;
	}

	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}

	public String getNombreProceso() {
		return nombreProceso;
	}

	public void setNombreProceso(String nombreProceso) {
		this.nombreProceso = nombreProceso;
	}

	public String getDescripcionProceso() {
		return descripcionProceso;
	}

	public void setDescripcionProceso(String descripcionProceso) {
		this.descripcionProceso = descripcionProceso;
	}

	public String getNombreCorto() {
		return nombreCorto;
	}

	public void setNombreCorto(String nombreCorto) {
		this.nombreCorto = nombreCorto;
	}

	/**
	 * Returns the stored collection itself, so adding or removing tags through it changes this
	 * object's list.
	 */
	public Collection<TagDTO> getLstTag() {
		return lstTag;
	}

	/**
	 * Stores the reference without copying; a later change to the caller's collection shows up
	 * here.
	 */
	public void setLstTag(Collection<TagDTO> lstTag) {
		this.lstTag = lstTag;
	}
}

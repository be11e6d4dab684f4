/*
 * Maps the KSGENTPROCESOTAG link between a process and a tag, with a state flag and read-only
 * references to both ends. Neither CODIGOPROCESO nor CODIGOETIQUETA has a plain field in this
 * class. Their stored values must therefore be written through another mapping, not through these
 * associations, which only read them back.
 */
package ec.com.smx.corpv2.etiquetado.modelo.dto;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import ec.com.smx.corpv2.etiquetado.modelo.dto.id.ProcesoTagID;

/**
 * Etiqueta de un proceso (KSGENTPROCESOTAG).
 * @Package  ec.com.smx.corpv2.etiquetado.modelo.dto
 * @File ProcesoTagDTO.java
 */
@Entity
@Table(name = "KSGENTPROCESOTAG")
public class ProcesoTagDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private ProcesoTagID id = new ProcesoTagID();

	@Column(name = "ESTADO")
	private String estado;

	/**
	 * Joins on CODIGOCOMPANIA and CODIGOPROCESO, whose column names are the same in both tables.
	 */
	@ManyToOne
	@JoinColumns({
		@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "CODIGOCOMPANIA", insertable = false, updatable = false),
		@JoinColumn(name = "CODIGOPROCESO", referencedColumnName = "CODIGOPROCESO", insertable = false, updatable = false)})
	private ProcesoDTO procesoDto;

	/**
	 * Here the local names differ from the target's: CODIGOCOMPANIA maps to COMPANYID and
	 * CODIGOETIQUETA to TAGCODE in KSGENTTAG. TagDTO.procesoTagCol is the inverse view of this
	 * field.
	 */
	@ManyToOne
	@JoinColumns({
		@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "COMPANYID", insertable = false, updatable = false),
		@JoinColumn(name = "CODIGOETIQUETA", referencedColumnName = "TAGCODE", insertable = false, updatable = false)})
	private TagDTO tagDto;

	public ProcesoTagID getId() {
		return id;
	}

	public void setId(ProcesoTagID id) {
		this.id = id;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public ProcesoDTO getProcesoDto() {
		return procesoDto;
	}

	public void setProcesoDto(ProcesoDTO procesoDto) {
		this.procesoDto = procesoDto;
	}

	public TagDTO getTagDto() {
		return tagDto;
	}

	public void setTagDto(TagDTO tagDto) {
		this.tagDto = tagDto;
	}
}

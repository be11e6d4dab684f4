/*
 * Maps a row of KSGENTTAGRELATION that pairs a tag with a sub-tag under one company. Both codes
 * belong to the embedded key, and only the first is joined to a TagDTO.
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

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.id.TagRelationID;

/**
 * Etiqueta hija de otra etiqueta (KSGENTTAGRELATION).
 * @Package  ec.com.smx.corpv2.etiquetado.modelo.dto
 * @File TagRelationDTO.java
 */
@Entity
@Table(name = "KSGENTTAGRELATION")
public class TagRelationDTO extends SearchDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private TagRelationID id = new TagRelationID();

	@Column(name = "STATUS")
	private String status;

	/**
	 * Read-only join on COMPANYID and TAGCODE from the key, so it resolves the tag named by
	 * id.tagCode. The sub-tag code has no join here.
	 */
	@ManyToOne
	@JoinColumns({
		@JoinColumn(name = "COMPANYID", referencedColumnName = "COMPANYID", insertable = false, updatable = false),
		@JoinColumn(name = "TAGCODE", referencedColumnName = "TAGCODE", insertable = false, updatable = false)})
	private TagDTO tagDTO;

	public TagRelationID getId() {
		return id;
	}

	public void setId(TagRelationID id) {
		this.id = id;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public TagDTO getTagDTO() {
		return tagDTO;
	}

	public void setTagDTO(TagDTO tagDTO) {
		this.tagDTO = tagDTO;
	}

	/**
	 * Delegates to the embedded key, so it needs id to be non-null. It returns null while the
	 * key's sub-code is unset.
	 */
	public Long getTagSubCode() {
		return id.getTagSubCode();
	}
}

/*
 * Maps a row of KSGENTTAGFORMATRELDET that ties one tag to a format relation. The whole key
 * (company, relation code and tag code) lives in the embedded id. The many-to-one back to
 * TagFormatRelationDTO reads those key columns without writing them.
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
import ec.com.smx.corpv2.etiquetado.modelo.dto.id.TagFormatRelationDetailID;

/**
 * Etiqueta de una relacion entre formatos (KSGENTTAGFORMATRELDET).
 * @Package  ec.com.smx.corpv2.etiquetado.modelo.dto
 * @File TagFormatRelationDetailDTO.java
 */
@Entity
@Table(name = "KSGENTTAGFORMATRELDET")
public class TagFormatRelationDetailDTO extends SearchDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private TagFormatRelationDetailID id = new TagFormatRelationDetailID();

	@Column(name = "STATUS")
	private String status;

	/**
	 * Not insertable or updatable, so pointing this at another relation does not move the row. The
	 * link is stored only through the id's companyId and tagFormatRelCode.
	 */
	@ManyToOne
	@JoinColumns({
		@JoinColumn(name = "COMPANYID", referencedColumnName = "COMPANYID", insertable = false, updatable = false),
		@JoinColumn(name = "TAGFORMATRELCODE", referencedColumnName = "TAGFORMATRELCODE", insertable = false, updatable = false)})
	private TagFormatRelationDTO tagFormatRelationDTO;

	public TagFormatRelationDetailID getId() {
		return id;
	}

	public void setId(TagFormatRelationDetailID id) {
		this.id = id;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public TagFormatRelationDTO getTagFormatRelationDTO() {
		return tagFormatRelationDTO;
	}

	public void setTagFormatRelationDTO(TagFormatRelationDTO tagFormatRelationDTO) {
		this.tagFormatRelationDTO = tagFormatRelationDTO;
	}

	/**
	 * Writes straight into the embedded key. It needs id to be non-null, which holds from
	 * construction unless setId(null) was called.
	 */
	public void setTagCode(Long tagCode) {
		id.setTagCode(tagCode);
	}
}

/*
 * Maps one row of KSGENTTAGFORMATREL, which links a parent tag format to a child tag format and
 * stores the child's position and a status. The two format codes are plain Long columns. The same
 * columns also feed two read-only many-to-one joins to TagFormatDTO, so callers change the link by
 * setting the codes and navigate it through the joined objects. Detail rows point back here
 * through an inverse collection.
 */
package ec.com.smx.corpv2.etiquetado.modelo.dto;

import java.io.Serializable;
import java.util.Collection;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.id.TagFormatRelationID;

/**
 * Relacion de un formato padre con un formato hijo (KSGENTTAGFORMATREL).
 * @Package  ec.com.smx.corpv2.etiquetado.modelo.dto
 * @File TagFormatRelationDTO.java
 */
@Entity
@Table(name = "KSGENTTAGFORMATREL")
public class TagFormatRelationDTO extends SearchDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Created with the object so callers can fill companyId and tagFormatRelCode through getId()
	 * without building a key first.
	 */
	@EmbeddedId
	private TagFormatRelationID id = new TagFormatRelationID();

	/**
	 * Writable copy of the parent format code. The tagFormatDTO join reads this same column.
	 */
	@Column(name = "TAGCODEFORMAT")
	private Long tagCodeFormat;

	@Column(name = "TAGSUBCODEFORMAT")
	private Long tagSubCodeFormat;

	@Column(name = "POSITIONTAG")
	private String position;

	@Column(name = "STATUS")
	private String status;

	/**
	 * Both join columns are also mapped elsewhere: COMPANYID in the id and TAGCODEFORMAT above.
	 * Only one mapping may write a column, so this one is read-only and setting it does not change
	 * the stored codes.
	 */
	@ManyToOne
	@JoinColumns({
		@JoinColumn(name = "COMPANYID", referencedColumnName = "COMPANYID", insertable = false, updatable = false),
		@JoinColumn(name = "TAGCODEFORMAT", referencedColumnName = "TAGCODEFORMAT", insertable = false, updatable = false)})
	private TagFormatDTO tagFormatDTO;

	/**
	 * TAGSUBCODEFORMAT is matched against the target's TAGCODEFORMAT, so the child is another
	 * TagFormatDTO row of the same company.
	 */
	@ManyToOne
	@JoinColumns({
		@JoinColumn(name = "COMPANYID", referencedColumnName = "COMPANYID", insertable = false, updatable = false),
		@JoinColumn(name = "TAGSUBCODEFORMAT", referencedColumnName = "TAGCODEFORMAT", insertable = false, updatable = false)})
	private TagFormatDTO subtagFormatDTO;

	/**
	 * Inverse side, owned by TagFormatRelationDetailDTO.tagFormatRelationDTO. Adding to this
	 * collection saves nothing; a detail is linked through its own key's companyId and
	 * tagFormatRelCode.
	 */
	@OneToMany(mappedBy = "tagFormatRelationDTO")
	private Collection<TagFormatRelationDetailDTO> formatRelationDetailCol;

	public TagFormatRelationID getId() {
		return id;
	}

	public void setId(TagFormatRelationID id) {
		this.id = id;
	}

	public Long getTagCodeFormat() {
		return tagCodeFormat;
	}

	public void setTagCodeFormat(Long tagCodeFormat) {
		this.tagCodeFormat = tagCodeFormat;
	}

	public Long getTagSubCodeFormat() {
		return tagSubCodeFormat;
	}

	public void setTagSubCodeFormat(Long tagSubCodeFormat) {
		this.tagSubCodeFormat = tagSubCodeFormat;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public TagFormatDTO getTagFormatDTO() {
		return tagFormatDTO;
	}

	public void setTagFormatDTO(TagFormatDTO tagFormatDTO) {
		this.tagFormatDTO = tagFormatDTO;
	}

	public TagFormatDTO getSubtagFormatDTO() {
		return subtagFormatDTO;
	}

	public void setSubtagFormatDTO(TagFormatDTO subtagFormatDTO) {
		this.subtagFormatDTO = subtagFormatDTO;
	}

	public Collection<TagFormatRelationDetailDTO> getFormatRelationDetailCol() {
		return formatRelationDetailCol;
	}

	public void setFormatRelationDetailCol(Collection<TagFormatRelationDetailDTO> formatRelationDetailCol) {
		this.formatRelationDetailCol = formatRelationDetailCol;
	}
}

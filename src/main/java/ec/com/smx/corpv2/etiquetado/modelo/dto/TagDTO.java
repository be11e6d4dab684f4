/*
 * Maps a tag from KSGENTTAG with its name, description, reference code, a group kept as a catalog
 * type and value pair, and a status. Processes, formats and relations each point at it through a
 * many-to-one, and this class exposes three inverse collections over them. Changes to those
 * collections are not written; the child side must be set instead.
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

import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.id.TagID;
import ec.com.smx.framework.util.dto.CatalogValueDto;

/**
 * Etiqueta (KSGENTTAG).
 * @Package  ec.com.smx.corpv2.etiquetado.modelo.dto
 * @File TagDTO.java
 */
@Entity
@Table(name = "KSGENTTAG")
public class TagDTO extends SearchDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private TagID id = new TagID();

	@Column(name = "NAME")
	private String name;

	@Column(name = "DESCRIPTION")
	private String description;

	@Column(name = "REFERENCECODE")
	private String referenceCode;

	/**
	 * Group type and value form the catalog key read by groupTag. Edit these two fields to change
	 * the group, since the join columns are read-only.
	 */
	@Column(name = "GROUPTAGTYPE")
	private Integer groupTagType;

	@Column(name = "GROUPTAGVALUE")
	private String groupTagValue;

	@Column(name = "STATUS")
	private String status;

	/**
	 * Hibernate leaves this null when no catalog row matches the pair, rather than failing the
	 * load.
	 */
	@ManyToOne
	@NotFound(action = NotFoundAction.IGNORE)
	@JoinColumns({
		@JoinColumn(name = "GROUPTAGTYPE", referencedColumnName = "CATALOGTYPEID", insertable = false, updatable = false),
		@JoinColumn(name = "GROUPTAGVALUE", referencedColumnName = "CATALOGVALUEID", insertable = false, updatable = false)})
	private CatalogValueDto groupTag;

	/**
	 * The mappedBy names must equal the field names in the child classes: tagDto for ProcesoTagDTO
	 * and tagDTO for TagFormatDTO. As one-to-many mappings these collections load lazily by JPA
	 * default, so reading them outside an open session may fail.
	 */
	@OneToMany(mappedBy = "tagDto")
	private Collection<ProcesoTagDTO> procesoTagCol;

	@OneToMany(mappedBy = "tagDTO")
	private Collection<TagFormatDTO> tagFormatCol;

	/**
	 * Inverse of the tagDTO field in TagRelationDTO. It is null on a new instance until set or
	 * loaded.
	 */
	@OneToMany(mappedBy = "tagDTO")
	private Collection<TagRelationDTO> tagRelacionCol;

	public TagID getId() {
		return id;
	}

	public void setId(TagID id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getReferenceCode() {
		return referenceCode;
	}

	public void setReferenceCode(String referenceCode) {
		this.referenceCode = referenceCode;
	}

	public Integer getGroupTagType() {
		return groupTagType;
	}

	public void setGroupTagType(Integer groupTagType) {
		this.groupTagType = groupTagType;
	}

	public String getGroupTagValue() {
		return groupTagValue;
	}

	public void setGroupTagValue(String groupTagValue) {
		this.groupTagValue = groupTagValue;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public CatalogValueDto getGroupTag() {
		return groupTag;
	}

	public void setGroupTag(CatalogValueDto groupTag) {
		this.groupTag = groupTag;
	}

	public Collection<ProcesoTagDTO> getProcesoTagCol() {
		return procesoTagCol;
	}

	public void setProcesoTagCol(Collection<ProcesoTagDTO> procesoTagCol) {
		this.procesoTagCol = procesoTagCol;
	}

	public Collection<TagFormatDTO> getTagFormatCol() {
		return tagFormatCol;
	}

	public void setTagFormatCol(Collection<TagFormatDTO> tagFormatCol) {
		this.tagFormatCol = tagFormatCol;
	}

	public Collection<TagRelationDTO> getTagRelacionCol() {
		return tagRelacionCol;
	}

	public void setTagRelacionCol(Collection<TagRelationDTO> tagRelacionCol) {
		this.tagRelacionCol = tagRelacionCol;
	}
}

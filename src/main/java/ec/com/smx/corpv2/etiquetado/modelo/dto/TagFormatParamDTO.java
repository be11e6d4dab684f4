/*
 * Maps one named parameter of a tag format's template from KSGENTTAGFORMATPARAM, with its default
 * value as text and a status. The owning format is stored through tagCodeFormat and read back as
 * tagFormatDTO. TagFormatDTO.tagFormatParamCol mirrors that field as an inverse collection.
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
import ec.com.smx.corpv2.etiquetado.modelo.dto.id.TagFormatParamID;

/**
 * Parametro de la plantilla de un formato, con su valor por defecto (KSGENTTAGFORMATPARAM).
 * @Package  ec.com.smx.corpv2.etiquetado.modelo.dto
 * @File TagFormatParamDTO.java
 */
@Entity
@Table(name = "KSGENTTAGFORMATPARAM")
public class TagFormatParamDTO extends SearchDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private TagFormatParamID id = new TagFormatParamID();

	/**
	 * Saved value of TAGCODEFORMAT. With COMPANYID it picks the parent format, so set this to
	 * attach a parameter.
	 */
	@Column(name = "TAGCODEFORMAT")
	private Long tagCodeFormat;

	/**
	 * Name and value are plain Strings with no uniqueness rule here. Whether one format may hold
	 * the same name twice depends on the key and the table, not on this class.
	 */
	@Column(name = "PARAMNAME")
	private String paramName;

	@Column(name = "PARAMVALUE")
	private String paramValue;

	@Column(name = "STATUS")
	private String status;

	/**
	 * Read-only join, so assigning a format here does not change the stored TAGCODEFORMAT.
	 */
	@ManyToOne
	@JoinColumns({
		@JoinColumn(name = "COMPANYID", referencedColumnName = "COMPANYID", insertable = false, updatable = false),
		@JoinColumn(name = "TAGCODEFORMAT", referencedColumnName = "TAGCODEFORMAT", insertable = false, updatable = false)})
	private TagFormatDTO tagFormatDTO;

	public TagFormatParamID getId() {
		return id;
	}

	public void setId(TagFormatParamID id) {
		this.id = id;
	}

	public Long getTagCodeFormat() {
		return tagCodeFormat;
	}

	public void setTagCodeFormat(Long tagCodeFormat) {
		this.tagCodeFormat = tagCodeFormat;
	}

	public String getParamName() {
		return paramName;
	}

	public void setParamName(String paramName) {
		this.paramName = paramName;
	}

	public String getParamValue() {
		return paramValue;
	}

	public void setParamValue(String paramValue) {
		this.paramValue = paramValue;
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
}

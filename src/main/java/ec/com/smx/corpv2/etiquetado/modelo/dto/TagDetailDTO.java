/*
 * Maps one size band of a tag from KSGENTTAGDETAIL: a start and end of an area range, two numeric
 * values tied to that band, and a status. Each row links to its TagDTO through COMPANYID and
 * TAGCODE. TagDTO declares no collection back to this class, so the bands are reached only by
 * querying this entity.
 */
package ec.com.smx.corpv2.etiquetado.modelo.dto;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.id.TagDetailID;

/**
 * Rango de tamanio (cm2 de la etiqueta principal) de una etiqueta (KSGENTTAGDETAIL).
 * @Package  ec.com.smx.corpv2.etiquetado.modelo.dto
 * @File TagDetailDTO.java
 */
@Entity
@Table(name = "KSGENTTAGDETAIL")
public class TagDetailDTO extends SearchDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private TagDetailID id = new TagDetailID();

	/**
	 * Both bounds are nullable BigDecimal. Compare them with compareTo rather than equals, because
	 * equals also checks scale, so 10.0 and 10.00 are not equal.
	 */
	@Column(name = "RANGESTART")
	private BigDecimal rangeStart;

	@Column(name = "RANGEEND")
	private BigDecimal rangeEnd;

	@Column(name = "SCALEDVALUE")
	private BigDecimal scaledValue;

	@Column(name = "STATICVALUE")
	private BigDecimal staticValue;

	@Column(name = "STATUS")
	private String status;

	/**
	 * Read-only join. This class has no plain field for TAGCODE or COMPANYID, so the association
	 * cannot be used to set them.
	 */
	@ManyToOne
	@JoinColumns({
		@JoinColumn(name = "COMPANYID", referencedColumnName = "COMPANYID", insertable = false, updatable = false),
		@JoinColumn(name = "TAGCODE", referencedColumnName = "TAGCODE", insertable = false, updatable = false)})
	private TagDTO tagDTO;

	public TagDetailID getId() {
		return id;
	}

	public void setId(TagDetailID id) {
		this.id = id;
	}

	public BigDecimal getRangeStart() {
		return rangeStart;
	}

	public void setRangeStart(BigDecimal rangeStart) {
		this.rangeStart = rangeStart;
	}

	public BigDecimal getRangeEnd() {
		return rangeEnd;
	}

	public void setRangeEnd(BigDecimal rangeEnd) {
		this.rangeEnd = rangeEnd;
	}

	public BigDecimal getScaledValue() {
		return scaledValue;
	}

	public void setScaledValue(BigDecimal scaledValue) {
		this.scaledValue = scaledValue;
	}

	public BigDecimal getStaticValue() {
		return staticValue;
	}

	public void setStaticValue(BigDecimal staticValue) {
		this.staticValue = staticValue;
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
}

/*
 * Composite key of KSGENTTAGDETAIL, with company, tag code and detail code. Several detail rows
 * can share a tag and differ only by TAGDETAILCODE. All three fields feed ClaveBase's reflective
 * equality and hash.
 */
package ec.com.smx.corpv2.etiquetado.modelo.dto.id;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Clave de un rango de tamanio de una etiqueta (KSGENTTAGDETAIL).
 * @Package  ec.com.smx.corpv2.etiquetado.modelo.dto.id
 * @File TagDetailID.java
 */
@Embeddable
public class TagDetailID extends ClaveBase {

	private static final long serialVersionUID = 1L;

	@Column(name = "COMPANYID")
	private Integer companyId;

	@Column(name = "TAGCODE")
	private Long tagCode;

	@Column(name = "TAGDETAILCODE")
	private Long tagDetailCode;

	public Integer getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Integer companyId) {
		this.companyId = companyId;
	}

	public Long getTagCode() {
		return tagCode;
	}

	public void setTagCode(Long tagCode) {
		this.tagCode = tagCode;
	}

	public Long getTagDetailCode() {
		return tagDetailCode;
	}

	public void setTagDetailCode(Long tagDetailCode) {
		this.tagDetailCode = tagDetailCode;
	}
}

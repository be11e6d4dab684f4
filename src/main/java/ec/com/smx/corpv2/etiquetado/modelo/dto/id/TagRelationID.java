/*
 * Composite key of KSGENTTAGRELATION, with company, tag code and sub-tag code. Each row therefore
 * pairs two tags of one company, and a given pair occurs only once. All three fields take part in
 * ClaveBase's equality and hash.
 */
package ec.com.smx.corpv2.etiquetado.modelo.dto.id;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Clave de una etiqueta hija de otra (KSGENTTAGRELATION).
 * @Package  ec.com.smx.corpv2.etiquetado.modelo.dto.id
 * @File TagRelationID.java
 */
@Embeddable
public class TagRelationID extends ClaveBase {

	private static final long serialVersionUID = 1L;

	@Column(name = "COMPANYID")
	private Integer companyId;

	@Column(name = "TAGCODE")
	private Long tagCode;

	@Column(name = "TAGSUBCODE")
	private Long tagSubCode;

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

	public Long getTagSubCode() {
		return tagSubCode;
	}

	public void setTagSubCode(Long tagSubCode) {
		this.tagSubCode = tagSubCode;
	}
}

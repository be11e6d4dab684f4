/*
 * Composite key of KSGENTTAG: company and a Long tag code, with value equality and hash from
 * ClaveBase. TagRelationDTO joins to this table on COMPANYID and TAGCODE.
 */
package ec.com.smx.corpv2.etiquetado.modelo.dto.id;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Clave de una etiqueta (KSGENTTAG).
 * @Package  ec.com.smx.corpv2.etiquetado.modelo.dto.id
 * @File TagID.java
 */
@Embeddable
public class TagID extends ClaveBase {

	private static final long serialVersionUID = 1L;

	@Column(name = "COMPANYID")
	private Integer companyId;

	@Column(name = "TAGCODE")
	private Long tagCode;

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
}

/*
 * Composite key of KSGENTTAGFORMATREL, with company and relation code. Details reference the
 * relation through the same two column names, and ClaveBase compares both fields by value for
 * equals and hashCode.
 */
package ec.com.smx.corpv2.etiquetado.modelo.dto.id;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Clave de una relacion entre formatos (KSGENTTAGFORMATREL).
 * @Package  ec.com.smx.corpv2.etiquetado.modelo.dto.id
 * @File TagFormatRelationID.java
 */
@Embeddable
public class TagFormatRelationID extends ClaveBase {

	private static final long serialVersionUID = 1L;

	@Column(name = "COMPANYID")
	private Integer companyId;

	@Column(name = "TAGFORMATRELCODE")
	private Long tagFormatRelCode;

	public Integer getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Integer companyId) {
		this.companyId = companyId;
	}

	public Long getTagFormatRelCode() {
		return tagFormatRelCode;
	}

	public void setTagFormatRelCode(Long tagFormatRelCode) {
		this.tagFormatRelCode = tagFormatRelCode;
	}
}

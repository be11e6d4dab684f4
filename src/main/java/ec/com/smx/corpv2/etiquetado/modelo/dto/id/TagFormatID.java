/*
 * Composite key of KSGENTTAGFORMAT: company and format code. TagFormatRelationDTO joins to this
 * table by COMPANYID plus TAGCODEFORMAT for both its parent and its child format. Equality comes
 * from ClaveBase.
 */
package ec.com.smx.corpv2.etiquetado.modelo.dto.id;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Clave de un formato de etiqueta (KSGENTTAGFORMAT).
 * @Package  ec.com.smx.corpv2.etiquetado.modelo.dto.id
 * @File TagFormatID.java
 */
@Embeddable
public class TagFormatID extends ClaveBase {

	private static final long serialVersionUID = 1L;

	@Column(name = "COMPANYID")
	private Integer companyId;

	@Column(name = "TAGCODEFORMAT")
	private Long tagCodeFormat;

	public Integer getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Integer companyId) {
		this.companyId = companyId;
	}

	public Long getTagCodeFormat() {
		return tagCodeFormat;
	}

	public void setTagCodeFormat(Long tagCodeFormat) {
		this.tagCodeFormat = tagCodeFormat;
	}
}

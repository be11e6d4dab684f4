/*
 * Composite key of KSGENTTAGFORMATPARAM, with company and a Long parameter code. No format code is
 * part of it, so the parameter code alone identifies a parameter within a company. ClaveBase
 * supplies value equality.
 */
package ec.com.smx.corpv2.etiquetado.modelo.dto.id;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Clave de un parametro de la plantilla de un formato (KSGENTTAGFORMATPARAM).
 * @Package  ec.com.smx.corpv2.etiquetado.modelo.dto.id
 * @File TagFormatParamID.java
 */
@Embeddable
public class TagFormatParamID extends ClaveBase {

	private static final long serialVersionUID = 1L;

	@Column(name = "COMPANYID")
	private Integer companyId;

	@Column(name = "TAGFORMATPARAMCODE")
	private Long tagFormatParamCode;

	public Integer getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Integer companyId) {
		this.companyId = companyId;
	}

	public Long getTagFormatParamCode() {
		return tagFormatParamCode;
	}

	public void setTagFormatParamCode(Long tagFormatParamCode) {
		this.tagFormatParamCode = tagFormatParamCode;
	}
}

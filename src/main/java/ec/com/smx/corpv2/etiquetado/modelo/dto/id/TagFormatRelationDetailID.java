/*
 * Composite key of KSGENTTAGFORMATRELDET: company, relation code and tag code.
 * TagFormatRelationDetailDTO joins on the first two, so they also link the detail to its
 * TagFormatRelationDTO; the tag code separates tags within one relation.
 */
package ec.com.smx.corpv2.etiquetado.modelo.dto.id;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Clave de una etiqueta de una relacion entre formatos (KSGENTTAGFORMATRELDET).
 * @Package  ec.com.smx.corpv2.etiquetado.modelo.dto.id
 * @File TagFormatRelationDetailID.java
 */
@Embeddable
public class TagFormatRelationDetailID extends ClaveBase {

	private static final long serialVersionUID = 1L;

	@Column(name = "COMPANYID")
	private Integer companyId;

	@Column(name = "TAGFORMATRELCODE")
	private Long tagFormatRelCode;

	@Column(name = "TAGCODE")
	private Long tagCode;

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

	public Long getTagCode() {
		return tagCode;
	}

	public void setTagCode(Long tagCode) {
		this.tagCode = tagCode;
	}
}

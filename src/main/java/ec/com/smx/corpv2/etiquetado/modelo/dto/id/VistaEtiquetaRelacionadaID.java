/*
 * Key for rows of the related-tag query: company and child tag id. ClaveBase compares only these
 * two fields, so within one persistence context, result rows sharing both values resolve to one
 * entity instance.
 */
package ec.com.smx.corpv2.etiquetado.modelo.dto.id;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Clave de una fila de la consulta de etiquetas relacionadas.
 * @Package  ec.com.smx.corpv2.etiquetado.modelo.dto.id
 * @File VistaEtiquetaRelacionadaID.java
 */
@Embeddable
public class VistaEtiquetaRelacionadaID extends ClaveBase {

	private static final long serialVersionUID = 1L;

	@Column(name = "COMPANYID")
	private Integer companyId;

	@Column(name = "HIJOTAGID")
	private Long hijoTagId;

	public Integer getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Integer companyId) {
		this.companyId = companyId;
	}

	public Long getHijoTagId() {
		return hijoTagId;
	}

	public void setHijoTagId(Long hijoTagId) {
		this.hijoTagId = hijoTagId;
	}
}

/*
 * Composite key of KSGENTPAGE: company and IDPAGE. ClaveBase compares both fields by value, so a
 * key with a null field only equals another key with the same null.
 */
package ec.com.smx.corpv2.etiquetado.modelo.dto.id;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Clave de un formato de pagina (KSGENTPAGE).
 * @Package  ec.com.smx.corpv2.etiquetado.modelo.dto.id
 * @File PageID.java
 */
@Embeddable
public class PageID extends ClaveBase {

	private static final long serialVersionUID = 1L;

	@Column(name = "COMPANYID")
	private Integer companyId;

	@Column(name = "IDPAGE")
	private Integer idPage;

	public Integer getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Integer companyId) {
		this.companyId = companyId;
	}

	public Integer getIdPage() {
		return idPage;
	}

	public void setIdPage(Integer idPage) {
		this.idPage = idPage;
	}
}

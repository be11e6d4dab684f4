/*
 * Composite key of KSGENTPRINTREQUEST: company plus a Long request code. Both fields feed
 * ClaveBase's reflective hash, so changing either while the key is in a hash-based collection
 * leaves it filed under the old hash.
 */
package ec.com.smx.corpv2.etiquetado.modelo.dto.id;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Clave de una solicitud de impresion (KSGENTPRINTREQUEST).
 * @Package  ec.com.smx.corpv2.etiquetado.modelo.dto.id
 * @File PrintRequestID.java
 */
@Embeddable
public class PrintRequestID extends ClaveBase {

	private static final long serialVersionUID = 1L;

	@Column(name = "COMPANYID")
	private Integer companyId;

	@Column(name = "PRINTREQUESTCODE")
	private Long printRequestCode;

	public Integer getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Integer companyId) {
		this.companyId = companyId;
	}

	public Long getPrintRequestCode() {
		return printRequestCode;
	}

	public void setPrintRequestCode(Long printRequestCode) {
		this.printRequestCode = printRequestCode;
	}
}

/*
 * Composite key of KSGENTPRINTREQUESTDETAIL, with company and a Long detail code. It holds no
 * request code, so the detail code alone tells the details of one company apart. Equality and hash
 * over both fields come from ClaveBase.
 */
package ec.com.smx.corpv2.etiquetado.modelo.dto.id;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Clave de un detalle de una solicitud de impresion (KSGENTPRINTREQUESTDETAIL).
 * @Package  ec.com.smx.corpv2.etiquetado.modelo.dto.id
 * @File PrintRequestDetailID.java
 */
@Embeddable
public class PrintRequestDetailID extends ClaveBase {

	private static final long serialVersionUID = 1L;

	@Column(name = "COMPANYID")
	private Integer companyId;

	@Column(name = "PRINTREQUESTDETAILCODE")
	private Long printRequestDetailCode;

	public Integer getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Integer companyId) {
		this.companyId = companyId;
	}

	public Long getPrintRequestDetailCode() {
		return printRequestDetailCode;
	}

	public void setPrintRequestDetailCode(Long printRequestDetailCode) {
		this.printRequestDetailCode = printRequestDetailCode;
	}
}

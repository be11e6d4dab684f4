/*
 * Composite key of KSGENTPRINTCONFIGURATION, made of a numeric company and a String configuration
 * id. TipoDocumentoDTO joins on these columns, and VistaConfiguracionPlantillaDTO reuses this
 * class as its id.
 */
package ec.com.smx.corpv2.etiquetado.modelo.dto.id;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Clave de una plantilla de impresion (KSGENTPRINTCONFIGURATION).
 * @Package  ec.com.smx.corpv2.etiquetado.modelo.dto.id
 * @File PrintConfigurationID.java
 */
@Embeddable
public class PrintConfigurationID extends ClaveBase {

	private static final long serialVersionUID = 1L;

	@Column(name = "COMPANYID")
	private Integer companyId;

	/**
	 * Compared with String.equals in ClaveBase's reflective equality, so case and padding must
	 * match for two keys to be equal.
	 */
	@Column(name = "PRINTCONDFIGID")
	private String printCondfigId;

	public Integer getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Integer companyId) {
		this.companyId = companyId;
	}

	public String getPrintCondfigId() {
		return printCondfigId;
	}

	public void setPrintCondfigId(String printCondfigId) {
		this.printCondfigId = printCondfigId;
	}
}

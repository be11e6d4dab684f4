/*
 * Composite key of SSPCOTDOCNUM, with company code and SECDOCNUM. ClaveBase gives it value
 * equality over both fields, so two separately built keys with the same values find the same row.
 */
package ec.com.smx.corpv2.etiquetado.modelo.dto.id;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Clave de un contador de secuencial (SSPCOTDOCNUM).
 * @Package  ec.com.smx.corpv2.etiquetado.modelo.dto.id
 * @File DocumentoNumID.java
 */
@Embeddable
public class DocumentoNumID extends ClaveBase {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOCOMPANIA")
	private Integer codigoCompania;

	@Column(name = "SECDOCNUM")
	private Integer secDocNum;

	public Integer getCodigoCompania() {
		return codigoCompania;
	}

	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}

	public Integer getSecDocNum() {
		return secDocNum;
	}

	public void setSecDocNum(Integer secDocNum) {
		this.secDocNum = secDocNum;
	}
}

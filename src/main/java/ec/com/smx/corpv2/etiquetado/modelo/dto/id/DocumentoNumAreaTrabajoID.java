/*
 * Composite key of SSPCOTDOCNUMARETRA: company, SECDOCNUM and work-area code. It repeats both
 * columns of DocumentoNumID and adds the area, so rows sharing a company and SECDOCNUM are told
 * apart by area. Equality and hash cover all three fields through ClaveBase.
 */
package ec.com.smx.corpv2.etiquetado.modelo.dto.id;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Clave de un area de trabajo de un contador de secuencial (SSPCOTDOCNUMARETRA).
 * @Package  ec.com.smx.corpv2.etiquetado.modelo.dto.id
 * @File DocumentoNumAreaTrabajoID.java
 */
@Embeddable
public class DocumentoNumAreaTrabajoID extends ClaveBase {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOCOMPANIA")
	private Integer codigoCompania;

	@Column(name = "SECDOCNUM")
	private Integer secDocNum;

	@Column(name = "CODIGOAREATRABAJO")
	private Integer codigoAreaTrabajo;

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

	public Integer getCodigoAreaTrabajo() {
		return codigoAreaTrabajo;
	}

	public void setCodigoAreaTrabajo(Integer codigoAreaTrabajo) {
		this.codigoAreaTrabajo = codigoAreaTrabajo;
	}
}

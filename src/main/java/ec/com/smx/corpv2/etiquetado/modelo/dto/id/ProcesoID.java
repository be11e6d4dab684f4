/*
 * Composite key of KSGENTPROCESO, made of company and process code. ClaveBase supplies equality
 * and hash from both values, and ProcesoTagID reuses these two column names and adds a tag code.
 */
package ec.com.smx.corpv2.etiquetado.modelo.dto.id;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Clave de un proceso (KSGENTPROCESO).
 * @Package  ec.com.smx.corpv2.etiquetado.modelo.dto.id
 * @File ProcesoID.java
 */
@Embeddable
public class ProcesoID extends ClaveBase {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOCOMPANIA")
	private Integer codigoCompania;

	@Column(name = "CODIGOPROCESO")
	private Long codigoProceso;

	public Integer getCodigoCompania() {
		return codigoCompania;
	}

	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}

	public Long getCodigoProceso() {
		return codigoProceso;
	}

	public void setCodigoProceso(Long codigoProceso) {
		this.codigoProceso = codigoProceso;
	}
}

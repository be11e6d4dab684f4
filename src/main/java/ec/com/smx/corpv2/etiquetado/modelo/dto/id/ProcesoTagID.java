/*
 * Composite key of KSGENTPROCESOTAG: company, process code and tag code. As a key it allows one
 * row per process and tag within a company. Its first two columns repeat ProcesoID, and equality
 * and hash over all three come from ClaveBase.
 */
package ec.com.smx.corpv2.etiquetado.modelo.dto.id;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Clave de una etiqueta de un proceso (KSGENTPROCESOTAG).
 * @Package  ec.com.smx.corpv2.etiquetado.modelo.dto.id
 * @File ProcesoTagID.java
 */
@Embeddable
public class ProcesoTagID extends ClaveBase {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOCOMPANIA")
	private Integer codigoCompania;

	@Column(name = "CODIGOPROCESO")
	private Long codigoProceso;

	@Column(name = "CODIGOETIQUETA")
	private Long codigoEtiqueta;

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

	public Long getCodigoEtiqueta() {
		return codigoEtiqueta;
	}

	public void setCodigoEtiqueta(Long codigoEtiqueta) {
		this.codigoEtiqueta = codigoEtiqueta;
	}
}

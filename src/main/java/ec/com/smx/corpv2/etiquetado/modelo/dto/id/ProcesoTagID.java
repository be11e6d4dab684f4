package ec.com.smx.corpv2.etiquetado.modelo.dto.id;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Clave de una etiqueta de un proceso (KSGENTPROCESOTAG).
 * @Package  ec.com.smx.corpv2.etiquetado.modelo.dto.id
 * @File ProcesoTagID.java
 */
@Embeddable
public class ProcesoTagID implements Serializable {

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

	@Override
	public boolean equals(Object objeto) {
		return EqualsBuilder.reflectionEquals(this, objeto);
	}

	@Override
	public int hashCode() {
		return HashCodeBuilder.reflectionHashCode(this);
	}
}

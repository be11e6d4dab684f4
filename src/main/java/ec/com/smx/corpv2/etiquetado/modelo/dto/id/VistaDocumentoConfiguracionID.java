package ec.com.smx.corpv2.etiquetado.modelo.dto.id;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Clave de una fila de la consulta de configuraciones de secuencial.
 * @Package  ec.com.smx.corpv2.etiquetado.modelo.dto.id
 * @File VistaDocumentoConfiguracionID.java
 */
@Embeddable
public class VistaDocumentoConfiguracionID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "ROWID")
	private Long rowId;

	@Column(name = "CODIGOCOMPANIA")
	private Integer codigoCompania;

	public Long getRowId() {
		return rowId;
	}

	public void setRowId(Long rowId) {
		this.rowId = rowId;
	}

	public Integer getCodigoCompania() {
		return codigoCompania;
	}

	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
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

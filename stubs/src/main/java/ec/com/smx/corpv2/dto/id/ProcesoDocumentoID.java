/*
 * Stand-in de la clave de ec.com.smx.corpv2.dto.ProcesoDocumentoDTO (modulo corporativo, no disponible aqui).
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Embeddable
public class ProcesoDocumentoID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOCOMPANIA")
	private Integer codigoCompania;

	@Column(name = "CODIGODOCUMENTO")
	private Integer codigoDocumento;

	@Column(name = "CODIGOPROCESO")
	private Long codigoProceso;

	@Override
	public boolean equals(Object objeto) {
		return EqualsBuilder.reflectionEquals(this, objeto);
	}

	@Override
	public int hashCode() {
		return HashCodeBuilder.reflectionHashCode(this);
	}
}

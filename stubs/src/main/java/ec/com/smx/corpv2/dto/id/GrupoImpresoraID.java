/*
 * Stand-in de ec.com.smx.corpv2.dto.id.GrupoImpresoraID (modulo corporativo, no disponible aqui): compania y grupo de
 * impresoras, parte de DefinicionGrupoImpresoraDTO (tabla PRINTERGROUPDEFINITION).
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class GrupoImpresoraID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "COMPANYID")
	private Integer codigoCompania;

	@Column(name = "GROUPPRINTERCODE")
	private Long codigoGrupoImpresora;

	public Integer getCodigoCompania() {
		return codigoCompania;
	}

	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}

	public Long getCodigoGrupoImpresora() {
		return codigoGrupoImpresora;
	}

	public void setCodigoGrupoImpresora(Long codigoGrupoImpresora) {
		this.codigoGrupoImpresora = codigoGrupoImpresora;
	}
}

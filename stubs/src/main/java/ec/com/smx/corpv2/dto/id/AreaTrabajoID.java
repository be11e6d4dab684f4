/*
 * Stand-in de ec.com.smx.corpv2.dto.id.AreaTrabajoID (modulo corporativo, no disponible aqui): compania y area de
 * trabajo, parte de DefinicionGrupoImpresoraDTO (tabla PRINTERGROUPDEFINITION).
 */
package ec.com.smx.corpv2.dto.id;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class AreaTrabajoID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "COMPANYID")
	private Integer codigoCompania;

	@Column(name = "WORKAREACODE")
	private Integer codigoAreaTrabajo;

	public Integer getCodigoCompania() {
		return codigoCompania;
	}

	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}

	public Integer getCodigoAreaTrabajo() {
		return codigoAreaTrabajo;
	}

	public void setCodigoAreaTrabajo(Integer codigoAreaTrabajo) {
		this.codigoAreaTrabajo = codigoAreaTrabajo;
	}
}

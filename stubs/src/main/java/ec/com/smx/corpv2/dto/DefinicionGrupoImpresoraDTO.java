/*
 * Stand-in de la entidad ec.com.smx.corpv2.dto.DefinicionGrupoImpresoraDTO (modulo corporativo, no disponible aqui):
 * una impresora de un grupo en un area de trabajo, tabla PRINTERGROUPDEFINITION. Solo se consulta (ImpresorasGestor).
 */
package ec.com.smx.corpv2.dto;

import java.io.Serializable;

import javax.persistence.AttributeOverride;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import ec.com.smx.corpv2.dto.id.AreaTrabajoID;
import ec.com.smx.corpv2.dto.id.GrupoImpresoraID;

@Entity
@Table(name = "PRINTERGROUPDEFINITION")
public class DefinicionGrupoImpresoraDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "DEFINITIONCODE")
	private Long codigoDefinicion;

	@Embedded
	private GrupoImpresoraID grupoImpresora;

	@Embedded
	@AttributeOverride(name = "codigoCompania", column = @Column(name = "COMPANYID", insertable = false, updatable = false))
	private AreaTrabajoID areaTrabajo;

	@Column(name = "WORKAREATYPE")
	private String tipoAreaTrabajo;

	@ManyToOne
	@JoinColumn(name = "PRINTERCODE")
	private DefinicionImpresoraDTO impresora;

	public Long getCodigoDefinicion() {
		return codigoDefinicion;
	}

	public GrupoImpresoraID getGrupoImpresora() {
		return grupoImpresora;
	}

	public AreaTrabajoID getAreaTrabajo() {
		return areaTrabajo;
	}

	public String getTipoAreaTrabajo() {
		return tipoAreaTrabajo;
	}

	public DefinicionImpresoraDTO getImpresora() {
		return impresora;
	}
}

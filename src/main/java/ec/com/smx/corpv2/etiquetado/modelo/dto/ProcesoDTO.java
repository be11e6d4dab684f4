/*
 * Maps a process row from KSGENTPROCESO with Spanish-named columns for name, description, short
 * name, system code and state. Unlike most entities beside it, it does not extend SearchDTO and
 * has no associations. ProcesoTagDTO refers to it through CODIGOCOMPANIA and CODIGOPROCESO.
 */
package ec.com.smx.corpv2.etiquetado.modelo.dto;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import ec.com.smx.corpv2.etiquetado.modelo.dto.id.ProcesoID;

/**
 * Proceso al que se asignan etiquetas (KSGENTPROCESO).
 * @Package  ec.com.smx.corpv2.etiquetado.modelo.dto
 * @File ProcesoDTO.java
 */
@Entity
@Table(name = "KSGENTPROCESO")
public class ProcesoDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Initialised at construction, so a new process starts with a non-null key object to fill.
	 */
	@EmbeddedId
	private ProcesoID id = new ProcesoID();

	@Column(name = "NOMBREPROCESO")
	private String nombreProceso;

	@Column(name = "DESCRIPCIONPROCESO")
	private String descripcionProceso;

	@Column(name = "NOMBRECORTO")
	private String nombreCorto;

	@Column(name = "CODIGOSISTEMA")
	private String codigoSistema;

	/**
	 * Free String column. This class does not restrict its values, so any check on them belongs to
	 * callers.
	 */
	@Column(name = "ESTADO")
	private String estado;

	public ProcesoID getId() {
		return id;
	}

	public void setId(ProcesoID id) {
		this.id = id;
	}

	public String getNombreProceso() {
		return nombreProceso;
	}

	public void setNombreProceso(String nombreProceso) {
		this.nombreProceso = nombreProceso;
	}

	public String getDescripcionProceso() {
		return descripcionProceso;
	}

	public void setDescripcionProceso(String descripcionProceso) {
		this.descripcionProceso = descripcionProceso;
	}

	public String getNombreCorto() {
		return nombreCorto;
	}

	public void setNombreCorto(String nombreCorto) {
		this.nombreCorto = nombreCorto;
	}

	public String getCodigoSistema() {
		return codigoSistema;
	}

	public void setCodigoSistema(String codigoSistema) {
		this.codigoSistema = codigoSistema;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}
}

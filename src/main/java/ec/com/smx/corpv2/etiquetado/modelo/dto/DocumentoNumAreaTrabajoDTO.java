/*
 * JPA entity for table SSPCOTDOCNUMARETRA that links one work area to a sequence counter
 * (DocumentoNumDTO), with its position, status and registration data.
 * DocumentoNumDTO.documentosNumAreaTrabajo is mappedBy this entity's documentoNumDTO field and is
 * sorted by orden, so orden sets the order in which a counter's areas come back.
 */
package ec.com.smx.corpv2.etiquetado.modelo.dto;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import ec.com.smx.corpv2.etiquetado.modelo.dto.id.DocumentoNumAreaTrabajoID;

/**
 * Area de trabajo de un contador de secuencial (SSPCOTDOCNUMARETRA).
 * @Package  ec.com.smx.corpv2.etiquetado.modelo.dto
 * @File DocumentoNumAreaTrabajoDTO.java
 */
@Entity
@Table(name = "SSPCOTDOCNUMARETRA")
public class DocumentoNumAreaTrabajoDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts as a new DocumentoNumAreaTrabajoID, so key fields can be set on it directly; the key
	 * columns are written from here, because the join below is read-only.
	 */
	@EmbeddedId
	private DocumentoNumAreaTrabajoID id = new DocumentoNumAreaTrabajoID();

	/** Posicion del area en la lista de areas del contador (1..n). */
	@Column(name = "ORDEN")
	private Integer orden;

	@Column(name = "ESTADO")
	private String estado;

	@Column(name = "USUARIOREGISTRO")
	private String usuarioRegistro;

	@Column(name = "FECHAREGISTRO")
	private Timestamp fechaRegistro;

	/**
	 * Loaded lazily, so the counter is fetched only when it is first accessed. Its join columns
	 * are insertable = false and updatable = false, so setting this field never changes
	 * CODIGOCOMPANIA or SECDOCNUM; those values come from the embedded id.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns({
		@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "CODIGOCOMPANIA", insertable = false, updatable = false),
		@JoinColumn(name = "SECDOCNUM", referencedColumnName = "SECDOCNUM", insertable = false, updatable = false)})
	private DocumentoNumDTO documentoNumDTO;

	public DocumentoNumAreaTrabajoID getId() {
		return id;
	}

	public void setId(DocumentoNumAreaTrabajoID id) {
		this.id = id;
	}

	public Integer getOrden() {
		return orden;
	}

	public void setOrden(Integer orden) {
		this.orden = orden;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public String getUsuarioRegistro() {
		return usuarioRegistro;
	}

	public void setUsuarioRegistro(String usuarioRegistro) {
		this.usuarioRegistro = usuarioRegistro;
	}

	public Timestamp getFechaRegistro() {
		return fechaRegistro;
	}

	public void setFechaRegistro(Timestamp fechaRegistro) {
		this.fechaRegistro = fechaRegistro;
	}
}

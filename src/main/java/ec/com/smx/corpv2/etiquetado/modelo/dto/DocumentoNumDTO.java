/*
 * JPA entity for table SSPCOTDOCNUM: one sequence counter, holding its last value, the time of
 * last use and its status. It points to its DocumentoConfiguracionDTO through CODIGOCOMPANIA and
 * SECDOCCON, and lists its work areas as DocumentoNumAreaTrabajoDTO rows sorted by orden.
 * SECDOCCON is mapped twice: as the plain codigoDocumentoConfiguracion column, which is written,
 * and as a read-only join, which is only read.
 */
package ec.com.smx.corpv2.etiquetado.modelo.dto;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Collection;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Table;
import javax.persistence.Transient;

import ec.com.smx.corpv2.etiquetado.modelo.dto.id.DocumentoNumID;
import ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.DocumentNumberSecuenceStructure;

/**
 * Contador de un secuencial para una lista de areas de trabajo (SSPCOTDOCNUM).
 * @Package  ec.com.smx.corpv2.etiquetado.modelo.dto
 * @File DocumentoNumDTO.java
 */
@Entity
@Table(name = "SSPCOTDOCNUM")
public class DocumentoNumDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Initialized to a new DocumentoNumID so key fields can be set straight away; it supplies
	 * CODIGOCOMPANIA to the read-only join below.
	 */
	@EmbeddedId
	private DocumentoNumID id = new DocumentoNumID();

	/**
	 * Writable copy of the SECDOCCON column; the join to documentoConfiguracionDTO uses the same
	 * column but cannot write it, so changing the configuration means setting this value.
	 */
	@Column(name = "SECDOCCON")
	private Integer codigoDocumentoConfiguracion;

	/** Ultimo valor entregado. */
	@Column(name = "VALORSECUENCIA")
	private BigDecimal valorSecuencia;

	/**
	 * Time of last use, stored as a Timestamp next to the counter value it belongs to.
	 */
	@Column(name = "FECHAUSOSECUENCIA")
	private Timestamp fechaUsoSecuencia;

	@Column(name = "IDSECUENCIA")
	private String idSecuencia;

	@Column(name = "ESTADO")
	private String estado;

	@Column(name = "USUARIOREGISTRO")
	private String usuarioRegistro;

	@Column(name = "FECHAREGISTRO")
	private Timestamp fechaRegistro;

	/**
	 * Default eager ManyToOne, so the configuration is loaded along with the counter. Its columns
	 * are insertable = false and updatable = false: the stored link follows
	 * codigoDocumentoConfiguracion and id, not this object.
	 */
	@ManyToOne
	@JoinColumns({
		@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "CODIGOCOMPANIA", insertable = false, updatable = false),
		@JoinColumn(name = "SECDOCCON", referencedColumnName = "SECDOCCON", insertable = false, updatable = false)})
	private DocumentoConfiguracionDTO documentoConfiguracionDTO;

	/** Areas de trabajo del contador, en su orden. */
	@OneToMany(mappedBy = "documentoNumDTO")
	@OrderBy("orden ASC")
	private Collection<DocumentoNumAreaTrabajoDTO> documentosNumAreaTrabajo;

	/**
	 * Not persisted; after the entity is loaded it stays null until a caller fills it.
	 */
	@Transient
	private Collection<DocumentNumberSecuenceStructure> documentNumberSecuenceStructuresCol;

	public DocumentoNumID getId() {
		return id;
	}

	public void setId(DocumentoNumID id) {
		this.id = id;
	}

	public Integer getCodigoDocumentoConfiguracion() {
		return codigoDocumentoConfiguracion;
	}

	/**
	 * Changes the SECDOCCON that is written, but an already loaded documentoConfiguracionDTO keeps
	 * pointing to the old configuration until the entity is reloaded.
	 */
	public void setCodigoDocumentoConfiguracion(Integer codigoDocumentoConfiguracion) {
		this.codigoDocumentoConfiguracion = codigoDocumentoConfiguracion;
	}

	/**
	 * BigDecimal, so large counter values are kept exactly, without the overflow of a fixed-width
	 * integer.
	 */
	public BigDecimal getValorSecuencia() {
		return valorSecuencia;
	}

	public void setValorSecuencia(BigDecimal valorSecuencia) {
		this.valorSecuencia = valorSecuencia;
	}

	public Timestamp getFechaUsoSecuencia() {
		return fechaUsoSecuencia;
	}

	public void setFechaUsoSecuencia(Timestamp fechaUsoSecuencia) {
		this.fechaUsoSecuencia = fechaUsoSecuencia;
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

	public DocumentoConfiguracionDTO getDocumentoConfiguracionDTO() {
		return documentoConfiguracionDTO;
	}

	/**
	 * Replaces only the in-memory reference; because the join columns are read-only, the stored
	 * SECDOCCON stays as set through setCodigoDocumentoConfiguracion.
	 */
	public void setDocumentoConfiguracionDTO(DocumentoConfiguracionDTO documentoConfiguracionDTO) {
		this.documentoConfiguracionDTO = documentoConfiguracionDTO;
	}

	public Collection<DocumentoNumAreaTrabajoDTO> getDocumentosNumAreaTrabajo() {
		return documentosNumAreaTrabajo;
	}

	/**
	 * The relation is mappedBy the area side, so replacing this collection does not change stored
	 * rows; links are written through each DocumentoNumAreaTrabajoDTO's own id.
	 */
	public void setDocumentosNumAreaTrabajo(Collection<DocumentoNumAreaTrabajoDTO> documentosNumAreaTrabajo) {
		this.documentosNumAreaTrabajo = documentosNumAreaTrabajo;
	}

	public Collection<DocumentNumberSecuenceStructure> getDocumentNumberSecuenceStructuresCol() {
		return documentNumberSecuenceStructuresCol;
	}

	public void setDocumentNumberSecuenceStructuresCol(Collection<DocumentNumberSecuenceStructure> documentNumberSecuenceStructuresCol) {
		this.documentNumberSecuenceStructuresCol = documentNumberSecuenceStructuresCol;
	}
}

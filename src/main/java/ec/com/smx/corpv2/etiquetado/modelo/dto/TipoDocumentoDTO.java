/*
 * Maps a document type row of SSPCOTDOCUMENTO, keyed by company and document code. It holds a
 * description, a reference code, the registering user and a print configuration id. That id is a
 * writable String column and also drives a read-only join to PrintConfigurationDTO, so the
 * template is changed by setting docPrintConfid, not the joined object.
 */
package ec.com.smx.corpv2.etiquetado.modelo.dto;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import ec.com.smx.corpv2.etiquetado.modelo.dto.id.TipoDocumentoID;

/**
 * Tipo de documento con su plantilla de impresion (SSPCOTDOCUMENTO).
 * @Package  ec.com.smx.corpv2.etiquetado.modelo.dto
 * @File TipoDocumentoDTO.java
 */
@Entity
@Table(name = "SSPCOTDOCUMENTO")
public class TipoDocumentoDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private TipoDocumentoID id = new TipoDocumentoID();

	@Column(name = "DESCRIPCION")
	private String descripcion;

	@Column(name = "CODIGOREFERENCIA")
	private String codigoReferencia;

	@Column(name = "USUARIOREGISTRO")
	private String usuarioRegistro;

	/**
	 * Writable owner of PRINTCONDFIGID. The printConfigurationDTO join below reads the same
	 * column.
	 */
	@Column(name = "PRINTCONDFIGID")
	private String docPrintConfid;

	/**
	 * The company column is CODIGOCOMPANIA here but COMPANYID in the target. The join therefore
	 * pairs this row's company with the configuration's company, and both it and the configuration
	 * id must match. When docPrintConfid is null, no configuration row can match.
	 */
	@ManyToOne
	@JoinColumns({
		@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "COMPANYID", insertable = false, updatable = false),
		@JoinColumn(name = "PRINTCONDFIGID", referencedColumnName = "PRINTCONDFIGID", insertable = false, updatable = false)})
	private PrintConfigurationDTO printConfigurationDTO;

	public TipoDocumentoID getId() {
		return id;
	}

	public void setId(TipoDocumentoID id) {
		this.id = id;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public String getCodigoReferencia() {
		return codigoReferencia;
	}

	public void setCodigoReferencia(String codigoReferencia) {
		this.codigoReferencia = codigoReferencia;
	}

	public String getUsuarioRegistro() {
		return usuarioRegistro;
	}

	public void setUsuarioRegistro(String usuarioRegistro) {
		this.usuarioRegistro = usuarioRegistro;
	}

	public String getDocPrintConfid() {
		return docPrintConfid;
	}

	public void setDocPrintConfid(String docPrintConfid) {
		this.docPrintConfid = docPrintConfid;
	}

	public PrintConfigurationDTO getPrintConfigurationDTO() {
		return printConfigurationDTO;
	}

	public void setPrintConfigurationDTO(PrintConfigurationDTO printConfigurationDTO) {
		this.printConfigurationDTO = printConfigurationDTO;
	}
}

/*
 * JPA entity for table SSPCOTDOCCON holding a sequence configuration: description, format
 * expression, base-sequence flag and restart frequency. DocumentoNumDTO rows join to it through
 * CODIGOCOMPANIA and SECDOCCON, so several counters can share one configuration. The parsed
 * DocumentNumberSecuenceStructure collection is a transient field that is never stored.
 */
package ec.com.smx.corpv2.etiquetado.modelo.dto;

import java.io.Serializable;
import java.util.Collection;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

import ec.com.smx.corpv2.etiquetado.modelo.dto.id.DocumentoConfiguracionID;
import ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.DocumentNumberSecuenceStructure;

/**
 * Configuracion de un secuencial: formato y frecuencia de reinicio (SSPCOTDOCCON).
 * @Package  ec.com.smx.corpv2.etiquetado.modelo.dto
 * @File DocumentoConfiguracionDTO.java
 */
@Entity
@Table(name = "SSPCOTDOCCON")
public class DocumentoConfiguracionDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts as a new DocumentoConfiguracionID, so a fresh instance has a key object whose fields
	 * can be filled in before persisting; setId can still replace it, even with null.
	 */
	@EmbeddedId
	private DocumentoConfiguracionID id = new DocumentoConfiguracionID();

	@Column(name = "DESCRIPCION")
	private String descripcion;

	/** Expresion del formato del secuencial (SecuenceGeneratorUtil). */
	@Column(name = "FORMATO")
	private String formato;

	/**
	 * Kept as a String column, not a Boolean, so the stored flag values are whatever the table
	 * holds.
	 */
	@Column(name = "USASECUENCIADEBASE")
	private String usaSecuenciaDeBase;

	/**
	 * Numeric restart-frequency code; the frequency value itself is held in
	 * codValorFrecuenciaReinicio below.
	 */
	@Column(name = "CODIGOFRECUENCIAREINICIO")
	private Integer codigoFrecuenciaReinicio;

	/** Frecuencia de reinicio (EtiquetadoConstantes.FRECUENCIA_REINICIO_*). */
	@Column(name = "VALORFRECUENCIAREINICIO")
	private String codValorFrecuenciaReinicio;

	@Transient
	private Collection<DocumentNumberSecuenceStructure> documentNumberSecuenceStructuresCol;

	public DocumentoConfiguracionID getId() {
		return id;
	}

	public void setId(DocumentoConfiguracionID id) {
		this.id = id;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public String getFormato() {
		return formato;
	}

	public void setFormato(String formato) {
		this.formato = formato;
	}

	public String getUsaSecuenciaDeBase() {
		return usaSecuenciaDeBase;
	}

	public void setUsaSecuenciaDeBase(String usaSecuenciaDeBase) {
		this.usaSecuenciaDeBase = usaSecuenciaDeBase;
	}

	public Integer getCodigoFrecuenciaReinicio() {
		return codigoFrecuenciaReinicio;
	}

	public void setCodigoFrecuenciaReinicio(Integer codigoFrecuenciaReinicio) {
		this.codigoFrecuenciaReinicio = codigoFrecuenciaReinicio;
	}

	public String getCodValorFrecuenciaReinicio() {
		return codValorFrecuenciaReinicio;
	}

	public void setCodValorFrecuenciaReinicio(String codValorFrecuenciaReinicio) {
		this.codValorFrecuenciaReinicio = codValorFrecuenciaReinicio;
	}

	public Collection<DocumentNumberSecuenceStructure> getDocumentNumberSecuenceStructuresCol() {
		return documentNumberSecuenceStructuresCol;
	}

	public void setDocumentNumberSecuenceStructuresCol(Collection<DocumentNumberSecuenceStructure> documentNumberSecuenceStructuresCol) {
		this.documentNumberSecuenceStructuresCol = documentNumberSecuenceStructuresCol;
	}
}

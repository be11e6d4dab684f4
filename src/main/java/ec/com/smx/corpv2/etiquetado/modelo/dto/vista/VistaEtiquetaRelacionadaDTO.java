/*
 * Read-only JPA entity for a row that links a tag to its parent tag, with a width and a relative
 * position used to place it. The setters only change the object in memory: because of @Immutable,
 * Hibernate does not write changes to loaded instances back to the database.
 */
package ec.com.smx.corpv2.etiquetado.modelo.dto.vista;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.hibernate.annotations.Immutable;

import ec.com.smx.corpv2.etiquetado.modelo.dto.id.VistaEtiquetaRelacionadaID;

/**
 * Fila de la consulta nativa de etiquetas relacionadas (EtiquetasArticuloDAO); no tiene tabla propia.
 * @Package  ec.com.smx.corpv2.etiquetado.modelo.dto.vista
 * @File VistaEtiquetaRelacionadaDTO.java
 */
@Entity
@Immutable
@Table(name = "VISTAETIQUETARELACIONADA")
public class VistaEtiquetaRelacionadaDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Initialised eagerly so a new instance never holds a null key unless setId(null) is called.
	 */
	@EmbeddedId
	private VistaEtiquetaRelacionadaID id = new VistaEtiquetaRelacionadaID();

	@Column(name = "PADRETAGID")
	private Long padreTagId;

	/**
	 * BigDecimal keeps the width exactly as stored, without float rounding.
	 */
	@Column(name = "FORMATWIDTH")
	private BigDecimal formatWidth;

	/**
	 * Position is kept as free text, not an enum, so unknown values are passed through unchecked.
	 */
	@Column(name = "FORMATRELPOSITIONTAG")
	private String formatRelPositionTag;

	public VistaEtiquetaRelacionadaID getId() {
		return id;
	}

	public void setId(VistaEtiquetaRelacionadaID id) {
		this.id = id;
	}

	public Long getPadreTagId() {
		return padreTagId;
	}

	public void setPadreTagId(Long padreTagId) {
		this.padreTagId = padreTagId;
	}

	public BigDecimal getFormatWidth() {
		return formatWidth;
	}

	public void setFormatWidth(BigDecimal formatWidth) {
		this.formatWidth = formatWidth;
	}

	public String getFormatRelPositionTag() {
		return formatRelPositionTag;
	}

	public void setFormatRelPositionTag(String formatRelPositionTag) {
		this.formatRelPositionTag = formatRelPositionTag;
	}
}

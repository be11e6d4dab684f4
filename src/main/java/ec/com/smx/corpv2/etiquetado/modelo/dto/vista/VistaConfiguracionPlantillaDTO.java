/*
 * Read-only row describing a print template's layout. It holds the parent and child tag ids, the
 * format's size and area, the child's position, margins, cell padding, spacing, cell size, grid
 * counts, orientation, font, page format and bandas. Because of @Immutable, Hibernate never
 * flushes changes made through the setters; they only alter the object in memory. Each @Column
 * name must match a column name in the query result that fills the row.
 */
package ec.com.smx.corpv2.etiquetado.modelo.dto.vista;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.hibernate.annotations.Immutable;

import ec.com.smx.corpv2.etiquetado.modelo.dto.id.PrintConfigurationID;

/**
 * Fila de la consulta nativa de plantillas de etiquetas unidas (EtiquetasArticuloDAO); no tiene tabla propia.
 * @Package  ec.com.smx.corpv2.etiquetado.modelo.dto.vista
 * @File VistaConfiguracionPlantillaDTO.java
 */
@Entity
@Immutable
@Table(name = "VISTACONFIGURACIONPLANTILLA")
public class VistaConfiguracionPlantillaDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Identity is only COMPANYID and PRINTCONDFIGID. Within a session, Hibernate treats rows with
	 * equal values for both as one entity, even when their other columns differ.
	 */
	@EmbeddedId
	private PrintConfigurationID id = new PrintConfigurationID();

	/**
	 * Parent tag id. Together with hijoTagId it names the pair of tags this row describes, but
	 * neither is part of the key.
	 */
	@Column(name = "PADRETAGID")
	private Long padreTagId;

	/**
	 * BigDecimal keeps the stored decimal values exactly. Height, width and area are read as
	 * stored; nothing here derives the area from the other two.
	 */
	@Column(name = "FORMATHEIGHT")
	private BigDecimal formatHeight;

	@Column(name = "FORMATWIDTH")
	private BigDecimal formatWidth;

	@Column(name = "FORMATAREA")
	private BigDecimal formatArea;

	/**
	 * Position text read as stored, with no check on its content.
	 */
	@Column(name = "FORMATRELPOSITIONTAG")
	private String formatRelPositionTag;

	@Column(name = "HIJOTAGID")
	private Long hijoTagId;

	@Column(name = "TEMPLATEDESCRIPTION")
	private String templateDescription;

	/**
	 * The four margins, padding and spacing are decimals in whatever unit the stored template
	 * uses; nothing here converts them.
	 */
	@Column(name = "TEMPLATEMARGINLEFT")
	private BigDecimal templateMarginLeft;

	@Column(name = "TEMPLATEMARGINTOP")
	private BigDecimal templateMarginTop;

	@Column(name = "TEMPLATEMARGINRIGHT")
	private BigDecimal templateMarginRight;

	@Column(name = "TEMPLATEMARGINBOTTOM")
	private BigDecimal templateMarginBottom;

	@Column(name = "TEMPLATECELLPADDING")
	private BigDecimal templateCellPadding;

	@Column(name = "TEMPLATECELLSPACING")
	private BigDecimal templateCellSpacing;

	/**
	 * Column and row counts are Integer wrappers, so a null in the result gives null rather than
	 * 0. Callers must check before unboxing.
	 */
	@Column(name = "TEMPLATENUMCOLUMNS")
	private Integer templateNumColumns;

	@Column(name = "TEMPLATENUMROWS")
	private Integer templateNumRows;

	/**
	 * Cell height and width are BigDecimal like the margins and are null when the result column is
	 * null.
	 */
	@Column(name = "TEMPLATECELLHEIGHT")
	private BigDecimal templateCellHeight;

	@Column(name = "TEMPLATECELLWIDTH")
	private BigDecimal templateCellWidth;

	/**
	 * Orientation, font and page format are plain strings taken as stored; nothing here limits
	 * them to known values.
	 */
	@Column(name = "TEMPLATEORIENTATION")
	private String templateOrientation;

	@Column(name = "TEMPLATEFONT")
	private String templateFont;

	/**
	 * Kept as BigDecimal, so fractional font sizes are preserved exactly.
	 */
	@Column(name = "TEMPLATEFONTSIZE")
	private BigDecimal templateFontSize;

	@Column(name = "PAGEFORMAT")
	private String pageFormat;

	/**
	 * Read as a single String column; any structure inside it is left to the caller.
	 */
	@Column(name = "BANDAS")
	private String bandas;

	public PrintConfigurationID getId() {
		return id;
	}

	public void setId(PrintConfigurationID id) {
		this.id = id;
	}

	public Long getPadreTagId() {
		return padreTagId;
	}

	public void setPadreTagId(Long padreTagId) {
		this.padreTagId = padreTagId;
	}

	public BigDecimal getFormatHeight() {
		return formatHeight;
	}

	public void setFormatHeight(BigDecimal formatHeight) {
		this.formatHeight = formatHeight;
	}

	public BigDecimal getFormatWidth() {
		return formatWidth;
	}

	public void setFormatWidth(BigDecimal formatWidth) {
		this.formatWidth = formatWidth;
	}

	public BigDecimal getFormatArea() {
		return formatArea;
	}

	public void setFormatArea(BigDecimal formatArea) {
		this.formatArea = formatArea;
	}

	public String getFormatRelPositionTag() {
		return formatRelPositionTag;
	}

	public void setFormatRelPositionTag(String formatRelPositionTag) {
		this.formatRelPositionTag = formatRelPositionTag;
	}

	public Long getHijoTagId() {
		return hijoTagId;
	}

	public void setHijoTagId(Long hijoTagId) {
		this.hijoTagId = hijoTagId;
	}

	public String getTemplateDescription() {
		return templateDescription;
	}

	public void setTemplateDescription(String templateDescription) {
		this.templateDescription = templateDescription;
	}

	public BigDecimal getTemplateMarginLeft() {
		return templateMarginLeft;
	}

	public void setTemplateMarginLeft(BigDecimal templateMarginLeft) {
		this.templateMarginLeft = templateMarginLeft;
	}

	public BigDecimal getTemplateMarginTop() {
		return templateMarginTop;
	}

	public void setTemplateMarginTop(BigDecimal templateMarginTop) {
		this.templateMarginTop = templateMarginTop;
	}

	public BigDecimal getTemplateMarginRight() {
		return templateMarginRight;
	}

	public void setTemplateMarginRight(BigDecimal templateMarginRight) {
		this.templateMarginRight = templateMarginRight;
	}

	public BigDecimal getTemplateMarginBottom() {
		return templateMarginBottom;
	}

	public void setTemplateMarginBottom(BigDecimal templateMarginBottom) {
		this.templateMarginBottom = templateMarginBottom;
	}

	public BigDecimal getTemplateCellPadding() {
		return templateCellPadding;
	}

	public void setTemplateCellPadding(BigDecimal templateCellPadding) {
		this.templateCellPadding = templateCellPadding;
	}

	public BigDecimal getTemplateCellSpacing() {
		return templateCellSpacing;
	}

	public void setTemplateCellSpacing(BigDecimal templateCellSpacing) {
		this.templateCellSpacing = templateCellSpacing;
	}

	public Integer getTemplateNumColumns() {
		return templateNumColumns;
	}

	public void setTemplateNumColumns(Integer templateNumColumns) {
		this.templateNumColumns = templateNumColumns;
	}

	public Integer getTemplateNumRows() {
		return templateNumRows;
	}

	public void setTemplateNumRows(Integer templateNumRows) {
		this.templateNumRows = templateNumRows;
	}

	public BigDecimal getTemplateCellHeight() {
		return templateCellHeight;
	}

	public void setTemplateCellHeight(BigDecimal templateCellHeight) {
		this.templateCellHeight = templateCellHeight;
	}

	public BigDecimal getTemplateCellWidth() {
		return templateCellWidth;
	}

	public void setTemplateCellWidth(BigDecimal templateCellWidth) {
		this.templateCellWidth = templateCellWidth;
	}

	public String getTemplateOrientation() {
		return templateOrientation;
	}

	public void setTemplateOrientation(String templateOrientation) {
		this.templateOrientation = templateOrientation;
	}

	public String getTemplateFont() {
		return templateFont;
	}

	public void setTemplateFont(String templateFont) {
		this.templateFont = templateFont;
	}

	public BigDecimal getTemplateFontSize() {
		return templateFontSize;
	}

	public void setTemplateFontSize(BigDecimal templateFontSize) {
		this.templateFontSize = templateFontSize;
	}

	public String getPageFormat() {
		return pageFormat;
	}

	public void setPageFormat(String pageFormat) {
		this.pageFormat = pageFormat;
	}

	public String getBandas() {
		return bandas;
	}

	public void setBandas(String bandas) {
		this.bandas = bandas;
	}
}

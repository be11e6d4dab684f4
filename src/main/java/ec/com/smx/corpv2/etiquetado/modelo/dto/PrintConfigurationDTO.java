/*
 * Maps a print template row from KSGENTPRINTCONFIGURATION: sheet margins, cell grid, spacing, font
 * and orientation, stored as BigDecimal and Integer columns, plus links to the tag format it
 * prints and the page it uses. The foreign keys are written through the plain fields tagFormatId
 * and idPage. tagFormatDTO and pageDto are read-only views that the persistence provider fills on
 * load from the same columns. TagFormatDTO lists these rows in its printConfigurationCol, which is
 * the inverse side of tagFormatDTO here.
 */
package ec.com.smx.corpv2.etiquetado.modelo.dto;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.id.PrintConfigurationID;

/**
 * Plantilla de impresion: hoja, margenes y celdas en mm (KSGENTPRINTCONFIGURATION).
 * @Package  ec.com.smx.corpv2.etiquetado.modelo.dto
 * @File PrintConfigurationDTO.java
 */
@Entity
@Table(name = "KSGENTPRINTCONFIGURATION")
public class PrintConfigurationDTO extends SearchDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Built at construction, so callers can fill the key parts without first checking for null.
	 */
	@EmbeddedId
	private PrintConfigurationID id = new PrintConfigurationID();

	/**
	 * Holds the TAGCODEFORMAT value that is actually saved. Together with COMPANYID it selects
	 * tagFormatDTO, so change this field, not the association, to point a template at another
	 * format.
	 */
	@Column(name = "TAGCODEFORMAT")
	private Long tagFormatId;

	/**
	 * Saved value of IDPAGE, which with COMPANYID selects pageDto. It follows the same write rule
	 * as tagFormatId.
	 */
	@Column(name = "IDPAGE")
	private Integer idPage;

	@Column(name = "DESCRIPTION")
	private String description;

	/**
	 * Margins, padding, spacing and cell sizes are BigDecimal in millimetres per the class
	 * comment, so arithmetic on them keeps exact decimals. Any of them is null when its column is
	 * null.
	 */
	@Column(name = "MARGINLEFT")
	private BigDecimal marginLeft;

	@Column(name = "MARGINTOP")
	private BigDecimal marginTop;

	@Column(name = "MARGINRIGHT")
	private BigDecimal marginRight;

	@Column(name = "MARGINBOTTOM")
	private BigDecimal marginBottom;

	@Column(name = "CELLPADDING")
	private BigDecimal cellpadding;

	@Column(name = "CELLSPACING")
	private BigDecimal cellspacing;

	/**
	 * Grid size is held as nullable Integers, and unboxing a null count into an int throws
	 * NullPointerException, so check both before multiplying. For example, 3 columns by 8 rows
	 * gives 24 cells in the grid.
	 */
	@Column(name = "NUMCOLUMNS")
	private Integer columns;

	@Column(name = "NUMROWS")
	private Integer rows;

	@Column(name = "CELLHEIGHT")
	private BigDecimal cellHeight;

	@Column(name = "CELLWIDTH")
	private BigDecimal cellWidth;

	/** 1 vertical, 2 horizontal (PageFormatItextPEnum). */
	@Column(name = "ORIENTATION")
	private String orientation;

	@Column(name = "FONT")
	private String font;

	@Column(name = "FONTSIZE")
	private BigDecimal fontSize;

	/** EtiquetadoConstantes.BANDA_*. */
	@Column(name = "BANDAS")
	private String banda;

	@Column(name = "STATUS")
	private String status;

	/**
	 * This link is read-only because insertable and updatable are false on both join columns.
	 * setTagFormatDTO changes only the in-memory object and never the stored TAGCODEFORMAT.
	 * COMPANYID has no field of its own in this class.
	 */
	@ManyToOne
	@JoinColumns({
		@JoinColumn(name = "COMPANYID", referencedColumnName = "COMPANYID", insertable = false, updatable = false),
		@JoinColumn(name = "TAGCODEFORMAT", referencedColumnName = "TAGCODEFORMAT", insertable = false, updatable = false)})
	private TagFormatDTO tagFormatDTO;

	/**
	 * The page link uses the same read-only mapping. As a many-to-one with no fetch setting, it is
	 * loaded eagerly by JPA default, along with tagFormatDTO.
	 */
	@ManyToOne
	@JoinColumns({
		@JoinColumn(name = "COMPANYID", referencedColumnName = "COMPANYID", insertable = false, updatable = false),
		@JoinColumn(name = "IDPAGE", referencedColumnName = "IDPAGE", insertable = false, updatable = false)})
	private PageDTO pageDto;

	public PrintConfigurationID getId() {
		return id;
	}

	public void setId(PrintConfigurationID id) {
		this.id = id;
	}

	public Long getTagFormatId() {
		return tagFormatId;
	}

	public void setTagFormatId(Long tagFormatId) {
		this.tagFormatId = tagFormatId;
	}

	public Integer getIdPage() {
		return idPage;
	}

	public void setIdPage(Integer idPage) {
		this.idPage = idPage;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getMarginLeft() {
		return marginLeft;
	}

	public void setMarginLeft(BigDecimal marginLeft) {
		this.marginLeft = marginLeft;
	}

	public BigDecimal getMarginTop() {
		return marginTop;
	}

	public void setMarginTop(BigDecimal marginTop) {
		this.marginTop = marginTop;
	}

	public BigDecimal getMarginRight() {
		return marginRight;
	}

	public void setMarginRight(BigDecimal marginRight) {
		this.marginRight = marginRight;
	}

	public BigDecimal getMarginBottom() {
		return marginBottom;
	}

	public void setMarginBottom(BigDecimal marginBottom) {
		this.marginBottom = marginBottom;
	}

	public BigDecimal getCellpadding() {
		return cellpadding;
	}

	public void setCellpadding(BigDecimal cellpadding) {
		this.cellpadding = cellpadding;
	}

	public BigDecimal getCellspacing() {
		return cellspacing;
	}

	public void setCellspacing(BigDecimal cellspacing) {
		this.cellspacing = cellspacing;
	}

	public Integer getColumns() {
		return columns;
	}

	public void setColumns(Integer columns) {
		this.columns = columns;
	}

	public Integer getRows() {
		return rows;
	}

	public void setRows(Integer rows) {
		this.rows = rows;
	}

	public BigDecimal getCellHeight() {
		return cellHeight;
	}

	public void setCellHeight(BigDecimal cellHeight) {
		this.cellHeight = cellHeight;
	}

	public BigDecimal getCellWidth() {
		return cellWidth;
	}

	public void setCellWidth(BigDecimal cellWidth) {
		this.cellWidth = cellWidth;
	}

	public String getOrientation() {
		return orientation;
	}

	public void setOrientation(String orientation) {
		this.orientation = orientation;
	}

	public String getFont() {
		return font;
	}

	public void setFont(String font) {
		this.font = font;
	}

	public BigDecimal getFontSize() {
		return fontSize;
	}

	public void setFontSize(BigDecimal fontSize) {
		this.fontSize = fontSize;
	}

	public String getBanda() {
		return banda;
	}

	public void setBanda(String banda) {
		this.banda = banda;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public TagFormatDTO getTagFormatDTO() {
		return tagFormatDTO;
	}

	public void setTagFormatDTO(TagFormatDTO tagFormatDTO) {
		this.tagFormatDTO = tagFormatDTO;
	}

	public PageDTO getPageDto() {
		return pageDto;
	}

	public void setPageDto(PageDTO pageDto) {
		this.pageDto = pageDto;
	}
}

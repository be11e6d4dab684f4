/*
 * Maps a tag format from KSGENTTAGFORMAT: the template text, its file name and ZPL marker,
 * physical size, character limit, status and last-change audit fields. It references TagDTO by
 * TAGCODE and has two child sets, the print templates and the template parameters, each of which
 * points back through COMPANYID and TAGCODEFORMAT. The tag code is saved through tagCode, while
 * tagDTO only reads it. Both child collections are inverse views that are not written from here.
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
import javax.persistence.Table;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.id.TagFormatID;

/**
 * Formato de una etiqueta: tamanio y plantilla (KSGENTTAGFORMAT).
 * @Package  ec.com.smx.corpv2.etiquetado.modelo.dto
 * @File TagFormatDTO.java
 */
@Entity
@Table(name = "KSGENTTAGFORMAT")
public class TagFormatDTO extends SearchDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private TagFormatID id = new TagFormatID();

	/**
	 * The stored TAGCODE. With COMPANYID it selects tagDTO, so this is the field to set to move a
	 * format to another tag.
	 */
	@Column(name = "TAGCODE")
	private Long tagCode;

	/** Plantilla ZPL o de texto. */
	@Column(name = "PLANTILLA")
	private String plantilla;

	@Column(name = "FORMATDESCRIPTION")
	private String formatDescription;

	@Column(name = "NAMEFILE")
	private String nameFile;

	/**
	 * Kept as a String, not a boolean. This class does not define its accepted values.
	 */
	@Column(name = "ISZPL")
	private String isZpl;

	/** Alto en mm. */
	@Column(name = "THEIGHT")
	private BigDecimal heigth;

	/** Ancho en mm. */
	@Column(name = "TWIDTH")
	private BigDecimal width;

	/** Area en cm2. */
	@Column(name = "AREA")
	private BigDecimal area;

	/**
	 * Nullable Integer, so unboxing a null limit into an int throws NullPointerException.
	 */
	@Column(name = "MAXCHARACTERS")
	private Integer maxCharacters;

	@Column(name = "STATUS")
	private String status;

	/**
	 * Audit pair. Nothing in this class fills them, so they hold whatever the saving code sets.
	 */
	@Column(name = "LASTMODIFICATIONDATE")
	private Timestamp lastModificationDate;

	@Column(name = "LASTMODIFIERUSERID")
	private String lastModifierUserId;

	/**
	 * Read-only join on COMPANYID and TAGCODE. TagDTO.tagFormatCol is its inverse.
	 */
	@ManyToOne
	@JoinColumns({
		@JoinColumn(name = "COMPANYID", referencedColumnName = "COMPANYID", insertable = false, updatable = false),
		@JoinColumn(name = "TAGCODE", referencedColumnName = "TAGCODE", insertable = false, updatable = false)})
	private TagDTO tagDTO;

	/**
	 * Both collections are mappedBy tagFormatDTO, the field name used in PrintConfigurationDTO and
	 * TagFormatParamDTO, so renaming that field in either child breaks the mapping. They load
	 * lazily by JPA default.
	 */
	@OneToMany(mappedBy = "tagFormatDTO")
	private Collection<PrintConfigurationDTO> printConfigurationCol;

	@OneToMany(mappedBy = "tagFormatDTO")
	private Collection<TagFormatParamDTO> tagFormatParamCol;

	public TagFormatID getId() {
		return id;
	}

	public void setId(TagFormatID id) {
		this.id = id;
	}

	public Long getTagCode() {
		return tagCode;
	}

	public void setTagCode(Long tagCode) {
		this.tagCode = tagCode;
	}

	public String getPlantilla() {
		return plantilla;
	}

	public void setPlantilla(String plantilla) {
		this.plantilla = plantilla;
	}

	public String getFormatDescription() {
		return formatDescription;
	}

	public void setFormatDescription(String formatDescription) {
		this.formatDescription = formatDescription;
	}

	public String getNameFile() {
		return nameFile;
	}

	public void setNameFile(String nameFile) {
		this.nameFile = nameFile;
	}

	public String getIsZpl() {
		return isZpl;
	}

	public void setIsZpl(String isZpl) {
		this.isZpl = isZpl;
	}

	/**
	 * Height and width are in millimetres but area is in cm2, so a 50 by 30 mm label matches an
	 * area of 15, not 1500. Nothing here computes area from the two.
	 */
	public BigDecimal getHeigth() {
		return heigth;
	}

	public void setHeigth(BigDecimal heigth) {
		this.heigth = heigth;
	}

	public BigDecimal getWidth() {
		return width;
	}

	public void setWidth(BigDecimal width) {
		this.width = width;
	}

	public BigDecimal getArea() {
		return area;
	}

	public void setArea(BigDecimal area) {
		this.area = area;
	}

	public Integer getMaxCharacters() {
		return maxCharacters;
	}

	public void setMaxCharacters(Integer maxCharacters) {
		this.maxCharacters = maxCharacters;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Timestamp getLastModificationDate() {
		return lastModificationDate;
	}

	public void setLastModificationDate(Timestamp lastModificationDate) {
		this.lastModificationDate = lastModificationDate;
	}

	public String getLastModifierUserId() {
		return lastModifierUserId;
	}

	public void setLastModifierUserId(String lastModifierUserId) {
		this.lastModifierUserId = lastModifierUserId;
	}

	public TagDTO getTagDTO() {
		return tagDTO;
	}

	public void setTagDTO(TagDTO tagDTO) {
		this.tagDTO = tagDTO;
	}

	public Collection<PrintConfigurationDTO> getPrintConfigurationCol() {
		return printConfigurationCol;
	}

	public void setPrintConfigurationCol(Collection<PrintConfigurationDTO> printConfigurationCol) {
		this.printConfigurationCol = printConfigurationCol;
	}

	public Collection<TagFormatParamDTO> getTagFormatParamCol() {
		return tagFormatParamCol;
	}

	public void setTagFormatParamCol(Collection<TagFormatParamDTO> tagFormatParamCol) {
		this.tagFormatParamCol = tagFormatParamCol;
	}
}

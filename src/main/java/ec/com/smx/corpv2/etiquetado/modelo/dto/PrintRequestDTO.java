/*
 * Maps a print request header from KSGENTPRINTREQUEST with its creation time, description, a
 * status kept as a catalog type and value pair, and the detail rows that point back to it. The
 * catalog pair is written through statusPrintReqType and statusPrintReqValue and read back as
 * printRequestStatus. The detail collection is only the inverse view of
 * PrintRequestDetailDTO.printRequestDTO.
 */
package ec.com.smx.corpv2.etiquetado.modelo.dto;

import java.io.Serializable;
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

import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.id.PrintRequestID;
import ec.com.smx.framework.util.dto.CatalogValueDto;

/**
 * Solicitud de impresion (KSGENTPRINTREQUEST).
 * @Package  ec.com.smx.corpv2.etiquetado.modelo.dto
 * @File PrintRequestDTO.java
 */
@Entity
@Table(name = "KSGENTPRINTREQUEST")
public class PrintRequestDTO extends SearchDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private PrintRequestID id = new PrintRequestID();

	@Column(name = "DATECREATION")
	private Timestamp dateCreation;

	@Column(name = "DESCRIPTION")
	private String description;

	/**
	 * Type and value together form the key into the catalog. If either is null, no catalog row can
	 * match and printRequestStatus stays null.
	 */
	@Column(name = "STATUSPRINTREQTYPE")
	private Integer statusPrintReqType;

	@Column(name = "STATUSPRINTREQVALUE")
	private String statusPrintReqValue;

	@Column(name = "STATUS")
	private String status;

	@ManyToOne
	@NotFound(action = NotFoundAction.IGNORE)
	@JoinColumns({
		@JoinColumn(name = "STATUSPRINTREQTYPE", referencedColumnName = "CATALOGTYPEID", insertable = false, updatable = false),
		@JoinColumn(name = "STATUSPRINTREQVALUE", referencedColumnName = "CATALOGVALUEID", insertable = false, updatable = false)})
	private CatalogValueDto printRequestStatus;

	/**
	 * This is the inverse side named by mappedBy, so adding or removing elements here is not
	 * persisted; set printRequestDTO on each detail instead. It is null on a new instance until
	 * set or loaded. The string must stay equal to the field name printRequestDTO in the detail
	 * class.
	 */
	@OneToMany(mappedBy = "printRequestDTO")
	private Collection<PrintRequestDetailDTO> printRequestDetailCol;

	public PrintRequestID getId() {
		return id;
	}

	public void setId(PrintRequestID id) {
		this.id = id;
	}

	public Timestamp getDateCreation() {
		return dateCreation;
	}

	public void setDateCreation(Timestamp dateCreation) {
		this.dateCreation = dateCreation;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getStatusPrintReqType() {
		return statusPrintReqType;
	}

	public void setStatusPrintReqType(Integer statusPrintReqType) {
		this.statusPrintReqType = statusPrintReqType;
	}

	public String getStatusPrintReqValue() {
		return statusPrintReqValue;
	}

	public void setStatusPrintReqValue(String statusPrintReqValue) {
		this.statusPrintReqValue = statusPrintReqValue;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public CatalogValueDto getPrintRequestStatus() {
		return printRequestStatus;
	}

	public void setPrintRequestStatus(CatalogValueDto printRequestStatus) {
		this.printRequestStatus = printRequestStatus;
	}

	public Collection<PrintRequestDetailDTO> getPrintRequestDetailCol() {
		return printRequestDetailCol;
	}

	public void setPrintRequestDetailCol(Collection<PrintRequestDetailDTO> printRequestDetailCol) {
		this.printRequestDetailCol = printRequestDetailCol;
	}
}

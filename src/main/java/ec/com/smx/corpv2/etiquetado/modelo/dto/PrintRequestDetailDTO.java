/*
 * Maps one detail line of a print request from KSGENTPRINTREQUESTDETAIL, holding the code of its
 * parent request and a status. The parent link is stored through printRequestCode and exposed
 * read-only as printRequestDTO. That field is the owning side that
 * PrintRequestDTO.printRequestDetailCol mirrors.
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

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.id.PrintRequestDetailID;

/**
 * Detalle de una solicitud de impresion (KSGENTPRINTREQUESTDETAIL).
 * @Package  ec.com.smx.corpv2.etiquetado.modelo.dto
 * @File PrintRequestDetailDTO.java
 */
@Entity
@Table(name = "KSGENTPRINTREQUESTDETAIL")
public class PrintRequestDetailDTO extends SearchDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private PrintRequestDetailID id = new PrintRequestDetailID();

	/**
	 * The value saved to PRINTREQUESTCODE. Combined with COMPANYID it picks the parent, so set
	 * this to attach a detail to a request.
	 */
	@Column(name = "PRINTREQUESTCODE")
	private Long printRequestCode;

	@Column(name = "STATUS")
	private String status;

	/**
	 * Read-only join on COMPANYID and PRINTREQUESTCODE. Renaming this field breaks the mappedBy
	 * string in PrintRequestDTO.
	 */
	@ManyToOne
	@JoinColumns({
		@JoinColumn(name = "COMPANYID", referencedColumnName = "COMPANYID", insertable = false, updatable = false),
		@JoinColumn(name = "PRINTREQUESTCODE", referencedColumnName = "PRINTREQUESTCODE", insertable = false, updatable = false)})
	private PrintRequestDTO printRequestDTO;

	public PrintRequestDetailID getId() {
		return id;
	}

	public void setId(PrintRequestDetailID id) {
		this.id = id;
	}

	public Long getPrintRequestCode() {
		return printRequestCode;
	}

	public void setPrintRequestCode(Long printRequestCode) {
		this.printRequestCode = printRequestCode;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public PrintRequestDTO getPrintRequestDTO() {
		return printRequestDTO;
	}

	public void setPrintRequestDTO(PrintRequestDTO printRequestDTO) {
		this.printRequestDTO = printRequestDTO;
	}
}

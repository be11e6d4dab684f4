/*
 * Maps one row of the KSGENTPAGE table to a JPA entity holding a composite key, a page format code
 * and a status flag. PrintConfigurationDTO reads it through its pageDto association, joined on
 * COMPANYID and IDPAGE.
 */
package ec.com.smx.corpv2.etiquetado.modelo.dto;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.id.PageID;

/**
 * Formato de pagina (KSGENTPAGE).
 * @Package  ec.com.smx.corpv2.etiquetado.modelo.dto
 * @File PageDTO.java
 */
@Entity
@Table(name = "KSGENTPAGE")
public class PageDTO extends SearchDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The key object is created with the instance, so getId() is not null on a new page and its
	 * key parts can be filled through it before persisting.
	 */
	@EmbeddedId
	private PageID id = new PageID();

	/** Valor de PageFormatItextPEnum (A1..A4). */
	@Column(name = "FORMAT")
	private String format;

	@Column(name = "STATUS")
	private String status;

	public PageID getId() {
		return id;
	}

	public void setId(PageID id) {
		this.id = id;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}

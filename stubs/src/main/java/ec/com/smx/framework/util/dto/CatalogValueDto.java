/*
 * Stand-in de ec.com.smx.framework.util.dto.CatalogValueDto (framework SMX, no disponible aqui): valor de un catalogo (tabla CATALOGVALUE).
 */
package ec.com.smx.framework.util.dto;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.framework.util.dto.id.CatalogValueID;

@Entity
@Table(name = "CATALOGVALUE")
public class CatalogValueDto extends SearchDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private CatalogValueID id = new CatalogValueID();

	@Column(name = "NAMECATALOGVALUE")
	private String nameCatalogValue;

	public CatalogValueID getId() {
		return id;
	}

	public void setId(CatalogValueID id) {
		this.id = id;
	}

	public String getNameCatalogValue() {
		return nameCatalogValue;
	}

	public void setNameCatalogValue(String nameCatalogValue) {
		this.nameCatalogValue = nameCatalogValue;
	}
}

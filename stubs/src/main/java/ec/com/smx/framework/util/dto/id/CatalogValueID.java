/*
 * Stand-in de la clave de CatalogValueDto (framework SMX, no disponible aqui): tipo de catalogo y codigo del valor.
 */
package ec.com.smx.framework.util.dto.id;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Embeddable
public class CatalogValueID implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "CATALOGTYPEID")
	private Integer catalogTypeId;

	@Column(name = "CATALOGVALUEID")
	private String catalogValueId;

	public Integer getCatalogTypeId() {
		return catalogTypeId;
	}

	public void setCatalogTypeId(Integer catalogTypeId) {
		this.catalogTypeId = catalogTypeId;
	}

	public String getCatalogValueId() {
		return catalogValueId;
	}

	public void setCatalogValueId(String catalogValueId) {
		this.catalogValueId = catalogValueId;
	}

	@Override
	public boolean equals(Object objeto) {
		return EqualsBuilder.reflectionEquals(this, objeto);
	}

	@Override
	public int hashCode() {
		return HashCodeBuilder.reflectionHashCode(this);
	}
}

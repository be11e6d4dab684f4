package ec.com.smx.corpv2.etiquetado.modelo.dto.id;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Base de las claves compuestas de las entidades: igualdad y hash por los valores de sus campos.
 * @Package  ec.com.smx.corpv2.etiquetado.modelo.dto.id
 * @File ClaveBase.java
 */
public abstract class ClaveBase implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Compares all non-static, non-transient fields by reflection, including subclass fields, so
	 * any new key field joins equality automatically.
	 */
	@Override
	public boolean equals(Object objeto) {
		return EqualsBuilder.reflectionEquals(this, objeto);
	}

	/**
	 * Uses the same fields as equals, so do not change a key while it is held in a hash set or
	 * map.
	 */
	@Override
	public int hashCode() {
		return HashCodeBuilder.reflectionHashCode(this);
	}
}

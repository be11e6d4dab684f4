/*
 * Composite key of SSPCOTDOCCON, made of the company code and SECDOCCON. equals and hashCode come
 * from ClaveBase, which compares every instance field by reflection, so two keys with the same two
 * values, nulls included, are equal.
 */
package ec.com.smx.corpv2.etiquetado.modelo.dto.id;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Clave de una configuracion de secuencial (SSPCOTDOCCON).
 * @Package  ec.com.smx.corpv2.etiquetado.modelo.dto.id
 * @File DocumentoConfiguracionID.java
 */
@Embeddable
public class DocumentoConfiguracionID extends ClaveBase {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOCOMPANIA")
	private Integer codCompania;

	@Column(name = "SECDOCCON")
	private Integer codDocumentoConfiguracion;

	public Integer getCodCompania() {
		return codCompania;
	}

	public void setCodCompania(Integer codCompania) {
		this.codCompania = codCompania;
	}

	public Integer getCodDocumentoConfiguracion() {
		return codDocumentoConfiguracion;
	}

	public void setCodDocumentoConfiguracion(Integer codDocumentoConfiguracion) {
		this.codDocumentoConfiguracion = codDocumentoConfiguracion;
	}
}

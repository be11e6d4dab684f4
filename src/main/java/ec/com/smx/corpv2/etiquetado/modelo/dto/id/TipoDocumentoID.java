/*
 * Composite key of SSPCOTDOCUMENTO, made of company and document code, both Integer, in columns
 * CODIGOCOMPANIA and CODIGODOCUMENTO. ClaveBase makes two keys equal when both values match.
 */
package ec.com.smx.corpv2.etiquetado.modelo.dto.id;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Clave de un tipo de documento (SSPCOTDOCUMENTO).
 * @Package  ec.com.smx.corpv2.etiquetado.modelo.dto.id
 * @File TipoDocumentoID.java
 */
@Embeddable
public class TipoDocumentoID extends ClaveBase {

	private static final long serialVersionUID = 1L;

	@Column(name = "CODIGOCOMPANIA")
	private Integer codCompania;

	@Column(name = "CODIGODOCUMENTO")
	private Integer codDocumento;

	public Integer getCodCompania() {
		return codCompania;
	}

	public void setCodCompania(Integer codCompania) {
		this.codCompania = codCompania;
	}

	public Integer getCodDocumento() {
		return codDocumento;
	}

	public void setCodDocumento(Integer codDocumento) {
		this.codDocumento = codDocumento;
	}
}

package ec.com.smx.corpv2.etiquetado.modelo.dto.id;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Clave de una fila de la consulta de configuraciones de secuencial.
 * @Package  ec.com.smx.corpv2.etiquetado.modelo.dto.id
 * @File VistaDocumentoConfiguracionID.java
 */
@Embeddable
public class VistaDocumentoConfiguracionID extends ClaveBase {

	private static final long serialVersionUID = 1L;

	/**
	 * Query rows are identified by ROWID and company only, so two rows sharing both values come
	 * back as one instance in a session.
	 */
	@Column(name = "ROWID")
	private Long rowId;

	@Column(name = "CODIGOCOMPANIA")
	private Integer codigoCompania;

	public Long getRowId() {
		return rowId;
	}

	public void setRowId(Long rowId) {
		this.rowId = rowId;
	}

	public Integer getCodigoCompania() {
		return codigoCompania;
	}

	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}
}

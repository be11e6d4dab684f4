/*
 * Stand-in de la entidad ec.com.smx.corpv2.dto.DefinicionImpresoraDTO (modulo corporativo, no disponible aqui): una
 * impresora, tabla PRINTER. Solo se consulta (ImpresorasGestor).
 */
package ec.com.smx.corpv2.dto;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "PRINTER")
public class DefinicionImpresoraDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "PRINTERCODE")
	private Long codigoImpresora;

	@Column(name = "COMPANYID")
	private Integer codigoCompania;

	/** Nombre de la impresora en el servidor de impresion. */
	@Column(name = "NAME")
	private String nombreImpresora;

	@Column(name = "PRINTERTYPE")
	private String tipoImpresora;

	public Long getCodigoImpresora() {
		return codigoImpresora;
	}

	public Integer getCodigoCompania() {
		return codigoCompania;
	}

	public String getNombreImpresora() {
		return nombreImpresora;
	}

	public String getTipoImpresora() {
		return tipoImpresora;
	}
}

/*
 * Stand-in de la entidad ec.com.smx.corpv2.dto.ProcesoDocumentoDTO (modulo corporativo, no disponible aqui):
 * numero de impresiones de un documento en un proceso, tabla SSPCOTPRODOC. Solo se consulta por HQL.
 */
package ec.com.smx.corpv2.dto;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import ec.com.smx.corpv2.dto.id.ProcesoDocumentoID;

@Entity
@Table(name = "SSPCOTPRODOC")
public class ProcesoDocumentoDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private ProcesoDocumentoID id = new ProcesoDocumentoID();

	@Column(name = "NUMEROIMPRESIONES")
	private Integer numeroImpresiones;

	@Column(name = "ESTADO")
	private String estado;
}

package ec.com.smx.corpv2.etiquetado.gestor.texto;

import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagDTO;

import java.util.Collection;

/**
 * Validaciones de los parametros de las etiquetas de texto.
 * @Package  ec.com.smx.corpv2.etiquetado.gestor.texto
 * @File IValidacionEtiquetadoTextoGestor.java
 */
public interface IValidacionEtiquetadoTextoGestor {

	/**
	 * Returns nothing. Tags that fail validation cause an EtiquetadoException.
	 */
	void validarParametrosEtiquetasTexto(Collection<TagDTO> tagDTOCol) throws EtiquetadoException;
}

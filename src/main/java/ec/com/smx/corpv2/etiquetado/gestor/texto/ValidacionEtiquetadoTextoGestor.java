/*
 * Checks the tags passed to the text label generator before any lookup. The collection must be
 * non-empty, and each tag, its id, its company id and its tag code must be present. The first
 * failed check logs an error and throws EtiquetadoException, so later tags are not examined.
 */
package ec.com.smx.corpv2.etiquetado.gestor.texto;

import ec.com.smx.corpv2.etiquetado.commons.EtiquetadoLogger;
import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagDTO;
import ec.com.smx.corpv2.etiquetado.resources.EtiquetadoMessages;

import java.util.Collection;

import org.apache.commons.collections.CollectionUtils;

public class ValidacionEtiquetadoTextoGestor implements IValidacionEtiquetadoTextoGestor,EtiquetadoLogger{
	
	
	@Override
	public void validarParametrosEtiquetasTexto(Collection<TagDTO> tagDTOCol) throws EtiquetadoException{
		
		// A null or empty collection fails at once with the "parametros vacios" message.
		if (tagDTOCol != null && CollectionUtils.isNotEmpty(tagDTOCol)) {

			for (TagDTO tagDTOIteracion : tagDTOCol) {
				
				if (tagDTOIteracion != null) {
					
					if (tagDTOIteracion.getId() != null) {
						
						// The company id is checked before the tag code, so a tag missing both
						// reports the company id.
						if (tagDTOIteracion.getId().getCompanyId() == null) {
							LOG.error("El ID DatosEtiqueta debe constar de getCompanyId ");
							throw new EtiquetadoException("El ID DatosEtiqueta debe constar de getCompanyId");
						}
						
						if (tagDTOIteracion.getId().getTagCode() == null) {
							LOG.error("El ID DatosEtiqueta debe constar de TagCode ");
							throw new EtiquetadoException("El ID DatosEtiqueta debe constar de TagCode");
						}
						
					} else {
						// A tag without an id gets the same generic "parametros vacios" message as
						// a null tag, not a field-specific one.
						LOG.error(EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.parametros.vacios")+"Colecciones enviadas son nulas");
						throw new EtiquetadoException(EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.parametros.vacios"));
					}					
				} else {
					LOG.error(EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.parametros.vacios")+"Colecciones enviadas son nulas");
					throw new EtiquetadoException(EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.parametros.vacios"));
				}
			}
		} else {
			LOG.error(EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.parametros.vacios")+"Colecciones enviadas son nulas");
			throw new EtiquetadoException(EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.parametros.vacios"));
		}
	}
	
}

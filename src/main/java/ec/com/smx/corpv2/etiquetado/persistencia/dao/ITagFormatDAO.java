package ec.com.smx.corpv2.etiquetado.persistencia.dao;

import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagFormatDTO;

import java.util.Collection;

/**
 * Acceso a datos de los formatos de etiqueta.
 * @Package  ec.com.smx.corpv2.etiquetado.persistencia.dao
 * @File ITagFormatDAO.java
 */
public interface ITagFormatDAO {

	/**
	 * tagCode is an Integer, while IEtiquetadoLogisticoDAO takes tag codes as Long.
	 */
	Collection<TagFormatDTO> obtenerColecionTagFormat(Integer codigoCompania, Integer tagCode) throws EtiquetadoException;
}

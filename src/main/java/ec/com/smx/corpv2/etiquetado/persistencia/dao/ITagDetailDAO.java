package ec.com.smx.corpv2.etiquetado.persistencia.dao;

import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagDetailDTO;

import java.math.BigDecimal;
import java.util.Collection;

/**
 * Acceso a datos de los rangos de tamanio de las etiquetas.
 * @Package  ec.com.smx.corpv2.etiquetado.persistencia.dao
 * @File ITagDetailDAO.java
 */
public interface ITagDetailDAO {

	Collection<TagDetailDTO> obtenerTagDetails(TagDTO tag, BigDecimal areaEtiquetaPrincipalParametro) throws EtiquetadoException;
}

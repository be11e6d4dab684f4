package ec.com.smx.corpv2.etiquetado.persistencia.dao;

import java.util.Collection;

import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.modelo.dto.PageDTO;

/**
 * Acceso a datos de formatos de pagina.
 * @Package  ec.com.smx.corpv2.etiquetado.persistencia.dao
 * @File IPageDAO.java
 */
public interface IPageDAO {

	Collection<PageDTO> findPages(PageDTO pageDTO) throws EtiquetadoException;
}

/*
 * Data-access contract for logistic labels. It looks up tags singly, by group or by process, and
 * can fetch their formats too. It also returns format-configuration views and updates a format's
 * ZPL template text. Every method is scoped by company code and declares EtiquetadoException.
 */
package ec.com.smx.corpv2.etiquetado.persistencia.dao.logistico;

import java.util.Collection;
import java.util.List;

import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagFormatDTO;
import ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.etiqueta.ConfiguracionEtiquetasVO;

/**
 * Acceso a etiquetas, formatos y plantillas de las etiquetas logisticas.
 * @Package  ec.com.smx.corpv2.etiquetado.persistencia.dao.logistico
 * @File IEtiquetadoLogisticoDAO.java
 */
public interface IEtiquetadoLogisticoDAO {

	/**
	 * The Boolean flag decides whether the tag's formats are loaded along with it.
	 */
	TagDTO buscarTagDTO(Integer codigoCompania, Long codigoEtiqueta, Boolean incluirFormatos) throws EtiquetadoException;

	/**
	 * A group is selected by both its value and its type.
	 */
	Collection<TagDTO> buscarTagDTOCol(Integer codigoCompania, String groupTagValue, Integer groupTagType, Boolean incluirFormatos)
			throws EtiquetadoException;

	TagFormatDTO buscarTagFormatDTO(Integer codigoCompania, Long codigoEtiqueta, Long codigoFormatoEtiqueta) throws EtiquetadoException;

	Collection<TagFormatDTO> buscarTagFormatDTOCol(Integer codigoCompania, Long codigoEtiqueta) throws EtiquetadoException;

	Collection<TagDTO> obtenerEtiquetaGrupo(Integer codigoCompania, Boolean obtenerFormatos, String codigoGrupo) throws EtiquetadoException;

	Collection<TagDTO> obtenerEtiquetasPorProceso(Integer codigoCompania, Long idProceso, Boolean obtenerFormatos) throws EtiquetadoException;

	/**
	 * Takes several group values at once; the ZPL filter is passed as a String, not a Boolean, and
	 * the result is an ordered List.
	 */
	List<ConfiguracionEtiquetasVO> obtenerEtiquetasConfiguracionFormato(Integer codigoCompania, String[] groupTagValue, String contextoValorProceso,
			String isZpl) throws EtiquetadoException;

	/**
	 * Replaces the template text of one format and records the user making the change.
	 */
	void actualizarPlantillaZPL(Integer codigoCompania, Long codigoFormato, String zpl, String nombreUsuario) throws EtiquetadoException;
}

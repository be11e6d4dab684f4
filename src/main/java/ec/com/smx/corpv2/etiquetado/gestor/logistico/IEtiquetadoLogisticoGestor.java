/*
 * Declares look-ups of logistics tags (TagDTO) and their formats (TagFormatDTO) by company, tag
 * code, group or process, plus the filling and updating of ZPL templates. Several look-ups take a
 * Boolean obtenerFormatos alongside their keys. Each method declares the unchecked
 * EtiquetadoException.
 */
package ec.com.smx.corpv2.etiquetado.gestor.logistico;

import java.util.Collection;
import java.util.List;

import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagFormatDTO;
import ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.etiqueta.ConfiguracionEtiquetasVO;
import ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.etiqueta.EtiquetaLogisticaEstructura;

/**
 * Gestor de etiquetas logisticas: etiquetas, formatos y plantillas ZPL llenadas por tipo de etiqueta.
 * @Package  ec.com.smx.corpv2.etiquetado.gestor.logistico
 * @File IEtiquetadoLogisticoGestor.java
 */
public interface IEtiquetadoLogisticoGestor {

	/**
	 * Returns a single TagDTO by company and tag code; obtenerFormatos is passed through with the
	 * query.
	 */
	TagDTO buscarTagDTO(Integer companyId, Long tagCode, Boolean obtenerFormatos) throws EtiquetadoException;

	/**
	 * Looks tags up by group value and group type, where obtenerEtiquetaGrupo uses a group code
	 * instead.
	 */
	Collection<TagDTO> buscarTagDTOCol(Integer companyId, String groupTagValue, Integer groupTagType, Boolean obtenerFormatos)
			throws EtiquetadoException;

	/**
	 * Addresses one format by both the tag code and its own format code.
	 */
	TagFormatDTO buscarTagFormatDTO(Integer companyId, Long tagCode, Long tagCodeFormat) throws EtiquetadoException;

	/**
	 * Returns every TagFormatDTO of one tag, where buscarTagFormatDTO returns only one.
	 */
	Collection<TagFormatDTO> buscarTagFormatDTOCol(Integer companyId, Long tagCode) throws EtiquetadoException;

	/** @return la plantilla del formato de la estructura llenada segun su tipo de etiqueta. */
	String obtenerFormatoEtiqueta(Integer codigoCompania, EtiquetaLogisticaEstructura logisticaEstructura) throws EtiquetadoException;

	/**
	 * Returns a collection of TagDTO for the company and group code, with the obtenerFormatos
	 * flag.
	 */
	Collection<TagDTO> obtenerEtiquetaGrupo(Integer companyId, Boolean obtenerFormatos, String codigoGrupo) throws EtiquetadoException;

	/**
	 * Selects tags by a Long process code rather than by group.
	 */
	Collection<TagDTO> obtenerEtiquetasPorProceso(Integer codigoCompania, Long codigoProceso, Boolean obtenerFormatos)
			throws EtiquetadoException;

	/**
	 * Takes group values as a String array, and isZpl as a String rather than a Boolean; returns
	 * an ordered List of ConfiguracionEtiquetasVO.
	 */
	List<ConfiguracionEtiquetasVO> obtenerEtiquetasConfiguracionFormato(Integer codigoCompania, String[] groupTagValue,
			String contextoValorProceso, String isZpl) throws EtiquetadoException;

	/**
	 * Writes a new template text for the format identified by company and format code, together
	 * with the user id.
	 */
	void actualizarPlantillaZPL(Integer codigoCompania, Long tagCodeFormat, String nuevaPlantilla, String usuarioId)
			throws EtiquetadoException;
}

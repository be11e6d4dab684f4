package ec.com.smx.corpv2.etiquetado.servicio.logistico;

import java.util.Collection;
import java.util.List;

import ec.com.smx.corpv2.dto.DefinicionImpresoraDTO;
import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagFormatDTO;
import ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.etiqueta.ConfiguracionEtiquetasVO;
import ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.etiqueta.EtiquetaLogisticaEstructura;
import ec.com.smx.corpv2.exception.CorporativoException;

/**
 * Servicio de etiquetas logisticas: etiquetas y formatos, plantillas ZPL llenadas por tipo de etiqueta e impresoras.
 * @Package  ec.com.smx.corpv2.etiquetado.servicio.logistico
 * @File IEtiquetadoLogisticoServicio.java
 */
public interface IEtiquetadoLogisticoServicio {

	/** @return la etiqueta activa, con sus formatos activos si se piden. */
	TagDTO buscarTagDTO(Integer companyId, Long tagCode, Boolean obtenerFormatos) throws EtiquetadoException;

	/**
	 * Like obtenerEtiquetaGrupo, but also filters by group type.
	 */
	Collection<TagDTO> buscarTagDTOCol(Integer companyId, String groupTagValue, Integer groupTagType, Boolean obtenerFormatos)
			throws EtiquetadoException;

	/**
	 * Looks up a single format of the tag.
	 */
	TagFormatDTO buscarTagFormatDTO(Integer companyId, Long tagCode, Long tagCodeFormat) throws EtiquetadoException;

	/**
	 * Returns every format of the tag.
	 */
	Collection<TagFormatDTO> buscarTagFormatDTOCol(Integer companyId, Long tagCode) throws EtiquetadoException;

	/** @return la plantilla del formato de la estructura llenada segun su tipo de etiqueta. */
	String obtenerFormatoEtiqueta(Integer codigoCompania, EtiquetaLogisticaEstructura estructura) throws EtiquetadoException;

	/**
	 * Same group value lookup, without a group type.
	 */
	Collection<TagDTO> obtenerEtiquetaGrupo(Integer companyId, Boolean obtenerFormatos, String groupTagValue) throws EtiquetadoException;

	/**
	 * Printers of the group in the work area given by type and code.
	 */
	Collection<DefinicionImpresoraDTO> obtenerImpresoras(Long groupPrinterCode, String workAreaType, Integer workAreaCode)
			throws EtiquetadoException;

	/**
	 * Returns the tags of a process, with their formats only when obtenerFormatos is set.
	 */
	Collection<TagDTO> obtenerEtiquetasPorProceso(Integer codigoCompania, Long codigoProceso, Boolean obtenerFormatos) throws EtiquetadoException;

	/**
	 * This overload adds company and printer type, and reports errors as CorporativoException, not
	 * EtiquetadoException.
	 */
	Collection<DefinicionImpresoraDTO> obtenerImpresoras(Integer codigoCompania, Long codigoGrupoImpresora, String tipoImpresora,
			Integer codAreaTrabajo, String tipoAreaTrabajo) throws CorporativoException;

	/** @return un elemento por proceso con sus etiquetas y los formatos de cada etiqueta. */
	List<ConfiguracionEtiquetasVO> obtenerEtiquetasConfiguracionFormato(Integer companyId, String[] groupTagValue, String contextoValorProceso,
			String isZpl) throws EtiquetadoException;

	/**
	 * Replaces the stored ZPL template of the format and records the user who made the change.
	 */
	void actualizarPlantillaZPL(Integer codigoCompania, Long tagCodeFormat, String nuevaPlantilla, String usuarioId)
			throws EtiquetadoException;
}

/*
 * Exposes logistic label lookups, label format resolution, ZPL template updates and printer
 * queries as a service layer that adds no logic of its own. Each call goes unchanged to one of two
 * collaborators: label and format work goes to the logistics gestor, and printer lookups go to the
 * printer gestor. Both collaborators are held in fields set only through the setters, so they must
 * be injected before any business method runs. Results and exceptions come back exactly as the
 * collaborators return or throw them.
 */
package ec.com.smx.corpv2.etiquetado.servicio.logistico;

import ec.com.smx.corpv2.dto.DefinicionImpresoraDTO;
import ec.com.smx.corpv2.etiquetado.commons.EtiquetadoLogger;
import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.gestor.logistico.IEtiquetadoLogisticoGestor;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagFormatDTO;
import ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.etiqueta.ConfiguracionEtiquetasVO;
import ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.etiqueta.EtiquetaLogisticaEstructura;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.IImpresorasGestor;

import java.util.Collection;
import java.util.List;

public class EtiquetadoLogisticoServicio implements IEtiquetadoLogisticoServicio,EtiquetadoLogger{

	/**
	 * Receives every tag, tag format, group, process and ZPL template call, and stays null until
	 * setEtiquetadoLogisticoGestor is called.
	 */
	private IEtiquetadoLogisticoGestor etiquetadoLogisticoGestor;
	
	/**
	 * Serves both obtenerImpresoras overloads, and stays null until setImpresorasG is called.
	 */
	private IImpresorasGestor impresorasG;

	/**
	 * obtenerFormatos is forwarded as given, so the gestor decides whether formats are loaded into
	 * the returned tag.
	 */
	public TagDTO buscarTagDTO(Integer companyId, Long tagCode, Boolean obtenerFormatos) throws EtiquetadoException {
		return etiquetadoLogisticoGestor.buscarTagDTO(companyId, tagCode, obtenerFormatos);
	}


	public Collection<TagDTO> buscarTagDTOCol(Integer companyId, String groupTagValue, Integer groupTagType, Boolean obtenerFormatos) throws EtiquetadoException {
		return etiquetadoLogisticoGestor.buscarTagDTOCol(companyId, groupTagValue, groupTagType, obtenerFormatos);
	}

	public TagFormatDTO buscarTagFormatDTO(Integer companyId, Long tagCode, Long tagCodeFormat) throws EtiquetadoException {
		return etiquetadoLogisticoGestor.buscarTagFormatDTO(companyId, tagCode, tagCodeFormat);	
	}

	
	public Collection<TagFormatDTO> buscarTagFormatDTOCol(Integer companyId, Long tagCode) throws EtiquetadoException
	{
		return etiquetadoLogisticoGestor.buscarTagFormatDTOCol(companyId, tagCode);	
	}

	public String obtenerFormatoEtiqueta(Integer codigoCompania, EtiquetaLogisticaEstructura estructura)
	throws EtiquetadoException {
		return etiquetadoLogisticoGestor.obtenerFormatoEtiqueta(codigoCompania, estructura);
	}
	
	public Collection<TagDTO> obtenerEtiquetaGrupo(Integer companyId, Boolean obtenerFormatos,String groupTagValue)
	throws EtiquetadoException{
		return etiquetadoLogisticoGestor.obtenerEtiquetaGrupo(companyId, obtenerFormatos, groupTagValue);
	}
	
	/**
	 * This overload declares EtiquetadoException and is routed to findImpresoras. The
	 * five-argument overload below instead calls obtenerImpresoras and declares
	 * CorporativoException, so choosing an overload chooses both the printer query and the
	 * exception type the caller must handle.
	 */
	public Collection<DefinicionImpresoraDTO> obtenerImpresoras(Long groupPrinterCode, String workAreaType, Integer workAreaCode)
	throws EtiquetadoException {
		return impresorasG.findImpresoras(groupPrinterCode, workAreaType, workAreaCode);
	}
	
	public Collection<TagDTO> obtenerEtiquetasPorProceso(Integer codigoCompania, Long codigoProceso, Boolean obtenerFormatos) throws EtiquetadoException {
		return etiquetadoLogisticoGestor.obtenerEtiquetasPorProceso(codigoCompania, codigoProceso, obtenerFormatos);
	}

	@Override
	public Collection<DefinicionImpresoraDTO> obtenerImpresoras(Integer codigoCompania,
			Long codigoGrupoImpresora, String tipoImpresora, Integer codAreaTrabajo, String tipoAreaTrabajo)
			throws CorporativoException {
		return impresorasG.obtenerImpresoras(codigoCompania, codigoGrupoImpresora, tipoImpresora, codAreaTrabajo, tipoAreaTrabajo);
	}

	/**
	 * groupTagValue is an array here, unlike the single String taken by buscarTagDTOCol and
	 * obtenerEtiquetaGrupo. The array, the process context and the isZpl flag all pass to the
	 * gestor untouched.
	 */
	@Override
	public List<ConfiguracionEtiquetasVO> obtenerEtiquetasConfiguracionFormato(Integer companyId, String[] groupTagValue,
			String contextoValorProceso, String isZpl) throws EtiquetadoException {
		return etiquetadoLogisticoGestor.obtenerEtiquetasConfiguracionFormato(companyId, groupTagValue, contextoValorProceso, isZpl);
	}

	public void setEtiquetadoLogisticoGestor(IEtiquetadoLogisticoGestor etiquetadoLogisticoGestor)
	{
		this.etiquetadoLogisticoGestor = etiquetadoLogisticoGestor;
	}

	public void setImpresorasG(IImpresorasGestor impresorasG) {
		this.impresorasG = impresorasG;
	}

	/**
	 * Writes rather than reads: the new template text and the user id go to the gestor, which
	 * performs the update, and nothing is returned.
	 */
	@Override
	public void actualizarPlantillaZPL(Integer codigoCompania, Long tagCodeFormat, String nuevaPlantilla,
			String usuarioId) throws EtiquetadoException {
		etiquetadoLogisticoGestor.actualizarPlantillaZPL(codigoCompania, tagCodeFormat, nuevaPlantilla,usuarioId);		
	}

	
}

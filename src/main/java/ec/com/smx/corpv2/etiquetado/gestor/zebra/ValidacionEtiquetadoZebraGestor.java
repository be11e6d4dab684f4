/*
 * Checks, before substitution, that each parameter configured on a label template can be filled
 * from the caller's values or from its stored non-empty default.
 */
package ec.com.smx.corpv2.etiquetado.gestor.zebra;

import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.smx.corpv2.etiquetado.commons.EtiquetadoLogger;
import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagFormatDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagFormatParamDTO;

import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;

public class ValidacionEtiquetadoZebraGestor implements IValidacionEtiquetadoZebraGestor, EtiquetadoLogger {

	private DataGestor dataGestor;
	
	/**
	 * Returns at once when the template has no parameters, logging and warning if values were
	 * still sent. Otherwise it collects, comma-separated, each name with no caller value and an
	 * empty default, and throws EtiquetadoException naming them. A key mapped to null counts as
	 * missing, and valores must be non-null when parameters exist.
	 */
	@Override
	public void validarParametrosEtiqueta(TagFormatDTO tagFormat, Map<String, String> valores)
			throws EtiquetadoException {
		
		if(CollectionUtils.isEmpty(tagFormat.getTagFormatParamCol())) {
			LOG.info("El formato de la etiqueta {0} no tiene parametros configurados.", tagFormat.getId().getTagCodeFormat());
			if(MapUtils.isNotEmpty(valores)) {
				LOG.warn("La etiqueta no tiene parametros configurados pero se esta enviando {0} parametro/s", valores.size());
			}
			return;
		}
		
		String parametrosSinValor = "";
		
		for (TagFormatParamDTO tagFormatParam : tagFormat.getTagFormatParamCol()) {
			String valorParametro = valores.get(tagFormatParam.getParamName());
			if(valorParametro == null && StringUtils.isEmpty(tagFormatParam.getParamValue())) {
				parametrosSinValor += ((parametrosSinValor.equals("")) ? "" : ", ") + tagFormatParam.getParamName();
			}
		}
		
		if (StringUtils.isNotEmpty(parametrosSinValor)) {
			throw new EtiquetadoException("Faltan los parametros {0}, no tienen valor para reemplazar en la plantilla.", parametrosSinValor);
		}
	}

	public DataGestor getDataGestor() {
		return dataGestor;
	}

	public void setDataGestor(DataGestor dataGestor) {
		this.dataGestor = dataGestor;
	}
}

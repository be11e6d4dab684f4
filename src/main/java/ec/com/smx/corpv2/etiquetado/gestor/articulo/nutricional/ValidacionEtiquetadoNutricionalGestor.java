/*
 * Checks the inputs and query results used to build nutritional labels, logging an error and
 * throwing EtiquetadoException when something required is missing. The single-format check rejects
 * a null TagFormatDTO or one with no print configuration. The batch check rejects a null or empty
 * collection and then runs the single-format check on each element, so one bad format fails the
 * whole batch. The parameter check requires only a TAG_ID entry in the map.
 */
package ec.com.smx.corpv2.etiquetado.gestor.articulo.nutricional;

import ec.com.smx.corpv2.etiquetado.commons.EtiquetadoLogger;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.IEtiquetadoParametrosEnum;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.articulo.nutricional.FactoresNutricionalesParamEnum;
import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagFormatDTO;
import ec.com.smx.corpv2.etiquetado.resources.EtiquetadoMessages;

import java.util.Collection;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

/**
 * Clase para validar la informacion que existira en las etiquetas nutricionales.
 * 
 *
 */
public class ValidacionEtiquetadoNutricionalGestor implements
		IValidacionEtiquetadoNutricionalGestor, EtiquetadoLogger {

	/**
	 * Valida la configuracion de la etiqueta
	 * 
	 * @param tagFormat
	 * @throws EtiquetadoException
	 */
	@Override
	public void validarConsultaPrintConfiguration(TagFormatDTO tagFormat)throws EtiquetadoException {
		if(tagFormat == null){
			LOG.error(EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.configuracion.noformatos.noparametros") +
					" No estiste  TagFormat" );
			throw new EtiquetadoException(EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.configuracion.noformatos.noparametros"));
		}
		// Null and empty collections both fail here, because CollectionUtils.isEmpty treats them
		// alike.
		if(CollectionUtils.isEmpty(tagFormat.getPrintConfigurationCol())){
			LOG.error(EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.configuracion.noformatos.noparametros") +
					" no existe printconfiguration(Plantilla)" );
			throw new EtiquetadoException(EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.configuracion.noformatos.noparametros"));
		}
	}

	
	@Override
	public void validarConsultaPrintConfigurations(
			Collection<TagFormatDTO> tagsFormat) throws EtiquetadoException {
		// An empty result is reported with a fixed message rather than a bundle key.
		if(CollectionUtils.isEmpty(tagsFormat)){
			LOG.error("No se encontraron etiquetas nutricionales.");
			throw new EtiquetadoException("No se encontraron etiquetas nutricionales.");
		}else{
			// The loop stops at the first format that fails, and a null element fails through the
			// null check.
			for(TagFormatDTO tagFormat : tagsFormat){
				validarConsultaPrintConfiguration(tagFormat);
			}
		}
	}
	
	/**
	 * Metodo para validar los parametros para generar las etiquetas nutricionales
	 * 
	 * @param valoresNutricionales los valores nutricionales
	 * @throws EtiquetadoException si ocurre un error
	 */
	@Override
	public void validarParametrosEtiquetaNutricional(
			Map<IEtiquetadoParametrosEnum, Object> valoresNutricionales, Integer numeroEtiquetas)
			throws EtiquetadoException {
		Integer cantidadEtiquetas = numeroEtiquetas;
		// Null or zero only logs a warning and never throws; negative counts pass without any
		// warning.
		if(cantidadEtiquetas == null || cantidadEtiquetas.intValue() == 0){
			LOG.warn("El numero de etiquetas a imprimir es 0, o no envio un valor por defecto se colocara una etiqueta.");
			cantidadEtiquetas = Integer.valueOf(1);
		}
		// TAG_ID is the only key checked, and a null map raises NullPointerException before any
		// message is logged.
		if(valoresNutricionales.get(FactoresNutricionalesParamEnum.TAG_ID) == null){
			LOG.error("No se envio el id del tag que desea generar");
			throw new EtiquetadoException("No se puede generar la etiqueta nutricional por falta de parametros.");
		}
	}

}

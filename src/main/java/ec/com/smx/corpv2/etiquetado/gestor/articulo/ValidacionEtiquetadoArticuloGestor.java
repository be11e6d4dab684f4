/*
 * Validates label request parameters before labels are built, raising EtiquetadoException at the
 * first broken rule and logging each failure through the LOG inherited from EtiquetadoLogger. One
 * check covers a whole batch of ParametroEtiqueta down to the tag id's company. The other covers
 * the dynamic properties a nutritional traffic-light label needs: the traffic-light values and the
 * nutritional information list.
 */
package ec.com.smx.corpv2.etiquetado.gestor.articulo;

import ec.com.smx.corpv2.etiquetado.commons.EtiquetadoLogger;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.IEtiquetadoParametrosEnum;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.articulo.SemaforoNutricionalParamEnum;
import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.ParametroEtiqueta;
import ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.nutricional.BaseInformacionNutricional;
import ec.com.smx.corpv2.etiquetado.resources.EtiquetadoMessages;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class ValidacionEtiquetadoArticuloGestor implements IValidacionEtiquetadoArticuloGestor, EtiquetadoLogger {

	@Override
	public void validarParametrosEtiquetas(Collection<ParametroEtiqueta> datosEtiquetas) throws EtiquetadoException {
		// A null or empty batch fails; each element must then have a non-null tag, tag id and
		// company id, checked in that order so every getter runs on a non-null object. The first
		// three failures share the empty-parameters message, while a missing company id has its
		// own text.
		if (datosEtiquetas==null || CollectionUtils.isEmpty(datosEtiquetas)) {
			LOG.error(EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.parametros.vacios")+"Colecciones enviadas son nulas");
			throw new EtiquetadoException(EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.parametros.vacios"));
		}
        else{
        	for (ParametroEtiqueta datosEtiqueta : datosEtiquetas) {
        		if (datosEtiqueta == null) {
        			LOG.error(EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.parametros.vacios")+"Colecciones enviadas son nulas");
        			throw new EtiquetadoException(EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.parametros.vacios"));
        		}
        		if (datosEtiqueta.getTagDTO() == null) {
        			LOG.error(EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.parametros.vacios")+"Colecciones enviadas son nulas");
        			throw new EtiquetadoException(EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.parametros.vacios"));
        		}
        		if (datosEtiqueta.getTagDTO().getId() == null) {
        			LOG.error(EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.parametros.vacios")+"Colecciones enviadas son nulas");
        			throw new EtiquetadoException(EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.parametros.vacios"));
        		}
        		if (datosEtiqueta.getTagDTO().getId().getCompanyId() == null) {
        			LOG.error("El ID DatosEtiqueta debe constar de getCompanyId ");
        			throw new EtiquetadoException("El ID DatosEtiqueta debe constar de getCompanyId");
        		}
			}
        }
	}
	
	/**
	 * Checks run in a fixed order: non-empty dynamic properties, then a non-empty VALORES_SEMAFORO
	 * map, then a non-empty VALORES_NUTRICIONAL collection, then each nutritional entry.
	 */
	public void validarParamentrosNutricionales(ParametroEtiqueta datosEtiqueta) throws EtiquetadoException {
		if (datosEtiqueta.getDynamicProperties() != null && datosEtiqueta.getDynamicProperties().size() > 0) {
    		// The stored map must be a HashMap or null, since any other Map type fails this cast
    		// with ClassCastException.
    		Map<IEtiquetadoParametrosEnum, Object> valoresSemaforo = (HashMap) datosEtiqueta.getDynamicProperties().get(SemaforoNutricionalParamEnum.VALORES_SEMAFORO);
			if (valoresSemaforo == null || valoresSemaforo.isEmpty()) {
				LOG.error(EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.semaforo.sinparametros"));
				throw new EtiquetadoException("No hay los valores para la etiqueta semáforo");
			}
			Collection<BaseInformacionNutricional> valoresInformacionNutricional = (Collection<BaseInformacionNutricional>) datosEtiqueta.getDynamicProperties().get(SemaforoNutricionalParamEnum.VALORES_NUTRICIONAL);
			if (valoresInformacionNutricional == null || valoresInformacionNutricional.isEmpty()) {
				LOG.error(EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.informacionnutricional.sinparametros"));
				throw new EtiquetadoException("No se han enviado la información nutricional del artículo");
			}else{
				// Only a missing or empty codigo is fatal; an empty valor or a null orden just
				// logs a warning, so an entry with a codigo but no valor and no orden yields two
				// warnings and passes.
				for (BaseInformacionNutricional informacionNutricional : valoresInformacionNutricional) {
					if (StringUtils.isEmpty(informacionNutricional.getCodigo())) {
						LOG.error(EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.informacionnutricional.parametro.sincodigo"));
						throw new EtiquetadoException("Existe un parámetro sin código, verificar los datos enviados");
					}
					if (StringUtils.isEmpty(informacionNutricional.getValor())) {
						LOG.warn(EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.informacionnutricional.parametro.sinvalor", new Object[]{informacionNutricional.getCodigo()}));
					}
					if (informacionNutricional.getOrden() == null) {
						LOG.warn("El parámetro "+informacionNutricional.getCodigo()+" no tiene orden");
					}
				}
			}
		}else{
			// Reached when the dynamic properties are null or empty; the logged text comes from
			// the message bundle while the exception carries fixed text.
			LOG.error(EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.semaforonutricional.sinparametros"));
			throw new EtiquetadoException("No hay datos para generar la etiqueta semáforo nutricional");
		}
	}
}

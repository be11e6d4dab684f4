/*
 * Builds label structures and images for articles by handing each request to one of two gestors.
 * Semaphore labels go to etiquetadoSemaforoGestor, while article labels, the combined
 * semaphore-nutrition label and tag format lookups go to etiquetadoArticuloGestor. Arguments pass
 * through unchanged except in generarEtiquetaSemaforoNutricional, which adds fixed layout values.
 * Both gestors must be assigned, through their setters or the public fields, before the matching
 * methods are called, or the call fails with a NullPointerException.
 */
package ec.com.smx.corpv2.etiquetado.servicio;

import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.DistribucionCeldaEtiquetaEnum;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.IEtiquetadoParametrosEnum;
import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.gestor.articulo.IEtiquetadoArticuloGestor;
import ec.com.smx.corpv2.etiquetado.gestor.articulo.nutricional.IEtiquetadoNuticionalGestor;
import ec.com.smx.corpv2.etiquetado.gestor.articulo.semaforo.IEtiquetadoSemaforoGestor;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagFormatDTO;
import ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.EstructuraEtiquetas;
import ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.ParametroEtiqueta;
import ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.nutricional.BaseInformacionNutricional;

import java.util.Collection;
import java.util.Map;

public class EtiquetadoArticuloServicio implements IEtiquetadoArticuloServicio {

	/**
	 * Public and also reachable through a getter and setter, so callers may assign it either way;
	 * both routes write the same field.
	 */
	public IEtiquetadoSemaforoGestor etiquetadoSemaforoGestor;
	public IEtiquetadoArticuloGestor etiquetadoArticuloGestor;
	private IEtiquetadoNuticionalGestor etiquetadoNuticionalGestor;

	/**
	 * Of the two semaphore overloads, this one returns an EstructuraEtiquetas built from two
	 * height values, footer text, a sample flag and a label count. The overload below returns raw
	 * image bytes from a single size value.
	 */
	@Override
	public EstructuraEtiquetas generarEtiquetaSemaforo(
			Map<IEtiquetadoParametrosEnum, Object> valoresSemaforo,
			Double alturaEtiquetaPrincipal, Double baseEtiquetaAltura,
			String footerMessage, Boolean isSample, Integer numeroEtiquetas)
			throws EtiquetadoException {
		return this.etiquetadoSemaforoGestor.generarEtiquetaSemaforo(
				valoresSemaforo, alturaEtiquetaPrincipal, baseEtiquetaAltura,
				footerMessage, isSample, numeroEtiquetas);
	}

	@Override
	public byte[] generarEtiquetaSemaforo(
			Map<IEtiquetadoParametrosEnum, Object> valoresSemaforo,
			Double tamanioImangenSemaforo) throws EtiquetadoException {
		return this.etiquetadoSemaforoGestor.generarEtiquetaSemaforo(
				valoresSemaforo, tamanioImangenSemaforo);
	}

	/**
	 * This shorter overload calls the gestor's own shorter overload rather than the longer one.
	 * Any default cell distribution or variable-data setting is therefore left to the gestor.
	 */
	public Collection<EstructuraEtiquetas> generarEtiquetasArticulos(
			Collection<ParametroEtiqueta> datosEtiquetasCol,
			Double alturaEtiquetaPrincipalCentimetros,
			Double baseEtiquetaAlturaCentimetros, String footerMessage,
			Boolean isSample, Integer numeroEtiquetas)
			throws EtiquetadoException {

		return this.etiquetadoArticuloGestor.generarEtiquetasArticulos(
				datosEtiquetasCol, alturaEtiquetaPrincipalCentimetros,
				baseEtiquetaAlturaCentimetros, footerMessage, isSample,
				numeroEtiquetas);
	}

	/**
	 * Adds a cell distribution and a variable-data flag to the arguments above; all eight values
	 * reach the gestor in the same order.
	 */
	@Override
	public Collection<EstructuraEtiquetas> generarEtiquetasArticulos(
			Collection<ParametroEtiqueta> datosEtiquetasCol,
			Double alturaEtiquetaPrincipalCentimetros,
			Double baseEtiquetaAlturaCentimetros,
			String footerMessage,
			Boolean isSample,
			Integer numeroEtiquetas,
			DistribucionCeldaEtiquetaEnum distribucionEtiqueta,
			Boolean mostrarDatosVariable)
			throws EtiquetadoException {
		
		return this.etiquetadoArticuloGestor.generarEtiquetasArticulos(
				datosEtiquetasCol, alturaEtiquetaPrincipalCentimetros,
				baseEtiquetaAlturaCentimetros, footerMessage, isSample,
				numeroEtiquetas,distribucionEtiqueta,mostrarDatosVariable);
	}

	/**
	 * Unlike its neighbours, this method does not pass every choice through. It always asks the
	 * gestor for a FILA cell distribution with mostrarDatosVariable set to TRUE, so callers cannot
	 * change those two values here.
	 */
	@Override
	public EstructuraEtiquetas generarEtiquetaSemaforoNutricional(
			Map<IEtiquetadoParametrosEnum, Object> parametrosSemaforo,
			Collection<BaseInformacionNutricional> parametrosNutricional,
			Double alturaEtiquetaPrincipal, Double baseEtiquetaAltura,
			String footerMessage, Boolean isSample, Integer numeroEtiquetas)
			throws EtiquetadoException {
		return etiquetadoArticuloGestor.generarEtiquetaSemaforoNutricional(parametrosSemaforo, parametrosNutricional, alturaEtiquetaPrincipal, 
				baseEtiquetaAltura, footerMessage, isSample, numeroEtiquetas, DistribucionCeldaEtiquetaEnum.FILA, Boolean.TRUE);
	}
		
	/**
	 * Looks up one tag format by company, tag code and maximum character count. Unlike
	 * obtenerFormatoEtiqueta, it declares no EtiquetadoException, so only unchecked failures from
	 * the gestor can leave it.
	 */
	public TagFormatDTO obtenerFormatoPorNumeroMaximoCaracteres(Integer codigoCompania, Integer tagCode, Integer maxCharacters){
		return etiquetadoArticuloGestor.obtenerFormatoPorNumeroMaximoCaracteres(codigoCompania, tagCode, maxCharacters);
		
	}
	
	/**
	 * Returns the collection of formats the gestor finds for the given company and tag code.
	 */
	public Collection<TagFormatDTO> obtenerFormatoEtiqueta(Integer codigoCompania, Integer tagCode) throws EtiquetadoException{
		return etiquetadoArticuloGestor.obtenerFormatoEtiqueta(codigoCompania, tagCode);
		
	}

	public IEtiquetadoSemaforoGestor getEtiquetadoSemaforoGestor() {
		return etiquetadoSemaforoGestor;
	}

	public void setEtiquetadoSemaforoGestor(
			IEtiquetadoSemaforoGestor etiquetadoSemaforoGestor) {
		this.etiquetadoSemaforoGestor = etiquetadoSemaforoGestor;
	}

	public IEtiquetadoArticuloGestor getEtiquetadoArticuloGestor() {
		return etiquetadoArticuloGestor;
	}

	public void setEtiquetadoArticuloGestor(
			IEtiquetadoArticuloGestor etiquetadoArticuloGestor) {
		this.etiquetadoArticuloGestor = etiquetadoArticuloGestor;
	}

	/**
	 * @return the etiquetadoNuticionalGestor
	 */
	public IEtiquetadoNuticionalGestor getEtiquetadoNuticionalGestor() {
		return etiquetadoNuticionalGestor;
	}

	/**
	 * @param etiquetadoNuticionalGestor
	 *            the etiquetadoNuticionalGestor to set
	 */
	public void setEtiquetadoNuticionalGestor(
			IEtiquetadoNuticionalGestor etiquetadoNuticionalGestor) {
		this.etiquetadoNuticionalGestor = etiquetadoNuticionalGestor;
	}

}

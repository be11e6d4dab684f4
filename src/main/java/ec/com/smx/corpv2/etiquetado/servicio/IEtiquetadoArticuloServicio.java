/*
 * Declares how an article's labels are built. The nutrition traffic light comes alone, as a PDF
 * label structure or as raw image bytes, or joined to the nutrition table. Whole collections of
 * per-article label requests can also be built, and a tag's formats looked up. The methods that
 * return structures take the main label's height and base, a footer text, a sample flag and a
 * label count. Failures surface as EtiquetadoException.
 */
package ec.com.smx.corpv2.etiquetado.servicio;

import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.DistribucionCeldaEtiquetaEnum;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.IEtiquetadoParametrosEnum;
import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagFormatDTO;
import ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.EstructuraEtiquetas;
import ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.ParametroEtiqueta;
import ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.nutricional.BaseInformacionNutricional;

import java.util.Collection;
import java.util.Map;

/**
 * Etiquetas del articulo: semaforo, semaforo con informacion nutricional, etiquetas nutricionales y de texto, y
 * formatos de etiqueta.
 * @Package  ec.com.smx.corpv2.etiquetado.servicio
 * @File IEtiquetadoArticuloServicio.java
 */
public interface IEtiquetadoArticuloServicio {

	/**
	 * In the tests a 10 by 8 main label gives a square traffic light of side 3.4641, and
	 * main-label areas outside the tag's seeded ranges are rejected with a message naming the
	 * limit.
	 */
	EstructuraEtiquetas generarEtiquetaSemaforo(Map<IEtiquetadoParametrosEnum, Object> valoresSemaforo,
			Double alturaEtiquetaPrincipal, Double baseEtiquetaAltura, String footerMessage, Boolean isSample,
			Integer numeroEtiquetas) throws EtiquetadoException;

	/**
	 * Returns the traffic light as image bytes; the tests call it without seeding any rows.
	 */
	byte[] generarEtiquetaSemaforo(Map<IEtiquetadoParametrosEnum, Object> valoresSemaforo, Double tamanioImangenSemaforo)
			throws EtiquetadoException;

	/**
	 * A request flagged as a group becomes one structure per tag sharing its group value, each
	 * keeping the request's file name.
	 */
	Collection<EstructuraEtiquetas> generarEtiquetasArticulos(Collection<ParametroEtiqueta> datosEtiquetasCol,
			Double alturaEtiquetaPrincipalCentimetros, Double baseEtiquetaAlturaCentimetros, String footerMessage,
			Boolean isSample, Integer numeroEtiquetas) throws EtiquetadoException;

	Collection<EstructuraEtiquetas> generarEtiquetasArticulos(Collection<ParametroEtiqueta> datosEtiquetasCol,
			Double alturaEtiquetaPrincipalCentimetros, Double baseEtiquetaAlturaCentimetros, String footerMessage,
			Boolean isSample, Integer numeroEtiquetas, DistribucionCeldaEtiquetaEnum distribucionEtiqueta,
			Boolean mostrarDatosVariable) throws EtiquetadoException;

	EstructuraEtiquetas generarEtiquetaSemaforoNutricional(Map<IEtiquetadoParametrosEnum, Object> parametrosSemaforo,
			Collection<BaseInformacionNutricional> parametrosNutricional, Double alturaEtiquetaPrincipal,
			Double baseEtiquetaAltura, String footerMessage, Boolean isSample, Integer numeroEtiquetas)
			throws EtiquetadoException;

	/**
	 * The tests get null when no active format of the tag allows that many characters.
	 */
	TagFormatDTO obtenerFormatoPorNumeroMaximoCaracteres(Integer codigoCompania, Integer tagCode, Integer maxCharacters);

	Collection<TagFormatDTO> obtenerFormatoEtiqueta(Integer codigoCompania, Integer tagCode) throws EtiquetadoException;
}

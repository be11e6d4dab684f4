/*
 * Declares the traffic-light label operations: a size computation that returns a Float, the choice
 * of a TagFormatDTO for a tag and a RectangleModel, and two generarEtiquetaSemaforo overloads. One
 * overload returns the image as raw bytes; the other returns a full EstructuraEtiquetas with
 * footer, sample flag and count. Each method declares the unchecked EtiquetadoException.
 */
package ec.com.smx.corpv2.etiquetado.gestor.articulo.semaforo;

import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.IEtiquetadoParametrosEnum;
import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagDetailDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagFormatDTO;
import ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.EstructuraEtiquetas;
import ec.com.smx.generadorexportacion.util.RectangleModel;

import java.math.BigDecimal;
import java.util.Map;

/**
 * Gestor de la etiqueta semaforo.
 * @Package  ec.com.smx.corpv2.etiquetado.gestor.articulo.semaforo
 * @File IEtiquetadoSemaforoGestor.java
 */
public interface IEtiquetadoSemaforoGestor {

	/**
	 * Takes base and height as BigDecimal plus one TagDetailDTO range, and returns a single Float
	 * measure for the label.
	 */
	Float buscarMedidasEtiquetaSemaforo(Map<IEtiquetadoParametrosEnum, Object> valoresSemaforo, BigDecimal tamanioBaseEtiqueta,
			BigDecimal tamanioAlturaEtiqueta, TagDetailDTO rangoEtiqueta) throws EtiquetadoException;

	/**
	 * Matches a TagDTO against the RectangleModel dimensions and returns the chosen TagFormatDTO.
	 */
	TagFormatDTO buscarTagFormatSemaforo(TagDTO tagDTO, RectangleModel rectangleModel) throws EtiquetadoException;

	/**
	 * Overload that returns the image bytes (byte[]) for a given image size, not a label
	 * structure.
	 */
	byte[] generarEtiquetaSemaforo(Map<IEtiquetadoParametrosEnum, Object> valoresSemaforo, Double tamanioImangenSemaforo)
			throws EtiquetadoException;

	/**
	 * Overload that takes Double heights and returns the whole EstructuraEtiquetas, unlike the
	 * byte[] overload above, which takes a single Double size.
	 */
	EstructuraEtiquetas generarEtiquetaSemaforo(Map<IEtiquetadoParametrosEnum, Object> valoresSemaforo,
			Double alturaEtiquetaPrincipal, Double baseEtiquetaAltura, String footerMessage, Boolean isSample,
			Integer numeroEtiquetas) throws EtiquetadoException;
}

/*
 * Declares checks on traffic-light label sizes, ranges, the main label, the generated image cell
 * and the contents of a TagDTO. Every method returns void, so a failed check can only be reported
 * by throwing an exception.
 */
package ec.com.smx.corpv2.etiquetado.gestor.articulo.semaforo;

import com.itextpdf.text.pdf.PdfPCell;

import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagDetailDTO;
import ec.com.smx.generadorexportacion.util.RectangleModel;

import java.math.BigDecimal;
import java.util.Collection;

/**
 * Validaciones de la etiqueta semaforo.
 * @Package  ec.com.smx.corpv2.etiquetado.gestor.articulo.semaforo
 * @File IValidacionEtiquetadoSemaforoGestor.java
 */
public interface IValidacionEtiquetadoSemaforoGestor {

	/**
	 * Receives the same BigDecimal base and height as validarRangoSemaforo, which in addition
	 * takes the TagDetailDTO ranges to compare against.
	 */
	void crearEtiquetaSemaforo(BigDecimal tamanioBaseEtiqueta, BigDecimal tamanioAlturaEtiqueta) throws EtiquetadoException;

	void validarRangoSemaforo(BigDecimal tamanioBaseEtiqueta, BigDecimal tamanioAlturaEtiqueta, Collection<TagDetailDTO> tagDetails)
			throws EtiquetadoException;

	void rangoEtiquetaSemaforo(TagDetailDTO rangoEtiqueta) throws EtiquetadoException;

	void tamanioEtiquetaPrincipal(BigDecimal tamanioBaseEtiqueta, BigDecimal tamanioAlturaEtiqueta, RectangleModel rectangleSemaforo)
			throws EtiquetadoException;

	/**
	 * Has no throws clause, but EtiquetadoException extends RuntimeException, so an implementation
	 * can still throw it here without declaring it.
	 */
	void creacionImagenEtiqueta(PdfPCell imagenSemaforo);

	/**
	 * Like creacionImagenEtiqueta, it declares no exception; an unchecked EtiquetadoException can
	 * still be thrown.
	 */
	void contenidoTagDTO(TagDTO tagDTO);
}

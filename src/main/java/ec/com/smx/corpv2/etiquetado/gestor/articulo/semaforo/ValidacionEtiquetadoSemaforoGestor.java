/*
 * Validates the sizes, images and tag data used to build a "semáforo" label, and throws
 * EtiquetadoException after logging whenever a check fails. Each public method is an independent
 * guard: null checks on sizes, images and the tag, a check of the label area (base times height)
 * against the bounds in the tag details, and a comparison of the main label area with the
 * semaphore rectangle. The methods share no state and need no call order, so the caller picks
 * which guards to run before drawing. Messages thrown to the caller come from EtiquetadoMessages
 * by key, while most log lines carry their own text.
 */
package ec.com.smx.corpv2.etiquetado.gestor.articulo.semaforo;

import com.itextpdf.text.pdf.PdfPCell;

import ec.com.smx.corpv2.etiquetado.commons.EtiquetadoLogger;
import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagDetailDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagRelationDTO;
import ec.com.smx.corpv2.etiquetado.resources.EtiquetadoMessages;
import ec.com.smx.generadorexportacion.util.RectangleModel;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.Collection;

import org.apache.commons.collections.CollectionUtils;

public class ValidacionEtiquetadoSemaforoGestor implements IValidacionEtiquetadoSemaforoGestor,EtiquetadoLogger{

	/**
	 * Only checks that both dimensions are non-null: it builds nothing and leaves the area check
	 * to validarRangoSemaforo.
	 */
	@Override
	@Deprecated
	public void crearEtiquetaSemaforo(BigDecimal tamanioBaseEtiqueta, BigDecimal tamanioAlturaEtiqueta)
			throws EtiquetadoException {
		if(tamanioBaseEtiqueta == null || tamanioAlturaEtiqueta == null ){
			LOG.error("El tamaño base o la altura  se encuentran vacíos.");
			throw new EtiquetadoException(
					EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.base.vacia"));
		}
	}

	@Override
	public void validarRangoSemaforo(BigDecimal tamanioBaseEtiqueta, BigDecimal tamanioAlturaEtiqueta,
			Collection<TagDetailDTO> tagDetails) throws EtiquetadoException {
		
		// A null or empty detail collection is rejected first, because the bound search below
		// reads the first element.
		if(CollectionUtils.isEmpty(tagDetails)){
			LOG.error("No existen rangos para esta etiqueta.");
			throw new EtiquetadoException (
					EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.tag.detail.sinconfiguracion"));
		}
			
		// Both bounds start from the first detail, and the loop widens them to the smallest start
		// and the largest end across all details. For ranges 10–20 and 19.5–40, the accepted span
		// is 10 to 40.
		BigDecimal min = tagDetails.iterator().next().getRangeStart();
		BigDecimal max = tagDetails.iterator().next().getRangeEnd();
		for(TagDetailDTO tagDetail : tagDetails){
			min = min.compareTo(tagDetail.getRangeStart()) > 0 ? tagDetail.getRangeStart(): min;
			max = max.compareTo(tagDetail.getRangeEnd()) < 0 ? tagDetail.getRangeEnd() : max;
		}
		
		// The label area is base times height, so 3 by 5 gives 15, which passes for 10–40. An area
		// equal to a bound is accepted, and each message carries the bound that was violated.
		if(tamanioBaseEtiqueta.multiply(tamanioAlturaEtiqueta).compareTo(min)  < 0){
			LOG.error(MessageFormat.format("El sistema gráfico \"semáforo\" para este artículo debe ser colocado en el envase externo que lo contiene, recuerde que el área debe ser de {0} cm2 como mínimo.", min.doubleValue()));
			throw new EtiquetadoException(
					EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.rango.menorpermitido", new Object[] {min.doubleValue()}));
		}else if (tamanioBaseEtiqueta.multiply(tamanioAlturaEtiqueta).compareTo(max) > 0){
			LOG.error(MessageFormat.format("El tamaño de la etiqueta principal excede la configuración extablecida, recuede que debe ser menor a {0}cm2.", max.doubleValue()));
			throw new EtiquetadoException(
					EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.rango.maximopermitido", new Object[] {max.doubleValue()}));
		}
		
	}

	@Override
	public void rangoEtiquetaSemaforo(TagDetailDTO rangoEtiqueta) throws EtiquetadoException {
		// A null range is reported with the same below-minimum message key as
		// validarRangoSemaforo, but here without a bound argument.
		if(rangoEtiqueta == null){
			LOG.error("El sistema gráfico \"semáforo\" para este artículo debe ser colocado en el envase externo que lo contiene, recuerde que el área debe ser de 19.5 cm2 como mínimo.");
			throw new EtiquetadoException(
					EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.rango.menorpermitido"));
		}
	}

	/**
	 * Byte-array overload of the image guard; it rejects only null, so an empty array passes.
	 */
	public void creacionImagenEtiqueta(byte[] imagenSemaforo) throws EtiquetadoException {
		if(imagenSemaforo == null){
			LOG.error(
					EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.imagen.generacion.vacia"));
			throw new EtiquetadoException(
					EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.imagen.generacion.vacia"));
		}
	}

	@Override
	public void tamanioEtiquetaPrincipal(BigDecimal tamanioBaseEtiqueta, BigDecimal tamanioAlturaEtiqueta,
			RectangleModel rectangleSemaforo) throws EtiquetadoException {

		// Areas are compared as doubles. The main label fails only when it is strictly smaller
		// than the semaphore rectangle's height times width, so equal areas pass.
		if(tamanioAlturaEtiqueta.multiply(tamanioBaseEtiqueta).doubleValue() < (rectangleSemaforo.getSizeHeight().multiply(rectangleSemaforo.getSizeWidth()).doubleValue()) ){
			
			LOG.error(
					EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.imagen.etiqueta.principal.menor"));
			throw new EtiquetadoException(
					EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.imagen.etiqueta.principal.menor"));

		}
	}

	/**
	 * Same guard for an already built PDF cell, using the same message key as the byte-array
	 * overload.
	 */
	@Override
	public void creacionImagenEtiqueta(PdfPCell imagenSemaforo) {
		if(imagenSemaforo == null){
			LOG.error(
					EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.imagen.generacion.vacia"));
			throw new EtiquetadoException(
					EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.imagen.generacion.vacia"));
		}
		
	}

	@Override
	public void contenidoTagDTO(TagDTO tagDTO) {
		//objeto no tenga contenido
		
		if(tagDTO==null){
			LOG.error("El objeto TagDTO  es nulo");
			throw new EtiquetadoException("El objeto TagDTO  es nulo");
		}
		
		if(tagDTO.getId().getCompanyId() == null){
			LOG.error("El objeto TagDTO  es  contiene codigo compania");
			throw new EtiquetadoException("El objeto TagDTO  es  contiene codigo compania");
		}
		
		if(tagDTO.getId().getTagCode() == null){
			LOG.error("El objeto TagDTO  no contiene  el id");
			throw new EtiquetadoException("El objeto TagDTO  no contiene  el id");
		}
		
		// Children are optional: a null relation collection is only logged as info and an empty
		// one as an error, and neither throws. Only the first relation's sub code is checked.
		if(tagDTO.getTagRelacionCol()==null){
			LOG.info("El objeto TagDTO  no contiene  hijos");
		}else{
			if(CollectionUtils.isEmpty(tagDTO.getTagRelacionCol())){
				LOG.error("El objeto TagDTO  no contiene  hijos");
			}else if(((TagRelationDTO) CollectionUtils.get(tagDTO.getTagRelacionCol(), 0)).getTagSubCode() == null){
				LOG.error("No existen los ids de las etiquetas hijas,TagSubCode es nulo");
				throw new EtiquetadoException("No existen los ids de las etiquetas hijas");
			}
		}
		
	}

}

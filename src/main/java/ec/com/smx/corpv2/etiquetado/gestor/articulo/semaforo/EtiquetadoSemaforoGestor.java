/*
 * Works out how large a traffic-light (semaforo) label must be from the main label's base and
 * height, finds the stored tag format and print templates for that size, and builds the label as
 * an iText PdfPCell, as a square image, or inside an EstructuraEtiquetas. The path starts in
 * buscarMedidasEtiquetaSemaforo. It loads the size ranges of the tag, picks the range that holds
 * the main label's area, and derives the label's sides with EstructuraEtiquetas.getLabelSides. The
 * caller's parameter map is shared, mutable state: methods read TAG_DTO from it and write
 * RANGO_ETIQUETA, TAMANIO_IMAGEN, DESCRIPCION and MARCA back into it, and later steps read those
 * values. The data gestor and the validation gestor arrive through setters and must be set before
 * any public method runs.
 */
package ec.com.smx.corpv2.etiquetado.gestor.articulo.semaforo;

import com.itextpdf.text.pdf.PdfPCell;

import ec.com.kruger.utilitario.dao.commons.annotations.RelationField;
import ec.com.kruger.utilitario.dao.commons.dto.OrderBy;
import ec.com.kruger.utilitario.dao.commons.enumeration.ComparatorTypeEnum;
import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.kruger.utilitario.dao.commons.hibernate.CriteriaSearchParameter;
import ec.com.smx.corpv2.etiquetado.commons.EtiquetadoLogger;
import ec.com.smx.corpv2.etiquetado.commons.constantes.EtiquetadoConstantes;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.documento.PageFormatItextPEnum;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.DistribucionCeldaEtiquetaEnum;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.IEtiquetadoParametrosEnum;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.articulo.SemaforoNutricionalParamEnum;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.articulo.semaforo.SemaforoParametrosEnum;
import ec.com.smx.corpv2.etiquetado.commons.util.itext.PdfUtil;
import ec.com.smx.corpv2.etiquetado.etiquetas.EtiquetaSemaforo;
import ec.com.smx.corpv2.etiquetado.etiquetas.EtiquetaSemaforoNutricional;
import ec.com.smx.corpv2.etiquetado.etiquetas.IGeneracionEtiqueta;
import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.gestor.EtiquetadoGestor;
import ec.com.smx.corpv2.etiquetado.modelo.dto.PrintConfigurationDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagDetailDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagFormatDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagFormatRelationDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagFormatRelationDetailDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagRelationDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.id.TagFormatID;
import ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.EstructuraEtiquetas;
import ec.com.smx.corpv2.etiquetado.persistencia.dao.ITagDetailDAO;
import ec.com.smx.corpv2.etiquetado.resources.EtiquetadoMessages;
import ec.com.smx.framework.util.dto.CatalogValueDto;
import ec.com.smx.generadorexportacion.util.RectangleModel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.beanutils.BeanPredicate;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.PredicateUtils;
import org.apache.commons.lang3.BooleanUtils;

/**
 * Realiza operaciones relacionadas con generacion de etiquetado.
 * 
 */
@SuppressWarnings( "serial" )
public class EtiquetadoSemaforoGestor extends EtiquetadoGestor implements IEtiquetadoSemaforoGestor, EtiquetadoLogger {

	/**
	 * Runs the query-by-example lookups (findObjects, findUnique) and is returned by the
	 * overridden getDataGestor. Most code here reaches it through that getter, but the tag reload
	 * in the structure-building method reads the field directly.
	 */
	private DataGestor dataGestor;
	/**
	 * Holds every precondition check on the generation paths, such as tag contents, range choice,
	 * derived size and created cell. If it is not injected, the first call fails with a
	 * NullPointerException.
	 */
	private IValidacionEtiquetadoSemaforoGestor validacionEtiquetadoSemaforoGestor;

	/**
	 * Only exposed through getTagDetailDAO, which overrides a parent accessor.
	 */
	private ITagDetailDAO tagDetailDAO;

	/**
	 * Returns the semaforo side length as a float and also puts the chosen range into the map
	 * under RANGO_ETIQUETA. The range reaches the caller through the map, because the
	 * rangoEtiqueta parameter is only reassigned locally and is lost on return.
	 */
	@Override
	public Float buscarMedidasEtiquetaSemaforo( Map<IEtiquetadoParametrosEnum, Object> valoresSemaforo, BigDecimal tamanioBaseEtiqueta, BigDecimal tamanioAlturaEtiqueta, TagDetailDTO rangoEtiqueta ) throws EtiquetadoException {
		TagDetailDTO rangoEtiquetas = rangoEtiqueta;
		// Fixed to TRUE here, so the area-based getLabelSides overload is the one that runs below.
		Boolean ajustarPromedio = Boolean.TRUE;

		// The map must hold a TagDTO under TAG_DTO; contenidoTagDTO checks it before its id is
		// used.
		TagDTO tagDTO = (TagDTO)valoresSemaforo.get( SemaforoParametrosEnum.TAG_DTO );

		validacionEtiquetadoSemaforoGestor.contenidoTagDTO( tagDTO );

		Collection<TagDetailDTO> lstTagDetailDtos = null;
		try {
			// Any failure while loading the ranges, whatever its type, becomes an
			// EtiquetadoException with the escala.inexistente message. The original exception is
			// only logged, not chained.
			lstTagDetailDtos = buscarRangoTamanioEtiqueta( tagDTO.getId() );
		} catch( Exception e ) {
			// Cualquier exception en esta linea es debido a falta de configuracion de los rangos y su respectiva escala
			LOG.error( EtiquetadoMessages.getInstancia().getString( "ec.com.smx.corpv2.etiquetado.escala.inexistente" ), e );
			throw new EtiquetadoException( EtiquetadoMessages.getInstancia().getString( "ec.com.smx.corpv2.etiquetado.escala.inexistente" ) );
		}

		// The base, height and loaded ranges are validated together before any range is chosen.
		validacionEtiquetadoSemaforoGestor.validarRangoSemaforo( tamanioBaseEtiqueta, tamanioAlturaEtiqueta, lstTagDetailDtos );

		rangoEtiquetas = null;
		// Takes the first range, in collection order, whose start and end hold the area base ×
		// height. For example, base 4 and height 3 give area 12, which matches a range from 10 to
		// 15. If ranges overlap, the earlier one wins; if none matches, rangoEtiquetas stays null.
		for( TagDetailDTO detailDto : lstTagDetailDtos ) {
			if( ubicarRango( detailDto.getRangeStart(), detailDto.getRangeEnd(), tamanioBaseEtiqueta.multiply( tamanioAlturaEtiqueta ) ) ) {
				rangoEtiquetas = detailDto;
				break;
			}
		}

		LOG.info( "/********************************************************/" );
		LOG.info( "Tamanio de la etiqueta principal: " + tamanioBaseEtiqueta + " X " + tamanioAlturaEtiqueta + "cm" );
		LOG.info( "area: " + tamanioBaseEtiqueta.multiply( tamanioAlturaEtiqueta ) + "cm" );

		// Receives a null range when no match was found, so this call decides what happens for an
		// area outside every range.
		validacionEtiquetadoSemaforoGestor.rangoEtiquetaSemaforo( rangoEtiquetas );
		// Stored so the structure-building generarEtiquetaSemaforo can read the chosen range back
		// after this method returns.
		valoresSemaforo.put( SemaforoParametrosEnum.RANGO_ETIQUETA, rangoEtiquetas );

		RectangleModel rectangleModelSemaforo = null;

		try {
			if( BooleanUtils.isTrue( ajustarPromedio ) ) {
				// Scales the area with the range's scaled and static values to get the semaforo
				// rectangle.
				rectangleModelSemaforo = EstructuraEtiquetas.getLabelSides( tamanioBaseEtiqueta.multiply( tamanioAlturaEtiqueta ), rangoEtiquetas.getScaledValue(), rangoEtiquetas.getStaticValue() );
			} else {
				rectangleModelSemaforo = EstructuraEtiquetas.getLabelSides( rangoEtiquetas );
			}

			// Compares the derived rectangle with the main label's dimensions, so an oversized
			// semaforo fails here.
			validacionEtiquetadoSemaforoGestor.tamanioEtiquetaPrincipal( tamanioBaseEtiqueta, tamanioAlturaEtiqueta, rectangleModelSemaforo );

			// Only the height is returned; callers use it for both sides, so the semaforo is
			// treated as square.
			return rectangleModelSemaforo.getSizeHeight().floatValue();

		} catch( Exception e ) {
			LOG.error( EtiquetadoMessages.getInstancia().getString( "ec.com.smx.corpv2.etiquetado.imagen.generacion.vacia" ) + e );
			throw new EtiquetadoException( EtiquetadoMessages.getInstancia().getString( "ec.com.smx.corpv2.etiquetado.imagen.generacion.vacia" ), e );
		}
	}

	/**
	 * Busca el formato de la etiqueta y sus plantillas de impresion.
	 */
	private Collection<PrintConfigurationDTO> buscarPlantillaSemaforPorTagDTO( TagDTO tagDTO, RectangleModel rectangleModel, EstructuraEtiquetas estructura ) {
		// Picks the smallest active format that covers the rectangle, replaces the structure's tag
		// with the format's TagDTO, and returns all print configurations stored for that format's
		// id.
		TagFormatDTO formatoEncontrado = buscarTagFormatSemaforo( tagDTO, rectangleModel );
		estructura.setTag( formatoEncontrado.getTagDTO() );
		return buscarPlantillaPrintConfiguration( formatoEncontrado.getId() );
	}

	/**
	 * Comprueba si existe la configuracion y el tamanio de la etiqueta
	 * 
	 * @param tagDTO
	 *            etiqueta a buscar
	 * @param rectangleModel
	 *            medidas de la etiqueta
	 * @return el formato activo de menor area que cubre la etiqueta
	 */
	@Override
	public TagFormatDTO buscarTagFormatSemaforo( TagDTO tagDTO, RectangleModel rectangleModel ) throws EtiquetadoException {
		// Query-by-example template: same company, active status and same tag code as the
		// requested tag.
		TagFormatDTO tagFormatDTOPlantilla = new TagFormatDTO();
		tagFormatDTOPlantilla.getId().setCompanyId( tagDTO.getId().getCompanyId() );
		tagFormatDTOPlantilla.setStatus( EtiquetadoConstantes.getInstancia().ESTADO_ACTIVO_NUMERICO );
		tagFormatDTOPlantilla.setTagCode( tagDTO.getId().getTagCode() );

		tagFormatDTOPlantilla.setTagDTO( new TagDTO() );
		tagFormatDTOPlantilla.getTagDTO().setGroupTag( new CatalogValueDto() );

		// Sorting by ascending area makes the first result the smallest format whose area is at
		// least the requested one.
		tagFormatDTOPlantilla.setOrderByField( OrderBy.orderAsc( "area" ) );
		// The area is rounded HALF_UP to NUMERO_DECIMALES_DETALLES decimals before the comparison.
		// With two decimals, for example, 12.345 becomes 12.35, so a format of area 12.34 would no
		// longer qualify.
		BigDecimal areaComparacion = rectangleModel.getArea().setScale( EtiquetadoConstantes.getInstancia().NUMERO_DECIMALES_DETALLES.intValue(), RoundingMode.HALF_UP );
		CriteriaSearchParameter<BigDecimal> criteriaSearchParameterUno = new CriteriaSearchParameter<BigDecimal>( "area", ComparatorTypeEnum.GREATER_THAN_OR_EQUAL_COMPARATOR, areaComparacion );
		tagFormatDTOPlantilla.addCriteriaSearchParameter( criteriaSearchParameterUno );

		Collection<TagFormatDTO> tagFormatDTOCol = null;
		try {
			// A lookup failure is rethrown with the configuracion.noencontrada message, without
			// the cause.
			tagFormatDTOCol = getDataGestor().findObjects( tagFormatDTOPlantilla );
		} catch( Exception e ) {
			LOG.error( EtiquetadoMessages.getInstancia().getString( "Ocurri\u00f3 un error a buscar la configuraci\u00f3n para una etiqueta" ), e );
			throw new EtiquetadoException( EtiquetadoMessages.getInstancia().getString( "ec.com.smx.corpv2.etiquetado.configuracion.noencontrada" ) );
		}

		// When no format is large enough, the message carries the rectangle's height and width,
		// each rounded to two decimals.
		if( CollectionUtils.isEmpty( tagFormatDTOCol ) ) {

			LOG.info( "No existe configuracion  del semaforo  para los parametros enviados" );
			throw new EtiquetadoException( EtiquetadoMessages.getInstancia().getString( "ec.com.smx.corpv2.etiquetado.configuracion.inexistente", new Object[] { rectangleModel.getSizeHeight().setScale( 2, RoundingMode.HALF_UP ), rectangleModel.getSizeWidth().setScale( 2, RoundingMode.HALF_UP ) } ) );
		} else {
			// The first element is the smallest covering area because of the ascending order set
			// above.
			return (TagFormatDTO)CollectionUtils.get( tagFormatDTOCol, 0 );
		}

	}

	/**
	 * Comprueba la configuracion y el tamanio de etiqueta.
	 */
	@Deprecated
	public PrintConfigurationDTO buscarPlantillaSemaforPorTagDTO( TagDTO tagDTO, RectangleModel rectangleModel, PageFormatItextPEnum pageFormat, PageFormatItextPEnum orientation, String positionEtiquetaHija ) throws EtiquetadoException {

		// Builds the same format template but without the related TagDTO objects. The area is
		// rounded to whole units at 179, so 12.4 becomes 12 and 12.5 becomes 13. A format of area
		// 12 therefore still covers an actual area of 12.4.
		TagFormatDTO tagFormatDTOPlantilla = new TagFormatDTO();
		tagFormatDTOPlantilla.getId().setCompanyId( tagDTO.getId().getCompanyId() );
		tagFormatDTOPlantilla.setStatus( EtiquetadoConstantes.getInstancia().ESTADO_ACTIVO_NUMERICO );
		tagFormatDTOPlantilla.setTagCode( tagDTO.getId().getTagCode() );
		tagFormatDTOPlantilla.setOrderByField( OrderBy.orderAsc( "area" ) );

		BigDecimal areaComparacion = rectangleModel.getArea().setScale( 0, RoundingMode.HALF_UP );
		CriteriaSearchParameter<BigDecimal> criteriaSearchParameterUno = new CriteriaSearchParameter<BigDecimal>( "area", ComparatorTypeEnum.GREATER_THAN_OR_EQUAL_COMPARATOR, areaComparacion );
		tagFormatDTOPlantilla.addCriteriaSearchParameter( criteriaSearchParameterUno );

		Collection<TagFormatDTO> tagFormatDTOCol = null;
		try {
			tagFormatDTOCol = getDataGestor().findObjects( tagFormatDTOPlantilla );
		} catch( Exception e ) {
			LOG.error( EtiquetadoMessages.getInstancia().getString( "Ocurri\u00f3 un error a buscar la configuraci\u00f3n para una etiqueta." ), e );
			throw new EtiquetadoException( EtiquetadoMessages.getInstancia().getString( "ec.com.smx.corpv2.etiquetado.configuracion.noencontrada" ) );
		}
		// The orientation text is used only in the exception message for a missing format; any
		// value other than the vertical resource string is reported as horizontal.
		String orientacionMensaje = "";
		if( orientation.getValue().equals( EtiquetadoMessages.getInstancia().getString( "ec.com.smx.corpv2.etiquetado.pagina.orientacion.vertical" ) ) ) {
			orientacionMensaje = "vertical";
		} else {
			orientacionMensaje = "horizontal";
		}

		// The message adds the page format and orientation to the rounded height and width.
		if( CollectionUtils.isEmpty( tagFormatDTOCol ) ) {
			LOG.info( "No existe configuracion del semaforo para los parametros enviados:" + pageFormat.getValue() + " :  orientacion:" + orientation.getValue() );
			throw new EtiquetadoException( EtiquetadoMessages.getInstancia().getString( "ec.com.smx.corpv2.etiquetado.configuracion.inexistente", new Object[] { rectangleModel.getSizeHeight().setScale( 2, RoundingMode.HALF_UP ), rectangleModel.getSizeWidth().setScale( 2, RoundingMode.HALF_UP ) }
			) + "Hoja:" + pageFormat.getValue() + " " + orientacionMensaje );

		} else {
			// Several formats can share the smallest covering area. This keeps all of them,
			// comparing with BigDecimal.equals, so equal values with different scales, such as
			// 12.0 and 12.00, are treated as different.
			BigDecimal areaEncontrada = ( (TagFormatDTO)CollectionUtils.get( tagFormatDTOCol, 0 ) ).getArea();
			Collection<TagFormatDTO> tagFormatColArea = CollectionUtils.select( tagFormatDTOCol, new BeanPredicate( "area", PredicateUtils.equalPredicate( areaEncontrada ) ) );

			// The tied formats' tagCodeFormat ids are gathered for the IN criterion on the
			// relation queries below.
			Long[] tagFormatColAreaIDsArray = new Long[tagFormatColArea.size()];

			int contador = 0;
			for( TagFormatDTO formatDTOIterator : tagFormatColArea ) {
				tagFormatColAreaIDsArray[contador] = formatDTOIterator.getId().getTagCodeFormat();
				contador++;
			}

			// A tag with no child tags looks for a relation among the tied formats, asked for as
			// an inner join to a detail. If no relation exists, it falls back to the first tied
			// format; otherwise it uses the first relation's format.
			if( CollectionUtils.isEmpty( tagDTO.getTagRelacionCol() ) ) {
				LOG.info( "La etiqueta no contiene hijos, se buscara la plantilla unica semaforo" );
				TagFormatRelationDTO formatRelationDTO = new TagFormatRelationDTO();
				formatRelationDTO.getId().setCompanyId( tagDTO.getId().getCompanyId() );
				formatRelationDTO.setFormatRelationDetailCol( new ArrayList<TagFormatRelationDetailDTO>() );

				TagFormatRelationDetailDTO formatRelationDetailPlantilla = new TagFormatRelationDetailDTO();
				formatRelationDetailPlantilla.setJoinType( RelationField.JoinType.INNER );

				formatRelationDTO.addCriteriaSearchParameter( "tagCodeFormat", ComparatorTypeEnum.IN_COMPARATOR, tagFormatColAreaIDsArray );

				formatRelationDTO.getFormatRelationDetailCol().add( formatRelationDetailPlantilla );
				Collection<TagFormatRelationDTO> formatRelationResultado = null;
				try {
					formatRelationResultado = getDataGestor().findObjects( formatRelationDTO );
					TagFormatID tagFormatID = null;
					if( CollectionUtils.isEmpty( formatRelationResultado ) ) {
						tagFormatID = ( (TagFormatDTO)CollectionUtils.get( tagFormatColArea, 0 ) ).getId();
					} else {
						tagFormatID = ( (TagFormatRelationDTO)CollectionUtils.get( formatRelationResultado, 0 ) ).getTagFormatDTO().getId();
					}
					// This call sits inside the try, so an error in the print-configuration lookup
					// is also reported with the mayorAUno message, and the cause is dropped.
					return buscarPlantillaPrintConfiguration( tagFormatID, pageFormat, orientation );
				} catch( Exception e ) {
					LOG.error( EtiquetadoMessages.getInstancia().getString( "ec.com.smx.corpv2.etiquetado.configuracion.etiqueta.mayorAUno" ) );
					throw new EtiquetadoException( EtiquetadoMessages.getInstancia().getString( "ec.com.smx.corpv2.etiquetado.configuracion.etiqueta.mayorAUno" ) );
				}
			} else {
				// Child tags require a position, because the relation is filtered by it.
				if( positionEtiquetaHija == null ) {
					LOG.error( "Los valores de la etiqueta nutricional debe contener la variable SemaforoNutricionalParamEnum.DISTRIBUCION_CELDA " );
					throw new EtiquetadoException( "Los valores de la etiqueta nutricional debe contener la variable SemaforoNutricionalParamEnum.DISTRIBUCION_CELDA " );
				}
				LOG.info( "La etiqueta  contiene  etiquetas hijos, se buscara  la plantilla  correspondiente." );

				TagFormatRelationDTO formatRelationDTO = new TagFormatRelationDTO();
				formatRelationDTO.getId().setCompanyId( tagDTO.getId().getCompanyId() );
				formatRelationDTO.setPosition( positionEtiquetaHija );
				formatRelationDTO.setFormatRelationDetailCol( new ArrayList<TagFormatRelationDetailDTO>() );

				TagFormatRelationDetailDTO formatRelationDetailPlantilla = new TagFormatRelationDetailDTO();
				// Only the first child relation's sub-code is used to match the relation detail.
				formatRelationDetailPlantilla.setTagCode( ( (TagRelationDTO)CollectionUtils.get( tagDTO.getTagRelacionCol(), 0 ) ).getTagSubCode() );
				formatRelationDetailPlantilla.setJoinType( RelationField.JoinType.INNER );

				formatRelationDTO.addCriteriaSearchParameter( "tagCodeFormat", ComparatorTypeEnum.IN_COMPARATOR, tagFormatColAreaIDsArray );

				formatRelationDTO.getFormatRelationDetailCol().add( formatRelationDetailPlantilla );

				TagFormatRelationDTO formatRelationResultado = null;
				try {
					// Any failure of the unique lookup is reported with the mayorAUno message.
					formatRelationResultado = (TagFormatRelationDTO)getDataGestor().findUnique( formatRelationDTO );
				} catch( Exception e ) {
					LOG.error( EtiquetadoMessages.getInstancia().getString( "ec.com.smx.corpv2.etiquetado.configuracion.etiqueta.mayorAUno" ) );
					throw new EtiquetadoException( EtiquetadoMessages.getInstancia().getString( "ec.com.smx.corpv2.etiquetado.configuracion.etiqueta.mayorAUno" ) );
				}
				// For a tag with children, the print configuration comes from the child (subtag)
				// format of the relation, not the parent format.
				if( formatRelationResultado != null ) {
					TagFormatID tagFormatIDResultado = formatRelationResultado.getSubtagFormatDTO().getId();
					return buscarPlantillaPrintConfiguration( tagFormatIDResultado, pageFormat, orientation );
				} else {
					// No relation for this position and child yields the nodetalles message with
					// the tag description.
					LOG.error( EtiquetadoMessages.getInstancia().getString( "ec.com.smx.corpv2.etiquetado.nodetalles", new Object[] { tagDTO.getDescription() } ) );
					throw new EtiquetadoException( EtiquetadoMessages.getInstancia().getString( "ec.com.smx.corpv2.etiquetado.nodetalles", new Object[] { tagDTO.getDescription() } ) );
				}
			}
		}
	}

	/**
	 * Genera el semaforo como imagen por articulo
	 * 
	 * @param valoresSemaforo
	 *            infomarmacion necesaria para el semaforo
	 * @param tamanioImangenSemaforo
	 *            tamanio de semaforo en cm
	 * @return imagen del semaforo
	 * @throws EtiquetadoException
	 *             si no se pudo generar la imagen
	 */
	@Override
	public byte[] generarEtiquetaSemaforo( Map<IEtiquetadoParametrosEnum, Object> valoresSemaforo, Double tamanioImangenSemaforo ) throws EtiquetadoException {
		// A null size fails on unboxing in the comparison; that NullPointerException is caught
		// below and wrapped like any other error.
		try {
			Double tamanioEtiquetaSemaforo = tamanioImangenSemaforo;
			// Sizes below 5 are raised to 5, so 3.2 becomes 5 while 7 stays 7. The same value is
			// used for the image's width and height.
			if( tamanioEtiquetaSemaforo < 5D ) {
				tamanioEtiquetaSemaforo = 5D;
			}

			// Description and brand are cleared in the caller's own map, so the caller sees these
			// entries as null afterwards.
			valoresSemaforo.put( SemaforoParametrosEnum.DESCRIPCION, null );
			valoresSemaforo.put( SemaforoParametrosEnum.MARCA, null );
			valoresSemaforo.put( SemaforoParametrosEnum.TAMANIO_IMAGEN, tamanioEtiquetaSemaforo.floatValue() );
			PdfPCell imagenSemaforo = llamarGenerarSemaforo( valoresSemaforo );
			return PdfUtil.getInstance().renderedPdfToImage( imagenSemaforo, tamanioEtiquetaSemaforo, tamanioEtiquetaSemaforo );
		} catch( Exception e ) {
			// Only the cause's message is kept in the new exception; its stack trace is not
			// chained.
			throw new EtiquetadoException( "Error al  generar  etiqueta como imagen:" + e.getMessage() );
		}

	}

	/**
	 * Generamos el semaforo como una tabla de tipo PdfPCell.
	 */
	@Override
	public EstructuraEtiquetas generarEtiquetaSemaforo( Map<IEtiquetadoParametrosEnum, Object> valoresSemaforo, Double alturaEtiquetaPrincipal, Double baseEtiquetaAltura, String footerMessage, Boolean isSample, Integer numeroEtiquetas ) throws EtiquetadoException {
		// A null count defaults to one.
		Integer cantidadEtiquetas = numeroEtiquetas;
		if( cantidadEtiquetas == null ) {
			LOG.warn( "mapa no contiene numero de etiquetas a generar, por default una pagina" );
			cantidadEtiquetas = 1;
		}

		TagDTO tagDTO = (TagDTO)valoresSemaforo.get( SemaforoParametrosEnum.TAG_DTO );
		TagDetailDTO rangoEtiqueta = null;
		// Base and height are converted with new BigDecimal(double), which keeps the exact binary
		// value; 0.1, for example, becomes
		// 0.1000000000000000055511151231257827021181583404541015625, and that exact value feeds
		// the area and the range match. The null range passed in is not filled; the chosen range
		// is read back from the map on the next line.
		float tamanioImagenSemaforo = buscarMedidasEtiquetaSemaforo( valoresSemaforo, new BigDecimal( baseEtiquetaAltura ), new BigDecimal( alturaEtiquetaPrincipal ), rangoEtiqueta );
		rangoEtiqueta = (TagDetailDTO)valoresSemaforo.get( SemaforoParametrosEnum.RANGO_ETIQUETA );
		PdfPCell imagenSemaforo = null;
		Collection<PrintConfigurationDTO> configurationDTOCol = null;
		RectangleModel rectangleModelSemaforo = null;
		EstructuraEtiquetas etiquetadoModeloItext = new EstructuraEtiquetas();
		try {
			// The semaforo is square, with the returned height used as both sides.
			rectangleModelSemaforo = new RectangleModel( tamanioImagenSemaforo, tamanioImagenSemaforo );
			// The general print configurations are built first, then given the number of labels to
			// print.
			configurationDTOCol = construirPrintConfigurationGeneral();
			agregarNumeroPaginasImprimir( configurationDTOCol, cantidadEtiquetas );
			// TAMANIO_IMAGEN must be in the map before the cell is generated.
			valoresSemaforo.put( SemaforoParametrosEnum.TAMANIO_IMAGEN, tamanioImagenSemaforo );
			imagenSemaforo = llamarGenerarSemaforo( valoresSemaforo );
		} catch( EtiquetadoException e ) {
			LOG.error( EtiquetadoMessages.getInstancia().getString( "ec.com.smx.corpv2.etiquetado.imagen.generacion.vacia" ) + e );
			throw new EtiquetadoException( e.getMessage() );
		}

		// The generated cell is validated before the structure is filled.
		validacionEtiquetadoSemaforoGestor.creacionImagenEtiqueta( imagenSemaforo );

		etiquetadoModeloItext.setCelda( imagenSemaforo );
		etiquetadoModeloItext.setListaPlantillas( configurationDTOCol );
		etiquetadoModeloItext.setRangoEtiqueta( rangoEtiqueta );
		etiquetadoModeloItext.setImprimirDocumentoEjemplo( isSample );
		etiquetadoModeloItext.setRectangleModel( rectangleModelSemaforo );
		etiquetadoModeloItext.setPieDePagina( footerMessage );
		// The map's TagDTO gets an empty group catalog before the reload. The reloaded instance
		// goes into the structure, while the map still holds the original object.
		tagDTO.setGroupTag( new CatalogValueDto() );
		tagDTO = (TagDTO)dataGestor.findUnique( tagDTO );
		etiquetadoModeloItext.setTag( tagDTO );

		return etiquetadoModeloItext;
	}

	/**
	 * Implementa  el uso de la  etiqueta  semaforo de la   etiqueta nutricional
	 */
	@Deprecated
	public PdfPCell generarEtiquetaSemaforoConNutricional( Map<IEtiquetadoParametrosEnum, Object> valores ) {
		LOG.info( "Implementacion Semaforo con  Nutricional" );
		// A new generator is created on every call, so no state carries over between labels.
		EtiquetaSemaforoNutricional etiquetaSemaforoNutricional = new EtiquetaSemaforoNutricional();
		return etiquetaSemaforoNutricional.generarEtiqueta( valores );
	}

	/**
	 * Genera un reporte para el semaforo
	 */
	@Deprecated
	public EstructuraEtiquetas generarReporteSemaforo( Map<IEtiquetadoParametrosEnum, Object> valoresSemaforoNutricional, Boolean ajustarPromedio, PageFormatItextPEnum pageId, PageFormatItextPEnum orientation, String footerMessage ) throws EtiquetadoException {
		// The tag is read from the TAMANIO_ETIQUETA_NUTRICIONAL entry. The nested semaforo map
		// must really be a HashMap, or the cast fails.
		TagDTO tagDTO = (TagDTO)valoresSemaforoNutricional.get( SemaforoNutricionalParamEnum.TAMANIO_ETIQUETA_NUTRICIONAL );
		Map<IEtiquetadoParametrosEnum, Object> valoresSemaforo = (HashMap<IEtiquetadoParametrosEnum, Object>)valoresSemaforoNutricional.get( SemaforoNutricionalParamEnum.VALORES_SEMAFORO );

		validacionEtiquetadoSemaforoGestor.contenidoTagDTO( tagDTO );

		// Base and height must be stored as BigDecimal in the nested map; crearEtiquetaSemaforo
		// checks them before any range lookup.
		BigDecimal tamanioBaseEtiqueta = (BigDecimal)valoresSemaforo.get( SemaforoParametrosEnum.TAMANIO_BASE_ETIQUETA_PRINCIPAL );
		BigDecimal tamanioAlturaEtiqueta = (BigDecimal)valoresSemaforo.get( SemaforoParametrosEnum.TAMANIO_ALTURA_ETIQUETA_PRINCIPAL );

		validacionEtiquetadoSemaforoGestor.crearEtiquetaSemaforo( tamanioBaseEtiqueta, tamanioAlturaEtiqueta );

		PdfPCell imagenSemaforo = null;
		Collection<TagDetailDTO> lstTagDetailDtos = null;

		try {
			lstTagDetailDtos = buscarRangoTamanioEtiqueta( tagDTO.getId() );
		} catch( Exception e ) {
			// Cualquier exception en esta linea es debido a falta de configuracion de los rangos y su respectiva escala
			LOG.error( EtiquetadoMessages.getInstancia().getString( "ec.com.smx.corpv2.etiquetado.escala.inexistente" ), e );
			throw new EtiquetadoException( EtiquetadoMessages.getInstancia().getString( "ec.com.smx.corpv2.etiquetado.escala.inexistente" ) );
		}

		TagDetailDTO rangoEtiqueta = null;
		// This is the same first-match range choice as in buscarMedidasEtiquetaSemaforo, but the
		// range is not written to the map; it is returned in the structure instead.
		for( TagDetailDTO detailDto : lstTagDetailDtos ) {
			if( ubicarRango( detailDto.getRangeStart(), detailDto.getRangeEnd(), tamanioBaseEtiqueta.multiply( tamanioAlturaEtiqueta ) ) ) {
				rangoEtiqueta = detailDto;
				break;
			}
		}

		LOG.info( "/********************************************************/" );
		LOG.info( "Tamanio de la etiqueta principal: " + tamanioBaseEtiqueta + " X " + tamanioAlturaEtiqueta + "cm" );
		LOG.info( "area: " + tamanioBaseEtiqueta.multiply( tamanioAlturaEtiqueta ) + "cm" );

		validacionEtiquetadoSemaforoGestor.rangoEtiquetaSemaforo( rangoEtiqueta );

		RectangleModel rectangleModelSemaforo = null;
		PrintConfigurationDTO configurationDTO = null;

		try {
			// Here the caller picks the sizing mode; BooleanUtils.isTrue maps null to false, which
			// selects the range-only getLabelSides overload.
			if( BooleanUtils.isTrue( ajustarPromedio ) ) {
				rectangleModelSemaforo = EstructuraEtiquetas.getLabelSides( tamanioBaseEtiqueta.multiply( tamanioAlturaEtiqueta ), rangoEtiqueta.getScaledValue(), rangoEtiqueta.getStaticValue() );
			} else {
				rectangleModelSemaforo = EstructuraEtiquetas.getLabelSides( rangoEtiqueta );
			}

			validacionEtiquetadoSemaforoGestor.tamanioEtiquetaPrincipal( tamanioBaseEtiqueta, tamanioAlturaEtiqueta, rectangleModelSemaforo );
			// The outer map must hold a DistribucionCeldaEtiquetaEnum under DISTRIBUCION_CELDA. A
			// missing entry throws a NullPointerException, which the catch below turns into the
			// generic message.
			String positionNutricional = ( (DistribucionCeldaEtiquetaEnum)valoresSemaforoNutricional.get( SemaforoNutricionalParamEnum.DISTRIBUCION_CELDA ) ).getValue();
			configurationDTO = buscarPlantillaSemaforPorTagDTO( tagDTO, rectangleModelSemaforo, pageId, orientation, positionNutricional );

			float tamanioImagen = rectangleModelSemaforo.getSizeHeight().floatValue();

			// The size is put into the nested map, which is the same object held in the outer map.
			// So the combined generator, which gets the outer map, can reach it through
			// VALORES_SEMAFORO.
			if( CollectionUtils.isNotEmpty( tagDTO.getTagRelacionCol() ) ) {
				// Etiqueta con etiquetas hijas (semaforo y nutricional)
				IGeneracionEtiqueta generacionEtiqueta = new EtiquetaSemaforoNutricional();
				valoresSemaforo.put( SemaforoParametrosEnum.TAMANIO_IMAGEN, tamanioImagen );
				imagenSemaforo = generacionEtiqueta.generarEtiqueta( valoresSemaforoNutricional );

			} else {
				// Etiqueta unica
				valoresSemaforo.put( SemaforoParametrosEnum.TAMANIO_IMAGEN, tamanioImagen );
				imagenSemaforo = llamarGenerarSemaforo( valoresSemaforo );
			}
		} catch( Exception e ) {
			// Every error in this block, template lookup errors included, is rethrown under
			// imagen.generacion.vacia with the original message as an extra argument.
			LOG.error( EtiquetadoMessages.getInstancia().getString( "ec.com.smx.corpv2.etiquetado.imagen.generacion.vacia" ) + e );
			throw new EtiquetadoException( EtiquetadoMessages.getInstancia().getString( "ec.com.smx.corpv2.etiquetado.imagen.generacion.vacia" ), e.getMessage() );
		}

		validacionEtiquetadoSemaforoGestor.creacionImagenEtiqueta( imagenSemaforo );
		// Unlike the non-deprecated path, this structure holds one selected template and no tag.
		EstructuraEtiquetas etiquetadoModeloItext = new EstructuraEtiquetas();

		etiquetadoModeloItext.setCelda( imagenSemaforo );
		etiquetadoModeloItext.setPlantillaSeleccion( configurationDTO );
		etiquetadoModeloItext.setRangoEtiqueta( rangoEtiqueta );
		etiquetadoModeloItext.setRectangleModel( rectangleModelSemaforo );
		etiquetadoModeloItext.setPieDePagina( footerMessage );

		return etiquetadoModeloItext;
	}

	/*---------------------------*/
	/*	Getters and Setters	 */
	/*---------------------------*/

	@Override
	public DataGestor getDataGestor() {
		return dataGestor;
	}

	@Override
	public ITagDetailDAO getTagDetailDAO() {
		return tagDetailDAO;
	}

	public IValidacionEtiquetadoSemaforoGestor getValidacionEtiquetadoSemaforoGestor() {
		return validacionEtiquetadoSemaforoGestor;
	}

	/**
	 * Genera la celda del semaforo con los valores indicados.
	 */
	public PdfPCell llamarGenerarSemaforo( Map<IEtiquetadoParametrosEnum, Object> valoresSemaforo ) throws EtiquetadoException {
		// A new EtiquetaSemaforo is created per call. It gets the caller's map as is, so the
		// values it needs, such as TAMANIO_IMAGEN in the callers here, must already be stored
		// there.
		IGeneracionEtiqueta etiquetaSemaforo = new EtiquetaSemaforo();
		return etiquetaSemaforo.generarEtiqueta( valoresSemaforo );
	}

	/**
	 * Setter injection: these three collaborators must be set before any lookup or generation
	 * method is called.
	 */
	public void setDataGestor( DataGestor dataGestor ) {
		this.dataGestor = dataGestor;
	}

	public void setTagDetailDAO( ITagDetailDAO tagDetailDAO ) {
		this.tagDetailDAO = tagDetailDAO;
	}

	public void setValidacionEtiquetadoSemaforoGestor( IValidacionEtiquetadoSemaforoGestor validacionEtiquetadoSemaforoGestor ) {
		this.validacionEtiquetadoSemaforoGestor = validacionEtiquetadoSemaforoGestor;
	}
}

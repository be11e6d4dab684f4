/*
 * Builds iText label structures for text labels. generarEtiquetasTexto validates the incoming tags
 * and reloads them by code. For each tag it picks the detail whose area range holds the main
 * label's area, the format tied to that detail, and the format's print configurations, storing
 * that single format on the tag. generarEtiquetasTextoPorTagCollection then reads each tag's first
 * format and first configuration, renders the description as a white bold paragraph sized from the
 * format, and wraps the result in an EstructuraEtiquetas.
 */
package ec.com.smx.corpv2.etiquetado.gestor.texto;

import com.itextpdf.text.pdf.PdfPCell;

import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.smx.corpv2.etiquetado.commons.constantes.EtiquetadoConstantes;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.ColorTagEnum;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.IEtiquetadoParametrosEnum;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.texto.ParrafoParametrosEnum;
import ec.com.smx.corpv2.etiquetado.etiquetas.EtiquetaParrafo;
import ec.com.smx.corpv2.etiquetado.etiquetas.IGeneracionEtiqueta;
import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.gestor.EtiquetadoGestor;
import ec.com.smx.corpv2.etiquetado.modelo.dto.PrintConfigurationDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagDetailDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagFormatDTO;
import ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.EstructuraEtiquetas;
import ec.com.smx.corpv2.etiquetado.persistencia.dao.ITagDetailDAO;
import ec.com.smx.corpv2.etiquetado.resources.EtiquetadoMessages;
import ec.com.smx.framework.common.util.transformer.GetInvokerTransformer;
import ec.com.smx.generadorexportacion.util.RectangleModel;

import java.awt.Font;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

public class EtiquetadoTextoGestor extends EtiquetadoGestor implements
		IEtiquetadoTextoGestor {

	private DataGestor dataGestor;
	private ITagDetailDAO tagDetailDAO;
	/**
	 * Checks the input before any lookup; it must be injected or generarEtiquetasTexto fails on a
	 * null field.
	 */
	private IValidacionEtiquetadoTextoGestor validacionEtiquetadoTextoGestor;

	@Override
	public Collection<EstructuraEtiquetas> generarEtiquetasTexto(
			Collection<TagDTO> tags,
			BigDecimal areaEtiquetaPrincipal,
			Integer numeroEtiquetas) throws EtiquetadoException {
		
		// All lookups use the company of the first input tag for every tag, and the generator
		// receives the reloaded tags, not the caller's objects.
		Collection<TagDTO> tagDTOColResultado = construirColleccionTagDtoEtiquetaTexto(tags, areaEtiquetaPrincipal);
		
		return generarEtiquetasTextoPorTagCollection(tagDTOColResultado, numeroEtiquetas);
	}

	@Override
	public Collection<EstructuraEtiquetas> generarEtiquetasTextoPorTagCollection(
			Collection<TagDTO> tags, Integer numeroEtiquetas)
			throws EtiquetadoException {
		
		// Reused across iterations, but each label gets the cell from its own iteration, since a
		// failed generation throws instead of leaving the previous cell.
		PdfPCell imagenEtiquetaTexto = null;
		
		// One structure per tag, in the iteration order of the input.
		Collection<EstructuraEtiquetas> etiquetasModelo = new ArrayList<EstructuraEtiquetas>(0);
		
		for (TagDTO tag : tags) {
			EstructuraEtiquetas etiquetaModeloItext = new EstructuraEtiquetas();
	
			TagFormatDTO tagFormat = null;
			PrintConfigurationDTO printConfiguration = null;
			try {
				// Expects each tag to carry a format and that format a print configuration, as
				// construirColleccionTagDtoEtiquetaTexto leaves them; if either is missing, the
				// failure is logged and raised with the "formato inexistente" message.
				tagFormat = (TagFormatDTO) CollectionUtils.get(tag.getTagFormatCol(), 0);
				printConfiguration = (PrintConfigurationDTO) CollectionUtils.get(tagFormat.getPrintConfigurationCol(), 0);
			} catch(Exception e) {
				LOG.error(EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.tag.formato.inexistente"),e);
				throw new EtiquetadoException(EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.tag.formato.inexistente"),e);
			}
							
			// Width and height are divided by ten, e.g. a format 850 wide and 400 high gives an 85
			// by 40 rectangle; division by ten always terminates, so BigDecimal.divide cannot
			// throw here.
			RectangleModel rectangle = new RectangleModel(tagFormat.getWidth().divide(new BigDecimal(10)), tagFormat.getHeigth().divide(new BigDecimal(10)));
	
			try {
	
				// A missing font name falls back to Helvetica and a missing size to 11.
				String fontName = printConfiguration.getFont() != null ? printConfiguration.getFont() : "Helvetica";
				BigDecimal fontSize = printConfiguration.getFontSize() != null ? printConfiguration.getFontSize() : new BigDecimal(11);
	
				// java.awt.Font takes an int size, so a fractional size is truncated, e.g. 10.7
				// becomes 10; the style is always bold.
				Font font = new Font(fontName, Font.BOLD, fontSize.intValue());
	
				IGeneracionEtiqueta etiquetaTexto = new EtiquetaParrafo();
				Map<IEtiquetadoParametrosEnum, Object> valoresT = new HashMap<IEtiquetadoParametrosEnum, Object>();
	
				// The paragraph gets the same width and height as the rectangle, converted to
				// float.
				valoresT.put(ParrafoParametrosEnum.BASE, tagFormat.getWidth().divide(new BigDecimal(10)).floatValue());
				valoresT.put(ParrafoParametrosEnum.ALTURA, tagFormat.getHeigth().divide(new BigDecimal(10)).floatValue());
				valoresT.put(ParrafoParametrosEnum.DESCRIPCION, tag.getDescription());
				valoresT.put(ParrafoParametrosEnum.COLOR, ColorTagEnum.WHITE);
				valoresT.put(ParrafoParametrosEnum.FONT, font);
	
				// Runs once per tag with that tag's format configurations and the same requested
				// count; a failure here is reported with the image-generation message, like a
				// rendering failure.
				agregarNumeroPaginasImprimir(tagFormat.getPrintConfigurationCol(), numeroEtiquetas);
	
				imagenEtiquetaTexto = etiquetaTexto.generarEtiqueta(valoresT);
	
			} catch (Exception e) {
				// Every failure from font creation through rendering becomes an
				// EtiquetadoException with the "imagen generacion vacia" message and the cause
				// attached.
				throw new EtiquetadoException(EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.imagen.generacion.vacia"),e);
			}
	
			// The structure carries the format's print configurations as templates, the rendered
			// cell and rectangle, the description as message and the tag name as file name.
			etiquetaModeloItext.setListaPlantillas(tagFormat.getPrintConfigurationCol());
			etiquetaModeloItext.setTag(tag);
			etiquetaModeloItext.setCelda(imagenEtiquetaTexto);
			etiquetaModeloItext.setRectangleModel(rectangle);
			etiquetaModeloItext.setMessage(tag.getDescription());
			etiquetaModeloItext.setNombreArchivo(tag.getName());
	
			etiquetasModelo.add(etiquetaModeloItext);
		}
		// The success banner is logged once after all tags, not once per tag.
		LOG.info("*======================================================================================");
		LOG.info("* Generacion Existosa: Etiquetas de Texto metodo generarEtiquetasTextoPorTagCollection *");
		LOG.info("*======================================================================================");
		
		return etiquetasModelo;
	}
	
	/**
	 * <h1> Construir Colleccion Etiqueta Texto </h1>
	 * <p>
	 * Metodo que permite generar una coleccion de etiquetas de texto
	 * </p>
	 * 
	 */
	
	private Collection<TagDTO> construirColleccionTagDtoEtiquetaTexto(
			Collection<TagDTO> tagDTOCol,
			BigDecimal areaEtiquetaPrincipal) {
		
		//Valida los parametros de entrada del metodo generarEtiquetasTexto
		validacionEtiquetadoTextoGestor.validarParametrosEtiquetasTexto(tagDTOCol);
		
		//Obtiene todos los IDs de los tag a buscar
		Collection<Long> idTags = CollectionUtils.collect(tagDTOCol, new GetInvokerTransformer("id.tagCode"));
		
		//Realiza la busqueda de todas las etiquetas asociadas a la coleccion de IDs eviados
		Collection<TagDTO> tagDTOColResultado = buscarTagDTOColById(idTags,
				((TagDTO) CollectionUtils.get(tagDTOCol, 0)).getId().getCompanyId());
		
		//for de todas las etiquetas obtenidas para construir su estructura completa
		for (TagDTO tagDTOIteracion : tagDTOColResultado) {
			//Obtiene el detalle de la etiqueta cuyo rango contiene el area de la etiqueta principal
			TagDetailDTO tagDetailDTOResultado = buscarDetallesEtiquetaTexto(tagDTOIteracion, areaEtiquetaPrincipal);
			//Con el detalle obtenido busca su formato de impresion por codigo de etiqueta y por el area
			//que se toma del valor estatico del detalle
			TagFormatDTO tagFormatResultado = buscarTagFormatEtiquetaTexto(tagDetailDTOResultado);
			/*
			 * Una vez obtenido el detalle de la etiqueta y su formato por el cual se enviara a imprimir realizo una bsuqueda
			 * de las caracteristicas de impresion asociados al formato obtenido, los cuales contienen propiedades para la
			 * impresion.
			 */
			Collection<PrintConfigurationDTO> printConfigurationResultado = buscarPlantillaPrintConfiguration(tagFormatResultado.getId());
			//Establesco todos los elementos obtenidos a sus respectivos objetos.
			tagFormatResultado.setPrintConfigurationCol(printConfigurationResultado);
			// Any formats the reloaded tag already had are replaced by a new list holding only the
			// format chosen for this area, which is why the generator reads element 0.
			tagDTOIteracion.setTagFormatCol(new ArrayList<TagFormatDTO>(0));
			tagDTOIteracion.getTagFormatCol().add(tagFormatResultado);
		}
		
		// Returns the reloaded tags, now carrying the chosen format and its print configurations.
		return tagDTOColResultado;
	}

	/**
	 * Finds the format by company, tag code and an area equal to the detail's static value, so the
	 * detail chosen for a range decides which format is printed; no match throws with the
	 * "noformatos" message naming the tag code.
	 */
	private TagFormatDTO buscarTagFormatEtiquetaTexto(
			TagDetailDTO tagDetailParameter) throws EtiquetadoException {

		TagFormatDTO tagFormatPlantilla = new TagFormatDTO();
		
		tagFormatPlantilla.getId().setCompanyId(tagDetailParameter.getId().getCompanyId());
		tagFormatPlantilla.setTagCode(tagDetailParameter.getId().getTagCode());
		tagFormatPlantilla.setArea(tagDetailParameter.getStaticValue());
		
		TagFormatDTO tagFormatDTOResultado = (TagFormatDTO) dataGestor.findUnique(tagFormatPlantilla);
		
		if (tagFormatDTOResultado == null) {
			LOG.error(EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.configuracion.noformatos", new Object[]{"con id:"+tagDetailParameter.getId().getTagCode()}));
			throw new EtiquetadoException(EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.configuracion.noformatos", new Object[]{"con id:"+tagDetailParameter.getId().getTagCode()}));
		}
		
		return tagFormatDTOResultado;
	}

	private TagDetailDTO buscarDetallesEtiquetaTexto(TagDTO tag,
			BigDecimal areaEtiquetaPrincipalParametro)
			throws EtiquetadoException {

		// The area is rounded half up to NUMERO_DECIMALES_DETALLES places before both the query
		// and the range test; with two places, 12.345 becomes 12.35.
		BigDecimal areaEtiquetaPrincipal = areaEtiquetaPrincipalParametro.setScale(EtiquetadoConstantes.getInstancia().NUMERO_DECIMALES_DETALLES,BigDecimal.ROUND_HALF_UP);
		
		TagDetailDTO tagDetailResultado = null;
		
		// The DAO receives the rounded area, and the loop below still re-checks the range of every
		// returned detail.
		Collection<TagDetailDTO> tagDetails = getTagDetailDAO().obtenerTagDetails(tag, areaEtiquetaPrincipal);
		
		if (CollectionUtils.isNotEmpty(tagDetails)) {

			for (TagDetailDTO tagDetail : tagDetails) {
				// Both ends are inclusive: with area 12.35, a detail from 10.00 to 12.35 matches
				// and one starting at 12.36 does not; the first match in the DAO's order wins.
				int valorInicio = areaEtiquetaPrincipal.compareTo(tagDetail.getRangeStart());
				int valorFin = areaEtiquetaPrincipal.compareTo(tagDetail.getRangeEnd());
				
				if (valorInicio >= 0 && valorFin <= 0) {
					tagDetailResultado = tagDetail;
					break;
				}
			}
			
			// Details were returned, but none has a range containing the area.
			if (tagDetailResultado == null) {
				LOG.error(EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.nodetalles",new Object[]{tag.getDescription()}));
				throw new EtiquetadoException(EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.nodetalles",new Object[]{tag.getDescription(),areaEtiquetaPrincipal}));
			}
		} else {
			// No details were returned at all; both cases raise the "nodetalles" error built from
			// the tag description and the area.
			LOG.error(EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.nodetalles",new Object[]{tag.getDescription(),areaEtiquetaPrincipal}));
			throw new EtiquetadoException(EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.nodetalles",new Object[]{tag.getDescription(),areaEtiquetaPrincipal}));
		}
		
		return tagDetailResultado;
	}
	
	/**
	 * Overrides the inherited accessor so it returns this instance's injected DataGestor.
	 */
	@Override
	public DataGestor getDataGestor() {
		return dataGestor;
	}

	public void setDataGestor(DataGestor dataGestor) {
		this.dataGestor = dataGestor;
	}

	public IValidacionEtiquetadoTextoGestor getValidacionEtiquetadoTextoGestor() {
		return validacionEtiquetadoTextoGestor;
	}

	public void setValidacionEtiquetadoTextoGestor(
			IValidacionEtiquetadoTextoGestor validacionEtiquetadoTextoGestor) {
		this.validacionEtiquetadoTextoGestor = validacionEtiquetadoTextoGestor;
	}

	/**
	 * Overrides the inherited accessor; buscarDetallesEtiquetaTexto also reads the DAO through it.
	 */
	@Override
	public ITagDetailDAO getTagDetailDAO() {
		return tagDetailDAO;
	}

	public void setTagDetailDAO(ITagDetailDAO tagDetailDAO) {
		this.tagDetailDAO = tagDetailDAO;
	}

}

/*
 * Builds the label structures (EstructuraEtiquetas) for article labels, each carrying an iText
 * cell or print templates, from a collection of ParametroEtiqueta that it splits by tag code. The
 * public entry point validates the input, then builds the semaforo label first, then the
 * nutritional labels, then the text labels, and finally copies file names onto the results. The
 * rendering and lookup work is delegated to the injected gestores and DAOs, which must all be set
 * through their setters before any generation method runs. Several steps write extra keys
 * (TAG_DTO, TAG_ID) into the parameters' dynamic property maps, so callers see those maps changed
 * afterwards.
 */
package ec.com.smx.corpv2.etiquetado.gestor.articulo;

import com.itextpdf.text.pdf.PdfPCell;

import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.smx.corpv2.etiquetado.commons.EtiquetadoLogger;
import ec.com.smx.corpv2.etiquetado.commons.constantes.EtiquetadoConstantes;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.DistribucionCeldaEtiquetaEnum;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.IEtiquetadoParametrosEnum;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.articulo.SemaforoNutricionalParamEnum;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.articulo.nutricional.FactoresNutricionalesParamEnum;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.articulo.nutricional.TamanioEtiquetaNutricionalEnum;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.articulo.semaforo.SemaforoParametrosEnum;
import ec.com.smx.corpv2.etiquetado.etiquetas.EtiquetaSemaforoNutricional;
import ec.com.smx.corpv2.etiquetado.etiquetas.IGeneracionEtiqueta;
import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.gestor.EtiquetadoGestor;
import ec.com.smx.corpv2.etiquetado.gestor.articulo.nutricional.IEtiquetadoNuticionalGestor;
import ec.com.smx.corpv2.etiquetado.gestor.articulo.semaforo.IEtiquetadoSemaforoGestor;
import ec.com.smx.corpv2.etiquetado.gestor.texto.IEtiquetadoTextoGestor;
import ec.com.smx.corpv2.etiquetado.modelo.dto.PageDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.PrintConfigurationDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagDetailDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagFormatDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.vista.VistaConfiguracionPlantillaDTO;
import ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.EstructuraEtiquetas;
import ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.ParametroEtiqueta;
import ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.nutricional.BaseInformacionNutricional;
import ec.com.smx.corpv2.etiquetado.persistencia.dao.EtiquetasArticuloDAO;
import ec.com.smx.corpv2.etiquetado.persistencia.dao.ITagDetailDAO;
import ec.com.smx.corpv2.etiquetado.persistencia.dao.ITagFormatDAO;
import ec.com.smx.corpv2.etiquetado.resources.EtiquetadoMessages;
import ec.com.smx.framework.common.util.transformer.GetInvokerTransformer;
import ec.com.smx.generadorexportacion.util.RectangleModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.beanutils.BeanPredicate;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.Predicate;
import org.apache.commons.collections.PredicateUtils;

/**
 * Permite generar la estructura de la etiqueta o modelos de itext para la
 * construccion de las etiquetas definitivas.
 * 
 */
public class EtiquetadoArticuloGestor extends EtiquetadoGestor  implements
		IEtiquetadoArticuloGestor, EtiquetadoLogger {

	/**
	 * Only returned by the overridden getDataGestor; no generation step in this class reads it.
	 */
	private DataGestor dataGestor;
	/**
	 * Checks mandatory fields and maximum data size of the incoming parameters before any
	 * structure is built.
	 */
	private IValidacionEtiquetadoArticuloGestor validacionEtiquetadoArticuloGestor;
	/**
	 * Builds the semaforo-only label and supplies the semaforo image size and print format used by
	 * generarEtiquetaSemaforoNutricional.
	 */
	private IEtiquetadoSemaforoGestor etiquetadoSemaforoGestor;
	/**
	 * Builds nutritional labels, both a whole group from one parameter and single labels of a
	 * given size.
	 */
	private IEtiquetadoNuticionalGestor etiquetadoNuticionalGestor;
	/**
	 * Builds the text-type labels from their TagDTOs and the available area.
	 */
	private IEtiquetadoTextoGestor etiquetadoTextoGestor;
	/**
	 * Only returned by the overridden getTagDetailDAO; no generation step in this class reads it.
	 */
	private ITagDetailDAO tagDetailDAO;
	/**
	 * Source of the tag formats used by obtenerFormatoEtiqueta and
	 * obtenerFormatoPorNumeroMaximoCaracteres.
	 */
	private ITagFormatDAO tagFormatDAO;
	/**
	 * Loads the joined template views that give the page layout and the child tag of the combined
	 * semaforo and nutritional label.
	 */
	private EtiquetasArticuloDAO  etiquetasArticuloDAO;
		
	/**
	 * @param datosEtiquetas Objeto de tipo que contiene todas las configuraciones y datos
	 * @param alturaEtiquetaPrincipalCentimetros altura de la etiqueta principal en centimetros
	 * @param baseEtiquetaAlturaCentimetros base de la etiqueta principal en centimetros
	 * @param footerMessage Pie de pagina de la celda de la etiqueta
	 * @param isSample Imprimir etiquetas ejemplo
	 * @param numeroEtiquetas 
	 * @param distribucionEtiqueta distribucion de la celda de la etiqueta
	 * @throws EtiquetadoException
	 */
	@Override
	public Collection<EstructuraEtiquetas> generarEtiquetasArticulos(
			Collection<ParametroEtiqueta> datosEtiquetas,
			Double alturaEtiquetaPrincipalCentimetros,
			Double baseEtiquetaAlturaCentimetros, String footerMessage,
			Boolean isSample, Integer numeroEtiquetas,
			DistribucionCeldaEtiquetaEnum distribucionEtiqueta,
			Boolean mostrarDatosVariable
			)throws EtiquetadoException{

		// Any exception raised below, including an EtiquetadoException from a collaborator or a
		// NullPointerException from unboxing a null height or base, is logged by its message and
		// rethrown as a new EtiquetadoException that carries only that message text.
		try {
			// Results are appended in a fixed order: the semaforo structure, then the nutritional
			// structures, then the text structures.
			Collection<EstructuraEtiquetas> estructurasEtiquetasResultantes = new ArrayList<EstructuraEtiquetas>(0);
			
			//####### Realizar validaciones sobre el objeto principal sobre los campos obligarios y tamaño máximo de data #######
			validacionEtiquetadoArticuloGestor.validarParametrosEtiquetas(datosEtiquetas);

			
			
			//####### Se trabaja primeramente con la estructura de la etiqueta del semaforo y luego con las del nutricional #######
			
			ParametroEtiqueta datosEtiquetaSemaforo = (ParametroEtiqueta) CollectionUtils.find(datosEtiquetas, new BeanPredicate("tagDTO.id.tagCode", PredicateUtils.equalPredicate(Long.valueOf(EtiquetadoConstantes.getInstancia().ETIQUETA_SEMAFORO_ID))));

			// The semaforo parameter is the first element whose tagDTO.id.tagCode equals
			// ETIQUETA_SEMAFORO_ID. CollectionUtils.find returns null for a null collection or
			// when nothing matches, and any later parameter with the same code is not built here.
			if(datosEtiquetaSemaforo != null){

				// Whether this list is present decides the path: with nutritional values the
				// combined semaforo and nutritional label is built, without them a semaforo-only
				// label is built.
				Collection<BaseInformacionNutricional> baseInformacionNutricionalCol = (Collection<BaseInformacionNutricional>) datosEtiquetaSemaforo.getDynamicProperties().get(SemaforoNutricionalParamEnum.VALORES_NUTRICIONAL);

				EstructuraEtiquetas estructuraEtiquetaSemaforo = null;
				// A non-null list, even an empty one, takes the combined path.
				if(baseInformacionNutricionalCol != null){
					
						@SuppressWarnings("unchecked")
						//el objeto contiene todos los parametros del semaforo y los atributosnutricionales. Por esto se agrega al mapa de SemaforoParametrosEnum el tagDTO.
						HashMap<IEtiquetadoParametrosEnum, Object> semaforoHash = (HashMap<IEtiquetadoParametrosEnum, Object>) datosEtiquetaSemaforo.getDynamicProperties().get(SemaforoNutricionalParamEnum.VALORES_SEMAFORO);
						
						// generarEtiquetaSemaforoNutricional reads the tag from this map under
						// TAG_DTO, so the key must be written before the call. The map is the one
						// held in the parameter's dynamic properties, so the key stays there
						// afterwards.
						semaforoHash.put(SemaforoParametrosEnum.TAG_DTO,datosEtiquetaSemaforo.getTagDTO());

						// Both arguments are read again from the same dynamic properties, so the
						// semaforo map passed here is the one just given TAG_DTO. The cell
						// distribution and mostrarDatosVariable are forwarded only on this path.
						estructuraEtiquetaSemaforo = generarEtiquetaSemaforoNutricional((HashMap<IEtiquetadoParametrosEnum, Object>) datosEtiquetaSemaforo.getDynamicProperties().get(SemaforoNutricionalParamEnum.VALORES_SEMAFORO), (Collection<BaseInformacionNutricional>) datosEtiquetaSemaforo.getDynamicProperties().get(SemaforoNutricionalParamEnum.VALORES_NUTRICIONAL), alturaEtiquetaPrincipalCentimetros, baseEtiquetaAlturaCentimetros, footerMessage, isSample, numeroEtiquetas, distribucionEtiqueta, mostrarDatosVariable);
				}
				//Significa que solo existe un registro de etiqueta semaforo
				else{
					
					// On the semaforo-only path the whole dynamic property map acts as the
					// semaforo parameter map, so TAG_DTO is written into it directly.
					datosEtiquetaSemaforo.getDynamicProperties().put(SemaforoParametrosEnum.TAG_DTO, datosEtiquetaSemaforo.getTagDTO());
					// This call takes neither the distribution nor mostrarDatosVariable, so those
					// two arguments have no effect on a semaforo-only label.
					estructuraEtiquetaSemaforo = etiquetadoSemaforoGestor.generarEtiquetaSemaforo(datosEtiquetaSemaforo.getDynamicProperties(), alturaEtiquetaPrincipalCentimetros, baseEtiquetaAlturaCentimetros, footerMessage, isSample, numeroEtiquetas);
				}
				// Both branches assign the structure, so one structure is added for each semaforo
				// parameter found.
				estructurasEtiquetasResultantes.add(estructuraEtiquetaSemaforo);
			}

			// Runs whether or not a semaforo label was found; isNotEmpty is false for null as well
			// as for an empty collection.
			if(CollectionUtils.isNotEmpty(datosEtiquetas)){
			Collection<EstructuraEtiquetas> estructurasEtiquetasNutricionales = generarEtiquetaNutricional(datosEtiquetas, footerMessage, isSample, numeroEtiquetas);

			// Skipping an empty result keeps addAll from being called for nothing.
			if(CollectionUtils.isNotEmpty(estructurasEtiquetasNutricionales)){
					estructurasEtiquetasResultantes.addAll(estructurasEtiquetasNutricionales);
				}
			}

			
			
			//####### Obtiene todas las etiquetas de tipo texto #######

			Collection<ParametroEtiqueta> parametrosEtiquetasTexto = CollectionUtils.select(datosEtiquetas, PredicateUtils.anyPredicate(
																												new Predicate[] {
																													PredicateUtils.transformedPredicate(new GetInvokerTransformer("tagDTO.id.tagCode"), PredicateUtils.equalPredicate(Long.valueOf(EtiquetadoConstantes.getInstancia().ETIQUETA_ARTICULO_15))),
																													PredicateUtils.transformedPredicate(new GetInvokerTransformer("tagDTO.id.tagCode"), PredicateUtils.equalPredicate(Long.valueOf(EtiquetadoConstantes.getInstancia().ETIQUETA_ARTICULO_17))),
																													PredicateUtils.transformedPredicate(new GetInvokerTransformer("tagDTO.id.tagCode"), PredicateUtils.equalPredicate(Long.valueOf(EtiquetadoConstantes.getInstancia().ETIQUETA_ARTICULO_18))),
																													PredicateUtils.transformedPredicate(new GetInvokerTransformer("tagDTO.id.tagCode"), PredicateUtils.equalPredicate(Long.valueOf(EtiquetadoConstantes.getInstancia().ETIQUETA_ARTICULO_20))),
																													PredicateUtils.transformedPredicate(new GetInvokerTransformer("tagDTO.id.tagCode"), PredicateUtils.equalPredicate(Long.valueOf(EtiquetadoConstantes.getInstancia().ETIQUETA_CONTIENETRANSGENICO_ID)))
																												}
																										));
			// The selection above keeps parameters whose tag code is ETIQUETA_ARTICULO_15, 17, 18
			// or 20 or ETIQUETA_CONTIENETRANSGENICO_ID, and this step keeps only their TagDTOs, in
			// the same order.
			Collection<TagDTO> etiquetasTexto = CollectionUtils.collect(parametrosEtiquetasTexto, new GetInvokerTransformer("tagDTO"));

			if(CollectionUtils.isNotEmpty(etiquetasTexto)){
				// The text gestor receives an area, height times base, as a BigDecimal built from
				// the double values. For example, a height of 2.5 and a base of 4.0 give 2.5 × 4 =
				// 10.0.
				estructurasEtiquetasResultantes.addAll(etiquetadoTextoGestor.generarEtiquetasTexto(etiquetasTexto, new BigDecimal(alturaEtiquetaPrincipalCentimetros).multiply(new BigDecimal(baseEtiquetaAlturaCentimetros)), numeroEtiquetas));
				}else{
					// With no text tags the result holds only the semaforo and nutritional
					// structures.
					LOG.info("=======================No existe etiquetas de texto para generar=================");
				}
			LOG.info("===============================Se a generado la estructura de las etiquetas con exito=================================");
			
			
			// File names are assigned last, when every structure exists. This can overwrite names
			// already set on the nutritional group structures whenever their tag code matches some
			// parameter.
			this.asignarNombresDeArchivo(estructurasEtiquetasResultantes, datosEtiquetas);
			return estructurasEtiquetasResultantes;

		} catch (Exception e) {
			// Only the message is logged, and it is null when the caught exception was built
			// without one.
			LOG.error(e.getMessage());
			throw new EtiquetadoException(e.getMessage());
		}

	}	
	/**
	 * Convenience overload: it uses a column cell distribution and mostrarDatosVariable set to
	 * true.
	 */
	@Override
	public Collection<EstructuraEtiquetas> generarEtiquetasArticulos(
			Collection<ParametroEtiqueta> datosEtiquetas,
			Double alturaEtiquetaPrincipalCentimetros,
			Double baseEtiquetaAlturaCentimetros, String footerMessage,
			Boolean isSample, Integer numeroEtiquetas) throws EtiquetadoException {
		
		return  generarEtiquetasArticulos(datosEtiquetas, alturaEtiquetaPrincipalCentimetros,
				 baseEtiquetaAlturaCentimetros,  footerMessage,
				 isSample,  numeroEtiquetas,DistribucionCeldaEtiquetaEnum.COLUMNA,true);
	}
	/**
	 * For each result structure, it looks for the first parameter whose tag code equals the
	 * structure's tag code and copies that parameter's file name onto it. With duplicate tag codes
	 * the first parameter wins. A structure with no match keeps its current name, and nothing is
	 * changed when the parameter collection is null or empty.
	 */
	private void asignarNombresDeArchivo(Collection<EstructuraEtiquetas> datosEtiquetasModeloColResultado,Collection<ParametroEtiqueta> datosEtiquetasCol){

		if(CollectionUtils.isNotEmpty(datosEtiquetasCol)){
			for (EstructuraEtiquetas estructuraEtiquetasIteracion : datosEtiquetasModeloColResultado) {
				ParametroEtiqueta parametroEtiquetaResultado = (ParametroEtiqueta) CollectionUtils.find(datosEtiquetasCol, new BeanPredicate("tagDTO.id.tagCode", PredicateUtils.equalPredicate(estructuraEtiquetasIteracion.getTag().getId().getTagCode())));
	
				// Without a match, names set earlier (for example on the nutritional group
				// structures) are left as they are.
				if(parametroEtiquetaResultado!=null){				
					estructuraEtiquetasIteracion.setNombreArchivo(parametroEtiquetaResultado.getNombreArchivoEtiqueta());
				}
			}
		}

	}
	
	/**
	 * Genera la estructura de las etiquetas nutricionales (grande,pequenia mediana)
	 * @param datosEtiquetas Listado de etiquetas a imprimir
	 * @param footerMessage Texto del pie de pagina  
	 * @param isSample Indica si se deben imprimir etiquetas de ejemplo
	 * @param numeroEtiquetas
	 * @return Listado de estructuras de etiquetas 
	 * @throws EtiquetadoException
	 */
	@SuppressWarnings("unchecked")
	private Collection<EstructuraEtiquetas> generarEtiquetaNutricional(
			Collection<ParametroEtiqueta> datosEtiquetas,
			String footerMessage, Boolean isSample, Integer numeroEtiquetas) {

		
		// Receives the group structures first and then one structure for each single nutritional
		// parameter.
		Collection<EstructuraEtiquetas> estructurasEtiquetasNutricionales = new ArrayList<EstructuraEtiquetas>(0);
		
		//####### Se verifica si existe etiqueta nutricional en la coleccion de etiquetas mediante el campo tratarComoGrupo #######

		Predicate predicadoGrupo = PredicateUtils.transformedPredicate(new GetInvokerTransformer("tratarComoGrupo"), PredicateUtils.equalPredicate(Boolean.TRUE));
		// The group parameter must have tratarComoGrupo equal to TRUE and a non-null groupTagValue
		// equal to GRUPO_ETIQUETA_NUTRICIONAL. Only the first such parameter is built as a group.
		Predicate predicadoGrupoValor = PredicateUtils.transformedPredicate(new GetInvokerTransformer("tagDTO.groupTagValue"), PredicateUtils.notNullPredicate());
		// The tag code plays no part in this search, so a parameter is chosen as the nutritional
		// group by its group fields alone.
		ParametroEtiqueta parametroEtiquetaGrupoNutricional = (ParametroEtiqueta) CollectionUtils.find(datosEtiquetas, PredicateUtils.andPredicate(predicadoGrupo, PredicateUtils.andPredicate(predicadoGrupoValor, PredicateUtils.transformedPredicate(new GetInvokerTransformer("tagDTO.groupTagValue"), PredicateUtils.equalPredicate(EtiquetadoConstantes.getInstancia().GRUPO_ETIQUETA_NUTRICIONAL)))));
		
		//Se verifica si existen etiquetas dentro de las etiquetas el tamaño 
		if(parametroEtiquetaGrupoNutricional!=null){
			// The nutritional gestor gets the tag id only through the dynamic property map, so
			// TAG_ID is written into it before each call.
			parametroEtiquetaGrupoNutricional.getDynamicProperties().put(FactoresNutricionalesParamEnum.TAG_ID, parametroEtiquetaGrupoNutricional.getTagDTO().getId());	
			// One group parameter can produce several structures; all of them are added.
			estructurasEtiquetasNutricionales.addAll(etiquetadoNuticionalGestor.generarEtiquetasNutricionales(parametroEtiquetaGrupoNutricional.getDynamicProperties(),footerMessage, isSample, numeroEtiquetas));
				
			/* Por defecto se aigna el valor de true a la propiedad grupo etiquetas para que en el momento de la impresion se haga el 
			 * el proceso pertinente
			*/
			for(EstructuraEtiquetas estructuraEtiquetas: estructurasEtiquetasNutricionales){
				// The flag marks these structures for the group handling applied at print time.
				estructuraEtiquetas.setGrupoEtiquetas(Boolean.TRUE);
				// All structures of the group share the group parameter's file name.
				estructuraEtiquetas.setNombreArchivo(parametroEtiquetaGrupoNutricional.getNombreArchivoEtiqueta());
			}
		}

		//####### Obtiene todas las etiquetas de tipo nutrional #######
		Collection<ParametroEtiqueta> parametrosEtiquetasNutricionales = CollectionUtils.select(datosEtiquetas, PredicateUtils.anyPredicate(
																											new Predicate[] {
																												PredicateUtils.transformedPredicate(new GetInvokerTransformer("tagDTO.id.tagCode"), PredicateUtils.equalPredicate(Long.valueOf(EtiquetadoConstantes.getInstancia().ETIQUETA_NUTRICIONAL_GRANDE_ID))),
																												PredicateUtils.transformedPredicate(new GetInvokerTransformer("tagDTO.id.tagCode"), PredicateUtils.equalPredicate(Long.valueOf(EtiquetadoConstantes.getInstancia().ETIQUETA_NUTRICIONAL_MEDIANA_ID))),
																												PredicateUtils.transformedPredicate(new GetInvokerTransformer("tagDTO.id.tagCode"), PredicateUtils.equalPredicate(Long.valueOf(EtiquetadoConstantes.getInstancia().ETIQUETA_NUTRICIONAL_PEQUENIA_ID))) 
																												}));
		// Each parameter whose tag code is the large, medium or small nutritional id yields
		// exactly one structure, built with the same footer, sample flag and count as the group.
		for(ParametroEtiqueta parametroEtiqueta	: parametrosEtiquetasNutricionales){
			// Same TAG_ID rule as for the group: the key must be present before the gestor is
			// called.
			parametroEtiqueta.getDynamicProperties().put(FactoresNutricionalesParamEnum.TAG_ID, parametroEtiqueta.getTagDTO().getId());	
			estructurasEtiquetasNutricionales.add(etiquetadoNuticionalGestor.generarEtiquetaNutricional(parametroEtiqueta.getDynamicProperties(),footerMessage, isSample, numeroEtiquetas));
		}
		// The result is empty, never null, when no nutritional parameter is found.
		return estructurasEtiquetasNutricionales;
	
	}
	
	/**
	 * Se encarga de construir la estructura de la etiqueta del semaforo nutricional para posteriormente ser impresa en PDF. Permite generar diferentes tipos de semaforo nutricionales
	 *  (Grande, Mediana y Pequenia)
	 * @param parametrosSemaforo: El formato consiste en un HashMap<IEtiquetadoParametrosEnum = SemaforoParametrosEnum, parametroPropiedad>. Ver enum: SemaforoParametrosEnum 
	 * @param parametrosNutricional: El formato consiste en un HasMap<IEtiquetadoParametrosEnum = FactoresNutricionalesParamEnum, parametroPropiedad>. Ver enum FactoresNutricionalesEnum 
	 * @param alturaEtiquetaPrincipal altura principal de la etiqueta (Itext)
	 * @param baseEtiquetaAltura base de la etiqueta (Itext)
	 * @param footerMessage 
	 * @param isSample indica que es una etiqueta de muestra
	 * @param numeroEtiquetas
	 * @param mostrarDatosVariable 
	 * @throws EtiquetadoException
	 */
	@Override
	public EstructuraEtiquetas generarEtiquetaSemaforoNutricional(Map<IEtiquetadoParametrosEnum, Object> parametrosSemaforo, Collection<BaseInformacionNutricional> parametrosNutricional, Double alturaEtiquetaPrincipal, Double baseEtiquetaAltura, String footerMessage, Boolean isSample, Integer numeroEtiquetas, DistribucionCeldaEtiquetaEnum distribucionEtiqueta, Boolean mostrarDatosVariable) throws EtiquetadoException{		
		
		// The count is defaulted from null or 0 to 1 so that page calculation always gets a
		// positive number. Negative values are passed on unchanged.
		Integer cantidadEtiquetas = numeroEtiquetas;
		Map<IEtiquetadoParametrosEnum, Object> parametrosSemaforoNutricional = new HashMap<IEtiquetadoParametrosEnum, Object>(0);
		
		if(cantidadEtiquetas == null || cantidadEtiquetas==0){
			LOG.warn("El numero de etiquetas a imprimir es 0, o no envio un valor.");
			cantidadEtiquetas = 1;
		}
		
		// Callers must have stored the TagDTO under TAG_DTO beforehand, as
		// generarEtiquetasArticulos does.
		TagDTO tagDTO = (TagDTO)parametrosSemaforo.get(SemaforoParametrosEnum.TAG_DTO);
		TagDetailDTO rangoEtiqueta = null;
		RectangleModel rectangleModelSemaforo = null;
		Collection<PrintConfigurationDTO> configurationDTOCol = null;
		TagFormatDTO tagFormatDTOResultado;
		
		// The base is passed before the height. rangoEtiqueta is still null at this call, and the
		// range is read back from the parameter map right after it rather than taken from this
		// argument.
		float tamanioImagenSemaforo = etiquetadoSemaforoGestor.buscarMedidasEtiquetaSemaforo(parametrosSemaforo, new BigDecimal(baseEtiquetaAltura), new BigDecimal( alturaEtiquetaPrincipal), rangoEtiqueta);
		// The value is read from the map and may be null if that key was never stored.
		rangoEtiqueta = (TagDetailDTO) parametrosSemaforo.get(SemaforoParametrosEnum.RANGO_ETIQUETA);

		// The semaforo rectangle is square, with both sides equal to the measured image size.
		rectangleModelSemaforo = new RectangleModel(tamanioImagenSemaforo, tamanioImagenSemaforo);

		//####### Obtiene los modelos de impresion del semaforo #######
		tagFormatDTOResultado = etiquetadoSemaforoGestor.buscarTagFormatSemaforo(tagDTO, rectangleModelSemaforo);

		// Uses the company id and format code of the chosen format to load the joined template
		// views.
		Collection<VistaConfiguracionPlantillaDTO> vistaConfiguracionPlantillaDTOCol = etiquetasArticuloDAO.obtenerColeccionPlantillasEtiquetasUnidas(tagFormatDTOResultado.getId().getCompanyId(), tagFormatDTOResultado.getId().getTagCodeFormat());

		// Throws an EtiquetadoException when no template view exists, so the index 0 reads below
		// always find an element.
		configurationDTOCol = obtenerPrintConfigurationByVistaPlantilla(vistaConfiguracionPlantillaDTOCol);
		// Inherited helper, called with the count after it has been defaulted to at least 1.
		agregarNumeroPaginasImprimir(configurationDTOCol, cantidadEtiquetas);
		
		// The measured image size is written back into the semaforo map, which is also passed on
		// under VALORES_SEMAFORO below.
		parametrosSemaforo.put(SemaforoParametrosEnum.TAMANIO_IMAGEN, tamanioImagenSemaforo);
		
		// Tiene la imagen
		PdfPCell imagenCelda = null;
		
		// The child tag id of the first template view decides the size of the nutritional part.
		Long idEtiqueta = ((VistaConfiguracionPlantillaDTO) CollectionUtils.get(vistaConfiguracionPlantillaDTOCol, 0)).getHijoTagId();
		
		// Ids are compared as strings. If the child id matches none of the three nutritional ids,
		// no size key is set at all.
		if(EtiquetadoConstantes.getInstancia().ETIQUETA_NUTRICIONAL_GRANDE_ID.equals(idEtiqueta.toString())){				
			parametrosSemaforoNutricional.put(SemaforoNutricionalParamEnum.TAMANIO_ETIQUETA_NUTRICIONAL, TamanioEtiquetaNutricionalEnum.GRANDE);
		}
		
		if(EtiquetadoConstantes.getInstancia().ETIQUETA_NUTRICIONAL_MEDIANA_ID.equals(idEtiqueta.toString())){				
			parametrosSemaforoNutricional.put(SemaforoNutricionalParamEnum.TAMANIO_ETIQUETA_NUTRICIONAL, TamanioEtiquetaNutricionalEnum.MEDIANA);
		}
		
		if(EtiquetadoConstantes.getInstancia().ETIQUETA_NUTRICIONAL_PEQUENIA_ID.equals(idEtiqueta.toString())){
			parametrosSemaforoNutricional.put(SemaforoNutricionalParamEnum.TAMANIO_ETIQUETA_NUTRICIONAL, TamanioEtiquetaNutricionalEnum.PEQUENIA);
		}
		
		// Nutritional values are wrapped in their own map, always with column distribution and
		// cell traversal turned on.
		Map<IEtiquetadoParametrosEnum, Object> mapaNutricional = new HashMap<IEtiquetadoParametrosEnum, Object>(0);
		mapaNutricional.put(FactoresNutricionalesParamEnum.VALORES, parametrosNutricional);
		mapaNutricional.put(FactoresNutricionalesParamEnum.DISTRIBUCION_CELDA, DistribucionCeldaEtiquetaEnum.COLUMNA);
		mapaNutricional.put(FactoresNutricionalesParamEnum.RECORRER_CELDAS, Boolean.TRUE);

		// The combined generator receives both sub-maps, so every semaforo key, including TAG_DTO
		// and TAMANIO_IMAGEN, reaches it.
		parametrosSemaforoNutricional.put(SemaforoNutricionalParamEnum.VALORES_NUTRICIONAL,mapaNutricional);		
		parametrosSemaforoNutricional.put(SemaforoNutricionalParamEnum.VALORES_SEMAFORO, parametrosSemaforo);
		// The distribution argument of this method is not used here; the combined cell is always
		// laid out by columns.
		parametrosSemaforoNutricional.put(SemaforoNutricionalParamEnum.DISTRIBUCION_CELDA, DistribucionCeldaEtiquetaEnum.COLUMNA);//Para este caso la celda es por columnas
		
		//##### Se realiza la conversion a cm del ancho de la etiqueta
		parametrosSemaforoNutricional.put(SemaforoNutricionalParamEnum.ANCHO_ETIQUETA, (((VistaConfiguracionPlantillaDTO) CollectionUtils.get(vistaConfiguracionPlantillaDTOCol, 0)).getFormatWidth()!=null)?Float.valueOf((((VistaConfiguracionPlantillaDTO) CollectionUtils.get(vistaConfiguracionPlantillaDTOCol, 0)).getFormatWidth().floatValue()/10)):tamanioImagenSemaforo);
		IGeneracionEtiqueta etiquetaSemaforoNutricional = new EtiquetaSemaforoNutricional();
		// The whole combined label is rendered into one PdfPCell that is placed in the structure.
		imagenCelda  = etiquetaSemaforoNutricional.generarEtiqueta(parametrosSemaforoNutricional);

		// The structure carries the rendered cell, the templates with the page count applied, the
		// range, the sample flag, the square rectangle and the footer.
		EstructuraEtiquetas etiquetadoModeloItext = new EstructuraEtiquetas();
		etiquetadoModeloItext.setCelda(imagenCelda);
		etiquetadoModeloItext.setListaPlantillas(configurationDTOCol);
		etiquetadoModeloItext.setRangoEtiqueta(rangoEtiqueta);
		etiquetadoModeloItext.setImprimirDocumentoEjemplo(isSample);			
		// The tag comes from the chosen format rather than from the TAG_DTO parameter;
		// asignarNombresDeArchivo later matches file names by this tag's code.
		etiquetadoModeloItext.setTag(tagFormatDTOResultado.getTagDTO());
		etiquetadoModeloItext.setRectangleModel(rectangleModelSemaforo);
		etiquetadoModeloItext.setPieDePagina(footerMessage);
		
		
		return etiquetadoModeloItext;
	}
		
	/**
	 * Turns each template view into one PrintConfigurationDTO, in the same order, copying its ids,
	 * page format, margins, cell padding and spacing, rows, columns, cell size, orientation, font
	 * and bands. A null or empty view collection is logged and raised as an EtiquetadoException
	 * using the message key for a missing scale.
	 */
	private Collection<PrintConfigurationDTO> obtenerPrintConfigurationByVistaPlantilla(Collection<VistaConfiguracionPlantillaDTO> vistaConfiguracionPlantillaDTOCol){
		
		Collection<PrintConfigurationDTO> printConfigurationDTOCol;
		
		if(CollectionUtils.isNotEmpty(vistaConfiguracionPlantillaDTOCol)){
			printConfigurationDTOCol = new ArrayList<PrintConfigurationDTO>();
			
			for(VistaConfiguracionPlantillaDTO vistaIteracion: vistaConfiguracionPlantillaDTOCol){
				PrintConfigurationDTO printConfigurationDTOPlantilla = new PrintConfigurationDTO();
				PageDTO pageDTOPlantilla = new PageDTO();
				// The company and print configuration ids come from the view's own id, so each
				// configuration points back to the template row it came from.
				printConfigurationDTOPlantilla.getId().setCompanyId(vistaIteracion.getId().getCompanyId());
				printConfigurationDTOPlantilla.getId().setPrintCondfigId(vistaIteracion.getId().getPrintCondfigId());
				
				// The page gets only the company id and the page format; no other page fields are
				// filled from the view.
				pageDTOPlantilla.getId().setCompanyId(vistaIteracion.getId().getCompanyId());
				pageDTOPlantilla.setFormat(vistaIteracion.getPageFormat());
				
				printConfigurationDTOPlantilla.setPageDto(pageDTOPlantilla);
				printConfigurationDTOPlantilla.setDescription(vistaIteracion.getTemplateDescription());
				printConfigurationDTOPlantilla.setMarginLeft(vistaIteracion.getTemplateMarginLeft());
				printConfigurationDTOPlantilla.setMarginBottom(vistaIteracion.getTemplateMarginBottom());
				printConfigurationDTOPlantilla.setMarginRight(vistaIteracion.getTemplateMarginRight());
				printConfigurationDTOPlantilla.setMarginTop(vistaIteracion.getTemplateMarginTop());	
				printConfigurationDTOPlantilla.setCellpadding(vistaIteracion.getTemplateCellPadding());
				printConfigurationDTOPlantilla.setCellspacing(vistaIteracion.getTemplateCellSpacing());
				printConfigurationDTOPlantilla.setRows(vistaIteracion.getTemplateNumRows());
				printConfigurationDTOPlantilla.setColumns(vistaIteracion.getTemplateNumColumns());
				printConfigurationDTOPlantilla.setCellHeight(vistaIteracion.getTemplateCellHeight());
				printConfigurationDTOPlantilla.setCellWidth(vistaIteracion.getTemplateCellWidth());			
				printConfigurationDTOPlantilla.setOrientation(vistaIteracion.getTemplateOrientation());
				printConfigurationDTOPlantilla.setFont(vistaIteracion.getTemplateFont());
				printConfigurationDTOPlantilla.setFontSize(vistaIteracion.getTemplateFontSize());
				printConfigurationDTOPlantilla.setBanda(vistaIteracion.getBandas());
				
				printConfigurationDTOCol.add(printConfigurationDTOPlantilla);
			}
		}else{
			// The same message is logged and then thrown, so the caller can see the
			// missing-template case in both places.
			LOG.error(EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.escala.inexistente"));
			throw new EtiquetadoException(EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.escala.inexistente"));
		}
		return printConfigurationDTOCol;
	}
	
	/**
	 * Returns the first format, in DAO order, whose maxResults is strictly greater than
	 * maxCharacters. For example, with formats of 20 and 40 and maxCharacters 20, the format of 40
	 * is returned because 20 is not greater than 20. It returns null when there is no format or
	 * when none is large enough.
	 */
	@Override
	public TagFormatDTO obtenerFormatoPorNumeroMaximoCaracteres(Integer codigoCompania, Integer tagCode, Integer maxCharacters)throws EtiquetadoException{
		Collection<TagFormatDTO> resultadoCol = tagFormatDAO.obtenerColecionTagFormat(codigoCompania, tagCode);
		TagFormatDTO tagFormat = null;
		
		if(resultadoCol!=null && CollectionUtils.isNotEmpty(resultadoCol)){
			for (TagFormatDTO tagformatIterator : resultadoCol) {
				// The strict comparison means a format whose limit exactly equals the character
				// count is never chosen.
				if(tagformatIterator.getMaxResults().intValue()>maxCharacters.intValue()){
					tagFormat = tagformatIterator;
					break;
				}
			}
		}
		return tagFormat;
	} 
	/**
	 * Passes the DAO result through without filtering, in the order the DAO returns it.
	 */
	@Override
	public Collection<TagFormatDTO> obtenerFormatoEtiqueta(Integer codigoCompania, Integer tagCode)throws EtiquetadoException{
		return tagFormatDAO.obtenerColecionTagFormat(codigoCompania, tagCode);
		
	} 
	/**
	 * The accessors below exist for setter injection; every generation method needs its
	 * collaborators set before it is called.
	 */
	public IValidacionEtiquetadoArticuloGestor getValidacionEtiquetadoArticuloGestor() {
		return validacionEtiquetadoArticuloGestor;
	}

	public void setValidacionEtiquetadoArticuloGestor(
			IValidacionEtiquetadoArticuloGestor validacionEtiquetadoArticuloGestor) {
		this.validacionEtiquetadoArticuloGestor = validacionEtiquetadoArticuloGestor;
	}

	public IEtiquetadoSemaforoGestor getEtiquetadoSemaforoGestor() {
		return etiquetadoSemaforoGestor;
	}

	public void setEtiquetadoSemaforoGestor(
			IEtiquetadoSemaforoGestor etiquetadoSemaforoGestor) {
		this.etiquetadoSemaforoGestor = etiquetadoSemaforoGestor;
	}
	
	/**
	 * Overrides the inherited accessor so the parent class gets this instance's DataGestor.
	 */
	@Override
	public DataGestor getDataGestor() {
		return dataGestor;
	}

	public void setDataGestor(DataGestor dataGestor) {
		this.dataGestor = dataGestor;
	}

	public IEtiquetadoTextoGestor getEtiquetadoTextoGestor() {
		return etiquetadoTextoGestor;
	}

	public void setEtiquetadoTextoGestor(IEtiquetadoTextoGestor etiquetadoTextoGestor) {
		this.etiquetadoTextoGestor = etiquetadoTextoGestor;
	}
	

	public ITagFormatDAO getTagFormatDAO() {
		return tagFormatDAO;
	}

	public void setTagFormatDAO(ITagFormatDAO tagFormatDAO) {
		this.tagFormatDAO = tagFormatDAO;
	}	

	/**
	 * Overrides the inherited accessor so the parent class gets this instance's tag detail DAO.
	 */
	@Override
	public ITagDetailDAO getTagDetailDAO() {
		return tagDetailDAO;
	}

	public void setTagDetailDAO(ITagDetailDAO tagDetailDAO) {
		this.tagDetailDAO = tagDetailDAO;
	}

	public EtiquetasArticuloDAO getEtiquetasArticuloDAO() {
		return etiquetasArticuloDAO;
	}

	public void setEtiquetasArticuloDAO(EtiquetasArticuloDAO etiquetasArticuloDAO) {
		this.etiquetasArticuloDAO = etiquetasArticuloDAO;
	}

	public IEtiquetadoNuticionalGestor getEtiquetadoNuticionalGestor() {
		return etiquetadoNuticionalGestor;
	}

	public void setEtiquetadoNuticionalGestor(
			IEtiquetadoNuticionalGestor etiquetadoNuticionalGestor) {
		this.etiquetadoNuticionalGestor = etiquetadoNuticionalGestor;
	}
	
}

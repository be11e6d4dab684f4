/*
 * Builds the printable structures for an article's labels from a collection of label parameter
 * sets, each identified by the tag code of its tagDTO. generarEtiquetasArticulos validates the
 * input, then appends results to one list in a fixed order: the traffic-light label (alone or
 * combined with the nutrition table), then the nutrition labels (a grouped set and/or individual
 * sizes), then the text labels. The combined traffic-light and nutrition cell is sized from the
 * scaled traffic-light image, rendered by EtiquetaSemaforoNutricional and framed by
 * agregarBordesMagenta with a rounded magenta border and optional dashed cut lines. Parameter maps
 * are shared and changed in place: keys such as TAG_DTO, TAG_ID and TAMANIO_IMAGEN are written
 * into the caller's maps before they go to the collaborating gestores. Finally, each result whose
 * tag code matches a parameter set takes that set's file name.
 */
package ec.com.smx.corpv2.etiquetado.gestor.articulo;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPCellEvent;
import com.itextpdf.text.pdf.PdfPTable;

import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.smx.corpv2.etiquetado.commons.EtiquetadoLogger;
import ec.com.smx.corpv2.etiquetado.commons.constantes.EtiquetadoConstantes;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.DistribucionCeldaEtiquetaEnum;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.IEtiquetadoParametrosEnum;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.articulo.SemaforoNutricionalParamEnum;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.articulo.nutricional.FactoresNutricionalesParamEnum;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.articulo.nutricional.TamanioEtiquetaNutricionalEnum;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.articulo.semaforo.SemaforoParametrosEnum;
import ec.com.smx.corpv2.etiquetado.commons.util.itext.table.TablaUtil;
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
import ec.com.smx.framework.common.util.SizeUnitUtil;
import ec.com.smx.framework.common.util.transformer.GetInvokerTransformer;
import ec.com.smx.framework.util.dto.CatalogValueDto;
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
import org.apache.commons.lang.BooleanUtils;

/**
 * Clase principal que se encarga de generar las etiquetas del articulo.
 */
public class LeyEtiquetadoArticuloGestor extends EtiquetadoGestor
		implements IEtiquetadoArticuloGestor, EtiquetadoLogger {

	/**
	 * Collaborators are supplied only through the setters below and the constructor sets none of
	 * them, so every one a call uses must be wired before that call.
	 */
	private DataGestor dataGestor;
	private IValidacionEtiquetadoArticuloGestor validacionEtiquetadoArticuloGestor;
	private IEtiquetadoSemaforoGestor etiquetadoSemaforoGestor;
	private IEtiquetadoNuticionalGestor etiquetadoNuticionalGestor;
	private IEtiquetadoTextoGestor etiquetadoTextoGestor;
	private ITagDetailDAO tagDetailDAO;
	private ITagFormatDAO tagFormatDAO;
	private EtiquetasArticuloDAO etiquetasArticuloDAO;

	public LeyEtiquetadoArticuloGestor() {
		super();
	}

	/**
	 * Main entry point; the whole body runs inside the try, so any exception, including one from a
	 * collaborator, is logged and rethrown as an EtiquetadoException that carries only the
	 * original message.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Collection<EstructuraEtiquetas> generarEtiquetasArticulos(Collection<ParametroEtiqueta> datosEtiquetas,
			Double alturaEtiquetaPrincipalCentimetros, Double baseEtiquetaAlturaCentimetros, String footerMessage,
			Boolean isSample, Integer numeroEtiquetas, DistribucionCeldaEtiquetaEnum distribucionEtiqueta,
			Boolean mostrarDatosVariables) throws EtiquetadoException {
		try {
			Collection<EstructuraEtiquetas> estructurasEtiquetasResultantes = new ArrayList<EstructuraEtiquetas>(0);
			// Validation runs before anything is generated or any parameter map is changed; if it
			// throws, the catch below rethrows it as an EtiquetadoException.
			validacionEtiquetadoArticuloGestor.validarParametrosEtiquetas(datosEtiquetas);

			// Only the first parameter set whose tagDTO.id.tagCode equals the traffic-light tag id
			// is used here; further sets with the same code are ignored. A null or empty
			// collection yields null and skips this block.
			ParametroEtiqueta datosEtiquetaSemaforo = (ParametroEtiqueta) CollectionUtils.find(datosEtiquetas,
					new BeanPredicate("tagDTO.id.tagCode", PredicateUtils
							.equalPredicate(Long.valueOf(EtiquetadoConstantes.getInstancia().ETIQUETA_SEMAFORO_ID))));

			if (datosEtiquetaSemaforo != null) {
				Collection<BaseInformacionNutricional> baseInformacionNutricionalCol = (Collection) datosEtiquetaSemaforo
						.getDynamicProperties().get(SemaforoNutricionalParamEnum.VALORES_NUTRICIONAL);
				EstructuraEtiquetas estructuraEtiquetaSemaforo = null;
				// The presence of VALORES_NUTRICIONAL selects the combined label, and TAG_DTO is
				// then put into the nested VALORES_SEMAFORO map. That map must already exist and
				// be a HashMap, otherwise the cast or put fails and the whole call ends in
				// EtiquetadoException.
				if (baseInformacionNutricionalCol != null) {
					((HashMap) datosEtiquetaSemaforo.getDynamicProperties()
							.get(SemaforoNutricionalParamEnum.VALORES_SEMAFORO))
									.put(SemaforoParametrosEnum.TAG_DTO, datosEtiquetaSemaforo.getTagDTO());
					estructuraEtiquetaSemaforo = generarEtiquetaSemaforoNutricional(
							(HashMap) datosEtiquetaSemaforo.getDynamicProperties()
									.get(SemaforoNutricionalParamEnum.VALORES_SEMAFORO),
							(Collection) datosEtiquetaSemaforo.getDynamicProperties()
									.get(SemaforoNutricionalParamEnum.VALORES_NUTRICIONAL),
							alturaEtiquetaPrincipalCentimetros, baseEtiquetaAlturaCentimetros, footerMessage, isSample,
							numeroEtiquetas, distribucionEtiqueta, mostrarDatosVariables);
				} else {
					// For a traffic-light-only label, TAG_DTO goes into the parameter set's own
					// dynamic properties, which are then passed whole to the semaphore gestor.
					datosEtiquetaSemaforo.getDynamicProperties().put(SemaforoParametrosEnum.TAG_DTO,
							datosEtiquetaSemaforo.getTagDTO());
					estructuraEtiquetaSemaforo = etiquetadoSemaforoGestor.generarEtiquetaSemaforo(
							datosEtiquetaSemaforo.getDynamicProperties(), alturaEtiquetaPrincipalCentimetros,
							baseEtiquetaAlturaCentimetros, footerMessage, isSample, numeroEtiquetas);
				}
				// The traffic-light structure is the first element of the result, ahead of the
				// nutrition and text labels.
				estructurasEtiquetasResultantes.add(estructuraEtiquetaSemaforo);
			}

			// The traffic-light parameter set stays in datosEtiquetas, so it is offered to the
			// nutrition filters as well; it is picked up there only if it also meets the group or
			// size conditions.
			if (CollectionUtils.isNotEmpty(datosEtiquetas)) {
				Collection<EstructuraEtiquetas> estructurasEtiquetasNutricionales = generarEtiquetaNutricional(
						datosEtiquetas, footerMessage, isSample, numeroEtiquetas);
				if (CollectionUtils.isNotEmpty(estructurasEtiquetasNutricionales)) {
					estructurasEtiquetasResultantes.addAll(estructurasEtiquetasNutricionales);
				}
			}

			// Text labels are the sets whose tag code equals any one of these five constants;
			// select keeps the input order, and each set is then reduced to its tagDTO for the
			// text gestor.
			Collection<ParametroEtiqueta> parametrosEtiquetasTexto = CollectionUtils.select(datosEtiquetas,
					PredicateUtils.anyPredicate(new Predicate[] {
							PredicateUtils.transformedPredicate(new GetInvokerTransformer("tagDTO.id.tagCode"),
									PredicateUtils.equalPredicate(
											Long.valueOf(EtiquetadoConstantes.getInstancia().ETIQUETA_ARTICULO_15))),
							PredicateUtils.transformedPredicate(new GetInvokerTransformer("tagDTO.id.tagCode"),
									PredicateUtils.equalPredicate(
											Long.valueOf(EtiquetadoConstantes.getInstancia().ETIQUETA_ARTICULO_17))),
							PredicateUtils.transformedPredicate(new GetInvokerTransformer("tagDTO.id.tagCode"),
									PredicateUtils.equalPredicate(
											Long.valueOf(EtiquetadoConstantes.getInstancia().ETIQUETA_ARTICULO_18))),
							PredicateUtils.transformedPredicate(new GetInvokerTransformer("tagDTO.id.tagCode"),
									PredicateUtils.equalPredicate(
											Long.valueOf(EtiquetadoConstantes.getInstancia().ETIQUETA_ARTICULO_20))),
							PredicateUtils
									.transformedPredicate(new GetInvokerTransformer("tagDTO.id.tagCode"),
											PredicateUtils.equalPredicate(Long.valueOf(
													EtiquetadoConstantes.getInstancia().ETIQUETA_CONTIENETRANSGENICO_ID))) }));

			Collection<TagDTO> etiquetasTexto = CollectionUtils.collect(parametrosEtiquetasTexto,
					new GetInvokerTransformer("tagDTO"));
			if (CollectionUtils.isNotEmpty(etiquetasTexto)) {
				// The text gestor receives an area, height times base, computed with BigDecimal;
				// for 5.0 and 4.0 it gets 20. Both Doubles are dereferenced here whenever text
				// labels exist, even when there is no traffic-light label.
				estructurasEtiquetasResultantes.addAll(etiquetadoTextoGestor.generarEtiquetasTexto(etiquetasTexto,
						new BigDecimal(alturaEtiquetaPrincipalCentimetros.doubleValue())
								.multiply(new BigDecimal(baseEtiquetaAlturaCentimetros.doubleValue())),
						numeroEtiquetas));
			} else {
				LOG.info("=======================No existe etiquetas de texto para generar=================");
			}

			LOG.info(
					"===============================Se a generado la estructura de las etiquetas con exito=================================");
			// File names are assigned after every generator has run, so a match here overwrites
			// any name set earlier, such as the one generarEtiquetaNutricional gives the grouped
			// labels.
			asignarNombresDeArchivo(estructurasEtiquetasResultantes, datosEtiquetas);
			return estructurasEtiquetasResultantes;
		} catch (Exception e) {
			LOG.error(e.getMessage());
			throw new EtiquetadoException(e.getMessage());
		}
	}

	/**
	 * Convenience overload that delegates with column distribution and with variable data shown.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Collection<EstructuraEtiquetas> generarEtiquetasArticulos(Collection<ParametroEtiqueta> datosEtiquetas,
			Double alturaEtiquetaPrincipalCentimetros, Double baseEtiquetaAlturaCentimetros, String footerMessage,
			Boolean isSample, Integer numeroEtiquetas) throws EtiquetadoException {
		return generarEtiquetasArticulos(datosEtiquetas, alturaEtiquetaPrincipalCentimetros,
				baseEtiquetaAlturaCentimetros, footerMessage, isSample, numeroEtiquetas,
				DistribucionCeldaEtiquetaEnum.COLUMNA, Boolean.TRUE);
	}

	/**
	 * For each generated structure, looks up the first parameter set with the same tag code and
	 * copies its nombreArchivoEtiqueta into it; structures without a match keep their current
	 * name. Every structure must have a tag with an id, because getTag().getId() is dereferenced.
	 * A null or empty parameter collection leaves all names unchanged.
	 */
	private void asignarNombresDeArchivo(Collection<EstructuraEtiquetas> datosEtiquetasModeloColResultado,
			Collection<ParametroEtiqueta> datosEtiquetasCol) {
		if (CollectionUtils.isNotEmpty(datosEtiquetasCol)) {
			for (EstructuraEtiquetas estructuraEtiquetasIteracion : datosEtiquetasModeloColResultado) {
				ParametroEtiqueta parametroEtiquetaResultado = (ParametroEtiqueta) CollectionUtils.find(
						datosEtiquetasCol, new BeanPredicate("tagDTO.id.tagCode", PredicateUtils
								.equalPredicate(estructuraEtiquetasIteracion.getTag().getId().getTagCode())));
				if (parametroEtiquetaResultado != null) {
					estructuraEtiquetasIteracion.setNombreArchivo(parametroEtiquetaResultado.getNombreArchivoEtiqueta());
				}
			}
		}
	}

	/**
	 * Collects nutrition labels in two passes: first at most one grouped set, which can produce
	 * several structures, then one structure for each individual large, medium or small set. The
	 * returned list keeps that order.
	 */
	private Collection<EstructuraEtiquetas> generarEtiquetaNutricional(Collection<ParametroEtiqueta> datosEtiquetas,
			String footerMessage, Boolean isSample, Integer numeroEtiquetas) {
		Collection<EstructuraEtiquetas> estructurasEtiquetasNutricionales = new ArrayList<EstructuraEtiquetas>(0);

		// Buscar etiquetas del grupo
		Predicate predicadoGrupo = PredicateUtils.transformedPredicate(new GetInvokerTransformer("tratarComoGrupo"),
				PredicateUtils.equalPredicate(Boolean.TRUE));

		// A grouped set must have tratarComoGrupo TRUE and a non-null groupTagValue equal to
		// GRUPO_ETIQUETA_NUTRICIONAL. andPredicate evaluates left to right and stops at the first
		// false condition.
		Predicate predicadoGrupoValor = PredicateUtils.transformedPredicate(
				new GetInvokerTransformer("tagDTO.groupTagValue"), PredicateUtils.notNullPredicate());

		GetInvokerTransformer transformadorGrupoValor = new GetInvokerTransformer("tagDTO.groupTagValue");
		// Only the first set that meets all three conditions is used; if none does, the group pass
		// is skipped.
		ParametroEtiqueta parametroEtiquetaGrupoNutricional = (ParametroEtiqueta) CollectionUtils.find(datosEtiquetas,
				PredicateUtils.andPredicate(predicadoGrupo, PredicateUtils.andPredicate(predicadoGrupoValor,
						PredicateUtils.transformedPredicate(transformadorGrupoValor, PredicateUtils
								.equalPredicate(EtiquetadoConstantes.getInstancia().GRUPO_ETIQUETA_NUTRICIONAL)))));

		if (parametroEtiquetaGrupoNutricional != null) {
			// The nutrition gestor receives only this map, so the tag id has to travel inside it
			// and is written before the call.
			parametroEtiquetaGrupoNutricional.getDynamicProperties().put(FactoresNutricionalesParamEnum.TAG_ID,
					parametroEtiquetaGrupoNutricional.getTagDTO().getId());
			estructurasEtiquetasNutricionales.addAll(etiquetadoNuticionalGestor.generarEtiquetasNutricionales(
					parametroEtiquetaGrupoNutricional.getDynamicProperties(), footerMessage, isSample, numeroEtiquetas));
			// Only the group's results are in the list at this point, so only they are flagged as
			// grouped and named after the grouped set.
			for (EstructuraEtiquetas estructuraEtiquetas : estructurasEtiquetasNutricionales) {
				estructuraEtiquetas.setGrupoEtiquetas(Boolean.TRUE);
				estructuraEtiquetas.setNombreArchivo(parametroEtiquetaGrupoNutricional.getNombreArchivoEtiqueta());
			}
		}

		// Individual sizes are matched by tag code alone, so a set already used as the group is
		// generated again here if its code is one of these three.
		Collection<ParametroEtiqueta> parametrosEtiquetasNutricionales = CollectionUtils.select(datosEtiquetas,
				PredicateUtils
						.anyPredicate(new Predicate[] {
								PredicateUtils.transformedPredicate(new GetInvokerTransformer("tagDTO.id.tagCode"),
										PredicateUtils.equalPredicate(Long.valueOf(
												EtiquetadoConstantes.getInstancia().ETIQUETA_NUTRICIONAL_GRANDE_ID))),
								PredicateUtils.transformedPredicate(new GetInvokerTransformer("tagDTO.id.tagCode"),
										PredicateUtils.equalPredicate(Long.valueOf(
												EtiquetadoConstantes.getInstancia().ETIQUETA_NUTRICIONAL_MEDIANA_ID))),
								PredicateUtils.transformedPredicate(new GetInvokerTransformer("tagDTO.id.tagCode"),
										PredicateUtils.equalPredicate(Long.valueOf(EtiquetadoConstantes.getInstancia()
												.ETIQUETA_NUTRICIONAL_PEQUENIA_ID))) }));
		// Each matching set yields one structure from generarEtiquetaNutricional, added in input
		// order after the grouped ones.
		for (ParametroEtiqueta parametroEtiqueta : parametrosEtiquetasNutricionales) {
			parametroEtiqueta.getDynamicProperties().put(FactoresNutricionalesParamEnum.TAG_ID,
					parametroEtiqueta.getTagDTO().getId());
			estructurasEtiquetasNutricionales.add(etiquetadoNuticionalGestor.generarEtiquetaNutricional(
					parametroEtiqueta.getDynamicProperties(), footerMessage, isSample, numeroEtiquetas));
		}
		return estructurasEtiquetasNutricionales;
	}

	/**
	 * Builds the combined traffic-light and nutrition label as one PDF cell. The scaled
	 * traffic-light size selects the nutrition table size (large or medium) and its width,
	 * EtiquetaSemaforoNutricional renders both parts, and agregarBordesMagenta frames the result.
	 * parametrosSemaforo must hold TAG_DTO and is changed in place.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public EstructuraEtiquetas generarEtiquetaSemaforoNutricional(
			Map<IEtiquetadoParametrosEnum, Object> parametrosSemaforo,
			Collection<BaseInformacionNutricional> parametrosNutricional, Double alturaEtiquetaPrincipal,
			Double baseEtiquetaAltura, String footerMessage, Boolean isSample, Integer numeroEtiquetas,
			DistribucionCeldaEtiquetaEnum distribucionEtiqueta, Boolean mostrarDatosVariables)
			throws EtiquetadoException {
		String idEtiqueta;
		Integer cantidadEtiquetas = numeroEtiquetas;
		Map<IEtiquetadoParametrosEnum, Object> parametrosSemaforoNutricional = new HashMap<IEtiquetadoParametrosEnum, Object>(
				0);

		// A missing or zero count falls back to one label; negative values are passed on
		// unchanged.
		if (cantidadEtiquetas == null || cantidadEtiquetas.intValue() == 0) {
			LOG.warn("El numero de etiquetas a imprimir es 0, o no envio un valor.");
			cantidadEtiquetas = Integer.valueOf(1);
		}
		// Detalles de la etiqueta no se usa mas el rango etiqueta.
		TagDTO tagDTO = (TagDTO) parametrosSemaforo.get(SemaforoParametrosEnum.TAG_DTO);
		// An empty group catalogue is set on the tag before the lookup. The object findUnique
		// returns replaces only the local reference used in the result; parametrosSemaforo still
		// holds the original object under TAG_DTO.
		tagDTO.setGroupTag(new CatalogValueDto());
		tagDTO = (TagDTO) dataGestor.findUnique(tagDTO);
		TagDetailDTO rangoEtiqueta = null;
		RectangleModel rectangleModelSemaforo = null;
		Collection<PrintConfigurationDTO> configurationDTOCol = null;

		// Recalculo el tamaño del semaforo escalado y la etiquetaSemaforo padre
		float tamanioImagenSemaforo = etiquetadoSemaforoGestor.buscarMedidasEtiquetaSemaforo(parametrosSemaforo,
				new BigDecimal(baseEtiquetaAltura.doubleValue()),
				new BigDecimal(alturaEtiquetaPrincipal.doubleValue()), rangoEtiqueta);

		// The traffic-light image is treated as a square whose side is the returned size, so its
		// width equals that size and its area is the square; a side of 12.5 gives an area of
		// 156.25.
		rectangleModelSemaforo = new RectangleModel(tamanioImagenSemaforo, tamanioImagenSemaforo);

		// Page templates come from the inherited general configuration, and
		// agregarNumeroPaginasImprimir then applies the label count, which is at least one after
		// the fallback above.
		configurationDTOCol = construirPrintConfigurationGeneral();
		agregarNumeroPaginasImprimir(configurationDTOCol, cantidadEtiquetas);

		// Agrego el tamaño de la imagen del semaforo escalado.
		parametrosSemaforo.put(SemaforoParametrosEnum.TAMANIO_IMAGEN, Float.valueOf(tamanioImagenSemaforo));

		PdfPCell imagenCelda = null;
		// Large is chosen only when the area, rounded half-up to NUMERO_DECIMALES_DETALLES places,
		// is strictly greater than the configured switch value (neither -1 nor 0 means +1). An
		// equal or smaller area gives medium. With a switch value of 100 and two decimals, a side
		// of 10.004 gives an area of 100.080016, rounded to 100.08, so large; a side of 10 gives
		// exactly 100, so medium.
		if (rectangleModelSemaforo
				.getArea().setScale(EtiquetadoConstantes.getInstancia().NUMERO_DECIMALES_DETALLES.intValue(), BigDecimal.ROUND_HALF_UP)
				.compareTo(new BigDecimal(EtiquetadoMessages.getInstancia()
						.getString("ec.com.smx.corpv2.etiquetado.etiquetaNutricinalGrande.cambio"))) != -1 && rectangleModelSemaforo
							.getArea()
							.setScale(EtiquetadoConstantes.getInstancia().NUMERO_DECIMALES_DETALLES.intValue(), BigDecimal.ROUND_HALF_UP)
							.compareTo(new BigDecimal(EtiquetadoMessages.getInstancia()
									.getString("ec.com.smx.corpv2.etiquetado.etiquetaNutricinalGrande.cambio"))) != 0) {
			idEtiqueta = EtiquetadoConstantes.getInstancia().ETIQUETA_NUTRICIONAL_GRANDE_ID;
		} else {
			idEtiqueta = EtiquetadoConstantes.getInstancia().ETIQUETA_NUTRICIONAL_MEDIANA_ID;
		}

		// Rango de validacion
		Float anchoEtiquetaNutricional = null;
		// The nutrition table width is the rounded image width but never less than the configured
		// minimum; a width less than or equal to the minimum is replaced by the minimum. With a
		// minimum of 30 and two decimals, a width of 28.5 gives 30 and a width of 31.256 gives
		// 31.26.
		if (rectangleModelSemaforo.getSizeWidth().setScale(
				EtiquetadoConstantes.getInstancia().NUMERO_DECIMALES_DETALLES.intValue(), BigDecimal.ROUND_HALF_UP).compareTo(
						new BigDecimal(EtiquetadoMessages.getInstancia()
								.getString("ec.com.smx.corpv2.etiquetado.tamanoMinimo.EtiquetaNutricional"))) == -1
				|| rectangleModelSemaforo.getSizeWidth()
						.setScale(EtiquetadoConstantes.getInstancia().NUMERO_DECIMALES_DETALLES.intValue(), BigDecimal.ROUND_HALF_UP)
						.compareTo(
								new BigDecimal(EtiquetadoMessages.getInstancia()
										.getString("ec.com.smx.corpv2.etiquetado.tamanoMinimo.EtiquetaNutricional"))) == 0) {

			anchoEtiquetaNutricional = new Float(
					EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.tamanoMinimo.EtiquetaNutricional"));
		} else {
			anchoEtiquetaNutricional = rectangleModelSemaforo.getSizeWidth()
					.setScale(EtiquetadoConstantes.getInstancia().NUMERO_DECIMALES_DETALLES.intValue(), BigDecimal.ROUND_HALF_UP).floatValue();
		}

		TamanioEtiquetaNutricionalEnum tamanioEtiqueta = null;
		// The size enum is stored in the renderer's parameter map and also kept locally, where
		// agregarBordesMagenta uses it to choose the sanitary-register row size and the cut-line
		// offsets.
		if (EtiquetadoConstantes.getInstancia().ETIQUETA_NUTRICIONAL_GRANDE_ID.equals(idEtiqueta)) {
			parametrosSemaforoNutricional.put(SemaforoNutricionalParamEnum.TAMANIO_ETIQUETA_NUTRICIONAL,
					TamanioEtiquetaNutricionalEnum.GRANDE);
			tamanioEtiqueta = TamanioEtiquetaNutricionalEnum.GRANDE;
		}
		if (EtiquetadoConstantes.getInstancia().ETIQUETA_NUTRICIONAL_MEDIANA_ID.equals(idEtiqueta)) {
			parametrosSemaforoNutricional.put(SemaforoNutricionalParamEnum.TAMANIO_ETIQUETA_NUTRICIONAL,
					TamanioEtiquetaNutricionalEnum.MEDIANA);
			tamanioEtiqueta = TamanioEtiquetaNutricionalEnum.MEDIANA;
		}
		if (EtiquetadoConstantes.getInstancia().ETIQUETA_NUTRICIONAL_PEQUENIA_ID.equals(idEtiqueta)) {
			parametrosSemaforoNutricional.put(SemaforoNutricionalParamEnum.TAMANIO_ETIQUETA_NUTRICIONAL,
					TamanioEtiquetaNutricionalEnum.PEQUENIA);
			tamanioEtiqueta = TamanioEtiquetaNutricionalEnum.PEQUENIA;
		}

		// The nutrition values travel in their own map nested under VALORES_NUTRICIONAL, beside
		// the traffic-light map under VALORES_SEMAFORO; the cell distribution is set at both
		// levels.
		Map<IEtiquetadoParametrosEnum, Object> mapaNutricional = new HashMap<IEtiquetadoParametrosEnum, Object>(0);
		mapaNutricional.put(FactoresNutricionalesParamEnum.VALORES, parametrosNutricional);
		mapaNutricional.put(FactoresNutricionalesParamEnum.DISTRIBUCION_CELDA, distribucionEtiqueta);
		mapaNutricional.put(FactoresNutricionalesParamEnum.RECORRER_CELDAS, Boolean.TRUE);
		mapaNutricional.put(FactoresNutricionalesParamEnum.MOSTRAR_DATOS_VARIABLES, mostrarDatosVariables);
		parametrosSemaforoNutricional.put(SemaforoNutricionalParamEnum.VALORES_NUTRICIONAL, mapaNutricional);
		parametrosSemaforoNutricional.put(SemaforoNutricionalParamEnum.VALORES_SEMAFORO, parametrosSemaforo);
		parametrosSemaforoNutricional.put(SemaforoNutricionalParamEnum.DISTRIBUCION_CELDA, distribucionEtiqueta);

		parametrosSemaforoNutricional.put(SemaforoNutricionalParamEnum.ANCHO_ETIQUETA, anchoEtiquetaNutricional);

		IGeneracionEtiqueta etiquetaSemaforoNutricional = new EtiquetaSemaforoNutricional();
		// The renderer writes its measurements back into the nested maps, so the reads below must
		// come after this call.
		imagenCelda = etiquetaSemaforoNutricional.generarEtiqueta(parametrosSemaforoNutricional);

		Map<IEtiquetadoParametrosEnum, Object> parametrosNutricionales = (HashMap) parametrosSemaforoNutricional
				.get(SemaforoNutricionalParamEnum.VALORES_NUTRICIONAL);

		Map<IEtiquetadoParametrosEnum, Object> parametrosSemaforoTmp = (HashMap) parametrosSemaforoNutricional
				.get(SemaforoNutricionalParamEnum.VALORES_SEMAFORO);
		
		// This method never puts ALTO_ETIQUETA_REGISTRO_SANITARIO before rendering, so it has to
		// come back from the renderer; it and TAMANIO_TOTAL must be non-null Floats because both
		// are unboxed to float.
		float altoEtiquetaRegistroSanitario = ((Float) parametrosNutricionales
				.get(FactoresNutricionalesParamEnum.ALTO_ETIQUETA_REGISTRO_SANITARIO));
		
		float altoEtiquetaSemaforo=((Float) parametrosSemaforoTmp
				.get(SemaforoParametrosEnum.TAMANIO_TOTAL));
		
		// The flag comes from the message bundle. BooleanUtils.toBooleanObject maps strings such
		// as "true", "yes" and "on" to TRUE, "false", "no" and "off" to FALSE, and anything else
		// to null. The value is unboxed when the cell is laid out, so it must be one of the
		// recognised strings.
		Boolean lineaEntrecortadaVisible = BooleanUtils.toBooleanObject(EtiquetadoMessages.getInstancia()
				.getString("ec.com.smx.corpv2.etiquetado.etiquetaNutricional.lineaEntrecortada.visible"));
		imagenCelda = agregarBordesMagenta(imagenCelda, distribucionEtiqueta, altoEtiquetaRegistroSanitario,
				altoEtiquetaSemaforo, tamanioEtiqueta, lineaEntrecortadaVisible);

		// The result carries the framed cell, the page templates, the square rectangle and the
		// looked-up tag; isSample and the footer text are passed through unchanged.
		EstructuraEtiquetas etiquetadoModeloItext = new EstructuraEtiquetas();
		etiquetadoModeloItext.setCelda(imagenCelda);
		etiquetadoModeloItext.setListaPlantillas(configurationDTOCol);
		etiquetadoModeloItext.setRangoEtiqueta(rangoEtiqueta);
		etiquetadoModeloItext.setImprimirDocumentoEjemplo(isSample);
		etiquetadoModeloItext.setTag(tagDTO);
		etiquetadoModeloItext.setRectangleModel(rectangleModelSemaforo);
		etiquetadoModeloItext.setPieDePagina(footerMessage);

		return etiquetadoModeloItext;
	}

	/**
	 * Envuelve la celda en una tabla con borde magenta redondeado y, si se
	 * indica, lineas entrecortadas de corte.
	 */
	public PdfPCell agregarBordesMagenta(PdfPCell celda, DistribucionCeldaEtiquetaEnum distribucionEtiqueta,
			Float altoEtiquetaRegistroSanitario, Float altoEtiquetaSemaforo,
			TamanioEtiquetaNutricionalEnum tipoEtiqueta, Boolean lineaEntrecortadaVisible) {
		// The cell's column must hold a PdfPTable as its first composite element; that table's
		// width and height, each plus 3 mm, give the outer size and leave room for the border and
		// padding.
		float witdhCelda = ((PdfPTable) celda.getColumn().getCompositeElements().iterator().next()).getTotalWidth()
				+ SizeUnitUtil.getInstance().milimeterToPoint(Float.valueOf(3.0F));
		float heightCelda = ((PdfPTable) celda.getColumn().getCompositeElements().iterator().next()).getTotalHeight()
				+ SizeUnitUtil.getInstance().milimeterToPoint(Float.valueOf(3.0F));
		// A one-column table with a locked width wraps the cell, so the frame keeps the computed
		// width instead of stretching to the column it is placed in.
		PdfPTable tableResult = new PdfPTable(1);
		tableResult.setTotalWidth(witdhCelda);
		celda.setFixedHeight(heightCelda);
		tableResult.setLockedWidth(Boolean.TRUE.booleanValue());
		celda.setBorder(Rectangle.NO_BORDER);
		// Padding of 1.5 mm on one side offsets the content inside the frame; the other three
		// sides are zero.
		TablaUtil.getInstance().setPadding(celda, Float.valueOf(0.0F), Float.valueOf(0.0F),
				SizeUnitUtil.getInstance().milimeterToPoint(Float.valueOf(1.5F)), Float.valueOf(0.0F));
		// Drawing is deferred to a cell event. iText calls cellLayout with the cell's final
		// rectangle during rendering, so every position is computed from rect at that time rather
		// than from witdhCelda or heightCelda.
		PdfPCellEvent cellEvent = new PdfPCellEvent() {
			@Override
			public void cellLayout(PdfPCell celdaEvento, Rectangle rect, PdfContentByte[] canvas) {
				// obtenemos el tamaño del alto del registro sanitario por el tipo de
				// etiqueta nutricional
				Float tamanioTipoEtiqueta = null;
				Float posicionPrimerCorteX = null;
				Float posicionPrimerCorteY = null;
				// The vertical cut lies 8 pt right of the left edge past the traffic-light height
				// for large labels and 6 pt for other sizes; the horizontal cut always lies 8 pt
				// below the top past that height. With left 100, top 500 and a height of 50, large
				// gives X 158, medium gives X 156, and Y is 442 in both cases. tamanioTipoEtiqueta
				// is the sanitary-register row size read from the messages for the matching size.
				if (tipoEtiqueta == TamanioEtiquetaNutricionalEnum.GRANDE) {
					tamanioTipoEtiqueta = Float.valueOf(EtiquetadoMessages.getInstancia()
							.getString("ec.com.smx.corpv2.etiquetado.tamanoRegSanitario.fila"));
					posicionPrimerCorteX = rect.getLeft() + (altoEtiquetaSemaforo + 8f);
					posicionPrimerCorteY = rect.getTop() - (altoEtiquetaSemaforo + 8f);
				} else {
					tamanioTipoEtiqueta = Float.valueOf(EtiquetadoMessages.getInstancia()
							.getString("ec.com.smx.corpv2.etiquetado.tamanoRegSanitarioMediano.fila"));
					posicionPrimerCorteX = rect.getLeft() + (altoEtiquetaSemaforo + 6f);
					posicionPrimerCorteY = rect.getTop() - (altoEtiquetaSemaforo + 8f);
				}
				// Drawing happens on the line canvas between saveState and restoreState, so the
				// magenta colour, line width and dash pattern do not carry over to later drawing
				// on that canvas.
				PdfContentByte cb = canvas[PdfPTable.LINECANVAS];
				cb.saveState();
				// The frame is stroked before any dash pattern is set, so it is solid; its corner
				// radius is 8 pt and its line width 0.7 pt.
				cb.roundRectangle(rect.getLeft(), rect.getBottom(), rect.getWidth(), rect.getHeight(), 8.0F);
				cb.setLineWidth(0.7F);
				cb.setColorStroke(BaseColor.MAGENTA);
				cb.stroke();

				// Row distribution gets two vertical cut lines and column distribution two
				// horizontal ones; when lineaEntrecortadaVisible is false only the frame is drawn.
				if (distribucionEtiqueta == DistribucionCeldaEtiquetaEnum.FILA) {
					if (lineaEntrecortadaVisible) {
						// Imprimir linea entrecortada
						cb.moveTo(posicionPrimerCorteX.floatValue(), rect.getTop());
						cb.lineTo(posicionPrimerCorteX.floatValue(), rect.getBottom());
						cb.setLineWidth(0.7F);
						cb.setColorStroke(BaseColor.MAGENTA);
						// setLineDash(3, 0) draws dashes and gaps of 3 pt each, starting at phase
						// 0.
						cb.setLineDash(3.0F, 0.0F);
						cb.stroke();
	
						// The second vertical line lies 10 × tamanioTipoEtiqueta millimetres plus
						// 7 pt to the right of the first. Both branches use the same formula and
						// differ only through tamanioTipoEtiqueta; a row size of 2 gives 20 mm
						// converted to points, plus 7.
						if (tipoEtiqueta == TamanioEtiquetaNutricionalEnum.GRANDE) {
							cb.moveTo(
									posicionPrimerCorteX.floatValue()
											+ SizeUnitUtil.getInstance()
													.milimeterToPoint(Float.valueOf(10.0F * tamanioTipoEtiqueta.floatValue()))
											+ 7.0F,
									rect.getTop());
							cb.lineTo(
									posicionPrimerCorteX.floatValue()
											+ SizeUnitUtil.getInstance()
													.milimeterToPoint(Float.valueOf(10.0F * tamanioTipoEtiqueta.floatValue()))
											+ 7.0F,
									rect.getBottom());
	
						} else {
							cb.moveTo(
									posicionPrimerCorteX.floatValue()
											+ SizeUnitUtil.getInstance()
													.milimeterToPoint(Float.valueOf(10.0F * tamanioTipoEtiqueta.floatValue()))
											+ 7.0F,
									rect.getTop());
							cb.lineTo(
									posicionPrimerCorteX.floatValue()
											+ SizeUnitUtil.getInstance()
													.milimeterToPoint(Float.valueOf(10.0F * tamanioTipoEtiqueta.floatValue()))
											+ 7.0F,
									rect.getBottom());
						}
						cb.setLineWidth(0.7F);
						cb.setColorStroke(BaseColor.MAGENTA);
						cb.setLineDash(3.0F, 0.0F);
						cb.stroke();
					}
				} else {
					if (lineaEntrecortadaVisible) {
						// The first horizontal cut lies 1 pt above posicionPrimerCorteY, and the
						// second lies lower by the sanitary-register height plus 5 pt. With Y 442
						// and a register height of 30, the lines fall at 443 and 408.
						cb.moveTo(rect.getLeft(), posicionPrimerCorteY.floatValue() + 1.0F);
						cb.lineTo(rect.getRight(), posicionPrimerCorteY.floatValue() + 1.0F);
						cb.setLineWidth(0.7F);
						cb.setColorStroke(BaseColor.MAGENTA);
						cb.setLineDash(3.0F, 0.0F);
						cb.stroke();
	
						cb.moveTo(rect.getLeft(), posicionPrimerCorteY.floatValue() + 1.0F - altoEtiquetaRegistroSanitario.floatValue() - 5.0F);
						cb.lineTo(rect.getRight(), posicionPrimerCorteY.floatValue() + 1.0F - altoEtiquetaRegistroSanitario.floatValue() - 5.0F);
						cb.setLineWidth(0.7F);
						cb.setColorStroke(BaseColor.MAGENTA);
						cb.setLineDash(3.0F, 0.0F);
						cb.stroke();
					}
				}
				cb.restoreState();
			}
		};
		celda.setCellEvent(cellEvent);
		tableResult.addCell(celda);

		// The wrapping table is returned as a new cell, so callers place the framed label like any
		// other cell.
		return new PdfPCell(tableResult);
	}

	@SuppressWarnings("unused")
	private Collection<PrintConfigurationDTO> obtenerPrintConfigurationByVistaPlantilla(
			Collection<VistaConfiguracionPlantillaDTO> vistaConfiguracionPlantillaDTOCol) {
		if (CollectionUtils.isNotEmpty(vistaConfiguracionPlantillaDTOCol)) {
			Collection<PrintConfigurationDTO> printConfigurationDTOCol = new ArrayList<PrintConfigurationDTO>();
			for (VistaConfiguracionPlantillaDTO vistaIteracion : vistaConfiguracionPlantillaDTOCol) {
				PrintConfigurationDTO printConfigurationDTOPlantilla = new PrintConfigurationDTO();
				PageDTO pageDTOPlantilla = new PageDTO();

				// Llave primaria
				printConfigurationDTOPlantilla.getId().setCompanyId(vistaIteracion.getId().getCompanyId());
				printConfigurationDTOPlantilla.getId().setPrintCondfigId(vistaIteracion.getId().getPrintCondfigId());

				// Pagina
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
			return printConfigurationDTOCol;
		} else {
			LOG.error(
					EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.escala.inexistente"));
			throw new EtiquetadoException(
					EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.escala.inexistente"));
		}
	}

	/**
	 * Returns the first format, in the order the DAO returns them, whose maxCharacters is at least
	 * the requested count. It returns null when none fits or the DAO result is null or empty. For
	 * formats of 20, 40 and 60 in that order, a request of 35 gives the 40 format and a request of
	 * 70 gives null.
	 */
	@Override
	public TagFormatDTO obtenerFormatoPorNumeroMaximoCaracteres(Integer codigoCompania, Integer tagCode,
			Integer maxCharacters) throws EtiquetadoException {
		TagFormatDTO tagFormat = null;
		Collection<TagFormatDTO> resultadoCol = tagFormatDAO.obtenerColecionTagFormat(codigoCompania, tagCode);
		if (resultadoCol != null && CollectionUtils.isNotEmpty(resultadoCol)) {
			for (TagFormatDTO tagformatIterator : resultadoCol) {
				if (tagformatIterator.getMaxCharacters().intValue() >= maxCharacters.intValue()) {
					tagFormat = tagformatIterator;
					break;
				}
			}
		}

		return tagFormat;
	}

	@Override
	public Collection<TagFormatDTO> obtenerFormatoEtiqueta(Integer codigoCompania, Integer tagCode)
			throws EtiquetadoException {
		// Returns the DAO result as is, with no filtering by character count.
		return tagFormatDAO.obtenerColecionTagFormat(codigoCompania, tagCode);
	}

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

	public void setEtiquetadoSemaforoGestor(IEtiquetadoSemaforoGestor etiquetadoSemaforoGestor) {
		this.etiquetadoSemaforoGestor = etiquetadoSemaforoGestor;
	}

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

	public void setEtiquetadoNuticionalGestor(IEtiquetadoNuticionalGestor etiquetadoNuticionalGestor) {
		this.etiquetadoNuticionalGestor = etiquetadoNuticionalGestor;
	}
}

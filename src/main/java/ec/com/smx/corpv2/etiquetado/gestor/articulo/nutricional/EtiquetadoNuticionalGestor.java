package ec.com.smx.corpv2.etiquetado.gestor.articulo.nutricional;

import com.itextpdf.text.pdf.PdfPCell;

import ec.com.kruger.utilitario.dao.commons.annotations.RelationField;
import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.smx.corpv2.etiquetado.commons.EtiquetadoLogger;
import ec.com.smx.corpv2.etiquetado.commons.constantes.EtiquetadoConstantes;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.DistribucionCeldaEtiquetaEnum;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.IEtiquetadoParametrosEnum;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.articulo.nutricional.FactoresNutricionalesParamEnum;
import ec.com.smx.corpv2.etiquetado.etiquetas.factoresnutricionales.EtiquetaFactoresNutricionales;
import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.modelo.dto.PageDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.PrintConfigurationDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagFormatDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.id.TagID;
import ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.EstructuraEtiquetas;
import ec.com.smx.corpv2.etiquetado.resources.EtiquetadoMessages;
import ec.com.smx.corpv2.etiquetado.util.documento.DocumentoEtiquetadoUtil;
import ec.com.smx.framework.util.dto.CatalogValueDto;
import ec.com.smx.generadorexportacion.util.RectangleModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

/**
 * 
 * Clase para la generacion de etiquetas nutricionales.
 * 
 * 
 */
public class EtiquetadoNuticionalGestor implements IEtiquetadoNuticionalGestor, EtiquetadoLogger  {
	
	/**
	 * Sirve para la consulta de datos
	 */
	private DataGestor dataGestor;
	/**
	 * Sirve para validar la informacion
	 */
	private IValidacionEtiquetadoNutricionalGestor validacionEtiquetadoNutricionalGestor;
	
	
	/**
	 * Metodo para generar etiqueta nutricional
	 * 
	 * @param valoresNutricionales los valores nutricionales
	 * @return la estructura de la etiqueta
	 * @throws EtiquetadoException si ocurre un error
	 */
	@Override
	public EstructuraEtiquetas generarEtiquetaNutricional(Map<IEtiquetadoParametrosEnum, Object> valoresNutricionales, 
			String footerMessage, Boolean isSample, Integer numeroEtiquetas) throws EtiquetadoException {
		
		// Runs before the TAG_ID cast below and throws if TAG_ID is absent. It does not change
		// numeroEtiquetas, so a null or 0 count still reaches agregarNumeroPaginasImprimir as
		// given.
		validacionEtiquetadoNutricionalGestor.validarParametrosEtiquetaNutricional(valoresNutricionales, numeroEtiquetas);
		TagID idEtiquetaNutricional = (TagID) valoresNutricionales.get(FactoresNutricionalesParamEnum.TAG_ID);
		// Throws if no active format exists for this tag or if the format has no print
		// configuration.
		TagFormatDTO formatoEtiquetaPlantilla = obtenerFormatoPlantilla(idEtiquetaNutricional);
		
		//Seteo el ancho de la etiqueta a configurado en la Plantilla
		valoresNutricionales.put(FactoresNutricionalesParamEnum.ANCHO_ETIQUETA, formatoEtiquetaPlantilla.getWidth().floatValue()/10);
		//agrego los numeros de unidades a imprimir
		agregarNumeroPaginasImprimir((formatoEtiquetaPlantilla.getPrintConfigurationCol()), numeroEtiquetas);
		// A new generator is created for each call. The group method instead reuses one generator
		// for every format.
		EtiquetaFactoresNutricionales etiquetaFactoresNutricionales = new EtiquetaFactoresNutricionales();
		//proceso de creacion de la etiqueta nutricional
		PdfPCell celdaNutricional = etiquetaFactoresNutricionales.generarEtiqueta(valoresNutricionales);
		//formar la estructura de la etiqueta.
		return formarEstructuraEtiquetaNutricional(footerMessage, isSample, formatoEtiquetaPlantilla, celdaNutricional);
	}

	/**
	 * Obtiene el formato de la etiqueta nutricional o tabla de informacion nutricional
	 * 
	 * @param tagId     el id de la etiqueta que se desea imprimir
	 * @return la respuesta del tag format con toda la informacion
	 * @throws EtiquetadoException
	 */
	private TagFormatDTO obtenerFormatoPlantilla(TagID tagId) throws EtiquetadoException{
		// The DTO built here goes to findUnique. It carries the tag id, the active status and one
		// active print configuration with a page.
		TagFormatDTO tagFormat = new TagFormatDTO();
		tagFormat.setTagDTO(new TagDTO());
		tagFormat.getTagDTO().setId(tagId);
		tagFormat.getTagDTO().setGroupTag(new CatalogValueDto());
		tagFormat.setStatus(EtiquetadoConstantes.getInstancia().ESTADO_ACTIVO_NUMERICO);
		tagFormat.setPrintConfigurationCol(new ArrayList<PrintConfigurationDTO>());
		tagFormat.getPrintConfigurationCol().add(new PrintConfigurationDTO());
		tagFormat.getPrintConfigurationCol().iterator().next().setPageDto(new PageDTO());
		tagFormat.getPrintConfigurationCol().iterator().next().setStatus(EtiquetadoConstantes.getInstancia().ESTADO_ACTIVO_NUMERICO);
		// The query result replaces the template and may be null. The next line rejects a null
		// result.
		tagFormat = (TagFormatDTO) dataGestor.findUnique(tagFormat);
		//validar los resultados de la consulta
		validacionEtiquetadoNutricionalGestor.validarConsultaPrintConfiguration(tagFormat);
		return tagFormat;
	}

	/**
	 * Returns one structure per active format in the nutritional tag group of the company. Of the
	 * incoming TAG_ID, only the company is used.
	 */
	@Override
	public Collection<EstructuraEtiquetas> generarEtiquetasNutricionales(Map<IEtiquetadoParametrosEnum, Object> valoresNutricionales,
			String footerMessage, Boolean isSample, Integer numeroEtiquetas) throws EtiquetadoException {
		//Las mismas validaciones que se ejecutan para la obtencion de una unica etiqueta
		validacionEtiquetadoNutricionalGestor.validarParametrosEtiquetaNutricional(valoresNutricionales, numeroEtiquetas);
		//El ID de la etiqueta contiene la empresa y el id de etiqueta de referencia
		Integer companyId = ((TagID)valoresNutricionales.get(FactoresNutricionalesParamEnum.TAG_ID)).getCompanyId();
		// Defaults to FILA when unset. This is written into the caller's map before copying, so
		// every copy and the caller see it.
		if(valoresNutricionales.get(FactoresNutricionalesParamEnum.DISTRIBUCION_CELDA) == null){
			valoresNutricionales.put(FactoresNutricionalesParamEnum.DISTRIBUCION_CELDA, DistribucionCeldaEtiquetaEnum.FILA);
		}
		//Para la generacion del grupo de etiquetas nutricionales se aplican la consulta de etiquetas de referencia
		Collection<TagFormatDTO> tagFormatNutricionales = obtenerTagFormatGrupoEtiquetasNutricionales(companyId);
		// One generator serves every format in the loop.
		EtiquetaFactoresNutricionales etiquetaFactoresNutricionales = new EtiquetaFactoresNutricionales();
		Collection<EstructuraEtiquetas> estructurasEtiquetasNutricionales = new ArrayList<EstructuraEtiquetas>(0);
		//Para cada uno de los ID de las etiquetas se genera una etiqueta
		for(TagFormatDTO tagFormatIterator : tagFormatNutricionales){
			// Each format gets its own shallow copy, so the ANCHO_ETIQUETA and TAG_ID of one
			// format never reach the caller's map or the next iteration. The values themselves are
			// shared objects.
			Map<IEtiquetadoParametrosEnum, Object> valoresNutricionalesFEP = copyMap(valoresNutricionales);
			//Seteo el ancho de la etiqueta a configurado en la Plantilla
			valoresNutricionalesFEP.put(FactoresNutricionalesParamEnum.ANCHO_ETIQUETA, tagFormatIterator.getWidth().floatValue()/10);
			//Establezco el tagId a utilizar
			valoresNutricionalesFEP.put(FactoresNutricionalesParamEnum.TAG_ID, tagFormatIterator.getTagDTO().getId());
			//agrego los numeros de unidades a imprimir
			agregarNumeroPaginasImprimir((tagFormatIterator.getPrintConfigurationCol()), numeroEtiquetas);
			// Uses the copied map, so TAG_ID is the id of this format rather than the one passed
			// in.
			PdfPCell celdaNutricional = etiquetaFactoresNutricionales.generarEtiqueta(valoresNutricionalesFEP);
			//formar la estructura de la etiqueta.
			EstructuraEtiquetas estructuraEtiquetaFactoresNutricionales = formarEstructuraEtiquetaNutricional(footerMessage, isSample,	tagFormatIterator, celdaNutricional);
			//el grupo de etiquetas debe ser verdadero si se utilizaran varias etiquetas.
			estructuraEtiquetaFactoresNutricionales.setGrupoEtiquetas(Boolean.TRUE);
			// The single-tag method never sets the group flag. Only structures built here have it
			// set.
			estructurasEtiquetasNutricionales.add(estructuraEtiquetaFactoresNutricionales);
		}
		// Never empty, because validarConsultaPrintConfigurations throws when no formats are
		// found.
		return estructurasEtiquetasNutricionales;
	}

	/**
	 * Realiza una copia del mapa que es entrada en un mapa nuevo.
	 * 
	 * @param inputMap mapa de estrada
	 * @return el mapa clonado.
	 */
	private <K,V>Map<K, V> copyMap(Map<K, V> inputMap) {
		// This is a shallow copy that keeps null keys and values. It matches new
		// HashMap(inputMap).
		HashMap<K,V> newMap = new HashMap<K,V>(0);
		for(K key : inputMap.keySet()){
			newMap.put(key, inputMap.get(key));
		}
		return newMap;
	}

	/**
	 * Obtiene varias configuraciones de plantilla para el formato de etiquetas de informacion nutricional.
	 * @param companyId el id de la compania 
	 * @return el conjunto de TagFormats de los que se desea obtener varias etiquetas.
	 * @throws EtiquetadoException si ocurre un error.
	 */
	private Collection<TagFormatDTO> obtenerTagFormatGrupoEtiquetasNutricionales(Integer companyId) throws EtiquetadoException {
		TagFormatDTO tagFormatPlantilla = new TagFormatDTO();
		tagFormatPlantilla.setTagDTO(new TagDTO());
		// The search is limited to the company, an active tag and an inner join to the nutritional
		// group tag value.
		tagFormatPlantilla.getTagDTO().getId().setCompanyId(companyId);
		tagFormatPlantilla.getTagDTO().setStatus(EtiquetadoConstantes.getInstancia().ESTADO_ACTIVO_NUMERICO);
		tagFormatPlantilla.getTagDTO().setJoinType(RelationField.JoinType.INNER);
		tagFormatPlantilla.getTagDTO().setGroupTag(new CatalogValueDto());
		tagFormatPlantilla.getTagDTO().getGroupTag().setJoinType(RelationField.JoinType.INNER);
		tagFormatPlantilla.getTagDTO().setGroupTagValue(EtiquetadoConstantes.getInstancia().GRUPO_ETIQUETA_NUTRICIONAL);
		tagFormatPlantilla.setStatus(EtiquetadoConstantes.getInstancia().ESTADO_ACTIVO_NUMERICO);
		tagFormatPlantilla.setPrintConfigurationCol(new ArrayList<PrintConfigurationDTO>(0));
		tagFormatPlantilla.getPrintConfigurationCol().add(new PrintConfigurationDTO());
		tagFormatPlantilla.getPrintConfigurationCol().iterator().next().setPageDto(new PageDTO());
		tagFormatPlantilla.getPrintConfigurationCol().iterator().next().setStatus(EtiquetadoConstantes.getInstancia().ESTADO_ACTIVO_NUMERICO);
		// The result may hold several formats, one per nutritional tag.
		Collection<TagFormatDTO> tagsFormat = dataGestor.findObjects(tagFormatPlantilla);
		//validar la consulta realizada.
		validacionEtiquetadoNutricionalGestor.validarConsultaPrintConfigurations(tagsFormat);
		return tagsFormat;
	}

	/**
	 * Realiza la formacion la estructura de la etiqueta nutricional.
	 * @param pieDePagina el pie referenciado por el cliente de la etiqueta.
	 * @param imprimirEjemplo si se enviara a imprimir muestra.
	 * @param formatoEtiquetaPlantilla el formato de plantilla obtenido de BBDD
	 * @param celdaNutricional la celda de la etiqueta nutricional
	 * @return la estructura de la etiqueta.
	 */
	private EstructuraEtiquetas formarEstructuraEtiquetaNutricional(String pieDePagina, Boolean imprimirEjemplo,
			TagFormatDTO formatoEtiquetaPlantilla, PdfPCell celdaNutricional) {
		EstructuraEtiquetas estructuraEtiquetaFactoresNutricionales = new EstructuraEtiquetas();
		estructuraEtiquetaFactoresNutricionales.setCelda(celdaNutricional);
		// This is the same collection whose entries agregarNumeroPaginasImprimir updated just
		// before this method was called.
		estructuraEtiquetaFactoresNutricionales.setListaPlantillas(formatoEtiquetaPlantilla.getPrintConfigurationCol());
		estructuraEtiquetaFactoresNutricionales.setImprimirDocumentoEjemplo(imprimirEjemplo);
		estructuraEtiquetaFactoresNutricionales.setTag(formatoEtiquetaPlantilla.getTagDTO());
		// Width and height are both divided by 10, as ANCHO_ETIQUETA is. For example, 800 x 500
		// becomes 80.0 x 50.0.
		estructuraEtiquetaFactoresNutricionales.setRectangleModel(new RectangleModel(formatoEtiquetaPlantilla.getWidth().floatValue()/10, formatoEtiquetaPlantilla.getHeigth().floatValue()/10));
		estructuraEtiquetaFactoresNutricionales.setPieDePagina(pieDePagina);
		return estructuraEtiquetaFactoresNutricionales;
	}

	/**
	 * Establece valores para las paginas en el contenedor de plantillas para con esto generar
	 * la informacion de cada una de las etiquetas dentro de este documento
	 * @param plantillas las plantillas
	 * @param numeroEtiquetas el numero de etiquetas a imprimir
	 * @throws EtiquetadoException si ocurre un error.
	 */
	protected void agregarNumeroPaginasImprimir(Collection<PrintConfigurationDTO> plantillas, Integer numeroEtiquetas) {
		// The callers already validated that this collection is non-empty, so the else branch is
		// reached only when a caller skips that validation. EtiquetadoException must be unchecked,
		// because this method throws it without declaring it.
		if(CollectionUtils.isNotEmpty(plantillas)){
			for(PrintConfigurationDTO printConfigurationDTOIteration : plantillas){
				// numeroEtiquetas is passed on unchanged, even when it is null or 0.
				DocumentoEtiquetadoUtil.getInstancia().agregarNumeroUnidadesImpresionDynamic(printConfigurationDTOIteration, numeroEtiquetas);
			}
		}else{
			LOG.error(EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.configuracion.noencontrada"));
			throw new EtiquetadoException(EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.configuracion.noencontrada"));
		}
		
	}

	public DataGestor getDataGestor() {
		return dataGestor;
	}

	public void setDataGestor(DataGestor dataGestor) {
		this.dataGestor = dataGestor;
	}

	public IValidacionEtiquetadoNutricionalGestor getValidacionEtiquetadoNutricionalGestor() {
		return validacionEtiquetadoNutricionalGestor;
	}

	public void setValidacionEtiquetadoNutricionalGestor(
			IValidacionEtiquetadoNutricionalGestor validacionEtiquetadoNutricionalGestor) {
		this.validacionEtiquetadoNutricionalGestor = validacionEtiquetadoNutricionalGestor;
	}

}

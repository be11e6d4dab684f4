/*
 * Builds printable label text for logistics labels and also passes tag and tag-format lookups
 * through to an injected DAO. obtenerFormatoEtiqueta reads the label type from an
 * EtiquetaLogisticaEstructura and calls one builder for it. Each builder takes fields from the
 * structure or from its JSON product array, trims or pads them, and fills the template of the
 * selected format with MessageFormat; builders that emit several labels concatenate one filled
 * template per sequence, location or product. Pallet, bin, local, van, dock and location barcodes
 * are built as an internal prefix, then padded fields, then a check digit from Util. Lookups
 * return null when an argument is null, and when formats are requested they attach each tag's
 * formats through a second DAO query.
 */
package ec.com.smx.corpv2.etiquetado.gestor.logistico;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ec.com.smx.corpv2.etiquetado.commons.EtiquetadoLogger;
import ec.com.smx.corpv2.etiquetado.commons.constantes.EtiquetadoConstantes;
import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagFormatDTO;
import ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.etiqueta.ConfiguracionEtiquetasVO;
import ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.etiqueta.EtiquetaLogisticaEstructura;
import ec.com.smx.corpv2.etiquetado.persistencia.dao.logistico.IEtiquetadoLogisticoDAO;
import ec.com.smx.framework.common.util.Util;

import java.text.MessageFormat;
import java.util.Collection;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * The only field is the DAO reference. LOG, used by several builders, is not declared here, so it
 * comes from the EtiquetadoLogger interface this class implements.
 */
public class EtiquetadoLogisticoGestor implements IEtiquetadoLogisticoGestor, EtiquetadoLogger{

	
	/**
	 * Set through setEtiquetadoLogisticoDAO. Every lookup method and both cargarFormatos overloads
	 * dereference it, so it must be assigned before any of them runs. The label builders never
	 * touch it.
	 */
	private IEtiquetadoLogisticoDAO etiquetadoLogisticoDAO;
	
	
	/**
	 * Looks up one tag by company and code. A null argument returns null without contacting the
	 * DAO. Otherwise the DAO result goes through cargarFormatos, which fills the tag's format
	 * collection only when obtenerFormatos is Boolean.TRUE.
	 */
	@Override
	public TagDTO buscarTagDTO(Integer companyId, Long tagCode, Boolean obtenerFormatos) throws EtiquetadoException{
		TagDTO tagDTO=null;
		try{
			// Missing input is reported as a null result, not as an exception, so callers must
			// null-check the return value.
			if(companyId == null || tagCode == null || obtenerFormatos == null){
				return tagDTO;
			}
			// The DAO receives obtenerFormatos too, but the formats are still loaded separately by
			// cargarFormatos afterwards.
			tagDTO=cargarFormatos(etiquetadoLogisticoDAO.buscarTagDTO(companyId, tagCode, obtenerFormatos), obtenerFormatos);
			
		}catch(Exception e){
			// Any failure, including one raised inside cargarFormatos, reaches the caller as a new
			// EtiquetadoException that carries only the original message text.
			throw new EtiquetadoException(e.getMessage());
		}
		
		return tagDTO;
	}


	/**
	 * Group lookup. It returns every tag matching a group value and group type for a company, and
	 * formats are attached to each tag when requested.
	 */
	@Override
	public Collection<TagDTO> buscarTagDTOCol(Integer companyId,
			String groupTagValue, Integer groupTagType, Boolean obtenerFormatos) throws EtiquetadoException {
		Collection<TagDTO> tagDTOCol=null;
		try{
			// Any null argument returns null rather than an empty collection.
			if(companyId == null || groupTagValue == null || groupTagType == null || groupTagValue == null || obtenerFormatos == null){
				return tagDTOCol;
			}
			// The collection overload of cargarFormatos changes the DAO's collection in place and
			// returns that same instance.
			tagDTOCol=cargarFormatos(etiquetadoLogisticoDAO.buscarTagDTOCol(companyId, groupTagValue, groupTagType, obtenerFormatos), obtenerFormatos);
			
		}catch(Exception e){
			throw new EtiquetadoException(e.getMessage());
		}
		return tagDTOCol;
	}


	/**
	 * Fetches one format of one tag, identified by company, tag code and format code. The result
	 * is returned as the DAO gives it, with no further loading.
	 */
	@Override
	public TagFormatDTO buscarTagFormatDTO(Integer companyId, Long tagCode,Long tagCodeFormat)throws EtiquetadoException {
		TagFormatDTO tagFormatDTO=null;
		try{
			// A null key part yields null instead of an exception.
			if(companyId == null || tagCode == null || tagCodeFormat == null ){
				return tagFormatDTO;
			}
			tagFormatDTO=etiquetadoLogisticoDAO.buscarTagFormatDTO(companyId, tagCode, tagCodeFormat);
			
		}catch(Exception e){
			throw new EtiquetadoException(e.getMessage());
		}
		return tagFormatDTO;
	}


	/**
	 * Lists all formats of a tag. cargarFormatos calls the same DAO method to fill
	 * TagDTO.tagFormatCol.
	 */
	@Override
	public Collection<TagFormatDTO> buscarTagFormatDTOCol(Integer companyId,Long tagCode) throws EtiquetadoException {
		Collection<TagFormatDTO> tagFormatDTOCol=null;
		try{
			// Null company or tag code yields null.
			if(companyId == null || tagCode == null || tagCode == null ){
				return tagFormatDTOCol;
			}
			tagFormatDTOCol=etiquetadoLogisticoDAO.buscarTagFormatDTOCol(companyId, tagCode);
			
		}catch(Exception e){
			throw new EtiquetadoException(e.getMessage());
		}
		return tagFormatDTOCol;
	}
	
	/**
	 * Entry point for label text. The structure must be non-null, because its label type is read
	 * for the switch before any builder runs its own null check. Types whose builder takes a
	 * template get it here from getFormatoEtiquetaImprimir().getPlantilla(). The others read the
	 * same template themselves, sometimes after choosing argument layouts by format id.
	 */
	@Override
	public String obtenerFormatoEtiqueta(final Integer codigoCompania, final EtiquetaLogisticaEstructura logisticaEstructura)throws EtiquetadoException {
		String formato=null;
		try{
			// Each case group shares one builder. For example, the three pallet types for
			// reception, production and transfer all produce the same sequence-based layout.
			switch (logisticaEstructura.getTipoEtiquetasLogisticasEnum()) {
			case ETIQUETA_PALLET_RECEPCION:
			case ETIQUETA_PALLET_PRODUCCION:
			case ETIQUETA_PALLET_TRANSFERENCIA:
				// The template is passed explicitly. Its placeholders must match the argument
				// layout of obtenerEtiquetaRecepcion, where {0} is the description, {1} the
				// sequence, {2} the barcode, {3} the line terminator and {4} the literal 1.
				formato = obtenerEtiquetaRecepcion(codigoCompania, logisticaEstructura, logisticaEstructura.getFormatoEtiquetaImprimir().getPlantilla());
				break;
			case ETIQUETA_PALLET_DESPACHO:
			case ETIQUETA_PALLET_AGRUPADOR:
				// Dispatch and grouper pallets share a layout with no sequence placeholder: {0} is
				// the description, {1} the barcode, {2} the line terminator and {3} the literal 1.
				formato = obtenerAgrupadorDespacho(codigoCompania, logisticaEstructura, logisticaEstructura.getFormatoEtiquetaImprimir().getPlantilla());
				break;
			case ETIQUETA_UBICACION:
				formato = obtenerEtiquetaUbicacion(logisticaEstructura, logisticaEstructura.getFormatoEtiquetaImprimir().getPlantilla());
				break;
			case ETIQUETA_FURGON:
				formato = obtenerEtiquetaFurgon(logisticaEstructura, logisticaEstructura.getFormatoEtiquetaImprimir().getPlantilla());
				break;
			case ETIQUETA_LOCAL:
				formato = obtenerEtiquetaLocal(logisticaEstructura, logisticaEstructura.getFormatoEtiquetaImprimir().getPlantilla());
				break;
			case ETIQUETA_ANDEN:
				formato = obtenerEtiquetaAnden(logisticaEstructura, logisticaEstructura.getFormatoEtiquetaImprimir().getPlantilla());
				break;
			case ETIQUETA_BIN:
				formato = obtenerEtiquetaRecipientes(codigoCompania, logisticaEstructura, logisticaEstructura.getFormatoEtiquetaImprimir().getPlantilla());
				break;
			case ETIQUETA_PALLET_CANASTO_RESERVACION:
				formato = obtenerEtiquetaReserva(codigoCompania, logisticaEstructura, logisticaEstructura.getFormatoEtiquetaImprimir().getPlantilla());
				break;
			case ETIQUETA_CANASTAS:
				// From here on, builders read the template from the structure and choose an
				// argument layout from the format id.
				formato = obtenerFormatoEtiquetaCanastos(codigoCompania, logisticaEstructura);
				break;
			case ETIQUETA_RECEPCION_FECHA:
				formato = obtenerFormatoEtiquetaRecepcionFecha(codigoCompania, logisticaEstructura);
				break;
			case ETIQUETA_PRODUCTOS_SOLO_CON_PRECIOS:
			case ETIQUETA_PRODUCTOS_CODIGO_BARRAS_PRECIOS:
			case ETIQUETA_PRODUCTOS_CODIGO_BARRAS_ETIQ_PEQUENA:
				formato = obtenerFormatoEtiquetaProductos(codigoCompania, logisticaEstructura);
				break;
			case ETIQUETA_PRODUCTOS_ROPA_PLASTIFLECHA:
			case ETIQUETA_PRODUCTOS_ROPA_TRIPLE_ADHESIVA:
				formato = obtenerFormatoEtiquetaRopa(codigoCompania, logisticaEstructura);
				break;
			case ETIQUETA_LOCAL_CON_FECHA:
				formato = obtenerFormatoEtiquetaLocalConFecha(codigoCompania, logisticaEstructura);
				break;
			case ETIQUETA_MERCANCIAS_GENERALES:
			case ETIQUETA_TRADUCCION_MERCANCIAS_GENERALES:
				formato = obtenerEtiquetaMercancias(codigoCompania, logisticaEstructura);
				break;
			// Types not listed here fall through, so the method returns null for them.
			default:
				break;
			}
		} catch (EtiquetadoException e) {
			throw new EtiquetadoException(e.getMessage());
		}
		return formato;
	}
	
	
	
	/**
	 * Genera el formato de la Etiqueta LOCAL con la FECHA <br/>
	 * 
	 * @param codigoCompania
	 * @param estructura
	 *
	 * @return
	 * String
	 */
	private final String obtenerFormatoEtiquetaLocalConFecha(Integer codigoCompania, EtiquetaLogisticaEstructura estructura) {
		
		// Result for the local-with-date label. Any failure inside the try, including the null
		// check below, comes out as an EtiquetadoException built from the message.
		String etiqueta = "";
		Object[] parametros = null;
		
		try {
    	
			// The builders declare no throws clause yet throw EtiquetadoException, so that type is
			// unchecked.
			if (codigoCompania == null || estructura == null) {
				throw new EtiquetadoException("Los campos codigoCompania o estructura no deben ser nulos, revise por favor");
			}
    	
    		final String codigoLocal = estructura.getCodigoObjetoEtiqueta(); 
    		
    		String tipoLocal = estructura.getNombreObjetoEtiqueta();    		    		
    		// Treats both a real null and the literal text "null" as an absent type, so neither
    		// one is printed on the label.
    		if (tipoLocal == null || StringUtils.equals(tipoLocal, "null")) {
    			tipoLocal = "";
    		}    		
    		// The name is cut to 14 characters by default. With a code of "5", a 20-character name
    		// prints as its first 14 characters. With a code of "25" (length 2), the code takes
    		// more room, so the name is cut to 12.
    		String nombreLocal = makeSubString(estructura.getNombreEtiqueta(), 0, 14);
    		if (StringUtils.length(codigoLocal) > 1) {
    			nombreLocal = makeSubString(estructura.getNombreEtiqueta(), 0, 12);
    		}
    		// The date is carried in the structure's object-type code field and is placed as
    		// supplied, with no date formatting.
    		final String fechaLocal = estructura.getCodigoObjetoTipo();
    		final Integer cantidadEtiquetas = estructura.getNumeroEtiquetas();
    	
    		// Placeholder order in the template: {0} code, {1} type, {2} name, {3} date, {4}
    		// number of labels. MessageFormat formats the Integer count with the default locale's
    		// number format, so large counts may include grouping separators.
    		parametros = new Object[5];
    		parametros[0] = codigoLocal;
    		parametros[1] = tipoLocal;
    		parametros[2] = nombreLocal;
    		parametros[3] = fechaLocal;
    		parametros[4] = cantidadEtiquetas;
    	
    		final String formato = estructura.getFormatoEtiquetaImprimir().getPlantilla();
    	
    		etiqueta = MessageFormat.format(formato, parametros);
		
		} catch (Exception e) {
			throw new EtiquetadoException(e.getMessage());
		}
		
    return etiqueta;
	}
	
	
	/**
	 * Metodo que genera el formato de etiqueta de ropa, Plastiflecha o Triple Fuerza Adhesiva.
	 *
	 * @param codigoCompania
	 * @param estructura
	 *
	 * @return
	 * String
	 */
	private final String obtenerFormatoEtiquetaRopa(Integer codigoCompania, EtiquetaLogisticaEstructura estructura) {
		String formato = "";
		
		try {    	
			if (codigoCompania == null || estructura == null) {
				throw new EtiquetadoException("Los campos codigoCompania o estructura no deben ser nulos, revise por favor");
			}
    	
			// A label type other than the two clothing types leaves the result as the empty
			// string.
			switch (estructura.getTipoEtiquetasLogisticasEnum()) {
				case ETIQUETA_PRODUCTOS_ROPA_PLASTIFLECHA:
					if (estructura.getEsPorOrdenCompra()) {
						formato = obtenerFormatoEtiquetaPlastiflechaOrdenCompra(codigoCompania, estructura);
					} else {
						formato = obtenerFormatoEtiquetaPlastiflechaProducto(codigoCompania, estructura);
					}
					break;
				case ETIQUETA_PRODUCTOS_ROPA_TRIPLE_ADHESIVA:
					if (estructura.getEsPorOrdenCompra()) {
						formato = obtenerFormatoEtiquetaTripleAdhesivaOrdenCompra(codigoCompania, estructura);
					} else {
						formato = obtenerFormatoEtiquetaTripleAdhesivaProducto(codigoCompania, estructura);
					}
					break;
				default:
					break;
			}
		
		} catch (Exception e) {
			throw new EtiquetadoException(e.getMessage());
		}
		
    return formato;
	}
	
	/**
	 * Metodo que genera el formato de etiqueta de Plastiflecha por producto.
	 *
	 * @param codigoCompania
	 * @param estructura
	 *
	 * @return
	 * String
	 */
	private final String obtenerFormatoEtiquetaPlastiflechaProducto(Integer codigoCompania, EtiquetaLogisticaEstructura estructura) {
		// Single-product clothing label. Brand is cut to 3 characters, description to 30 and size
		// to 25. Reference, barcode and prices are used as supplied.
		String etiqueta = "";
		String formato = "";
		Object[] parametros = null;
		
		try {
    	
			if (codigoCompania == null || estructura == null) {
				throw new EtiquetadoException("Los campos codigoCompania o estructura no deben ser nulos, revise por favor");
			}
			
	    // makeSubString returns "" for a blank brand, so an absent brand prints as empty text, not
	    // as "null".
	    final String marca = makeSubString(estructura.getMarcaArticulo(), 0, 3);
	    final String referenciaExterna = estructura.getReferenciaExterna();    		
			final String descripcion = makeSubString(estructura.getNombreObjetoEtiqueta(), 0, 30);
			final String talla = makeSubString(estructura.getCodigoObjetoTipo(), 0, 25);
			final String codigoBarras = estructura.getCodigoObjetoEtiqueta();            	
			final String precioAfiliado = estructura.getPrecioAfiliado();
			final String precioNoAfiliado = estructura.getPrecioNoAfiliado();
			final Integer cantidadEtiquetas = estructura.getNumeroEtiquetas();
    	
    	
    	// The format id selects the layout. In the normal-price layout {5} is the affiliate price,
    	// {6} the non-affiliate price and {7} the count.
    	if (estructura.getFormatoEtiquetaImprimir().getId().getTagCodeFormat() == EtiquetadoConstantes.ETIQUETA_PRODUCTOS_ID_FORMAT_ROPA_PLASTIFLECHA_PRECIO_NORMAL) {
    		
    		parametros = new Object[8];    		
    		parametros[0] = marca;
    		parametros[1] = referenciaExterna;
    		parametros[2] = descripcion;    		
    		parametros[3] = talla;
    		parametros[4] = codigoBarras;
    		parametros[5] = precioAfiliado;
    		parametros[6] = precioNoAfiliado;
    		parametros[7] = cantidadEtiquetas;	    	
    	
    	} else if (estructura.getFormatoEtiquetaImprimir().getId().getTagCodeFormat() == EtiquetadoConstantes.ETIQUETA_PRODUCTOS_ID_FORMAT_ROPA_PLASTIFLECHA_PRECIO_AKI) {
    		
    		// The other layout drops the non-affiliate price, so the count moves to {6}. A
    		// template for this format must stop at {6}.
    		parametros = new Object[7];    		
    		parametros[0] = marca;
    		parametros[1] = referenciaExterna;
    		parametros[2] = descripcion;    		
    		parametros[3] = talla;
    		parametros[4] = codigoBarras;
    		parametros[5] = precioAfiliado;
    		parametros[6] = cantidadEtiquetas;	    	
    		
    	}
    	
    	// The template is taken from the same format whose id chose the layout, which keeps
    	// placeholders and arguments aligned.
    	formato = estructura.getFormatoEtiquetaImprimir().getPlantilla();    		    	
    	etiqueta = MessageFormat.format(formato, parametros);
			
		} catch (Exception e) {
			// The failure is logged with its stack trace before being rewrapped, because the
			// rewrapped exception keeps only the message.
			LOG.error("Ha ocurrido un error al intentar obtener el formato para la etiqueta de Plastiflecha Producto.", e);
			throw new EtiquetadoException(e.getMessage());
		}
		
		return etiqueta;
	}
	
	/**
	 * Metodo que genera el formato de etiqueta de Plastiflecha por orden de compra
	 *
	 * @param codigoCompania
	 * @param estructura
	 *
	 * @return
	 * String
	 */
	private final String obtenerFormatoEtiquetaPlastiflechaOrdenCompra(Integer codigoCompania, EtiquetaLogisticaEstructura estructura) {
		// Purchase-order clothing label. It iterates the structure's JSON product array and
		// concatenates one filled template per product. The format id, template and label count
		// are read once and shared by every product.
		String etiqueta = "";
		String formato = "";
		Object[] parametros = null;
		
		try {
    	
			if (codigoCompania == null || estructura == null) {
				throw new EtiquetadoException("Los campos codigoCompania o estructura no deben ser nulos, revise por favor");
			}
    	
			// An empty array produces the empty string. Each element must be a JSON object, or
			// getAsJsonObject throws and the whole batch fails.
			final JsonArray productos = estructura.getProductosJson();
    	final Long formatoEtiquetId = estructura.getFormatoEtiquetaImprimir().getId().getTagCodeFormat();
    	formato = estructura.getFormatoEtiquetaImprimir().getPlantilla();
    	final Integer cantidadEtiquetas = estructura.getNumeroEtiquetas();
    	
    	for (JsonElement jsonElement : productos) {   
    		
    			JsonObject articulo = jsonElement.getAsJsonObject();
    		
    			// Every product object must contain the keys marca, refext, descripcion, talla,
    			// codigobarras, precioafiliado and precionoafiliado. With Gson, a missing key
    			// gives null and a JSON null throws on getAsString, and either case aborts all
    			// labels. The non-affiliate price is read even for the layout that does not print
    			// it.
    			final String marca = makeSubString(articulo.get("marca").getAsString(), 0, 3);
    			final String referenciaExterna = articulo.get("refext").getAsString();    		
		      final String descripcion = makeSubString(articulo.get("descripcion").getAsString(), 0, 30);
		      final String talla = makeSubString(articulo.get("talla").getAsString(), 0, 25);
		      final String codigoBarras = articulo.get("codigobarras").getAsString();		            	
		      final String precioAfiliado = articulo.get("precioafiliado").getAsString();
		      final String precioNoAfiliado = articulo.get("precionoafiliado").getAsString();
		
			    	// Same two layouts as the single-product Plastiflecha label: eight arguments
			    	// for the normal-price format and seven for the other.
			    	if (formatoEtiquetId == EtiquetadoConstantes.ETIQUETA_PRODUCTOS_ID_FORMAT_ROPA_PLASTIFLECHA_PRECIO_NORMAL) {
			    	
			    		parametros = new Object[8];
			        parametros[0] = marca;
			        parametros[1] = referenciaExterna;
			    		parametros[2] = descripcion;    		
			    		parametros[3] = talla;
			    		parametros[4] = codigoBarras;
			    		parametros[5] = precioAfiliado;
			    		parametros[6] = precioNoAfiliado;
			    		parametros[7] = cantidadEtiquetas;	    	
			    	
			    	} else if (formatoEtiquetId == EtiquetadoConstantes.ETIQUETA_PRODUCTOS_ID_FORMAT_ROPA_PLASTIFLECHA_PRECIO_AKI) {
			    		
			    		parametros = new Object[7];    		
			        parametros[0] = marca;
			        parametros[1] = referenciaExterna;
			    		parametros[2] = descripcion;    		
			    		parametros[3] = talla;
			    		parametros[4] = codigoBarras;
			    		parametros[5] = precioAfiliado;
			    		parametros[6] = cantidadEtiquetas;	    	
			    		
			    	}
			    	
			    	// Output is simple concatenation, so any separator between labels must be
			    	// inside the template itself.
			    	etiqueta = etiqueta.concat(MessageFormat.format(formato, parametros));
    		
    	}
		} catch (Exception e) {
			LOG.error("Ha ocurrido un error al intentar obtener el formato para la etiqueta de productos Solo con Precios. {}", e);
			throw new EtiquetadoException(e.getMessage());
		}    	
		return etiqueta;
	}
	
	/**
	 * Metodo que genera el formato de etiqueta de Triple Fuerza Adhesiva por producto.
	 *
	 * @param codigoCompania
	 * @param estructura
	 *
	 * @return
	 * String
	 */
	private final String obtenerFormatoEtiquetaTripleAdhesivaProducto(Integer codigoCompania, EtiquetaLogisticaEstructura estructura) {
		// Single-product triple-adhesive label. It uses the same field cuts and argument layouts
		// as the Plastiflecha one, but compares against the triple-adhesive format ids.
		String etiqueta = "";
		String formato = "";
		Object[] parametros = null;
		
		try {
    	
			if (codigoCompania == null || estructura == null) {
				throw new EtiquetadoException("Los campos codigoCompania o estructura no deben ser nulos, revise por favor");
			}
    	
    	final String marca = makeSubString(estructura.getMarcaArticulo(), 0, 3);
    	final String referenciaExterna = estructura.getReferenciaExterna();    		
			final String descripcion = makeSubString(estructura.getNombreObjetoEtiqueta(), 0, 30);
			final String talla = makeSubString(estructura.getCodigoObjetoTipo(), 0, 25);
			final String codigoBarras = estructura.getCodigoObjetoEtiqueta();
            	
			final String precioAfiliado = estructura.getPrecioAfiliado();
			final String precioNoAfiliado = estructura.getPrecioNoAfiliado();
			final Integer cantidadEtiquetas = estructura.getNumeroEtiquetas();
    	
    	    	
    	// The normal-price layout has eight arguments. The other layout has seven, with the count
    	// at {6}.
    	if (estructura.getFormatoEtiquetaImprimir().getId().getTagCodeFormat() == EtiquetadoConstantes.ETIQUETA_PRODUCTOS_ID_FORMAT_ROPA_TRIPLE_ADHESIVA_PRECIO_NORMAL) {
    		
    		parametros = new Object[8];    		
    		parametros[0] = marca;
    		parametros[1] = referenciaExterna;
    		parametros[2] = descripcion;    		
    		parametros[3] = talla;
    		parametros[4] = codigoBarras;
    		parametros[5] = precioAfiliado;
    		parametros[6] = precioNoAfiliado;
    		parametros[7] = cantidadEtiquetas;	    	
    	
    	} else if (estructura.getFormatoEtiquetaImprimir().getId().getTagCodeFormat() == EtiquetadoConstantes.ETIQUETA_PRODUCTOS_ID_FORMAT_ROPA_TRIPLE_ADHESIVA_PRECIO_AKI) {
    		
    		parametros = new Object[7];    		
    		parametros[0] = marca;
    		parametros[1] = referenciaExterna;
    		parametros[2] = descripcion;    		
    		parametros[3] = talla;
    		parametros[4] = codigoBarras;
    		parametros[5] = precioAfiliado;
    		parametros[6] = cantidadEtiquetas;	    	
    		
    	}
    	    	
    	// Template and format id come from the same getFormatoEtiquetaImprimir() object.
    	formato = estructura.getFormatoEtiquetaImprimir().getPlantilla();    		    	
    	etiqueta = MessageFormat.format(formato, parametros);
			
		} catch (Exception e) {
			LOG.error("Ha ocurrido un error al intentar obtener el formato para la etiqueta TripleAdhesivaProducto.", e);
			throw new EtiquetadoException(e.getMessage());
		}
		
		return etiqueta;
	}
	
	/**
	 * Metodo que genera el formato de etiqueta de Triple Fuerza Adhesiva por orden de compra
	 *
	 * @param codigoCompania
	 * @param estructura
	 *
	 * @return
	 * String
	 */
	private final String obtenerFormatoEtiquetaTripleAdhesivaOrdenCompra(Integer codigoCompania, EtiquetaLogisticaEstructura estructura) {
		// Purchase-order triple-adhesive label. It runs the per-product loop of the Plastiflecha
		// order variant against the triple-adhesive format ids.
		String etiqueta = "";
		String formato = "";
		Object[] parametros = null;
		
		try {
    	
			if (codigoCompania == null || estructura == null) {
				throw new EtiquetadoException("Los campos codigoCompania o estructura no deben ser nulos, revise por favor");
			}
    	
			final JsonArray productos = estructura.getProductosJson();
    	final Long formatoEtiquetId = estructura.getFormatoEtiquetaImprimir().getId().getTagCodeFormat();
    	formato = estructura.getFormatoEtiquetaImprimir().getPlantilla();
    	final Integer cantidadEtiquetas = estructura.getNumeroEtiquetas();
    	
    	// Each product needs the same seven JSON keys. One bad product fails the whole batch, and
    	// nothing partial is returned.
    	for (JsonElement jsonElement : productos) {   
    		
    			JsonObject articulo = jsonElement.getAsJsonObject();
    		
    			final String marca = makeSubString(articulo.get("marca").getAsString(), 0, 3);
    			final String referenciaExterna = articulo.get("refext").getAsString();    		
		      final String descripcion = makeSubString(articulo.get("descripcion").getAsString(), 0, 30);
		      final String talla = makeSubString(articulo.get("talla").getAsString(), 0, 25);
		      final String codigoBarras = articulo.get("codigobarras").getAsString();		            	
		      final String precioAfiliado = articulo.get("precioafiliado").getAsString();
		      final String precioNoAfiliado = articulo.get("precionoafiliado").getAsString();
		
			    	// The format id is read once before the loop, so every product in a batch uses
			    	// the same layout.
			    	if (formatoEtiquetId == EtiquetadoConstantes.ETIQUETA_PRODUCTOS_ID_FORMAT_ROPA_TRIPLE_ADHESIVA_PRECIO_NORMAL) {
			    	
			    		parametros = new Object[8];
			        parametros[0] = marca;
			        parametros[1] = referenciaExterna;
			    		parametros[2] = descripcion;    		
			    		parametros[3] = talla;
			    		parametros[4] = codigoBarras;
			    		parametros[5] = precioAfiliado;
			    		parametros[6] = precioNoAfiliado;
			    		parametros[7] = cantidadEtiquetas;	    	
			    	
			    	} else if (formatoEtiquetId == EtiquetadoConstantes.ETIQUETA_PRODUCTOS_ID_FORMAT_ROPA_TRIPLE_ADHESIVA_PRECIO_AKI) {
			    		
			    		parametros = new Object[7];    		
			        parametros[0] = marca;
			        parametros[1] = referenciaExterna;
			    		parametros[2] = descripcion;    		
			    		parametros[3] = talla;
			    		parametros[4] = codigoBarras;
			    		parametros[5] = precioAfiliado;
			    		parametros[6] = cantidadEtiquetas;	    	
			    		
			    	}
			    	
			    	etiqueta = etiqueta.concat(MessageFormat.format(formato, parametros));
    		
    	}
		} catch (Exception e) {
			// Only the message is logged here, not the stack trace.
			LOG.error("Ha ocurrido un error al intentar obtener el formato para la etiqueta de productos Solo con Precios. {}", e.getMessage());
			throw new EtiquetadoException(e.getMessage());
		}    	
		return etiqueta;
	}
 
   
  
	/**
	 * Metodo que genera el formato de las Etiquetas de productos.
	 *
	 * @param codigoCompania
	 * @param estructura es el objeto con la informacion que contiene la etiqueta
	 * @return
	 * @throws EtiquetadoException
	 */
  private final String obtenerFormatoEtiquetaProductos(Integer codigoCompania, EtiquetaLogisticaEstructura estructura) {
  	// Routes the three product-label types to their builders. Any other type returns the empty
  	// string.
  	String formato = "";
  	
  	try {
  		
			if (codigoCompania == null || estructura == null) {
				throw new EtiquetadoException("Los campos codigoCompania o estructura no deben ser nulos, revise por favor");
			}

	  	switch(estructura.getTipoEtiquetasLogisticasEnum()) {
				case ETIQUETA_PRODUCTOS_SOLO_CON_PRECIOS:
					formato = obtenerFormatoEtiquetaProductosSoloConPrecios(codigoCompania, estructura);
					break;
				case ETIQUETA_PRODUCTOS_CODIGO_BARRAS_PRECIOS:
					formato = obtenerFormatoEtiquetaProductosCodigoBarrasPrecios(codigoCompania, estructura);
					break;
				case ETIQUETA_PRODUCTOS_CODIGO_BARRAS_ETIQ_PEQUENA:
					formato = obtenerFormatoEtiquetaProductosCodigoEtiqPequena(codigoCompania, estructura);
					break;
				default:
					break;
			}
  		
  	} catch (Exception e) {
			throw new EtiquetadoException(e.getMessage());
  	}
  	
  	return formato;
  }
  
  
	/**
	 * Metodo que genera el formato de Etiquetas de productos con Solo precios.
	 *
	 * @param codigoCompania
	 * @param estructura es el objeto con la informacion que contiene la etiqueta
	 * @return
	 */
	private final String obtenerFormatoEtiquetaProductosSoloConPrecios(Integer codigoCompania, EtiquetaLogisticaEstructura estructura) {
		// Price-only product label. The brand is cut to 3 characters and the external reference to
		// 7. With a reference "ABC12345678", the label shows "ABC1234".
		String etiqueta = "";
		String formato = "";
		Object[] parametros = null;
		
		try {
    	
			if (codigoCompania == null || estructura == null) {
				throw new EtiquetadoException("Los campos codigoCompania o estructura no deben ser nulos, revise por favor");
			}

    	final String precioAfiliado = estructura.getPrecioAfiliado();
    	final String precioNoAfiliado = estructura.getPrecioNoAfiliado();
    	final String marcaArticulo = makeSubString(estructura.getMarcaArticulo(), 0, 3);
    	final String refExt = makeSubString(estructura.getReferenciaExterna(), 0, 7);
    	final Integer cantidadEtiquetas = estructura.getNumeroEtiquetas();
    	
    	// Normal-price layout: {0} brand, {1} reference, {2} non-affiliate price, {3} affiliate
    	// price, {4} count. The prices are strings placed as supplied, so MessageFormat does not
    	// reformat them.
    	if (estructura.getFormatoEtiquetaImprimir().getId().getTagCodeFormat() == EtiquetadoConstantes.ETIQUETA_PRODUCTOS_ID_FORMAT_SOLO_CON_PRECIOS_PRECIO_NORMAL) {
    		
    		parametros = new Object[5];
    		parametros[0] = marcaArticulo;
    		parametros[1] = refExt;
    		parametros[2] = precioNoAfiliado;
    		parametros[3] = precioAfiliado;
    		parametros[4] = cantidadEtiquetas;
    	
    	} else if (estructura.getFormatoEtiquetaImprimir().getId().getTagCodeFormat() == EtiquetadoConstantes.ETIQUETA_PRODUCTOS_ID_FORMAT_SOLO_CON_PRECIOS_AKI) {
    		
    		// The other layout has only the affiliate price, at {2}, and the count moves to {3}.
    		parametros = new Object[4];
    		parametros[0] = marcaArticulo;
    		parametros[1] = refExt;
    		parametros[2] = precioAfiliado;
    		parametros[3] = cantidadEtiquetas;
    		
    	}
    	
    	formato = estructura.getFormatoEtiquetaImprimir().getPlantilla();    		    	
    	etiqueta = MessageFormat.format(formato, parametros);
			
		} catch (Exception e) {
			LOG.error("Ha ocurrido un error al intentar obtener el formato para la etiqueta de productos Solo con Precios. {}", e.getMessage());
			throw new EtiquetadoException(e.getMessage());
		}    	
		
		return etiqueta;
	}

	
	/**
	 * Metodo que genera el formato de la Etiqueta de Productos con Codigo de Barras y Precios.
	 *
	 * @param codigoCompania
	 * @param estructura es el objeto con la informacion que contiene la etiqueta
	 * @return
	 */
	private final String obtenerFormatoEtiquetaProductosCodigoBarrasPrecios(Integer codigoCompania, EtiquetaLogisticaEstructura estructura) {
		// Barcode-and-price product label. The barcode is taken unchanged from the object code,
		// and brand and reference are cut to 3 and 7 characters.
		String etiqueta = "";
		String formato = "";
		Object[] parametros = null;
		
		try {
    	
			if (codigoCompania == null || estructura == null) {
				throw new EtiquetadoException("Los campos codigoCompania o estructura no deben ser nulos, revise por favor");
			}
    	
    	final String codigoBarras = estructura.getCodigoObjetoEtiqueta();    	
    	final String precioAfiliado = estructura.getPrecioAfiliado();
    	final String precioNoAfiliado = estructura.getPrecioNoAfiliado();    	
    	final String marcaArticulo = makeSubString(estructura.getMarcaArticulo(), 0, 3);
    	final String refExt = makeSubString(estructura.getReferenciaExterna(), 0, 7);
		  final Integer cantidadEtiquetas = estructura.getNumeroEtiquetas();
    	
    	// Normal-price layout: brand, reference, non-affiliate price, affiliate price, barcode,
    	// count.
    	if (estructura.getFormatoEtiquetaImprimir().getId().getTagCodeFormat() == EtiquetadoConstantes.ETIQUETA_PRODUCTOS_ID_FORMAT_COD_BAR_CON_PRECIOS_PRECIO_NORMAL) {
    		
    		parametros = new Object[6];
    		parametros[0] = marcaArticulo;
    		parametros[1] = refExt;
    		parametros[2] = precioNoAfiliado;
    		parametros[3] = precioAfiliado;
    		parametros[4] = codigoBarras;
    		parametros[5] = cantidadEtiquetas;
    	
    	}  else if (estructura.getFormatoEtiquetaImprimir().getId().getTagCodeFormat() == EtiquetadoConstantes.ETIQUETA_PRODUCTOS_ID_FORMAT_COD_BAR_CON_PRECIOS_AKI) {
    		
    		// The other layout omits the non-affiliate price, which shifts the barcode to {3} and
    		// the count to {4}.
    		parametros = new Object[5];
    		parametros[0] = marcaArticulo;
    		parametros[1] = refExt;
    		parametros[2] = precioAfiliado;
    		parametros[3] = codigoBarras;
    		parametros[4] = cantidadEtiquetas;
    		
    	}
    	
    	formato = estructura.getFormatoEtiquetaImprimir().getPlantilla();    		    			    	
    	etiqueta = MessageFormat.format(formato, parametros);			
			
		} catch (Exception e) {
			LOG.error("Ha ocurrido un error al intentar obtener el formato para la etiqueta de productos Codigo Barras Precios. {}", e.getMessage());
			throw new EtiquetadoException(e.getMessage());
		}			
		
		return etiqueta;
	}
  
 /**
	 * Metodo que genera el formato de las Etiquetas de productos codigo etiqueta pequenia.
	 *
	 * @param codigoCompania
	 * @param estructura es el objeto con la informacion que contiene la etiqueta
	 * @return
	 */
	private final String obtenerFormatoEtiquetaProductosCodigoEtiqPequena(Integer codigoCompania, EtiquetaLogisticaEstructura estructura) {		
		// Small barcode product label. Brand is cut to 3 characters and reference to 11. The
		// description is split over two template lines.
		String etiqueta = "";		
		String formato = "";
		Object[] parametros = null;
		
		try {
    
			if (codigoCompania == null || estructura == null) {
				throw new EtiquetadoException("Los campos codigoCompania o estructura no deben ser nulos, revise por favor");
			}

			final String codigoBarras = estructura.getCodigoObjetoEtiqueta();      	
			String descripcion = estructura.getNombreObjetoEtiqueta();
			String descripcion1 = "";
			String descripcion2 = "";      	
			
			final String marcaArticulo = makeSubString(estructura.getMarcaArticulo(), 0, 3);
			final String refExt = makeSubString(estructura.getReferenciaExterna(), 0, 11);
			final Integer cantidadEtiquetas = estructura.getNumeroEtiquetas();
		
			// Description split. At up to 15 characters, all of it goes to the first line and the
			// second line is empty. For a 20-character text, the first line gets characters 0 to
			// 14 and the second gets the remaining 5. For a 40-character text, the text is first
			// cut to 30 characters and then split 15 and 15. A null description leaves the first
			// line null, which MessageFormat prints as "null".
			if (StringUtils.length(descripcion) > 15) {
		    		
		    	if (StringUtils.length(descripcion) > 30) {
		    			descripcion = StringUtils.substring(descripcion, 0, 30);
		    	}
		    		
		    	descripcion1 = StringUtils.substring(descripcion, 0, 15);
		    	descripcion2 = StringUtils.substring(descripcion, 15);
		    		
		  } else {
		    		descripcion1 = descripcion;
		  }
    	
    	if (estructura.getFormatoEtiquetaImprimir().getId().getTagCodeFormat() == EtiquetadoConstantes.ETIQUETA_PRODUCTOS_ID_FORMAT_COD_BAR_ETI_PEQ_PRECIO_NORMAL) {
    		
    		parametros = new Object[6];
    		parametros[0] = marcaArticulo;
    		parametros[1] = refExt;
    		parametros[2] = descripcion1;
    		parametros[3] = descripcion2;
    		parametros[4] = codigoBarras;
    		parametros[5] = cantidadEtiquetas;
    	
    	} else if (estructura.getFormatoEtiquetaImprimir().getId().getTagCodeFormat() == EtiquetadoConstantes.ETIQUETA_PRODUCTOS_ID_FORMAT_COD_BAR_ETI_PEQ_PRECIOS_AKI) {
    		
    		parametros = new Object[6];
    		parametros[0] = marcaArticulo;
    		parametros[1] = refExt;
    		parametros[2] = descripcion1;
    		parametros[3] = descripcion2;
    		parametros[4] = codigoBarras;
    		parametros[5] = cantidadEtiquetas;
    		
    	}
    	
    	formato = estructura.getFormatoEtiquetaImprimir().getPlantilla();    		    			    	
    		etiqueta = MessageFormat.format(formato, parametros);			    
			
    	} catch (Exception e) {
    		// Only the message is logged before the exception is rewrapped.
    		LOG.error(e.getMessage());
    		throw new EtiquetadoException(e.getMessage());
    	}    	
		
		return etiqueta;
  }
	
	
	 /**
	  * Reception-date label: {0} is the date text carried in the object code and {1} is the label
	  * count. Unlike most builders, failures are wrapped with the original exception as cause, not
	  * with just its message.
	  */
	 private final String obtenerFormatoEtiquetaRecepcionFecha(Integer codigoCompania, EtiquetaLogisticaEstructura estructura) {
       
		 String formato = "";
	   	 Object[] parametros = null;
	      try {
	    	  
					if (codigoCompania == null || estructura == null) {
						throw new EtiquetadoException("Los campos codigoCompania o estructura no deben ser nulos, revise por favor");
					}

	    	  final String fechaRecepcion = estructura.getCodigoObjetoEtiqueta();
	    	  final Integer cantidaEtiquetas = estructura.getNumeroEtiquetas();
	    	  
	    	  	parametros = new Object[2];
	    	  	parametros[0] = fechaRecepcion;
	    	  	parametros[1] = cantidaEtiquetas;
	    	  	formato = MessageFormat.format(estructura.getFormatoEtiquetaImprimir().getPlantilla(),parametros);    	  	    	  
	    	  
	       
	   		}catch(Exception e){
	   			throw new EtiquetadoException(e);
	   		}
	 		return formato;
		}

  
  /**
   * Metodo que genera el formato de la Etiqueta de productos Canastos.
   * @param codigoCompania
   * @param estructura es el objeto con la informacion que contiene la etiqueta
   * @return
   * @throws EtiquetadoException 
   */	
	private String obtenerFormatoEtiquetaCanastos(Integer codigoCompania, EtiquetaLogisticaEstructura estructura) {
   	// Basket label. It builds a left-padded barcode, a 13-character description, a tax marker
   	// chosen from a flag, and then one of two argument layouts.
   	String formato = "";
   	Object[] parametros = null;
   	   	   	
   	try{
   		
			if (codigoCompania == null || estructura == null) {
				throw new EtiquetadoException("Los campos codigoCompania o estructura no deben ser nulos, revise por favor");
			}
   	
      // Pads the object code on the left with the default character up to the sum of the two
      // length constants. leftPad never shortens a code that is already longer. A null code stays
      // null.
      final String codigoBarrasArt = StringUtils.leftPad(estructura.getCodigoObjetoEtiqueta(), (EtiquetadoConstantes.ETIQUETA_NUMEROCARACTER_CINCO+EtiquetadoConstantes.ETIQUETA_NUMEROCARACTER_OCHO), EtiquetadoConstantes.ETIQUETA_CARACTERDEFECTO);
      final String pvp = estructura.getCodigoObjetoTipo();
      // The description is cut to 13 characters, and a blank one prints as empty.
      final String descripcionArt = makeSubString(estructura.getNombreObjetoEtiqueta(), 0, 13);
      final String marca = estructura.getNombreEtiqueta();
      // The marker comes from getAplicaValidacion(), which is unboxed here, so it must not be
      // null. True selects the tax-paying constant.
      final String pagaImpuestos = estructura.getAplicaValidacion() ? EtiquetadoConstantes.ETIQUETA_CANASTAS_PAGA_IVA : EtiquetadoConstantes.ETIQUETA_CANASTAS_NO_PAGA_IVA;
      
    	// The layout with barcode: {0} description, {1} price, {2} brand, {3} barcode, {4} tax
    	// marker, {5} count.
    	if (estructura.getFormatoEtiquetaImprimir().getId().getTagCodeFormat() == EtiquetadoConstantes.ETIQUETA_CANASTOS_ID_FORMAT_CODBAR_PRE_X_3) {
    		    		
    		parametros = new Object[6];
    		parametros[0] = descripcionArt;
    		parametros[1] = pvp;
    		parametros[2] = marca;    		
    		parametros[3] = codigoBarrasArt;
    		parametros[4] = pagaImpuestos;
    		parametros[5] = estructura.getNumeroEtiquetas();
    	
    	} else if (estructura.getFormatoEtiquetaImprimir().getId().getTagCodeFormat() == EtiquetadoConstantes.ETIQUETA_CANASTOS_ID_FORMAT_DESCRI_PRE_X_3) {
    		    		
    		// The description-only layout drops brand and barcode: {0} description, {1} price, {2}
    		// tax marker, {3} count.
    		parametros = new Object[4];
    		parametros[0] = descripcionArt;
    		parametros[1] = pvp;
    		parametros[2] = pagaImpuestos;
    		parametros[3] = estructura.getNumeroEtiquetas();
    		    		
    	}    	    	
    	    	
    	formato = MessageFormat.format(estructura.getFormatoEtiquetaImprimir().getPlantilla(), parametros);
    	
		}catch(Exception e){
			throw new EtiquetadoException(e);
		}
   
		return formato;
	}
	/** 
	  * Generar la estructura de la etiqueta de pallet de recepcion.
	  * @param codigoCompania
	  * @param estructura compuesta de la secuencia de la etiqueta, el nombre, entre otros campos mas
	  *  son las estructuras requeridas para imprimir una etiqueta 
	  * @return String
	  * @throws EtiquetadoException
	  */  
	public String obtenerEtiquetaRecepcion(Integer codigoCompania, EtiquetaLogisticaEstructura estructura, String formato) throws EtiquetadoException{      
		// Emits one reception pallet label per sequence and concatenates them. An empty sequence
		// collection returns the empty string. The company code is checked for null but not
		// otherwise used.
		String etiqueta = "";
		Collection<String> secuencialesCol = null;
		
		if(codigoCompania == null || estructura == null || formato == null){
			throw new EtiquetadoException("Parametros nulos en metodo obtenerEtiquetaRecepcionDespacho");
		}
		
		secuencialesCol = estructura.getSecuenciales();
		
		// A null sequence collection is an error, while an empty one is not.
		if(secuencialesCol == null){
			throw new EtiquetadoException("Error al obtener secuenciales por rango");
		}

		for(String secuencialIterator : secuencialesCol){
			String codigoBarra = "";
			Integer codigoVerificador = 0;
			// The warehouse code is padded on the left to the two-character constant length. A
			// longer code is kept whole, which lengthens the barcode.
			String codigoBodega = StringUtils.leftPad(estructura.getCodigoBodega(),EtiquetadoConstantes.ETIQUETA_NUMEROCARACTER_DOS,EtiquetadoConstantes.ETIQUETA_CARACTERDEFECTO);
			// Barcode body: internal prefix, then padded warehouse, then the reference code of the
			// tag to print, then the sequence exactly as given. The check digit computed by Util
			// over this body is appended next, so the body must be complete before the call.
			codigoBarra = EtiquetadoConstantes.ETIQUETA_CODIGOINTERNO.concat(codigoBodega).concat(estructura.getEtiquetaImprimir().getReferenceCode()).concat(secuencialIterator);
			codigoVerificador = Util.calcularDigitoVerificadorEAN(codigoBarra);
			codigoBarra = codigoBarra.concat(codigoVerificador.toString());

			// The final argument is a literal 1 rather than the structure's label count, so each
			// sequence yields a single copy.
			Object[] parametros = {estructura.getEtiquetaImprimir().getDescription(),secuencialIterator,codigoBarra,EtiquetadoConstantes.ETIQUETA_LINEA_FIN,1};

			etiqueta = etiqueta.concat(MessageFormat.format(formato, parametros));
		}
		
		return etiqueta;
  }

	/**
	 * Reservation pallet or basket label. It uses the same barcode construction as reception, and
	 * the argument array has no line terminator: {0} description, {1} sequence, {2} barcode, {3}
	 * literal 1.
	 */
	public String obtenerEtiquetaReserva(Integer codigoCompania, EtiquetaLogisticaEstructura estructura, String formato) throws EtiquetadoException{      
		String etiqueta = "";
		Collection<String> secuencialesCol = null;
		
		if(codigoCompania == null || estructura == null || formato == null){
			throw new EtiquetadoException("Parametros nulos en metodo obtenerEtiquetaRecepcionDespacho");
		}
		
		// The same null rules apply: null fails, and empty returns the empty string.
		secuencialesCol = estructura.getSecuenciales();
		
		if(secuencialesCol == null){
			throw new EtiquetadoException("Error al obtener secuenciales por rango");
		}
		
		for(String secuencialIterator : secuencialesCol){
			String codigoBarra = "";
			Integer codigoVerificador = 0;
			String codigoBodega = StringUtils.leftPad(estructura.getCodigoBodega(),EtiquetadoConstantes.ETIQUETA_NUMEROCARACTER_DOS,EtiquetadoConstantes.ETIQUETA_CARACTERDEFECTO);
			codigoBarra = EtiquetadoConstantes.ETIQUETA_CODIGOINTERNO.concat(codigoBodega).concat(estructura.getEtiquetaImprimir().getReferenceCode()).concat(secuencialIterator);
			codigoVerificador = Util.calcularDigitoVerificadorEAN(codigoBarra);
			codigoBarra = codigoBarra.concat(codigoVerificador.toString());			
			// The template for this type must expect the count at {3}, because there is no line
			// terminator argument.
			Object[] parametros = {estructura.getEtiquetaImprimir().getDescription(),secuencialIterator,codigoBarra,1};
			etiqueta = etiqueta.concat(MessageFormat.format(formato, parametros));
		}
		
		return etiqueta;
  }
	
	/** 
	  * Generar la estructura de la etiqueta del Agrupador del despacho.
	  * @param codigoCompania
	  * @param estructura compuesta de la secuencia de la etiqueta, el nombre, entre otros campos mas
	  *  son las estructuras requeridas para imprimir una etiqueta 
	  * @return String
	  * @throws EtiquetadoException
	  */  
	public String obtenerAgrupadorDespacho(Integer codigoCompania, EtiquetaLogisticaEstructura estructura, String formato) throws EtiquetadoException{      
		// Dispatch and grouper pallet labels. The barcode is built like the reception one, but the
		// sequence is printed only inside the barcode and has no placeholder of its own.
		String etiqueta = "";
		Collection<String> secuencialesCol = null;

		if(codigoCompania == null || estructura == null || formato == null){
			throw new EtiquetadoException("Parametros nulos en metodo obtenerEtiquetaRecepcionDespacho");
		}
		
		// A null collection fails. An empty one yields the empty string.
		secuencialesCol=estructura.getSecuenciales();
		if(secuencialesCol==null){
			throw new EtiquetadoException("Error al obtener secuenciales por rango");
		}
		
		for(String secuencialIterator : secuencialesCol){
			String codigoBarra = "";
			Integer codigoVerificador = 0;
			String codigoBodega = StringUtils.leftPad(estructura.getCodigoBodega(),EtiquetadoConstantes.ETIQUETA_NUMEROCARACTER_DOS,EtiquetadoConstantes.ETIQUETA_CARACTERDEFECTO);
			codigoBarra = EtiquetadoConstantes.ETIQUETA_CODIGOINTERNO.concat(codigoBodega).concat(estructura.getEtiquetaImprimir().getReferenceCode()).concat(secuencialIterator);
			codigoVerificador = Util.calcularDigitoVerificadorEAN(codigoBarra);
			codigoBarra = codigoBarra.concat(codigoVerificador.toString());			
			// Layout: {0} description, {1} barcode, {2} line terminator, {3} literal 1.
			Object[] parametros = {estructura.getEtiquetaImprimir().getDescription(),codigoBarra,EtiquetadoConstantes.ETIQUETA_LINEA_FIN, 1};
			etiqueta = etiqueta.concat(MessageFormat.format(formato, parametros));
		}
		return etiqueta;
	}



	/**
	 * Bin labels, one per sequence. The company code is neither checked nor used, so only the
	 * structure and template must be non-null.
	 */
	public String obtenerEtiquetaRecipientes(Integer codigoCompania, EtiquetaLogisticaEstructura estructura, String formato)throws EtiquetadoException{
		String etiqueta = "";
		Collection<String> secuencialesCol = null;
		
		if(estructura == null || formato == null ){
			throw new EtiquetadoException("Parametros nulos en metodo obtenerEtiquetaRecipientes");
		}		
		
		secuencialesCol = estructura.getSecuenciales();
		
		if(secuencialesCol == null){
			throw new EtiquetadoException("Error al obtener secuenciales por rango");
		}
		
		for(String secuencialIterator : secuencialesCol){			
			// The bin type comes from the object-type code and is padded on the left to two
			// characters. The sequence is padded to eight. For example, type "5" and sequence
			// "123" give "05" and "00000123", placed after the internal prefix and before the
			// check digit.
			String tipoRecipiente = StringUtils.leftPad(estructura.getCodigoObjetoTipo(), EtiquetadoConstantes.ETIQUETA_NUMEROCARACTER_DOS, EtiquetadoConstantes.ETIQUETA_CARACTERDEFECTO);
			String secuencia = StringUtils.leftPad(secuencialIterator,EtiquetadoConstantes.ETIQUETA_NUMEROCARACTER_OCHO, EtiquetadoConstantes.ETIQUETA_CARACTERDEFECTO);
			String codigoBarra="";
			String codigoVerificador = "0";
			
			codigoBarra = EtiquetadoConstantes.ETIQUETA_CODIGOINTERNO.concat(tipoRecipiente).concat(secuencia);
			codigoVerificador = Util.calcularDigitoVerificadorEAN(codigoBarra).toString();
			codigoBarra = codigoBarra.concat(codigoVerificador);
			
			// Layout: {0} object name, {1} barcode, {2} line terminator, {3} literal 1.
			Object[] parametros = {estructura.getNombreObjetoEtiqueta(),codigoBarra,EtiquetadoConstantes.ETIQUETA_LINEA_FIN,1};
			etiqueta = etiqueta.concat(MessageFormat.format(formato, parametros));
		}
    return etiqueta;			
	}


	/**
	 * A single label for a local. The barcode is the internal prefix followed by the local code
	 * padded on the left to the ten-character constant, plus Util's check digit. The label shows
	 * the unpadded code at {0}, the name at {1}, the barcode at {2} and the structure's count at
	 * {3}.
	 */
	public String obtenerEtiquetaLocal(EtiquetaLogisticaEstructura estructura, String formato)throws EtiquetadoException {
		String etiqueta = "";
		if(estructura == null || formato == null ){
			throw new EtiquetadoException("Parametros nulos en metodo obtenerEtiquetaLocal");
		}
			
		// Padding here keeps the barcode length fixed for codes up to the constant length. Longer
		// codes are not truncated.
		String codigoLocal = StringUtils.leftPad(estructura.getCodigoObjetoEtiqueta(),EtiquetadoConstantes.ETIQUETA_NUMEROCARACTER_DIEZ,EtiquetadoConstantes.ETIQUETA_CARACTERDEFECTO);
		String codigoBarra = EtiquetadoConstantes.ETIQUETA_CODIGOINTERNO.concat(codigoLocal);
		String codigoVerificador="0";
			
		codigoVerificador = Util.calcularDigitoVerificadorEAN(codigoBarra).toString();
		codigoBarra = codigoBarra.concat(codigoVerificador);
		Object[] parametros = {estructura.getCodigoObjetoEtiqueta(),estructura.getNombreEtiqueta(),codigoBarra,estructura.getNumeroEtiquetas()};
		etiqueta=MessageFormat.format(formato, parametros);		
	
    return etiqueta;
	}


	/**
	 * A single van label. The barcode is the internal prefix, then a run of the default character
	 * built by padding that character to the five-character constant, then the object-type code
	 * unpadded, then the van code padded to the four-character constant, then the check digit.
	 */
	public String obtenerEtiquetaFurgon(EtiquetaLogisticaEstructura estructura, String formato)throws EtiquetadoException {
		String etiqueta = "";
		
		if(estructura==null || formato ==null){
			throw new EtiquetadoException("Parametros nulos en metodo obtenerEtiquetaFurgon");
		}
		
		// Padding the default character with itself to a length gives a fixed-length block made
		// only of that character.
		String codigoDefecto = StringUtils.leftPad(EtiquetadoConstantes.ETIQUETA_CARACTERDEFECTO, EtiquetadoConstantes.ETIQUETA_NUMEROCARACTER_CINCO, EtiquetadoConstantes.ETIQUETA_CARACTERDEFECTO);
	  String codigoFurgon = StringUtils.leftPad(estructura.getCodigoObjetoEtiqueta(), EtiquetadoConstantes.ETIQUETA_NUMEROCARACTER_CUATRO, EtiquetadoConstantes.ETIQUETA_CARACTERDEFECTO);	    
		String codigoBarra=EtiquetadoConstantes.ETIQUETA_CODIGOINTERNO.concat(codigoDefecto).concat(estructura.getCodigoObjetoTipo()).concat(codigoFurgon);
		String codigoVerificador="0";
		
		codigoVerificador=Util.calcularDigitoVerificadorEAN(codigoBarra).toString();
		codigoBarra=codigoBarra+codigoVerificador;
			
		// Layout: {0} object name, {1} unpadded van code, {2} barcode, {3} count from the
		// structure.
		Object[] parametros = {estructura.getNombreObjetoEtiqueta(),estructura.getCodigoObjetoEtiqueta(),codigoBarra,estructura.getNumeroEtiquetas()};
	  etiqueta=MessageFormat.format(formato, parametros);
	  
    return etiqueta;
	}





	/**
	 * Dock labels, one per number in the sequence collection. Each label uses the structure's
	 * count, not a literal 1.
	 */
	public String obtenerEtiquetaAnden(EtiquetaLogisticaEstructura estructura, String formato)throws EtiquetadoException{
		String etiqueta = "";
		Collection<String> rangoAndenes=null;		
			
		if(estructura == null || formato == null){
			throw new EtiquetadoException("Parametros nulos en metodo obtenerEtiquetaAnden");
		}
		
		rangoAndenes = estructura.getSecuenciales();
		
		if(rangoAndenes==null){
			throw new EtiquetadoException("Error al obtener los numeros de andenes");
		}
		
		for(String numAnden : rangoAndenes){
			// Barcode body: internal prefix, then warehouse padded to two, then the process code
			// as given, then the dock number padded to seven, followed by the check digit. Dock
			// "4" becomes "0000004".
			String codigoBodega = StringUtils.leftPad(estructura.getCodigoBodega(),EtiquetadoConstantes.ETIQUETA_NUMEROCARACTER_DOS,EtiquetadoConstantes.ETIQUETA_CARACTERDEFECTO);
			String numeroAnden = StringUtils.leftPad(numAnden,EtiquetadoConstantes.ETIQUETA_NUMEROCARACTER_SIETE,EtiquetadoConstantes.ETIQUETA_CARACTERDEFECTO);
			String codigoBarra= "";
			String codigoVerificador = "0";
			
			codigoBarra = EtiquetadoConstantes.ETIQUETA_CODIGOINTERNO.concat(codigoBodega).concat(estructura.getCodigoProceso()).concat(numeroAnden);
			codigoVerificador = Util.calcularDigitoVerificadorEAN(codigoBarra).toString();
			codigoBarra = codigoBarra.concat(codigoVerificador);
			
			// The dock number appears unpadded at {1}, and only the barcode carries the padded
			// form.
			Object[] parametros = {estructura.getNombreObjetoEtiqueta(),numAnden,codigoBarra,estructura.getNumeroEtiquetas()};
			etiqueta = etiqueta.concat(MessageFormat.format(formato, parametros));			
		}
		
	  return etiqueta;
	}

	/**
	 * Location labels, one per entry of getUbicaciones(). A null or empty list fails. All
	 * failures, including malformed entries, are wrapped with the original exception as cause.
	 */
	public String obtenerEtiquetaUbicacion(EtiquetaLogisticaEstructura estructura, String formato)throws EtiquetadoException {
		
		String etiqueta = "";
		Collection<String> rangos = null;
		String[] ubicacion = null;
		
		try {     
		
			if(estructura==null || formato ==null){
				throw new EtiquetadoException("Parametros nulos en metodo obtenerEtiqueta Ubicacion");
			}

			rangos = estructura.getUbicaciones();		
				
			if(CollectionUtils.isEmpty(rangos)){
				throw new EtiquetadoException("Error al obtener las ubicaciones");
			}
	
			final String nombreBodega = estructura.getNombreEtiqueta();
			Integer digitoVerificador = null;
			final Integer cantidadEtiquetas = estructura.getNumeroEtiquetas();
			
			for(String dato : rangos){
				
				String pasillo = "";
				String rack = "";
				String nivel = "";
				String codigoBarras = "";
				
				// Each entry must hold aisle, rack and level separated by spaces.
				// StringUtils.split merges repeated spaces, so "A  01 3" still gives A, 01 and 3.
				// An entry with fewer than three parts throws and aborts every label. Parts after
				// the third are ignored.
				ubicacion = StringUtils.split(dato, " ");
				pasillo = ubicacion[0];
				rack = ubicacion[1];
				nivel = ubicacion[2];
				// Aisle, rack and level are joined with nothing between them, so "A 01 3" produces
				// the body prefix followed by "A013" before the check digit.
				codigoBarras = EtiquetadoConstantes.ETIQUETA_CODIGOINTERNO.concat(pasillo.concat(rack).concat(nivel));
				
				digitoVerificador = Util.calcularDigitoVerificadorEAN(codigoBarras).intValue();
				codigoBarras = codigoBarras.concat(String.valueOf(digitoVerificador));  
				
				// Layout: {0} warehouse name, {1} aisle, {2} rack, {3} level, {4} a literal ".",
				// {5} barcode, {6} count.
				Object[] parametros = {nombreBodega,pasillo,rack,nivel, ".", codigoBarras, cantidadEtiquetas};
				
				etiqueta =  etiqueta.concat(MessageFormat.format(formato, parametros));
			}
		
		}catch(Exception e){
			throw new EtiquetadoException(e);
		}
		return etiqueta;
		
	}
	
	/**
	 * Genera las Etiquetas de Mercancias Generales.
	 * @param codigoCompania
	 * @param estructura
	 * @return
	 * @throws EtiquetadoException
	 */
	public String obtenerEtiquetaMercancias(Integer codigoCompania, EtiquetaLogisticaEstructura estructura) throws EtiquetadoException
	{
		// General-merchandise labels. The builder iterates the JSON product array and fills the
		// selected format's template once per product. The count comes from each product, not from
		// the structure.
		String etiqueta = "";
		String formato = "";
		Object[] parametros = null;
		
		try {
    	
			if (codigoCompania == null || estructura == null) {
				throw new EtiquetadoException("Los campos codigoCompania o estructura no deben ser nulos, revise por favor");
			}
    	
			// The format id and template are read once, so all products in the batch share one
			// layout.
			final JsonArray productos = estructura.getProductosJson();
    	final Long formatoEtiquetId = estructura.getFormatoEtiquetaImprimir().getId().getTagCodeFormat();
    	formato = estructura.getFormatoEtiquetaImprimir().getPlantilla();
    	
    	for (JsonElement jsonElement : productos) {   
    		
    		JsonObject articulo = jsonElement.getAsJsonObject();
    		
    		// Each product must carry all 25 keys, including numeroetiquetas, as JSON values
    		// readable as strings. A missing or null key aborts the whole batch. The count is kept
    		// as a string, so MessageFormat prints it without number formatting.
    		final String nombreproducto = articulo.get("nombreproducto").getAsString();
    		final String marcacomercial = articulo.get("marcacomercial").getAsString();
    		final String lotenumeroserie = articulo.get("lotenumeroserie").getAsString();
		    final String normatecnicareferencia = articulo.get("normatecnicareferencia").getAsString();
		    final String tipoproducto = articulo.get("tipoproducto").getAsString();	            
		    final String dimensiones = articulo.get("dimensiones").getAsString();
		    final String fechaelaboracion = articulo.get("fechaelaboracion").getAsString();	            
		    final String categoria = articulo.get("categoria").getAsString();
		    final String registrosanitario = articulo.get("registrosanitario").getAsString();
		    final String modelotipo = articulo.get("modelotipo").getAsString();	            
		    final String contenidoneto = articulo.get("contenidoneto").getAsString();
		    final String fabricadopor = articulo.get("fabricadopor").getAsString();
		    final String rucfabricate = articulo.get("rucfabricate").getAsString();
		    final String direccionfabricante = articulo.get("direccionfabricante").getAsString();
		    final String importadopor = articulo.get("importadopor").getAsString();
		    final String rucimportador = articulo.get("rucimportador").getAsString();
		    final String direccionimportador = articulo.get("direccionimportador").getAsString();
		    final String litacomponentes = articulo.get("litacomponentes").getAsString();
		    final String hechoen = articulo.get("hechoen").getAsString();		    		    
		    final String fechamaximauso = articulo.get("fechamaximauso").getAsString();
		    final String condicionesconservacion = articulo.get("condicionesconservacion").getAsString();	            	
		    final String caracteristicasespeciales = articulo.get("caracteristicasespeciales").getAsString();
		    final String advertencia = articulo.get("advertencia").getAsString();		    
		    final String traduccion = articulo.get("traduccion").getAsString();		    
		    final String cantidadEtiquetas = articulo.get("numeroetiquetas").getAsString();
		    
			  // All six format ids, three sizes each in plain and translated variants, build the
			  // same 25-argument array. The templates differ only in which of {0} to {24} they
			  // print, so a new format can reuse this order.
			  if (formatoEtiquetId == EtiquetadoConstantes.ETIQUETA_MERCANCIAS_GENERALES_ID_FORMAT_GRANDE) {			    	
			    	
					parametros = new Object[25];
			    parametros[0] = nombreproducto;
			    parametros[1] = marcacomercial;
			    parametros[2] = lotenumeroserie;
			    parametros[3] = normatecnicareferencia;
			    parametros[4] = tipoproducto;
			    parametros[5] = dimensiones;
			    parametros[6] = fechaelaboracion;	    		
			    parametros[7] = categoria;
			    parametros[8] = registrosanitario;
			    parametros[9] = modelotipo;
			    parametros[10] = contenidoneto;
			    parametros[11] = fabricadopor;
			    parametros[12] = rucfabricate;
			    parametros[13] = direccionfabricante;
			    parametros[14] = importadopor;
			    parametros[15] = rucimportador;
			    parametros[16] = direccionimportador;
			    parametros[17] = litacomponentes;
			    parametros[18] = hechoen;	    			    			    		
			    parametros[19] = fechamaximauso;
			    parametros[20] = condicionesconservacion;
			    parametros[21] = caracteristicasespeciales;
			    parametros[22] = advertencia;
			    parametros[23] = traduccion;
			    parametros[24] = cantidadEtiquetas;
			    
			} else if  (formatoEtiquetId == EtiquetadoConstantes.ETIQUETA_MERCANCIAS_GENERALES_ID_FORMAT_MEDIANA) {
			    	
			    	parametros = new Object[25];
			    parametros[0] = nombreproducto;
			    parametros[1] = marcacomercial;
			    parametros[2] = lotenumeroserie;
			    parametros[3] = normatecnicareferencia;
			    parametros[4] = tipoproducto;
			    parametros[5] = dimensiones;
			    parametros[6] = fechaelaboracion;	    		
			    parametros[7] = categoria;
			    parametros[8] = registrosanitario;
			    parametros[9] = modelotipo;
			    parametros[10] = contenidoneto;
			    parametros[11] = fabricadopor;
			    parametros[12] = rucfabricate;
			    parametros[13] = direccionfabricante;
			    parametros[14] = importadopor;
			    parametros[15] = rucimportador;
			    parametros[16] = direccionimportador;
			    parametros[17] = litacomponentes;
			    parametros[18] = hechoen;	    			    			    		
			    parametros[19] = fechamaximauso;
			    parametros[20] = condicionesconservacion;
			    parametros[21] = caracteristicasespeciales;
			    parametros[22] = advertencia;
			    parametros[23] = traduccion;
			    parametros[24] = cantidadEtiquetas;
			    
			} else if (formatoEtiquetId == EtiquetadoConstantes.ETIQUETA_MERCANCIAS_GENERALES_ID_FORMAT_PEQUENIA) {			    	
				    	
			    	parametros = new Object[25];
			    parametros[0] = nombreproducto;
			    parametros[1] = marcacomercial;
			    parametros[2] = lotenumeroserie;
			    parametros[3] = normatecnicareferencia;
			    parametros[4] = tipoproducto;
			    parametros[5] = dimensiones;
			    parametros[6] = fechaelaboracion;	    		
			    parametros[7] = categoria;
			    parametros[8] = registrosanitario;
			    parametros[9] = modelotipo;
			    parametros[10] = contenidoneto;
			    parametros[11] = fabricadopor;
			    parametros[12] = rucfabricate;
			    parametros[13] = direccionfabricante;
			    parametros[14] = importadopor;
			    parametros[15] = rucimportador;
			    parametros[16] = direccionimportador;
			    parametros[17] = litacomponentes;
			    parametros[18] = hechoen;	    			    			    		
			    parametros[19] = fechamaximauso;
			    parametros[20] = condicionesconservacion;
			    parametros[21] = caracteristicasespeciales;
			    parametros[22] = advertencia;
			    parametros[23] = traduccion;
			    parametros[24] = cantidadEtiquetas;
			    
			} else if (formatoEtiquetId == EtiquetadoConstantes.ETIQUETA_MERCANCIAS_GENERALES_TRADUCCION_ID_FORMAT_GRANDE) {			    	
			    	
				    	parametros = new Object[25];
				    parametros[0] = nombreproducto;
				    parametros[1] = marcacomercial;
				    parametros[2] = lotenumeroserie;
				    parametros[3] = normatecnicareferencia;
				    parametros[4] = tipoproducto;
				    parametros[5] = dimensiones;
				    parametros[6] = fechaelaboracion;	    		
				    parametros[7] = categoria;
				    parametros[8] = registrosanitario;
				    parametros[9] = modelotipo;
				    parametros[10] = contenidoneto;
				    parametros[11] = fabricadopor;
				    parametros[12] = rucfabricate;
				    parametros[13] = direccionfabricante;
				    parametros[14] = importadopor;
				    parametros[15] = rucimportador;
				    parametros[16] = direccionimportador;
				    parametros[17] = litacomponentes;
				    parametros[18] = hechoen;	    			    			    		
				    parametros[19] = fechamaximauso;
				    parametros[20] = condicionesconservacion;
				    parametros[21] = caracteristicasespeciales;
				    parametros[22] = advertencia;
				    parametros[23] = traduccion;
				    parametros[24] = cantidadEtiquetas;
				    
				} else if (formatoEtiquetId == EtiquetadoConstantes.ETIQUETA_MERCANCIAS_GENERALES_TRADUCCION_ID_FORMAT_MEDIANA) {			    	
			    	
  			    	parametros = new Object[25];
  			    parametros[0] = nombreproducto;
  			    parametros[1] = marcacomercial;
  			    parametros[2] = lotenumeroserie;
  			    parametros[3] = normatecnicareferencia;
  			    parametros[4] = tipoproducto;
  			    parametros[5] = dimensiones;
  			    parametros[6] = fechaelaboracion;	    		
  			    parametros[7] = categoria;
  			    parametros[8] = registrosanitario;
  			    parametros[9] = modelotipo;
  			    parametros[10] = contenidoneto;
  			    parametros[11] = fabricadopor;
  			    parametros[12] = rucfabricate;
  			    parametros[13] = direccionfabricante;
  			    parametros[14] = importadopor;
  			    parametros[15] = rucimportador;
  			    parametros[16] = direccionimportador;
  			    parametros[17] = litacomponentes;
  			    parametros[18] = hechoen;	    			    			    		
  			    parametros[19] = fechamaximauso;
  			    parametros[20] = condicionesconservacion;
  			    parametros[21] = caracteristicasespeciales;
  			    parametros[22] = advertencia;
  			    parametros[23] = traduccion;
  			    parametros[24] = cantidadEtiquetas;
  			    
  			} else if (formatoEtiquetId == EtiquetadoConstantes.ETIQUETA_MERCANCIAS_GENERALES_TRADUCCION_ID_FORMAT_PEQUENIA) {			    	
			    	
  				    	parametros = new Object[25];
  				    parametros[0] = nombreproducto;
  				    parametros[1] = marcacomercial;
  				    parametros[2] = lotenumeroserie;
  				    parametros[3] = normatecnicareferencia;
  				    parametros[4] = tipoproducto;
  				    parametros[5] = dimensiones;
  				    parametros[6] = fechaelaboracion;	    		
  				    parametros[7] = categoria;
  				    parametros[8] = registrosanitario;
  				    parametros[9] = modelotipo;
  				    parametros[10] = contenidoneto;
  				    parametros[11] = fabricadopor;
  				    parametros[12] = rucfabricate;
  				    parametros[13] = direccionfabricante;
  				    parametros[14] = importadopor;
  				    parametros[15] = rucimportador;
  				    parametros[16] = direccionimportador;
  				    parametros[17] = litacomponentes;
  				    parametros[18] = hechoen;	    			    			    		
  				    parametros[19] = fechamaximauso;
  				    parametros[20] = condicionesconservacion;
  				    parametros[21] = caracteristicasespeciales;
  				    parametros[22] = advertencia;
  				    parametros[23] = traduccion;
  				    parametros[24] = cantidadEtiquetas;
  				    
  				} 			    	
    	
			    // Labels are concatenated in array order, with no separator added.
			    etiqueta = etiqueta.concat(MessageFormat.format(formato, parametros));
    		
    	}
    	
		} catch (Exception e) {
			// The exception, including its stack trace, is logged before being rewrapped with its
			// message.
			LOG.error("Ha ocurrido un error al intentar obtener el formato para la etiqueta de productos Solo con Precios. {}", e);
			throw new EtiquetadoException(e.getMessage());
		}    	
		return etiqueta;
	}

	/**
	 * Looks up the tags of a group code and attaches their formats when requested. A null argument
	 * returns null.
	 */
	@Override
	public Collection<TagDTO> obtenerEtiquetaGrupo(Integer companyId,
			Boolean obtenerFormatos,String codigoGrupo) throws EtiquetadoException {
		Collection<TagDTO> tagDTOCol=null;
		try{
			if(companyId == null || obtenerFormatos == null || codigoGrupo == null  ){
				return tagDTOCol;
			}
			tagDTOCol=cargarFormatos(etiquetadoLogisticoDAO.obtenerEtiquetaGrupo(companyId, obtenerFormatos, codigoGrupo), obtenerFormatos);
			
		}catch(Exception e){
			throw new EtiquetadoException(e.getMessage());
		}
		return tagDTOCol;
	}

	/**
	 * Unlike the other lookups, this one does not check its arguments or wrap failures. DAO
	 * results go straight through cargarFormatos, and any exception propagates as thrown.
	 */
	@Override
	public Collection<TagDTO> obtenerEtiquetasPorProceso(Integer codigoCompania,
			Long codigoProceso, Boolean obtenerFormatos)
			throws EtiquetadoException {
		return cargarFormatos(etiquetadoLogisticoDAO.obtenerEtiquetasPorProceso(codigoCompania, codigoProceso, obtenerFormatos), obtenerFormatos);
	}


	/**
	 * Returns format configurations for several group values in one process context. Missing
	 * arguments raise an exception rather than returning null. isZpl is passed through unchecked.
	 */
	@Override
	public List<ConfiguracionEtiquetasVO> obtenerEtiquetasConfiguracionFormato(Integer codigoCompania,
			String[] groupTagValue,String contextoValorProceso,String isZpl) throws EtiquetadoException {
		if(codigoCompania == null || groupTagValue == null || StringUtils.isBlank(contextoValorProceso)) {
			throw new EtiquetadoException("Los parametros enviados no pueden estar nulos o vacios.");
		}
		return etiquetadoLogisticoDAO.obtenerEtiquetasConfiguracionFormato(codigoCompania, groupTagValue,contextoValorProceso,isZpl);
	}

	/**
	 * Replaces a format's template text, recording the user who made the change. All four values
	 * are required. The error is logged before it is thrown, and the catch below rewraps both this
	 * error and DAO failures with their message only.
	 */
	@Override
	public void actualizarPlantillaZPL(Integer codigoCompania,Long tagCodeFormat, String nuevaPlantilla, String usuarioId)
			throws EtiquetadoException {
		try {
			if (codigoCompania == null || tagCodeFormat == null || StringUtils.isBlank(nuevaPlantilla)
					|| StringUtils.isBlank(usuarioId)) {
				LOG.error(
						"Los campos codigoCompania, tagCodeFormat, nuevaPlantilla, usuarioId no pueden ser nulos o vacios.");
				throw new EtiquetadoException(
						"Los campos codigoCompania, tagCodeFormat, nuevaPlantilla, usuarioId no pueden ser nulos o vacios.");
			}
			etiquetadoLogisticoDAO.actualizarPlantillaZPL(codigoCompania, tagCodeFormat, nuevaPlantilla, usuarioId);
			
		} catch (Exception e) {
			throw new EtiquetadoException(e.getMessage());
		}

	}
	
	/** Pone en la etiqueta sus formatos activos si se pidieron: la union con condicion de la consulta no llena tagFormatCol. */
	private TagDTO cargarFormatos(TagDTO etiqueta, Boolean obtenerFormatos) {
		if (etiqueta != null && Boolean.TRUE.equals(obtenerFormatos)) {
			etiqueta.setTagFormatCol(etiquetadoLogisticoDAO.buscarTagFormatDTOCol(etiqueta.getId().getCompanyId(), etiqueta.getId().getTagCode()));
		}
		return etiqueta;
	}

	/**
	 * Applies the single-tag overload to each element, so with obtenerFormatos TRUE a collection
	 * of n tags triggers n extra DAO queries. Null elements are skipped by that overload.
	 */
	private Collection<TagDTO> cargarFormatos(Collection<TagDTO> etiquetas, Boolean obtenerFormatos) {
		for (TagDTO etiqueta : etiquetas) {
			cargarFormatos(etiqueta, obtenerFormatos);
		}
		return etiquetas;
	}

	/**
	 * Trims text to at most tamFin characters starting at tamInicio. For "ABCDEFG" with 0 and 3
	 * the result is "ABC", and for "AB" the text is returned unchanged. Blank or null text and
	 * null bounds all give the empty string, and errors are logged and also give the empty string.
	 * Callers use it so that absent fields print as empty rather than as "null".
	 */
	private String makeSubString(final String textoVerificacion, final Integer tamInicio, final Integer tamFin) {
		String substring = "";
		
		try {
			if (StringUtils.isNotBlank(textoVerificacion) && tamInicio != null && tamFin != null) {
		  	if (StringUtils.length(textoVerificacion) > tamFin) {
				  substring = StringUtils.substring(textoVerificacion, tamInicio, tamFin);
		  	} else {
		  		substring = textoVerificacion;
		  	}
			}				
		} catch (Exception e) {
			LOG.error("Ha ocurrido un error al hacer substring ", e);
		}
		return substring;
	}
	
	/**
	 * Injection point for the DAO that every lookup and cargarFormatos uses.
	 */
	public void setEtiquetadoLogisticoDAO(
			IEtiquetadoLogisticoDAO etiquetadoLogisticoDAO) {
		this.etiquetadoLogisticoDAO = etiquetadoLogisticoDAO;
	}

}

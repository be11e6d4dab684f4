/*
 * Mutable bean holding everything needed to fill one logistic-label template. It carries the label
 * type, the format whose template is filled, the tag, and the text values placed into it. Which
 * fields matter depends on the type. Sequentials and locations each yield one label per entry, and
 * product JSON supplies clothing items. Nothing is validated or defaulted, so every field,
 * including the Boolean flags, starts as null and is set by the caller before printing.
 */
package ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.etiqueta;

import java.util.Collection;

import com.google.gson.JsonArray;

import ec.com.smx.corpv2.etiquetado.modelo.dto.TagDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagFormatDTO;

/**
 * Datos de una etiqueta logistica: tipo, formato (plantilla) y los valores que llenan la plantilla.
 * @Package  ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.etiqueta
 * @File EtiquetaLogisticaEstructura.java
 */
public class EtiquetaLogisticaEstructura {

	/**
	 * Selects which kind of logistic label is built, and with it which of the other fields are
	 * read.
	 */
	private TipoEtiquetasLogisticasEnum tipoEtiquetasLogisticasEnum;

	/** Formato cuya plantilla se llena. */
	private TagFormatDTO formatoEtiquetaImprimir;

	/** Etiqueta de los pallets (descripcion y codigo de referencia). */
	private TagDTO etiquetaImprimir;

	/**
	 * Codes are held as strings even where they look numeric, so they go into the template exactly
	 * as given.
	 */
	private String codigoBodega;

	private String codigoProceso;

	private String codigoObjetoEtiqueta;

	private String codigoObjetoTipo;

	private String nombreEtiqueta;

	private String nombreObjetoEtiqueta;

	private String marcaArticulo;

	private String referenciaExterna;

	/**
	 * Prices are preformatted text; no rounding or currency formatting happens in this class.
	 */
	private String precioAfiliado;

	private String precioNoAfiliado;

	/**
	 * Integer, so an unset count is null and must be checked before unboxing.
	 */
	private Integer numeroEtiquetas;

	/** Si el articulo paga IVA (canastas). */
	private Boolean aplicaValidacion;

	/** Si las etiquetas de ropa salen de productosJson. */
	private Boolean esPorOrdenCompra;

	/** Secuenciales (pallets, bins) o numeros de anden: una etiqueta por cada uno. */
	private Collection<String> secuenciales;

	/** Ubicaciones "pasillo rack nivel": una etiqueta por cada una. */
	private Collection<String> ubicaciones;

	/** Productos de ropa por orden de compra o de mercancias generales. */
	private JsonArray productosJson;

	public TipoEtiquetasLogisticasEnum getTipoEtiquetasLogisticasEnum() {
		return tipoEtiquetasLogisticasEnum;
	}

	public void setTipoEtiquetasLogisticasEnum(TipoEtiquetasLogisticasEnum tipoEtiquetasLogisticasEnum) {
		this.tipoEtiquetasLogisticasEnum = tipoEtiquetasLogisticasEnum;
	}

	public TagFormatDTO getFormatoEtiquetaImprimir() {
		return formatoEtiquetaImprimir;
	}

	public void setFormatoEtiquetaImprimir(TagFormatDTO formatoEtiquetaImprimir) {
		this.formatoEtiquetaImprimir = formatoEtiquetaImprimir;
	}

	public TagDTO getEtiquetaImprimir() {
		return etiquetaImprimir;
	}

	public void setEtiquetaImprimir(TagDTO etiquetaImprimir) {
		this.etiquetaImprimir = etiquetaImprimir;
	}

	public String getCodigoBodega() {
		return codigoBodega;
	}

	public void setCodigoBodega(String codigoBodega) {
		this.codigoBodega = codigoBodega;
	}

	public String getCodigoProceso() {
		return codigoProceso;
	}

	public void setCodigoProceso(String codigoProceso) {
		this.codigoProceso = codigoProceso;
	}

	public String getCodigoObjetoEtiqueta() {
		return codigoObjetoEtiqueta;
	}

	public void setCodigoObjetoEtiqueta(String codigoObjetoEtiqueta) {
		this.codigoObjetoEtiqueta = codigoObjetoEtiqueta;
	}

	public String getCodigoObjetoTipo() {
		return codigoObjetoTipo;
	}

	public void setCodigoObjetoTipo(String codigoObjetoTipo) {
		this.codigoObjetoTipo = codigoObjetoTipo;
	}

	public String getNombreEtiqueta() {
		return nombreEtiqueta;
	}

	public void setNombreEtiqueta(String nombreEtiqueta) {
		this.nombreEtiqueta = nombreEtiqueta;
	}

	public String getNombreObjetoEtiqueta() {
		return nombreObjetoEtiqueta;
	}

	public void setNombreObjetoEtiqueta(String nombreObjetoEtiqueta) {
		this.nombreObjetoEtiqueta = nombreObjetoEtiqueta;
	}

	public String getMarcaArticulo() {
		return marcaArticulo;
	}

	public void setMarcaArticulo(String marcaArticulo) {
		this.marcaArticulo = marcaArticulo;
	}

	public String getReferenciaExterna() {
		return referenciaExterna;
	}

	public void setReferenciaExterna(String referenciaExterna) {
		this.referenciaExterna = referenciaExterna;
	}

	public String getPrecioAfiliado() {
		return precioAfiliado;
	}

	public void setPrecioAfiliado(String precioAfiliado) {
		this.precioAfiliado = precioAfiliado;
	}

	public String getPrecioNoAfiliado() {
		return precioNoAfiliado;
	}

	public void setPrecioNoAfiliado(String precioNoAfiliado) {
		this.precioNoAfiliado = precioNoAfiliado;
	}

	public Integer getNumeroEtiquetas() {
		return numeroEtiquetas;
	}

	public void setNumeroEtiquetas(Integer numeroEtiquetas) {
		this.numeroEtiquetas = numeroEtiquetas;
	}

	/**
	 * May return null, not false, when never set.
	 */
	public Boolean getAplicaValidacion() {
		return aplicaValidacion;
	}

	public void setAplicaValidacion(Boolean aplicaValidacion) {
		this.aplicaValidacion = aplicaValidacion;
	}

	public Boolean getEsPorOrdenCompra() {
		return esPorOrdenCompra;
	}

	public void setEsPorOrdenCompra(Boolean esPorOrdenCompra) {
		this.esPorOrdenCompra = esPorOrdenCompra;
	}

	/**
	 * Returns the held collection itself, not a copy.
	 */
	public Collection<String> getSecuenciales() {
		return secuenciales;
	}

	/**
	 * Keeps the caller's collection by reference.
	 */
	public void setSecuenciales(Collection<String> secuenciales) {
		this.secuenciales = secuenciales;
	}

	public Collection<String> getUbicaciones() {
		return ubicaciones;
	}

	/**
	 * Keeps the caller's collection by reference, so later changes by the caller affect the labels
	 * generated.
	 */
	public void setUbicaciones(Collection<String> ubicaciones) {
		this.ubicaciones = ubicaciones;
	}

	public JsonArray getProductosJson() {
		return productosJson;
	}

	/**
	 * Stores the array without copying; elements added later by the caller are seen here.
	 */
	public void setProductosJson(JsonArray productosJson) {
		this.productosJson = productosJson;
	}
}

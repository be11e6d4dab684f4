package ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean;

import com.itextpdf.text.pdf.PdfPCell;

import ec.com.smx.corpv2.etiquetado.modelo.dto.PrintConfigurationDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagDetailDTO;
import ec.com.smx.generadorexportacion.util.RectangleModel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collection;

/**
 * Etiqueta construida como celda de iText con las plantillas de impresion en que se puede colocar; DocumentoEtiquetadoUtil
 * la convierte en PDF sobre la plantilla seleccionada.
 * @Package  ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean
 * @File EstructuraEtiquetas.java
 */
public class EstructuraEtiquetas {

	/** Decimales del lado (cm) del cuadrado de la etiqueta. */
	private static final int DECIMALES_LADO = 4;

	/** Celda con la etiqueta. */
	private PdfPCell celda;

	/** Plantillas de impresion en que se puede colocar la etiqueta. */
	private Collection<PrintConfigurationDTO> listaPlantillas;

	/** Plantilla con que se arma el documento (una de listaPlantillas). */
	private PrintConfigurationDTO plantillaSeleccion;

	private TagDetailDTO rangoEtiqueta;

	/** Documento de ejemplo: solo la primera celda de la plantilla lleva la etiqueta (las etiquetas de texto no lo fijan). */
	private Boolean imprimirDocumentoEjemplo = Boolean.FALSE;

	private TagDTO tag;

	/** Medidas de la etiqueta en cm. */
	private RectangleModel rectangleModel;

	private String pieDePagina;

	private String nombreArchivo;

	private Boolean grupoEtiquetas;

	private String message;

	/** Largo y ancho total de la etiqueta en cm, calculados al armar el documento. */
	private Float largoTotalEtiqueta;

	private Float anchoTotalEtiqueta;

	/**
	 * Cuadrado de la etiqueta para el area de la etiqueta principal.
	 * @param area - area de la etiqueta principal en cm2.
	 * @param scaledValue - fraccion del area que ocupa la etiqueta; null usa staticValue.
	 * @param staticValue - lado minimo en cm (o el lado si no hay scaledValue).
	 * @return el cuadrado de lado raiz(area x scaledValue) cm, nunca menor que staticValue.
	 */
	public static RectangleModel getLabelSides(BigDecimal area, BigDecimal scaledValue, BigDecimal staticValue) {
		// Without scaledValue the side is staticValue as is, even null, and area is not read.
		BigDecimal lado = staticValue;
		if (scaledValue != null) {
			// area must not be null and area x scaledValue must not be negative, or sqrt gives NaN
			// and the BigDecimal constructor throws. Truncating to four decimals never lets the
			// side exceed the root: area 10 and scaledValue 0.3 give sqrt(3) = 1.73205..., so the
			// side is 1.7320.
			lado = new BigDecimal(Math.sqrt(area.multiply(scaledValue).doubleValue())).setScale(DECIMALES_LADO, RoundingMode.DOWN);
			// staticValue is the minimum: with staticValue 2, the 1.7320 side above becomes 2.
			if (staticValue != null && lado.compareTo(staticValue) < 0) {
				lado = staticValue;
			}
		}
		// Both sides take the same value, so the label is always square.
		return new RectangleModel(lado, lado);
	}

	/** @return el cuadrado de lado staticValue (cm) del rango. */
	public static RectangleModel getLabelSides(TagDetailDTO rango) {
		// rango must not be null; its staticValue is used with no scaling.
		return new RectangleModel(rango.getStaticValue(), rango.getStaticValue());
	}

	public PdfPCell getCelda() {
		return celda;
	}

	public void setCelda(PdfPCell celda) {
		this.celda = celda;
	}

	public Collection<PrintConfigurationDTO> getListaPlantillas() {
		return listaPlantillas;
	}

	public void setListaPlantillas(Collection<PrintConfigurationDTO> listaPlantillas) {
		this.listaPlantillas = listaPlantillas;
	}

	public PrintConfigurationDTO getPlantillaSeleccion() {
		return plantillaSeleccion;
	}

	public void setPlantillaSeleccion(PrintConfigurationDTO plantillaSeleccion) {
		this.plantillaSeleccion = plantillaSeleccion;
	}

	public TagDetailDTO getRangoEtiqueta() {
		return rangoEtiqueta;
	}

	public void setRangoEtiqueta(TagDetailDTO rangoEtiqueta) {
		this.rangoEtiqueta = rangoEtiqueta;
	}

	public Boolean isImprimirDocumentoEjemplo() {
		return imprimirDocumentoEjemplo;
	}

	/**
	 * The field starts as FALSE, but null is accepted here and the getter then returns null.
	 */
	public void setImprimirDocumentoEjemplo(Boolean imprimirDocumentoEjemplo) {
		this.imprimirDocumentoEjemplo = imprimirDocumentoEjemplo;
	}

	public TagDTO getTag() {
		return tag;
	}

	public void setTag(TagDTO tag) {
		this.tag = tag;
	}

	public RectangleModel getRectangleModel() {
		return rectangleModel;
	}

	public void setRectangleModel(RectangleModel rectangleModel) {
		this.rectangleModel = rectangleModel;
	}

	public String getPieDePagina() {
		return pieDePagina;
	}

	public void setPieDePagina(String pieDePagina) {
		this.pieDePagina = pieDePagina;
	}

	public String getNombreArchivo() {
		return nombreArchivo;
	}

	public void setNombreArchivo(String nombreArchivo) {
		this.nombreArchivo = nombreArchivo;
	}

	public Boolean getGrupoEtiquetas() {
		return grupoEtiquetas;
	}

	public void setGrupoEtiquetas(Boolean grupoEtiquetas) {
		this.grupoEtiquetas = grupoEtiquetas;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Float getLargoTotalEtiqueta() {
		return largoTotalEtiqueta;
	}

	public void setLargoTotalEtiqueta(Float largoTotalEtiqueta) {
		this.largoTotalEtiqueta = largoTotalEtiqueta;
	}

	public Float getAnchoTotalEtiqueta() {
		return anchoTotalEtiqueta;
	}

	public void setAnchoTotalEtiqueta(Float anchoTotalEtiqueta) {
		this.anchoTotalEtiqueta = anchoTotalEtiqueta;
	}
}

/*
 * Builds an iText PDF cell that shows a product's nutrition information as one justified paragraph
 * of running text. generarEtiqueta reads the nutrient values, the cell-fitting flag and the label
 * width from the parameter map. It delegates the text block to celdaInformacionNutricional and
 * wraps the result in a single-column table of locked width. celdaInformacionNutricional appends
 * four groups in a fixed order: general data, serving amount, nutrient values with percentages,
 * and vitamins. Each group is fetched by codes listed in the messages and sorted before it is
 * joined. The ajustarCeldas field is shared state: generarEtiqueta writes it and ajustarCelda
 * reads it later in the same call.
 */
package ec.com.smx.corpv2.etiquetado.etiquetas.factoresnutricionales.mediana.celdas;

import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Font.FontFamily;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;

import ec.com.smx.corpv2.etiquetado.commons.EtiquetadoLogger;
import ec.com.smx.corpv2.etiquetado.commons.constantes.EtiquetadoConstantes;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.DistribucionCeldaEtiquetaEnum;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.IEtiquetadoParametrosEnum;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.articulo.nutricional.FactoresNutricionalesParamEnum;
import ec.com.smx.corpv2.etiquetado.commons.util.font.EtiquetadoITextFonts;
import ec.com.smx.corpv2.etiquetado.commons.util.itext.table.TablaUtil;
import ec.com.smx.corpv2.etiquetado.etiquetas.IGeneracionEtiqueta;
import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.gestor.ParametrosEtiquetaUtil;
import ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.DatosEtiqueta;
import ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.nutricional.BaseInformacionNutricional;
import ec.com.smx.corpv2.etiquetado.resources.EtiquetadoMessages;
import ec.com.smx.framework.common.util.SizeUnitUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang.BooleanUtils;

public class EtiquetaInformacionNutricionalTexto implements IGeneracionEtiqueta, EtiquetadoLogger {

	/**
	 * Only Boolean.FALSE fixes the text cell's height; null or true leaves the height to the
	 * content.
	 */
	private Boolean ajustarCeldas;

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public PdfPCell generarEtiqueta(Map<IEtiquetadoParametrosEnum, Object> valores) throws EtiquetadoException {
		// Runs on the same VALORES collection that is read below, before any group is built; its
		// return value is not kept.
		ParametrosEtiquetaUtil.getInstancia().obtenerOrdenValoresInformacionNutricional((Collection) valores.get(FactoresNutricionalesParamEnum.VALORES),"ec.com.smx.corpv2.etiquetado.codigos.nutricional.orden");
		PdfPTable table = new PdfPTable(1);
		Collection<BaseInformacionNutricional> valoresParametros = (Collection<BaseInformacionNutricional>) valores
				.get(FactoresNutricionalesParamEnum.VALORES);
		// Stored in the field rather than a local because ajustarCelda reads it, so it must be set
		// before celdaInformacionNutricional runs.
		ajustarCeldas = (Boolean) valores.get(FactoresNutricionalesParamEnum.RECORRER_CELDAS);
		Float anchoEtiqueta = (Float) valores
				.get(FactoresNutricionalesParamEnum.ANCHO_ETIQUETA);
		table.addCell(celdaInformacionNutricional(valoresParametros));
		// The empty borderless cell adds a blank second row under the text block.
		PdfPCell cell = new PdfPCell(new Phrase(""));
		cell.setBorder(Rectangle.NO_BORDER);
		table.addCell(cell);
		// With row distribution, the width passed in is replaced by a configured value. Comparing
		// with == is valid because the enum constants are singletons.
		if ( (valores.get(FactoresNutricionalesParamEnum.DISTRIBUCION_CELDA) == DistribucionCeldaEtiquetaEnum.FILA)) 
			anchoEtiqueta = Float.valueOf(EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.tamanoRegSanitarioMediano.fila"));
			
		float tamanioMinimoFila = Float.valueOf(EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.tamanoNutricional.fila.minimo"));
		LOG.info("Minimo ancho es 25mm, si es menor se tomara 25mm ANCHO_ETIQUETA = " + anchoEtiqueta);
		// The result is treated as millimetres below, so the input is scaled by 10: 5 becomes 50.
		// A null width falls back to the minimum, and that fallback is also multiplied by 10.
		anchoEtiqueta = (anchoEtiqueta != null ? anchoEtiqueta : tamanioMinimoFila) * 10;
		// Clamps to the configured minimum: an input of 2 becomes 20 and, with a minimum of 25,
		// ends as 25.
		anchoEtiqueta = anchoEtiqueta.compareTo(tamanioMinimoFila)>0? anchoEtiqueta:tamanioMinimoFila;
		table.setTotalWidth(SizeUnitUtil.getInstance().milimeterToPoint(anchoEtiqueta));
		// Locking makes iText use the absolute total width instead of a percentage of the parent.
		table.setLockedWidth(true);
		cell = new PdfPCell();
		cell.addElement(table);
		TablaUtil.getInstance().setPadding(cell, 0F, 0F, 0F, 0F);
		return cell;
	}

	/**
	 * Builds a bold, underlined 4-point title row, then a row holding the concatenated paragraph.
	 * It returns both inside a borderless padded cell.
	 */
	private PdfPCell celdaInformacionNutricional(Collection<BaseInformacionNutricional> valores) {
		PdfPTable table = new PdfPTable(1);
		PdfPCell cell = new PdfPCell(
				new Phrase(
						EtiquetadoMessages
								.getInstancia()
								.getString("ec.com.smx.corpv2.etiquetado.codigos.celda.informacionnutricional.informacionnutricional"),
						new Font(FontFamily.TIMES_ROMAN, 4, Font.BOLD | Font.UNDERLINE)));

		cell.setBorder(Rectangle.NO_BORDER);
		TablaUtil.getInstance().setPadding(cell, 0F, 0F, 0F, 1F);
		table.addCell(cell);
		String textParagraph = "";
		ArrayList<DatosEtiqueta> datosInformacionNutricional =ParametrosEtiquetaUtil.getInstancia() 
				.obtenerParametrosInformacionNutricional(EtiquetadoMessages.getInstancia().getStringArray(
						"ec.com.smx.corpv2.etiquetado.codigos.celda.informacionnutricional", ","), valores);
		// The general group uses the natural ordering of DatosEtiqueta, while the next two groups
		// use the ORDEN_VALORES comparator.
		Collections.sort(datosInformacionNutricional);
		for (DatosEtiqueta informacionNutricional : datosInformacionNutricional) {
			textParagraph += EtiquetadoMessages
					.getInstancia()
					.getString(
							"ec.com.smx.corpv2.etiquetado.codigos.celda.informacionnutricional.descripcion."
									+ informacionNutricional.getPropiedad()) + " " + informacionNutricional.getValor()
					+ ", ";
		}
		textParagraph += EtiquetadoMessages.getInstancia().getString(
				"ec.com.smx.corpv2.etiquetado.codigos.celda.cantidadporporcion.cantidadporcion")
				+ ", ";
		datosInformacionNutricional = ParametrosEtiquetaUtil.getInstancia().obtenerParametrosInformacionNutricional(EtiquetadoMessages
				.getInstancia().getStringArray("ec.com.smx.corpv2.etiquetado.codigos.celda.cantidadporporcion", ","),
				valores);
		Collections.sort(datosInformacionNutricional, DatosEtiqueta.ORDEN_VALORES);
		for (DatosEtiqueta informacionNutricional : datosInformacionNutricional) {
			Iterator<DatosEtiqueta> iValores = informacionNutricional.getValores().iterator();
			textParagraph += EtiquetadoMessages
					.getInstancia()
					.getString(
							"ec.com.smx.corpv2.etiquetado.codigos.celda.cantidadporporcion.descripcion."
									+ informacionNutricional.getPropiedad()) + " ";
			// Each serving entry needs at least two values, or next() throws
			// NoSuchElementException. Values "30 g" and "1 unit" yield "<description> 30 g (1
			// unit), ".
			textParagraph += iValores.next().getValor() + " ";
			textParagraph += "(" + iValores.next().getValor() + "), ";
		}

		datosInformacionNutricional = ParametrosEtiquetaUtil.getInstancia().obtenerParametrosInformacionNutricional(EtiquetadoMessages
				.getInstancia().getStringArray("ec.com.smx.corpv2.etiquetado.codigos.celda.valoresnutricionales", ","),
				valores, true);
		Collections.sort(datosInformacionNutricional, DatosEtiqueta.ORDEN_VALORES);
		String auxValor = "";
		for (DatosEtiqueta informacionNutricional : datosInformacionNutricional) {
			Iterator<DatosEtiqueta> iValores = informacionNutricional.getValores().iterator();
			textParagraph += EtiquetadoMessages
					.getInstancia()
					.getString(
							"ec.com.smx.corpv2.etiquetado.codigos.celda.valoresnutricionales.descripcion."
									+ informacionNutricional.getPropiedad());

			// The first value is the amount and is dropped when it equals
			// VALOR_NUTRICIONAL_NO_MOSTRADO.
			auxValor = iValores.next().getValor();
			textParagraph += (auxValor
					.equals(EtiquetadoConstantes.getInstancia().VALOR_NUTRICIONAL_NO_MOSTRADO) ? ""
					: " " + auxValor);
			// The second value is a percentage. When it is hidden, only the separating comma is
			// kept. Amount "5 g" with percentage "8" gives "<description> 5 g 8%, "; with both
			// hidden the result is "<description>, ".
			auxValor = iValores.next().getValor();
			textParagraph += (auxValor
					.equals(EtiquetadoConstantes.getInstancia().VALOR_NUTRICIONAL_NO_MOSTRADO) ? ", "
					: " " + auxValor + "%, ");
		}
		datosInformacionNutricional = ParametrosEtiquetaUtil.getInstancia().obtenerParametrosInformacionNutricional(EtiquetadoMessages
				.getInstancia().getStringArray("ec.com.smx.corpv2.etiquetado.codigos.celda.vitaminas", ","), valores);
		Collections.sort(datosInformacionNutricional);
		int i = 0;
		for (DatosEtiqueta informacionNutricional : datosInformacionNutricional) {
			textParagraph += EtiquetadoMessages.getInstancia().getString(
					"ec.com.smx.corpv2.etiquetado.codigos.celda.vitaminas.descripcion."
							+ informacionNutricional.getPropiedad())
					+ " ";
			// The counter leaves the trailing comma off the last vitamin. With three vitamins, i
			// values 0 and 1 add ", " and i value 2 adds " ". With no vitamins, the text ends with
			// the previous group's ", ".
			textParagraph += informacionNutricional.getValor() + "%"
					+ ((i++ < datosInformacionNutricional.size() - 1) ? ", " : " ");

		}
		Paragraph paragraph = new Paragraph(textParagraph, EtiquetadoITextFonts.ARIAL_4);
		cell = new PdfPCell(paragraph);
		// iText leading is the fixed part plus the multiplier times the font size, so 0.75 + 0.75
		// × 4 gives 3.75 points.
		cell.setLeading(0.75f, 0.75f);
		cell.setHorizontalAlignment(Element.ALIGN_JUSTIFIED);
		cell.setBorder(Rectangle.NO_BORDER);
		TablaUtil.getInstance().setPadding(cell, 0F, 0F, 0F, 0F);
		table.addCell(cell);
		cell = new PdfPCell(table);
		TablaUtil.getInstance().setPadding(cell, 0F, 0F, 1F, 3F);
		cell.setBorder(Rectangle.NO_BORDER);
		// A 10.5 mm height is applied only when ajustarCeldas is false.
		ajustarCelda(cell, (float) 10.5);
		return cell;
	}

	/**
	 * Converts heigth from millimetres to points before fixing the row height.
	 */
	private void ajustarCelda(PdfPCell cell, float heigth) {
		if (BooleanUtils.isFalse(ajustarCeldas)) {
			cell.setFixedHeight(SizeUnitUtil.getInstance().milimeterToPoint(heigth));
		}

	}

	public Boolean getAjustarCeldas() {
		return ajustarCeldas;
	}

	/**
	 * Any value set here is overwritten by the next generarEtiqueta call.
	 */
	public void setAjustarCeldas(Boolean ajustarCeldas) {
		this.ajustarCeldas = ajustarCeldas;
	}

}

package ec.com.smx.corpv2.etiquetado.etiquetas.factoresnutricionales.grande.celdas;

import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPRow;
import com.itextpdf.text.pdf.PdfPTable;

import ec.com.smx.corpv2.etiquetado.commons.EtiquetadoLogger;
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
import ec.com.smx.framework.common.util.transformer.GetInvokerTransformer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.PredicateUtils;
import org.apache.commons.lang.BooleanUtils;

/**
 * Genera una celda para el registro sanitario
 * 
 */
public class EtiquetaRegistroSanitario implements IGeneracionEtiqueta, EtiquetadoLogger {

	/** Gestion el ajuste de las celdas. */
	private Boolean ajustarCeldas;

	/**
	 * @return the ajustarCeldas
	 */
	public Boolean getAjustarCeldas() {
		return this.ajustarCeldas;
	}

	/**
	 * @param ajustarCeldas the ajustarCeldas to set
	 */
	public void setAjustarCeldas(Boolean ajustarCeldas) {
		this.ajustarCeldas = ajustarCeldas;
	}

	/**
	 * Genera etiqueta.
	 * 
	 * @param valores Parametros utilizados para la generación.
	 * @param generarLoteYFecha Generación del lote y fecha.
	 * @return Celda generada.
	 */
	private PdfPCell generarEtiquetaInternal(Map<IEtiquetadoParametrosEnum, Object> valores,
			boolean generarLoteYFecha) {
		PdfPTable table = new PdfPTable(1);
		// Valore recibidos de los parametros
		@SuppressWarnings("unchecked")
		Collection<BaseInformacionNutricional> valoresParametros = (Collection<BaseInformacionNutricional>) valores
				.get(FactoresNutricionalesParamEnum.VALORES);

		// Indicador de ajuste de celdas.
		ajustarCeldas = (Boolean) valores.get(FactoresNutricionalesParamEnum.RECORRER_CELDAS);

		table.addCell(celdaDescripcionArticulo(ParametrosEtiquetaUtil.getInstancia()
				.obtenerParametrosInformacionNutricional(EtiquetadoMessages.getInstancia()
						.getStringArray("ec.com.smx.corpv2.etiquetado.codigos.celda.descripcionarticulo", ","),
						valoresParametros)));

		table.addCell(celdaIngredientes(ParametrosEtiquetaUtil.getInstancia().obtenerParametrosInformacionNutricional(
				EtiquetadoMessages.getInstancia().getStringArray("ec.com.smx.corpv2.etiquetado.codigos.celda.ingredientes", ","),
				valoresParametros)));

		table.addCell(celdaRegistroSanitario(
				ParametrosEtiquetaUtil.getInstancia()
						.obtenerParametrosInformacionNutricional(
								EtiquetadoMessages.getInstancia()
										.getStringArray("ec.com.smx.corpv2.etiquetado.codigos.celda.registrosanitario", ","),
								valoresParametros), generarLoteYFecha));

		// May be null. The clamp below then falls back to the minimum.
		Float anchoEtiqueta = (Float) valores.get(FactoresNutricionalesParamEnum.ANCHO_ETIQUETA);

		// Tan solo se define el tamaño cuando la distribución de la o las celdas
		// esta definida con el valor fila. De lo contrario tomara el valor del
		// ancho establecido como parametro.
		if (valores.get(FactoresNutricionalesParamEnum.DISTRIBUCION_CELDA)
				== DistribucionCeldaEtiquetaEnum.FILA) {
			// In FILA distribution the width parameter is ignored and the configured row width is
			// used instead.
			anchoEtiqueta = Float.valueOf(
					EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.tamanoRegSanitario.fila"));
		}

		// The configured value must be numeric, or Float.valueOf throws NumberFormatException.
		float tamanioMinimoFila = Float.valueOf(
				EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.tamanoNutricional.fila.minimo"));
		// The width never goes below the configured minimum. A null width, or one less than or
		// equal to the minimum, becomes the minimum.
		anchoEtiqueta = (anchoEtiqueta != null && anchoEtiqueta.compareTo(Float.valueOf(tamanioMinimoFila)) > 0)
				? anchoEtiqueta : tamanioMinimoFila;

		// Multiplicamos por 10 por que llega en centimetros. Y Despues lo
		// transformaos a puntos
		anchoEtiqueta = anchoEtiqueta * 10;
		// The width arrives in centimetres and was multiplied by 10 just above, so it is converted
		// from millimetres. For example, 9 cm becomes 90 mm before the conversion to points.
		table.setTotalWidth(SizeUnitUtil.getInstance().milimeterToPoint((anchoEtiqueta)).floatValue());

		// Locking makes the table keep its total width instead of a percentage of its container.
		table.setLockedWidth(Boolean.TRUE);

		PdfPCell celdaContenedora = new PdfPCell();
		celdaContenedora.addElement(table);
		// Enum identity comparison. Only FILA gets the borderless, padded wrapper.
		if (valores.get(FactoresNutricionalesParamEnum.DISTRIBUCION_CELDA)
				== DistribucionCeldaEtiquetaEnum.FILA) {
			celdaContenedora.setBorder(PdfPCell.NO_BORDER);
			TablaUtil.getInstance().setPadding(celdaContenedora, SizeUnitUtil.getInstance().milimeterToPoint(2F),
					SizeUnitUtil.getInstance().milimeterToPoint(2F), 1F, 1F);
			PdfPTable tablepadding = new PdfPTable(1);
			float witdhCelda = ((PdfPTable) celdaContenedora.getColumn().getCompositeElements().iterator().next())
					.getTotalWidth() + SizeUnitUtil.getInstance().milimeterToPoint(5F);
			tablepadding.setTotalWidth(witdhCelda);
			tablepadding.setLockedWidth(Boolean.TRUE);
			tablepadding.addCell(celdaContenedora);

			// The padded table is wrapped again, so the caller always receives a single cell in
			// both distributions.
			celdaContenedora = new PdfPCell();
			celdaContenedora.addElement(tablepadding);

		}

		return celdaContenedora;

	}

	/**
	 * Realiza la generación de la etiqueta del registro sanitario.
	 * 
	 * @param valores Valores enviados.
	 * @param generarLoteYFecha Estado del lote y la fecha.
	 * @return Celda generada.
	 */
	public PdfPCell generarEtiqueta(Map<IEtiquetadoParametrosEnum, Object> valores, boolean generarLoteYFecha) {
		// The caller decides whether the lote, the dates and the price are included.
		return generarEtiquetaInternal(valores, generarLoteYFecha);
	}

	/**
	 * Genera el pie de la etiqueta de registro sanitario.
	 * 
	 * @param valores Parametros recibidos del inicildador del nutricional.
	 * @return Celda generada.
	 */
	public PdfPCell generarEtiquetaPie(Map<IEtiquetadoParametrosEnum, Object> valores) {

		@SuppressWarnings("unchecked")
		Collection<BaseInformacionNutricional> valoresParametros = (Collection<BaseInformacionNutricional>) valores
				.get(FactoresNutricionalesParamEnum.VALORES);
		// Uses the same configured codes as the sanitary registration cell, so the footer reads
		// the same lote and dates.
		ArrayList<DatosEtiqueta> lst = ParametrosEtiquetaUtil.getInstancia().obtenerParametrosInformacionNutricional(
				EtiquetadoMessages.getInstancia().getStringArray("ec.com.smx.corpv2.etiquetado.codigos.celda.registrosanitario", ","),
				valoresParametros);

		PdfPTable tableFooter = new PdfPTable(1);
		PdfPCell cellTableFooter = new PdfPCell();

		// Fixed slots: 0 is the elaboration date, 1 is the expiry date and 2 is the lote.
		DatosEtiqueta[] footerTab = { null, null, null };

		// Matches on the value of each element's propiedad and takes the first match.
		footerTab[0] = (DatosEtiqueta) (CollectionUtils.find(lst, PredicateUtils.transformedPredicate(new GetInvokerTransformer("propiedad"),
				PredicateUtils.equalPredicate("fechaElaboracion"))));
		footerTab[1] = (DatosEtiqueta) (CollectionUtils.find(lst, PredicateUtils.transformedPredicate(new GetInvokerTransformer("propiedad"),
				PredicateUtils.equalPredicate("fechaCaducidad"))));
		footerTab[2] = (DatosEtiqueta) (CollectionUtils.find(lst, PredicateUtils.transformedPredicate(new GetInvokerTransformer("propiedad"),
				PredicateUtils.equalPredicate("lote"))));

		// The lookups return null when no element has that propiedad. Lote, fechaElaboracion and
		// fechaCaducidad must all be present, or getValor fails here or below. The printed order
		// is lote first, then elaboration and expiry, which differs from the array order.
		PdfPCell innerCellTableFooter = new PdfPCell(new Phrase("LOTE: " + footerTab[2].getValor(), EtiquetadoITextFonts.ARIAL_3_5));
		innerCellTableFooter.setBorder(PdfPCell.NO_BORDER);
		tableFooter.addCell(innerCellTableFooter);

		innerCellTableFooter = new PdfPCell(
				new Phrase("FECHA ELABORACION: " + footerTab[0].getValor(), EtiquetadoITextFonts.ARIAL_3_5));
		innerCellTableFooter.setBorder(PdfPCell.NO_BORDER);
		tableFooter.addCell(innerCellTableFooter);
		innerCellTableFooter = new PdfPCell(
				new Phrase("FECHA CADUCIDAD: " + footerTab[1].getValor(), EtiquetadoITextFonts.ARIAL_3_5));
		innerCellTableFooter.setBorder(PdfPCell.NO_BORDER);
		tableFooter.addCell(innerCellTableFooter);

		// The footer width is a fixed 40 mm and does not follow ANCHO_ETIQUETA.
		tableFooter.setTotalWidth(SizeUnitUtil.getInstance().milimeterToPoint(40F).floatValue());
		tableFooter.setLockedWidth(Boolean.TRUE);

		cellTableFooter.setHorizontalAlignment(Element.ALIGN_CENTER);
		cellTableFooter.setBorder(PdfPCell.NO_BORDER);
		cellTableFooter.addElement(tableFooter);
		return cellTableFooter;
	}

	/**
	 * Genera la etiqueta incluyendo el lote y las fechas.
	 * 
	 * @param valores Parametros necesarios para la generación de la etiqueta.
	 * @return Celda requerida.
	 */
	@Override
	public PdfPCell generarEtiqueta(Map<IEtiquetadoParametrosEnum, Object> valores) {
		// The interface entry point always includes the lote, the dates and the price.
		return generarEtiquetaInternal(valores, Boolean.TRUE);
	}

	/**
	 * Genera la celda de la descripcion del articulo.
	 * 
	 * @param valores Parametros obtenidos para generar la celda del articulo.
	 * @return Celda generada con la descripcion del articulo.
	 */
	private PdfPCell celdaDescripcionArticulo(Collection<DatosEtiqueta> valores) {
		PdfPTable table = new PdfPTable(1);
		PdfPCell cell = new PdfPCell(
				new Paragraph(DatosEtiqueta.getInformacionNutricional(valores, "descripcionArticuloRegSan").getValor(),
						EtiquetadoITextFonts.TIMES_ROMAN_BOLD_6));
		cell.setBorder(PdfPCell.NO_BORDER);
		cell.setHorizontalAlignment(Element.ALIGN_JUSTIFIED);
		TablaUtil.getInstance().setPadding(cell, 0F, 0F, null, 3F);
		table.addCell(cell);

		// The inner table is wrapped in one cell so that the padding and the optional fixed height
		// apply to the whole block.
		cell = new PdfPCell(table);
		ajustarCelda(cell, 20F);
		return cell;
	}

	/**
	 * Genera la celda de los ingredientes.
	 * 
	 * @param valores Valores requeridos para la generación de la celda
	 * @return Celda generada
	 */
	private PdfPCell celdaIngredientes(Collection<DatosEtiqueta> valores) {
		PdfPTable table = new PdfPTable(1);

		PdfPCell cell = new PdfPCell(new Phrase(
				EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.codigos.celda.ingredientes.ingredientes"),
				EtiquetadoITextFonts.TIMES_ROMAN_BOLD_5));
		cell.setBorder(PdfPCell.NO_BORDER);
		TablaUtil.getInstance().setPadding(cell, 0F, 0F, 0F, 0F);
		table.addCell(cell);

		cell = new PdfPCell(new Paragraph(DatosEtiqueta.getInformacionNutricional(valores, "ingredientes").getValor(),
				EtiquetadoITextFonts.ARIAL_5));
		cell.setBorder(PdfPCell.NO_BORDER);
		cell.setHorizontalAlignment(Element.ALIGN_JUSTIFIED);
		TablaUtil.getInstance().setPadding(cell, 0F, 0F, 0F, 0F);
		table.addCell(cell);

		// Same wrapping as the description cell, so ajustarCelda sizes the title and the text
		// together.
		cell = new PdfPCell(table);
		ajustarCelda(cell, 22F);
		return cell;
	}

	/**
	 * Genera la celda del registro sanitario.
	 * 
	 * @param valores Parametros usados para la generación del registro sanitario.
	 * @param generarLoteYFecha Habilitado de lote y fechas.
	 * @return Celda generada
	 */
	private PdfPCell celdaRegistroSanitario(Collection<DatosEtiqueta> valores, boolean generarLoteYFecha) {

		// El prefijo de los mensajes
		String prefijoMensajes = "ec.com.smx.corpv2.etiquetado.codigos.celda.registrosanitario.descripcion.";

		// Interlineado de la celdas.
		float interlineado = 0F;

		// La tabla principal
		PdfPTable table = new PdfPTable(1);
		PdfPCell cell = new PdfPCell(
				new Phrase(EtiquetadoMessages.getInstancia().getString(prefijoMensajes + "formaConservacion"),
						EtiquetadoITextFonts.TIMES_ROMAN_BOLD_5));
		cell.setBorder(PdfPCell.NO_BORDER);
		table.addCell(cell);

		cell = new PdfPCell(new Phrase(
				DatosEtiqueta.getInformacionNutricional(valores, "formaConservacion").getValor(),
				EtiquetadoITextFonts.ARIAL_5));
		cell.setBorder(PdfPCell.NO_BORDER);
		table.addCell(cell);

		Paragraph paragraph = new Paragraph();
		// The same flag also decides, further below, whether the price pair is added to the NTE
		// row.
		if (generarLoteYFecha) {
			// Generación del lote y fechas.
			paragraph.add(new Phrase(
					EtiquetadoMessages.getInstancia().getString(prefijoMensajes + "fechaElaboracion"),
					EtiquetadoITextFonts.TIMES_ROMAN_BOLD_5));
			paragraph.add(
					new Phrase(" " + DatosEtiqueta.getInformacionNutricional(valores, "fechaElaboracion").getValor(),
							EtiquetadoITextFonts.ARIAL_5));
			cell = new PdfPCell(paragraph);
			cell.setBorder(PdfPCell.NO_BORDER);
			table.addCell(cell);

			paragraph = new Paragraph();
			paragraph.add(new Phrase(EtiquetadoMessages.getInstancia().getString(prefijoMensajes + "fechaCaducidad"),
					EtiquetadoITextFonts.TIMES_ROMAN_BOLD_5));
			paragraph.add(
					new Phrase(" " + DatosEtiqueta.getInformacionNutricional(valores, "fechaCaducidad").getValor(),
							EtiquetadoITextFonts.ARIAL_5));
			cell = new PdfPCell(paragraph);
			cell.setBorder(PdfPCell.NO_BORDER);
			table.addCell(cell);

			// The label keeps a trailing space so it does not run into the lote value.
			paragraph = new Paragraph(EtiquetadoMessages.getInstancia().getString(prefijoMensajes + "lote") + " ",
					EtiquetadoITextFonts.TIMES_ROMAN_BOLD_5);
			paragraph.add(new Paragraph(DatosEtiqueta.getInformacionNutricional(valores, "lote").getValor(),
					EtiquetadoITextFonts.ARIAL_5));

			cell = new PdfPCell(paragraph);
			cell.setBorder(PdfPCell.NO_BORDER);
			table.addCell(cell);

		}

		PdfPTable tablaNteYPrecio = new PdfPTable(4);

		try {
			// Label columns take 1 part and value columns take 2 parts. On a 60 mm table, labels
			// get 10 mm and values get 20 mm. PdfPTable rejects an array whose length differs from
			// its 4 columns with a DocumentException, which is rethrown as EtiquetadoException.
			tablaNteYPrecio.setWidths(new int[] { 1, 2, 1, 2 });
		} catch (DocumentException e) {
			LOG.error("Error al crear la tabla de registro sanitario.");
			throw new EtiquetadoException("Error al crear la tabla de registro sanitario.");
		}

		cell = new PdfPCell(
				new Phrase(EtiquetadoMessages.getInstancia().getString(prefijoMensajes + "nte"), EtiquetadoITextFonts.TIMES_ROMAN_BOLD_5));
		cell.setBorder(PdfPCell.NO_BORDER);
		tablaNteYPrecio.addCell(cell);

		cell = new PdfPCell(new Phrase(DatosEtiqueta.getInformacionNutricional(valores, "nte").getValor(),
				EtiquetadoITextFonts.ARIAL_5));
		cell.setBorder(PdfPCell.NO_BORDER);
		// The row must total 4 columns. Without the price cells, a colspan of 3 plus the label
		// fills it. Otherwise PdfPTable keeps the incomplete row out of the output.
		cell.setColspan(generarLoteYFecha ? 1 : 3);// sin precio el valor del nte completa la fila
		tablaNteYPrecio.addCell(cell);

		if (generarLoteYFecha) {

			cell = new PdfPCell(new Phrase(
					EtiquetadoMessages.getInstancia().getString(prefijoMensajes + "precio"), EtiquetadoITextFonts.TIMES_ROMAN_BOLD_5));
			cell.setBorder(PdfPCell.NO_BORDER);
			tablaNteYPrecio.addCell(cell);

			cell = new PdfPCell(
					new Phrase(
							EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.simbolo.moneda")
									+ DatosEtiqueta.getInformacionNutricional(valores, "precio").getValor(),
							EtiquetadoITextFonts.ARIAL_5));
			cell.setBorder(PdfPCell.NO_BORDER);
			tablaNteYPrecio.addCell(cell);

		}

		// Coloca el padding de todas las celdas con la tabla del nte y del precio
		for (PdfPRow row : tablaNteYPrecio.getRows())
			for (PdfPCell cellAux : row.getCells())
				TablaUtil.getInstance().setPadding(cellAux, 0F, 0F, interlineado, interlineado);

		cell = new PdfPCell(tablaNteYPrecio);// Se crea la celda con la tabla de precio.
		cell.setBorder(PdfPCell.NO_BORDER);// se asigna el borde

		table.addCell(cell);// agrega la celda a la tabla principal.

		paragraph = new Paragraph();
		paragraph.add(
				new Phrase(EtiquetadoMessages.getInstancia().getString(prefijoMensajes + "proveedor"),
						EtiquetadoITextFonts.TIMES_ROMAN_BOLD_5));
		paragraph.add(
				new Phrase(DatosEtiqueta.getInformacionNutricional(valores, "proveedor").getValor(),
						EtiquetadoITextFonts.ARIAL_5));
		cell = new PdfPCell(paragraph);
		cell.setBorder(PdfPCell.NO_BORDER);
		TablaUtil.getInstance().setPadding(cell, 0F, 0F, null, null);
		table.addCell(cell);

		cell = new PdfPCell(new Phrase(DatosEtiqueta.getInformacionNutricional(valores, "ciudadPais").getValor(),
				EtiquetadoITextFonts.ARIAL_5));
		cell.setHorizontalAlignment(Element.ALIGN_LEFT);
		cell.setBorder(PdfPCell.NO_BORDER);
		table.addCell(cell);

		paragraph = new Paragraph();
		DatosEtiqueta importadorDE = DatosEtiqueta.getInformacionNutricional(valores, "importador");
		// Importador is the only optional value. When absent, it is replaced by the two configured
		// texts joined with a space. Every other value here is dereferenced directly, so it must
		// exist.
		String importador = importadorDE != null ? importadorDE.getValor()
				: EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.codigos.celda.registrosanitario.importador") + " "
						+ EtiquetadoMessages.getInstancia().getString(
								"ec.com.smx.corpv2.etiquetado.codigos.celda.registrosanitario.direccion");
		paragraph.add(
				new Phrase(EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.codigos.celda.registrosanitario.importadopor"),
						EtiquetadoITextFonts.TIMES_ROMAN_BOLD_5));
		paragraph.add(new Phrase(importador, EtiquetadoITextFonts.ARIAL_5));
		cell = new PdfPCell(paragraph);
		cell.setBorder(PdfPCell.NO_BORDER);
		table.addCell(cell);

		paragraph = new Paragraph();
		paragraph.add(new Phrase(
				EtiquetadoMessages.getInstancia().getString(prefijoMensajes + "registroSanitario"),
				EtiquetadoITextFonts.TIMES_ROMAN_BOLD_5));
		paragraph.add(new Phrase(DatosEtiqueta.getInformacionNutricional(valores, "registroSanitario").getValor(),
				EtiquetadoITextFonts.ARIAL_5));
		cell = new PdfPCell(paragraph);
		cell.setBorder(PdfPCell.NO_BORDER);
		table.addCell(cell);

		paragraph = new Paragraph();
		paragraph.add(new Phrase(
				new Phrase(EtiquetadoMessages.getInstancia().getString(prefijoMensajes + "codigoArticulo"),
						EtiquetadoITextFonts.TIMES_ROMAN_BOLD_5)));
		paragraph.add(new Phrase(new Phrase(
				DatosEtiqueta.getInformacionNutricional(valores, "codigoArticulo").getValor(),
				EtiquetadoITextFonts.ARIAL_5)));
		cell = new PdfPCell(paragraph);
		cell.setBorder(PdfPCell.NO_BORDER);
		table.addCell(cell);

		// Coloca el padding de todas las celdas con la tabla principal.
		for (PdfPRow row : table.getRows())
			for (PdfPCell cellAux : row.getCells())
				TablaUtil.getInstance().setPadding(cellAux, 0F, 0F, interlineado, interlineado);

		// Coloca el padding inferior de la ultima celda de la tabla.
		TablaUtil.getInstance().setPadding(TablaUtil.getInstance().ultimaCelda(table), 0F, 0F, null, 3F);

		// The bottom padding of the last cell was set after the loop above, so the loop does not
		// reset it to zero.
		cell = new PdfPCell(table);
		ajustarCelda(cell, 21F);
		return cell;
	}

	/**
	 * Ajusta el tamaño de la celda.
	 * 
	 * @param cell Celda a ser modificada.
	 * @param heigth Alto de referencia.
	 */
	private void ajustarCelda(PdfPCell cell, float heigth) {
		// Outer padding on the sides is removed so the block fills the width of the parent table.
		TablaUtil.getInstance().setPadding(cell, 0F, 0F, null, null);
		cell.setBorder(PdfPCell.NO_BORDER);
		// Only an explicit FALSE fixes the height. Null or TRUE leaves the cell free to grow with
		// its content. The reference heights are 20, 22 and 21 mm for the three cells.
		if (BooleanUtils.isFalse(ajustarCeldas)) {
			cell.setFixedHeight(SizeUnitUtil.getInstance().milimeterToPoint(heigth));
		}
	}

}

/*
 * Builds the medium-size nutritional label's text block as a single iText PdfPCell. The block
 * stacks an article description cell, an ingredients cell and a sanitary-registration cell in one
 * column, then adds an empty cell. Each section gets its DatosEtiqueta entries from the VALORES
 * collection through ParametrosEtiquetaUtil, using comma-separated code lists read from
 * EtiquetadoMessages, and takes its captions from the same messages. The RECORRER_CELDAS flag is
 * stored in a field before the sections are built, because each section ends in ajustarCelda,
 * which reads it to decide whether the section gets a fixed height. The finished table gets a
 * locked width, and when the distribution is FILA it is wrapped once more.
 */
package ec.com.smx.corpv2.etiquetado.etiquetas.factoresnutricionales.mediana.celdas;

import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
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

import java.util.Collection;
import java.util.Map;

import org.apache.commons.lang.BooleanUtils;

public class EtiquetaRegistroSanitarioTexto implements IGeneracionEtiqueta,
		EtiquetadoLogger {

	/**
	 * Copied from RECORRER_CELDAS on every generation and read by ajustarCelda; it holds the value
	 * of the latest call, so it must be assigned before any section cell is built.
	 */
	private Boolean ajustarCeldas;
	public EtiquetaRegistroSanitarioTexto() {
		super();
	}

	/**
	 * Interface entry point; always includes the lot, production date, expiry date and price rows.
	 */
	@Override
	public PdfPCell generarEtiqueta(Map<IEtiquetadoParametrosEnum, Object> valores) throws EtiquetadoException{
		return generarEtiquetaInternal(valores, Boolean.TRUE);
	}

	/**
	 * Lets callers drop the lot, date and price rows by passing false; no throws clause is needed
	 * because EtiquetadoException is thrown from a method that doesn't declare it, so it is
	 * unchecked.
	 */
	public PdfPCell generarEtiqueta(Map<IEtiquetadoParametrosEnum, Object> valores, boolean generarLoteYFecha){
		return generarEtiquetaInternal(valores, generarLoteYFecha);
	}

	private PdfPCell generarEtiquetaInternal(Map<IEtiquetadoParametrosEnum, Object> valores, boolean generarLoteYFecha) {
		// Called on the VALORES collection with the ordering message key before any section reads
		// that collection; any return value is discarded.
		ParametrosEtiquetaUtil.getInstancia().obtenerOrdenValoresInformacionNutricional((Collection<BaseInformacionNutricional>) valores.get(FactoresNutricionalesParamEnum.VALORES),
				"ec.com.smx.corpv2.etiquetado.codigos.nutricional.orden");
		PdfPTable table = new PdfPTable(1);
		PdfPCell cell;
		PdfPTable tableParent;
		Collection<BaseInformacionNutricional> valoresParametros = (Collection<BaseInformacionNutricional>) valores
				.get(FactoresNutricionalesParamEnum.VALORES);
		// Must run before the three section builders below, since each of them calls ajustarCelda,
		// which reads this field.
		ajustarCeldas = ((Boolean)valores.get(FactoresNutricionalesParamEnum.RECORRER_CELDAS));
		Float anchoEtiqueta = (Float)valores.get(FactoresNutricionalesParamEnum.ANCHO_ETIQUETA);

		// Each section receives only the DatosEtiqueta entries selected by the codes in its
		// comma-separated message list; the order of these addCell calls is the top-to-bottom
		// order on the label.
		table.addCell(celdaDescripcionArticulo(ParametrosEtiquetaUtil
				.getInstancia().obtenerParametrosInformacionNutricional(
						EtiquetadoMessages
								.getInstancia()
								.getStringArray(
										"ec.com.smx.corpv2.etiquetado.codigos.celda.descripcionarticulo",
										","), valoresParametros)));
		table.addCell(celdaIngredientes(ParametrosEtiquetaUtil.getInstancia()
				.obtenerParametrosInformacionNutricional(
						EtiquetadoMessages
								.getInstancia()
								.getStringArray(
										"ec.com.smx.corpv2.etiquetado.codigos.celda.ingredientes",
										","), valoresParametros)));
		table.addCell(celdaRegistroSanitario(
				ParametrosEtiquetaUtil
						.getInstancia()
						.obtenerParametrosInformacionNutricional(
								EtiquetadoMessages
										.getInstancia()
										.getStringArray(
												"ec.com.smx.corpv2.etiquetado.codigos.celda.registrosanitario",
												","), valoresParametros), generarLoteYFecha));
		// In FILA distribution the caller's ANCHO_ETIQUETA is ignored and the width comes from a
		// configured value instead.
		if (valores
				.get(FactoresNutricionalesParamEnum.DISTRIBUCION_CELDA) == DistribucionCeldaEtiquetaEnum.FILA) {
			anchoEtiqueta = Float
					.valueOf(EtiquetadoMessages.getInstancia()
							.getString(
									"ec.com.smx.corpv2.etiquetado.tamanoRegSanitarioMediano.fila"));
		} 
		// Trailing empty, borderless row added after the three sections.
		cell = new PdfPCell(new Phrase(""));
		cell.setBorder(Rectangle.NO_BORDER);
		table.addCell(cell);

		float tamanioMinimoFila = Float.valueOf(EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.tamanoNutricional.fila.minimo"));
		LOG.info("Minimo ancho es 25mm, si es menor se tomara 25mm ANCHO_ETIQUETA = "+anchoEtiqueta);
		
		// The width is multiplied by 10 and then treated as millimetres; a missing width falls
		// back to the configured minimum.
		anchoEtiqueta =  (anchoEtiqueta != null ? anchoEtiqueta : tamanioMinimoFila) * 10f;
		// Only widths strictly above 25 after scaling are kept: 3.0 becomes 30 and stays, while
		// 2.5 becomes 25 and is replaced by the configured minimum times 10, so the floor is that
		// configured value, not the literal 25.
		anchoEtiqueta = anchoEtiqueta.compareTo(25f) > 0 ? anchoEtiqueta : tamanioMinimoFila * 10f;
		
		// Locking the width makes iText lay the table out at exactly this size in points instead
		// of taking the width of the enclosing column.
		table.setTotalWidth(SizeUnitUtil.getInstance().milimeterToPoint(anchoEtiqueta).floatValue());
		table.setLockedWidth(Boolean.TRUE);
		cell = new PdfPCell();
		cell.addElement(table);
		// Same distribution test as above; FILA gets a borderless, padded wrapper inside an extra
		// parent table, and any other value, including a missing one, gets a zero-padded cell.
		if (valores
				.get(FactoresNutricionalesParamEnum.DISTRIBUCION_CELDA) == DistribucionCeldaEtiquetaEnum.FILA) {
			
			cell.setBorder(Rectangle.NO_BORDER);
			TablaUtil.getInstance()
					.setPadding(cell,
							SizeUnitUtil.getInstance().milimeterToPoint(
									Float.valueOf(2)),
							SizeUnitUtil.getInstance().milimeterToPoint(
									Float.valueOf(2)), Float.valueOf(1),
							Float.valueOf(1));
			tableParent = new PdfPTable(1);
			// The cell's first composite element is the table added just above; the parent is made
			// 4 mm wider, the sum of the two 2 mm padding values passed to setPadding, so a 30 mm
			// inner table gives a 34 mm parent, converted to points.
			float witdhCelda = ((PdfPTable)cell.getColumn().getCompositeElements().iterator().next()).getTotalWidth() + SizeUnitUtil.getInstance().milimeterToPoint(Float.valueOf(4));
			tableParent.setTotalWidth(witdhCelda);
			tableParent.setLockedWidth(Boolean.TRUE);
			tableParent.addCell(cell);
			// The parent table is wrapped in a fresh cell so that both branches return a PdfPCell.
			cell = new PdfPCell();
			cell.addElement(tableParent);
		} else {
			TablaUtil.getInstance().setPadding(cell, Float.valueOf(0),
					Float.valueOf(0), Float.valueOf(0), Float.valueOf(0));
		}

		return cell;
	}

	/**
	 * One justified bold paragraph for the "descripcionArticuloRegSan" entry, nested in a
	 * one-column table so the outer cell can carry its own padding and optional fixed height.
	 */
	private PdfPCell celdaDescripcionArticulo(Collection<DatosEtiqueta> inforNutro) {
		PdfPTable table = new PdfPTable(1);
		PdfPCell cell = new PdfPCell(new Paragraph(DatosEtiqueta
				.getInformacionNutricional(inforNutro, "descripcionArticuloRegSan")
				.getValor(), EtiquetadoITextFonts.TIMES_ROMAN_BOLD_5));

		cell.setBorder(Rectangle.NO_BORDER);
		cell.setHorizontalAlignment(Element.ALIGN_JUSTIFIED);
		TablaUtil.getInstance().setPadding(cell, Float.valueOf(0),
				Float.valueOf(0), Float.valueOf(0), Float.valueOf(0));
		table.addCell(cell);

		cell = new PdfPCell(table);
		cell.setBorder(Rectangle.NO_BORDER);
		TablaUtil.getInstance().setPadding(cell, Float.valueOf(0),
				Float.valueOf(0), Float.valueOf(1), Float.valueOf(1));
		// The 22 mm fixed height applies only when RECORRER_CELDAS was explicitly false.
		ajustarCelda(cell, 22f);
		return cell;
	}

	/**
	 * A caption row from messages followed by the justified "ingredientes" value, each one a row
	 * of a one-column table.
	 */
	private PdfPCell celdaIngredientes(Collection<DatosEtiqueta> inforNutro) {
		PdfPTable table = new PdfPTable(1);
		PdfPCell cell = new PdfPCell(
				new Phrase(
						EtiquetadoMessages
								.getInstancia()
								.getString(
										"ec.com.smx.corpv2.etiquetado.codigos.celda.ingredientes.ingredientes"),
						EtiquetadoITextFonts.TIMES_ROMAN_BOLD_4));
		cell.setBorder(Rectangle.NO_BORDER);
		TablaUtil.getInstance().setPadding(cell, Float.valueOf(0),
				Float.valueOf(0), Float.valueOf(2), Float.valueOf(0));
		table.addCell(cell);

		cell = new PdfPCell(new Paragraph(DatosEtiqueta.getInformacionNutricional(inforNutro,
				"ingredientes").getValor(),
				EtiquetadoITextFonts.ARIAL_4));

		cell.setBorder(Rectangle.NO_BORDER);
		cell.setHorizontalAlignment(Element.ALIGN_JUSTIFIED);
		TablaUtil.getInstance().setPadding(cell, Float.valueOf(0),
				Float.valueOf(0), Float.valueOf(0), Float.valueOf(0));
		table.addCell(cell);

		cell = new PdfPCell(table);
		cell.setBorder(Rectangle.NO_BORDER);
		TablaUtil.getInstance().setPadding(cell, Float.valueOf(0),
				Float.valueOf(0), Float.valueOf(0), Float.valueOf(0));
		// Fixed at 19 mm under the same RECORRER_CELDAS rule.
		ajustarCelda(cell, 19f);
		return cell;
	}

	/**
	 * Builds the storage, date, lot, NTE/price, supplier, origin, importer, registration and
	 * article-code rows; when generarLoteYFecha is false the date and lot rows and the price pair
	 * are left out.
	 */
	private PdfPCell celdaRegistroSanitario(Collection<DatosEtiqueta> inforNutro, boolean generarLoteYFecha) {
		String prefijoMensajes = "ec.com.smx.corpv2.etiquetado.codigos.celda.registrosanitario.descripcion.";
		// Used as the last two padding values of every row cell in both padding loops below; at 0
		// the rows sit flush against each other.
		float interlineado = 0;

		PdfPTable table = new PdfPTable(1);

		Paragraph paragraph = new Paragraph();
		paragraph.add(new Phrase(EtiquetadoMessages.getInstancia().getString(
				prefijoMensajes + "formaConservacion"),
				EtiquetadoITextFonts.TIMES_ROMAN_BOLD_4));
		paragraph.add(new Phrase(DatosEtiqueta.getInformacionNutricional(inforNutro,
				"formaConservacion").getValor(),
				EtiquetadoITextFonts.ARIAL_4));

		PdfPCell cell = new PdfPCell(paragraph);
		cell.setHorizontalAlignment(Element.ALIGN_JUSTIFIED);
		cell.setBorder(Rectangle.NO_BORDER);
		table.addCell(cell);

		if(generarLoteYFecha){
			paragraph = new Paragraph();
			paragraph.add(new Phrase(EtiquetadoMessages.getInstancia()
					.getString(prefijoMensajes + "fechaElaboracion"),
					EtiquetadoITextFonts.TIMES_ROMAN_BOLD_4));
			paragraph.add(new Phrase(" "
					+ DatosEtiqueta.getInformacionNutricional(inforNutro,
							"fechaElaboracion").getValor(),
							EtiquetadoITextFonts.ARIAL_4));

			cell = new PdfPCell(paragraph);
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);

			paragraph = new Paragraph();
			paragraph.add(new Phrase(EtiquetadoMessages
					.getInstancia().getString(prefijoMensajes + "fechaCaducidad"),
					EtiquetadoITextFonts.TIMES_ROMAN_BOLD_4));
			paragraph.add(new Phrase(" "
					+ DatosEtiqueta.getInformacionNutricional(inforNutro,
							"fechaCaducidad").getValor(),
							EtiquetadoITextFonts.ARIAL_4));
			cell = new PdfPCell(paragraph);
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);

			paragraph = new Paragraph();
			paragraph.add(new Phrase(EtiquetadoMessages.getInstancia()
					.getString(prefijoMensajes + "lote") + " ",
					EtiquetadoITextFonts.TIMES_ROMAN_BOLD_4));
			paragraph.add(new Phrase(DatosEtiqueta.getInformacionNutricional(inforNutro, "lote")
					.getValor(), EtiquetadoITextFonts.ARIAL_4));

			cell = new PdfPCell(paragraph);
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);
		}

		// Four columns hold two label/value pairs in the ratio 1:2:1:2, so each value gets twice
		// its label's width.
		PdfPTable tablaNteYPrecio = new PdfPTable(4);
		try {
			// setWidths throws DocumentException when the array length differs from the column
			// count; it is logged and rethrown as EtiquetadoException.
			tablaNteYPrecio.setWidths(new int[] { 1, 2, 1, 2 });
		} catch (DocumentException e) {
			LOG.error("Error al crear la tabla de registro sanitario.");
			throw new EtiquetadoException("Error al crear la tabla de registro sanitario.");
		}
		cell = new PdfPCell(new Phrase(EtiquetadoMessages.getInstancia()
				.getString(prefijoMensajes + "nte"),
				EtiquetadoITextFonts.TIMES_ROMAN_BOLD_4));

		cell.setBorder(Rectangle.NO_BORDER);
		tablaNteYPrecio.addCell(cell);

		cell = new PdfPCell(
				new Phrase(DatosEtiqueta.getInformacionNutricional(inforNutro, "nte")
						.getValor(), EtiquetadoITextFonts.ARIAL_4));
		cell.setBorder(Rectangle.NO_BORDER);
		// With price the row uses 1+1+1+1 columns; without it the label plus a 3-column value make
		// 1+3=4, so the row is complete either way and getRows returns it below.
		cell.setColspan(generarLoteYFecha ? 1 : 3);// sin precio el valor del nte completa la fila
		tablaNteYPrecio.addCell(cell);

		if(generarLoteYFecha){
			cell = new PdfPCell(new Phrase(EtiquetadoMessages.getInstancia()
					.getString(prefijoMensajes + "precio"),
					EtiquetadoITextFonts.TIMES_ROMAN_BOLD_4));
			cell.setBorder(Rectangle.NO_BORDER);
			tablaNteYPrecio.addCell(cell);

			// The price text is the configured currency symbol followed directly by the value,
			// with no space between them.
			cell = new PdfPCell(
					new Phrase(EtiquetadoMessages.getInstancia().getString(
							"ec.com.smx.corpv2.etiquetado.simbolo.moneda")
							+ DatosEtiqueta.getInformacionNutricional(inforNutro, "precio")
							.getValor(), EtiquetadoITextFonts.ARIAL_4));
			cell.setBorder(Rectangle.NO_BORDER);
			tablaNteYPrecio.addCell(cell);
		}

		// Runs only after the row is complete, since getRows returns completed rows only.
		for (PdfPRow row : tablaNteYPrecio.getRows()) {
			for (PdfPCell cellAux : row.getCells()) {
				TablaUtil.getInstance().setPadding(cellAux, Float.valueOf(0),
						Float.valueOf(0), Float.valueOf(interlineado),
						Float.valueOf(interlineado));
			}
		}
		cell = new PdfPCell(tablaNteYPrecio);
		cell.setBorder(Rectangle.NO_BORDER);
		table.addCell(cell);

		paragraph = new Paragraph();
		paragraph.add(new Phrase(EtiquetadoMessages.getInstancia().getString(
				prefijoMensajes + "proveedor"),
				EtiquetadoITextFonts.TIMES_ROMAN_BOLD_4));
		paragraph.add(new Phrase(DatosEtiqueta.getInformacionNutricional(inforNutro,
				"proveedor").getValor(),
				EtiquetadoITextFonts.ARIAL_4));
		cell = new PdfPCell(paragraph);
		cell.setBorder(Rectangle.NO_BORDER);
		// The null padding values here do not last: the loop over the whole table below sets the
		// last two values to interlineado for every row.
		TablaUtil.getInstance().setPadding(cell, Float.valueOf(0),
				Float.valueOf(0), null, null);
		table.addCell(cell);

		cell = new PdfPCell(new Phrase(DatosEtiqueta.getInformacionNutricional(inforNutro,
				"ciudadPais").getValor(),
				EtiquetadoITextFonts.ARIAL_4));
		cell.setHorizontalAlignment(Element.ALIGN_LEFT);
		cell.setBorder(Rectangle.NO_BORDER);
		table.addCell(cell);

		paragraph = new Paragraph();
		DatosEtiqueta importadorDE = DatosEtiqueta.getInformacionNutricional(inforNutro,
				"importador");
		// When there is no "importador" entry, the text falls back to the configured importer name
		// and address joined by a space.
		String importador = importadorDE != null
				? importadorDE.getValor()
				: EtiquetadoMessages.getInstancia()
					.getString(
							"ec.com.smx.corpv2.etiquetado.codigos.celda.registrosanitario.importador")
						+ " "
						+ EtiquetadoMessages
								.getInstancia()
								.getString(
										"ec.com.smx.corpv2.etiquetado.codigos.celda.registrosanitario.direccion");
		// This row uses FontFactory fonts at 3.9 points instead of the EtiquetadoITextFonts
		// constants used in the other rows.
		paragraph.add(new Phrase(EtiquetadoMessages
				.getInstancia()
				.getString(
						"ec.com.smx.corpv2.etiquetado.codigos.celda.registrosanitario.importadopor"),
				FontFactory.getFont(FontFactory.TIMES_ROMAN, 3.9f, Font.BOLD)));
		paragraph.add(new Phrase(importador, FontFactory.getFont(
				"Arial", 3.9f)));
		cell = new PdfPCell(paragraph);
		cell.setBorder(Rectangle.NO_BORDER);
		TablaUtil.getInstance().setPadding(cell, Float.valueOf(0),
				Float.valueOf(0), null, null);
		table.addCell(cell);

		paragraph = new Paragraph();
		paragraph.add(new Phrase(EtiquetadoMessages.getInstancia().getString(
				prefijoMensajes + "registroSanitario"),
				EtiquetadoITextFonts.TIMES_ROMAN_BOLD_4));
		paragraph.add(new Phrase(DatosEtiqueta.getInformacionNutricional(inforNutro,
				"registroSanitario").getValor(),
				EtiquetadoITextFonts.ARIAL_4));
		cell = new PdfPCell(paragraph);
		cell.setBorder(Rectangle.NO_BORDER);
		TablaUtil.getInstance().setPadding(cell, Float.valueOf(0),
				Float.valueOf(0), null, null);
		table.addCell(cell);

		paragraph = new Paragraph();
		paragraph.add(new Phrase(EtiquetadoMessages.getInstancia().getString(
				prefijoMensajes + "codigoArticulo"),
				EtiquetadoITextFonts.TIMES_ROMAN_BOLD_4));
		paragraph.add(new Phrase(DatosEtiqueta.getInformacionNutricional(inforNutro,
				"codigoArticulo").getValor(),
				EtiquetadoITextFonts.ARIAL_4));
		cell = new PdfPCell(paragraph);
		cell.setBorder(Rectangle.NO_BORDER);
		table.addCell(cell);

		// The table has one column, so each addCell above completes a row; this loop therefore
		// reaches every row cell, including the nested NTE/price cell, and overrides the earlier
		// null padding values.
		for (PdfPRow row : table.getRows()) {
			for (PdfPCell cellAux : row.getCells()) {
				TablaUtil.getInstance().setPadding(cellAux, Float.valueOf(0),
						Float.valueOf(0), Float.valueOf(interlineado),
						Float.valueOf(interlineado));
			}
		}

		cell = new PdfPCell(table);
		TablaUtil.getInstance().setPadding(cell, Float.valueOf(0),
				Float.valueOf(0), Float.valueOf(1), Float.valueOf(1));
		cell.setBorder(Rectangle.NO_BORDER);
		// A 20.5 mm fixed height, again only when RECORRER_CELDAS was explicitly false.
		ajustarCelda(cell, 20.5f);
		return cell;
	}
	
	/**
	 * Shared by all three section builders; converts the height from millimetres to points before
	 * fixing it.
	 */
	private void ajustarCelda(PdfPCell cell, float heigth) {
		
		// BooleanUtils.isFalse is true only for Boolean.FALSE, so a null or true flag leaves the
		// cell free to grow with its content.
		if(BooleanUtils.isFalse(this.ajustarCeldas)){
			cell.setFixedHeight(SizeUnitUtil.getInstance()
							.milimeterToPoint(Float
									.valueOf(heigth)));
		}
	}
}

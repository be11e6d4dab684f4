/*
 * Builds the medium-size nutrition-facts label as one iText PdfPCell. generarEtiqueta reads a
 * configuration flag and passes it to generarEtiquetaInternal. That method places a
 * sanitary-registration cell and a nutrition-information cell into a one- or two-column table,
 * chosen by the distribution in the parameter map. The map is both input and output: it receives
 * the registration table's height and the label size before later generators read it. The private
 * celda* builders assemble older cell layouts from DatosEtiqueta collections and may pin each to a
 * millimetre height through ajustarCelda, which depends on the ajustarCeldas field.
 */
package ec.com.smx.corpv2.etiquetado.etiquetas.factoresnutricionales.mediana;

import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPRow;
import com.itextpdf.text.pdf.PdfPTable;

import ec.com.smx.corpv2.etiquetado.commons.EtiquetadoLogger;
import ec.com.smx.corpv2.etiquetado.commons.constantes.EtiquetadoConstantes;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.DistribucionCeldaEtiquetaEnum;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.IEtiquetadoParametrosEnum;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.articulo.nutricional.FactoresNutricionalesParamEnum;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.articulo.nutricional.TamanioEtiquetaNutricionalEnum;
import ec.com.smx.corpv2.etiquetado.commons.util.font.EtiquetadoITextFonts;
import ec.com.smx.corpv2.etiquetado.commons.util.itext.table.TablaUtil;
import ec.com.smx.corpv2.etiquetado.etiquetas.IGeneracionEtiqueta;
import ec.com.smx.corpv2.etiquetado.etiquetas.factoresnutricionales.EtiquetaNutricinalVariable;
import ec.com.smx.corpv2.etiquetado.etiquetas.factoresnutricionales.mediana.celdas.EtiquetaInformacionNutricionalTexto;
import ec.com.smx.corpv2.etiquetado.etiquetas.factoresnutricionales.mediana.celdas.EtiquetaRegistroSanitarioTexto;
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

/**
 * The Class EtiquetaFactoresNutricionalesMediana.
 */
public class EtiquetaFactoresNutricionalesMediana implements IGeneracionEtiqueta, EtiquetadoLogger{

	/**
	 * Indica si se ajusta el tamanio de las celda.
	 */
	private Boolean ajustarCeldas;
	
	/**
	 * Genera la etiqueta de factores nutricionales generalizada.
	 * @param valores {@link Map}.
	 * @param dividirCeldaLoteFechaPvp {@link boolean}.
	 * @return {@link PdfPCell}.
	 */
	@SuppressWarnings("unchecked")
	public PdfPCell generarEtiquetaInternal(final Map<IEtiquetadoParametrosEnum, Object> valores, final boolean dividirCeldaLoteFechaPvp) throws EtiquetadoException {
		// Runs before any cell is built so the VALORES collection is prepared under the configured
		// ordering key. The result is discarded, and the cast is unchecked, so a map value of
		// another type fails only when the collection is used.
		ParametrosEtiquetaUtil.getInstancia().obtenerOrdenValoresInformacionNutricional((Collection<BaseInformacionNutricional>) valores.get(FactoresNutricionalesParamEnum.VALORES), "ec.com.smx.corpv2.etiquetado.codigos.nutricional.orden");
		final DistribucionCeldaEtiquetaEnum distribucion = (DistribucionCeldaEtiquetaEnum) valores.get(FactoresNutricionalesParamEnum.DISTRIBUCION_CELDA);
		// Only COLUMNA stacks the two parts in one column. FILA, any other value and a missing
		// (null) distribution all give two side-by-side columns.
		final int numeroColumnas = distribucion == DistribucionCeldaEtiquetaEnum.COLUMNA? 1 : 2;
		PdfPTable table = new PdfPTable (numeroColumnas);

		final EtiquetaInformacionNutricionalTexto etiquetaInformacionNutricional = new EtiquetaInformacionNutricionalTexto();
		final EtiquetaRegistroSanitarioTexto etiquetaRegistroSanitario = new EtiquetaRegistroSanitarioTexto();
		
		// The registration cell is built first because its table height must be stored in the map
		// before the nutrition generator runs.
		PdfPCell cell = etiquetaRegistroSanitario.generarEtiqueta(valores, dividirCeldaLoteFechaPvp);
		cell.setBorder(PdfPCell.NO_BORDER);
		// The gap between labels is read from messages in millimetres and converted to points. A
		// non-numeric property makes Float.valueOf throw NumberFormatException.
		float espacionEntreEtiquetas = SizeUnitUtil.getInstance().milimeterToPoint(Float.valueOf(EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.paddin.entreEtiquetas.milimetros"))); 
		
		// In a row layout the registration cell gets no padding. Every other distribution puts the
		// label gap into the last two padding arguments.
		if (distribucion == DistribucionCeldaEtiquetaEnum.FILA) {
			TablaUtil.getInstance().setPadding(cell, 0F, 0F, 0F, 0F);
		}else{
			TablaUtil.getInstance().setPadding(cell, 0F, 0F, espacionEntreEtiquetas, espacionEntreEtiquetas);	
		}
		
		// Reads the first composite element of the cell's column as a PdfPTable. An empty column
		// or an element of another type fails here. The width, in points, later sets the
		// two-column proportions.
		float witdhCeldaRegistroSanitario = ((PdfPTable)cell.getColumn().getCompositeElements().iterator().next()).getTotalWidth();
		// Published under ALTO_ETIQUETA_REGISTRO_SANITARIO before the nutrition cell is generated,
		// so that generator can read the registration height.
		valores.put(FactoresNutricionalesParamEnum.ALTO_ETIQUETA_REGISTRO_SANITARIO, ((PdfPTable)cell.getColumn().getCompositeElements().iterator().next()).getTotalHeight());
		
		table.addCell(cell);
		
		cell = etiquetaInformacionNutricional.generarEtiqueta(valores);
		cell.setBorder(PdfPCell.NO_BORDER);
		float witdhCeldaInformacionNutricional = ((PdfPTable)cell.getColumn().getCompositeElements().iterator().next()).getTotalWidth(); 
		
		TablaUtil.getInstance().setPadding(cell, 0F, 0F, null, null);
		
		// Read as a Boolean object but unboxed inside the branch below, so a missing
		// MOSTRAR_DATOS_VARIABLES entry fails there. It is never read when the branch is skipped.
		final Boolean mostrarValoresVariables = (Boolean) valores.get(FactoresNutricionalesParamEnum.MOSTRAR_DATOS_VARIABLES);
		// The variable-data block is stacked under the nutrition cell only when the lot/date/price
		// cell is not split and the distribution is explicitly FILA or COLUMNA. Otherwise the
		// nutrition cell is added as is.
		if (!dividirCeldaLoteFechaPvp && (distribucion == DistribucionCeldaEtiquetaEnum.FILA  || distribucion == DistribucionCeldaEtiquetaEnum.COLUMNA)) {
			final PdfPTable tableValoresVariables = new PdfPTable(1);
			PdfPCell cellValoresVariables = null;
			
			final IGeneracionEtiqueta etiquetaVariable = new EtiquetaNutricinalVariable();
			// The size must be in the map before the variable-label generator is called, because
			// that generator receives the same map.
			valores.put(FactoresNutricionalesParamEnum.TAMANIO_ETIQUETA, TamanioEtiquetaNutricionalEnum.MEDIANA);
			cellValoresVariables = etiquetaVariable.generarEtiqueta(valores);
			cellValoresVariables.setBorder(PdfPCell.NO_BORDER);
			// When variable data is hidden, the generated cell is dropped and replaced by an
			// empty, borderless cell 9.2 mm high. The label keeps the same vertical space either
			// way.
			if(!mostrarValoresVariables){
				float altoCelda = SizeUnitUtil.getInstance().milimeterToPoint(Float.valueOf(9.2F));
				cellValoresVariables = new PdfPCell();
				cellValoresVariables.setFixedHeight(altoCelda);
				cellValoresVariables.setBorder(PdfPCell.NO_BORDER);
			}
			
			// Nutrition text goes on top and the variable (or blank) cell below, inside a
			// one-column table locked to 30 mm.
			tableValoresVariables.addCell(cell);
			tableValoresVariables.addCell(cellValoresVariables);
			
			tableValoresVariables.setTotalWidth(SizeUnitUtil.getInstance().milimeterToPoint(Float.valueOf(30)));
			tableValoresVariables.setLockedWidth(Boolean.TRUE);
			cell = new PdfPCell(tableValoresVariables);
			cell.setBorder(PdfPCell.NO_BORDER);
		}
		
		// With two columns this cell sits beside the registration cell. With one column it becomes
		// the second row.
		table.addCell(cell);
		
		// Adds an empty row spanning every column after the two content cells, whatever the column
		// count.
		cell = new PdfPCell(new Phrase(""));
		cell.setColspan(numeroColumnas);
		cell.setBorder(PdfPCell.NO_BORDER);
		table.addCell(cell);

		if (numeroColumnas==2) {
			try {
				// Sets a 45:40 ratio. The later setWidths call replaces it with measured widths,
				// so this ratio remains only if that call throws.
				table.setWidths(new int[] {45,40});
			} catch (DocumentException e) {
				throw new EtiquetadoException("Error en el tama\ufffdo de la etiqueta.");
			}
		}
		
		final Float anchoParametro = (Float) valores.get(FactoresNutricionalesParamEnum.ANCHO_ETIQUETA);
		// The parameter is multiplied by 10 to get the millimetre width used below. For example,
		// 3.2 becomes 32 mm. A missing parameter stays null.
		Float anchoEtiqueta = anchoParametro != null ? anchoParametro * 10 : null;

		if (numeroColumnas==1) {
			// A one-column label is at least 25 mm wide. A parameter of 2.0 gives 20, which is
			// raised to 25. A parameter of 3.2 keeps 32. Null also gives 25.
			anchoEtiqueta = anchoEtiqueta != null && anchoEtiqueta.compareTo(Float.valueOf(25)) > 0? anchoEtiqueta:25;
			LOG.info("Minimo ancho es 25mm, si es menor se tomara 25mm ANCHO_ETIQUETA = " + anchoEtiqueta);
		} else {
			try {
				// Two-column width ignores ANCHO_ETIQUETA. The columns take the measured point
				// widths, and the label width is their sum converted back to millimetres. If
				// setWidths throws, the error is only logged and the parameter-derived width
				// remains.
				table.setWidths(new float[] { witdhCeldaRegistroSanitario, witdhCeldaInformacionNutricional });
				anchoEtiqueta = SizeUnitUtil.getInstance().pointToMilimeter(witdhCeldaRegistroSanitario + witdhCeldaInformacionNutricional);
			} catch (DocumentException e) {
				LOG.error("error al agregar tamanio por fila");
			}
		}
		// The width is locked so iText uses this absolute width instead of a percentage of the
		// page.
		table.setTotalWidth(SizeUnitUtil.getInstance().milimeterToPoint(anchoEtiqueta));
		table.setLockedWidth(Boolean.TRUE);
		LOG.info("Ancho etiqueta grande: " + anchoEtiqueta + "mm");
		table.setHorizontalAlignment(Element.ALIGN_LEFT);
		
		cell = new PdfPCell();
		// Added through addElement, so the table sits in the cell's composite column. This is the
		// same structure this class reads from the registration and nutrition cells.
		cell.addElement(table);
		
		TablaUtil.getInstance().setPadding(cell, 0F, 0F, 0F, 0F);
		
		return cell;
	}

	/**
	 * Genera la etiqueta de factores nutricionales generalizada.
	 * @param valores {@link Map}.
	 * @return {@link PdfPCell}.
	 */
	@Override
	public PdfPCell generarEtiqueta(final Map<IEtiquetadoParametrosEnum, Object> valores) {
		// This default is overwritten by the lookup below. If the lookup throws, the method exits
		// with an EtiquetadoException instead.
		Boolean activarDivision = Boolean.TRUE;
		
		try {
			// toBooleanObject returns null for text it does not recognise, such as an empty value.
			// A null cannot be unboxed into the boolean parameter of generarEtiquetaInternal. The
			// property value is passed directly as dividirCeldaLoteFechaPvp, so true suppresses
			// the variable-data block.
			activarDivision = BooleanUtils.toBooleanObject(EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.configuracion.separacion.etiqueta.inactiva"));
		} catch (Exception e) {
			// Any failure reading the property, including a missing key, is wrapped so callers see
			// only EtiquetadoException.
			throw new EtiquetadoException(e);
		}
		return generarEtiquetaInternal(valores, activarDivision);		
	}
	
	

	/**
	 * Genera la celda de la descripcion del articulo.
	 * @param valores {@link Collection<DatosEtiqueta>}.
	 * @return {@link PdfPCell}.
	 */
	@Deprecated
	private PdfPCell celdaDescripcionArticulo(final Collection<DatosEtiqueta> valores) {
		// The description is justified in a single-cell table, then wrapped in an outer cell with
		// 1 pt in the last two padding arguments. It is pinned to 22 mm when cell adjustment is
		// off.
		PdfPTable table = new PdfPTable(1);
		PdfPCell cell = new PdfPCell(new Paragraph(DatosEtiqueta.getInformacionNutricional(valores, "descripcionArticuloRegSan").getValor(), EtiquetadoITextFonts.TIMES_ROMAN_BOLD_5));
		cell.setBorder(PdfPCell.NO_BORDER);
		cell.setHorizontalAlignment(Element.ALIGN_JUSTIFIED);
		TablaUtil.getInstance().setPadding(cell, 0F, 0F, 0F, 0F);
		table.addCell(cell);
		cell = new PdfPCell(table);
		cell.setBorder(PdfPCell.NO_BORDER);
		TablaUtil.getInstance().setPadding(cell, 0F, 0F, 1F, 1F);
		ajustarCelda(cell, 22F);
		return cell;
	}

	/**
	 * Genera la celda con el listado de los ingredientes del articulo.
	 * @param valores {@link Collection<DatosEtiqueta>}.
	 * @return {@link PdfPCell}.
	 */
	@Deprecated
	private PdfPCell celdaIngredientes(final Collection<DatosEtiqueta> valores) {
		PdfPTable table = new PdfPTable(1);
		// The heading comes from messages and the ingredient list from the collection, one row
		// each. The outer wrapper is pinned to 19 mm when adjustment is off.
		PdfPCell cell = new PdfPCell(new Phrase(EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.codigos.celda.ingredientes.ingredientes"), EtiquetadoITextFonts.TIMES_ROMAN_BOLD_4));
		cell.setBorder(PdfPCell.NO_BORDER);
		TablaUtil.getInstance().setPadding(cell, 0F, 0F, 2F, 0F);
		table.addCell(cell);
		cell = new PdfPCell(new Paragraph(DatosEtiqueta.getInformacionNutricional(valores, "ingredientes").getValor(), EtiquetadoITextFonts.ARIAL_4));
		cell.setBorder(PdfPCell.NO_BORDER);
		cell.setHorizontalAlignment(Element.ALIGN_JUSTIFIED);
		TablaUtil.getInstance().setPadding(cell, 0F, 0F, 0F, 1F);
		table.addCell(cell);
		cell = new PdfPCell(table); 
		cell.setBorder(PdfPCell.NO_BORDER);
		TablaUtil.getInstance().setPadding(cell, 0F, 0F, 0F, 0F);
		ajustarCelda(cell, 19F);
		return cell;
	}

	/**
	 * Retorna la informacion del registro sanitario en una celda.
	 * @param valores {@link Collection <DatosEtiqueta>}.
	 * @return {@link PdfPCell}.
	 */
	@Deprecated
	private PdfPCell celdaRegistroSanitario(final Collection<DatosEtiqueta> valores) {
		// Each caption key is this prefix plus a field name, for example prefix + "lote".
		final String prefijoMensajes = "ec.com.smx.corpv2.etiquetado.codigos.celda.registrosanitario.descripcion.";
		// The padding, in points, applied to the last two padding arguments of every cell in both
		// tables below.
		final float interlineado = 0.2F;
		PdfPTable table = new PdfPTable(1);
	
		Paragraph paragraph = new Paragraph();
		paragraph.add(new Phrase(EtiquetadoMessages.getInstancia().getString(prefijoMensajes + "formaConservacion"), EtiquetadoITextFonts.TIMES_ROMAN_BOLD_4));
		paragraph.add(new Phrase(DatosEtiqueta.getInformacionNutricional(valores, "formaConservacion").getValor(), EtiquetadoITextFonts.ARIAL_4));
		PdfPCell cell = new PdfPCell(paragraph);
		cell.setHorizontalAlignment(Element.ALIGN_JUSTIFIED);
		cell.setBorder(PdfPCell.NO_BORDER);
		table.addCell(cell);
		
		paragraph = new Paragraph();
		paragraph.add(new Phrase(EtiquetadoMessages.getInstancia().getString(prefijoMensajes + "fechaElaboracion"), EtiquetadoITextFonts.TIMES_ROMAN_BOLD_4));
		paragraph.add(new Phrase(" " + DatosEtiqueta.getInformacionNutricional(valores, "fechaElaboracion").getValor(), EtiquetadoITextFonts.ARIAL_4));
		cell = new PdfPCell(paragraph);
		cell.setBorder(PdfPCell.NO_BORDER);
		table.addCell(cell);

		paragraph = new Paragraph();
		paragraph.add(new Phrase(EtiquetadoMessages.getInstancia().getString(prefijoMensajes + "fechaCaducidad"), EtiquetadoITextFonts.TIMES_ROMAN_BOLD_4));
		paragraph.add(new Phrase(" " + DatosEtiqueta.getInformacionNutricional(valores, "fechaCaducidad").getValor(), EtiquetadoITextFonts.ARIAL_4));		
		cell = new PdfPCell(paragraph);
		cell.setBorder(PdfPCell.NO_BORDER);
		table.addCell(cell);
		
		paragraph = new Paragraph();
		paragraph.add(new Phrase(EtiquetadoMessages.getInstancia().getString(prefijoMensajes + "lote") + " ", EtiquetadoITextFonts.TIMES_ROMAN_BOLD_4));
		paragraph.add(new Phrase(DatosEtiqueta.getInformacionNutricional(valores, "lote").getValor(), EtiquetadoITextFonts.ARIAL_4));
		cell = new PdfPCell(paragraph);
		cell.setBorder(PdfPCell.NO_BORDER);
		table.addCell(cell);
		
		// Four columns in a 1:2:1:2 ratio hold the NTE caption, the NTE value, the price caption
		// and the price value, so each value gets twice its caption's width.
		PdfPTable tablaNteYPrecio = new PdfPTable(4);
		try {
			tablaNteYPrecio.setWidths(new int[]{1,2,1,2});
		} catch (DocumentException e) {
			LOG.error("Error al crear la tabla de registro sanitario.");
			throw new EtiquetadoException("Error al crear la tabla de registro sanitario.");
		}
		cell = new PdfPCell(new Phrase(EtiquetadoMessages.getInstancia().getString(prefijoMensajes + "nte"), EtiquetadoITextFonts.TIMES_ROMAN_BOLD_4));
		cell.setBorder(PdfPCell.NO_BORDER);
		tablaNteYPrecio.addCell(cell);
		cell = new PdfPCell(new Phrase(DatosEtiqueta.getInformacionNutricional(valores, "nte").getValor(), EtiquetadoITextFonts.ARIAL_4));
		cell.setBorder(PdfPCell.NO_BORDER);
		tablaNteYPrecio.addCell(cell);
		cell = new PdfPCell(new Phrase(EtiquetadoMessages.getInstancia().getString(prefijoMensajes + "precio"), EtiquetadoITextFonts.TIMES_ROMAN_BOLD_4));
		cell.setBorder(PdfPCell.NO_BORDER);
		tablaNteYPrecio.addCell(cell);
		// The currency symbol is joined to the price with no space between them.
		cell = new PdfPCell(new Phrase(EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.simbolo.moneda") + DatosEtiqueta.getInformacionNutricional(valores, "precio").getValor(), EtiquetadoITextFonts.ARIAL_4));
		cell.setBorder(PdfPCell.NO_BORDER);
		tablaNteYPrecio.addCell(cell);
		// Runs after all four cells are added, because only then do they exist in the table's
		// rows.
		for(PdfPRow row : tablaNteYPrecio.getRows()){
		    for(PdfPCell cellAux : row.getCells()){
		    	TablaUtil.getInstance().setPadding(cellAux, 0F, 0F, interlineado, interlineado);
		    }
		}
		cell = new PdfPCell(tablaNteYPrecio);
		cell.setBorder(PdfPCell.NO_BORDER);
		table.addCell(cell);
		
		paragraph = new Paragraph();
		paragraph.add(new Phrase(EtiquetadoMessages.getInstancia().getString(prefijoMensajes + "proveedor"), EtiquetadoITextFonts.TIMES_ROMAN_BOLD_4));
		paragraph.add(new Phrase(DatosEtiqueta.getInformacionNutricional(valores, "proveedor").getValor(), EtiquetadoITextFonts.ARIAL_4));
		cell = new PdfPCell(paragraph);
		cell.setBorder(PdfPCell.NO_BORDER);
		TablaUtil.getInstance().setPadding(cell, 0F, 0F, null, null);
		table.addCell(cell);
		
		cell = new PdfPCell(new Phrase(DatosEtiqueta.getInformacionNutricional(valores, "ciudadPais").getValor(), EtiquetadoITextFonts.ARIAL_4));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setBorder(PdfPCell.NO_BORDER);
		table.addCell(cell);

		paragraph = new Paragraph();
		final DatosEtiqueta importadorDE = DatosEtiqueta.getInformacionNutricional(valores, "importador");
		// When no importer entry exists, the text is built from two message keys, the importer and
		// the address, joined by a space.
		final String importador = importadorDE != null ? 
				importadorDE.getValor() : EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.codigos.celda.registrosanitario.importador") + " " + EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.codigos.celda.registrosanitario.direccion");
		// Uses 3.9 pt Times bold and Arial from FontFactory directly instead of the shared 4 pt
		// fonts.
		paragraph.add(new Phrase(EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.codigos.celda.registrosanitario.importadopor"), FontFactory.getFont(FontFactory.TIMES_ROMAN, 3.9F, Font.BOLD)));
		paragraph.add(new Phrase(importador, FontFactory.getFont("Arial", 3.9F)));
		cell = new PdfPCell(paragraph);
		cell.setBorder(PdfPCell.NO_BORDER);
		TablaUtil.getInstance().setPadding(cell, 0F, 0F, null, null);
		table.addCell(cell);
		
		paragraph = new Paragraph();
		paragraph.add(new Phrase(EtiquetadoMessages.getInstancia().getString(prefijoMensajes + "registroSanitario"), EtiquetadoITextFonts.TIMES_ROMAN_BOLD_4));
		paragraph.add(new Phrase(DatosEtiqueta.getInformacionNutricional(valores, "registroSanitario").getValor(), EtiquetadoITextFonts.ARIAL_4));
		cell = new PdfPCell(paragraph);
		cell.setBorder(PdfPCell.NO_BORDER);
		TablaUtil.getInstance().setPadding(cell, 0F, 0F, null, null);
		table.addCell(cell);
		
		paragraph = new Paragraph();
		paragraph.add(new Phrase(EtiquetadoMessages.getInstancia().getString(prefijoMensajes + "codigoArticulo"), EtiquetadoITextFonts.TIMES_ROMAN_BOLD_4));
		paragraph.add(new Phrase(DatosEtiqueta.getInformacionNutricional(valores, "codigoArticulo").getValor(), EtiquetadoITextFonts.ARIAL_4));
		cell = new PdfPCell(paragraph);
		cell.setBorder(PdfPCell.NO_BORDER);
		table.addCell(cell);
		
		// Runs last, so it overwrites the last two padding values set individually on the
		// supplier, importer and registration cells above.
		for(PdfPRow row : table.getRows()){
		    for(PdfPCell cellAux : row.getCells()){
		    	TablaUtil.getInstance().setPadding(cellAux, 0F, 0F, interlineado, interlineado);
		    }
		}

		cell = new PdfPCell(table);
		TablaUtil.getInstance().setPadding(cell, 0F, 0F, 1F, 1F);
		cell.setBorder(PdfPCell.NO_BORDER);
		// Pinned to 20.5 mm when adjustment is off.
		ajustarCelda(cell, 20.5F);
		return cell;
	}

	/**
	 * Retorna la celda con los factores nutricionales.
	 * @param valores {@link Collection<BaseInformacionNutricional>}.
	 * @return {@link PdfPCell}.
	 */
	private PdfPCell celdaInformacionNutricional(final Collection<BaseInformacionNutricional> valores) {
		final PdfPTable table = new PdfPTable(1);
		// The heading is 4 pt Times, bold and underlined together through the combined style
		// flags.
		PdfPCell cell = new PdfPCell(new Phrase(EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.codigos.celda.informacionnutricional.informacionnutricional"), new Font(Font.FontFamily.TIMES_ROMAN, 4F, Font.BOLD | Font.UNDERLINE)));
		cell.setBorder(PdfPCell.NO_BORDER);
		
		TablaUtil.getInstance().setPadding(cell, 0F, 0F, 0F, 1F);
		table.addCell(cell);
		
		String textParagraph = "";
		// The comma-separated key list from messages selects the entries, which are then sorted by
		// their natural order. Each entry adds "caption value, " to one running string.
		ArrayList<DatosEtiqueta> datosInformacionNutricional = ParametrosEtiquetaUtil.getInstancia().obtenerParametrosInformacionNutricional(EtiquetadoMessages.getInstancia().getStringArray("ec.com.smx.corpv2.etiquetado.codigos.celda.informacionnutricional", ","), valores);
		Collections.sort(datosInformacionNutricional);
		for(DatosEtiqueta informacionNutricional : datosInformacionNutricional)
			textParagraph += EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.codigos.celda.informacionnutricional.descripcion." + informacionNutricional.getPropiedad()) + " " + informacionNutricional.getValor() + ", ";
		textParagraph += EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.codigos.celda.cantidadporporcion.cantidadporcion") + ", ";
		
		// Each portion entry must hold at least two values, or next() throws. The values "30" and
		// "1" give "caption 30 (1), ".
		datosInformacionNutricional = ParametrosEtiquetaUtil.getInstancia().obtenerParametrosInformacionNutricional(EtiquetadoMessages.getInstancia().getStringArray("ec.com.smx.corpv2.etiquetado.codigos.celda.cantidadporporcion", ","), valores);
		Collections.sort(datosInformacionNutricional, DatosEtiqueta.ORDEN_VALORES);
		for(DatosEtiqueta informacionNutricional : datosInformacionNutricional){
			Iterator<DatosEtiqueta> iValores = informacionNutricional.getValores().iterator();
			textParagraph += EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.codigos.celda.cantidadporporcion.descripcion." + informacionNutricional.getPropiedad()) + " ";
			textParagraph += iValores.next().getValor() + " ";
			textParagraph += "(" + iValores.next().getValor() + "), ";
		}
		
		// Each nutrient gives its caption and first value, then the second value as a percentage.
		// Values "5" and "8" give "caption 5 8%, ". When the second value equals
		// VALOR_NUTRICIONAL_NO_MOSTRADO, only "caption 5, " is written.
		datosInformacionNutricional = ParametrosEtiquetaUtil.getInstancia().obtenerParametrosInformacionNutricional(EtiquetadoMessages.getInstancia().getStringArray("ec.com.smx.corpv2.etiquetado.codigos.celda.valoresnutricionales", ","), valores, Boolean.TRUE);
		Collections.sort(datosInformacionNutricional, DatosEtiqueta.ORDEN_VALORES);
		String auxValor = "";
		for(DatosEtiqueta informacionNutricional : datosInformacionNutricional){
			Iterator<DatosEtiqueta> iValores = informacionNutricional.getValores().iterator();
			textParagraph += EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.codigos.celda.valoresnutricionales.descripcion." + informacionNutricional.getPropiedad());
			auxValor = iValores.next().getValor();
			textParagraph += auxValor.equals(EtiquetadoConstantes.getInstancia().VALOR_NUTRICIONAL_NO_MOSTRADO) ? "" : " " + auxValor;
			auxValor = iValores.next().getValor();
			textParagraph += auxValor.equals(EtiquetadoConstantes.getInstancia().VALOR_NUTRICIONAL_NO_MOSTRADO) ? ", " : " " + auxValor + "%, ";
		}

		datosInformacionNutricional = ParametrosEtiquetaUtil.getInstancia().obtenerParametrosInformacionNutricional(EtiquetadoMessages.getInstancia().getStringArray("ec.com.smx.corpv2.etiquetado.codigos.celda.vitaminas", ","), valores);
		Collections.sort(datosInformacionNutricional);
		// Post-increment compares before counting. With three vitamins, i is 0, 1 and 2 against
		// the limit 2, giving ", ", ", " and then a trailing space, so only the last item lacks a
		// comma.
		int i=0;
		for(DatosEtiqueta informacionNutricional : datosInformacionNutricional){
			textParagraph += EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.codigos.celda.vitaminas.descripcion." + informacionNutricional.getPropiedad()) + " ";
			textParagraph += informacionNutricional.getValor() + "%" + (i++<datosInformacionNutricional.size()-1? ", " : " ");
		}
		Paragraph paragraph = new Paragraph(textParagraph, EtiquetadoITextFonts.ARIAL_4);
		cell = new PdfPCell(paragraph);
		// Leading is 0.75 points plus 0.75 times the font size, which packs the lines tighter than
		// the default.
		cell.setLeading(0.75F,0.75F);
		cell.setHorizontalAlignment(Element.ALIGN_JUSTIFIED);
		cell.setBorder(PdfPCell.NO_BORDER);
		TablaUtil.getInstance().setPadding(cell, 0F, 0F, 0F, 0F);
		table.addCell(cell);
		
		cell = new PdfPCell(table);
		// The outer wrapper gets 1 and 3 in its last two padding arguments. It is pinned to 10.5
		// mm when adjustment is off.
		TablaUtil.getInstance().setPadding(cell, 0F, 0F, 1F, 3F);
		cell.setBorder(PdfPCell.NO_BORDER);
		ajustarCelda(cell, 10.5F);
		return cell;
	}

	/**
	 * Fija el alto de la celda en milimetros cuando no se ajustan las celdas.
	 * @param cell {@link PdfPCell}.
	 * @param heigth alto en milimetros.
	 */
	private void ajustarCelda(final PdfPCell cell, final float heigth) {
		// isFalse is true only for an explicit FALSE. While ajustarCeldas is null or TRUE, cells
		// keep their natural height. Otherwise the millimetre height is converted to points and
		// fixed.
		if (BooleanUtils.isFalse(this.ajustarCeldas)) {
			cell.setFixedHeight(SizeUnitUtil.getInstance().milimeterToPoint(Float.valueOf(heigth)));
		}		
	}
}

/*
 * Builds the large nutrition-facts label as one iText PDF cell. generarEtiqueta reads the
 * nutrition data from the parameter map and, for each section, asks ParametrosEtiquetaUtil for the
 * entries matching a comma-separated code list from the message bundle. It stacks five section
 * cells, top to bottom in the order they are added, in a one-column table with a rounded border
 * and a locked width. Each helper builds its own inner table, adds its rows and wraps the table in
 * a borderless cell. The helpers share no state, and the data-driven ones sort the list they
 * receive in place.
 */
package ec.com.smx.corpv2.etiquetado.etiquetas.factoresnutricionales.grande.celdas;

import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfPTableEvent;

import ec.com.smx.corpv2.etiquetado.commons.EtiquetadoLogger;
import ec.com.smx.corpv2.etiquetado.commons.constantes.EtiquetadoConstantes;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.IEtiquetadoParametrosEnum;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.articulo.nutricional.FactoresNutricionalesParamEnum;
import ec.com.smx.corpv2.etiquetado.commons.util.font.EtiquetadoITextFonts;
import ec.com.smx.corpv2.etiquetado.commons.util.itext.table.ButtonLineTableEvent;
import ec.com.smx.corpv2.etiquetado.commons.util.itext.table.RoundBorderTableEvent;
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

/**
 * Holds no fields, so one instance can build any number of labels; LOG, used by the helpers, is
 * not declared here and comes from an implemented interface.
 */
public class EtiquetaInformacionNutricional implements IGeneracionEtiqueta, EtiquetadoLogger{
	

	@Override
	public PdfPCell generarEtiqueta(Map<IEtiquetadoParametrosEnum, Object> valores) {
		
		PdfPTable table = new PdfPTable(1);
		Collection<BaseInformacionNutricional> valoresParametros;
		
		// The cast is unchecked, so a map value of another element type fails only where its
		// elements are first used, not here.
		valoresParametros = (Collection<BaseInformacionNutricional>) valores.get(FactoresNutricionalesParamEnum.VALORES);
		// Each bundle key lists the codes that pick which entries of the shared collection belong
		// to that section; only the nutritional-values lookup passes the extra Boolean.TRUE
		// argument.
		table.addCell(celdaInformacionNutricional(
				ParametrosEtiquetaUtil.getInstancia().obtenerParametrosInformacionNutricional(
						EtiquetadoMessages.getInstancia().getStringArray("ec.com.smx.corpv2.etiquetado.codigos.celda.informacionnutricional", ","),
						valoresParametros))
		);
		
		table.addCell(celdaCantidadPorcion(
				ParametrosEtiquetaUtil.getInstancia().obtenerParametrosInformacionNutricional(
						EtiquetadoMessages.getInstancia().getStringArray("ec.com.smx.corpv2.etiquetado.codigos.celda.cantidadporporcion",","),
						valoresParametros)
		));
		
		table.addCell(celdaValoresNutricionales(
				ParametrosEtiquetaUtil.getInstancia().obtenerParametrosInformacionNutricional(
						EtiquetadoMessages.getInstancia().getStringArray("ec.com.smx.corpv2.etiquetado.codigos.celda.valoresnutricionales", ","),
						valoresParametros, Boolean.TRUE))
		);
		
		table.addCell(celdaVitaminas(
				ParametrosEtiquetaUtil.getInstancia().obtenerParametrosInformacionNutricional(
						EtiquetadoMessages.getInstancia().getStringArray("ec.com.smx.corpv2.etiquetado.codigos.celda.vitaminas",","),
						valoresParametros)
		));
		
		table.addCell(celdaMensajeNutricional());
		
		/**Eventos al PdfPTable */
		PdfPTableEvent rbte = new RoundBorderTableEvent();
		// The rounded border is drawn by this table event around the whole stacked label, while
		// each inner section draws only its own bottom line.
		table.setTableEvent(rbte);
		// Width is the bundle value times ten, taken as millimetres and converted to points; a
		// configured "7" becomes 70 mm before conversion, and a non-numeric value throws
		// NumberFormatException.
		table.setTotalWidth(SizeUnitUtil.getInstance().milimeterToPoint(
				Float.valueOf(
						Float.valueOf(
								EtiquetadoMessages.getInstancia().getString(
										"ec.com.smx.corpv2.etiquetado.tamanoNutricional.fila")) * 10)).floatValue());
		// Without locking, iText ignores the total width and sizes the table by its width
		// percentage of the container.
		table.setLockedWidth(Boolean.TRUE);
		
		// addElement puts the cell in composite mode, so the table keeps its own width and border
		// event inside the returned cell.
		PdfPCell cell = new PdfPCell();
		cell.addElement(table);
		
		return cell;
	}
	
	/**
	 * Celda que contiene el titulo de informacion nutricional y sus descripciones
	 * 
	 * @param datosInformacionNutricional
	 * @return PdfPCell
	 */
	private PdfPCell celdaInformacionNutricional(ArrayList<DatosEtiqueta> datosInformacionNutricional){
		
		PdfPTable table = new PdfPTable(1);
		// The title comes from a fixed bundle key and is the only text in this section with an
		// explicit bold Arial 5 font from FontFactory.
		PdfPCell cell = new PdfPCell(new Paragraph(
				EtiquetadoMessages.getInstancia().getString(
						"ec.com.smx.corpv2.etiquetado.codigos.celda.informacionnutricional.informacionnutricional"),
						FontFactory.getFont("Arial", 5, Font.BOLD)));
		
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setBorder(Rectangle.NO_BORDER);
		TablaUtil.getInstance().setPadding(cell, null, null, Float.valueOf(0.5f), Float.valueOf(0f));
		table.addCell(cell);
		
		// Sorts by DatosEtiqueta's natural ordering and changes the list returned by the lookup,
		// which is not used again afterwards.
		Collections.sort(datosInformacionNutricional);
		
		for(DatosEtiqueta informacionNutricional : datosInformacionNutricional){
			
			// The label key is built from getPropiedad, so a property "p" reads key
			// "...informacionnutricional.descripcion.p", followed by a space and the entry's
			// single value.
			cell = new PdfPCell(new Phrase(
					EtiquetadoMessages.getInstancia().getString(
							"ec.com.smx.corpv2.etiquetado.codigos.celda.informacionnutricional.descripcion." + informacionNutricional.getPropiedad()) + " " +
							informacionNutricional.getValor(), EtiquetadoITextFonts.ARIAL_5));
			cell.setBorder(Rectangle.NO_BORDER);
			TablaUtil.getInstance().setPadding(cell, null, null, Float.valueOf(0.5f), Float.valueOf(0.5f));
			table.addCell(cell);
		}
		
		// The extra bottom padding on the last row leaves room above the separator line drawn by
		// the event below.
		TablaUtil.getInstance().ultimaCelda(table).setPaddingBottom(4);
		
		ButtonLineTableEvent blte = new ButtonLineTableEvent();
		blte.setLineWidth(1.5f);
		table.setTableEvent(blte);
		
		// Wrapping in a borderless cell keeps the outer table from drawing cell borders around the
		// section.
		cell = new PdfPCell(table);
		cell.setBorder(Rectangle.NO_BORDER);
		
		return cell;
	}
	
	/**
	 * Celda que contiene la cantidad por porcion con sus dos valores asociados
	 * 
	 * @param datosCantidadPorcion
	 * @return PdfPCell
	 */
	private PdfPCell celdaCantidadPorcion(Collection<DatosEtiqueta> datosCantidadPorcion){
		
		PdfPTable table = new PdfPTable(3);
		try {
			// Relative widths 3:2:2 give the label 3/7 of the width. setWidths throws
			// DocumentException when the array length differs from the column count, and that is
			// turned into the unchecked EtiquetadoException after logging.
			table.setWidths(new int[]{3,2,2});
		} catch (DocumentException e1) {
			LOG.error("Error al crear la tabla de cantidad por porcion");
			throw new EtiquetadoException("Error al crear la tabla de cantidad por porcion");
		}
		
		//Cabecera de la tabla
		PdfPCell cell = new PdfPCell(new Phrase(
				EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.codigos.celda.cantidadporporcion.cantidadporcion"), 
				EtiquetadoITextFonts.ARIAL_BOLD_5));
		cell.setBorder(Rectangle.NO_BORDER);
		// Spanning all three columns puts the header alone on the first row, so every following
		// data row starts at column one.
		cell.setColspan(3);
		TablaUtil.getInstance().setPadding(cell, null, null, Float.valueOf(0.75f), Float.valueOf(0.5f));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		table.addCell(cell);
		
		// The collection must really be an ArrayList or this cast throws ClassCastException; it is
		// ordered by the ORDEN_VALORES comparator.
		Collections.sort((ArrayList<DatosEtiqueta>)datosCantidadPorcion,DatosEtiqueta.ORDEN_VALORES);
		
		for(DatosEtiqueta informacionNutricional : datosCantidadPorcion){
			
			// Each entry needs at least two nested values: the first is printed plain, the second
			// in parentheses, and any further ones are ignored. With fewer than two, next() throws
			// NoSuchElementException. Values "30 g" and "1" give the row "label | 30 g | (1)".
			Iterator<DatosEtiqueta> valores = informacionNutricional.getValores().iterator();
			
		    cell= new PdfPCell(new Phrase(
		    		EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.codigos.celda.cantidadporporcion.descripcion."+
		    				informacionNutricional.getPropiedad()),EtiquetadoITextFonts.ARIAL_5));
		    cell.setBorder(Rectangle.NO_BORDER);;
		    TablaUtil.getInstance().setPadding(cell, null, null, Float.valueOf(0.5f), Float.valueOf(0.5f));
		    table.addCell(cell);
		    
		    cell = new PdfPCell(new Phrase(valores.next().getValor(),EtiquetadoITextFonts.ARIAL_5));
		    cell.setBorder(Rectangle.NO_BORDER);;
		    TablaUtil.getInstance().setPadding(cell, null, null, Float.valueOf(0.5f), Float.valueOf(0.5f));
		    table.addCell(cell);
		    
		    cell = new PdfPCell(new Phrase(
		    		"(" + valores.next().getValor() + ")",
		    		EtiquetadoITextFonts.ARIAL_5));
		    cell.setBorder(Rectangle.NO_BORDER);
		    TablaUtil.getInstance().setPadding(cell, null, null, Float.valueOf(0.5f), Float.valueOf(0.5f));
		    table.addCell(cell);
		}
		
		TablaUtil.getInstance().ultimaCelda(table).setPaddingBottom(4);
		
		ButtonLineTableEvent blte = new ButtonLineTableEvent();
		blte.setLineWidth(1.5f);
		table.setTableEvent(blte);
		
		cell = new PdfPCell(table);
		cell.setBorder(Rectangle.NO_BORDER);;
		
		return cell;
	}
	
	/**
	 * Celda que contiene forma 3*N [Nutricional , Cantidad, %VD]
	 * 
	 * @param datosNutricionales
	 * @return PdfPCell
	 */
	private PdfPCell celdaValoresNutricionales(Collection<DatosEtiqueta> datosNutricionales){
		
		PdfPTable table = new PdfPTable(3);
		try {
		// Relative widths 11:5:4 split the row into 11/20 for the nutrient name, 5/20 for the
		// quantity and 4/20 for the daily-value percentage.
		table.setWidths(new int[]{11,5,4});
		} catch (DocumentException e1) {
			LOG.error("Error al crear la tabla de cantidad por porcion");
			throw new EtiquetadoException("Error al crear la tabla de cantidad por porcion");
		}
		
		//Se llena la primera fila de la table
		PdfPCell cell = new PdfPCell();
        cell.setBorder(Rectangle.NO_BORDER);
        TablaUtil.getInstance().setPadding(cell, null, Float.valueOf(0), null, null);
        table.addCell(cell);      
      
        cell = new PdfPCell(new Phrase("Cantidad x porc",EtiquetadoITextFonts.ARIAL_BOLD_4));
        cell.setBorder(Rectangle.NO_BORDER);
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(cell);
        
        cell = new PdfPCell(new Phrase("%VD (*)",EtiquetadoITextFonts.ARIAL_BOLD_4));
        cell.setBorder(Rectangle.NO_BORDER);
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(cell);
        
        /**En esta parte se itera para recuperar cada uno de los valores nutricionales, y sus valores*/
        String auxValor = "";
        // Same precondition as the serving section: the collection must be an ArrayList, sorted by
        // ORDEN_VALORES.
        Collections.sort((ArrayList<DatosEtiqueta>)datosNutricionales, DatosEtiqueta.ORDEN_VALORES);
        
        for(DatosEtiqueta informacionNutricional : datosNutricionales){
        	
        	Iterator<DatosEtiqueta> valores = informacionNutricional.getValores().iterator();
		    cell = new PdfPCell(new Phrase(
		    		EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.codigos.celda.valoresnutricionales.descripcion."+
		    				informacionNutricional.getPropiedad()),EtiquetadoITextFonts.ARIAL_5));
		    cell.setBorder(Rectangle.NO_BORDER);
		    TablaUtil.getInstance().setPadding(cell, null, Float.valueOf(0), Float.valueOf(1), Float.valueOf(1));
		    table.addCell(cell);
		    
		    // The first nested value is the quantity; the no-display marker gives an empty cell
		    // instead of skipping it, so the row still has three cells and stays aligned.
		    auxValor = valores.next().getValor();
		    cell = new PdfPCell(
		    		new Phrase(
		    				auxValor.equals(EtiquetadoConstantes.VALOR_NUTRICIONAL_NO_MOSTRADO)?
		    						"":auxValor,EtiquetadoITextFonts.ARIAL_4));
		    cell.setBorder(Rectangle.NO_BORDER);
		    cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		    TablaUtil.getInstance().setPadding(cell, null, Float.valueOf(7), Float.valueOf(1), Float.valueOf(1));
		    table.addCell(cell);
		    
		    // The second value is the daily percentage; "%" is appended only to shown values, so
		    // "12" prints "12%" and the marker prints nothing.
		    auxValor = valores.next().getValor();
		    cell = new PdfPCell(new Phrase(
		    		auxValor.equals(EtiquetadoConstantes.VALOR_NUTRICIONAL_NO_MOSTRADO)?
		    				"":auxValor+"%",EtiquetadoITextFonts.ARIAL_4));
		    cell.setBorder(Rectangle.NO_BORDER);
		    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		    TablaUtil.getInstance().setPadding(cell, null, null, Float.valueOf(1), Float.valueOf(1));
		    table.addCell(cell);
		    
        }
        
        // Pads the last completed row as a whole; with no nutrient entries, that row is the header
        // row.
        TablaUtil.getInstance().setPadding(table.getRow(table.getLastCompletedRowIndex()), null, Float.valueOf(3));
        
        ButtonLineTableEvent blte = new ButtonLineTableEvent();
		blte.setLineWidth(1.5f);
		table.setTableEvent(blte);
		
		cell = new PdfPCell(table);
		cell.setBorder(Rectangle.NO_BORDER);
		
		return cell;
	}
	
	/**
	 * Funcio que crea la celda externa que contiene la tabla de vitaminas
	 * 
	 * @param datosVitaminas
	 * @return Celda que contiene [Vitaminas, Porcentaje]
	 */
	private PdfPCell celdaVitaminas(Collection<DatosEtiqueta> datosVitaminas){
		
		// Four columns hold two name/percentage pairs per row, with widths 5:3:5:3.
		PdfPTable table = new PdfPTable(4);
		try {
			table.setWidths(new int[]{5,3,5,3});
		} catch (DocumentException e1) {
			LOG.error("Error al crear la tabla de cantidad por porcion");
			throw new EtiquetadoException("Error al crear la tabla de cantidad por porcion");
		}
		
		// Requires an ArrayList and sorts by natural ordering, unlike the two value sections,
		// which use ORDEN_VALORES.
		Collections.sort((ArrayList<DatosEtiqueta>)datosVitaminas);
		
		for(DatosEtiqueta informacionNutricional : datosVitaminas){
			PdfPCell cell = new PdfPCell(new Phrase(
					EtiquetadoMessages.getInstancia().getString(
							"ec.com.smx.corpv2.etiquetado.codigos.celda.vitaminas.descripcion."+
							informacionNutricional.getPropiedad()),EtiquetadoITextFonts.ARIAL_5));
			cell.setBorder(Rectangle.NO_BORDER);;
			TablaUtil.getInstance().setPadding(cell, null, null, Float.valueOf(1), Float.valueOf(1));
			table.addCell(cell);
			
			// Vitamins use the entry's own getValor rather than nested values, always followed by
			// "%".
			cell = new PdfPCell(new Phrase(
					informacionNutricional.getValor()+"%", EtiquetadoITextFonts.ARIAL_5));
			cell.setBorder(Rectangle.NO_BORDER);;
			TablaUtil.getInstance().setPadding(cell, null, null, Float.valueOf(1), Float.valueOf(1));
			table.addCell(cell);
		}
		// Con un numero impar de vitaminas se completa la ultima fila con celdas vacias
		table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
		table.completeRow();
		
		TablaUtil.getInstance().ultimaCelda(table).setPaddingBottom(3);
		
		ButtonLineTableEvent blte = new ButtonLineTableEvent();
		// This separator is thinner (1) than the 1.5 lines under the earlier sections.
		blte.setLineWidth(1f);
		table.setTableEvent(blte);
		
		
		PdfPCell cell = new PdfPCell(table);
		cell.setBorder(Rectangle.NO_BORDER);;
		
		return cell;
	}
	
	/**
	 * Builds the closing section from one fixed bundle message, with no data and no bottom-line
	 * event, so only the outer rounded border frames it.
	 */
	private PdfPCell celdaMensajeNutricional(){
		
		PdfPTable table = new PdfPTable(1);
		PdfPCell cell = new PdfPCell(new Paragraph(
				EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.codigos.celda.mensajenutricional.mensajeprincipal"), 
				EtiquetadoITextFonts.ARIAL_4));
		cell.setBorder(Rectangle.NO_BORDER);;
		// Justified alignment spreads the long legal text across the full width in the small Arial
		// 4 font.
		cell.setHorizontalAlignment(Element.ALIGN_JUSTIFIED);
		TablaUtil.getInstance().setPadding(cell, null, null, Float.valueOf(1), Float.valueOf(3));
		table.addCell(cell);
		
		cell = new PdfPCell(table);
		cell.setBorder(Rectangle.NO_BORDER);;
		return cell;
	}
}

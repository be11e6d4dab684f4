/*
 * Builds an iText cell that shows a rounded outline sized from the label width and height in the
 * parameter map. generarEtiqueta converts the centimetre sizes to points and puts one borderless,
 * centred cell with a drawing event into a one-column table. It then wraps that table in a new
 * cell of fixed height. The event from dibujarSemaforo calls crearSemaforoGraphics2D during layout
 * to draw the outline on the background canvas.
 */
package ec.com.smx.corpv2.etiquetado.etiquetas;

import com.itextpdf.awt.PdfGraphics2D;
import com.itextpdf.text.Element;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPCellEvent;
import com.itextpdf.text.pdf.PdfPTable;

import ec.com.smx.corpv2.etiquetado.commons.EtiquetadoLogger;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.IEtiquetadoParametrosEnum;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.articulo.SemaforoNutricionalParamEnum;
import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.resources.EtiquetadoMessages;
import ec.com.smx.framework.common.util.SizeUnitUtil;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.RenderingHints;
import java.awt.geom.RoundRectangle2D;
import java.math.BigDecimal;
import java.util.Map;

public class EtiquetaPlantillas implements IGeneracionEtiqueta, EtiquetadoLogger{


	int tamanioTextoInferiorSemaforo = 0;
	
	/**
	 * +Metodo mediante el cual se genera una etiqueta generica aplicable a varios campos.
	 * @param valores Objeto con todos los valores de la etiqueta.
	 * @return Etiqueta generada 
	 * @throws EtiquetadoException
	 */
	@Override
	public PdfPCell generarEtiqueta(Map<IEtiquetadoParametrosEnum, Object> valores) throws EtiquetadoException{
			
		/*Obtener parametros*/
		Float ancho = (Float) valores.get(SemaforoNutricionalParamEnum.ANCHO_ETIQUETA);
		// ancho is unboxed before the conversion, so a missing ANCHO_ETIQUETA throws here; 10 cm
		// becomes about 283.5 points.
		BigDecimal anchoBig = SizeUnitUtil.getInstance().milimeterToPoint(SizeUnitUtil.getInstance().centimeterToMilimeter(new BigDecimal((ancho.floatValue()) )) );
		Float alto = (Float) valores.get(SemaforoNutricionalParamEnum.ALTO_ETIQUETA);
		BigDecimal altoBig = SizeUnitUtil.getInstance().milimeterToPoint(SizeUnitUtil.getInstance().centimeterToMilimeter(new BigDecimal((alto.floatValue()) )) );
		
		PdfPTable table;
		
		//Se obtienen los valores funcionales de la etiqueta, base y altura
		Float base = anchoBig.floatValue();
		
		Float altura = altoBig.floatValue();
		
		//Si los parametros de ancho y alto contienen informacion
		if(base != null && altura != null && anchoBig != null){
			// The width check is done on the point value; the conversion above has already run.
			table =  new PdfPTable(1);
			table.setLockedWidth(Boolean.TRUE);
			PdfPCell cell = new PdfPCell();		
			// The locked total width makes the single column exactly as wide as the label in
			// points.
			table.setTotalWidth( base.floatValue());

			
			cell.setBorder(Rectangle.NO_BORDER);
			
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			PdfPCellEvent cellEvent = null;
			try{
				// The sizes are passed in points as BigDecimal and are used unchanged for the
				// outline and its corner radius.
				cellEvent = dibujarSemaforo(anchoBig,altoBig);
			}catch(Exception e){
				LOG.error("Error al asignar tamanio a la etiqueta");
				throw new EtiquetadoException(EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.tamanio.asignar"));
			}

			cell.setCellEvent(cellEvent);
			table.addCell(cell);
			// The inner cell is wrapped in the table and then in a new cell; that outer cell alone
			// gets the fixed height and is returned.
			cell = new PdfPCell(table);
			cell.setFixedHeight(altura);
			return cell;
		}else{
			LOG.error("Error, alguno de los parametros enviados no contiene informacion");
			throw new EtiquetadoException(EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.tag.formato.inexistente"));
		}
		
	}
	
	
	/**
	 * The event holds ancho and alto and draws only when iText lays out the inner cell.
	 */
	public PdfPCellEvent dibujarSemaforo(final BigDecimal ancho ,final BigDecimal alto)throws EtiquetadoException{
				
		return new PdfPCellEvent(){
					public void cellLayout(PdfPCell cell, Rectangle	position, PdfContentByte[] canvases) {
						try{
							PdfContentByte canvas = canvases[PdfPTable.BACKGROUNDCANVAS];
			        
							Rectangle	pageSize = canvas.getPdfWriter().getPageSize();
					        canvas.saveState();
					        PdfGraphics2D g2 = new PdfGraphics2D(canvas, pageSize.getWidth(), pageSize.getHeight());
					        // This moves the origin to the cell's top-left corner, because AWT y
					        // grows downward while PDF y grows upward.
					        g2.translate(position.getLeft(), pageSize.getHeight() - position.getTop());			        
					        crearSemaforoGraphics2D(g2, ancho,alto);
					        canvas.restoreState();
						}catch(Exception e){
							LOG.error("Error al dibujar el etiqueta",e.toString());
							// cellLayout can throw no checked exception, so EtiquetadoException
							// must be unchecked for this to compile.
							throw new EtiquetadoException("Error al dibujar el etiqueta",e.getMessage());
						}
					}	
				};
			}

	
	/**
	 * The corner arc is 0.07 × 3.4 = 0.238 of the width: for a 283.46-point width, c ≈ 19.84 and
	 * the arc ≈ 67.46 points on each axis.
	 */
	public void crearSemaforoGraphics2D(PdfGraphics2D gbi,BigDecimal ancho,BigDecimal alto)throws Exception {
		AlphaComposite.getInstance(AlphaComposite.SRC);
		Double anchoTotal = ancho.doubleValue();
		Double altoTotal = alto.doubleValue();
		Double c = anchoTotal * (0.07);
		Double altoBarras = c * (3.4);
		float x = 0, y = 0;
		RenderingHints renderingHintsHigh =
    	new RenderingHints(RenderingHints.KEY_ANTIALIASING,
    	RenderingHints.VALUE_ANTIALIAS_ON);
    	renderingHintsHigh.put(
    	RenderingHints.KEY_COLOR_RENDERING,
    	RenderingHints.VALUE_COLOR_RENDER_QUALITY);
    	renderingHintsHigh.put(
    	RenderingHints.KEY_ALPHA_INTERPOLATION,
    	RenderingHints.VALUE_ALPHA_INTERPOLATION_SPEED);
    	gbi.setRenderingHints(renderingHintsHigh);
    	Double angulo = 0.0;

    	
       	gbi.setColor(Color.BLACK);
        // Width and height are cut to whole points, so 283.46 × 141.73 draws a 283 × 141 outline
        // with only a black stroke and no fill.
        gbi.draw(new RoundRectangle2D.Double(x, y, anchoTotal.intValue(), altoTotal.intValue(), altoBarras, altoBarras));
        x += anchoTotal;
        gbi.finalize();
	}
	
	
	
		
}

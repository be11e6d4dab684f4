/*
 * Builds an iText cell that holds a justified paragraph over a filled, outlined rectangle.
 * generarEtiqueta reads the size, font, colour and text from the parameter map and converts
 * centimetres to points. It then nests a one-column table in a borderless outer cell and attaches
 * a cell event made by dibujarParrafo. When iText lays out that cell, the event calls
 * crearParrafoGraphics2D to paint the background on the canvas behind the text.
 */
package ec.com.smx.corpv2.etiquetado.etiquetas;

import com.itextpdf.awt.PdfGraphics2D;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPCellEvent;
import com.itextpdf.text.pdf.PdfPTable;

import ec.com.smx.corpv2.etiquetado.commons.EtiquetadoLogger;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.ColorTagEnum;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.IEtiquetadoParametrosEnum;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.texto.ParrafoParametrosEnum;
import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.resources.EtiquetadoMessages;
import ec.com.smx.framework.common.util.SizeUnitUtil;

import java.awt.Color;
import java.awt.Font;
import java.awt.RenderingHints;
import java.awt.geom.RoundRectangle2D;
import java.math.BigDecimal;
import java.util.Map;

public class EtiquetaParrafo implements IGeneracionEtiqueta, EtiquetadoLogger {


	/**
	 * +Metodo mediante el cual se genera una etiqueta generica aplicable a
	 * varios campos.
	 * 
	 * @param valores
	 *            Objeto con todos los valores de la etiqueta.
	 * @return Etiqueta generada
	 * @throws EtiquetadoException
	 */
	@Override
	public PdfPCell generarEtiqueta(
			Map<IEtiquetadoParametrosEnum, Object> valores)
			throws EtiquetadoException {
		
		// BASE and ALTURA are expected in centimetres, and FONT as an AWT Font whose name, size
		// and style are copied into an iText font.
		Float base = (Float) valores.get(ParrafoParametrosEnum.BASE);
		Float altura = (Float) valores.get(ParrafoParametrosEnum.ALTURA);
		Font font = (Font) valores.get(ParrafoParametrosEnum.FONT);
		
		Color color;
		// Only the value "BLANCO" gives a white background; every other colour tag gives gray.
		if( ((ColorTagEnum)valores.get(ParrafoParametrosEnum.COLOR)).getValue().equals("BLANCO")){
			color = Color.WHITE;
		}else{
			color = Color.GRAY;
		}
		
		//Conversion de centimetros a puntos ---  1cm = 28.346 puntos
		
		base = SizeUnitUtil.getInstance().milimeterToPoint(SizeUnitUtil.getInstance().centimeterToMilimeter(new BigDecimal(base) )).floatValue();
		// With the stated factor, an altura of 2 cm becomes about 56.7 points.
		altura = SizeUnitUtil.getInstance().milimeterToPoint(SizeUnitUtil.getInstance().centimeterToMilimeter(new BigDecimal(altura) )).floatValue();
		String description = (String)valores.get(ParrafoParametrosEnum.DESCRIPCION);
		// A missing description leads to the tag-format message below.
		if(base != null && altura != null && description != null){
			
			PdfPCell celdaResultado = new PdfPCell();
			celdaResultado.setBorder(Rectangle.NO_BORDER);
			
			PdfPTable table = new PdfPTable(1);
			table.setLockedWidth(Boolean.TRUE);
			PdfPCell cell = new PdfPCell(new Paragraph(description,FontFactory.getFont(font.getName(),font.getSize(),font.getStyle())));
			
			try{
				
				// The column is 2 points narrower than the label, so a 141.7-point base gives a
				// 139.7-point column.
				table.setTotalWidth(new  float[]{base-2});
			}catch(DocumentException e){
				LOG.error("Error al asignar tamanio a la etiqueta",e);
				throw new EtiquetadoException(EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.tamanio.asignar"));
			}
			
			// A fixed height keeps the cell at the label height whatever the paragraph length.
			cell.setFixedHeight(altura);
			cell.setHorizontalAlignment(Element.ALIGN_JUSTIFIED);
			PdfPCellEvent cellEvent = null;
			try{
				// The base and height passed here are already in points, and they set the size of
				// the drawn rectangle.
				cellEvent = dibujarParrafo(description,color,new BigDecimal(base),new BigDecimal(altura), font);
			}catch(Exception e){
				LOG.error("Error al asignar tamanio a la etiqueta");
				throw new EtiquetadoException("Error al asignar tamanio a la etiqueta");
			}
			cell.setCellEvent(cellEvent);
	        
			table.addCell(cell);
			// The borderless outer cell hides the table inside it, so only the painted rectangle
			// and the text show.
			celdaResultado.addElement(table);

			
			return celdaResultado;
		}else{
			LOG.error("Error,  Alguno de los parametros enviados no contiene informacion");
			throw new EtiquetadoException(EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.tag.formato.inexistente"));
		}
		
	}
	
	
	/**
	 * The returned event keeps the values it was given and draws nothing until iText calls
	 * cellLayout during table rendering.
	 */
	public PdfPCellEvent dibujarParrafo(final String texto,final Color color,final BigDecimal base,final BigDecimal altura,final Font font)throws EtiquetadoException{
				
		return new PdfPCellEvent(){
					public void cellLayout(PdfPCell cell, Rectangle	position, PdfContentByte[] canvases) {
						try{
							// The background canvas lies beneath the cell text, so the rectangle
							// never covers the paragraph.
							PdfContentByte canvas = canvases[PdfPTable.BACKGROUNDCANVAS];
			        
							Rectangle	pageSize = canvas.getPdfWriter().getPageSize();
					        canvas.saveState();
					        PdfGraphics2D g2 = new PdfGraphics2D(canvas, pageSize.getWidth(), pageSize.getHeight());
					        // iText measures from the bottom-left and AWT from the top-left, so
					        // this moves the origin to the cell's top-left corner in AWT
					        // coordinates.
					        g2.translate(position.getLeft(), pageSize.getHeight() - position.getTop());			        
					        crearParrafoGraphics2D(g2, position, texto,color,base,altura,font);
					        g2.dispose();
					        // The canvas state is saved before drawing and restored here so that
					        // colour and transform changes do not reach later content.
					        canvas.restoreState();
						}catch(Exception e){
							LOG.error("Error al dibujar etiqueta", e);
							// cellLayout declares no checked exceptions, so EtiquetadoException
							// must be unchecked to be thrown from here.
							throw new EtiquetadoException("Error al dibujar etiqueta",e.getMessage());
						}
					}	
				};
			}
			
	
	
    /**
     * The sizes are cut to whole points and reduced by one. A 141.7-point base therefore gives a
     * 140-point-wide rectangle, drawn at the translated origin.
     */
    public void crearParrafoGraphics2D(PdfGraphics2D gbi,Rectangle position,String texto, Color color,BigDecimal base,BigDecimal altura,Font font)throws Exception {
    	
        Double anchoTotal = base.doubleValue();
        Double largoTotal = altura.doubleValue();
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
        
    	gbi.setColor(color);
        // Zero arc sizes give square corners; the fill comes first so that the black outline stays
        // visible on top.
        gbi.fill(new RoundRectangle2D.Double(x, y,	anchoTotal.intValue()-1,largoTotal.intValue() - 1, 0, 0));
        	        
    	gbi.setColor(Color.BLACK);
        gbi.draw(new RoundRectangle2D.Double(x, y, anchoTotal.intValue() - 1, largoTotal.intValue() - 1, 0, 0));
        
        gbi.setPaint(Color.BLACK);	
        
            
        }

}

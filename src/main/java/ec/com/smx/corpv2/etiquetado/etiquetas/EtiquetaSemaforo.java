/*
 * Builds a label that draws one colored, level-sized rounded bar per indicator inside a rounded
 * square, and returns it as an iText cell. generarEtiqueta reads the size, indicator levels,
 * background color, description and brand from the parameter map. It converts the size to points
 * and puts a cell in a one-column table, with a cell event from dibujarSemaforo attached to that
 * cell. The drawing runs later, when iText lays that cell out: crearSemaforoGraphics2D paints
 * through a PdfGraphics2D on the background canvas. When the configuration flag is on,
 * textoExtraSemaforo adds a second row with the description and brand, using a font scaled from
 * the same square width.
 */
package ec.com.smx.corpv2.etiquetado.etiquetas;

import com.itextpdf.awt.PdfGraphics2D;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPCellEvent;
import com.itextpdf.text.pdf.PdfPTable;

import ec.com.smx.corpv2.etiquetado.commons.EtiquetadoLogger;
import ec.com.smx.corpv2.etiquetado.commons.constantes.EtiquetadoConstantes;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.ColorTagEnum;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.IEtiquetadoParametrosEnum;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.articulo.semaforo.SemaforoParametrosEnum;
import ec.com.smx.corpv2.etiquetado.commons.util.GraficarTextoUtil;
import ec.com.smx.corpv2.etiquetado.commons.util.MedirTextoUtil;
import ec.com.smx.corpv2.etiquetado.commons.util.font.EtiquetadoAWTFonts;
import ec.com.smx.corpv2.etiquetado.commons.util.itext.table.TablaUtil;
import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.ParametrosIndicador;
import ec.com.smx.corpv2.etiquetado.resources.EtiquetadoMessages;
import ec.com.smx.corpv2.etiquetado.util.impresion.ColorConvertorUtil;
import ec.com.smx.framework.common.util.SizeUnitUtil;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.RenderingHints;
import java.awt.geom.RoundRectangle2D;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Every size is recomputed on each call from the parameter map; the deprecation suppression covers
 * BigDecimal.ROUND_HALF_UP.
 */
@SuppressWarnings("deprecation")
public class EtiquetaSemaforo implements IGeneracionEtiqueta, EtiquetadoLogger {

	int tamanioTextoInferiorSemaforo = 0;

	@Override
	public PdfPCell generarEtiqueta(
			Map<IEtiquetadoParametrosEnum, Object> valores)
			throws EtiquetadoException {

		PdfPCell cellEtiquetaretorno = null;

		// Si se mostrara o no un texto extra en la etiqueta
		Boolean mostrarTextoInferior = EtiquetadoMessages.getInstancia()
				.getBoolean(
						"ec.com.smx.corpv2.etiquetado.semaforo.mostrarMensaje");

		// TAMANIO_IMAGEN must hold a Float, since it is later treated as centimetres. A missing
		// entry fails here with a NullPointerException, and another type fails with a
		// ClassCastException.
		BigDecimal decimal = new BigDecimal(
				((Float) valores
						.get(SemaforoParametrosEnum.TAMANIO_IMAGEN))
						.floatValue());
		// Rounds half up to the configured number of decimals before conversion, so tiny float
		// noise does not change the point size.
		Float tamanioGeneral = decimal.setScale(
				EtiquetadoConstantes.getInstancia().NUMERO_DECIMALES_DETALLES,
				BigDecimal.ROUND_HALF_UP).floatValue();

		// Converts centimetres to millimetres and then to points, the unit used by both the iText
		// table and the AWT drawing.
		BigDecimal tamanioGeneralBigDecimal = SizeUnitUtil.getInstance().milimeterToPoint(
				SizeUnitUtil.getInstance().centimeterToMilimeter(
						new BigDecimal(tamanioGeneral.floatValue())));

		Float base = tamanioGeneralBigDecimal.floatValue(); // Ancho de la etiqueta
		// The extra height is a fixed fraction of the width, used for the text row. For example, a
		// 100 pt base gives 100 + 100/6.9012 ≈ 114.49 pt with text and 100 pt without it.
		Float altura = mostrarTextoInferior ? base.floatValue()
				+ (base.floatValue() / 6.9012f) : base.floatValue(); // Alto de la etiqueta

		// VALORES DE LOS INDICADORES: 0: SIN CONTENIDO, 1: BAJO, 2: MEDIO, 3: ALTO
		@SuppressWarnings("unchecked")
		Map<String, Integer> valoresEntrada = (HashMap<String, Integer>) valores
				.get(SemaforoParametrosEnum.VALORES_ENTRADA);
		// DESCRIPCION DEL PRODUCTO
		String descripcion = (String) valores
				.get(SemaforoParametrosEnum.DESCRIPCION);
		// Marca del producto
		String marcaComercial = (String) valores
				.get(SemaforoParametrosEnum.MARCA);
		// COLOR
		final ColorTagEnum color = (ColorTagEnum) valores
				.get(SemaforoParametrosEnum.COLOR);
		// Tamaño del cuadrado con los indicadores
		BigDecimal tamanioSemaforoPoints = tamanioGeneralBigDecimal;

		// SE CONSTRUYEN LOS INDICADORES A PARTIR DE LOS VALORES DE ENTRADA

		final Collection<ParametrosIndicador> indicadores = new ArrayList<ParametrosIndicador>(
				0);
		// Each key must be a SemaforoParametrosEnum, whose getValue becomes the printed indicator
		// name. Each value is the level 0 to 3 described above, and the indicators come out in the
		// map's iteration order.
		for (Iterator<?> it = valoresEntrada.entrySet().iterator(); it
				.hasNext();) {
			Map.Entry<?, ?> entidad = (Map.Entry<?, ?>) it.next();
			ParametrosIndicador parametro = new ParametrosIndicador();
			parametro.setNombreIndicador(((SemaforoParametrosEnum) entidad
					.getKey()).getValue());
			parametro.setValorIndicador((Integer) (entidad.getValue()));
			indicadores.add(parametro);
		}

		// In practice only a null color reaches this branch, because the other values are built
		// above.
		if (base == null || altura == null || indicadores == null
				|| color == null || tamanioSemaforoPoints == null) {
			LOG.error("Error, alguno de los parametros enviados no contiene informacion");
			throw new EtiquetadoException(
					EtiquetadoMessages
							.getInstancia()
							.getString(
									"ec.com.smx.corpv2.etiquetado.tag.formato.inexistente"));
		}

		// Locking the width makes the single column exactly as wide as the drawn square.
		PdfPTable tablePrincipal = new PdfPTable(1);
		PdfPCell celdaPrincipal = new PdfPCell();
		tablePrincipal.setTotalWidth(base.floatValue());
		tablePrincipal.setLockedWidth(Boolean.TRUE);
		celdaPrincipal.setBorder(Rectangle.NO_BORDER);
		celdaPrincipal.setHorizontalAlignment(Element.ALIGN_CENTER);

		PdfPCellEvent cellEvent = null;
		// This only catches failures while creating the event; errors during the actual drawing
		// surface later, inside cellLayout.
		try {
			cellEvent = this.dibujarSemaforo(indicadores, color,
					tamanioSemaforoPoints);
		} catch (Exception e) {
			LOG.error("Error al asignar tamaño a la etiqueta", e);
			throw new EtiquetadoException(
					EtiquetadoMessages.getInstancia().getString(
							"ec.com.smx.corpv2.etiquetado.tamanio.asignar"));
		}
		celdaPrincipal.setCellEvent(cellEvent);
		// The first cell gets the full label height, including the share meant for the text row.
		celdaPrincipal.setFixedHeight(altura);
		tablePrincipal.addCell(celdaPrincipal);
		// La segunda fila contiene la descripcion y la marca del producto
		if (mostrarTextoInferior) {
			tablePrincipal.addCell(this.textoExtraSemaforo(descripcion,
					marcaComercial, tamanioSemaforoPoints.floatValue()));
		}

		// The wrapper cell is fixed to the same height, so the caller receives a cell of altura
		// points.
		cellEtiquetaretorno = new PdfPCell(tablePrincipal);
		cellEtiquetaretorno.setFixedHeight(altura);

		return cellEtiquetaretorno;
	}

	/**
	 * Builds a borderless, unpadded nested table whose first row holds the fitted description and
	 * whose second row holds the brand. A null description or brand is treated as empty.
	 */
	private PdfPCell textoExtraSemaforo(String descripcion,
			String marcaComercial, Float widthSemaforo) {
		String marcaComercialArticulo = marcaComercial == null ? "" : marcaComercial;
		String descripcionArticulo = descripcion == null ? "" : descripcion;
		
		PdfPCell cell;
		PdfPTable subTablaSemaforo = new PdfPTable(1);
		// Tamaño de letra segun el cuadrado del semaforo
		Float c = (widthSemaforo * 0.07f);
		// The font size follows the drawing's margin c (7% of the width) at 90%; a 100 pt width
		// gives c = 7 and a 6.3 pt font.
		Float tamanioLetra = c * 0.90f;

		Font fontMensajes = FontFactory.getFont("Arial",
				tamanioLetra.floatValue());
		// The AWT font is used only to measure line fitting, and its size is truncated to an int
		// (6 in the example above).
		java.awt.Font font = EtiquetadoAWTFonts.getInstance().HELVETICA_NEUE_BOLD
				.deriveFont(Font.BOLD, tamanioLetra.intValue());
		// Fits the text to the square width using the AWT font metrics before it is rendered with
		// the iText font.
		descripcionArticulo = MedirTextoUtil.getInstance().textoAjustaLinea(descripcionArticulo, widthSemaforo,
				4.0f, font);
	    
		// An empty result is replaced by a newline so the row still takes one line of height.
		descripcionArticulo = StringUtils.isNotEmpty(descripcionArticulo) ? descripcionArticulo : "\n";
		
		Phrase phrase = new Phrase(descripcionArticulo, fontMensajes);
		cell = new PdfPCell(phrase);
		// The leading is 0.9 times the font size with no fixed part, which packs the lines
		// tightly.
		cell.setLeading(0.0f, 0.9f);
		cell.setBorder(PdfPCell.NO_BORDER);
		TablaUtil.getInstance().setPadding(cell, 0.0f, 0.0f, 0.0f, 0.0f);
		subTablaSemaforo.addCell(cell);

		marcaComercialArticulo = MedirTextoUtil.getInstance().textoAjustaLinea(marcaComercialArticulo, widthSemaforo,
				4.0f, font);
		
		marcaComercialArticulo = StringUtils.isNotEmpty(marcaComercialArticulo) ? marcaComercialArticulo : "\n";
		
		phrase = new Phrase(marcaComercialArticulo, fontMensajes);
		cell = new PdfPCell(phrase);
		cell.setLeading(0.0f, 0.9f);
		cell.setBorder(PdfPCell.NO_BORDER);
		TablaUtil.getInstance().setPadding(cell, 0.0f, 0.0f, 0.0f, 0.0f);

		subTablaSemaforo.addCell(cell);

		PdfPCell cellContenido = new PdfPCell(subTablaSemaforo);
		// Locks the nested table to the square width so the text lines up under the graphic.
		subTablaSemaforo.setTotalWidth(widthSemaforo.floatValue());
		subTablaSemaforo.setLockedWidth(Boolean.TRUE);
		cellContenido.setBorder(PdfPCell.NO_BORDER);
		TablaUtil.getInstance().setPadding(cellContenido, 0.0f, 0.0f, 0.0f, 0.0f);

		return cellContenido;
	}

	/**
	 * Returns a cell event that captures the indicators, color and size, so drawing waits until
	 * iText knows the cell's final position on the page.
	 */
	public PdfPCellEvent dibujarSemaforo(
			final Collection<ParametrosIndicador> valores,
			final ColorTagEnum color, final BigDecimal tamanioSemaforoPoints)
			throws EtiquetadoException {

		return new PdfPCellEvent() {

			public void cellLayout(PdfPCell cell, Rectangle position,
					PdfContentByte[] canvases) {
				try {
					// Drawing goes on the background canvas, so it sits beneath any content of the
					// cell itself.
					PdfContentByte canvas = canvases[PdfPTable.BACKGROUNDCANVAS];
					Rectangle pageSize = canvas.getPdfWriter().getPageSize();
					canvas.saveState();
					// The Graphics2D spans the whole page, and its y axis grows downward, unlike
					// PDF coordinates.
					PdfGraphics2D g2 = new PdfGraphics2D(canvas,
							pageSize.getWidth(), pageSize.getHeight());
					// Moves the origin to the cell's top-left corner: the left edge stays as is,
					// and the PDF top is flipped into a downward distance from the page top.
					g2.translate(position.getLeft(),
							pageSize.getHeight() - position.getTop());
					crearSemaforoGraphics2D(g2, valores, color,
							tamanioSemaforoPoints);
					// Restoring the state undoes the transform and colors, so later page content
					// is not affected.
					canvas.restoreState();
				} catch (Exception e) {
					LOG.error("Error al dibujar el etiqueta:" + e.toString());
					// cellLayout declares no checked exceptions, so this EtiquetadoException
					// propagates out of iText's layout call rather than out of generarEtiqueta.
					throw new EtiquetadoException(
							"Error al dibujar el etiqueta", e.getMessage());
				}
			}
		};
	}

	/**
	 * Paints the rounded background square and then stacks one row per indicator from the top.
	 * Each row holds a colored bar whose width reflects the level, a white pill at its left end
	 * that shows the level word, and the indicator text.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void crearSemaforoGraphics2D(PdfGraphics2D gbi,
			Collection<ParametrosIndicador> valores, ColorTagEnum color,
			BigDecimal tamanioSemaforo) throws Exception {

		ColorTagEnum colorSemaforo = color;
		AlphaComposite ac = AlphaComposite.getInstance(AlphaComposite.SRC);

		// Every measurement below scales from the square side: c is the margin, b is the widest
		// bar, and altoBarras is the bar height. For a 100 pt square, c = 7, b = 86 and altoBarras
		// = 23.8.
		Double anchoTotal = tamanioSemaforo.doubleValue();
		String etiquetaInclusion = EtiquetadoMessages
				.getInstancia()
				.getString(
						"componenteNutricional.concentracion.inclusion")
				.concat(" ");
		String etiquetaNoContiene = EtiquetadoMessages
				.getInstancia()
				.getString(
						"componenteNutricional.concentracion.no.contiene")
				.concat(" ");

		// Escalar lo demas acorde
		Double c = anchoTotal * 0.07;
		Double b = anchoTotal - 2d * c;
		Double altoBarras = c * 3.4;

		float x = 0f;// x de la etiqueta
		float y = 0f;// y de la etiqueta
		// The font is 90% of c with a floor of 1, then truncated to an int when derived (6.3
		// becomes 6).
		Double sizeLeter = c * 0.9;// 90% de C
		if (sizeLeter < 1) {
			sizeLeter = 1d;
		}

		java.awt.Font font = EtiquetadoAWTFonts.getInstance().HELVETICA_NEUE_BOLD
				.deriveFont(Font.BOLD, sizeLeter.intValue());
		gbi.setFont(font);

		// Ordenar los indicadores
		try {
			// The cast works because generarEtiqueta passes an ArrayList; the sort relies on
			// ParametrosIndicador's natural order. If the sort fails, the error is only logged and
			// the rows keep their original order.
			Collections.sort((List) valores);
		} catch (Exception e) {
			LOG.error(e.getMessage());
		}
		

		RenderingHints rh;
		rh = new RenderingHints(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		rh.put(RenderingHints.KEY_COLOR_RENDERING,
				RenderingHints.VALUE_COLOR_RENDER_QUALITY);
		rh.put(RenderingHints.KEY_ALPHA_INTERPOLATION,
				RenderingHints.VALUE_ALPHA_INTERPOLATION_SPEED);

		// Cambiar los rendering
		gbi.setRenderingHints(rh);
		Double count = 0d;

		// A missing color falls back to a white background.
		if (colorSemaforo == null) {
			colorSemaforo = ColorTagEnum.WHITE;
		}
		
		// Colors other than WHITE and GRAY leave the current Graphics2D color unchanged for the
		// background fill.
		switch (colorSemaforo) {		
			case WHITE:
				gbi.setColor(Color.WHITE);
				break;
	
			case GRAY:
				gbi.setColor(ColorConvertorUtil.getInstance().convertRGBToCMYKColor(EtiquetadoMessages.getInstancia()
						.getString("ec.com.smx.corpv2.etiquetado.configuracion.color.rgb.gris")));
				break;

			default:
				break;
		}

		// Dibujar el fondo del cuadro
		gbi.fill(new RoundRectangle2D.Double(x, y, anchoTotal.intValue(),
				anchoTotal.intValue(), altoBarras.doubleValue(), altoBarras
						.doubleValue()));
		// The border is drawn in black over the same rounded shape, using the bar height as the
		// corner arc.
		gbi.setColor(ColorConvertorUtil.getInstance().convertRGBToCMYKColor(0.0f, 0.0f, 0.0f));
		// Bordear el cuadro
		gbi.draw(new RoundRectangle2D.Double(x, y, anchoTotal.intValue(),
				anchoTotal.intValue(), altoBarras.doubleValue(), altoBarras
						.doubleValue()));

		Color colorIndicador = null;
		Color colorLetrasIndicador = null;
		Double anchoBarras = 0d;

		// Each row's top is y + c + count. With the example sizes, rows start at 7, 37.8 and 68.6,
		// and three rows end at 92.4, inside the 93 pt inner edge.
		for (ParametrosIndicador parametros : valores)
		{
			String indicador = null;

			// Level 3 gets the full bar width b, level 2 gets 0.8b and level 1 gets 0.6b. A value
			// outside 0 to 3 sets none of the row values.
			if (parametros.getValorIndicador().equals(3)) {
				colorIndicador = ColorConvertorUtil.getInstance().convertRGBToCMYKColor(EtiquetadoMessages.getInstancia()
						.getString("ec.com.smx.corpv2.etiquetado.configuracion.color.rgb.rojo"));
				anchoBarras = b;
				indicador = EtiquetadoMessages
						.getInstancia()
						.getString(
								"componenteNutricional.concentracion.alta.descripcion");
				colorLetrasIndicador = Color.WHITE;
			} else if (parametros.getValorIndicador().equals(2)) {
				colorIndicador = ColorConvertorUtil.getInstance().convertRGBToCMYKColor(EtiquetadoMessages.getInstancia()
						.getString("ec.com.smx.corpv2.etiquetado.configuracion.color.rgb.amarillo"));
				colorLetrasIndicador = ColorConvertorUtil.getInstance().convertRGBToCMYKColor(0.0f, 0.0f, 0.0f);
				anchoBarras = b * 0.8;
				indicador = EtiquetadoMessages
						.getInstancia()
						.getString(
								"componenteNutricional.concentracion.media.descripcion");
			} else if (parametros.getValorIndicador().equals(1)) {
				colorIndicador = ColorConvertorUtil.getInstance().convertRGBToCMYKColor(EtiquetadoMessages.getInstancia()
						.getString("ec.com.smx.corpv2.etiquetado.configuracion.color.rgb.verde"));
				anchoBarras = b * 0.6;
				indicador = EtiquetadoMessages
						.getInstancia()
						.getString(
								"componenteNutricional.concentracion.baja.descripcion");
				colorLetrasIndicador = Color.WHITE;
			}
			// 0:no contiene
			if (parametros.getValorIndicador().equals(0)) {
				// Level 0 draws no bar; it only writes the "does not contain" label plus the name.
				// The text is black on a white background and white on a gray one.
				anchoBarras = b * 0.8;
				indicador = "";
				gbi.setComposite(ac);
				colorLetrasIndicador = ColorConvertorUtil.getInstance().convertRGBToCMYKColor(
						0.0f,0.0f,0.0f);
				switch (colorSemaforo){			
					case WHITE:
						colorLetrasIndicador = ColorConvertorUtil.getInstance().convertRGBToCMYKColor(0.0f, 0.0f, 0.0f);
						gbi.setPaint(ColorConvertorUtil.getInstance().convertRGBToCMYKColor(0.0f, 0.0f, 0.0f));
						break;
				
					case GRAY:
						colorLetrasIndicador = Color.WHITE;
						gbi.setPaint(Color.WHITE);
						break;
	
					default:
						break;
				}

				gbi.setFont(font);
				gbi.setPaint(colorLetrasIndicador);

				// The x position is offset by half the width of the level-3 description text, not
				// of the text actually drawn.
				Double tamanioX = (x
						+ (c + altoBarras / 2d + 0.15d * c) - GraficarTextoUtil
						.getInstance().getStringWidth(
								gbi,
								font,
								EtiquetadoMessages
										.getInstancia()
										.getString(
												"componenteNutricional.concentracion.alta.descripcion")) / 2);
				// The baseline sits at 5/8 of the bar height below the row top.
				gbi.drawString(etiquetaNoContiene.concat(parametros
						.getNombreIndicador()), tamanioX.floatValue(),
						(float) (y + c.doubleValue() + count.doubleValue() + 5d
								* altoBarras.doubleValue() / 8d));

				LOG.info("pilas:"
						+ (anchoBarras.doubleValue() / 2d + x
								+ c.doubleValue() - GraficarTextoUtil
								.getInstance()
								.getStringWidth(
										gbi,
										font,
										etiquetaNoContiene.concat(parametros
												.getNombreIndicador())) / 2));

			} else {
				// Dibujar la barra de colores
				gbi.setColor(colorIndicador);
				// The bar starts at the left margin c and is as tall as its corner arc, which
				// gives it fully rounded ends.
				gbi.fill(new RoundRectangle2D.Double(x + c.doubleValue(),
						y + c.doubleValue() + count.doubleValue(),
						anchoBarras.doubleValue(), altoBarras.doubleValue(),
						altoBarras.doubleValue(), altoBarras.doubleValue()));
				gbi.setComposite(ac);

				gbi.setColor(ColorConvertorUtil.getInstance().convertRGBToCMYKColor(0.0f, 0.0f, 0.0f));

				gbi.setColor(new Color(1f, 1f, 1f, 1f));
				gbi.setComposite(ac);

				// The white pill is inset by 0.15c and is 3.4c wide, equal to altoBarras, so its
				// centre falls at 1.15c + 1.7c = 2.85c (19.95 pt in the example).
				gbi.fill(new RoundRectangle2D.Double(
						x + c.doubleValue() + 0.15 * c.doubleValue(), y
								+ c.doubleValue() + count.doubleValue() + 0.15
								* c.doubleValue(), c * 3.4d,
						altoBarras.doubleValue() - 0.3 * c.doubleValue(),
						altoBarras.doubleValue() - 0.3 * c.doubleValue(),
						altoBarras.doubleValue()));

				gbi.setFont(font);
				gbi.setPaint(colorLetrasIndicador);

				Double tamanioY = 0d;
				Double tamanioX = 0d;
				// INCLUYE
				if (parametros.getValorIndicador().equals(1)) {
					// For level 1, both lines are centred in the part of the bar to the right of
					// the pill. The first line's baseline sits at half the bar height and the
					// second at three quarters, each lifted by 0.3c.
					tamanioX = ((anchoBarras - c * 3.4d) / 2d)
							+ (c + c * 3.4d)
							- GraficarTextoUtil.getInstance()
									.getStringWidth(gbi, font,
											etiquetaInclusion) / 2;
					tamanioY = y + c + count + altoBarras / 2d - c
							* 0.3;
					gbi.setFont(font);
					gbi.drawString(etiquetaInclusion, tamanioX.floatValue(),
							tamanioY.floatValue());

					tamanioX = ((anchoBarras - c * 3.4d) / 2d)
							+ (c + c * 3.4d)
							- GraficarTextoUtil.getInstance()
									.getStringWidth(gbi, font,
											parametros.getNombreIndicador())
							/ 2;
					tamanioY = y + c + count + 3d * altoBarras / 4d - c
							* 0.3;
					gbi.drawString(parametros.getNombreIndicador(), tamanioX
							.floatValue(), tamanioY.floatValue());
				} else {
					// For the other levels, the single line starts 0.5c after the pill and is
					// vertically centred using half the font height.
					tamanioX = c + c * 3.4d + c * 0.5;
					tamanioY = count
							+ y
							+ (c + altoBarras / 2d)
							+ GraficarTextoUtil.getInstance()
									.getHeightFont(gbi, font) / 2;
					gbi.setFont(font);

					gbi
							.drawString(etiquetaInclusion
									.concat(parametros.getNombreIndicador()),
									tamanioX.floatValue(),
									tamanioY.floatValue());
				}
			}

			gbi.setPaint(ColorConvertorUtil.getInstance().convertRGBToCMYKColor(0.0f, 0.0f, 0.0f));

			gbi.setFont(font);

			// The level word is centred on the pill at c + altoBarras/2 + 0.15c, the same 2.85c
			// centre. For level 0 it is empty, so nothing visible is drawn.
			Double tamanioX = x + (c + altoBarras / 2d + 0.15d * c)
					- GraficarTextoUtil.getInstance().getStringWidth(gbi, font,
							indicador) / 2;
			Double tamanioY = count + y + (c + altoBarras / 2d)
					+ GraficarTextoUtil.getInstance().getHeightFont(gbi, font)
					/ 2;

			gbi.drawString(indicador, tamanioX.floatValue(), tamanioY
					.floatValue());

			gbi.setColor(new Color(0f, 0f, 1f, 1f));
			gbi.setComposite(ac);

			// Each step moves down one bar height plus one margin, which is 30.8 pt in the
			// example.
			count += altoBarras + c;
		}

		x += anchoTotal;
		gbi.finalize();
	}
}

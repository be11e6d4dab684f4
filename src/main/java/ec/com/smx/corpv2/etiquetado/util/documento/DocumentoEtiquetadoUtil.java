/*
 * Builds PDF label sheets with iText and counts the pages and bands a print run needs.
 * construirDocumentoPlantilla sets one document's page size, orientation and margins from the
 * selected print configuration. It checks that the label and the cell fit the page, fills a
 * fixed-width table by repeating the structure's cell, optionally registers a footer page event,
 * and returns the PDF bytes. construirDocumentoPlantillaCol runs that once per structure into a
 * name-keyed map, and generarArchivosPdfZip returns the single PDF or zips two or more.
 * agregarNumeroUnidadesImpresionDynamic works on its own and stores page and band counts as
 * dynamic properties of the configuration.
 */
package ec.com.smx.corpv2.etiquetado.util.documento;

import com.itextpdf.text.BadElementException;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Image;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import ec.com.smx.corpv2.etiquetado.commons.EtiquetadoLogger;
import ec.com.smx.corpv2.etiquetado.commons.constantes.EtiquetadoConstantes;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.documento.PageFormatItextPEnum;
import ec.com.smx.corpv2.etiquetado.commons.util.itext.HeaderFooterEvent;
import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.modelo.dto.PrintConfigurationDTO;
import ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.EstructuraEtiquetas;
import ec.com.smx.corpv2.etiquetado.resources.EtiquetadoMessages;
import ec.com.smx.corpv2.etiquetado.resources.EtiquetadoResources;
import ec.com.smx.framework.common.util.SizeUnitUtil;
import ec.com.smx.framework.files.classes.ArchivoZIP;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 
 * Utilitario para la generacion de documentos PDF de etiquetas.
 * 
 */
public class DocumentoEtiquetadoUtil implements EtiquetadoLogger {

    /**
     * Instancia unica de la clase.
     * 
     */
    public static final DocumentoEtiquetadoUtil DOCUMENTO_UTIL = new DocumentoEtiquetadoUtil();

    /**
     * Variable para almacenar el largo total de la etiqueta impresion .
     * 
     */
    public float largoTotal;

    /**
     * Variable para almacenar el ancho total de la etiqueta impresion .
     * 
     */
    public float anchoTotal;

    /**
     * 
     * Metodo que retorna la instancia de la clase
     * 
     * @return DocumentoEtiquetadoUtil : Objeto de clase DocumentoEtiquetadoUtil.
     */
    public static DocumentoEtiquetadoUtil getInstancia() {
	// Every caller receives this one static object, so the public fields largoTotal and anchoTotal
	// are shared by all users of getInstancia.
	return DOCUMENTO_UTIL;
    }

    /**
     * metodo para construir todas las etiquetas
     * 
     * @param estructuraEtiquetas
     * @return Map<String, ByteArrayOutputStream>
     */
    public Map<String, ByteArrayOutputStream> construirDocumentoPlantillaCol(
	    Collection<EstructuraEtiquetas> estructuraEtiquetas)
	    throws EtiquetadoException {
	// A LinkedHashMap keeps insertion order, so the file names and the zip entries follow the
	// order of the input collection.
	Map<String, ByteArrayOutputStream> mapaArchivos = new LinkedHashMap<String, ByteArrayOutputStream>(
		0);
	// A null or empty collection raises an exception instead of returning an empty map.
	// generarArchivosPdfZip relies on this when it reads the first entry without checking.
	if (CollectionUtils.isEmpty(estructuraEtiquetas)) {
	    LOG.error("No se generaron archivos de etiquetas.");
	    throw new EtiquetadoException(
		    "No se generaron archivos de etiquetas.");
	}
	String nombreArchivo = "";
	for (EstructuraEtiquetas etiquetasModeloIteracion : estructuraEtiquetas) {
	    nombreArchivo = etiquetasModeloIteracion.getNombreArchivo();
	    // A repeated name gets a millisecond suffix, so a second "etiqueta" is stored as
	    // "etiqueta-<millis>.pdf" instead of replacing the first document.
	    if (mapaArchivos.containsKey(nombreArchivo + ".pdf")) {
		nombreArchivo = etiquetasModeloIteracion.getNombreArchivo()
			+ "-" + System.currentTimeMillis();
	    }
	    // Each document is built in turn, and an exception from any one of them aborts the whole
	    // call with no partial map returned.
	    mapaArchivos.put(
		    nombreArchivo + ".pdf",
		    construirDocumentoPlantilla(etiquetasModeloIteracion));
	}

	return mapaArchivos;
    }

    /**
     * 
     * Metodo para construir un documento con la plantilla para la respectiva
     * etiqueta
     * 
     * @param estructuraEtiquetas
     * @return documento PDF generado
     * @throws EtiquetadoException
     */
    public ByteArrayOutputStream construirDocumentoPlantilla(
	    EstructuraEtiquetas estructuraEtiquetas)
	    throws EtiquetadoException {
	try {
	    // The PdfWriter attached below streams the document into this buffer, and the bytes are
	    // only complete after documento.close().
	    ByteArrayOutputStream byteArrayOutputStream =  new ByteArrayOutputStream();
		    
	    Document documento = new Document();
	    PdfWriter writer = PdfWriter.getInstance(documento,
		    byteArrayOutputStream);
	    // Throws when no print configuration is selected. Every getPlantillaSeleccion() call below
	    // depends on that check.
	    validarEstructuraEtiquetas(estructuraEtiquetas);
	    // Each margin is converted from millimetres to points and falls back to zero when the
	    // conversion returns null. The same applies to the right, top and bottom margins below.
	    BigDecimal marginLeft = SizeUnitUtil.getInstance()
		    .milimeterToPoint(
			estructuraEtiquetas.getPlantillaSeleccion()
				.getMarginLeft()) != null ? SizeUnitUtil
		    .getInstance()
		    .milimeterToPoint(
		    	estructuraEtiquetas.getPlantillaSeleccion()
			    .getMarginLeft()) : BigDecimal.ZERO;

	    BigDecimal marginRight = SizeUnitUtil.getInstance()
		    .milimeterToPoint(
			estructuraEtiquetas.getPlantillaSeleccion()
				.getMarginRight()) != null ? SizeUnitUtil
		    .getInstance()
		    .milimeterToPoint(
			    estructuraEtiquetas.getPlantillaSeleccion()
				    .getMarginRight()) : BigDecimal.ZERO;

	    BigDecimal marginTop = SizeUnitUtil.getInstance()
		    .milimeterToPoint(
			estructuraEtiquetas.getPlantillaSeleccion()
				.getMarginTop()) != null ? SizeUnitUtil
		    .getInstance()
		    .milimeterToPoint(
			estructuraEtiquetas.getPlantillaSeleccion()
				.getMarginTop()) : BigDecimal.ZERO;

	    BigDecimal marginBottom = SizeUnitUtil.getInstance()
		    .milimeterToPoint(
			estructuraEtiquetas.getPlantillaSeleccion()
				.getMarginBottom()) != null ? SizeUnitUtil
		    .getInstance()
		    .milimeterToPoint(
			estructuraEtiquetas.getPlantillaSeleccion()
				.getMarginBottom()) : BigDecimal.ZERO;

	    PageFormatItextPEnum pageFormatEnum = PageFormatItextPEnum.getValue(
		    estructuraEtiquetas.getPlantillaSeleccion().getPageDto()
			    .getFormat());
	    PageFormatItextPEnum pageEnum = null;
	    LOG.info("===============================");
	    LOG.info("       ***DOCUMENTO***");
	    LOG.info("FORMATO: " + pageFormatEnum.getValue());

	    // Only an orientation equal to the PAGE_HORIZONTAL value gives a landscape page. Any other
	    // value, including null, gives portrait.
	    if (PageFormatItextPEnum.PAGE_HORIZONTAL.getValue().equals(
		    estructuraEtiquetas.getPlantillaSeleccion()
			    .getOrientation())) {
		pageEnum = PageFormatItextPEnum.PAGE_HORIZONTAL;
		LOG.info("Orientacion horizontal");

	    } else {
		pageEnum = PageFormatItextPEnum.PAGE_VERTICAL;
		LOG.info("Orientacion vertical");
	    }
	    LOG.info("===============================");
	    Rectangle rectangleDocumentoMedias = DocumentSizeItextPUtil
		    .getInstance().getItextPageSize(pageFormatEnum, pageEnum);
		    
	    // Page size and margins must be set before open(), because iText applies them to the first
	    // page when the document is opened.
	    documento.setPageSize(rectangleDocumentoMedias);
	    documento.setMargins(marginLeft.floatValue(), marginRight.floatValue(),
		    marginTop.floatValue(), marginBottom.floatValue());
	    // Mirroring swaps the left and right margins on alternate pages.
	    documento.setMarginMirroring(Boolean.TRUE);
	    documento.open();

	    // The label sizes are multiplied by 10 before the millimetre conversion. For example, a
	    // width of 5 is passed as 50 millimetres.
	    Float rectangleWidth = SizeUnitUtil.getInstance().milimeterToPoint(
		    new Float(estructuraEtiquetas.getRectangleModel()
			    .getSizeWidth().floatValue() * 10));
	    Float rectangleHeight = SizeUnitUtil.getInstance().milimeterToPoint(
		    new Float(estructuraEtiquetas.getRectangleModel()
			    .getSizeHeight().floatValue() * 10));

	    Float documentWidth = documento.getPageSize().getWidth();
	    Float documentHeight = documento.getPageSize().getHeight();
	    
	    LOG.info("===============================");
	    LOG.info("LA ETIQUETA GENERADA MIDE:");
	    LOG.info("Base: " + rectangleWidth + "pt x Altura: "
		    + rectangleHeight + "pt");
	    LOG.info("===============================");
	    // The label is compared with the full page size, not the area inside the margins. If
	    // either dimension is larger, the exception message carries the tag description and the
	    // page format.
	    if (documentWidth < rectangleWidth
		    || documentHeight < rectangleHeight) {

		LOG.error("La etiqueta generada no se ajusta a el tamanio de la pagina");
		throw new EtiquetadoException(EtiquetadoMessages
			.getInstancia()
			.getString(
				"ec.com.smx.corpv2.etiquetado.imagen.semaforo.ajustepagina",
				new Object[] {
					estructuraEtiquetas.getTag().getDescription(),
					estructuraEtiquetas
						.getPlantillaSeleccion()
						.getPageDto()
						.getFormat() }));
	    }

	    Float cellHeight = SizeUnitUtil
		    .getInstance()
		    .milimeterToPoint(
			estructuraEtiquetas.getPlantillaSeleccion()
				.getCellHeight()).floatValue();

	    // The cell must fit the printable height. For example, a page 842 pt high with 20 pt top
	    // and bottom margins allows cells up to 802 pt.
	    if (cellHeight > (documentHeight - (marginTop.floatValue() + marginBottom
		    .floatValue()))) {
		LOG.error("El tamanio de la celda excede el tamanio de la pagina");
		throw new EtiquetadoException(
			EtiquetadoResources
				.getString("ec.com.smx.corpv2.etiquetado.generacion.celdaexcedetamanio"));
	    }

	    LOG.info("La etiqueta generada mide  base: " + rectangleWidth
		    + "mm x Altura: " + rectangleHeight + "mm");
	    largoTotal = 0;
	    anchoTotal = 0;
	    // construirPlantilla also writes the label width and length into estructuraEtiquetas, and
	    // the footer text below reads them. It must therefore run before the footer is built.
	    PdfPTable tablaResultado = construirPlantilla(
		    estructuraEtiquetas.getPlantillaSeleccion(),
		    estructuraEtiquetas.isImprimirDocumentoEjemplo(),
		    estructuraEtiquetas.getCelda(), estructuraEtiquetas);

	    // The footer is only added when the message key piePagina is the text "1".
	    if (EtiquetadoMessages
		    .getInstancia()
		    .getString("ec.com.smx.corpv2.etiquetado.plantilla.piePagina")
		    .equals("1")) {
		HeaderFooterEvent headerFooterEvent = new HeaderFooterEvent(
			marginLeft.floatValue(), marginRight.floatValue(),
			marginTop.floatValue(), marginBottom.floatValue(),
			documento.getPageSize());
		String footerMessage = "";
		// Si tiene un pie de pagina custom se mostrarian tambien las
		// dimensiones de ancho y largo por
		// etiqueta
		if (StringUtils.isNotEmpty(estructuraEtiquetas.getPieDePagina())) {
		    // The dimensions are rounded to one decimal: 12.345 becomes Math.round(123.45) = 123,
		    // then 12.3.
		    footerMessage = estructuraEtiquetas.getPieDePagina()
			    + " -  "

			    + EtiquetadoMessages
				    .getInstancia()
				    .getString(
					    "ec.com.smx.corpv2.etiquetado.label.dimension")
			    + ""
			    + (Math.round(estructuraEtiquetas
				    .getAnchoTotalEtiqueta() * 10) / (float) 10)
			    + " cm x "
			    + (Math.round(estructuraEtiquetas
				    .getLargoTotalEtiqueta() * 10) / (float) 10)
			    + " cm";
		} else {
		    // De caso contrario se usa el pie de pagina sin
		    // dimensiones
		    footerMessage = estructuraEtiquetas.getPieDePagina();
		}
		headerFooterEvent.setFooter(footerMessage);
		// The "art" box spans from the left margin to the page width minus the right margin, and
		// from the top-margin value to the page height minus the bottom margin.
		writer.setBoxSize(
			"art",
			new Rectangle(marginLeft.floatValue(), marginTop
				.floatValue(), rectangleDocumentoMedias
				.getWidth()
				- marginRight.floatValue(),
				rectangleDocumentoMedias.getHeight()
					- marginBottom.floatValue()));
		// The event must be registered before the table is added and the document closed, so it
		// sees the pages as they are written.
		writer.setPageEvent(headerFooterEvent);
	    }

	    // Adding the table lays out all its rows and continues onto new pages when they do not
	    // fit. Closing finishes the PDF in the buffer before it is returned.
	    documento.add(tablaResultado);
	    documento.close();
	    return byteArrayOutputStream;
	} catch (EtiquetadoException e) {
	    throw e;
	} catch (DocumentException e) {
	    LOG.error("Error al construir el documento" + e);
	    throw new EtiquetadoException("Error al construir el documento");
	}
    }

    /**
     * 
     * Metodo para validar las plantillas asociadas a la etiqueta
     * 
     * @param estructuraEtiquetas
     */
    private void validarEstructuraEtiquetas(
	    EstructuraEtiquetas estructuraEtiquetas) {
	// The message gives the label height and width rounded HALF_UP to two decimals, for example
	// 3.456 becoming 3.46. The same text is logged and thrown.
	if (estructuraEtiquetas.getPlantillaSeleccion() == null) {
	    LOG.error(EtiquetadoMessages
		    .getInstancia()
		    .getString(
			    "ec.com.smx.corpv2.etiquetado.configuracion.inexistente",
			    new Object[] {
				    estructuraEtiquetas.getRectangleModel()
					    .getSizeHeight()
					    .setScale(2, RoundingMode.HALF_UP),
				    estructuraEtiquetas.getRectangleModel()
					    .getSizeWidth()
					    .setScale(2, RoundingMode.HALF_UP) }));

	    throw new EtiquetadoException(
		    EtiquetadoMessages
			    .getInstancia()
			    .getString(
				    "ec.com.smx.corpv2.etiquetado.configuracion.inexistente",
				    new Object[] {
					    estructuraEtiquetas
						    .getRectangleModel()
						    .getSizeHeight()
						    .setScale(2,
							    RoundingMode.HALF_UP),
					    estructuraEtiquetas
						    .getRectangleModel()
						    .getSizeWidth()
						    .setScale(2,
							    RoundingMode.HALF_UP) }));
	}
	LOG.info("=======================================================");
	LOG.info("Plantilla para la generacion del documento Encontrada");
	LOG.info("=======================================================");
    }

    /**
     * 
     * Metodo para crear la plantilla
     * 
     * @param plantilla
     * @return tabla con las celdas de la plantilla
     */
    private PdfPTable construirPlantilla(PrintConfigurationDTO plantilla,
	    Boolean paginaEjemplo, PdfPCell celda,
	    EstructuraEtiquetas estructuraEtiqueta) {
	try {

	    // Every column gets the configured cell width in points. The locked total width is columns
	    // times that width, so three columns of 60 pt give a 180 pt table whatever the page width.
	    BigDecimal widthCellValue = SizeUnitUtil.getInstance()
		    .milimeterToPoint(plantilla.getCellWidth());
	    PdfPTable table = new PdfPTable(plantilla.getColumns());
	    float[] withCells = new float[plantilla.getColumns()];
	    float acumaldorTamanio = 0;
	    for (int contador = 0; contador < withCells.length; contador++) {
		withCells[contador] = widthCellValue.floatValue();
		acumaldorTamanio = acumaldorTamanio + withCells[contador];
	    }
	    table.setWidths(withCells);
	    table.setTotalWidth(acumaldorTamanio);
	    table.setLockedWidth(Boolean.TRUE);

	    LOG.info("Tabla creada con " + plantilla.getRows() + " filas y "
		    + plantilla.getColumns() + " columnas");
	    table.setWidthPercentage(100);

	    // The blank image is only created for sample pages and is sized to one cell.
	    Image blankImage = paginaEjemplo ? generateBlankImageTemplate(
		    SizeUnitUtil
			    .getInstance()
			    .milimeterToPoint(plantilla.getCellWidth())
			    .floatValue(),
		    SizeUnitUtil
			    .getInstance()
			    .milimeterToPoint(plantilla.getCellHeight())
			    .floatValue()) : null;
	    int contImageIndex = 0;

	    // The loop runs rows × columns times, filling one whole page of cells. The table starts a
	    // new row each time the column count is reached.
	    for (int indexRow = 0; indexRow < plantilla.getRows()
		    * plantilla.getColumns(); indexRow++) {
		// celdaEtiqueta starts as the caller's own cell object, so the alignment, height and
		// border set below are applied to that same object on every pass.
		PdfPCell celdaEtiqueta = celda;
		celdaEtiqueta
			.setHorizontalAlignment(com.itextpdf.text.Element.ALIGN_CENTER);
		celdaEtiqueta
			.setVerticalAlignment(com.itextpdf.text.Element.ALIGN_MIDDLE);
		celdaEtiqueta.setFixedHeight(SizeUnitUtil.getInstance()
			.milimeterToPoint(plantilla.getCellHeight())
			.floatValue());
		// On a sample page only the first cell shows the real label. Later cells are replaced by
		// the blank image, which takes its size from the scaled image rather than the fixed height
		// set above.
		if (paginaEjemplo) {
		    if (contImageIndex > 0) {
			celdaEtiqueta = new PdfPCell(blankImage);
			celdaEtiqueta
				.setHorizontalAlignment(com.itextpdf.text.Element.ALIGN_CENTER);
			celdaEtiqueta
				.setVerticalAlignment(com.itextpdf.text.Element.ALIGN_MIDDLE);
		    }

		    contImageIndex++;
		}

		// When the border key is "1", BOX is combined with the side flags so every cell is
		// outlined. Otherwise cells have no border.
		if (EtiquetadoMessages
			.getInstancia()
			.getString(
				"ec.com.smx.corpv2.etiquetado.plantilla.borde")
			.equals("1")) {
		    celdaEtiqueta
			    .setBorder(com.itextpdf.text.Rectangle.BOX
				    | com.itextpdf.text.Rectangle.BOTTOM
				    | com.itextpdf.text.Rectangle.TOP
				    | com.itextpdf.text.Rectangle.LEFT);
		} else {
		    celdaEtiqueta.setBorder(Rectangle.NO_BORDER);
		}
		table.addCell(celdaEtiqueta);
		// The first composite element of the caller's cell is cast to PdfPTable, so that cell must
		// hold a table first. Otherwise the cast or next() fails and the catch below wraps it. The
		// total height is divided by 10, then converted to millimetres; for example, 283.5 pt
		// becomes 28.35 before conversion.
		estructuraEtiqueta.setLargoTotalEtiqueta(SizeUnitUtil
			.getInstance()
			.pointToMilimeter(
				((PdfPTable) celda.getColumn()
					.getCompositeElements().iterator()
					.next()).getTotalHeight() / 10));
		// The width is derived the same way. Both values are recomputed on each pass from the same
		// cell and so come out identical each time.
		estructuraEtiqueta.setAnchoTotalEtiqueta(SizeUnitUtil.getInstance()
			.pointToMilimeter(((PdfPTable) celda.getColumn()
				.getCompositeElements().iterator().next())
				.getTotalWidth() / 10));
	    }

	    return table;
	} catch (DocumentException de) {
	    LOG.error("Error al crear el documento:" + de);
	    throw new EtiquetadoException("Error al crear el documento:"
		    + de.getMessage());
	} catch (Exception e) {
	    LOG.error("Error al crear el documento:" + e);
	    throw new EtiquetadoException("Error al crear el documento:"
		    + e.getMessage());
	}
    }

    /**
     * 
     * Crea una imagen que se utiliza para rellenar el espacio restante en el
     * documento
     * 
     * @param imageWidth
     *            Ancho de la imagen
     * @param imageHeight
     *            Alto de la imagen
     * @return Imagen del tamanio solicitado
     */
    private Image generateBlankImageTemplate(float imageWidth, float imageHeight) {

	// A single pixel is enough, because scaleAbsolute stretches the resulting image to the
	// requested width and height in points.
	BufferedImage bimg = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
	// Get Graphics from bufferedimage
	Graphics graphics = bimg.getGraphics();

	// Fill BufferedImage with require color
	graphics.fillRect(0, 0, 1, 1);

	graphics.setColor(Color.WHITE);
	graphics.drawRect(0, 0, 1, 1);
	Image blankImage = null;
	try {
	    blankImage = Image.getInstance(bimg, null);
	    blankImage.scaleAbsolute(imageWidth, imageHeight);
	    return blankImage;

	} catch (BadElementException e) {
	    // Image creation failures are wrapped in EtiquetadoException so callers only handle the
	    // module's own exception.
	    throw new EtiquetadoException(e);
	} catch (IOException e) {
	    throw new EtiquetadoException(e);
	}
    }

    /**
     * 
     * Genera un archivo zip para en minimo dos archivos, de caso contrario
     * retorna un solo archivo
     * 
     * @param estructuraEtiquetas
     * @return archivo zip o documento PDF unico
     */
    public ByteArrayOutputStream generarArchivosPdfZip(
	    Collection<EstructuraEtiquetas> estructuraEtiquetas)
	    throws EtiquetadoException {
	Map<String, ByteArrayOutputStream> mapDocumentos = construirDocumentoPlantillaCol(estructuraEtiquetas);
	// With fewer than two documents the single PDF is returned without zipping. The map cannot be
	// empty here because the builder throws on empty input.
	if (mapDocumentos.size() < 2) {
	    return mapDocumentos.entrySet().iterator().next().getValue();

	}
	try {
	    // Values and keys of a LinkedHashMap iterate in the same order, so archivos[i] always
	    // pairs with nombreArchivos[i] in the zip.
	    ByteArrayOutputStream[] archivos = new ByteArrayOutputStream[mapDocumentos
		    .size()];
	    int i = 0;
	    for (ByteArrayOutputStream baos : mapDocumentos.values()) {
		archivos[i++] = baos;
	    }
	    i = 0;
	    String[] nombreArchivos = new String[mapDocumentos.keySet().size()];
	    for (String key : mapDocumentos.keySet()) {
		nombreArchivos[i++] = key;
	    }

	    return ArchivoZIP.generarZip(archivos, nombreArchivos);

	} catch (IOException e) {
	    LOG.error("Error al crear archivo zip para las etiquetas", e);
	    throw new EtiquetadoException(
		    "Error al crear archivo zip para las etiquetas");
	}

    }

    /**
     * Calcula el numero de paginas y, si la plantilla usa bandas, el numero de
     * bandas a imprimir, y los agrega como propiedades dinamicas de la
     * plantilla.
     * 
     * @param plantilla
     *            Plantilla a usar para la impresion
     * @param numeroEtiquetas
     *            Total de etiquetas a imprimir
     */
    public void agregarNumeroUnidadesImpresionDynamic(PrintConfigurationDTO plantilla,
    	Integer numeroEtiquetas) {
	// A missing label count is treated as a single label.
	numeroEtiquetas = numeroEtiquetas == null ? Integer.valueOf(1) : numeroEtiquetas; // sin numero de etiquetas, una
	LOG.info("Valor en el campo banda: " + plantilla.getBanda());
	// Labels per page is rows times columns, and integer division counts only full pages. Zero
	// rows or columns would divide by zero here.
	Integer numeroEtiquetasPagina = plantilla.getRows()
		* plantilla.getColumns();
	Integer numeroPaginas = numeroEtiquetas / numeroEtiquetasPagina;
	LOG.info("Plantilla " + plantilla.getId().getPrintCondfigId()
		+ " filas " + plantilla.getRows() + " columnas "
		+ plantilla.getColumns());
	LOG.info("Numero paginas " + numeroPaginas);

	// Band mode applies only when banda is set and differs from BANDA_NO.
	if (plantilla.getBanda() != null
		&& !plantilla.getBanda()
			.equals(EtiquetadoConstantes.getInstancia().BANDA_NO)) {
	    Integer numeroEtiquetasBanda = 0;
	    Integer numeroBandasPagina = 0;

	    // A horizontal band is one row: columns labels per band and rows bands per page. A
	    // vertical band is one column. Any other banda value leaves labels per band at 0, and the
	    // modulo below would then divide by zero.
	    if (plantilla.getBanda()
		    .equals(EtiquetadoConstantes.getInstancia().BANDA_HORIZONTAL)) {
		numeroEtiquetasBanda = plantilla.getColumns();
		numeroBandasPagina = plantilla.getRows();

	    } else if (plantilla.getBanda()
		    .equals(EtiquetadoConstantes.getInstancia().BANDA_VERTICAL)) {
		numeroEtiquetasBanda = plantilla.getRows();
		numeroBandasPagina = plantilla.getColumns();
	    }

	    LOG.info("Orientacion de bandas "
		    + (plantilla.getBanda()
			    .equals(EtiquetadoConstantes.getInstancia().BANDA_HORIZONTAL) ? "horizontal"
			    : "vertical"));

	    // The labels left after full pages are split into full bands plus one partial band. With 4
	    // rows, 3 columns, horizontal bands and 25 labels: 12 per page, 2 pages, remainder 1, 0
	    // full bands and 1 incomplete.
	    Integer bandaIncompleta = (numeroEtiquetas
		    % numeroEtiquetasPagina % numeroEtiquetasBanda > 0) ? 1
		    : 0;
	    Integer numeroBandas = (numeroEtiquetas % numeroEtiquetasPagina)
		    / numeroEtiquetasBanda;

	    LOG.info("Numero de bandas " + numeroBandas);
	    LOG.info("Banda incompleta " + bandaIncompleta);

	    numeroBandas += bandaIncompleta;
	    // When the leftover bands fill a whole page, that page is counted and the band count
	    // resets to 0. With 22 labels the remainder is 10, giving 3 full bands plus 1 partial = 4
	    // bands, which becomes 3 pages and 0 bands.
	    numeroPaginas = (numeroBandas == numeroBandasPagina) ? numeroPaginas + 1
		    : numeroPaginas;
	    numeroBandas = (numeroBandas == numeroBandasPagina) ? 0
		    : numeroBandas;

	    LOG.info("Numero paginas despues de procesar bandas "
		    + numeroPaginas);
	    LOG.info("Numero de bandas despues de procesar bandas "
		    + numeroBandas);

	    plantilla.addDynamicProperty("numeroBandas", numeroBandas);
	    plantilla.addDynamicProperty("numeroPaginas", numeroPaginas);

	} else {
	    // Paginas incompletas
	    Integer paginasIncompletas = numeroEtiquetas
		    % numeroEtiquetasPagina > 0 ? 1 : 0;

	    LOG.info("Numero paginas incompletas " + paginasIncompletas);
	    numeroPaginas += paginasIncompletas;
	    LOG.info("Numero paginas despues de procesar incompletas "
		    + numeroPaginas);
	    plantilla.addDynamicProperty("numeroPaginas", numeroPaginas);

	}
    }

}

/*
 * Builds one small label cell that prints six lines of sanitary-registration data for an article:
 * name, expiry date and lot, registration number, supplier, importer, and article code with price.
 * generarEtiqueta takes the nutritional value collection from the parameter map and passes it to
 * ParametrosEtiquetaUtil together with a comma-separated code list read from the message bundle.
 * It hands the resulting DatosEtiqueta collection to celdaRegistroSanitario, which stacks one
 * borderless row per line in a one-column table. The outer method then wraps that block in a 35 mm
 * wide, 23.11 mm tall cell with zero padding.
 */
package ec.com.smx.corpv2.etiquetado.etiquetas.factoresnutricionales.pequenia;

import com.itextpdf.text.Element;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;

import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.IEtiquetadoParametrosEnum;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.articulo.nutricional.FactoresNutricionalesParamEnum;
import ec.com.smx.corpv2.etiquetado.commons.util.font.EtiquetadoITextFonts;
import ec.com.smx.corpv2.etiquetado.commons.util.itext.table.TablaUtil;
import ec.com.smx.corpv2.etiquetado.etiquetas.IGeneracionEtiqueta;
import ec.com.smx.corpv2.etiquetado.gestor.ParametrosEtiquetaUtil;
import ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.DatosEtiqueta;
import ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.nutricional.BaseInformacionNutricional;
import ec.com.smx.corpv2.etiquetado.resources.EtiquetadoMessages;
import ec.com.smx.framework.common.util.SizeUnitUtil;

import java.util.Collection;
import java.util.Map;

public class EtiquetaFactoresNutricionalesPequenia implements IGeneracionEtiqueta{

    @Override
    public PdfPCell generarEtiqueta(Map<IEtiquetadoParametrosEnum, Object> valores){
       
        PdfPTable table;
        PdfPCell cell;
        
        table = new PdfPTable(1);
        // The map value under VALORES is cast without a check, so anything that is not a
        // Collection fails here with a ClassCastException.
        Collection<BaseInformacionNutricional> valoresParametros = (Collection<BaseInformacionNutricional>) valores
                        .get(FactoresNutricionalesParamEnum.VALORES);
        /*****************REGISTRO SANITARIO ********************/
        Collection<DatosEtiqueta> registroSanitario = ParametrosEtiquetaUtil.getInstancia().obtenerParametrosInformacionNutricional(
                    EtiquetadoMessages.getInstancia().getStringArray(
                                    "ec.com.smx.corpv2.etiquetado.codigos.celda.pequenio.registrosanitario",
                                    ","), valoresParametros);
        cell =celdaRegistroSanitario(registroSanitario);
        // A PdfPCell draws a box border by default, so clearing it keeps the inner block unframed
        // inside the outer cell.
        cell.setBorder(Rectangle.NO_BORDER);
        table.addCell(cell);
        // Width is converted from millimetres to points; setLockedWidth makes iText use this
        // absolute width rather than a percentage of the available space.
        table.setTotalWidth(SizeUnitUtil.getInstance().milimeterToPoint(35f));
        table.setLockedWidth(Boolean.TRUE);
        table.setHorizontalAlignment(Element.ALIGN_LEFT);
        // The same variable is reused for a new wrapper cell, so the label reaches the caller as a
        // single cell with fixed height.
        cell = new PdfPCell();
        cell.addElement(table);
        TablaUtil.getInstance().setPadding(cell,0f,0f,0f,0f);
        // Because the height is fixed, all six rows must fit inside 23.11 mm whatever the length
        // of their text.
        cell.setFixedHeight(SizeUnitUtil.getInstance().milimeterToPoint(23.11f));
        return cell;
    }
    
    /**
     * Each row is found by key through DatosEtiqueta.getInformacionNutricional and read with
     * getValor; every key except importador is dereferenced without a null check, so those entries
     * must be present in the collection.
     */
    private PdfPCell celdaRegistroSanitario(Collection<DatosEtiqueta> valores){
        PdfPTable infoRegistroSanitario = new PdfPTable(1);
        PdfPCell cellRegistroSanitario = null;
        /*LINEA 1 - NOMBRE ARTICULO*/
        cellRegistroSanitario= new PdfPCell(new Phrase(DatosEtiqueta.getInformacionNutricional(valores, "nombreArticulo").getValor(),
                EtiquetadoITextFonts.TIMES_ROMAN_5_5));
        cellRegistroSanitario.setBorder(Rectangle.NO_BORDER);
        // Rows one to five pass the same 2f first padding argument and null for the rest.
        TablaUtil.getInstance().setPadding(cellRegistroSanitario, 2f, null, null, null);
        infoRegistroSanitario.addCell(cellRegistroSanitario);
        /*LINEA 2 - FECHA CADUCIDAD Y LOTE*/
        String mensaje = EtiquetadoMessages.getInstancia().getString(
                        "ec.com.smx.corpv2.etiquetado.codigos.celda.registrosanitario.pequenio.descripcion.fechaCaducidad")+" ";
        mensaje+= DatosEtiqueta.getInformacionNutricional(valores, "fechaCaducidad").getValor();
        // The lot label is appended straight after the expiry value with no space in between, so
        // date D and lot label L print as "D" followed directly by "L ".
        mensaje += EtiquetadoMessages.getInstancia().getString(
                "ec.com.smx.corpv2.etiquetado.codigos.celda.registrosanitario.pequenio.descripcion.lote")+" ";
        mensaje += DatosEtiqueta.getInformacionNutricional(valores, "lote").getValor();
        cellRegistroSanitario = new PdfPCell(new Phrase(mensaje,
                EtiquetadoITextFonts.TIMES_ROMAN_5_5));
        cellRegistroSanitario.setBorder(Rectangle.NO_BORDER);
        TablaUtil.getInstance().setPadding(cellRegistroSanitario, 2f, null, null, null);
        infoRegistroSanitario.addCell(cellRegistroSanitario);
        
        /*LINEA 3 - REGISTRO SANITARIO*/
        mensaje = EtiquetadoMessages.getInstancia().getString(
                        "ec.com.smx.corpv2.etiquetado.codigos.celda.registrosanitario.pequenio.descripcion.registroSanitario")+" ";
        mensaje += DatosEtiqueta.getInformacionNutricional(valores, "registroSanitario").getValor();
        cellRegistroSanitario = new PdfPCell(new Phrase(mensaje,EtiquetadoITextFonts.TIMES_ROMAN_5_5));
        cellRegistroSanitario.setBorder(Rectangle.NO_BORDER);
        TablaUtil.getInstance().setPadding(cellRegistroSanitario, 2f, null, null, null);
        infoRegistroSanitario.addCell(cellRegistroSanitario);
        
        /*LINEA 4 - PROVEEDOR*/
        mensaje = EtiquetadoMessages.getInstancia().getString(
                        "ec.com.smx.corpv2.etiquetado.codigos.celda.registrosanitario.pequenio.descripcion.proveedor")+" ";
        mensaje+= DatosEtiqueta.getInformacionNutricional(valores, "proveedor").getValor();
        cellRegistroSanitario = new PdfPCell (new Phrase(mensaje,
                EtiquetadoITextFonts.TIMES_ROMAN_5_5));
        cellRegistroSanitario.setBorder(Rectangle.NO_BORDER);
        TablaUtil.getInstance().setPadding(cellRegistroSanitario, 2f, null, null, null);
        infoRegistroSanitario.addCell(cellRegistroSanitario);
        
        /*LINEA 5 - IMPORTADOR*/
        DatosEtiqueta importadorDE = DatosEtiqueta.getInformacionNutricional(valores, "importador");
        // Only this row tolerates a missing entry: when no importador data exists, a default
        // importer text from the bundle is printed instead.
        String importador = importadorDE!=null?importadorDE.getValor():EtiquetadoMessages.getInstancia().getString(
                "ec.com.smx.corpv2.etiquetado.codigos.celda.registrosanitario.pequenio.importador");
        mensaje = EtiquetadoMessages.getInstancia().getString(
                "ec.com.smx.corpv2.etiquetado.codigos.celda.registrosanitario.pequenio.importadopor")+" ";
        mensaje+= importador;
        cellRegistroSanitario = new PdfPCell (new Phrase(mensaje,
                EtiquetadoITextFonts.TIMES_ROMAN_5_5));
        cellRegistroSanitario.setBorder(Rectangle.NO_BORDER);
        TablaUtil.getInstance().setPadding(cellRegistroSanitario, 2f, null, null, null);
        infoRegistroSanitario.addCell(cellRegistroSanitario);
        
        /*LINEA 6 - CODIGO ARTICULO Y PRECIO*/
        mensaje = EtiquetadoMessages.getInstancia().getString(
                        "ec.com.smx.corpv2.etiquetado.codigos.celda.registrosanitario.pequenio.descripcion.codigoArticulo")+" ";
        // A space is added after the article code so the price label does not run into it.
        mensaje += DatosEtiqueta.getInformacionNutricional(valores, "codigoArticulo").getValor()+" ";
        mensaje += EtiquetadoMessages.getInstancia().getString(
                "ec.com.smx.corpv2.etiquetado.codigos.celda.registrosanitario.pequenio.descripcion.precio")+" ";
        // The price value gets a literal dollar prefix, so a value of 1.25 prints as $1.25.
        mensaje += "$"+DatosEtiqueta.getInformacionNutricional(valores, "precio").getValor();
        cellRegistroSanitario = new PdfPCell(new Phrase(mensaje,
                EtiquetadoITextFonts.TIMES_ROMAN_5_5));
        cellRegistroSanitario.setBorder(Rectangle.NO_BORDER);
        // Only this last row also sets the fourth padding argument to 2f.
        TablaUtil.getInstance().setPadding(cellRegistroSanitario, 2f, null, null, 2f);
        infoRegistroSanitario.addCell(cellRegistroSanitario);
        
        // Wrapping the table in a cell lets the caller treat the whole block as one cell, whose
        // border the caller then clears.
        cellRegistroSanitario = new PdfPCell(infoRegistroSanitario);
        return cellRegistroSanitario;
    }
}

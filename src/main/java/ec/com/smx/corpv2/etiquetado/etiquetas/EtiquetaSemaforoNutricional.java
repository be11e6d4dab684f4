/*
 * Builds one PDF cell that combines a traffic-light label with a nutrition-facts panel, placed
 * either side by side or stacked. generarEtiqueta reads a sub-map for each part and the layout
 * settings from the caller's map. It renders the traffic light through EtiquetaSemaforo and the
 * panel through the generator for the requested size, then measures each rendered table to size
 * the outer table. It also writes into the caller's sub-maps: the label width goes into the
 * nutritional map before that panel is built, and the measured traffic-light width goes into the
 * traffic-light map afterwards.
 */
package ec.com.smx.corpv2.etiquetado.etiquetas;

import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;

import ec.com.smx.corpv2.etiquetado.commons.EtiquetadoLogger;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.DistribucionCeldaEtiquetaEnum;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.IEtiquetadoParametrosEnum;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.articulo.SemaforoNutricionalParamEnum;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.articulo.nutricional.FactoresNutricionalesParamEnum;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.articulo.nutricional.TamanioEtiquetaNutricionalEnum;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.articulo.semaforo.SemaforoParametrosEnum;
import ec.com.smx.corpv2.etiquetado.commons.util.itext.table.TablaUtil;
import ec.com.smx.corpv2.etiquetado.etiquetas.factoresnutricionales.grande.EtiquetaFactoresNutricionalesGrande;
import ec.com.smx.corpv2.etiquetado.etiquetas.factoresnutricionales.mediana.EtiquetaFactoresNutricionalesMediana;
import ec.com.smx.corpv2.etiquetado.etiquetas.factoresnutricionales.pequenia.EtiquetaFactoresNutricionalesPequenia;
import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.framework.common.util.SizeUnitUtil;

import java.util.HashMap;
import java.util.Map;

public class EtiquetaSemaforoNutricional implements IGeneracionEtiqueta, EtiquetadoLogger {

    @Override
    public PdfPCell generarEtiqueta(Map<IEtiquetadoParametrosEnum, Object> valores) throws EtiquetadoException {

        // Both sub-maps are cast to HashMap, so the caller must store HashMap instances under
        // VALORES_SEMAFORO and VALORES_NUTRICIONAL. Each is later modified with put.
        Map<IEtiquetadoParametrosEnum, Object> parametrosSemaforo = (HashMap<IEtiquetadoParametrosEnum, Object>) valores
                .get(SemaforoNutricionalParamEnum.VALORES_SEMAFORO);
        Map<IEtiquetadoParametrosEnum, Object> parametrosNutricionales = (HashMap<IEtiquetadoParametrosEnum, Object>) valores
                .get(SemaforoNutricionalParamEnum.VALORES_NUTRICIONAL);
        DistribucionCeldaEtiquetaEnum distribucion = (DistribucionCeldaEtiquetaEnum) valores
                .get(SemaforoNutricionalParamEnum.DISTRIBUCION_CELDA);
        // The label width feeds the nutritional panel, and outside the FILA layout it also sets
        // the outer table width.
        Float anchoEtiqueta = (Float) valores.get(SemaforoNutricionalParamEnum.ANCHO_ETIQUETA);
        TamanioEtiquetaNutricionalEnum tamanioEtiquetaNutricional = (TamanioEtiquetaNutricionalEnum) valores
                .get(SemaforoNutricionalParamEnum.TAMANIO_ETIQUETA_NUTRICIONAL);

        // Stays null unless the size is GRANDE, MEDIANA or PEQUENIA, and the panel call below
        // dereferences it, so TAMANIO_ETIQUETA_NUTRICIONAL must be one of those three.
        IGeneracionEtiqueta factoresNutricionales = null;

        if (TamanioEtiquetaNutricionalEnum.GRANDE == tamanioEtiquetaNutricional) {
            factoresNutricionales = new EtiquetaFactoresNutricionalesGrande();
        }
        else if (TamanioEtiquetaNutricionalEnum.MEDIANA == tamanioEtiquetaNutricional) {
            factoresNutricionales = new EtiquetaFactoresNutricionalesMediana();
        }
        else if (TamanioEtiquetaNutricionalEnum.PEQUENIA == tamanioEtiquetaNutricional) {
            factoresNutricionales = new EtiquetaFactoresNutricionalesPequenia();
        }
        // Only COLUMNA gives one column, so the two cells stack as two rows. FILA and a null
        // distribution both give two columns, which puts the two cells in a single row.
        int numeroColumnas = (distribucion == DistribucionCeldaEtiquetaEnum.COLUMNA) ? 1 : 2;

        PdfPTable table = new PdfPTable(numeroColumnas);
        table.setHorizontalAlignment(Element.ALIGN_CENTER);
        // A locked width makes iText use the total width set further down rather than a percentage
        // of the available width.
        table.setLockedWidth(Boolean.TRUE);
        EtiquetaSemaforo semaforo = new EtiquetaSemaforo();

        PdfPCell cellSemaforo = semaforo.generarEtiqueta(parametrosSemaforo);
        cellSemaforo.setBorder(Rectangle.NO_BORDER);
        // The helper's return value replaces the local reference, because that returned cell is
        // the one added to the table.
        cellSemaforo = TablaUtil.getInstance().alinearContenidoCelda(cellSemaforo, Element.ALIGN_LEFT);

        // The nutritional generator receives the same label width, overwriting any width already
        // in its sub-map.
        parametrosNutricionales.put(FactoresNutricionalesParamEnum.ANCHO_ETIQUETA, anchoEtiqueta);
        PdfPCell cellNutricional = factoresNutricionales.generarEtiqueta(parametrosNutricionales);
        cellNutricional.setBorder(Rectangle.NO_BORDER);
        TablaUtil.getInstance().setPadding(cellNutricional, Float.valueOf(0), Float.valueOf(0), null, null);

        // Each generated cell must hold a PdfPTable as the first composite element of its column.
        // That table's total width is taken as the natural width of the part.
        float witdhSemaforo = ((PdfPTable) cellSemaforo.getColumn().getCompositeElements().iterator().next())
                .getTotalWidth();
        float witdhNutricional = ((PdfPTable) cellNutricional.getColumn().getCompositeElements().iterator().next())
                .getTotalWidth();
        LOG.info("WITDH SEMAFORO: " + witdhSemaforo);
        LOG.info("WITDH NUTRICIONAL: " + witdhNutricional);
        // This is stored after the traffic-light cell is built, so it does not change that cell.
        // It only leaves the measured width in the caller's traffic-light map.
        parametrosSemaforo.put(SemaforoParametrosEnum.TAMANIO_TOTAL, witdhSemaforo);

        try {
            if (DistribucionCeldaEtiquetaEnum.FILA == distribucion) {
                table.addCell(cellSemaforo);
                table.addCell(cellNutricional);
                // The two measured widths match the two columns created for FILA. A mismatch in
                // the count is what makes iText throw DocumentException here.
                table.setTotalWidth(new float[] { witdhSemaforo, witdhNutricional });
            }
            else {
                table.addCell(cellSemaforo);
                table.addCell(cellNutricional);
                // A single total width is given, and the columns share it. The label width is
                // multiplied by ten before conversion to points, so a width of 4.5 becomes 45
                // millimetres.
                table.setTotalWidth(SizeUnitUtil.getInstance()
                        .milimeterToPoint(Float.valueOf(anchoEtiqueta * 10)).floatValue());
            }
        }
        catch (DocumentException e) {
            LOG.error("Error al crear la etiqueta.", e);
            // The DocumentException is logged with its stack trace, but the thrown
            // EtiquetadoException carries only the message.
            throw new EtiquetadoException("Error al crear la etiqueta.");
        }

        // Wrapping the table in a cell with zero padding on all four sides lets callers place the
        // composite label like any other generated cell.
        PdfPCell cell = new PdfPCell();
        cell.addElement(table);
        TablaUtil.getInstance().setPadding(cell, Float.valueOf(0.0f), Float.valueOf(0.0f), Float.valueOf(0.0f),
                Float.valueOf(0.0f));
        return cell;
    }

}

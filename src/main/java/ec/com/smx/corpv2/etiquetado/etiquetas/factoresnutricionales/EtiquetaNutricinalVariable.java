/*
 * Renders the variable part of a nutritional label: lot, production date, expiry date and price,
 * one per row. generarEtiqueta stores the requested size in a field and turns the nutritional
 * values into DatosEtiqueta entries using a comma-separated code list from the message bundle. It
 * then hands those entries to celdaNutricialVariable, which picks fonts by the stored size and
 * builds one borderless row per field with a bold caption and a plain value. The size reaches the
 * helper only through that instance field, so generarEtiqueta must set it before the helper runs.
 */
package ec.com.smx.corpv2.etiquetado.etiquetas.factoresnutricionales;

import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;

import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.IEtiquetadoParametrosEnum;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.articulo.nutricional.FactoresNutricionalesParamEnum;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.articulo.nutricional.TamanioEtiquetaNutricionalEnum;
import ec.com.smx.corpv2.etiquetado.commons.util.font.EtiquetadoITextFonts;
import ec.com.smx.corpv2.etiquetado.commons.util.itext.table.TablaUtil;
import ec.com.smx.corpv2.etiquetado.etiquetas.IGeneracionEtiqueta;
import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.gestor.ParametrosEtiquetaUtil;
import ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.DatosEtiqueta;
import ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.nutricional.BaseInformacionNutricional;
import ec.com.smx.corpv2.etiquetado.resources.EtiquetadoMessages;

import java.util.Collection;
import java.util.Map;

public class EtiquetaNutricinalVariable implements IGeneracionEtiqueta {

    /**
     * Written by each generarEtiqueta call and read by celdaNutricialVariable to choose the fonts,
     * instead of being passed as an argument.
     */
    private TamanioEtiquetaNutricionalEnum tamanioEtiqueta;

    /**
     *{@inheritDoc}
     * 
     */
    @Override
    public PdfPCell generarEtiqueta(final Map<IEtiquetadoParametrosEnum, Object> valores) throws EtiquetadoException {
        // VALORES must hold a collection of BaseInformacionNutricional. If TAMANIO_ETIQUETA is
        // absent, the field becomes null and the smaller fonts are selected.
        Collection<BaseInformacionNutricional> valoresParametros = (Collection<BaseInformacionNutricional>) valores
                .get(FactoresNutricionalesParamEnum.VALORES);
        tamanioEtiqueta = (TamanioEtiquetaNutricionalEnum) valores
                .get(FactoresNutricionalesParamEnum.TAMANIO_ETIQUETA);
        // The code list is the message entry under the registro-sanitario key, split on commas.
        // ParametrosEtiquetaUtil combines it with the values to produce the DatosEtiqueta entries
        // that the helper reads.
        return celdaNutricialVariable(ParametrosEtiquetaUtil.getInstancia()
                .obtenerParametrosInformacionNutricional(EtiquetadoMessages.getInstancia()
                        .getStringArray("ec.com.smx.corpv2.etiquetado.codigos.celda.registrosanitario", ","), valoresParametros));
    }

    private PdfPCell celdaNutricialVariable(final Collection<DatosEtiqueta> valores) {
        Font fontsTimes;
        Font fontsArial;
        // Only GRANDE uses the _5 fonts, while MEDIANA, PEQUENIA and a null size all fall to the
        // _4 fonts. Times bold is used for every caption and Arial for every value.
        if (tamanioEtiqueta == TamanioEtiquetaNutricionalEnum.GRANDE) {
            fontsTimes = EtiquetadoITextFonts.TIMES_ROMAN_BOLD_5;
            fontsArial = EtiquetadoITextFonts.ARIAL_5;
        }
        else {
            fontsTimes = EtiquetadoITextFonts.TIMES_ROMAN_BOLD_4;
            fontsArial = EtiquetadoITextFonts.ARIAL_4;
        }
        // Each caption is the message under this prefix followed by a
        // ConstantesEtiquetaNutricional key; for the lot, the key is the prefix followed by lote.
        String prefijoMensajes = "ec.com.smx.corpv2.etiquetado.codigos.celda.registrosanitario.descripcion.";
        PdfPTable table = new PdfPTable(1);
        Paragraph paragraph;
        PdfPCell cell;
        // Holds the four field rows. Every cell added to it has no border and zero padding, so the
        // rows sit tightly together.
        final PdfPTable tableVariable = new PdfPTable(1);
        // The lot row puts a space after the caption and adds the value as a nested Paragraph. The
        // code assumes the lookup yields an entry for LOTE, since getValor is called on the result
        // directly, and the same holds for the three keys below.
        paragraph = new Paragraph(EtiquetadoMessages.getInstancia()
                .getString(prefijoMensajes + ConstantesEtiquetaNutricional.LOTE) + " ",
                fontsTimes);
        paragraph.add(new Paragraph(DatosEtiqueta.getInformacionNutricional(valores,
                ConstantesEtiquetaNutricional.LOTE).getValor(), fontsArial));
        cell = new PdfPCell(paragraph);
        cell.setBorder(Rectangle.NO_BORDER);
        TablaUtil.getInstance().setPadding(cell, Float.valueOf(0.0f), Float.valueOf(0.0f), Float.valueOf(0.0f),
                Float.valueOf(0.0f));
        tableVariable.addCell(cell);
        // fecha de fabricacion
        paragraph = new Paragraph();
        paragraph.add(new Phrase(EtiquetadoMessages.getInstancia().getString(
                prefijoMensajes + ConstantesEtiquetaNutricional.FECHA_ELABORACION), fontsTimes));
        // For the dates, the separating space is prefixed to the value instead of appended to the
        // caption, which gives the same caption, space, value text.
        paragraph.add(new Phrase(" " + DatosEtiqueta.getInformacionNutricional(valores,
                ConstantesEtiquetaNutricional.FECHA_ELABORACION).getValor(), fontsArial));
        cell = new PdfPCell(paragraph);
        cell.setBorder(Rectangle.NO_BORDER);
        TablaUtil.getInstance().setPadding(cell, Float.valueOf(0.0f), Float.valueOf(0.0f), Float.valueOf(0.0f),
                Float.valueOf(0.0f));
        tableVariable.addCell(cell);
        // fecha de caducidad
        paragraph = new Paragraph();
        paragraph.add(new Phrase(EtiquetadoMessages.getInstancia().getString(
                prefijoMensajes + ConstantesEtiquetaNutricional.FECHA_CADUCIDAD), fontsTimes));
        paragraph.add(new Phrase(" " + DatosEtiqueta.getInformacionNutricional(valores,
                ConstantesEtiquetaNutricional.FECHA_CADUCIDAD).getValor(), fontsArial));
        cell = new PdfPCell(paragraph);
        cell.setBorder(Rectangle.NO_BORDER);
        TablaUtil.getInstance().setPadding(cell, Float.valueOf(0.0f), Float.valueOf(0.0f), Float.valueOf(0.0f),
                Float.valueOf(0.0f));
        tableVariable.addCell(cell);
        // precio
        paragraph = new Paragraph(new Phrase(EtiquetadoMessages.getInstancia().getString(
                prefijoMensajes + ConstantesEtiquetaNutricional.PRECIO), fontsTimes));
        // The currency symbol follows the price caption without a space, and the price value
        // follows the symbol with nothing between them. The Phrase wrapped in another Phrase keeps
        // the Arial font for both.
        paragraph.add(new Phrase(new Phrase(EtiquetadoMessages.getInstancia().getString(
                "ec.com.smx.corpv2.etiquetado.simbolo.moneda")
                + DatosEtiqueta.getInformacionNutricional(valores, ConstantesEtiquetaNutricional.PRECIO).getValor(),
                fontsArial)));
        cell = new PdfPCell(paragraph);
        cell.setBorder(Rectangle.NO_BORDER);
        TablaUtil.getInstance().setPadding(cell, Float.valueOf(0.0f), Float.valueOf(0.0f), Float.valueOf(0.0f),
                Float.valueOf(0.0f));
        tableVariable.addCell(cell);
        // The four-row table is wrapped in a borderless cell, and that cell is what the method
        // returns.
        cell = new PdfPCell(tableVariable);
        cell.setBorder(Rectangle.NO_BORDER);
        tableVariable.setSpacingBefore(7.0f);
        tableVariable.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(cell);
        return cell;
    }

}

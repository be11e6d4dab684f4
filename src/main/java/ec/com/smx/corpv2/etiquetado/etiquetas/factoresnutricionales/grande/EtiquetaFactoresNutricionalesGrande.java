/*
 * Builds the large nutritional-facts label as a single iText PDF cell. The label holds a
 * sanitary-registration cell and a nutritional-information cell, placed side by side for FILA or
 * stacked for COLUMNA. The shared valores map is both input and output: the method writes
 * TAMANIO_ETIQUETA and ALTO_ETIQUETA_REGISTRO_SANITARIO into it before later generators read it.
 * When the division flag is false, a variable-data cell is placed under one of the two cells. That
 * cell goes under the registration cell for FILA and under the nutritional cell for COLUMNA,
 * inside a 35 mm wrapper table. generarEtiqueta reads the flag from messages, while
 * generarEtiquetaPie receives it directly.
 */
package ec.com.smx.corpv2.etiquetado.etiquetas.factoresnutricionales.grande;

import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;

import ec.com.smx.corpv2.etiquetado.commons.EtiquetadoLogger;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.DistribucionCeldaEtiquetaEnum;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.IEtiquetadoParametrosEnum;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.articulo.nutricional.FactoresNutricionalesParamEnum;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.articulo.nutricional.TamanioEtiquetaNutricionalEnum;
import ec.com.smx.corpv2.etiquetado.commons.util.itext.table.TablaUtil;
import ec.com.smx.corpv2.etiquetado.etiquetas.IGeneracionEtiqueta;
import ec.com.smx.corpv2.etiquetado.etiquetas.factoresnutricionales.EtiquetaNutricinalVariable;
import ec.com.smx.corpv2.etiquetado.etiquetas.factoresnutricionales.grande.celdas.EtiquetaInformacionNutricional;
import ec.com.smx.corpv2.etiquetado.etiquetas.factoresnutricionales.grande.celdas.EtiquetaRegistroSanitario;
import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.gestor.ParametrosEtiquetaUtil;
import ec.com.smx.corpv2.etiquetado.resources.EtiquetadoMessages;
import ec.com.smx.framework.common.util.SizeUnitUtil;

import java.util.Collection;
import java.util.Map;

import org.apache.commons.lang3.BooleanUtils;

public class EtiquetaFactoresNutricionalesGrande implements IGeneracionEtiqueta {

    public PdfPCell generarEtiquetaInternal(Map<IEtiquetadoParametrosEnum, Object> valores,
    		boolean dividirCeldaLoteFechaPvp) throws EtiquetadoException {

        // Runs before any cell is built, passing the VALORES collection and an ordering message
        // key; its return value is not used.
        ParametrosEtiquetaUtil.getInstancia()
                .obtenerOrdenValoresInformacionNutricional((Collection) valores.get(FactoresNutricionalesParamEnum.VALORES),
                        "ec.com.smx.corpv2.etiquetado.codigos.nutricional.orden");

        DistribucionCeldaEtiquetaEnum distribucion = (DistribucionCeldaEtiquetaEnum) valores.get(FactoresNutricionalesParamEnum.DISTRIBUCION_CELDA);
        // Only COLUMNA gives one stacked column; FILA, any other value or a missing entry gives
        // two side-by-side columns.
        int numeroColumnas = distribucion == DistribucionCeldaEtiquetaEnum.COLUMNA ? 1 : 2;
        PdfPTable table = new PdfPTable(numeroColumnas);

        EtiquetaInformacionNutricional etiquetaInformacionNutricional = new EtiquetaInformacionNutricional();
        EtiquetaRegistroSanitario etiquetaRegistroSanitario = new EtiquetaRegistroSanitario();
        PdfPCell cell = etiquetaRegistroSanitario.generarEtiqueta(valores,dividirCeldaLoteFechaPvp);
        cell.setBorder(PdfPCell.NO_BORDER);

        // The gap comes from messages in millimetres and is converted to points; Float.valueOf
        // throws NumberFormatException if the text is not numeric.
        float espacionEntreEtiquetas = SizeUnitUtil.getInstance()
                .milimeterToPoint(
                        Float.valueOf(EtiquetadoMessages.getInstancia().
                                getString("ec.com.smx.corpv2.etiquetado.paddin.entreEtiquetas.milimetros"))).floatValue();

        // FILA gets 1 point for the third and fourth padding values, other distributions get the
        // configured gap; the first two are zero.
        if (distribucion == DistribucionCeldaEtiquetaEnum.FILA) {
            TablaUtil.getInstance().setPadding(cell, Float.valueOf(0f), Float.valueOf(0f), Float.valueOf(1f), Float.valueOf(1f));
        } else {
            TablaUtil.getInstance().setPadding(cell, Float.valueOf(0f), Float.valueOf(0f), Float.valueOf(espacionEntreEtiquetas), Float.valueOf(espacionEntreEtiquetas));
        }

        // Measured before the cell may be replaced by a wrapper, so this is the registration
        // table's own width; it relies on the first composite element being a PdfPTable.
        float witdhCeldaRegistroSanitario = ((PdfPTable) cell.getColumn().getCompositeElements().iterator().next()).getTotalWidth();

        Boolean mostrarValoresVariables = (Boolean) valores.get(FactoresNutricionalesParamEnum.MOSTRAR_DATOS_VARIABLES);
        // The variable-data block is added here only when division is off and the layout is FILA.
        if ((!dividirCeldaLoteFechaPvp) && distribucion == DistribucionCeldaEtiquetaEnum.FILA) {
            PdfPTable tableValoresVariables = new PdfPTable(1);
            IGeneracionEtiqueta etiquetaVariable = new EtiquetaNutricinalVariable();
            // Written into the caller's map, so the size stays visible to later generators and to
            // the caller.
            valores.put(FactoresNutricionalesParamEnum.TAMANIO_ETIQUETA, TamanioEtiquetaNutricionalEnum.GRANDE);

            PdfPCell cellValoresVariables = etiquetaVariable.generarEtiqueta(valores);

            cellValoresVariables.setBorder(PdfPCell.NO_BORDER);
            // Unboxing throws NullPointerException if MOSTRAR_DATOS_VARIABLES is missing; when
            // false, the generated cell is swapped for a blank 9.5 mm spacer so the label keeps
            // its height.
            if (!mostrarValoresVariables) {
                float altoCelda = SizeUnitUtil.getInstance().milimeterToPoint(Float.valueOf(9.5f));
                cellValoresVariables = new PdfPCell();
                cellValoresVariables.setFixedHeight(altoCelda);
                cellValoresVariables.setBorder(PdfPCell.NO_BORDER);
            }
            tableValoresVariables.addCell(cell);
            tableValoresVariables.addCell(cellValoresVariables);
            // Locking the width makes the 35 mm total take effect instead of a percentage of the
            // parent.
            tableValoresVariables.setTotalWidth(SizeUnitUtil.getInstance().milimeterToPoint(Float.valueOf(35f)).floatValue());
            tableValoresVariables.setLockedWidth(Boolean.TRUE);

            cell = new PdfPCell(tableValoresVariables);
            cell.setBorder(PdfPCell.NO_BORDER);
        }

        // Must run before the nutritional-information cell is generated on the next steps, which
        // receive this height through the map.
        valores.put(FactoresNutricionalesParamEnum.ALTO_ETIQUETA_REGISTRO_SANITARIO,
                ((PdfPTable) cell.getColumn().getCompositeElements().iterator().next()).getTotalHeight());
        table.addCell(cell);

        cell = etiquetaInformacionNutricional.generarEtiqueta(valores);
        cell.setBorder(PdfPCell.NO_BORDER);
        // Only the first two padding values are set to zero here.
        TablaUtil.getInstance().setPadding(cell, Float.valueOf(0f), Float.valueOf(0f), null, null);

        float witdhCeldaInformacionNutricional = ((PdfPTable) cell.getColumn().getCompositeElements().iterator().next()).getTotalWidth();

        // Same wrapping as the FILA case, but the variable data goes under the
        // nutritional-information cell.
        if ((!dividirCeldaLoteFechaPvp) && distribucion == DistribucionCeldaEtiquetaEnum.COLUMNA) {
            PdfPTable tableValoresVariables = new PdfPTable(1);
            IGeneracionEtiqueta etiquetaVariable = new EtiquetaNutricinalVariable();
            valores.put(FactoresNutricionalesParamEnum.TAMANIO_ETIQUETA, TamanioEtiquetaNutricionalEnum.GRANDE);

            PdfPCell cellValoresVariables = etiquetaVariable.generarEtiqueta(valores);

            cellValoresVariables.setBorder(PdfPCell.NO_BORDER);
            if (!mostrarValoresVariables) {
                float altoCelda = SizeUnitUtil.getInstance().milimeterToPoint(Float.valueOf(9.5f));
                cellValoresVariables = new PdfPCell();
                cellValoresVariables.setFixedHeight(altoCelda);
                cellValoresVariables.setBorder(PdfPCell.NO_BORDER);
            }
            tableValoresVariables.addCell(cell);
            tableValoresVariables.addCell(cellValoresVariables);
            tableValoresVariables.setTotalWidth(SizeUnitUtil.getInstance().milimeterToPoint(Float.valueOf(35f)).floatValue());
            tableValoresVariables.setLockedWidth(Boolean.TRUE);

            cell = new PdfPCell(tableValoresVariables);
            cell.setBorder(PdfPCell.NO_BORDER);
        }

        table.addCell(cell);

        // An empty row spanning every column closes the table.
        cell = new PdfPCell(new Phrase(""));
        cell.setColspan(numeroColumnas);
        cell.setBorder(PdfPCell.NO_BORDER);
        table.addCell(cell);

        Float anchoParametro = (Float) valores.get(FactoresNutricionalesParamEnum.ANCHO_ETIQUETA);
        // The parameter is multiplied by 10, so 3.2 becomes 32 mm; a missing parameter stays null.
        Float anchoEtiqueta = anchoParametro != null ? anchoParametro.floatValue() * 10f : null;
        if (numeroColumnas == 1) {
            // One column enforces a 25 mm floor, so null or 2.0 (20 mm) gives 25 mm and 3.2 keeps
            // 32 mm; exactly 25 also yields 25.
            anchoEtiqueta = (anchoEtiqueta != null) && anchoEtiqueta.compareTo(Float.valueOf(25f)) > 0 ? anchoEtiqueta.floatValue() : 25f;
            EtiquetadoLogger.LOG.info("Minimo ancho es 25mm, si es menor se tomara 25mm ANCHO_ETIQUETA = " + anchoEtiqueta);
        } else {
            // Two columns get relative widths from the measured cells, and the label width is
            // their sum. For example, 100 pt plus 150 pt gives 250 pt, about 88.2 mm at 72 points
            // per inch.
            try {
                table.setWidths(new float[]{witdhCeldaRegistroSanitario, witdhCeldaInformacionNutricional});
                anchoEtiqueta = SizeUnitUtil.getInstance().pointToMilimeter(witdhCeldaRegistroSanitario + witdhCeldaInformacionNutricional).floatValue();
            } catch (DocumentException e) {
                EtiquetadoLogger.LOG.error("error al agregar tamanio por fila");
            }
        }
        // The width is locked so the millimetre width and the relative column widths are honoured
        // when the table is laid out.
        table.setTotalWidth(SizeUnitUtil.getInstance().milimeterToPoint(anchoEtiqueta).floatValue());
        table.setLockedWidth(Boolean.TRUE);

        EtiquetadoLogger.LOG.info("Ancho etiqueta grande: " + anchoEtiqueta + "mm");

        table.setHorizontalAlignment(Element.ALIGN_LEFT);

        // The table is wrapped in a zero-padding cell so the caller receives a PdfPCell like the
        // other generators.
        cell = new PdfPCell();
        cell.addElement(table);
        TablaUtil.getInstance().setPadding(cell, Float.valueOf(0f), Float.valueOf(0f), Float.valueOf(0f), Float.valueOf(0f));
        return cell;
    }
    
    public PdfPCell generarEtiquetaPie(Map<IEtiquetadoParametrosEnum, Object> valores,
    		boolean dividirCeldaLoteFechaPvp) throws EtiquetadoException {
    	// Skips the messages lookup and uses the flag supplied by the caller.
    	return generarEtiquetaInternal(valores, dividirCeldaLoteFechaPvp);
    }

	@Override
	public PdfPCell generarEtiqueta(Map<IEtiquetadoParametrosEnum, Object> valores) throws EtiquetadoException {
		Boolean activarDivision = Boolean.TRUE;
		try {
			// BooleanUtils parses text such as "true", "yes" or "on"; the parsed value replaces
			// the TRUE default.
			activarDivision = BooleanUtils.toBooleanObject(EtiquetadoMessages.getInstancia()
		        .getString("ec.com.smx.corpv2.etiquetado.configuracion.separacion.etiqueta.inactiva"));
		} catch (Exception e) {
			// Any failure reading the key surfaces as EtiquetadoException instead of falling back
			// to the default.
			throw new EtiquetadoException(e);
		}
		return generarEtiquetaInternal(valores,activarDivision);
	}
}

/*
 * Renders the nutrition-facts panel at the size chosen by the request's tag code, then fixes the
 * panel to a set width. generarEtiqueta maps the TagID's code to a size and fills in missing
 * layout defaults in the caller's map for the large and medium sizes. It then delegates to that
 * size's generator and wraps the result in a one-column table whose locked width comes from
 * ANCHO_ETIQUETA. The defaults are written before the delegate runs, so the delegate sees them
 * too.
 */
package ec.com.smx.corpv2.etiquetado.etiquetas.factoresnutricionales;

import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;

import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.DistribucionCeldaEtiquetaEnum;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.IEtiquetadoParametrosEnum;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.articulo.nutricional.FactoresNutricionalesParamEnum;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.articulo.nutricional.TamanioEtiquetaNutricionalEnum;
import ec.com.smx.corpv2.etiquetado.commons.util.itext.table.TablaUtil;
import ec.com.smx.corpv2.etiquetado.etiquetas.IGeneracionEtiqueta;
import ec.com.smx.corpv2.etiquetado.etiquetas.factoresnutricionales.grande.EtiquetaFactoresNutricionalesGrande;
import ec.com.smx.corpv2.etiquetado.etiquetas.factoresnutricionales.mediana.EtiquetaFactoresNutricionalesMediana;
import ec.com.smx.corpv2.etiquetado.etiquetas.factoresnutricionales.pequenia.EtiquetaFactoresNutricionalesPequenia;
import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.modelo.dto.id.TagID;
import ec.com.smx.framework.common.util.SizeUnitUtil;

import java.util.Map;

public class EtiquetaFactoresNutricionales implements IGeneracionEtiqueta {

    @Override
    public PdfPCell generarEtiqueta(Map<IEtiquetadoParametrosEnum, Object> valores) throws EtiquetadoException {
        // TAG_ID is required. Its code is converted to an int and looked up as a size value.
        TagID tagId = (TagID) valores.get(FactoresNutricionalesParamEnum.TAG_ID);
        TamanioEtiquetaNutricionalEnum tamanioEtiquetaNutricional = TamanioEtiquetaNutricionalEnum
                .byValue(tagId.getTagCode().intValue());

        // Stays null unless the size is GRANDE, MEDIANA or PEQUENIA, and the call below needs one
        // of them.
        IGeneracionEtiqueta factoresNutricionales = null;

        if (TamanioEtiquetaNutricionalEnum.GRANDE == tamanioEtiquetaNutricional) {
        	valoresDefectoEtiquetaNutricionalGrande(valores);
            factoresNutricionales = new EtiquetaFactoresNutricionalesGrande();
        }
        else if (TamanioEtiquetaNutricionalEnum.MEDIANA == tamanioEtiquetaNutricional) {
        	valoresDefectoEtiquetaNutricionalMediana(valores);
            factoresNutricionales = new EtiquetaFactoresNutricionalesMediana();
        }
        else if (TamanioEtiquetaNutricionalEnum.PEQUENIA == tamanioEtiquetaNutricional) {
            // No defaults are filled in for PEQUENIA, so the caller must put ANCHO_ETIQUETA in the
            // map, because the width read below unboxes it.
            factoresNutricionales = new EtiquetaFactoresNutricionalesPequenia();
        }

        PdfPCell cell = factoresNutricionales.generarEtiqueta(valores);
        cell.setBorder(Rectangle.NO_BORDER);
        // The delegate's borderless cell goes into a single-column table so that the panel width
        // can be fixed independently.
        PdfPTable table = new PdfPTable(1);
        table.addCell(cell);

        // Ancho fijo de la tabla contenedora (cm a mm y luego a puntos)
        Float ancho = ((Float) valores.get(FactoresNutricionalesParamEnum.ANCHO_ETIQUETA)) * 10f;
        // For example, an ANCHO_ETIQUETA of 4.5 becomes 45 millimetres before conversion to
        // points, and 8.5 becomes 85.
        table.setTotalWidth(SizeUnitUtil.getInstance().milimeterToPoint(ancho));
        // Locking makes the total width above take effect rather than a percentage of the
        // available width.
        table.setLockedWidth(Boolean.TRUE);

        // The sized table is wrapped back into a cell with zero padding on all sides, to match the
        // IGeneracionEtiqueta return type.
        cell = new PdfPCell(table);
        TablaUtil.getInstance().setPadding(cell, Float.valueOf(0.0f), Float.valueOf(0.0f), Float.valueOf(0.0f),
                Float.valueOf(0.0f));
        return cell;
    }
    
    
    /**
     * Fills only absent entries, so values already in the caller's map win. The distribution
     * default is set first because the width default depends on it: COLUMNA gives 4.5, and any
     * other distribution gives 8.5.
     */
    private void valoresDefectoEtiquetaNutricionalGrande(Map<IEtiquetadoParametrosEnum, Object> valores) {
    	
    	if(valores.get(FactoresNutricionalesParamEnum.DISTRIBUCION_CELDA) == null) {
    		valores.put(FactoresNutricionalesParamEnum.DISTRIBUCION_CELDA, DistribucionCeldaEtiquetaEnum.COLUMNA);
    	}  	
    	
    	if(valores.get(FactoresNutricionalesParamEnum.ANCHO_ETIQUETA) == null) {
    		if(valores.get(FactoresNutricionalesParamEnum.DISTRIBUCION_CELDA) == DistribucionCeldaEtiquetaEnum.COLUMNA) {
        		valores.put(FactoresNutricionalesParamEnum.ANCHO_ETIQUETA, 4.5F);	
        	}
        	else {
        		valores.put(FactoresNutricionalesParamEnum.ANCHO_ETIQUETA, 8.5F);
        	}
    	}
    	
    }
    
    /**
     * The medium size gets no distribution default. Only a missing width is set, to 4.5.
     */
    private void valoresDefectoEtiquetaNutricionalMediana(Map<IEtiquetadoParametrosEnum, Object> valores) {
    	
    	if(valores.get(FactoresNutricionalesParamEnum.ANCHO_ETIQUETA) == null) {
    		valores.put(FactoresNutricionalesParamEnum.ANCHO_ETIQUETA, 4.5F);
    	}
    	
    }

}

package ec.com.smx.corpv2.etiquetado.etiquetas;

import com.itextpdf.text.pdf.PdfPCell;

import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.IEtiquetadoParametrosEnum;
import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;

import java.util.Map;

/**
 * Generador de una etiqueta como celda de iText.
 * @Package  ec.com.smx.corpv2.etiquetado.etiquetas
 * @File IGeneracionEtiqueta.java
 */
public interface IGeneracionEtiqueta {

	/**
	 * @param valores - parametros de la etiqueta.
	 * @return la celda con la etiqueta.
	 * @throws EtiquetadoException si faltan parametros o no se puede construir la etiqueta.
	 */
	PdfPCell generarEtiqueta(Map<IEtiquetadoParametrosEnum, Object> valores) throws EtiquetadoException;
}

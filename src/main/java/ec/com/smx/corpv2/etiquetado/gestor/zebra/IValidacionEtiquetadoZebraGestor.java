package ec.com.smx.corpv2.etiquetado.gestor.zebra;

import java.util.Map;

import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagFormatDTO;

/**
 * Validaciones de las etiquetas Zebra (ZPL).
 * @Package  ec.com.smx.corpv2.etiquetado.gestor.zebra
 * @File IValidacionEtiquetadoZebraGestor.java
 */
public interface IValidacionEtiquetadoZebraGestor {

	/** Falla si un parametro activo del formato no tiene valor ni valor por defecto. */
	void validarParametrosEtiqueta(TagFormatDTO tagFormat, Map<String, String> valores) throws EtiquetadoException;
}

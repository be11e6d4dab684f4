package ec.com.smx.corpv2.etiquetado.gestor.articulo;

import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.ParametroEtiqueta;

import java.util.Collection;

/**
 * Validaciones de los parametros de las etiquetas del articulo.
 * @Package  ec.com.smx.corpv2.etiquetado.gestor.articulo
 * @File IValidacionEtiquetadoArticuloGestor.java
 */
public interface IValidacionEtiquetadoArticuloGestor {

	/**
	 * Returns nothing. A validation failure is reported only by throwing the unchecked
	 * EtiquetadoException.
	 */
	void validarParametrosEtiquetas(Collection<ParametroEtiqueta> datosEtiquetas) throws EtiquetadoException;
}

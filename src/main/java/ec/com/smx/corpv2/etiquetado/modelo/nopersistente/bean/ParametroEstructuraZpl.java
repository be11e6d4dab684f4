package ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * Valores de los parametros ${nombre} de una etiqueta ZPL.
 * @Package  ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean
 * @File ParametroEstructuraZpl.java
 */
public class ParametroEstructuraZpl implements Serializable {

	private static final long serialVersionUID = 1L;

	/** Valor de cada parametro por su nombre. */
	private Map<String, String> parametrosEtiqueta;

	public Map<String, String> getParametrosEtiqueta() {
		return parametrosEtiqueta;
	}

	/**
	 * The map is kept as given, not copied, and stays null until set.
	 */
	public void setParametrosEtiqueta(Map<String, String> parametrosEtiqueta) {
		this.parametrosEtiqueta = parametrosEtiqueta;
	}
}

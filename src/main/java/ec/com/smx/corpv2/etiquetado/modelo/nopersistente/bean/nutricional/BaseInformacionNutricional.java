package ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.nutricional;

/**
 * Dato de la informacion nutricional de un articulo, tal como lo envia quien pide la etiqueta.
 * @Package  ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.nutricional
 * @File BaseInformacionNutricional.java
 */
public class BaseInformacionNutricional {

	/** Codigo del dato (ConstantesEtiquetaNutricional), p. ej. "lote" o "grasaTotalCantidad". */
	private String codigo;

	/** Valor a mostrar; EtiquetadoConstantes.VALOR_NUTRICIONAL_NO_MOSTRADO lo deja en blanco. */
	private String valor;

	/** Orden de impresion; si el primero es null se toman los ordenes de los mensajes de configuracion. */
	private Integer orden;

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getValor() {
		return valor;
	}

	public void setValor(String valor) {
		this.valor = valor;
	}

	public Integer getOrden() {
		return orden;
	}

	/**
	 * null is accepted; ordering then follows the rule noted on the field.
	 */
	public void setOrden(Integer orden) {
		this.orden = orden;
	}
}

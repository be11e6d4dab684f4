package ec.com.smx.corpv2.etiquetado.exception;

import java.text.MessageFormat;

/**
 * Excepcion (no verificada) del modulo de etiquetado.
 * @Package  ec.com.smx.corpv2.etiquetado.exception
 * @File EtiquetadoException.java
 */
public class EtiquetadoException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/** Codigo del error, cuando se conoce. */
	private String codigoError;

	/** Descripcion del error. */
	private String descripcionError;

	public EtiquetadoException() {
		super();
	}

	public EtiquetadoException(String mensaje) {
		super(mensaje);
		this.descripcionError = mensaje;
	}

	public EtiquetadoException(Throwable causa) {
		super(causa);
		// Throwable(Throwable) builds the message from cause.toString(), so the description
		// carries the cause's class name and message, or is null when the cause is null.
		this.descripcionError = getMessage();
	}

	public EtiquetadoException(String mensaje, Throwable causa) {
		super(mensaje, causa);
		this.descripcionError = mensaje;
	}

	/**
	 * @param codigoError - codigo del error o mensaje; si contiene <code>{0}</code> o <code>{}</code> se reemplaza con la descripcion.
	 * @param descripcionError - descripcion o detalle del error.
	 */
	public EtiquetadoException(String codigoError, String descripcionError) {
		super(componerMensaje(codigoError, descripcionError));
		// The code is stored as given. Only the message is composed with the description.
		this.codigoError = codigoError;
		this.descripcionError = descripcionError;
	}

	/**
	 * @param patron - mensaje con argumentos <code>{0}</code>, <code>{1}</code>... (MessageFormat).
	 * @param argumentos - valores de los argumentos del mensaje.
	 */
	public EtiquetadoException(String patron, Object... argumentos) {
		// A call with exactly two String arguments resolves to the (String, String) constructor,
		// not to this varargs one.
		super(MessageFormat.format(patron, argumentos));
		this.descripcionError = getMessage();
	}

	private static String componerMensaje(String mensaje, String detalle) {
		if (detalle == null || mensaje == null) {
			// When both are null the message is null.
			return mensaje == null ? detalle : mensaje;
		}
		// MessageFormat treats a single quote as quoting. In "can't {0}" the quote is dropped and
		// {0} stays unreplaced.
		if (mensaje.contains("{0}")) {
			return MessageFormat.format(mensaje, detalle);
		}
		if (mensaje.contains("{}")) {
			// Every "{}" in the message is replaced, not only the first.
			return mensaje.replace("{}", detalle);
		}
		// Example: "E01" and "sin datos" give "E01: sin datos".
		return mensaje + ": " + detalle;
	}

	public String getCodigoError() {
		return codigoError;
	}

	public String getDescripcionError() {
		return descripcionError;
	}
}

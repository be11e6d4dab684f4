/*
 * Stand-in de ec.com.smx.corpv2.exception.CorporativoException (modulo corporativo, no disponible aqui): excepcion no
 * verificada del modulo corporativo.
 */
package ec.com.smx.corpv2.exception;

public class CorporativoException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public CorporativoException(String mensaje) {
		super(mensaje);
	}
}

/*
 * Stand-in de ec.com.smx.framework.common.util.Util (framework SMX, no disponible aqui): solo el digito
 * verificador EAN que usan las etiquetas logisticas.
 */
package ec.com.smx.framework.common.util;

public final class Util {

	private Util() {
	}

	/**
	 * Digito verificador GS1 (modulo 10) de un codigo EAN sin su ultimo digito: pesos 3,1,3... desde el digito de la derecha.
	 */
	public static Integer calcularDigitoVerificadorEAN(String codigo) {
		int suma = 0;
		for (int i = codigo.length() - 1, peso = 3; i >= 0; i--, peso = 4 - peso) {
			suma += Character.digit(codigo.charAt(i), 10) * peso;
		}
		return (10 - suma % 10) % 10;
	}
}

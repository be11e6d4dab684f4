/*
 * Stand-in de ec.com.kruger.common.xml.fo.OrientacionPaginaFoEnum (utilidades XSL-FO de Kruger, no disponibles aqui):
 * orientacion de la pagina con la que el servidor de impresion remoto imprime un documento FO.
 */
package ec.com.kruger.common.xml.fo;

public enum OrientacionPaginaFoEnum {
	HORIZONTAL,
	VERTICAL
}

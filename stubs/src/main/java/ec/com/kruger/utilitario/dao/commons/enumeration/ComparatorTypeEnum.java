/*
 * Stand-in de ec.com.kruger.utilitario.dao.commons.enumeration.ComparatorTypeEnum (framework DAO de Kruger, no disponible
 * aqui): comparadores de los parametros de busqueda.
 */
package ec.com.kruger.utilitario.dao.commons.enumeration;

public enum ComparatorTypeEnum {

	/** igual al primer valor */
	EQUAL_COMPARATOR,
	/** mayor o igual al primer valor */
	GREATER_THAN_OR_EQUAL_COMPARATOR,
	/** dentro de los valores */
	IN_COMPARATOR
}

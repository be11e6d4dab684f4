/*
 * Stand-in de ec.com.kruger.utilitario.dao.commons.hibernate.CriteriaSearchParameter (framework DAO de Kruger, no
 * disponible aqui): una condicion sobre una propiedad (ruta relativa a la plantilla) para la busqueda por ejemplo.
 */
package ec.com.kruger.utilitario.dao.commons.hibernate;

import java.io.Serializable;

import ec.com.kruger.utilitario.dao.commons.enumeration.ComparatorTypeEnum;

public class CriteriaSearchParameter<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String propiedad;
	private final ComparatorTypeEnum comparador;
	private final Object[] valores;

	@SafeVarargs
	public CriteriaSearchParameter(String propiedad, ComparatorTypeEnum comparador, T... valores) {
		this.propiedad = propiedad;
		this.comparador = comparador;
		this.valores = valores;
	}

	public String getPropiedad() {
		return propiedad;
	}

	public ComparatorTypeEnum getComparador() {
		return comparador;
	}

	public Object[] getValores() {
		return valores;
	}
}

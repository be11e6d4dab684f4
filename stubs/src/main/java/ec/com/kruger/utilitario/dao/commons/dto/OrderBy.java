/*
 * Stand-in de ec.com.kruger.utilitario.dao.commons.dto.OrderBy (framework DAO de Kruger, no disponible aqui):
 * ordenamiento ascendente por una propiedad de la plantilla.
 */
package ec.com.kruger.utilitario.dao.commons.dto;

import java.io.Serializable;

public final class OrderBy implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String propiedad;

	private OrderBy(String propiedad) {
		this.propiedad = propiedad;
	}

	public static OrderBy orderAsc(String propiedad) {
		return new OrderBy(propiedad);
	}

	public String getPropiedad() {
		return propiedad;
	}
}

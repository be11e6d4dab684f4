package ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean;

import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.articulo.semaforo.SemaforoParametrosEnum;

import java.util.Arrays;
import java.util.List;

/**
 * Indicador del semaforo nutricional (nombre y concentracion 0 a 3). Se ordena en el orden fijo de los
 * indicadores: GRASA, AZUCAR, SAL.
 * @Package  ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean
 * @File ParametrosIndicador.java
 */
public class ParametrosIndicador implements Comparable<ParametrosIndicador> {

	/** Nombres de los indicadores en el orden en que se dibujan. */
	private static final List<String> ORDEN_INDICADORES = Arrays.asList(SemaforoParametrosEnum.GRASA.getValue(),
			SemaforoParametrosEnum.AZUCAR.getValue(), SemaforoParametrosEnum.SAL.getValue());

	/** Nombre que se dibuja (valor del indicador en SemaforoParametrosEnum). */
	private String nombreIndicador;

	/** Concentracion: 0 no contiene, 1 bajo, 2 medio, 3 alto. */
	private Integer valorIndicador;

	/** Los indicadores desconocidos van al final. */
	@Override
	public int compareTo(ParametrosIndicador otro) {
		// GRASA gives 0, AZUCAR 1 and SAL 2. Unknown or null names give 3, so they tie with each
		// other after SAL. otro must not be null.
		return Integer.compare(posicion(nombreIndicador), posicion(otro.nombreIndicador));
	}

	private static int posicion(String nombre) {
		int posicion = ORDEN_INDICADORES.indexOf(nombre);
		// indexOf returns -1 for a name not in the list, null included, and mapping that to size()
		// puts it last.
		return posicion < 0 ? ORDEN_INDICADORES.size() : posicion;
	}

	public String getNombreIndicador() {
		return nombreIndicador;
	}

	public void setNombreIndicador(String nombreIndicador) {
		this.nombreIndicador = nombreIndicador;
	}

	public Integer getValorIndicador() {
		return valorIndicador;
	}

	public void setValorIndicador(Integer valorIndicador) {
		this.valorIndicador = valorIndicador;
	}
}

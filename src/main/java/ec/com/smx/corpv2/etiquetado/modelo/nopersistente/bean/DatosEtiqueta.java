package ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;

/**
 * Dato de una celda de la etiqueta nutricional: simple (propiedad, valor, orden) o compuesto (propiedad y sus
 * valores, p. ej. [cantidad, porcentaje]).
 * @Package  ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean
 * @File DatosEtiqueta.java
 */
public class DatosEtiqueta implements Comparable<DatosEtiqueta> {

	/** Ordena los datos compuestos por el orden de su primer valor; los que no tienen orden van al final. */
	public static final Comparator<DatosEtiqueta> ORDEN_VALORES = new Comparator<DatosEtiqueta>() {
		// Simple data and compound data with no values both count as having no order, so they tie
		// and sort after the rest. Only the first value decides: a compound whose first value has
		// order 1 sorts before one whose first value has order 3.
		@Override
		public int compare(DatosEtiqueta dato1, DatosEtiqueta dato2) {
			return compararOrden(ordenPrimerValor(dato1), ordenPrimerValor(dato2));
		}
	};

	private final String propiedad;
	private final String valor;
	private final Integer orden;
	private final Collection<DatosEtiqueta> valores;

	/**
	 * Dato simple.
	 * @param propiedad - codigo del dato.
	 * @param valor - valor a mostrar.
	 * @param orden - orden de impresion.
	 */
	public DatosEtiqueta(String propiedad, String valor, Integer orden) {
		this.propiedad = propiedad;
		this.valor = valor;
		this.orden = orden;
		this.valores = null;
	}

	/**
	 * Dato compuesto.
	 * @param propiedad - nombre del dato.
	 * @param valores - datos que lo componen, en el orden en que se muestran.
	 */
	public DatosEtiqueta(String propiedad, ArrayList<DatosEtiqueta> valores) {
		this.propiedad = propiedad;
		this.valor = null;
		this.orden = null;
		// The list is kept as given, not copied, so later changes to it show in this dato and
		// getValores returns that same list.
		this.valores = valores;
	}

	/**
	 * @param datos - datos donde buscar (puede contener null).
	 * @param propiedad - propiedad buscada.
	 * @return el primer dato con esa propiedad, o null si no existe.
	 */
	public static DatosEtiqueta getInformacionNutricional(Collection<DatosEtiqueta> datos, String propiedad) {
		// datos and propiedad must not be null; null elements are skipped. With duplicates, the
		// first in iteration order wins.
		for (DatosEtiqueta dato : datos) {
			if (dato != null && propiedad.equals(dato.getPropiedad())) {
				return dato;
			}
		}
		return null;
	}

	/** Orden natural: por orden, los que no tienen orden van al final. */
	@Override
	public int compareTo(DatosEtiqueta otro) {
		// Compound data have no orden, so they all compare equal here; sort them with
		// ORDEN_VALORES. Equal orders give 0, so a TreeSet keeps only one of them.
		return compararOrden(orden, otro.orden);
	}

	private static Integer ordenPrimerValor(DatosEtiqueta dato) {
		if (dato == null || dato.valores == null) {
			return null;
		}
		Iterator<DatosEtiqueta> iterador = dato.valores.iterator();
		// An empty list gives null, as a simple dato does.
		return iterador.hasNext() ? iterador.next().getOrden() : null;
	}

	private static int compararOrden(Integer orden1, Integer orden2) {
		if (orden1 == null || orden2 == null) {
			// A null orden sorts after any number and two nulls tie: orders 2, null, 1 sort as 1,
			// 2, null.
			return orden1 == null ? (orden2 == null ? 0 : 1) : -1;
		}
		return orden1.compareTo(orden2);
	}

	public String getPropiedad() {
		return propiedad;
	}

	public String getValor() {
		return valor;
	}

	public Integer getOrden() {
		return orden;
	}

	public Collection<DatosEtiqueta> getValores() {
		return valores;
	}
}

/*
 * Stand-in de ec.com.smx.framework.common.util.predicate.InPredicate (framework SMX, no disponible aqui):
 * es verdadero para los objetos que estan en la coleccion dada.
 */
package ec.com.smx.framework.common.util.predicate;

import java.util.Collection;

import org.apache.commons.collections.Predicate;

public class InPredicate implements Predicate {

	private final Collection<?> valores;

	public InPredicate(Collection<?> valores) {
		this.valores = valores;
	}

	@Override
	public boolean evaluate(Object objeto) {
		return valores.contains(objeto);
	}
}

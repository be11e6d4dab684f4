/*
 * Stand-in de la anotacion ec.com.kruger.utilitario.dao.commons.annotations.HibernateTransaction (framework DAO de Kruger,
 * no disponible aqui). Marca un metodo que corre en una transaccion de Hibernate; en este proyecto la cumple el
 * <tx:advice> de etiquetado-context.xml sobre los servicios.
 */
package ec.com.kruger.utilitario.dao.commons.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface HibernateTransaction {
}

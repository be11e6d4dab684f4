/*
 * Stand-in de ec.com.kruger.utilitario.dao.commons.annotations.RelationField (framework DAO de Kruger, no disponible
 * aqui); solo se usa su tipo de join.
 */
package ec.com.kruger.utilitario.dao.commons.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface RelationField {

	/** Tipo de join de una relacion en la busqueda por ejemplo (LEFT por defecto). */
	enum JoinType {
		INNER,
		LEFT
	}
}

/*
 * Stand-in de ec.com.kruger.utilitario.dao.commons.hibernate.IHibernateH (framework DAO de Kruger, no disponible aqui):
 * sesion actual y consultas Criteria armadas desde una plantilla (busqueda por ejemplo).
 */
package ec.com.kruger.utilitario.dao.commons.hibernate;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;

public interface IHibernateH<T> {

	Session getHibernateSession();

	/** Consulta HQL; limpia la sesion antes si borrarCache. */
	Query createQuery(String hql, boolean borrarCache);

	/** Criteria sobre la clase de la plantilla con sus propiedades no nulas, su clave, sus parametros y su orden. */
	Criteria getCriteriaQuery(T plantilla, Boolean borrarCache, Boolean activarLike);

	/** Agrega a la criteria los joins de las relaciones no nulas de la plantilla, con sus condiciones. */
	void addRelations(T plantilla, Criteria criteria, Boolean activarLike);

	Object uniqueResult(T plantilla, Criteria criteria);

	@SuppressWarnings("rawtypes")
	List list(T plantilla, Criteria criteria);

	/** Aplica la pagina (primer resultado y numero de resultados) de la plantilla. */
	void paginarDatos(Criteria criteria, T plantilla);
}

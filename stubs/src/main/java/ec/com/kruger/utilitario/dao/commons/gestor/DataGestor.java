/*
 * Stand-in de ec.com.kruger.utilitario.dao.commons.gestor.DataGestor (framework DAO de Kruger, no disponible aqui):
 * busqueda por ejemplo. Arma la consulta con las reglas de HibernateH, devuelve entidades raiz distintas y, por cada
 * coleccion plantilla de la raiz, deja cargados en cada padre solo los hijos que cumplen el elemento plantilla (Hibernate
 * 3.6 no llena una coleccion por un join con condicion en el ON).
 */
package ec.com.kruger.utilitario.dao.commons.gestor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.persistence.OneToMany;

import org.apache.commons.lang3.reflect.FieldUtils;
import org.hibernate.Criteria;
import org.hibernate.EntityMode;
import org.hibernate.NonUniqueResultException;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.Restrictions;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.kruger.utilitario.dao.commons.hibernate.CriteriaSearchParameter;
import ec.com.kruger.utilitario.dao.commons.hibernate.HibernateH;

public class DataGestor {

	private final HibernateH<Object> hibernateH = new HibernateH<Object>();

	public void setSessionFactory(SessionFactory sessionFactory) {
		hibernateH.setSessionFactory(sessionFactory);
	}

	/** @return las entidades que cumplen la plantilla, sin repetir, en el orden pedido. */
	@SuppressWarnings("unchecked")
	public <T> Collection<T> findObjects(T plantilla) {
		Criteria criteria = hibernateH.getHibernateSession().createCriteria(HibernateH.claseDe(plantilla));
		hibernateH.agregarCondiciones(criteria, null, plantilla, false);
		Map<String, Object> colecciones = hibernateH.agregarRelaciones(criteria, null, plantilla, false);
		criteria.setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY);
		List<T> resultados = criteria.list();
		for (Map.Entry<String, Object> coleccion : colecciones.entrySet()) {
			for (T padre : resultados) {
				cargarHijos(padre, coleccion.getKey(), coleccion.getValue());
			}
		}
		return resultados;
	}

	/** @return la entidad que cumple la plantilla, o null si no hay; falla si hay mas de una. */
	public Object findUnique(Object plantilla) {
		Collection<Object> resultados = findObjects(plantilla);
		if (resultados.size() > 1) {
			throw new NonUniqueResultException(resultados.size());
		}
		return resultados.isEmpty() ? null : resultados.iterator().next();
	}

	private void cargarHijos(Object padre, String propiedad, Object elemento) {
		String relacionInversa = FieldUtils.getField(HibernateH.claseDe(padre), propiedad, true).getAnnotation(OneToMany.class).mappedBy();
		Criteria criteria = hibernateH.getHibernateSession().createCriteria(HibernateH.claseDe(elemento));
		criteria.add(Restrictions.eq(relacionInversa, padre));
		hibernateH.agregarCondiciones(criteria, null, elemento, false);
		hibernateH.agregarRelaciones(criteria, null, elemento, false);
		if (elemento instanceof SearchDTO) {
			for (CriteriaSearchParameter<?> parametro : ((SearchDTO) elemento).getJoinCriteriaSearchParameters()) {
				criteria.add(hibernateH.condicion(criteria, null, elemento, parametro));
			}
		}
		criteria.setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY);
		hibernateH.metadatos(padre).setPropertyValue(padre, propiedad, new ArrayList<Object>(criteria.list()), EntityMode.POJO);
	}
}

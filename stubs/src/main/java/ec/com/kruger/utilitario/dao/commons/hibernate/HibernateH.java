/*
 * Stand-in de la implementacion de IHibernateH del framework DAO de Kruger (no disponible aqui): arma Criteria de
 * Hibernate desde una plantilla con los metadatos de la entidad. Reglas: una propiedad nula no filtra; una propiedad
 * simple o un campo de la clave no nulos filtran por igual (por like '%valor%' los String si se pide like); una relacion
 * no nula, o una coleccion con un elemento plantilla, es un join (LEFT salvo que la plantilla pida INNER) cuyas
 * condiciones se aplican en el alias, y sus parametros de join van en el ON; los parametros de busqueda y el orden
 * usan rutas relativas a su plantilla. Cada alias se llama como la ruta de su propiedad ("a", "a_b").
 */
package ec.com.kruger.utilitario.dao.commons.hibernate;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.EntityMode;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.collection.PersistentCollection;
import org.hibernate.criterion.Conjunction;
import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.hibernate.engine.SessionFactoryImplementor;
import org.hibernate.impl.CriteriaImpl;
import org.hibernate.metadata.ClassMetadata;
import org.hibernate.proxy.HibernateProxy;
import org.hibernate.proxy.HibernateProxyHelper;
import org.hibernate.type.AssociationType;
import org.hibernate.type.ComponentType;
import org.hibernate.type.Type;

import ec.com.kruger.utilitario.dao.commons.annotations.RelationField;
import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;

public class HibernateH<T> implements IHibernateH<T> {

	private SessionFactory sessionFactory;

	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

	@Override
	public Session getHibernateSession() {
		return sessionFactory.getCurrentSession();
	}

	@Override
	public Query createQuery(String hql, boolean borrarCache) {
		if (borrarCache) {
			getHibernateSession().clear();
		}
		return getHibernateSession().createQuery(hql);
	}

	@Override
	public Criteria getCriteriaQuery(T plantilla, Boolean borrarCache, Boolean activarLike) {
		if (Boolean.TRUE.equals(borrarCache)) {
			getHibernateSession().clear();
		}
		Criteria criteria = getHibernateSession().createCriteria(claseDe(plantilla));
		agregarCondiciones(criteria, null, plantilla, Boolean.TRUE.equals(activarLike));
		return criteria;
	}

	@Override
	public void addRelations(T plantilla, Criteria criteria, Boolean activarLike) {
		agregarRelaciones(criteria, null, plantilla, Boolean.TRUE.equals(activarLike));
	}

	@Override
	public Object uniqueResult(T plantilla, Criteria criteria) {
		return criteria.uniqueResult();
	}

	@Override
	@SuppressWarnings("rawtypes")
	public List list(T plantilla, Criteria criteria) {
		return criteria.list();
	}

	@Override
	public void paginarDatos(Criteria criteria, T plantilla) {
		SearchDTO busqueda = (SearchDTO) plantilla;
		if (busqueda.getFirstResult() != null) {
			criteria.setFirstResult(busqueda.getFirstResult());
		}
		if (busqueda.getMaxResults() != null) {
			criteria.setMaxResults(busqueda.getMaxResults());
		}
	}

	/** Condiciones de la plantilla sobre su alias (null en la raiz): propiedades simples, clave, parametros y orden. */
	public void agregarCondiciones(Criteria criteria, String alias, Object plantilla, boolean like) {
		ClassMetadata metadatos = metadatos(plantilla);
		for (String propiedad : metadatos.getPropertyNames()) {
			Type tipo = metadatos.getPropertyType(propiedad);
			Object valor = metadatos.getPropertyValue(plantilla, propiedad, EntityMode.POJO);
			if (valor != null && !tipo.isAssociationType() && !tipo.isComponentType()) {
				criteria.add(like && valor instanceof String ? Restrictions.like(ruta(alias, propiedad), (String) valor, MatchMode.ANYWHERE)
						: Restrictions.eq(ruta(alias, propiedad), valor));
			}
		}
		Object id = metadatos.getIdentifier(plantilla, EntityMode.POJO);
		if (id != null && metadatos.getIdentifierType().isComponentType()) {
			ComponentType clave = (ComponentType) metadatos.getIdentifierType();
			Object[] valores = clave.getPropertyValues(id, EntityMode.POJO);
			for (int i = 0; i < valores.length; i++) {
				if (valores[i] != null) {
					criteria.add(Restrictions.eq(ruta(alias, metadatos.getIdentifierPropertyName() + "." + clave.getPropertyNames()[i]), valores[i]));
				}
			}
		} else if (id != null) {
			criteria.add(Restrictions.eq(ruta(alias, metadatos.getIdentifierPropertyName()), id));
		}
		if (plantilla instanceof SearchDTO) {
			SearchDTO busqueda = (SearchDTO) plantilla;
			for (CriteriaSearchParameter<?> parametro : busqueda.getCriteriaSearchParameters()) {
				criteria.add(condicion(criteria, alias, plantilla, parametro));
			}
			if (busqueda.getOrderByField() != null) {
				criteria.addOrder(Order.asc(resolver(criteria, alias, claseDe(plantilla), busqueda.getOrderByField().getPropiedad())));
			}
		}
	}

	/**
	 * Joins de las relaciones no nulas de la plantilla, con sus condiciones.
	 * @return las colecciones plantilla de este nivel: propiedad y elemento plantilla.
	 */
	public Map<String, Object> agregarRelaciones(Criteria criteria, String alias, Object plantilla, boolean like) {
		Map<String, Object> colecciones = new LinkedHashMap<String, Object>();
		ClassMetadata metadatos = metadatos(plantilla);
		for (String propiedad : metadatos.getPropertyNames()) {
			Type tipo = metadatos.getPropertyType(propiedad);
			Object valor = metadatos.getPropertyValue(plantilla, propiedad, EntityMode.POJO);
			Object relacion = null;
			if (tipo.isCollectionType() && valor instanceof Collection && !(valor instanceof PersistentCollection) && !((Collection<?>) valor).isEmpty()) {
				relacion = ((Collection<?>) valor).iterator().next();
				colecciones.put(propiedad, relacion);
			} else if (tipo.isEntityType() && valor != null && !(valor instanceof HibernateProxy)) {
				relacion = valor;
			}
			if (relacion != null) {
				String aliasRelacion = nombreAlias(alias, propiedad);
				Conjunction condicionJoin = Restrictions.conjunction();
				boolean hayCondicionJoin = false;
				if (relacion instanceof SearchDTO) {
					for (CriteriaSearchParameter<?> parametro : ((SearchDTO) relacion).getJoinCriteriaSearchParameters()) {
						condicionJoin.add(condicion(criteria, aliasRelacion, relacion, parametro));
						hayCondicionJoin = true;
					}
				}
				boolean inner = relacion instanceof SearchDTO && ((SearchDTO) relacion).getJoinType() == RelationField.JoinType.INNER;
				crearAlias(criteria, alias, propiedad, inner ? CriteriaSpecification.INNER_JOIN : CriteriaSpecification.LEFT_JOIN,
						hayCondicionJoin ? condicionJoin : null);
				agregarCondiciones(criteria, aliasRelacion, relacion, like);
				agregarRelaciones(criteria, aliasRelacion, relacion, like);
			}
		}
		return colecciones;
	}

	/** Condicion de un parametro de busqueda de la plantilla que esta en el alias. */
	public Criterion condicion(Criteria criteria, String alias, Object plantilla, CriteriaSearchParameter<?> parametro) {
		String ruta = resolver(criteria, alias, claseDe(plantilla), parametro.getPropiedad());
		switch (parametro.getComparador()) {
		case GREATER_THAN_OR_EQUAL_COMPARATOR:
			return Restrictions.ge(ruta, parametro.getValores()[0]);
		case IN_COMPARATOR:
			return Restrictions.in(ruta, parametro.getValores());
		default:
			return Restrictions.eq(ruta, parametro.getValores()[0]);
		}
	}

	/** Ruta de criteria de una propiedad relativa a una clase en un alias; crea los alias de las relaciones que cruza. */
	private String resolver(Criteria criteria, String alias, Class<?> clase, String propiedad) {
		String[] partes = propiedad.split("\\.");
		String aliasActual = alias;
		ClassMetadata metadatos = sessionFactory.getClassMetadata(clase);
		for (int i = 0; i < partes.length - 1; i++) {
			Type tipo = metadatos.getPropertyType(partes[i]);
			if (!tipo.isAssociationType()) {
				return ruta(aliasActual, StringUtils.join(partes, '.', i, partes.length));
			}
			aliasActual = crearAlias(criteria, aliasActual, partes[i], CriteriaSpecification.LEFT_JOIN, null);
			metadatos = sessionFactory.getClassMetadata(((AssociationType) tipo).getAssociatedEntityName((SessionFactoryImplementor) sessionFactory));
		}
		return ruta(aliasActual, partes[partes.length - 1]);
	}

	/** Crea (si no existe ya en la criteria) el alias de la propiedad de otro alias. */
	private String crearAlias(Criteria criteria, String alias, String propiedad, int tipoJoin, Criterion condicionJoin) {
		String nombre = nombreAlias(alias, propiedad);
		Iterator<?> subcriterias = ((CriteriaImpl) criteria).iterateSubcriteria();
		while (subcriterias.hasNext()) {
			if (nombre.equals(((CriteriaImpl.Subcriteria) subcriterias.next()).getAlias())) {
				return nombre;
			}
		}
		criteria.createAlias(ruta(alias, propiedad), nombre, tipoJoin, condicionJoin);
		return nombre;
	}

	private static String nombreAlias(String alias, String propiedad) {
		return alias == null ? propiedad : alias + "_" + propiedad;
	}

	private static String ruta(String alias, String propiedad) {
		return alias == null ? propiedad : alias + "." + propiedad;
	}

	public ClassMetadata metadatos(Object entidad) {
		return sessionFactory.getClassMetadata(claseDe(entidad));
	}

	public static Class<?> claseDe(Object entidad) {
		return HibernateProxyHelper.getClassWithoutInitializingProxy(entidad);
	}
}

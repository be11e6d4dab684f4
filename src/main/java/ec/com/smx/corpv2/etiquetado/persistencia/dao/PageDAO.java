/*
 * Looks up page formats for one company and one status through the Hibernate Criteria API, using
 * the current session of an injected SessionFactory. Any failure is wrapped in
 * EtiquetadoException.
 */
package ec.com.smx.corpv2.etiquetado.persistencia.dao;

import ec.com.smx.corpv2.etiquetado.commons.EtiquetadoLogger;
import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.modelo.dto.PageDTO;

import java.util.Collection;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;

public class PageDAO implements IPageDAO{

	/**
	 * Variable -->sessionFactory
	 */
	private SessionFactory sessionFactory;
	
	/**
	 * Método ------> findPages
	 * @param pageDTO
	 * @return Retorna listado de formatos de paginas
	 * @throws EtiquetadoException 
	 */
	@Override
	public Collection<PageDTO> findPages(PageDTO pageDTO) throws EtiquetadoException {

		Session sessionHibernate;
		Criteria criteriaPaginas;
		Collection<PageDTO> colPaginas = null;
		try{
			// A null filter skips the query and returns null, not an empty collection.
			if (pageDTO!=null){
				sessionHibernate = this.sessionFactory.getCurrentSession(); 
				criteriaPaginas = sessionHibernate.createCriteria(PageDTO.class);
				// pageDTO.getId() must be non-null. Otherwise the resulting exception is caught
				// below and rethrown as EtiquetadoException.
				criteriaPaginas.add(Restrictions.eq("id.companyId",pageDTO.getId().getCompanyId()));
				criteriaPaginas.add(Restrictions.eq("status",pageDTO.getStatus()));
				colPaginas = criteriaPaginas.list();
				// Clearing detaches every entity the current session holds, not only the pages
				// just loaded.
				sessionHibernate.clear();
			}
			return colPaginas;
		}catch(Exception ex){
			EtiquetadoLogger.LOG.error("No se ha podido consultar los formatos de paginas. {}" + ex);
			throw new EtiquetadoException("No se ha podido consultar los formatos de paginas. {}", ex.getMessage());
		}
	}

	/**
	 * @return SessionFactory
	 */
	public SessionFactory getSessionFactory() {
		return sessionFactory;
	}

	/**
	 * @param sessionFactory
	 */
	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

}

/*
 * Reads and maintains the numbering records that give sequential numbers to documents and labels,
 * working through the Hibernate session bound to the current context. Lookups come in three forms:
 * Criteria queries over mapped entities, native SQL mapped onto VistaDocumentoConfiguracionDTO
 * through addEntity, and an HQL projection for the print count. A number record can be read under
 * a row lock by obtenerDocumentoNumero and written back through actualizarDocumentoNumeroDTO,
 * which flushes and clears the session. crearDocumentoNumAreaTrabajo builds a new record with its
 * work-area links and attaches its configuration. Several methods clear the session before
 * querying, so entities loaded earlier by the same session become detached, and failures are
 * rethrown as EtiquetadoException.
 */
package ec.com.smx.corpv2.etiquetado.persistencia.dao;

import ec.com.kruger.utilitario.dao.commons.hibernate.sequence.ISequenceDataBase;
import ec.com.kruger.utilitario.dao.commons.hibernate.sequence.SequenceValueAddition;
import ec.com.smx.corpv2.dto.ProcesoDocumentoDTO;
import ec.com.smx.corpv2.etiquetado.commons.EtiquetadoLogger;
import ec.com.smx.corpv2.etiquetado.commons.constantes.EtiquetadoConstantes;
import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.modelo.dto.DocumentoConfiguracionDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.DocumentoNumAreaTrabajoDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.DocumentoNumDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.id.DocumentoConfiguracionID;
import ec.com.smx.corpv2.etiquetado.modelo.dto.id.DocumentoNumAreaTrabajoID;
import ec.com.smx.corpv2.etiquetado.modelo.dto.id.DocumentoNumID;
import ec.com.smx.corpv2.etiquetado.modelo.dto.vista.VistaDocumentoConfiguracionDTO;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Property;
import org.hibernate.criterion.Restrictions;

public class DocumentoGeneracionDAO implements IDocumentoGeneracionDAO, EtiquetadoLogger{


	/**
	 * sessionFactory
	 */
	private SessionFactory sessionFactory;
	

	/**
	 * sequenceGenerator
	 */
	private ISequenceDataBase sequenceGenerator;
	
	

	/**
	 * Returns the active number records of the company that are linked to at least one of the
	 * given work areas, with their area links reachable through the joined association.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Collection<DocumentoNumDTO> obtenerDocumentoNumPorAreaTrabajoCol(final Integer codigoCompania, final Integer [] areaTrabajo, final Integer [] secdocnun) throws EtiquetadoException {
		Collection<DocumentoNumDTO> documentoNumCol = null;
		try{					    
			// The subquery lists each distinct secDocNum that has a link row for any of the given
			// work areas, with no filter on company or state; the outer query applies those
			// filters.
			DetachedCriteria subquerySecdocNum = DetachedCriteria.forClass(DocumentoNumAreaTrabajoDTO.class, "areaTrabajo");
			subquerySecdocNum.add(Restrictions.in("areaTrabajo.id.codigoAreaTrabajo", areaTrabajo));
			subquerySecdocNum.setProjection(Projections.distinct(Projections.property("areaTrabajo.id.secDocNum")));

			Criteria criteria = sessionFactory.getCurrentSession().createCriteria(DocumentoNumDTO.class, "numeroDoc");
			// Although this is a left join, the equality restrictions on the joined alias below
			// keep only numbers that have an active link row for the given company.
			criteria.createCriteria("numeroDoc.documentosNumAreaTrabajo" , "documentosNumAreaTrabajo", Criteria.LEFT_JOIN);
			criteria.add(Restrictions.eq("documentosNumAreaTrabajo.id.codigoCompania",codigoCompania));
			criteria.add(Property.forName("numeroDoc.id.secDocNum").in(subquerySecdocNum));
			criteria.add(Restrictions.eq("documentosNumAreaTrabajo.estado",EtiquetadoConstantes.getInstancia().ESTADO_ACTIVO_NUMERICO));
			criteria.add(Restrictions.eq("numeroDoc.estado",EtiquetadoConstantes.getInstancia().ESTADO_ACTIVO_NUMERICO));
			// Results are ordered by secDocNum, then by the link's orden; the join yields one row
			// per link, so DISTINCT_ROOT_ENTITY folds them back into one DocumentoNumDTO per
			// number, e.g. a number with three links gives three rows and one result.
			criteria.addOrder(Order.asc("numeroDoc.id.secDocNum"));
			criteria.addOrder(Order.asc("documentosNumAreaTrabajo.orden"));
			criteria.setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY);   		    
			documentoNumCol = criteria.list();

		} catch (HibernateException ex) {
			LOG.error(ex.getMessage());
			throw new EtiquetadoException();
		}catch (Exception ex) {
			LOG.error(ex.getMessage());
			throw new EtiquetadoException();
		}
		return documentoNumCol;
	}
	
	/**
	 * Returns the secdocnum values of the number records joined to one active configuration of the
	 * company; when the configuration has no numbers the LEFT JOIN yields a single row with a null
	 * secdocnum, which is removed before returning, so the result is then empty.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Collection<Integer> obtenerConfiguracionNumeroSecuencialCol(final Integer codigoCompania, final Integer secuancialDocumentoConfiguracion) throws EtiquetadoException{
		try{
			if(codigoCompania==null || secuancialDocumentoConfiguracion==null){
				LOG.error("CodigoCompania, secuancialDocumentoConfiguracionArray son requeridos para consulta");
				new IllegalArgumentException("CodigoCompania, secuancialDocumentoConfiguracionArray son requeridos para consulta");
			}
			StringBuilder sql = new StringBuilder();
			Map<String,Object> parameterMap = new HashMap<String, Object>();
			sql.append("SELECT secdocnum ");
			sql.append("FROM   sspcotdoccon doccon "); 
			sql.append("       LEFT JOIN sspcotdocnum docnum ");
			sql.append("              ON doccon.codigocompania = docnum.codigocompania ");                 
			sql.append("                 AND doccon.secdoccon = docnum.secdoccon ");
			sql.append("WHERE  doccon.codigocompania =:codigoCompania ");       
			sql.append("       AND doccon.secdoccon =:secuencialdoccon  ");
			sql.append("		AND doccon.estado =:estado");
			// Parameters are collected in a map and bound by name in the loop below, each one
			// logged at info level first.
			parameterMap.put("estado", EtiquetadoConstantes.getInstancia().ESTADO_ACTIVO_NUMERICO);
			parameterMap.put("secuencialdoccon", secuancialDocumentoConfiguracion);
			parameterMap.put("codigoCompania", codigoCompania);
			// Clearing the session detaches every entity it holds and discards their pending
			// changes, so a later flush will not write them.
			sessionFactory.getCurrentSession().clear();
			SQLQuery query = sessionFactory.getCurrentSession().createSQLQuery(sql.toString());
			for(Map.Entry<String, Object> parameterEntry: parameterMap.entrySet()){
				LOG.info("key:"+parameterEntry.getKey()+ " value:" + parameterEntry.getValue()+"*");
				query.setParameter(parameterEntry.getKey(), parameterEntry.getValue());
			}
			// The unchecked cast does not convert elements; they keep whatever Java type the
			// driver returns for secdocnum.
			Collection<Integer> listaSecuenciaDocumento = (Collection<Integer>) query.list();
			listaSecuenciaDocumento.removeAll(Collections.singleton(null));
			return listaSecuenciaDocumento;
		}catch(Exception ex){
			LOG.error(ex+"");
			throw new EtiquetadoException();
		}
	}

	/**
	 * Chooses the label-process query when esEtiquetaProceso is true, passing the code as a Long,
	 * otherwise the document-transaction query, narrowing both codes to int so only their low 32
	 * bits are kept; when a required value is absent it logs an error and returns null.
	 */
	@Override
	public Collection<VistaDocumentoConfiguracionDTO> obtenerConfiguracionNumeroSecuencialCol(final Integer codigoCompania,
			final Long codigoDocumentoOrEtiqueta, final Long codigoTransaccionOrProceso, final Boolean esEtiquetaProceso) {
		Collection<VistaDocumentoConfiguracionDTO> resultado = null;
		try {
			// codigoTransaccionOrProceso may be null only in the label-process case, since that
			// branch does not use it.
			if (codigoCompania!=null && (codigoTransaccionOrProceso!=null || esEtiquetaProceso) && codigoDocumentoOrEtiqueta!=null) {
				if(esEtiquetaProceso){
					resultado = obtenerVistaDocumentoConfiguracionEtiquetaProceso(codigoCompania, codigoDocumentoOrEtiqueta);
				}else{
					resultado =	obtenerVistaDocumentoConfiguracionDocumentoTransaccion(codigoCompania,codigoDocumentoOrEtiqueta.intValue(),codigoTransaccionOrProceso.intValue());
				}
	
			} else {
				LOG.error("CodigoCompania, codigoDocumento, codigoTransaccion son requeridos para consulta");
				new IllegalArgumentException("CodigoCompania, codigoDocumento, codigoTransaccion son requeridos para consulta");
			}
	
			return resultado;
		} catch (Exception ex) {
			LOG.error(ex+"");
			throw new EtiquetadoException();
		}
	}

	/**
	 * Native query joining the transaction-configuration link, its active document transaction,
	 * the active configuration and, by LEFT JOIN, its active number records; a configuration with
	 * no number yields one row whose number columns are null.
	 */
	@SuppressWarnings("unchecked")
	private Collection<VistaDocumentoConfiguracionDTO> obtenerVistaDocumentoConfiguracionDocumentoTransaccion(
			final Integer codigoCompania, final Integer	 codigoDocumento, final Integer codigoTransaccion) {
		Session session;
		StringBuilder sql;
		SQLQuery query;
		try {
			LOG.info("obtenerVistaDocumentoConfiguracionDocumentoTransaccion");
			sql = new StringBuilder();
			// ROW_NUMBER() OVER() supplies a synthetic rowId for the entity id because one
			// configuration can appear once per number record; each {vista.x} placeholder maps a
			// column to a property of the entity registered under the alias vista.
			sql.append("SELECT ROW_NUMBER() OVER() {vista.id.rowId}, ");
			sql.append("       docutransconfig.codigocompania {vista.id.codigoCompania}, ");
			sql.append("		docutransconfig.secdoccon {vista.codigoDocumentoConfiguracion}, ");
			sql.append("		docutransconfig.coddoctra {vista.codigoDocumentoTransaccion}, ");
			sql.append("       docuconfig.codigofrecuenciareinicio {vista.codigoFrecuenciaReinicio}, ");
			sql.append("       docuconfig.valorfrecuenciareinicio {vista.valorFrecuenciaReinicio}, ");
			sql.append("       docuconfig.descripcion {vista.descripcion}, ");
			sql.append("       docuconfig.formato {vista.formato}, ");
			sql.append("       docuconfig.usasecuenciadebase {vista.usaSecuenciaDeBase}, ");
			sql.append("       docunumero.secdocnum {vista.secdocnum}, ");
			sql.append("       docunumero.fechausosecuencia {vista.fechaUsoSecuencia}, ");
			sql.append("       docunumero.idsecuencia {vista.idSecuencia}, ");
			sql.append("       docunumero.valorsecuencia {vista.valorSecuencia} ");
			sql.append("FROM   sspcotdoctracon docutransconfig ");
			sql.append("       INNER JOIN sspcotdoctra documetrans ");
			sql.append("               ON docutransconfig.coddoctra = documetrans.coddoctra ");
			sql.append("                  AND docutransconfig.codigocompania = ");
			sql.append("                      documetrans.codigocompania ");
			sql.append("                  AND documetrans.estado =:pEstadoActivoNumerico ");
			sql.append("       INNER JOIN sspcotdoccon docuconfig ");
			sql.append("               ON docutransconfig.secdoccon = docuconfig.secdoccon ");
			sql.append("                  AND docutransconfig.codigocompania = docuconfig.codigocompania ");
			sql.append("                  AND docuconfig.estado =:pEstadoActivoNumerico ");
			sql.append("       LEFT JOIN sspcotdocnum docunumero ");
			sql.append("              ON docuconfig.secdoccon = docunumero.secdoccon ");
			sql.append("                 AND docuconfig.codigocompania = docunumero.codigocompania ");
			sql.append("                 AND docunumero.estado =:pEstadoActivoNumerico ");
			sql.append("WHERE  documetrans.codigotransaccion =:pCodigoTransaccion ");
			sql.append("       AND documetrans.codigodocumento =:pCodigoDocumento ");
			sql.append("       AND docutransconfig.codigocompania =:pCodigoCompania ");
			sql.append("       AND docutransconfig.estado =:pEstadoActivoNumerico ");

			session = sessionFactory.getCurrentSession();
			session.clear();
			query = session.createSQLQuery(String.valueOf(sql));
			query.setInteger("pCodigoCompania", codigoCompania);
			query.setInteger("pCodigoDocumento", codigoDocumento);
			query.setInteger("pCodigoTransaccion", codigoTransaccion);
			// The same named parameter appears four times in the SQL and is bound once, as a
			// string.
			query.setString("pEstadoActivoNumerico", EtiquetadoConstantes.getInstancia().ESTADO_ACTIVO_NUMERICO);
			query.addEntity("vista", VistaDocumentoConfiguracionDTO.class);
			return query.list();
		} catch (Exception e) {
			LOG.error(e.getMessage());
			throw new EtiquetadoException(e);
		}
	}

	/**
	 * Same shape as the transaction query, but it starts from the configuration-per-label table
	 * and requires the label to exist in ksgenttag for the company; the label code fills
	 * codigoDocumentoTransaccion in the view.
	 */
	@SuppressWarnings("unchecked")
	private Collection<VistaDocumentoConfiguracionDTO> obtenerVistaDocumentoConfiguracionEtiquetaProceso(
			final Integer codigoCompania, final Long codigoEtiqueta) {
		Collection<VistaDocumentoConfiguracionDTO> resultado = null;
		StringBuilder select = null;
		Session session = null;
		SQLQuery query = null;
		try {
			LOG.info("obtenerVistaDocumentoConfiguracionEtiquetaProceso");
			
			select = new StringBuilder();
			select.append("SELECT ROW_NUMBER() OVER() {vista.id.rowId}, ")
			      .append(" docConfEti.codigocompania {vista.id.codigoCompania}, ")
			      .append(" docConfEti.secdoccon {vista.codigoDocumentoConfiguracion}, ")
			      .append(" docConfEti.codigoetiqueta {vista.codigoDocumentoTransaccion}, ")
			      .append(" docconf.codigofrecuenciareinicio {vista.codigoFrecuenciaReinicio}, ")
			      .append(" docconf.valorfrecuenciareinicio {vista.valorFrecuenciaReinicio}, ")
			      .append(" docconf.descripcion {vista.descripcion}, ")
			      .append(" docconf.formato {vista.formato}, ")
			      .append(" docconf.usasecuenciadebase {vista.usaSecuenciaDeBase}, ")
			      .append(" docnum.secdocnum {vista.secdocnum}, ")
			      .append(" docnum.fechausosecuencia {vista.fechaUsoSecuencia}, ")
			      .append(" docnum.idsecuencia {vista.idSecuencia}, ")
			      .append(" docnum.valorsecuencia {vista.valorSecuencia} ")
			      .append(" FROM SSPCOTDOCCONETI docConfEti ")
			      .append(" INNER JOIN ksgenttag etiqueta ")
			      .append(" ON docConfEti.codigocompania = etiqueta.companyid ")
			      .append(" AND docConfEti.codigoetiqueta = etiqueta.tagcode ")
			      .append(" AND docConfEti.estado = :pEstadoActivoNum ")
			      .append(" INNER JOIN sspcotdoccon docconf ")
			      .append(" ON docConfEti.codigocompania = docconf.codigocompania ")
			      .append(" AND docConfEti.secdoccon = docconf.secdoccon ")
			      .append(" AND docconf.estado = :pEstadoActivoNum ")
			      .append(" LEFT JOIN sspcotdocnum docnum")
			      .append(" ON docconf.codigocompania = docnum.codigocompania ")
			      .append(" AND docconf.secdoccon = docnum.secdoccon ")
			      .append(" AND docnum.estado = :pEstadoActivoNum ")
			      .append(" WHERE ")
			      .append(" docConfEti.codigocompania = :pCodigoCompania ")
			      .append(" AND docConfEti.codigoetiqueta = :pCodigoEtiqueta ")
			      .append(" AND docConfEti.estado = :pEstadoActivoNum ");

			session = sessionFactory.getCurrentSession();
			session.clear();
			query = session.createSQLQuery(String.valueOf(select));
			query.setInteger("pCodigoCompania", codigoCompania);
			// The label code is bound as a long, while the company is bound as an int.
			query.setLong("pCodigoEtiqueta", codigoEtiqueta);
			query.setString("pEstadoActivoNum", EtiquetadoConstantes.getInstancia().ESTADO_ACTIVO_NUMERICO);
			query.addEntity("vista", VistaDocumentoConfiguracionDTO.class);
			resultado = (Collection<VistaDocumentoConfiguracionDTO>) query.list();
			
			// Limpieza de variables
			select = null;
			session = null;
			query = null;
			
			return resultado;
		} catch (Exception e) {
			LOG.error(e.getMessage());
			throw new EtiquetadoException(e);
		} finally {
			// Limpieza de variables
			select = null;
			session = null;
			query = null;
		}
	}
	
	/**
	 * Loads one number record by company and secDocNum with FOR UPDATE WITH RS, asking the
	 * database for an update lock on that row, so concurrent readers of the same counter wait;
	 * returns null when no row matches.
	 */
	@Override
	public DocumentoNumDTO obtenerDocumentoNumero(final DocumentoNumID documentoNumID) throws EtiquetadoException {
		DocumentoNumDTO documentoNumDTO = null;
		Session session = null;
		StringBuilder select = null;
		Query query = null;
		try {
			int intentos = 0;
			session = sessionFactory.getCurrentSession();
			// Clearing first makes the native query load a fresh entity instead of handing back an
			// instance already held by the session.
			session.clear();

			select = new StringBuilder();
			select.append(" select * ").append(" from ")
				  .append(" sspcotdocnum dn")
				  .append(" where ")
				  .append(" dn.codigocompania = :pCodigoCompania ")
				  .append(" and ").append(" dn.secdocnum = :pSecDocNum ")
				  .append(" for update with rs ");

			query = session.createSQLQuery(String.valueOf(select))
					.addEntity("sec", DocumentoNumDTO.class);

			query.setInteger("pCodigoCompania", documentoNumID.getCodigoCompania());
			query.setInteger("pSecDocNum", documentoNumID.getSecDocNum());

			// Up to three attempts: each failure increments intentos and the third failure throws;
			// e.g. fail, fail, succeed returns the row on the third try, and a success sets
			// intentos to 3 to end the loop.
			while (intentos < 3) {
				try {
					documentoNumDTO = (DocumentoNumDTO) query.uniqueResult();
					intentos = 3;
				} catch (Exception e) {
					if (++intentos == 3) {
						throw new EtiquetadoException(
								"No se pudo obtener una secuencia válida, por favor intente nuevamente",
								e);
					}
				}
			}
		} catch (Exception e) {
			throw new EtiquetadoException(
					"Ha ocurrido un error al intentar obtener el DocumentoNumDTO ",
					e);
		}
		return documentoNumDTO;
	}

	/**
	 * Returns the configuration for the composite id, or null when none matches; if more than one
	 * row matches, uniqueResult fails and the error is wrapped in an EtiquetadoException.
	 */
	public DocumentoConfiguracionDTO obtenerDocumentoConfiguracion(final DocumentoConfiguracionID documentoConfiguracionID) throws EtiquetadoException{
		DocumentoConfiguracionDTO documentoConfiguracionDTOResultado;
		try{			
			Criteria criteria = sessionFactory.getCurrentSession().createCriteria(DocumentoConfiguracionDTO.class,"documentoConf");
			criteria.add(Restrictions.eq("documentoConf.id.codCompania",documentoConfiguracionID.getCodCompania()));
			criteria.add(Restrictions.eq("documentoConf.id.codDocumentoConfiguracion",documentoConfiguracionID.getCodDocumentoConfiguracion()));
			documentoConfiguracionDTOResultado = (DocumentoConfiguracionDTO) criteria.uniqueResult();								
		}catch (Exception e) {
			throw new EtiquetadoException(e);
		}
		return documentoConfiguracionDTOResultado;
	}
	
	/**
	 * synchronized only serializes calls on this DAO instance; update reattaches the record, flush
	 * writes it at once, and clear then detaches everything so later reads go back to the
	 * database.
	 */
	@Override
	public synchronized void actualizarDocumentoNumeroDTO(final DocumentoNumDTO documentoNumDTO) throws EtiquetadoException {
		try{
			sessionFactory.getCurrentSession().update(documentoNumDTO);
			sessionFactory.getCurrentSession().flush();
			sessionFactory.getCurrentSession().clear();
		}catch(Exception e){
			throw new EtiquetadoException(e);
		}		
	}

	/**
	 * Creates a number record for a configuration: it takes the next value of SSPCOSDOCNUM as
	 * secDocNum, saves the record with a zero counter, saves one active work-area link per element
	 * of areasTrabajoList, and finally attaches the configuration loaded by
	 * obtenerDocumentoConfiguracion.
	 */
	@Override
	public DocumentoNumDTO crearDocumentoNumAreaTrabajo(final Integer codigoCompania, 
			final Integer secuencialDocumentoConfiguracion,
			final Integer[] areasTrabajoList, 
			final String usuario ) throws EtiquetadoException {	
		// addition stays null and is passed as is to the sequence generator.
		SequenceValueAddition addition = null;		
		Timestamp fechaActual = new Timestamp(Calendar.getInstance().getTimeInMillis());		
		Long codigoDocumentoNum = (Long)this.sequenceGenerator.getNextSequenceValue(EtiquetadoConstantes.getInstancia().ETIQUETADO_NOMBRE_ESQUEMA, "SSPCOSDOCNUM", Long.class, addition);
		DocumentoNumDTO documentoNumDTOPlantilla = new DocumentoNumDTO();
		documentoNumDTOPlantilla.setId(new DocumentoNumID());
		documentoNumDTOPlantilla.getId().setCodigoCompania(codigoCompania);
		// The sequence value is narrowed to int for the id, and the same narrowed value is reused
		// as secDocNum for each link.
		documentoNumDTOPlantilla.getId().setSecDocNum(codigoDocumentoNum.intValue());
		documentoNumDTOPlantilla.setCodigoDocumentoConfiguracion(secuencialDocumentoConfiguracion);
		documentoNumDTOPlantilla.setEstado(EtiquetadoConstantes.getInstancia().ESTADO_ACTIVO_NUMERICO);
		documentoNumDTOPlantilla.setFechaRegistro(fechaActual);
		documentoNumDTOPlantilla.setUsuarioRegistro(usuario);
		documentoNumDTOPlantilla.setValorSecuencia(BigDecimal.ZERO);
		sessionFactory.getCurrentSession().save(documentoNumDTOPlantilla);
		// Flushing right after save inserts the number row before any link row that refers to its
		// secDocNum.
		sessionFactory.getCurrentSession().flush();
		// orden is pre-incremented, so links are numbered from 1 in array order: areas {7, 3} get
		// orden 1 and 2. An empty array creates no links and leaves an empty list.
		Integer orden = 0;
		documentoNumDTOPlantilla.setDocumentosNumAreaTrabajo(new ArrayList<DocumentoNumAreaTrabajoDTO>());
		for(Integer areaTrabajoIterator:areasTrabajoList){
			DocumentoNumAreaTrabajoDTO documentoNumAreaTrabajoDTOPlantilla = new  DocumentoNumAreaTrabajoDTO();			
			documentoNumAreaTrabajoDTOPlantilla.setId(new DocumentoNumAreaTrabajoID());
			documentoNumAreaTrabajoDTOPlantilla.getId().setCodigoCompania(codigoCompania);
			documentoNumAreaTrabajoDTOPlantilla.getId().setCodigoAreaTrabajo(areaTrabajoIterator);
			documentoNumAreaTrabajoDTOPlantilla.getId().setSecDocNum(codigoDocumentoNum.intValue());
			documentoNumAreaTrabajoDTOPlantilla.setOrden(++orden);
			documentoNumAreaTrabajoDTOPlantilla.setEstado(EtiquetadoConstantes.getInstancia().ESTADO_ACTIVO_NUMERICO);
			documentoNumAreaTrabajoDTOPlantilla.setFechaRegistro(fechaActual);
			documentoNumAreaTrabajoDTOPlantilla.setUsuarioRegistro(usuario);
			sessionFactory.getCurrentSession().save(documentoNumAreaTrabajoDTOPlantilla);
			sessionFactory.getCurrentSession().flush();
			// The list is filled by hand with the saved links, so the returned object carries them
			// without being reloaded.
			documentoNumDTOPlantilla.getDocumentosNumAreaTrabajo().add(documentoNumAreaTrabajoDTOPlantilla);
		}
		
		DocumentoConfiguracionID documentoConfiguracionID = new DocumentoConfiguracionID(); 
		documentoConfiguracionID.setCodCompania(codigoCompania);
		documentoConfiguracionID.setCodDocumentoConfiguracion(secuencialDocumentoConfiguracion);
		// The configuration lookup runs in the same session; if no configuration matches, the
		// field is set to null.
		DocumentoConfiguracionDTO documentoConfiguracionDTOResultado = obtenerDocumentoConfiguracion(documentoConfiguracionID);
		documentoNumDTOPlantilla.setDocumentoConfiguracionDTO(documentoConfiguracionDTOResultado);
		
		return documentoNumDTOPlantilla;
	}

	/**
	 * Reads numeroImpresiones from the active ProcesoDocumentoDTO for the company, document and
	 * process through HQL that names the entity by its fully qualified class name; returns null
	 * when no row matches.
	 */
	@Override
	public Integer obtnerNumeroImpresionesProDoc(final Integer codigoCompania, final Integer codigoDocumento, final Long codigoProceso) throws EtiquetadoException {
		Integer numImresiones = null;
		Session session = null;
		StringBuilder hql = null;
		Query select = null;
		try {
			session = sessionFactory.getCurrentSession();
			session.clear();

			hql = new StringBuilder();
			hql.append("select proDoc.numeroImpresiones from ")
			   .append(ProcesoDocumentoDTO.class.getName()).append(" proDoc ")
			   .append(" where ").append(" proDoc.id.codigoCompania = :pCodigoCompania ")
			   .append(" and proDoc.id.codigoDocumento = :pCodigoDocumento ")
			   .append(" and proDoc.id.codigoProceso = :pCodigoProceso ")
			   .append(" and proDoc.estado = :pEstadoActivoNumerico ");

			select = session.createQuery(String.valueOf(hql));
			select.setInteger("pCodigoCompania", codigoCompania);
			select.setInteger("pCodigoDocumento", codigoDocumento);
			select.setLong("pCodigoProceso", codigoProceso);
			select.setString("pEstadoActivoNumerico", EtiquetadoConstantes.getInstancia().ESTADO_ACTIVO_NUMERICO);
			
			numImresiones = (Integer) select.uniqueResult();
			session = null;
			hql = null;
			select = null;
			return numImresiones;
		} catch (Exception e) {
			// Only the message of the original exception is carried into the new one.
			throw new EtiquetadoException(e.getMessage());
		} finally {
			session = null;
			hql = null;
			select = null;
		}
	}

	/**
	 * @return sessionFactory
	 */
	public SessionFactory getSessionFactory() {
		return sessionFactory;
	}

	/**
	 * @param sessionFactory sessionFactory a establecer
	 */
	public void setSessionFactory(SessionFactory sessionFactory) {
		// Every data method calls getCurrentSession on this factory, so it has to be set, and a
		// session bound to the current context, before any of them runs.
		this.sessionFactory = sessionFactory;
	}

	/**
	 * @return el sequenceGenerator
	 */
	public ISequenceDataBase getSequenceGenerator() {
		return sequenceGenerator;
	}

	/**
	 * @param sequenceGenerator el sequenceGenerator a establecer
	 */
	public void setSequenceGenerator(ISequenceDataBase sequenceGenerator) {
		// Only crearDocumentoNumAreaTrabajo uses the generator, to draw each new secDocNum.
		this.sequenceGenerator = sequenceGenerator;
	}
	
	
}

/*
 * Looks up active label definitions (TagDTO) and their formats (TagFormatDTO) with Hibernate
 * Criteria queries on the session factory's current session, and rewrites one format's template
 * with an HQL bulk update. Every method first clears the session, so entities loaded earlier in
 * the same session are detached before the query runs. Results come back as single entities, as
 * lists reduced to distinct root entities, or as flat projections assembled into
 * ConfiguracionEtiquetasVO. Read failures are rethrown as EtiquetadoException carrying the cause's
 * message. setSessionFactory must be called before any query method.
 */
package ec.com.smx.corpv2.etiquetado.persistencia.dao.logistico;

import ec.com.kruger.utilitario.dao.commons.hibernate.transformers.MultiLevelResultTransformer;
import ec.com.smx.corpv2.etiquetado.commons.EtiquetadoLogger;
import ec.com.smx.corpv2.etiquetado.commons.constantes.EtiquetadoConstantes;
import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.modelo.dto.ProcesoTagDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagFormatDTO;
import ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.etiqueta.ConfiguracionEtiquetasVO;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

/**
 * LOG, used in several catch blocks, is not declared in this class and comes through the
 * implemented interfaces.
 */
public class EtiquetadoLogisticoDAO implements IEtiquetadoLogisticoDAO, EtiquetadoLogger{

	/**
	 * Stays null until setSessionFactory runs; a call made before that fails with a
	 * NullPointerException, which the catch blocks turn into an EtiquetadoException.
	 */
	private SessionFactory sessionFactory;
	
	/**
	 * Returns the active tag with the given company and tag code, or null when none matches. When
	 * incluirFormatos is true, its active formats are left-joined in the same query.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public TagDTO buscarTagDTO(Integer codigoCompania, Long codigoEtiqueta, Boolean incluirFormatos) throws EtiquetadoException {
		TagDTO tagDTO = null;
		Session session = null;
		Criteria criteria = null;
		
		try {
			session = sessionFactory.getCurrentSession();
			// Detaches everything this session already holds, so the query reads fresh rows
			// instead of reusing an instance loaded earlier with a different format collection.
			session.clear();
			criteria = session.createCriteria(TagDTO.class,"etiqueta");
			criteria.add(Restrictions.eq("etiqueta.id.companyId", codigoCompania));
			criteria.add(Restrictions.eq("etiqueta.id.tagCode", codigoEtiqueta));
			criteria.add(Restrictions.eq("etiqueta.status", EtiquetadoConstantes.getInstancia().ESTADO_ACTIVO_NUMERICO));
			// incluirFormatos is unboxed here, so a null value throws, and the catch below wraps
			// it. The status test sits in the join condition, not the WHERE clause, so a tag with
			// no active format is still returned.
			if(incluirFormatos){
				criteria.createCriteria("etiqueta.tagFormatCol", "formato", CriteriaSpecification.LEFT_JOIN,
						Restrictions.eq("formato.status", EtiquetadoConstantes.getInstancia().ESTADO_ACTIVO_NUMERICO));
			}
			tagDTO = (TagDTO) criteria.uniqueResult();
		} catch (Exception ex) {
			LOG.error(ex.getMessage());
			throw new EtiquetadoException("No se puede obtener TagDTO", ex.getMessage());
		} finally {
			// Only the local references are cleared. The session is not closed because
			// getCurrentSession returns a session bound to the surrounding context.
			session = null;
			criteria = null;
		}
		return tagDTO;
	}
	
	/**
	 * Returns every active tag with the given group value and group type, or an empty list when
	 * none match.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Collection<TagDTO> buscarTagDTOCol(Integer codigoCompania, String groupTagValue, Integer groupTagType, Boolean incluirFormatos) throws EtiquetadoException {
		Collection<TagDTO> tagDTOCol = null;
		Session session = null;
		Criteria criteria = null;
			
		try {
			session = sessionFactory.getCurrentSession();
			session.clear();
			criteria = session.createCriteria(TagDTO.class,"etiqueta");
			criteria.add(Restrictions.eq("etiqueta.id.companyId", codigoCompania));
			// Restrictions.eq with a null value does not select rows whose column is null, so a
			// null group value or type yields an empty result.
			criteria.add(Restrictions.eq("etiqueta.groupTagValue", groupTagValue));
			criteria.add(Restrictions.eq("etiqueta.groupTagType", groupTagType));
			criteria.add(Restrictions.eq("etiqueta.status", EtiquetadoConstantes.getInstancia().ESTADO_ACTIVO_NUMERICO));
			if(incluirFormatos){
				criteria.createCriteria("etiqueta.tagFormatCol", "formato", CriteriaSpecification.LEFT_JOIN,
						Restrictions.eq("formato.status", EtiquetadoConstantes.getInstancia().ESTADO_ACTIVO_NUMERICO));
			}
			// The format join repeats a tag once per joined format. For example, a tag with three
			// active formats gives three rows, and this transformer collapses them to one TagDTO.
			criteria.setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY);
			tagDTOCol = criteria.list();
		} catch (Exception e) {
			LOG.error(e.getMessage());
			throw new EtiquetadoException("No se puede obtener la coleccion de TagDTO", e.getMessage());
		} finally {
			session = null;
			criteria = null;
		}
		return tagDTOCol;
	}
	
	/**
	 * Returns the active format with the given company and format code, or null. The extra tagCode
	 * test means a format that exists under a different tag also gives null.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public TagFormatDTO buscarTagFormatDTO(Integer codigoCompania, Long codigoEtiqueta, Long codigoFormatoEtiqueta) throws EtiquetadoException {
		TagFormatDTO tagFormatDTO = null;
		Session session = null;
		Criteria criteria = null;
		
		try {
			session = sessionFactory.getCurrentSession();
			session.clear();
			criteria = session.createCriteria(TagFormatDTO.class, "formato");
			criteria.add(Restrictions.eq("formato.id.companyId", codigoCompania));
			criteria.add(Restrictions.eq("formato.id.tagCodeFormat", codigoFormatoEtiqueta));
			criteria.add(Restrictions.eq("formato.tagCode", codigoEtiqueta));
			criteria.add(Restrictions.eq("formato.status", EtiquetadoConstantes.getInstancia().ESTADO_ACTIVO_NUMERICO));   
			tagFormatDTO = (TagFormatDTO) criteria.uniqueResult();
		} catch (Exception e) {
			LOG.error(e.getMessage());
			throw new EtiquetadoException("No se puede obtener TagFormatDTO", e.getMessage());
		} finally {
			session = null;
			criteria = null;
		}
		return tagFormatDTO;
	}
	
	/**
	 * Returns all active formats of one tag. No join is made, so the distinct transformer has no
	 * duplicates to remove.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Collection<TagFormatDTO> buscarTagFormatDTOCol(Integer codigoCompania, Long codigoEtiqueta) throws EtiquetadoException {
		Collection<TagFormatDTO> tagFormatDTOCol = null;
		Session session = null;
		Criteria criteria = null;
		
		try {
			session = sessionFactory.getCurrentSession();
			session.clear();
			criteria = session.createCriteria(TagFormatDTO.class, "formato");
			criteria.add(Restrictions.eq("formato.id.companyId", codigoCompania));
			criteria.add(Restrictions.eq("formato.tagCode", codigoEtiqueta));
			criteria.add(Restrictions.eq("formato.status", EtiquetadoConstantes.getInstancia().ESTADO_ACTIVO_NUMERICO));
			criteria.setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY);
			tagFormatDTOCol = criteria.list();
		} catch (Exception e) {
			LOG.error(e.getMessage());
			throw new EtiquetadoException("No se puede obtener coleccion de TagFormatDTO", e.getMessage());
		} finally {
			session = null;
			criteria = null;
		}
		return tagFormatDTOCol;
	}
	
	/**
	 * Like buscarTagDTOCol, but it ignores the group type and sorts the tags by referenceCode in
	 * ascending order. obtenerFormatos is unboxed the same way as incluirFormatos.
	 */
	@Override
	public Collection<TagDTO> obtenerEtiquetaGrupo(Integer codigoCompania, Boolean obtenerFormatos, String codigoGrupo) throws EtiquetadoException {

		Collection<TagDTO> tagDTOCol = null;
		Session session = null;
		Criteria criteria = null;
		try {
			session = sessionFactory.getCurrentSession();
			session.clear();
			criteria = session.createCriteria(TagDTO.class,"etiqueta");
			criteria.add(Restrictions.eq("etiqueta.id.companyId", codigoCompania));
			criteria.add(Restrictions.eq("etiqueta.groupTagValue", codigoGrupo));
			criteria.add(Restrictions.eq("etiqueta.status",
					EtiquetadoConstantes.getInstancia().ESTADO_ACTIVO_NUMERICO));
			criteria.addOrder(Order.asc("etiqueta.referenceCode"));
			if (obtenerFormatos) {
				criteria.createCriteria("etiqueta.tagFormatCol", "formato", CriteriaSpecification.LEFT_JOIN,
						Restrictions.eq("formato.status", EtiquetadoConstantes.getInstancia().ESTADO_ACTIVO_NUMERICO));
			}
			// Collapses the rows that the optional format join repeats. The tags keep the
			// referenceCode order set above.
			criteria.setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY);
			tagDTOCol = criteria.list();
		} catch (Exception ex) {
			LOG.error(ex.getMessage());
			throw new EtiquetadoException("No se puede obtener TagDTO",
					ex.getMessage());
		} finally {
			session = null;
			criteria = null;
		}
		return tagDTOCol;
	}

	/**
	 * Returns the active tags linked to one process through procesoTagCol, sorted by
	 * referenceCode, with their active formats when obtenerFormatos is true. This catch block
	 * wraps failures without logging them.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Collection<TagDTO> obtenerEtiquetasPorProceso(Integer codigoCompania, Long idProceso, Boolean obtenerFormatos)
			throws EtiquetadoException {
		Collection<TagDTO> etiquetas = null;
		Session session = null;
		Criteria criteria = null;

		try{
			session = sessionFactory.getCurrentSession();
			session.clear();
			criteria = session.createCriteria(TagDTO.class, "etiqueta");
			
			criteria.add(Restrictions.eq("etiqueta.id.companyId", codigoCompania));
			criteria.add(Restrictions.eq("etiqueta.status", EtiquetadoConstantes.getInstancia().ESTADO_ACTIVO_NUMERICO));
			criteria.addOrder(Order.asc("etiqueta.referenceCode"));
			// This join is an inner join, so tags with no link to idProceso are dropped. The
			// process code is tested in the ON clause and the link status in the WHERE clause, and
			// with an inner join both filter the same way.
			criteria.createAlias("etiqueta.procesoTagCol", "procesoEti",Criteria.INNER_JOIN, Restrictions.eq("procesoEti.id.codigoProceso", idProceso));
			criteria.add(Restrictions.eq("procesoEti.estado", EtiquetadoConstantes.getInstancia().ESTADO_ACTIVO_NUMERICO));
			
			if (obtenerFormatos) {
				// createAlias with a left join and a status condition has the same effect here as
				// the createCriteria join used in the other lookups.
				criteria.createAlias("etiqueta.tagFormatCol", "formato", CriteriaSpecification.LEFT_JOIN, Restrictions.eq("formato.status", EtiquetadoConstantes.getInstancia().ESTADO_ACTIVO_NUMERICO));
			}
			criteria.setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY);
			etiquetas = criteria.list();
		}catch(Exception ex){
			throw new EtiquetadoException("No se puede obtener TagDTO {}",	ex.getMessage());
		} finally {
			session = null;
			criteria = null;
		}
		
		return etiquetas;
	}
	
	/**
	 * Starts from the process–tag links of one company and left-joins the process, the tag and the
	 * tag's formats. Each result row is one process–tag–format combination, filtered by system
	 * code, group values and the isZpl flag.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<ConfiguracionEtiquetasVO> obtenerEtiquetasConfiguracionFormato(Integer codigoCompania,
			String[] groupTagValue, String contextoValorProceso, String isZpl) throws EtiquetadoException {

		List<ConfiguracionEtiquetasVO> etiquetas = null;     

		Criteria criteria = null;
		Session session = null;
		try {
			session = sessionFactory.getCurrentSession();
			session.clear();
			criteria = session.createCriteria(ProcesoTagDTO.class, "proTag");
			criteria.createAlias("proTag.procesoDto", "pro", CriteriaSpecification.LEFT_JOIN);
			criteria.createAlias("proTag.tagDto", "tag", CriteriaSpecification.LEFT_JOIN);
			criteria.createAlias("tag.tagFormatCol", "tagFormat", CriteriaSpecification.LEFT_JOIN);
			// The equality tests on pro, tag and tagFormat reject the null columns that an
			// unmatched left join produces, so links with no process, no tag or no matching format
			// give no row.
			criteria.add(Restrictions.eq("pro.codigoSistema","MAX"));
			criteria.add(Restrictions.eq("proTag.estado", EtiquetadoConstantes.ESTADO_ACTIVO_NUMERICO));
			criteria.add(Restrictions.eq("proTag.id.codigoCompania", codigoCompania));
			// Matches any of the given group values.
			criteria.add(Restrictions.in("tag.groupTagValue", groupTagValue));
			criteria.add(Restrictions.eq("tagFormat.isZpl", isZpl));

			// The aliases are the property paths given to MultiLevelResultTransformer to fill
			// ConfiguracionEtiquetasVO. Keep each alias in step with the VO property it targets.
			ProjectionList projections = Projections.projectionList();
			projections.add(Projections.property("pro.id.codigoProceso"),"codigoProceso");
			projections.add(Projections.property("pro.id.codigoCompania"),"codigoCompania");
			projections.add(Projections.property("pro.nombreProceso"),"nombreProceso");
			projections.add(Projections.property("pro.descripcionProceso"),"descripcionProceso");
			projections.add(Projections.property("pro.nombreCorto"),"nombreCorto");
			projections.add(Projections.property("tag.id.tagCode"),"lstTag_id_tagCode");
			projections.add(Projections.property("tag.name"),"lstTag_name");
			projections.add(Projections.property("tag.description"),"lstTag_description");
			projections.add(Projections.property("tag.referenceCode"),"lstTag_referenceCode");
			projections.add(Projections.property("tagFormat.id.tagCodeFormat"),"lstTag_tagFormatCol_id_tagCodeFormat");
			projections.add(Projections.property("tagFormat.plantilla"),"lstTag_tagFormatCol_plantilla");
			projections.add(Projections.property("tagFormat.formatDescription"),"lstTag_tagFormatCol_formatDescription");
			projections.add(Projections.property("tagFormat.nameFile"),"lstTag_tagFormatCol_nameFile");
			projections.add(Projections.property("tagFormat.tagCode"),"lstTag_tagFormatCol_tagCode");
			criteria.setProjection(projections);
			criteria.setResultTransformer(new MultiLevelResultTransformer(
					ConfiguracionEtiquetasVO.class));

			etiquetas = criteria.list();

		} catch (Exception e) {

			throw new EtiquetadoException("Ha ocurrido un error al buscar las etiquetas para la configuracion del formato {}",
					e.getMessage());

		} finally{
			criteria = null;
			session = null;
		}

		return etiquetas;
	}

	/**
	 * Sets a new template on one format, found by company and format code, and stamps the
	 * modification date and user. It runs a bulk HQL update instead of loading and saving the
	 * entity.
	 */
	@Override
	public void actualizarPlantillaZPL(Integer codigoCompania, Long codigoFormato, String zpl, String nombreUsuario)
			throws EtiquetadoException {

		Session session = null;
		Timestamp fechaActualizacion = null;

		Query query = null;
		StringBuilder update = null;

		try {
			session = sessionFactory.getCurrentSession();
			session.clear();
			// The session is cleared before the update, so it holds no entities that would miss
			// the new template. executeUpdate writes straight to the database and does not change
			// entities already loaded in the session.
			session.beginTransaction();

			// The modification time comes from the application server's clock, not the database's.
			fechaActualizacion = new Timestamp(Calendar.getInstance().getTimeInMillis());

			update = new StringBuilder();
			update
			.append("update ").append(TagFormatDTO.class.getName())
			.append(" set plantilla = :pNuevaPlantilla ")
			.append(" , lastModificationDate =:pFechaActualizacion ")
			.append(" , lastModifierUserId =:pUsuarioActualizacion ")
			.append(" where ")
			.append(" id.companyId = :pCodigoCompania ")
			.append(" and ")
			.append(" id.tagCodeFormat =:pTagCodeFormat ");

			query = session.createQuery(update.toString());
			query.setString("pNuevaPlantilla", zpl);
			query.setTimestamp("pFechaActualizacion", fechaActualizacion);
			query.setString("pUsuarioActualizacion", nombreUsuario);
			// setInteger and setLong unbox their arguments, so a null company or format code
			// throws before the update runs. The row count returned by executeUpdate is ignored,
			// so a key that matches no row passes without any error.
			query.setInteger("pCodigoCompania", codigoCompania);
			query.setLong("pTagCodeFormat", codigoFormato);

			query.executeUpdate();

			session.flush();
			session = null;
			fechaActualizacion = null;
			query = null;            
		} catch (Exception e) {
			// Only a fixed message is logged and rethrown. The details of the caught exception are
			// not included.
			LOG.error("Ha ocurrido un error al intentar actualizar la plantilla ZPL");
			throw new EtiquetadoException("Ha ocurrido un error al intentar actualizar la plantilla ZPL");
		} finally{
			session = null;
			fechaActualizacion = null;
			query = null;
		}
	}

	/**
	 * The injection point for the factory that supplies every method's current session.
	 */
	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

}

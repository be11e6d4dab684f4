/*
 * Inserts, updates and queries document types and their print configurations using the current
 * session of the injected SessionFactory. New document codes come from a database sequence. Each
 * operation clears the session first, and each write flushes at once so its SQL runs inside the
 * call. Failures are rethrown as CorporativoException or EtiquetadoException carrying the cause's
 * message. getCurrentSession needs a context, such as an active transaction, to which a session is
 * bound.
 */
package ec.com.smx.corpv2.etiquetado.persistencia.dao;

import ec.com.kruger.utilitario.dao.commons.hibernate.sequence.ISequenceDataBase;
import ec.com.kruger.utilitario.dao.commons.hibernate.sequence.SequenceValueAddition;
import ec.com.smx.corpv2.etiquetado.commons.EtiquetadoLogger;
import ec.com.smx.corpv2.etiquetado.commons.constantes.EtiquetadoConstantes;
import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.modelo.dto.PrintConfigurationDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TipoDocumentoDTO;
import ec.com.smx.corpv2.exception.CorporativoException;

import java.util.Collection;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;

public class TipoDocumentoDAO implements ITipoDocumentoDAO {

	/** PROPIEDADES **/
	private SessionFactory sessionFactory;
	/**
	 * Filled by Spring autowiring, or through setSequenceGenerator.
	 */
	@Autowired
	private ISequenceDataBase sequenceGenerator;

	/** GETTER AND SETTER **/
	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

	/**
	 * Consulta un tipo de documento por su codigo de referencia
	 */
	@SuppressWarnings("squid:S2095")
	public TipoDocumentoDTO obtenerTipoDocumentoDTOPorReferencia(String codigoReferencia)
            throws CorporativoException {
		Session session = null;
		StringBuilder hql = null;
		Query select = null;
		try {
			// The session belongs to the current context and is not closed by this method.
			session = sessionFactory.getCurrentSession();
			session.clear();
            hql = new StringBuilder();
            hql.append("select doc from ").append(TipoDocumentoDTO.class.getName()).append(" doc ");
            // The fetch joins load the print configuration and its page in the same query. Because
            // they are inner joins, a document type that lacks either one is not found.
            hql.append("inner join fetch doc.printConfigurationDTO pc ");
            hql.append("inner join fetch pc.pageDto ");
            hql.append("where ");
            hql.append("doc.codigoReferencia = :pCodigoReferencia ");
    		select = session.createQuery(String.valueOf(hql));
    		select.setString("pCodigoReferencia", codigoReferencia);
    		// Returns null when no document type has this reference code.
    		return (TipoDocumentoDTO)select.uniqueResult();
		} catch (Exception e) {
			// Any failure, including a non-unique result, becomes a CorporativoException that
			// keeps only the cause's message.
			throw new CorporativoException(e.getMessage());
		} finally {
			session = null;
			hql = null;
			select = null;
		}
	}

	@Override
	public void crearArchivo(TipoDocumentoDTO documentoDTO) throws EtiquetadoException {
		SequenceValueAddition addition = null;
		try {
			// The sequence value is drawn before the null check, so a call with a null document
			// still consumes a code.
			Integer codigoDocumento = (Integer) sequenceGenerator.getNextSequenceValue(
					EtiquetadoConstantes.getInstancia().ETIQUETADO_NOMBRE_ESQUEMA,
					"SSPCOSECDOCUMENTO", Integer.class, addition);
			if (documentoDTO != null) {
				// The generated code becomes the document id before the insert.
				documentoDTO.getId().setCodDocumento(codigoDocumento);
				Session sessionHibernate = sessionFactory.getCurrentSession();
				sessionHibernate.clear();
				sessionHibernate.save(documentoDTO);
				// Flushing runs the INSERT now, so constraint errors surface in this try and are
				// wrapped.
				sessionHibernate.flush();
			}

		} catch (Exception ex) {
			EtiquetadoLogger.LOG.error("No se ha podido crear el tipo de documento. {}" + ex);
			throw new EtiquetadoException("No se ha podido crear el tipo documento. {}", ex.getMessage());
		}

	}

	@Override
	public void crearConfiguracionImpresion(PrintConfigurationDTO confImpresion) {
		try {

			if (confImpresion != null) {
				Session sessionHibernate = sessionFactory.getCurrentSession();
				sessionHibernate.clear();
				sessionHibernate.save(confImpresion);
				sessionHibernate.flush();
			}
		} catch (Exception ex) {
			EtiquetadoLogger.LOG.error("No se ha podido crear la configuracion de impresion. {}" + ex);
			throw new EtiquetadoException("No se ha podido crear la configuracion de impresion. {}", ex.getMessage());
		}

	}

	@SuppressWarnings("unchecked")
	@Override
	public Collection<TipoDocumentoDTO> findArchivos(TipoDocumentoDTO tipoDocumentoDTO) throws EtiquetadoException {
		Collection<TipoDocumentoDTO> colDocumentos = null;
		try {
			Session sessionHibernate = sessionFactory.getCurrentSession();
			// The alias adds an inner join, so only document types that have a print configuration
			// are returned.
			Criteria criteria = sessionHibernate.createCriteria(TipoDocumentoDTO.class, "tipoDocumento")
					.createAlias("tipoDocumento.printConfigurationDTO", "printConfiguration");
			// Only one filter branch applies, in this order: description, then reference code,
			// then company. When description and reference code are both set, only the description
			// is used. Company is combined with usuarioRegistro only when both are present.
			if (tipoDocumentoDTO.getDescripcion() != null) {
				criteria.add(Restrictions.eq("tipoDocumento.descripcion", tipoDocumentoDTO.getDescripcion()));
			} else {
				if (tipoDocumentoDTO.getCodigoReferencia() != null) {
					criteria.add(Restrictions.eq("tipoDocumento.codigoReferencia", tipoDocumentoDTO.getCodigoReferencia()));
				} else {
					if (tipoDocumentoDTO.getId().getCodCompania() != null	&& tipoDocumentoDTO.getUsuarioRegistro() != null) {
						criteria.add(Restrictions.eq("tipoDocumento.id.codCompania", tipoDocumentoDTO.getId().getCodCompania()));
						criteria.add(Restrictions.eq("tipoDocumento.usuarioRegistro", tipoDocumentoDTO.getUsuarioRegistro()));
					} else {
						criteria.add(Restrictions.eq("tipoDocumento.id.codCompania", tipoDocumentoDTO.getId().getCodCompania()));
					}
				}

			}
			colDocumentos = criteria.list();
			// Clearing after the query detaches the returned documents, so later changes to them
			// are not tracked by the session.
			sessionHibernate.clear();

		} catch (Exception ex) {
			EtiquetadoLogger.LOG.error("No se ha podido consultar los tipos documentos. {}" + ex);
			throw new EtiquetadoException("No se ha podido consultar los tipos documentos. {}", ex.getMessage());
		}
		return colDocumentos;
	}

	@Override
	public void actualizarArchivos(TipoDocumentoDTO documentoDTO) throws EtiquetadoException {
		try {
			if (documentoDTO != null) {
				Session sessionHibernate = sessionFactory.getCurrentSession();
				// Clearing first avoids a clash with another instance of the same id already held
				// in the session when update reattaches this one.
				sessionHibernate.clear();
				sessionHibernate.update(documentoDTO);
				sessionHibernate.flush();
			}
		} catch (Exception ex) {
			EtiquetadoLogger.LOG.error("No se ha podido actualizar el tipo de documento. {}" + ex);
			throw new EtiquetadoException("No se ha podido actualizar el tipo documento. {}", ex.getMessage());
		}

	}

	@Override
	public void actualizarConfiguracionImpresion(PrintConfigurationDTO printConfigurationDTO) throws EtiquetadoException {
		try {
			// Follows the same update pattern for a print configuration, and a null argument does
			// nothing.
			if (printConfigurationDTO != null) {
				Session sessionHibernate = sessionFactory.getCurrentSession();
				sessionHibernate.clear();
				sessionHibernate.update(printConfigurationDTO);
				sessionHibernate.flush();
			}
		} catch (Exception ex) {
			EtiquetadoLogger.LOG.error("No se ha podido actualizar el tipo de documento. {}" + ex);
			throw new EtiquetadoException("No se ha podido actualizar el tipo documento. {}", ex.getMessage());
		}

	}

	/**
	 * Gives a way to inject the sequence generator without autowiring.
	 */
	public void setSequenceGenerator(ISequenceDataBase sequenceGenerator) {
		this.sequenceGenerator = sequenceGenerator;
	}

}

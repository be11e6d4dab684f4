/*
 * Searches, looks up and stores print requests through an injected IHibernateH for PrintRequestDTO
 * and a database sequence generator. The search builds criteria from a template DTO and, when
 * asked, counts distinct request codes with orderings set aside. It rejects counts above a limit,
 * then pages a distinct projection of code and company turned into DTOs. The lookup by codes
 * projects a fixed column set with a left join to the status catalog value. The insert draws
 * request and detail codes from sequences, saves them and flushes.
 */
package ec.com.smx.corpv2.etiquetado.persistencia.dao;

import ec.com.kruger.utilitario.dao.commons.dto.SearchResultDTO;
import ec.com.kruger.utilitario.dao.commons.hibernate.IHibernateH;
import ec.com.kruger.utilitario.dao.commons.hibernate.sequence.ISequenceDataBase;
import ec.com.kruger.utilitario.dao.commons.hibernate.transformers.DtoResultTransformer;
import ec.com.smx.corpv2.etiquetado.commons.EtiquetadoLogger;
import ec.com.smx.corpv2.etiquetado.commons.constantes.EtiquetadoConstantes;
import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.modelo.dto.PrintRequestDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.PrintRequestDetailDTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.impl.CriteriaImpl;

/**
 * Implementing EtiquetadoLogger supplies the LOG used in every error path.
 */
public class SolicitudImpresionDAO implements EtiquetadoLogger   {
	
	/**
	 * Atributo -->hibernateH
	 */
	private IHibernateH<PrintRequestDTO> hibernateH;

	/**
	 * Secuencias de los codigos de solicitud y de detalle.
	 */
	private ISequenceDataBase sequenceGenerator;
	
	/**
	 * Both flags are passed as fixed true arguments to the helper's criteria builders in every
	 * query of this class.
	 */
	public final Boolean ACTIVAR_LIKE = true;
	public final Boolean BORRAR_CACHE = true;
	
	/**
	 * Metodo ---> getPrintRequestBySearchGroup
	 * @param solicitudImpresionPlantilla
	 * @param maximoNumeroResultados, limite de resultados permitidos en la busqueda
	 * @return SearchResultDTO<PrintRequestDTO>
	 * @throws EtiquetadoException
	 */
	public SearchResultDTO<PrintRequestDTO> getPrintRequestBySearchGroup(PrintRequestDTO solicitudImpresionPlantilla, Integer maximoNumeroResultados) throws EtiquetadoException {
		SearchResultDTO<PrintRequestDTO> resultStat = new SearchResultDTO<>();
		try {
			Session session = this.hibernateH.getHibernateSession();
			// Clearing detaches everything the session already holds before the search criteria
			// are built.
			session.clear();
			Criteria select = this.hibernateH.getCriteriaQuery(solicitudImpresionPlantilla, BORRAR_CACHE, ACTIVAR_LIKE);
			// criteriaRowcount is the same object as select, not a copy. The count projection and
			// the removed orderings therefore act on select until they are restored and the
			// projection is replaced below.
			Criteria criteriaRowcount = select;
			this.hibernateH.addRelations(solicitudImpresionPlantilla, select, ACTIVAR_LIKE);
			if (solicitudImpresionPlantilla.getIsPaginable()) {
				if (solicitudImpresionPlantilla.getCountAgain()) {
					// The cast relies on the helper returning Hibernate's CriteriaImpl, which is
					// needed for iterateOrderings().
					CriteriaImpl criteriaImpl = (CriteriaImpl) criteriaRowcount;
					
					List<Object> orderClauses = new ArrayList<>();
					
					// se retiran los ordenamientos para el conteo y luego se restauran
					Iterator<?> orderings = criteriaImpl.iterateOrderings();
					while ( orderings.hasNext() ) {
					    CriteriaImpl.OrderEntry orderEntry = (CriteriaImpl.OrderEntry) orderings.next();
					    Order order = orderEntry.getOrder();
					    // Removing through the iterator edits the criteria's own ordering list.
					    // orderClauses keeps each Order in sequence so the restore loop adds them
					    // back in the original order.
					    orderings.remove();
					    orderClauses.add(order);
					}
					// Counting distinct request codes means a request matched through several
					// joined rows is counted once.
					criteriaRowcount.setProjection( Projections.countDistinct("id.printRequestCode"));
					resultStat.setCountResults((Long) this.hibernateH.uniqueResult(solicitudImpresionPlantilla, criteriaRowcount));	

					orderings = orderClauses.iterator();
					while ( orderings.hasNext() ) {
						Order order = (Order) orderings.next();
						criteriaRowcount.addOrder(order);
					}

					Integer maxResultados;
					long tamanoTotalCol = resultStat.getCountResults();
					// A null limit falls back to MAXIMO_NUMERO_BUSQUEDA. For example, a count of
					// 1200 against a limit of 1000 throws code "01".
					if (maximoNumeroResultados==null) {
						maxResultados = EtiquetadoConstantes.getInstancia().MAXIMO_NUMERO_BUSQUEDA;
					} else {
						maxResultados = maximoNumeroResultados;
					}
					if (tamanoTotalCol>maxResultados) {
						throw new EtiquetadoException("01", "El número de resultados es demasiado extenso. Por favor incluya más filtros en la búsqueda");
					}
				}
				if (solicitudImpresionPlantilla.getFirstResult()!=null) {
					select.setFirstResult( solicitudImpresionPlantilla.getFirstResult());
				}
				if (solicitudImpresionPlantilla.getMaxResults()!=null) {
					select.setMaxResults( solicitudImpresionPlantilla.getMaxResults());
				}
				// Aliases equal the property paths so DtoResultTransformer can place the values
				// into id.printRequestCode and id.companyId. Only these two columns are selected
				// when paging.
				ProjectionList pl =Projections.projectionList()
										.add( Projections.property("id.printRequestCode"),"id.printRequestCode" )
										.add( Projections.property("id.companyId"),"id.companyId" );
				select.setProjection(Projections.distinct( pl ));
				this.hibernateH.paginarDatos(select,solicitudImpresionPlantilla);	
			}
			select.setResultTransformer(new DtoResultTransformer(PrintRequestDTO.class));
			resultStat.setResults((Collection<PrintRequestDTO>)this.hibernateH.list(solicitudImpresionPlantilla,select));
			// With no count taken (not paginable, or countAgain false) or a zero count, the count
			// becomes the size of the returned rows. For example, 20 rows on one page gives a
			// count of 20.
			if (resultStat.getCountResults() == null || resultStat.getCountResults() == 0) {
				resultStat.setCountResults((long)resultStat.getResults().size());
			}
			return resultStat;
		} catch (EtiquetadoException e) {
			LOG.error("Error al obtener los articulos por  filtros de busqueda para solicitud de impresion");	
			// The rethrow keeps the code and description, so "01" from the limit check reaches the
			// caller.
			throw new EtiquetadoException(e.getCodigoError(),e.getDescripcionError());
		} catch (Exception e) {
			LOG.error("Error al obtener los articulos por  filtros de busqueda para solicitud de impresion");
			throw new EtiquetadoException(e);
		}
	}
	
	
	/**
	 * 
	 * Metodo ---> getPrintRequestByPrintCodeCol()
	 * Metodo que retorna la SearchResultDTO<PrintRequestDTO>
	 * @param  printCodeCol Coleccion con los identificadores de las solicitudes de impresión.
	 * @param  companyCode Codigo de la compania
	 * @return SearchResultDTO<PrintRequestDTO>
	 */
	public SearchResultDTO<PrintRequestDTO> getPrintRequestByPrintCodeCol(
			Collection<String> printCodeCol, Integer companyCode)
			throws EtiquetadoException {
		// A null or empty collection is rejected before the session is touched.
		if (CollectionUtils.isEmpty(printCodeCol) || CollectionUtils.size(printCodeCol) < 1) {
			throw new EtiquetadoException("No exiten solicitudes para realizar la busqueda");
		}
		if (companyCode == null) {
			throw new EtiquetadoException("El codigoCompania es nulo.");
		}
		SearchResultDTO<PrintRequestDTO> resultadoBusqueda = new SearchResultDTO<>();
		// The empty template only seeds the criteria; the code, company and active-status
		// restrictions are added explicitly below.
		PrintRequestDTO printRequestPlantilla = new PrintRequestDTO();

		try {
			Session session = this.hibernateH.getHibernateSession();
			session.clear();

			Criteria select = this.hibernateH.getCriteriaQuery(printRequestPlantilla,
					BORRAR_CACHE, ACTIVAR_LIKE);
			select.add(Restrictions.in("id.printRequestCode", printCodeCol
					.toArray(new Long[0])));
			select.add(Restrictions.eq("id.companyId", companyCode));
			select.add(Restrictions.eq("status", EtiquetadoConstantes.getInstancia()
					.ESTADO_ACTIVO_NUMERICO));

			ProjectionList pl = Projections.projectionList();

			pl.add(Projections.property("id.printRequestCode"),
					"id.printRequestCode");
			pl.add(Projections.property("id.companyId"), "id.companyId");
			pl.add(Projections.property("dateCreation"), "dateCreation");
			pl.add(Projections.property("description"), "description");
			pl.add(Projections.property("statusPrintReqType"),
					"statusPrintReqType");
			pl.add(Projections.property("statusPrintReqValue"),
					"statusPrintReqValue");
			pl.add(Projections.property("printRequestStatus.nameCatalogValue"),
					"printRequestStatus.nameCatalogValue");
			// The left join keeps requests that have no status catalog value, with that name left
			// null.
			select.createAlias("printRequestStatus", "printRequestStatus",
					CriteriaSpecification.LEFT_JOIN);
			select.setProjection(Projections.distinct(pl));

			select.setResultTransformer(new DtoResultTransformer(
					PrintRequestDTO.class));
			// Only the result collection is filled; the count is not set in this method.
			resultadoBusqueda.setResults((Collection<PrintRequestDTO>) this.hibernateH.list(
					printRequestPlantilla, select));

			return resultadoBusqueda;
		} catch (EtiquetadoException e) {
			LOG.error("Error al obtener los   filtros de busqueda para solicitud de impresion");
			throw new EtiquetadoException(e.getCodigoError(),
					e.getDescripcionError());
		} catch (Exception e) {
			LOG.error("Error al obtener los filtros de busqueda para solicitud de impresion"
					+ e.getMessage());
			throw new EtiquetadoException(e);
		}
	}



	/**
	 * Metodo ---> insertarSolicitud
	 * Registra la solicitud de impresion y sus detalles; los codigos salen de secuencias de base de datos y cada detalle
	 * lleva la clave de la solicitud.
	 * @param solicitudImpresion solicitud con su codigo de compania y sus detalles
	 * @throws EtiquetadoException
	 */
	public void insertarSolicitud(PrintRequestDTO solicitudImpresion) throws EtiquetadoException {
		try {
			Session session = this.hibernateH.getHibernateSession();
			// The request code always comes from sequence KSGENSECPRINTREQUEST in the configured
			// schema, replacing any value already set, and is assigned before the save.
			solicitudImpresion.getId().setPrintRequestCode((Long) sequenceGenerator.getNextSequenceValue(
					EtiquetadoConstantes.getInstancia().ETIQUETADO_NOMBRE_ESQUEMA, "KSGENSECPRINTREQUEST", Long.class, null));
			session.save(solicitudImpresion);
			// With a null detail collection, only the request itself is saved.
			if (solicitudImpresion.getPrintRequestDetailCol() != null) {
				for (PrintRequestDetailDTO detalle : solicitudImpresion.getPrintRequestDetailCol()) {
					// Each detail copies the request's company and code so it points at the saved
					// request, and draws its own code from the detail sequence.
					detalle.getId().setCompanyId(solicitudImpresion.getId().getCompanyId());
					detalle.getId().setPrintRequestDetailCode((Long) sequenceGenerator.getNextSequenceValue(
							EtiquetadoConstantes.getInstancia().ETIQUETADO_NOMBRE_ESQUEMA, "KSGENSECPRINTREQUESTDETAIL", Long.class, null));
					detalle.setPrintRequestCode(solicitudImpresion.getId().getPrintRequestCode());
					session.save(detalle);
				}
			}
			// Flushing sends the inserts now, so database errors surface inside this try and are
			// rethrown as EtiquetadoException.
			session.flush();
		} catch (Exception e) {
			LOG.error("Error al registrar la solicitud de impresion", e);
			throw new EtiquetadoException(e);
		}
	}

	/**
	 * This must be set before insertarSolicitud, which draws every code from it.
	 */
	public void setSequenceGenerator(ISequenceDataBase sequenceGenerator) {
		this.sequenceGenerator = sequenceGenerator;
	}

	/**
	 * @return IHibernateH<PrintRequestDTO>
	 */
	public IHibernateH<PrintRequestDTO> getHibernateH() {
		return hibernateH;
	}

	/**
	 * @param hibernateH
	 */
	public void setHibernateH(IHibernateH<PrintRequestDTO> hibernateH) {
		this.hibernateH = hibernateH;
	}

}

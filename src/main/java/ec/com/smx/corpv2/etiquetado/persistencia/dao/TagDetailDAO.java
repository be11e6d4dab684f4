package ec.com.smx.corpv2.etiquetado.persistencia.dao;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.kruger.utilitario.dao.commons.hibernate.IHibernateH;
import ec.com.smx.corpv2.etiquetado.commons.EtiquetadoLogger;
import ec.com.smx.corpv2.etiquetado.commons.constantes.EtiquetadoConstantes;
import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagDetailDTO;

import java.math.BigDecimal;
import java.util.Collection;

import org.hibernate.HibernateException;
import org.hibernate.Query;

/**
 * TagDetailDAO 
 */
public class TagDetailDAO implements ITagDetailDAO {

	/** Atributo dataGestor. */
	private DataGestor dataGestor;

	/** Atributo hibernateH. */
	private IHibernateH<SearchDTO> hibernateH;

	/**
	 * Método obtenerTagDetails. <br>
	 * Método para obtener los detalles de la etiqueta dentro del rango del área.
	 * @param tag <b>{@link TagDTO}</b>
	 * @param areaEtiquetaPrincipalParametro <b>{@link BigDecimal}</b>
	 * @return the collection
	 * @throws EtiquetadoException the etiquetado exception
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Collection<TagDetailDTO> obtenerTagDetails(TagDTO tag, BigDecimal areaEtiquetaPrincipalParametro)
			throws EtiquetadoException {
		 
		// The area is rounded HALF_UP to NUMERO_DECIMALES_DETALLES decimals before comparing with
		// the ranges; with 2 decimals, 12.345 becomes 12.35. A null area fails here, outside the
		// try, and is not wrapped.
		BigDecimal areaEtiquetaPrincipal = areaEtiquetaPrincipalParametro.setScale(
        		EtiquetadoConstantes.getInstancia().NUMERO_DECIMALES_DETALLES.intValue(), BigDecimal.ROUND_HALF_UP);
 
		try {
			// Both range ends are inclusive. Overlapping active ranges return several details, and
			// an area outside every range returns an empty collection.
			String consultaHql = "select td from TagDetailDTO td where td.tagDTO.id = :tagId and td.rangeStart <= :areaEtiquetaPrincipal "
                    + "and td.rangeEnd >= :areaEtiquetaPrincipal and td.status = :estadoActivo";
            
            Query query = this.hibernateH.createQuery(consultaHql, true)
                    .setParameter("tagId", tag.getId())
                    .setParameter("areaEtiquetaPrincipal", areaEtiquetaPrincipal);
            return query
                    .setParameter("estadoActivo",EtiquetadoConstantes.getInstancia().ESTADO_ACTIVO_NUMERICO)
                    .list();
		} catch (HibernateException e) {
			// Only the message of the cause is logged; the thrown exception carries just the tag
			// code.
			EtiquetadoLogger.LOG.error(e.getMessage());
			throw new EtiquetadoException("No se logro consultar los detalles de la etiqueta: " + tag.getId().getTagCode());
		} catch (Exception e) {
			EtiquetadoLogger.LOG.error(e.getMessage());
			throw new EtiquetadoException("No se logro consultar los detalles de la etiqueta: " + tag.getId().getTagCode());
		}
	}

	/**
	 * Obtiene data gestor.
	 * @return dataGestor
	 */
	public DataGestor getDataGestor() {
		return this.dataGestor;
	}

	/**
	 * Establece data gestor.
	 * @param dataGestor El objeto data gestor.
	 */
	public void setDataGestor(DataGestor dataGestor) {
		this.dataGestor = dataGestor;
	}

	/**
	 * @return the hibernateH
	 */
	public IHibernateH<SearchDTO> getHibernateH() {
		return hibernateH;
	}

	/**
	 * @param hibernateH the hibernateH to set
	 */
	public void setHibernateH(IHibernateH<SearchDTO> hibernateH) {
		this.hibernateH = hibernateH;
	}

}

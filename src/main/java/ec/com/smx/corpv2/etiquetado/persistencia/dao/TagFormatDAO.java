/*
 * Looks up tag formats for a company and tag code, either by example through the injected
 * DataGestor or by HQL on a session obtained from hibernateH. obtenerTagFormat fills a template
 * TagFormatDTO that carries one print configuration and asks DataGestor for the single stored
 * match, failing with a localized message when there is none. The two HQL methods filter on
 * company, tag code and active status: one returns every active format sorted by maxCharacters,
 * and the other expects at most one row. Both collaborators must be injected through the setters
 * before any lookup runs.
 */
package ec.com.smx.corpv2.etiquetado.persistencia.dao;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.kruger.utilitario.dao.commons.hibernate.IHibernateH;
import ec.com.smx.corpv2.etiquetado.commons.EtiquetadoLogger;
import ec.com.smx.corpv2.etiquetado.commons.constantes.EtiquetadoConstantes;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.documento.PageFormatItextPEnum;
import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.modelo.dto.PageDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.PrintConfigurationDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagDetailDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagFormatDTO;
import ec.com.smx.corpv2.etiquetado.resources.EtiquetadoMessages;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Clase que se encarga de los metodos para la consulta de los formatos de etiqueta
 */
public class TagFormatDAO implements ITagFormatDAO, EtiquetadoLogger {

    /** Propiedades **/
    private DataGestor dataGestor;
    private IHibernateH<SearchDTO> hibernateH;

    /**
     * Metodo que consulta un solo formato
     */
    public TagFormatDTO obtenerTagFormat(TagDetailDTO tagDetail, PageFormatItextPEnum pageId, PageFormatItextPEnum orientation) throws EtiquetadoException {
        // The template works as a query by example, so every field set below becomes a match
        // criterion for findUnique.
        TagFormatDTO tagFormatPlantilla = new TagFormatDTO();
        tagFormatPlantilla.getId().setCompanyId(tagDetail.getId().getCompanyId());
        tagFormatPlantilla.setTagCode(tagDetail.getId().getTagCode());
        // The stored height is the detail's static value divided by ten, so 450 gives 45. A null
        // static value throws NullPointerException before any lookup.
        tagFormatPlantilla.setHeigth(tagDetail.getStaticValue().divide(new BigDecimal(10)));
        // The list starts empty and gets exactly one print configuration, which combines the
        // requested orientation and page format.
        tagFormatPlantilla.setPrintConfigurationCol(new ArrayList<PrintConfigurationDTO>(0));
        PrintConfigurationDTO printConfigurationPlantilla = new PrintConfigurationDTO();
        printConfigurationPlantilla.setOrientation(orientation.getValue());
        printConfigurationPlantilla.setPageDto(new PageDTO());
        printConfigurationPlantilla.getPageDto().setFormat(pageId.getValue());
        tagFormatPlantilla.getPrintConfigurationCol().add(printConfigurationPlantilla);
        // The template is replaced by the stored record, or by null when nothing matches.
        tagFormatPlantilla = (TagFormatDTO) dataGestor.findUnique(tagFormatPlantilla);
        // The same message, keyed on the tag code, is both logged and thrown, so callers never
        // receive null.
        if (tagFormatPlantilla == null) {
            LOG.error(EtiquetadoMessages.getInstancia().getString(
                    "ec.com.smx.corpv2.etiquetado.configuracion.noformatos", new Object[]{tagDetail.getId().getTagCode()}));
            throw new EtiquetadoException(EtiquetadoMessages.getInstancia().getString(
                    "ec.com.smx.corpv2.etiquetado.configuracion.noformatos", new Object[]{tagDetail.getId().getTagCode()}));
        }
        return tagFormatPlantilla;
    }

    /**
     * Consulta los formatos de una etiqueta
     *
     * @param codigoCompania
     * @param tagCode
     * @return Collection<TagFormatDTO>
     * @throws EtiquetadoException
     */
    @Override
    public Collection<TagFormatDTO> obtenerColecionTagFormat(Integer codigoCompania, Integer tagCode) throws EtiquetadoException {
        Query select = null;
        Session session = null;
        try {
            // This exception is raised inside the try, so the catch (Exception) below replaces it
            // with the generic "No se logro consultar" message.
            if (codigoCompania == null || tagCode == null) {
                throw new EtiquetadoException("Parametros icompletos");
            }

            session = hibernateH.getHibernateSession();
            // Clearing detaches cached entities, so the query reloads rows from the database
            // instead of returning stale session copies.
            session.clear();
            StringBuilder hql = new StringBuilder();
            // The result is sorted ascending by maxCharacters, so the format with the fewest
            // characters comes first.
            hql.append("select tf from ").append(TagFormatDTO.class.getName()).append(" tf ").append(" where ")
                    .append(" tf.id.companyId = :pcodigoCompania ").append(" and tf.tagCode = :pcodigoEtiqueta ")
                    .append(" and tf.status = :pEstadoActivo ").append(" order by tf.maxCharacters asc");
            select = session.createQuery(String.valueOf(hql));
            select.setInteger("pcodigoCompania", codigoCompania);
            select.setInteger("pcodigoEtiqueta", tagCode);
            // Status is compared as a string against the shared active-status constant.
            select.setString("pEstadoActivo", EtiquetadoConstantes.getInstancia().ESTADO_ACTIVO_NUMERICO);
            // Returns an empty list when no active format matches.
            return select.list();
        } catch (HibernateException e) {
            LOG.error(e.getMessage());
            throw new EtiquetadoException("No se logro consultar los detalles del formato de la etiqueta: " + tagCode);
        } catch (Exception e) {
            LOG.error(e.getMessage());
            throw new EtiquetadoException("No se logro consultar los detalles del formato de la etiqueta: " + tagCode);
        } finally {
            select = null;
            session = null;
        }
    }

    /**
     * Unlike obtenerColecionTagFormat, null arguments do not throw here; they return an empty
     * TagFormatDTO. With valid arguments but no active row, the result is null.
     */
    public TagFormatDTO traerFormatoEtiqueta(Integer codigoCompania, Integer tagCode) throws EtiquetadoException {
        TagFormatDTO tagFormatDTO = null;
        Query select = null;
        Session session = null;
        try {
            tagFormatDTO = new TagFormatDTO();
            if (codigoCompania == null || tagCode == null) {
                return tagFormatDTO;
            }

            session = hibernateH.getHibernateSession();
            session.clear();
            StringBuilder hql = new StringBuilder();
            hql.append("select tf from ").append(TagFormatDTO.class.getName()).append(" tf ").append(" where ")
                    .append(" tf.id.companyId = :pcodigoCompania ").append(" and tf.tagCode = :pcodigoEtiqueta ")
                    .append(" and tf.status = :pEstadoActivo ");
            select = session.createQuery(String.valueOf(hql));
            select.setInteger("pcodigoCompania", codigoCompania);
            select.setInteger("pcodigoEtiqueta", tagCode);
            select.setString("pEstadoActivo", EtiquetadoConstantes.getInstancia().ESTADO_ACTIVO_NUMERICO);
            // uniqueResult throws when more than one active row matches. That is a
            // HibernateException, which is caught below and rethrown as EtiquetadoException.
            tagFormatDTO = (TagFormatDTO) select.uniqueResult();
        } catch (HibernateException e) {
            LOG.error(e.getMessage());
            throw new EtiquetadoException("No se logro consultar los detalles del formato de la etiqueta: " + tagCode);
        } catch (Exception e) {
            LOG.error(e.getMessage());
            throw new EtiquetadoException("No se logro consultar los detalles del formato de la etiqueta: " + tagCode);
        } finally {
            select = null;
            session = null;
        }
        return tagFormatDTO;
    }

    /** GETTERS AND SETTERS **/
    public DataGestor getDataGestor() {
        return dataGestor;
    }

    public void setDataGestor(DataGestor dataGestor) {
        this.dataGestor = dataGestor;
    }

    public IHibernateH<SearchDTO> getHibernateH() {
        return hibernateH;
    }

    public void setHibernateH(IHibernateH<SearchDTO> hibernateH) {
        this.hibernateH = hibernateH;
    }
}

/*
 * Runs two native SQL queries that walk from a parent tag format through its format relations, the
 * related child format, the relation details and the tags those details name. Both queries are
 * limited to one company and one parent format code, and every joined row must be in the active
 * status. The first query also joins the child format's print configuration and its page, and maps
 * each row to VistaConfiguracionPlantillaDTO. The second stops at the tags and maps to
 * VistaEtiquetaRelacionadaDTO. Both take their session from the injected hibernateHPlantilla, so
 * the setter must run before either query.
 */
package ec.com.smx.corpv2.etiquetado.persistencia.dao;

import ec.com.kruger.utilitario.dao.commons.hibernate.IHibernateH;
import ec.com.smx.corpv2.etiquetado.commons.EtiquetadoLogger;
import ec.com.smx.corpv2.etiquetado.commons.constantes.EtiquetadoConstantes;
import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.modelo.dto.vista.VistaConfiguracionPlantillaDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.vista.VistaEtiquetaRelacionadaDTO;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.hibernate.SQLQuery;

/**
 * Implementing EtiquetadoLogger is what gives both queries the LOG used to print each bound
 * parameter.
 */
public class EtiquetasArticuloDAO implements EtiquetadoLogger {

    /**
     * Although typed for VistaConfiguracionPlantillaDTO, only its session is used, so the same
     * helper also serves the query that maps to VistaEtiquetaRelacionadaDTO.
     */
    private IHibernateH<VistaConfiguracionPlantillaDTO> hibernateHPlantilla;

    /**
     * Returns one row per active tag reached from format tagcodeFormat of companyId. Each row
     * carries the parent tag code, the format sizes, the tag's position in the relation, and the
     * child format's template margins, grid, font, orientation, page format and bands.
     */
    public Collection<VistaConfiguracionPlantillaDTO> obtenerColeccionPlantillasEtiquetasUnidas(Integer companyId, Long tagcodeFormat)
            throws EtiquetadoException {

        StringBuilder consultaSql = new StringBuilder();

        // Each {vista.x} placeholder tells Hibernate which property of the entity registered as
        // "vista" receives that column, so these names must match the entity mapping. Here
        // id.companyId and id.printCondfigId are the identifier columns.
        consultaSql.append("SELECT t.COMPANYID  {vista.id.companyId},   ");
        consultaSql.append("pc.PRINTCONDFIGID {vista.id.printCondfigId},   ");
        // tf is the parent format and tfh the child format reached through tfr.TAGSUBCODEFORMAT,
        // so height and area come from the parent while width comes from the child.
        consultaSql.append("tf.TAGCODE {vista.padreTagId},   ");        
        consultaSql.append("tf.THEIGHT {vista.formatHeight},    ");
        consultaSql.append("tfh.TWIDTH {vista.formatWidth},    ");
        consultaSql.append("tf.AREA {vista.formatArea},    ");
        consultaSql.append("tfr.POSITIONTAG {vista.formatRelPositionTag},   ");
        consultaSql.append("t.TAGCODE  {vista.hijoTagId},   ");
        consultaSql.append("pc.DESCRIPTION {vista.templateDescription},    ");
        consultaSql.append("pc.MARGINLEFT {vista.templateMarginLeft},    ");
        consultaSql.append("pc.MARGINTOP {vista.templateMarginTop},    ");
        consultaSql.append("pc.MARGINRIGHT {vista.templateMarginRight},    ");
        consultaSql.append("pc.MARGINBOTTOM {vista.templateMarginBottom},    ");
        consultaSql.append("pc.CELLPADDING {vista.templateCellPadding},    ");
        consultaSql.append("pc.CELLSPACING {vista.templateCellSpacing},    ");
        consultaSql.append("pc.NUMCOLUMNS {vista.templateNumColumns},    ");
        consultaSql.append("pc.NUMROWS {vista.templateNumRows},    ");
        consultaSql.append("pc.CELLHEIGHT {vista.templateCellHeight},   ");
        consultaSql.append("pc.CELLWIDTH {vista.templateCellWidth},    ");
        consultaSql.append("pc.ORIENTATION {vista.templateOrientation},    ");
        consultaSql.append("pc.FONT {vista.templateFont},    ");
        consultaSql.append("pc.FONTSIZE {vista.templateFontSize},    ");
        consultaSql.append("p.FORMAT {vista.pageFormat} ,   ");
        // Every fragment ends with spaces so the appended clauses do not run together, and the
        // last select column has no trailing comma before FROM.
        consultaSql.append("pc.BANDAS {vista.bandas} ");        
        consultaSql.append("FROM   KSGENTTAGFORMAT tf    ");
        consultaSql.append("INNER JOIN KSGENTTAGFORMATREL tfr            ");
        consultaSql.append("ON tf.COMPANYID = tfr.COMPANYID               ");
        consultaSql.append("AND tf.TAGCODEFORMAT = tfr.TAGCODEFORMAT    ");
        consultaSql.append("INNER JOIN      ");
        consultaSql.append(" KSGENTTAGFORMAT tfh          ");
        consultaSql.append("ON tfr.COMPANYID = tfh.COMPANYID          ");
        consultaSql.append("AND tfr.TAGSUBCODEFORMAT = tfh.TAGCODEFORMAT    ");
        consultaSql.append("INNER JOIN KSGENTTAGFORMATRELDET tfrd            ");
        consultaSql.append("ON tfr.COMPANYID = tfrd.COMPANYID              ");
        consultaSql.append("AND tfr.TAGFORMATRELCODE = tfrd.TAGFORMATRELCODE    ");
        consultaSql.append("INNER JOIN KSGENTTAG t             ");
        consultaSql.append("ON t.COMPANYID = tfrd.COMPANYID               ");
        consultaSql.append("AND t.TAGCODE = tfrd.TAGCODE    ");
        // The print configuration is matched on the child format code (TAGSUBCODEFORMAT), not the
        // parent. Because these are inner joins, a child format with no active configuration or
        // page drops the whole row.
        consultaSql.append("INNER JOIN KSGENTPRINTCONFIGURATION pc            ");
        consultaSql.append("ON pc.COMPANYID = tfr.COMPANYID               ");
        consultaSql.append("AND pc.TAGCODEFORMAT = tfr.TAGSUBCODEFORMAT    ");
        consultaSql.append("INNER JOIN KSGENTPAGE p             ");
        consultaSql.append("ON p.COMPANYID = pc.COMPANYID               ");
        consultaSql.append("AND p.IDPAGE = pc.IDPAGE ");
        // The single :status parameter is compared on all seven tables, so a row appears only when
        // each joined record is active.
        consultaSql.append("WHERE  tf.STATUS = :status     ");
        consultaSql.append("AND tfr.STATUS = :status    ");
        consultaSql.append("AND tfh.STATUS = :status    ");
        consultaSql.append("AND tfrd.STATUS = :status    ");
        consultaSql.append("AND t.STATUS = :status    ");
        consultaSql.append("AND pc.STATUS = :status    ");
        consultaSql.append("AND p.STATUS = :status    ");
        consultaSql.append("AND tf.COMPANYID = :companyId    ");
        consultaSql.append("AND tf.TAGCODEFORMAT = :tagcodeFormat ");

        SQLQuery query = this.hibernateHPlantilla.getHibernateSession().createSQLQuery(consultaSql.toString());
        Map<String, Object> parameterMap = new HashMap<>();
        // All three values are bound by name, and status is the numeric active-state constant
        // shared with the second query.
        parameterMap.put("status", EtiquetadoConstantes.getInstancia().ESTADO_ACTIVO_NUMERICO);
        parameterMap.put("companyId", companyId);
        parameterMap.put("tagcodeFormat", tagcodeFormat);
        // HashMap iteration order is unspecified, so the log lines may come in any order. Binding
        // by name makes that order irrelevant to the query.
        Iterator<Entry<String, Object>> it = parameterMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Object> parameterEntry = it.next();
            LOG.info(parameterEntry.getKey() + ":" + parameterEntry.getValue());
            query.setParameter(parameterEntry.getKey(), parameterEntry.getValue());
        }
        
        // The entity must be registered under "vista" before list() so the placeholders above
        // resolve. The result is an unchecked raw list of that entity.
        query.addEntity("vista", VistaConfiguracionPlantillaDTO.class);                
        return query.list();
    }

    /**
     * This is a lighter form of the first query with no print configuration or page joins. Its
     * identifier is company plus child tag code (vista.id.hijoTagId), and it returns the parent
     * tag code, child format width and relation position.
     */
    public Collection<VistaEtiquetaRelacionadaDTO> obtenerIdEtiquetaRelacionada(Integer companyId, Long tagcodeFormat) {        
        StringBuilder consultaSql = new StringBuilder();

        consultaSql.append("SELECT t.COMPANYID  {vista.id.companyId},   ");
        consultaSql.append("tf.TAGCODE {vista.padreTagId},   ");        
        consultaSql.append("tfh.TWIDTH {vista.formatWidth},    ");        
        consultaSql.append("tfr.POSITIONTAG {vista.formatRelPositionTag},   ");
        consultaSql.append("t.TAGCODE  {vista.id.hijoTagId} ");        
        consultaSql.append("FROM   KSGENTTAGFORMAT tf    ");
        consultaSql.append("INNER JOIN KSGENTTAGFORMATREL tfr            ");
        consultaSql.append("ON tf.COMPANYID = tfr.COMPANYID               ");
        consultaSql.append("AND tf.TAGCODEFORMAT = tfr.TAGCODEFORMAT    ");
        consultaSql.append("INNER JOIN      ");
        consultaSql.append(" KSGENTTAGFORMAT tfh          ");
        consultaSql.append("ON tfr.COMPANYID = tfh.COMPANYID          ");
        consultaSql.append("AND tfr.TAGSUBCODEFORMAT = tfh.TAGCODEFORMAT    ");
        consultaSql.append("INNER JOIN KSGENTTAGFORMATRELDET tfrd            ");
        consultaSql.append("ON tfr.COMPANYID = tfrd.COMPANYID              ");
        consultaSql.append("AND tfr.TAGFORMATRELCODE = tfrd.TAGFORMATRELCODE    ");
        consultaSql.append("INNER JOIN KSGENTTAG t             ");
        consultaSql.append("ON t.COMPANYID = tfrd.COMPANYID               ");
        consultaSql.append("AND t.TAGCODE = tfrd.TAGCODE    ");        
        // Only the five joined tables are checked for active status here.
        consultaSql.append("WHERE  tf.STATUS = :status     ");
        consultaSql.append("AND tfr.STATUS = :status    ");
        consultaSql.append("AND tfh.STATUS = :status    ");
        consultaSql.append("AND tfrd.STATUS = :status    ");
        consultaSql.append("AND t.STATUS = :status    ");        
        consultaSql.append("AND tf.COMPANYID = :companyId    ");
        consultaSql.append("AND tf.TAGCODEFORMAT = :tagcodeFormat ");

        SQLQuery query = this.hibernateHPlantilla.getHibernateSession().createSQLQuery(consultaSql.toString());
        Map<String, Object> parameterMap = new HashMap<>();
        parameterMap.put("status", EtiquetadoConstantes.getInstancia().ESTADO_ACTIVO_NUMERICO);
        parameterMap.put("companyId", companyId);
        parameterMap.put("tagcodeFormat", tagcodeFormat);
        Iterator<Entry<String, Object>> it = parameterMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Object> parameterEntry = it.next();
            LOG.info(parameterEntry.getKey() + ":" + parameterEntry.getValue());
            query.setParameter(parameterEntry.getKey(), parameterEntry.getValue());
        }
        
        // The same session helper is reused, but the rows are mapped to
        // VistaEtiquetaRelacionadaDTO instead.
        query.addEntity("vista", VistaEtiquetaRelacionadaDTO.class);
        return query.list();
    }

    public IHibernateH<VistaConfiguracionPlantillaDTO> getHibernateHPlantilla() {
        return hibernateHPlantilla;
    }

    /**
     * This must be set before either query runs, since both call getHibernateSession() on it.
     */
    public void setHibernateHPlantilla(IHibernateH<VistaConfiguracionPlantillaDTO> hibernateHPlantilla) {
        this.hibernateHPlantilla = hibernateHPlantilla;
    }
}

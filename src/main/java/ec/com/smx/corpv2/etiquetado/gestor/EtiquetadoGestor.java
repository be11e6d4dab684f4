/*
 * Shared lookup logic for label entities, kept in an abstract base whose subclasses supply the
 * DataGestor that runs every query. Most methods build a query-by-example template, which is a
 * fresh DTO whose set fields (company, tag code, active status, page format) act as filters,
 * sometimes with an explicit criterion and ordering. The template is then passed to findObjects or
 * findUnique. The print-template searches pick configurations whose tag format area is at least
 * the label rectangle's area rounded to a whole number, smallest first. All four
 * print-configuration searches turn a query failure into an EtiquetadoException carrying a
 * localized message. Other helpers test a value against an optionally open range, hand a label
 * count to each of a set of print configurations, and build a fixed one-cell A4 configuration
 * without touching storage.
 */
package ec.com.smx.corpv2.etiquetado.gestor;

import ec.com.kruger.utilitario.dao.commons.dto.OrderBy;
import ec.com.kruger.utilitario.dao.commons.enumeration.ComparatorTypeEnum;
import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.kruger.utilitario.dao.commons.hibernate.CriteriaSearchParameter;
import ec.com.smx.corpv2.etiquetado.commons.EtiquetadoLogger;
import ec.com.smx.corpv2.etiquetado.commons.constantes.EtiquetadoConstantes;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.documento.PageFormatItextPEnum;
import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.modelo.dto.PageDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.PrintConfigurationDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagDetailDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagFormatDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.id.TagFormatID;
import ec.com.smx.corpv2.etiquetado.modelo.dto.id.TagID;
import ec.com.smx.corpv2.etiquetado.persistencia.dao.ITagDetailDAO;
import ec.com.smx.corpv2.etiquetado.resources.EtiquetadoMessages;
import ec.com.smx.corpv2.etiquetado.util.documento.DocumentoEtiquetadoUtil;
import ec.com.smx.framework.util.dto.CatalogValueDto;
import ec.com.smx.generadorexportacion.util.RectangleModel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.beanutils.BeanPredicate;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.PredicateUtils;

/**
 * Gestor que presta los servicios comunes de las entidades etiqueta
 */
public abstract class EtiquetadoGestor implements EtiquetadoLogger {

    /**
     * Supplied by the concrete subclass; every query in this class runs through the gestor it
     * returns, so it must be available before any lookup is called.
     */
    public abstract DataGestor getDataGestor();

    /**
     * Supplied by the concrete subclass alongside the data gestor.
     */
    public abstract ITagDetailDAO getTagDetailDAO();

    /**
     * Lists the active size-range details of one tag, matching company and tag code from the given
     * id; query errors are not caught here and reach the caller as thrown by the gestor.
     */
    protected Collection<TagDetailDTO> buscarRangoTamanioEtiqueta(final TagID tagID) {
        final TagDetailDTO tagDetailDto = new TagDetailDTO();
        tagDetailDto.getId().setCompanyId(tagID.getCompanyId());
        tagDetailDto.getId().setTagCode(tagID.getTagCode());
        tagDetailDto.setStatus(EtiquetadoConstantes.getInstancia().ESTADO_ACTIVO_NUMERICO);
        return this.getDataGestor().findObjects(tagDetailDto);
    }

    /**
     * Finds the company's active print configurations whose tag format belongs to the tag and is
     * at least as large as the rectangle, ordered by ascending area, so the first element is the
     * tightest fit. Several matches are only logged, not rejected, and all of them are returned.
     */
    protected Collection<PrintConfigurationDTO> calculoDimencionPlantilla(
            final TagID tagID, final RectangleModel rectangleModel) throws EtiquetadoException{
        final PrintConfigurationDTO printConfigurationDto = new PrintConfigurationDTO();
        printConfigurationDto.getId().setCompanyId(tagID.getCompanyId());
        printConfigurationDto.setStatus(EtiquetadoConstantes.getInstancia().ESTADO_ACTIVO_NUMERICO);
        printConfigurationDto.setTagFormatDTO(new TagFormatDTO());
        printConfigurationDto.getTagFormatDTO().setTagCode(tagID.getTagCode());
        // The page template carries only an active status, so any page format is accepted as long
        // as the page is active.
        printConfigurationDto.setPageDto(new PageDTO());
        printConfigurationDto.getPageDto().setStatus(
                EtiquetadoConstantes.getInstancia().ESTADO_ACTIVO_NUMERICO);
        printConfigurationDto.setOrderByField(OrderBy.orderAsc("tagFormatDTO.area"));
        // The area is rounded to a whole number before comparing: 1234.5 becomes 1235 and 1234.4
        // becomes 1234, so a format of area 1234 matches the second but not the first.
        final BigDecimal areaComparacion = rectangleModel.getArea().setScale(0,
                RoundingMode.HALF_UP);
        final CriteriaSearchParameter<BigDecimal> criteriaSearchParameter = new CriteriaSearchParameter<BigDecimal>(
                "tagFormatDTO.area",
                ComparatorTypeEnum.GREATER_THAN_OR_EQUAL_COMPARATOR, areaComparacion);
        printConfigurationDto.addCriteriaSearchParameter(criteriaSearchParameter);
        Collection<PrintConfigurationDTO> lstPrintConfigurationDtos = null;
        try {
            lstPrintConfigurationDtos = this.getDataGestor().findObjects(printConfigurationDto);
        } catch (final Exception e) {
            LOG.error(
                    EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.configuracion.noencontrada"),
                    e);
            throw new EtiquetadoException(EtiquetadoMessages.getInstancia()
                    .getString("ec.com.smx.corpv2.etiquetado.configuracion.noencontrada"));
        }

        if (CollectionUtils.size(lstPrintConfigurationDtos) > 1) {
            LOG.info("Existe mas de una configuracion para el semaforo");
        }
        return lstPrintConfigurationDtos;
    }

    /**
     * Indica si el valor cae dentro del rango; un extremo nulo deja el rango abierto por ese lado.
     */
    protected boolean ubicarRango(
            final BigDecimal rangoInicioParamatro, final BigDecimal rangoFinalParametro,
            final BigDecimal valorComparacionParametro) {
        // Both ends and the value are rounded half-up to the configured detail decimals before
        // becoming doubles, so values that differ only beyond that scale compare as equal; with
        // two decimals, for instance, 19.996 becomes 20.00 and lies inside a range ending at 20.
        final Double rangoInicio = rangoInicioParamatro == null ? null : rangoInicioParamatro.setScale(
                EtiquetadoConstantes.getInstancia().NUMERO_DECIMALES_DETALLES.intValue(),
                BigDecimal.ROUND_HALF_UP).doubleValue();
        final Double rangoFinal = rangoFinalParametro == null ? null : rangoFinalParametro.setScale(
                EtiquetadoConstantes.getInstancia().NUMERO_DECIMALES_DETALLES.intValue(),
                BigDecimal.ROUND_HALF_UP).doubleValue();
        // The value itself has no null check, so it must always be supplied.
        final Double valorComparacion = valorComparacionParametro.setScale(
                EtiquetadoConstantes.getInstancia().NUMERO_DECIMALES_DETALLES.intValue(),
                BigDecimal.ROUND_HALF_UP).doubleValue();
        // Both ends are inclusive: in the range 10 to 20, the values 10 and 20 return true while
        // 20.01 returns false.
        if ((rangoInicio != null) && (rangoFinal != null)) {
            if ((valorComparacion >= rangoInicio) && (valorComparacion <= rangoFinal)) {
                return Boolean.TRUE;
            }
        } else if ((rangoInicio != null) && (rangoFinal == null)) {
            if (valorComparacion >= rangoInicio) {
                return Boolean.TRUE;
            }
        } else if ((rangoInicio == null) && (rangoFinal != null)) {
            if (valorComparacion <= rangoFinal) {
                return Boolean.TRUE;
            }
        } else {
            // With neither end set, every value is accepted.
            return Boolean.TRUE;
        }

        return Boolean.FALSE;
    }


    /**
     * Looks up the company's smallest active tag format for the tag whose area is at least the
     * rounded rectangle area and which has an active print configuration on the requested page
     * format. It then returns that format's configuration in the requested orientation. Unlike the
     * search above, it queries formats with a nested configuration template and filters
     * orientation in memory afterwards.
     */
    protected PrintConfigurationDTO calcularDimencionPlantilla(
            final TagID tagID, final RectangleModel rectangleModel,
            final PageFormatItextPEnum pageId, final PageFormatItextPEnum orientation) throws EtiquetadoException{
        final PrintConfigurationDTO printConfigurationDTOPlantilla = new PrintConfigurationDTO();
        TagFormatDTO tagFormatDTOPlantilla = new TagFormatDTO();
        tagFormatDTOPlantilla.getId().setCompanyId(tagID.getCompanyId());
        tagFormatDTOPlantilla.setStatus(EtiquetadoConstantes.getInstancia().ESTADO_ACTIVO_NUMERICO);
        tagFormatDTOPlantilla.setTagCode(tagID.getTagCode());
        tagFormatDTOPlantilla.setPrintConfigurationCol(new ArrayList<PrintConfigurationDTO>());
        printConfigurationDTOPlantilla.setPageDto(new PageDTO());
        printConfigurationDTOPlantilla.getPageDto().setStatus(
                EtiquetadoConstantes.getInstancia().ESTADO_ACTIVO_NUMERICO);
        printConfigurationDTOPlantilla.setStatus(EtiquetadoConstantes.getInstancia().ESTADO_ACTIVO_NUMERICO);
        printConfigurationDTOPlantilla.getPageDto().setFormat(pageId.getValue());
        printConfigurationDTOPlantilla.getPageDto()
                .setStatus(EtiquetadoConstantes.getInstancia().ESTADO_ACTIVO_NUMERICO);
        // The configuration template goes inside the format's collection so that its page format
        // and status take part in the format query.
        tagFormatDTOPlantilla.getPrintConfigurationCol().add(printConfigurationDTOPlantilla);
        tagFormatDTOPlantilla.setOrderByField(OrderBy.orderAsc("area"));
        final BigDecimal areaComparacion = rectangleModel.getArea().setScale(0,
                RoundingMode.HALF_UP);
        final CriteriaSearchParameter<BigDecimal> criteriaSearchParameterUno = new CriteriaSearchParameter<BigDecimal>(
                "area",
                ComparatorTypeEnum.GREATER_THAN_OR_EQUAL_COMPARATOR, areaComparacion);
        tagFormatDTOPlantilla.addCriteriaSearchParameter(criteriaSearchParameterUno);
        Collection<TagFormatDTO> tagFormatDTOCol = null;

        // The orientation word only feeds the error messages below; any orientation value other
        // than the configured vertical one is reported as horizontal.
        String orientacionMensaje = "";
        if (orientation
                .getValue()
                .equals(
                        EtiquetadoMessages.getInstancia().getString(
                                "ec.com.smx.corpv2.etiquetado.pagina.orientacion.vertical"))) {
            orientacionMensaje = "vertical";

        } else {
            orientacionMensaje = "horizontal";
        }
        try {
            tagFormatDTOCol = this.getDataGestor().findObjects(tagFormatDTOPlantilla);
        } catch (final Exception e) {
            LOG.error(
                    EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.configuracion.noencontrada"),
                    e);
            throw new EtiquetadoException(EtiquetadoMessages.getInstancia()
                    .getString("ec.com.smx.corpv2.etiquetado.configuracion.noencontrada"));
        }

        // An empty or null result aborts with a message showing the rectangle's height and width
        // rounded to two decimals, followed by the page format and orientation word.
        if (CollectionUtils.isEmpty(tagFormatDTOCol)) {
            LOG.info("No existe configuracion  del semaforo  para los parametros enviados:"
                    + pageId.getValue() + " :  orientacion:" + orientation.getValue());
            throw new EtiquetadoException(
                    EtiquetadoMessages.getInstancia().getString(
                            "ec.com.smx.corpv2.etiquetado.configuracion.inexistente",
                            rectangleModel.getSizeHeight().setScale(2, RoundingMode.HALF_UP),
                            rectangleModel.getSizeWidth().setScale(2, RoundingMode.HALF_UP))
                            + "Hoja:" + pageId.getValue() + " " + orientacionMensaje);
        }

        // Only the first format is examined, which is the smallest qualifying area given the
        // ascending order; if it lacks a configuration in the requested orientation, the method
        // fails rather than trying a larger format.
        final TagFormatDTO formatDTOResultado = (TagFormatDTO) CollectionUtils.get(tagFormatDTOCol,
                0);
        // BeanPredicate reads each configuration's orientation property and compares it with
        // equals against the requested value; find returns the first match, or null when none
        // matches.
        final PrintConfigurationDTO printConfigurationDTOResultado = (PrintConfigurationDTO) CollectionUtils
                .find(
                        formatDTOResultado.getPrintConfigurationCol(),
                        new BeanPredicate("orientation", PredicateUtils.equalPredicate(orientation
                                .getValue())));
        if (printConfigurationDTOResultado == null) {
            throw new EtiquetadoException(
                    EtiquetadoMessages.getInstancia().getString(
                            "ec.com.smx.corpv2.etiquetado.configuracion.inexistente",
                            rectangleModel.getSizeHeight().setScale(2, RoundingMode.HALF_UP),
                            rectangleModel.getSizeWidth().setScale(2, RoundingMode.HALF_UP))
                            + "Hoja:" + pageId.getValue() + " " + orientacionMensaje);
        }
        return printConfigurationDTOResultado;
    }

    /**
     * Fetches the single active configuration for a tag format, orientation and page format;
     * unlike the overload below, it sets no company id on the template.
     */
    @Deprecated
    public PrintConfigurationDTO buscarPlantillaPrintConfiguration(
            final TagFormatID tagFormatID, final PageFormatItextPEnum pageFormat,
            final PageFormatItextPEnum orientation) throws EtiquetadoException {
        PrintConfigurationDTO printConfigurationDTOResultado = null;
        final PrintConfigurationDTO printConfigurationDTOPlantilla = new PrintConfigurationDTO();
        printConfigurationDTOPlantilla.setTagFormatId(tagFormatID.getTagCodeFormat());
        printConfigurationDTOPlantilla.setOrientation(orientation.getValue());
        printConfigurationDTOPlantilla.setPageDto(new PageDTO());
        printConfigurationDTOPlantilla.getPageDto()
                .setStatus(EtiquetadoConstantes.getInstancia().ESTADO_ACTIVO_NUMERICO);
        printConfigurationDTOPlantilla.setStatus(EtiquetadoConstantes.getInstancia().ESTADO_ACTIVO_NUMERICO);
        printConfigurationDTOPlantilla.getPageDto().setFormat(pageFormat.getValue());
        printConfigurationDTOPlantilla.getPageDto()
                .setStatus(EtiquetadoConstantes.getInstancia().ESTADO_ACTIVO_NUMERICO);
        try {
            printConfigurationDTOResultado = (PrintConfigurationDTO) this.getDataGestor().findUnique(printConfigurationDTOPlantilla);
            // A null result throws inside the try, so the catch below logs it a second time and
            // rethrows a new exception with the same message; callers see one message for both a
            // missing row and a query failure.
            if (printConfigurationDTOResultado == null) {
                LOG.error(EtiquetadoMessages.getInstancia().getString(
                        "ec.com.smx.corpv2.etiquetado.configuracion.noencontrada")
                        + "no existe configuracion");
                throw new EtiquetadoException(EtiquetadoMessages.getInstancia().getString(
                        "ec.com.smx.corpv2.etiquetado.configuracion.noencontrada"));
            }
            return printConfigurationDTOResultado;
        } catch (final Exception e) {
            LOG.error(
                    EtiquetadoMessages.getInstancia().getString(
                            "ec.com.smx.corpv2.etiquetado.configuracion.noencontrada"), e);
            throw new EtiquetadoException(
                    EtiquetadoMessages.getInstancia().getString(
                            "ec.com.smx.corpv2.etiquetado.configuracion.noencontrada"));
        }
    }

    /**
     * Lists every active configuration of a tag format within its company on an active page, in
     * whatever order the gestor returns them.
     */
    public Collection<PrintConfigurationDTO> buscarPlantillaPrintConfiguration(
            final TagFormatID tagFormatID) throws EtiquetadoException {
        Collection<PrintConfigurationDTO> printConfigurationDTOResultado = null;
        final PrintConfigurationDTO printConfigurationDTOPlantilla = new PrintConfigurationDTO();
        printConfigurationDTOPlantilla.getId().setCompanyId(tagFormatID.getCompanyId());
        printConfigurationDTOPlantilla.setTagFormatId(tagFormatID.getTagCodeFormat());
        printConfigurationDTOPlantilla.setStatus(EtiquetadoConstantes.getInstancia().ESTADO_ACTIVO_NUMERICO);
        printConfigurationDTOPlantilla.setPageDto(new PageDTO());
        printConfigurationDTOPlantilla.getPageDto()
                .setStatus(EtiquetadoConstantes.getInstancia().ESTADO_ACTIVO_NUMERICO);
        try {
            printConfigurationDTOResultado = this.getDataGestor().findObjects(printConfigurationDTOPlantilla);
            // Only null is treated as missing; an empty collection is returned to the caller
            // unchanged.
            if (printConfigurationDTOResultado == null) {
                LOG.error(EtiquetadoMessages.getInstancia().getString(
                        "ec.com.smx.corpv2.etiquetado.configuracion.noencontrada")
                        + "no existe configuracion");
                throw new EtiquetadoException(EtiquetadoMessages.getInstancia().getString(
                        "ec.com.smx.corpv2.etiquetado.configuracion.noencontrada"));
            }
            return printConfigurationDTOResultado;
        } catch (final Exception e) {
            LOG.error(
                    EtiquetadoMessages.getInstancia().getString(
                            "ec.com.smx.corpv2.etiquetado.configuracion.noencontrada"), e);
            throw new EtiquetadoException(
                    EtiquetadoMessages.getInstancia().getString(
                            "ec.com.smx.corpv2.etiquetado.configuracion.noencontrada"));
        }
    }

    /**
     * Loads the company's tags whose code is in the given collection, using an IN criterion on
     * id.tagCode; the collection must not be null, since it is converted to an array first.
     */
    public Collection<TagDTO> buscarTagDTOColById(final Collection<Long> idTags,
            final int companyID) {

        final TagDTO tagDTOPlantilla = new TagDTO();
        tagDTOPlantilla.getId().setCompanyId(companyID);
        tagDTOPlantilla.setGroupTag(new CatalogValueDto());
        tagDTOPlantilla.addCriteriaSearchParameter("id.tagCode",
                ComparatorTypeEnum.IN_COMPARATOR, idTags.toArray(new Long[0]));
        return this.getDataGestor().findObjects(tagDTOPlantilla);
    }

    /**
     * Asks the document utility to apply the label count to each configuration in turn; a null or
     * empty collection is logged and rejected with an EtiquetadoException, so callers must pass at
     * least one configuration.
     */
    protected void agregarNumeroPaginasImprimir(
            final Collection<PrintConfigurationDTO> plantillas, final Integer numeroEtiquetas) {
        if (CollectionUtils.isNotEmpty(plantillas)) {
            for (final PrintConfigurationDTO printConfigurationDTOIteration : plantillas) {
                DocumentoEtiquetadoUtil
                        .getInstancia()
                        .agregarNumeroUnidadesImpresionDynamic(printConfigurationDTOIteration,
                                numeroEtiquetas);

            }
        } else {
            LOG.error(EtiquetadoMessages.getInstancia().getString(
                    "ec.com.smx.corpv2.etiquetado.configuracion.noencontrada"));
            throw new EtiquetadoException(
                    EtiquetadoMessages.getInstancia().getString(
                            "ec.com.smx.corpv2.etiquetado.configuracion.noencontrada"));
        }
    }

    /**
     * Metodo que arma la etiquieta general que tiene una sola configuracion
     * 
     * @return coleccion con la unica configuracion de impresion
     */
    public Collection<PrintConfigurationDTO> construirPrintConfigurationGeneral() {
        // Built in memory only; nothing is read from or written to the data gestor.
        final Collection<PrintConfigurationDTO> printConfigurationDTOCol = new ArrayList<PrintConfigurationDTO>();

        final PrintConfigurationDTO printConfigurationDTOPlantilla = new PrintConfigurationDTO();
        final PageDTO pageDTOPlantilla = new PageDTO();
        pageDTOPlantilla.setFormat(PageFormatItextPEnum.PAGE_A4.getValue());
        printConfigurationDTOPlantilla.setPageDto(pageDTOPlantilla);
        printConfigurationDTOPlantilla.setDescription("Plantilla unica");
        // No margin on the sides and 10 at top and bottom, with no cell padding or spacing.
        printConfigurationDTOPlantilla.setMarginLeft(new BigDecimal(0));
        printConfigurationDTOPlantilla.setMarginBottom(new BigDecimal(10));
        printConfigurationDTOPlantilla.setMarginRight(new BigDecimal(0));
        printConfigurationDTOPlantilla.setMarginTop(new BigDecimal(10));
        printConfigurationDTOPlantilla.setCellpadding(new BigDecimal(0));
        printConfigurationDTOPlantilla.setCellspacing(new BigDecimal(0));
        // A one-row, one-column grid whose single cell is 200 high and 100 wide, so each page
        // holds one label.
        printConfigurationDTOPlantilla.setRows(1);
        printConfigurationDTOPlantilla.setColumns(1);
        printConfigurationDTOPlantilla.setCellHeight(new BigDecimal(200));
        printConfigurationDTOPlantilla.setCellWidth(new BigDecimal(100));
        // Orientacion: vertical es 1 y horizontal es 2
        printConfigurationDTOPlantilla.setOrientation(PageFormatItextPEnum.PAGE_VERTICAL.getValue());
        // Font, font size and banda are left null rather than given defaults.
        printConfigurationDTOPlantilla.setFont(null);
        printConfigurationDTOPlantilla.setFontSize(null);
        printConfigurationDTOPlantilla.setBanda(null);
        // The id is the fixed text generico, because no stored row backs this configuration.
        printConfigurationDTOPlantilla.getId().setPrintCondfigId("generico");
        printConfigurationDTOCol.add(printConfigurationDTOPlantilla);

        return printConfigurationDTOCol;
    }

}

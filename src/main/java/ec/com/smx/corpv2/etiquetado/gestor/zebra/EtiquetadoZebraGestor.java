/*
 * Builds ZPL label code for Zebra printers and sends it to a print service. One path loads a
 * stored template by id along with its active parameters. It validates the caller's values, fills
 * in defaults and substitutes ${name} placeholders. For more than one label, it then either
 * repeats the body blocks between a header and a footer, or adds a ^PQ quantity. Other paths take
 * raw ZPL, substitute one or more parameter maps and set the quantity. Every print entry point
 * sends the finished text through impresionEtiquetaGestor as a ZPL document with one copy and
 * horizontal orientation.
 */
package ec.com.smx.corpv2.etiquetado.gestor.zebra;

import ec.com.kruger.common.xml.fo.OrientacionPaginaFoEnum;
import ec.com.kruger.utilitario.dao.commons.enumeration.ComparatorTypeEnum;
import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.kruger.utilitario.dao.commons.hibernate.CriteriaSearchParameter;
import ec.com.smx.corpv2.etiquetado.commons.EtiquetadoLogger;
import ec.com.smx.corpv2.etiquetado.commons.constantes.EtiquetadoConstantes;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.impresion.ImpresionEnum;
import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.gestor.impresion.IImpresionEtiquetaGestor;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagFormatDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagFormatParamDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.id.TagFormatID;
import ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.ParametroEstructuraZpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.text.StrSubstitutor;

public class EtiquetadoZebraGestor implements IEtiquetadoZebraGestor,
                EtiquetadoLogger {

        /**
         * Runs the query-by-example lookup of templates in obtenerPlantilla; injected through its
         * setter and needed before the id-based methods are called.
         */
        private DataGestor dataGestor;
        /**
         * Checks that each configured template parameter has a caller value or a default before
         * substitution is attempted.
         */
        private IValidacionEtiquetadoZebraGestor validacionEtiquetadoZebraGestor;
        /**
         * Receives the finished ZPL text and sends it to the named printer at the given host and
         * port.
         */
        private IImpresionEtiquetaGestor impresionEtiquetaGestor;

        /**
         * Prints a stored template. numeroImpresiones becomes the label count of
         * plantillaReemplazadaParametros, so 1 prints the substituted template unchanged, and a
         * null count fails there when it is unboxed.
         */
        @Override
        public void imprimirPlantillaEtiqueta(TagFormatID idPlantilla,
                        Map<String, String> valores, Integer numeroImpresiones,
                        String nombreImpresora, String hostServidor,
                        Integer puertoServidor) throws EtiquetadoException {

                String plantilla = plantillaReemplazadaParametros(idPlantilla,
                                valores, numeroImpresiones);
                impresionEtiquetaGestor.imprimir(plantilla, nombreImpresora,
                                hostServidor, puertoServidor,
                                ImpresionEnum.DOCUMENTO_ZPL, 1,
                                OrientacionPaginaFoEnum.HORIZONTAL);
        }

        /**
         * Single-label form: with a count of 1 the template is only substituted, never repeated or
         * given a ^PQ.
         */
        public String plantillaReemplazadaParametros(TagFormatID idPlantilla,
                        Map<String, String> valores) throws EtiquetadoException {
                return plantillaReemplazadaParametros(idPlantilla, valores, 1);
        }

        /**
         * Loads the template, validates the values, merges in defaults and replaces ${name}
         * placeholders with StrSubstitutor, which leaves unknown placeholders as they are. Counts
         * above 1 go to one of two repeat strategies.
         */
        public String plantillaReemplazadaParametros(TagFormatID idPlantilla,
                        Map<String, String> valores, Integer numeroEtiquetas)
                        throws EtiquetadoException {

                TagFormatDTO tagFormat = obtenerPlantilla(idPlantilla);
                // Validation runs before the merge so that, once it passes, every configured
                // parameter has either a caller value or a non-empty default. Otherwise it throws
                // EtiquetadoException naming the parameters that have neither.
                validacionEtiquetadoZebraGestor.validarParametrosEtiqueta(
                                tagFormat, valores);
                Map<String, String> valoresCompletos = formarListaParametros(
                                tagFormat.getTagFormatParamCol(), valores);
                // A null map means the template has no configured parameters, so the stored text
                // is used unchanged.
                String plantilla = valoresCompletos == null ? tagFormat.getPlantilla() : StrSubstitutor.replace(tagFormat.getPlantilla(), valoresCompletos);

                // Example: a template with parameters and a count of 3 goes to
                // generarVariasEtiquetasParametros. One without parameters, whose map is null or
                // empty, goes to generarVariasEtiquetasSinParametros.
                if (numeroEtiquetas > 1) {
                        if (valoresCompletos != null
                                        && valoresCompletos.size() != 0) {
                                if (valoresCompletos.size() > 0) {
                                        plantilla = generarVariasEtiquetasParametros(
                                                        plantilla,
                                                        numeroEtiquetas,
                                                        valoresCompletos);

                                }
                        } else {
                                plantilla = generarVariasEtiquetasSinParametros(
                                                plantilla, numeroEtiquetas);
                        }
                }

                return plantilla;
        }

        /**
         * Builds an example DTO carrying the id plus one empty parameter child. That child's join
         * criterion restricts the parameter status to the active numeric constant. dataGestor is
         * then asked for the single matching template.
         */
        private TagFormatDTO obtenerPlantilla(TagFormatID idPlantilla) {
                TagFormatDTO tagFormat = new TagFormatDTO();
                tagFormat.setId(idPlantilla);
                tagFormat.setTagFormatParamCol(new ArrayList<TagFormatParamDTO>(
                                0));
                tagFormat.getTagFormatParamCol().add(new TagFormatParamDTO());
                TagFormatParamDTO tagFormatParam = tagFormat
                                .getTagFormatParamCol().iterator().next();
                ComparatorTypeEnum comparatorType = ComparatorTypeEnum.EQUAL_COMPARATOR;
                String[] estados = new String[] { EtiquetadoConstantes
                                .getInstancia().ESTADO_ACTIVO_NUMERICO };
                tagFormatParam.addJoinCriteriaSearchParameter(new CriteriaSearchParameter(
                                "status", comparatorType, estados));
                return (TagFormatDTO) dataGestor.findUnique(tagFormat);
        }

        /**
         * Rebuilds the text as the first ^XA block, then the remaining non-^ID blocks repeated
         * numeroEtiquetas times, then the ^ID blocks. Example: blocks H, B and F (F holding ^ID)
         * with a count of 2 give H+B+B+F with newlines removed. When there is no body block, the
         * whole text instead gets a ^PQ quantity.
         */
        private String generarVariasEtiquetasParametros(String plantilla,
                        Integer numeroEtiquetas, Map<String, String> valores) {

                String plantillaEtiqueta = plantilla;

                String[] plantillArray = obtenerPlantillaZPLUnicaArray(plantillaEtiqueta);

                LOG.info("Cabecera: {}", plantillArray[0]);
                LOG.info("Cuerpo: {}", plantillArray[1]);
                LOG.info("Pie: {}", plantillArray[2]);

                if (plantillArray[1].isEmpty()) {
                        return generarEtiquetasZpl(plantilla, numeroEtiquetas);
                }

                if (MapUtils.isNotEmpty(valores)) {
                        plantillaEtiqueta = StrSubstitutor.replace(
                                        plantillaEtiqueta, valores);
                }

                String etiquetas = plantillArray[0];

                for (int i = 0; i < numeroEtiquetas; i++) {
                        etiquetas += plantillArray[1];
                }

                etiquetas += plantillArray[2];

                return etiquetas;
        }

        /**
         * Splits on the literal ^XA and drops index 0, the text before the first ^XA. Index 1 is
         * the header; later blocks holding ^ID go to the footer and the rest go to the body, each
         * with ^XA restored and newlines stripped. Example: "^XA^FDa^XZ\n^XA^FDb^XZ\n^XA^IDR:x^XZ"
         * yields header "^XA^FDa^XZ", body "^XA^FDb^XZ" and footer "^XA^IDR:x^XZ". With a single
         * ^XA block, body and footer are empty; with no ^XA at all, all three are empty.
         */
        private String[] obtenerPlantillaZPLUnicaArray(String plantilla) {
                String comando = "^XA";
                String cuerpoPlantilla = "";
                String cabeceraPlantilla = "";
                String piePlantilla = "";

                // The backslash makes split treat ^ literally instead of as a regex anchor.
                String[] partes = plantilla.split("\\" + comando);
                for (int i = 0; i < partes.length; i++) {
                        if (i == 1) {
                                cabeceraPlantilla += comando
                                                + partes[i].replace("\n", "");
                        } else if (i > 1 && partes[i].contains("^ID") == false) {
                                cuerpoPlantilla += comando
                                                + partes[i].replace("\n", "");
                        } else if (i > 1 && partes[i].contains("^ID") == true) {
                                piePlantilla += comando
                                                + partes[i].replace("\n", "");
                        }
                }

                LOG.info("Cabecera: {}", cabeceraPlantilla);
                LOG.info("Cuerpo: {}", cuerpoPlantilla);
                LOG.info("Pie: {}", piePlantilla);

                return new String[] { cabeceraPlantilla, cuerpoPlantilla,
                                piePlantilla };
        }

        /**
         * Concatenating the three parts strips newlines and drops any text before the first ^XA.
         * It also moves every ^ID block after all body blocks, whatever their original order.
         */
        private String obtenerPlantillaZPLUnica(String plantilla) {
                String[] etiquetaPlantilla = obtenerPlantillaZPLUnicaArray(plantilla);

                LOG.info("Cabecera: {}", etiquetaPlantilla[0]);
                LOG.info("Cuerpo: {}", etiquetaPlantilla[1]);
                LOG.info("Pie: {}", etiquetaPlantilla[2]);

                return etiquetaPlantilla[0] + etiquetaPlantilla[1]
                                + etiquetaPlantilla[2];
        }

        /**
         * Used when there are no parameter values: the normalized text gets a ^PQ quantity instead
         * of repeated blocks.
         */
        private String generarVariasEtiquetasSinParametros(String plantilla,
                        Integer numeroEtiquetas) {
                return generarEtiquetasZpl(obtenerPlantillaZPLUnica(plantilla), numeroEtiquetas);
        }

        /**
         * Returns null when the template has no configured parameters. Otherwise it returns a copy
         * of valores in which each configured name that is absent or mapped to null gets the
         * parameter's stored default. Caller values win over defaults, and extra keys are kept.
         * valores must be non-null here.
         */
        private Map<String, String> formarListaParametros(
                        Collection<TagFormatParamDTO> parametros,
                        Map<String, String> valores) {

                if (CollectionUtils.isEmpty(parametros)) {
                        return null;
                }

                Map<String, String> valoresClon = new HashMap<String, String>(0);

                valoresClon.putAll(valores);

                for (TagFormatParamDTO tagFormatParam : parametros) {
                        String valorParametro = valores.get(tagFormatParam
                                        .getParamName());
                        if (valorParametro == null) {
                                valoresClon.put(tagFormatParam.getParamName(),
                                                tagFormatParam.getParamValue());
                        }
                }

                return valoresClon;
        }

        public DataGestor getDataGestor() {
                return dataGestor;
        }

        public void setDataGestor(DataGestor dataGestor) {
                this.dataGestor = dataGestor;
        }

        public IValidacionEtiquetadoZebraGestor getValidacionEtiquetadoZebraGestor() {
                return validacionEtiquetadoZebraGestor;
        }

        public void setValidacionEtiquetadoZebraGestor(
                        IValidacionEtiquetadoZebraGestor validacionEtiquetadoZebraGestor) {
                this.validacionEtiquetadoZebraGestor = validacionEtiquetadoZebraGestor;
        }

        public IImpresionEtiquetaGestor getImpresionEtiquetaGestor() {
                return impresionEtiquetaGestor;
        }

        public void setImpresionEtiquetaGestor(
                        IImpresionEtiquetaGestor impresionEtiquetaGestor) {
                this.impresionEtiquetaGestor = impresionEtiquetaGestor;
        }

        /**
         * Prints one label per parameter map. It requires non-empty code, printer name and host,
         * at least one map and a positive port; otherwise it logs and throws EtiquetadoException.
         * A null string or a null port raises NullPointerException in the check instead.
         */
        @Override
        public void imprimirPlantillaEtiqueta(String zplCode,
                        Collection<ParametroEstructuraZpl> parametrosEtiquetas,
                        String nombreImpresora, String hostServidor,
                        Integer puertoServidor) throws EtiquetadoException {

                if (zplCode.isEmpty() == false
                                && CollectionUtils.isNotEmpty(parametrosEtiquetas)
                                && nombreImpresora.isEmpty() == false
                                && hostServidor.isEmpty() == false
                                && puertoServidor > 0) {

                        String plantilla = generarEtiquetasZpl(zplCode,
                                        parametrosEtiquetas);
                        impresionEtiquetaGestor.imprimir(plantilla,
                                        nombreImpresora, hostServidor,
                                        puertoServidor,
                                        ImpresionEnum.DOCUMENTO_ZPL, 1,
                                        OrientacionPaginaFoEnum.HORIZONTAL);

                } else {
                        LOG.error("El metodo imprimirPlantillaEtiqueta contiene algun parametro vacio");
                        throw new EtiquetadoException();
                }
        }

        /**
         * Substitutes the single map into the code, then sets the print quantity to
         * numeroImpresiones. The argument checks match the collection form, plus a positive count.
         */
        @Override
        public void imprimirPlantillaEtiqueta(String zplCode,
                        ParametroEstructuraZpl parametrosEtiquetas,
                        int numeroImpresiones, String nombreImpresora,
                        String hostServidor, Integer puertoServidor)
                        throws EtiquetadoException {

                if (zplCode.isEmpty() == false
                                && parametrosEtiquetas != null
                                && numeroImpresiones > 0
                                && nombreImpresora.isEmpty() == false
                                && hostServidor.isEmpty() == false
                                && puertoServidor > 0) {

                        Collection<ParametroEstructuraZpl> parametrosEtiquetasColeccion = new ArrayList<>();
                        parametrosEtiquetasColeccion.add(parametrosEtiquetas);
                        String plantilla = generarEtiquetasZpl(zplCode,
                                        parametrosEtiquetasColeccion);
                        // When no ^PQ exists, the trailing newline added by substitution is
                        // removed by the trim in the quantity step, so it does not become an extra
                        // piece.
                        plantilla = generarEtiquetasZpl(plantilla,
                                        numeroImpresiones);

                        impresionEtiquetaGestor.imprimir(plantilla,
                                        nombreImpresora, hostServidor,
                                        puertoServidor,
                                        ImpresionEnum.DOCUMENTO_ZPL, 1,
                                        OrientacionPaginaFoEnum.HORIZONTAL);
                } else {
                        LOG.error("El metodo imprimirPlantillaEtiqueta contiene algun parametro vacio");
                        throw new EtiquetadoException();
                }
        }

        /**
         * Prints raw ZPL without substitution, only setting the print quantity. It applies the
         * same argument checks.
         */
        @Override
        public void imprimirPlantillaEtiqueta(String zplCode,
                        int numeroImpresiones, String nombreImpresora,
                        String hostServidor, Integer puertoServidor)
                        throws EtiquetadoException {

                if (zplCode.isEmpty() == false
                                && numeroImpresiones > 0
                                && nombreImpresora.isEmpty() == false
                                && hostServidor.isEmpty() == false
                                && puertoServidor > 0) {

                        String plantilla = generarEtiquetasZpl(zplCode,
                                        numeroImpresiones);
                        impresionEtiquetaGestor.imprimir(plantilla,
                                        nombreImpresora, hostServidor,
                                        puertoServidor,
                                        ImpresionEnum.DOCUMENTO_ZPL, 1,
                                        OrientacionPaginaFoEnum.HORIZONTAL);

                } else {
                        LOG.error("El metodo imprimirPlantillaEtiqueta contiene algun parametro vacio");
                        throw new EtiquetadoException();
                }
        }

        /**
         * Substitutes each map into zplCode and joins the results, each followed by a newline, so
         * N maps give N labels in one string. Example: "^XA^FD${p}^FS^XZ" with maps p=A and p=B
         * gives "^XA^FDA^FS^XZ\n^XA^FDB^FS^XZ\n". An empty code or collection throws, and any null
         * or empty map aborts the whole call with EtiquetadoException.
         */
        @Override
        public String generarEtiquetasZpl(String zplCode,
                        Collection<ParametroEstructuraZpl> parametrosZpl)
                        throws EtiquetadoException {

                String etiquetas = "";
                LOG.info("Plantilla: {}", zplCode);

                if (zplCode.isEmpty()
                                || CollectionUtils.isEmpty(parametrosZpl)
                                || parametrosZpl == null) {

                        LOG.error("El metodo generarEtiquetasZpl tiene algun parametro vacio");
                        throw new EtiquetadoException();
                }

                for (ParametroEstructuraZpl parametros : parametrosZpl) {

                        if (MapUtils.isNotEmpty(parametros
                                        .getParametrosEtiqueta())) {
                                etiquetas += StrSubstitutor.replace(zplCode,
                                                parametros.getParametrosEtiqueta()) + "\n";
                        } else {
                                LOG.error("La variable parametrosEtiqueta de la clase ParametroEstructuraZpl es null");
                                throw new EtiquetadoException();
                        }
                }

                LOG.info("Plantilla final: {}", etiquetas);

                return etiquetas;
        }

        /**
         * Sets the ZPL print quantity. If ^PQ is present, the first match of one or more ^, then
         * PQ, then any digits is replaced by ^PQ plus the count: "^PQ1,0,1,Y" with 5 becomes
         * "^PQ5,0,1,Y". Otherwise each piece is closed with a ^PQ command: "^XA^FDx^FS^XZ" with 3
         * becomes "^XA^FDx^FS^PQ3,0,1,Y^XZ".
         */
        @Override
        public String generarEtiquetasZpl(String zplCode,
                        int numeroEtiquetas) throws EtiquetadoException {

                String etiqueta = "";

                if (zplCode.isEmpty() || numeroEtiquetas <= 0) {
                        LOG.error("El metodo generarEtiquetasZpl tiene algun parametro vacio");
                        throw new EtiquetadoException();
                }

                if (zplCode.contains("^PQ")) {

                        // Comando ^PQ con todos sus digitos
                        Pattern patt = Pattern.compile("\\^+PQ[0-9]*");
                        Matcher match = patt.matcher(zplCode);
                        String comandoImpresiones = "";
                        // find always succeeds here, because the contains check guarantees a
                        // literal ^PQ that the pattern matches.
                        match.find();
                        comandoImpresiones = zplCode.substring(
                                        match.start(), match.end());

                        LOG.info("Comando con numero de impresiones es: {}",
                                        comandoImpresiones);

                        // String.replace is literal and replaces every occurrence of the matched
                        // text, not only the first.
                        return zplCode.replace(comandoImpresiones, "^PQ"
                                        + numeroEtiquetas);
                } else {

                        // split drops trailing empty strings, so a final ^XZ adds no extra piece.
                        // Any non-whitespace text after the last ^XZ becomes its own piece and is
                        // closed as a label too.
                        String[] estructuraEtiquetas = zplCode.trim().split("\\^XZ");
                        LOG.info("cuerpo: {}", estructuraEtiquetas[0]);
                        for (String estructuraEtiqueta : estructuraEtiquetas) {
                                etiqueta += estructuraEtiqueta + "^PQ"
                                                + numeroEtiquetas + ",0,1,Y^XZ";
                        }

                        return etiqueta;
                }

        }
}

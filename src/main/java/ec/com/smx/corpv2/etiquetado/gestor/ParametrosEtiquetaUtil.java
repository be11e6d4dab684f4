/*
 * Turns label cell parameter codes into lists of DatosEtiqueta by matching them against
 * nutritional values, through the one shared instance returned by getInstancia. Overloads that
 * take a message key read its comma-separated configured value and hand the resulting array to the
 * array overloads. A dotted code that matches no value expands recursively into a nested group, a
 * second family of overloads fetches already built DatosEtiqueta by the last code segment, and
 * missing order values can be filled from configuration.
 */
package ec.com.smx.corpv2.etiquetado.gestor;

import ec.com.smx.corpv2.etiquetado.commons.EtiquetadoLogger;
import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.DatosEtiqueta;
import ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.nutricional.BaseInformacionNutricional;
import ec.com.smx.corpv2.etiquetado.resources.EtiquetadoMessages;
import ec.com.smx.framework.common.util.transformer.GetInvokerTransformer;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.Predicate;
import org.apache.commons.collections.PredicateUtils;

public class ParametrosEtiquetaUtil {
    private static final ParametrosEtiquetaUtil INSTANCIA = new ParametrosEtiquetaUtil();

    /**
     * Walks the codes in order and keeps that order in the result, matching each code to the first
     * value whose codigo equals it, as read through GetInvokerTransformer. A missing code with no
     * dot is skipped unless valoresObligatorios is true, in which case it is logged and raised as
     * an EtiquetadoException naming its last segment.
     */
    public ArrayList<DatosEtiqueta> obtenerParametrosInformacionNutricional(String[] parametrosCeldaEtiqueta, Collection<BaseInformacionNutricional> valores, Boolean valoresObligatorios) throws EtiquetadoException {
        ArrayList<DatosEtiqueta> parametros = new ArrayList(0);
        DatosEtiqueta informacionNutricional = null;
        BaseInformacionNutricional baseInformacionNutricional = null;

        Object valor;
        for (String parametroCeldaEtiqueta : parametrosCeldaEtiqueta) {
            Predicate equal = PredicateUtils.transformedPredicate(new GetInvokerTransformer("codigo"), PredicateUtils.equalPredicate(parametroCeldaEtiqueta));
            valor = CollectionUtils.find(valores, equal);
            // A missing code such as a.b becomes a group node named b, whose children come from
            // the code list configured under a.b; a dotted code found directly among the values
            // stays a plain leaf.
            if (valor == null && parametroCeldaEtiqueta.contains(".")) {
                // Parametro compuesto: se resuelven sus hijos desde los mensajes de configuracion
                informacionNutricional = new DatosEtiqueta(this.ultimoValor(parametroCeldaEtiqueta), this.obtenerParametrosInformacionNutricional(valoresObligatorios, parametroCeldaEtiqueta, valores));
                parametros.add(informacionNutricional);
            } else {
                if (valor == null && !parametroCeldaEtiqueta.contains(".") && valoresObligatorios.booleanValue()) {
                    EtiquetadoLogger.LOG.error(MessageFormat.format("No se ha encontrado la información nutricional con código {0}", this.ultimoValor(parametroCeldaEtiqueta)));
                    throw new EtiquetadoException(EtiquetadoMessages.getInstancia().getString("ec.com.smx.corpv2.etiquetado.informacionnutricional.sinparametro"), new Object[]{this.ultimoValor(parametroCeldaEtiqueta)});
                }

                if (valor != null) {
                    baseInformacionNutricional = (BaseInformacionNutricional)valor;
                    informacionNutricional = new DatosEtiqueta(baseInformacionNutricional.getCodigo(), baseInformacionNutricional.getValor(), baseInformacionNutricional.getOrden());
                    parametros.add(informacionNutricional);
                }
            }
        }

        return parametros;
    }

    public ArrayList<DatosEtiqueta> obtenerParametrosInformacionNutricional(String[] parametrosCeldaEtiqueta, Collection<BaseInformacionNutricional> valores) {
        return this.obtenerParametrosInformacionNutricional(parametrosCeldaEtiqueta, valores, Boolean.valueOf(false));
    }

    /**
     * Splits on literal dots and returns the final piece, so info.grasa gives grasa and a code
     * with no dot comes back whole.
     */
    public String ultimoValor(String codigo) {
        String[] partesCodigo = codigo.split("\\.");
        return partesCodigo[partesCodigo.length - 1];
    }

    public ArrayList<DatosEtiqueta> obtenerParametrosInformacionNutricional(Boolean valoresObligatorios, String parametroCeldaEtiqueta, Collection<BaseInformacionNutricional> valores) {
        String[] parametrosCeldaEtiqueta = EtiquetadoMessages.getInstancia().getStringArray(parametroCeldaEtiqueta, ",");
        return this.obtenerParametrosInformacionNutricional(parametrosCeldaEtiqueta, valores, valoresObligatorios);
    }

    /**
     * Unlike the nutritional-value overload, every code adds an entry even when find returns null,
     * so the result has one slot per code, in code order, and may hold nulls; matching compares
     * propiedad with the code's last segment.
     */
    public ArrayList<DatosEtiqueta> obtenerParametrosInformacionNutricional(Collection<DatosEtiqueta> valores, String[] parametrosCeldaEtiqueta) {
        ArrayList<DatosEtiqueta> parametros = new ArrayList(0);
        DatosEtiqueta informacionNutricional = null;

        for (String parametroCeldaEtiqueta : parametrosCeldaEtiqueta) {
            Predicate equal = PredicateUtils.transformedPredicate(new GetInvokerTransformer("propiedad"), PredicateUtils.equalPredicate(this.ultimoValor(parametroCeldaEtiqueta)));
            informacionNutricional = (DatosEtiqueta)CollectionUtils.find(valores, equal);
            parametros.add(informacionNutricional);
        }

        return parametros;
    }

    public ArrayList<DatosEtiqueta> obtenerParametrosInformacionNutricional(Collection<DatosEtiqueta> valores, String parametroCeldaEtiqueta) {
        String[] parametrosCeldaEtiqueta = EtiquetadoMessages.getInstancia().getStringArray(parametroCeldaEtiqueta, ",");
        return this.obtenerParametrosInformacionNutricional(valores, parametrosCeldaEtiqueta);
    }

    /**
     * Only the first element's orden is checked: if it is null, every element gets the configured
     * integer under prefijo plus "." plus codigo (prefix tabla and codigo GRASA read tabla.GRASA),
     * otherwise nothing changes. An empty collection makes iterator().next() throw
     * NoSuchElementException.
     */
    public void obtenerOrdenValoresInformacionNutricional(Collection<BaseInformacionNutricional> valoresSinOrden, String prefijo) {
        if (valoresSinOrden.iterator().next().getOrden() == null) {
            for (BaseInformacionNutricional baseInformacionNutricional : valoresSinOrden) {
                baseInformacionNutricional.setOrden(EtiquetadoMessages.getInstancia().getInteger(prefijo + "." + baseInformacionNutricional.getCodigo()));
            }
        }

    }

    public static ParametrosEtiquetaUtil getInstancia() {
        return INSTANCIA;
    }
}

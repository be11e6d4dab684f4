package ec.com.smx.corpv2.etiquetado.servicio;

import java.util.Collection;
import java.util.Map;

import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;

/**
 * Servicio de generacion de secuenciales de documentos y etiquetas.
 * @Package  ec.com.smx.corpv2.etiquetado.servicio
 * @File IGeneracionDocumentoServicio.java
 */
public interface IGeneracionDocumentoServicio {

	/** @return por codigo de configuracion, el secuencial del documento-transaccion para las areas de trabajo. */
	Map<String, String> devolverSecuencial(Integer codigoCompania, Integer codigoDocumento, Integer codigoTransaccion, String usuario,
			Integer... areasTrabajo) throws EtiquetadoException;

	/** @return por codigo de configuracion, el secuencial de la etiqueta para las areas de trabajo. */
	Map<String, String> devolverSecuencial(Integer codigoCompania, Long codigoEtiqueta, String usuario, Integer... areasTrabajo)
			throws EtiquetadoException;

	/** @return por codigo de configuracion, rango secuenciales consecutivos. */
	Map<String, Collection<String>> devolverSecuencialRango(Integer codigoCompania, Long codigoDocumentoOrEtiqueta,
			Long codigoTransaccionOrProceso, String usuario, Boolean esEtiquetaProceso, Integer rango, Integer... areasTrabajo)
			throws EtiquetadoException;

	/** @return por codigo de configuracion, rango secuenciales consecutivos de la etiqueta. */
	Map<String, Collection<String>> devolverSecuencialRango(Integer codigoCompania, Long codigoEtiqueta, String usuario, Integer rango,
			Integer... areasTrabajo) throws EtiquetadoException;

	/** @return el ultimo valor usado del contador de la etiqueta para las areas de trabajo. */
	String getSecuencialEtiqueta(Integer codigoCompania, Long codigoEtiqueta, Integer... areasTrabajo) throws EtiquetadoException;

	/** @return el numero de impresiones del documento en el proceso. */
	Integer obtnerNumeroImpresionesProDoc(Integer codigoCompania, Integer codigoDocumento, Long codigoProceso) throws EtiquetadoException;
}

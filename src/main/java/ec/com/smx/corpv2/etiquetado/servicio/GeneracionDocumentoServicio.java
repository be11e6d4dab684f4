/*
 * Hands out sequence numbers for documents and labels by delegating to documentoGestor, which
 * setDocumentoGestor must supply first. The convenience overloads fill in arguments of the
 * gestor's wider methods. The document form passes FALSE as the label flag, while the label forms
 * pass a null transaction code and TRUE. Each varargs areasTrabajo array reaches the gestor as it
 * is, and it is empty when the caller lists no areas.
 */
package ec.com.smx.corpv2.etiquetado.servicio;

import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.gestor.generacionDocumento.IGeneracionDocumentoGestor;

import java.util.Collection;
import java.util.Map;

/**
 * Clase para manejar servicios relacionados a la generacion de secuenciales
 *
 */
public class GeneracionDocumentoServicio implements IGeneracionDocumentoServicio{
	IGeneracionDocumentoGestor documentoGestor;

	@Override
	public Map<String,String> devolverSecuencial(Integer codigoCompania,
			Integer codigoDocumento, Integer codigoTransaccion, String usuario,
			Integer... areasTrabajo) throws EtiquetadoException {
		// longValue() unboxes the two Integer codes, so a null codigoDocumento or
		// codigoTransaccion throws a NullPointerException here before the gestor is reached.
		// Example: devolverSecuencial(1, 5, 7, "u") calls the gestor with 5L, 7L, "u", FALSE and
		// an empty areas array.
		return documentoGestor.devolverSecuencial(codigoCompania, codigoDocumento.longValue(), codigoTransaccion.longValue(), usuario,Boolean.FALSE, areasTrabajo);
		
	}	

	@Override
	public Map<String,String> devolverSecuencial(Integer codigoCompania,
			Long codigoEtiqueta, String usuario, Integer... areasTrabajo)
			throws EtiquetadoException {		
		return documentoGestor.devolverSecuencial(codigoCompania, codigoEtiqueta, null, usuario,Boolean.TRUE, areasTrabajo);
	}
	
	

	/**
	 * Leaves the choice between document and label mode to the caller through esEtiquetaProceso.
	 * The label-only overloads fix that flag to TRUE themselves.
	 */
	@Override
	public Map<String,Collection<String>> devolverSecuencialRango(Integer codigoCompania,
			Long codigoDocumentoOrEtiqueta, Long codigoTransaccionOrProceso,
			String usuario, Boolean esEtiquetaProceso, Integer rango,
			Integer... areasTrabajo) throws EtiquetadoException {

		return documentoGestor.devolverSecuencialRango(codigoCompania, codigoDocumentoOrEtiqueta, codigoTransaccionOrProceso, usuario, esEtiquetaProceso, rango, areasTrabajo);
	}

	

	@Override
	public Map<String,Collection<String>> devolverSecuencialRango(Integer codigoCompania,
			Long codigoEtiqueta, String usuario, Integer rango,
			Integer... areasTrabajo) throws EtiquetadoException {
		
		return documentoGestor.devolverSecuencialRango(codigoCompania, codigoEtiqueta, null, usuario, Boolean.TRUE, rango, areasTrabajo);
	}

	@Override
	public String getSecuencialEtiqueta(Integer codigoCompania, Long codigoEtiqueta,
			Integer... areasTrabajo) throws EtiquetadoException {
		
		return documentoGestor.getSecuencialEtiqueta(codigoCompania, codigoEtiqueta, areasTrabajo);
	}

	@Override
	public Integer obtnerNumeroImpresionesProDoc(Integer codigoCompania, Integer codigoDocumento,
			Long codigoProceso) throws EtiquetadoException {
		return documentoGestor.obtnerNumeroImpresionesProDoc(codigoCompania, codigoDocumento, codigoProceso);
	}
	
	
	public IGeneracionDocumentoGestor getDocumentoGestor() {
		return documentoGestor;
	}

	public void setDocumentoGestor(IGeneracionDocumentoGestor documentoGestor) {
		this.documentoGestor = documentoGestor;
	}
	
}

package ec.com.smx.corpv2.etiquetado.gestor.remoto;

import java.rmi.RemoteException;

/**
 * Gestor del servicio remoto (RMI) de generacion de secuenciales.
 * @Package  ec.com.smx.corpv2.etiquetado.gestor.remoto
 * @File IRemoteGeneracionSecuencialGestor.java
 */
public interface IRemoteGeneracionSecuencialGestor {

	/**
	 * Failures arrive as RemoteException, not as EtiquetadoException.
	 */
	String getSecuencial(Integer codigoCompania, Integer secuencialDocumentoNumero, Integer secuencialDocumentoConfiguracion,
			Integer[] areasTrabajoList, String usuario) throws RemoteException;
}

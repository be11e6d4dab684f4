package ec.com.smx.corpv2.etiquetado.servicio.remoto;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Servicio remoto (RMI) de generacion de secuenciales.
 * @Package  ec.com.smx.corpv2.etiquetado.servicio.remoto
 * @File IRemoteGeneracionSecuencialServicio.java
 */
public interface IRemoteGeneracionSecuencialServicio extends Remote {

	/**
	 * @param codigoCompania - codigo de la compania.
	 * @param secuencialDocumentoNumero - contador (secdocnum), o null para buscarlo o crearlo por configuracion y areas.
	 * @param secuencialDocumentoConfiguracion - configuracion del secuencial (secdoccon).
	 * @param areasTrabajoList - areas de trabajo del contador.
	 * @param usuario - usuario que registra.
	 * @return el siguiente valor del contador.
	 */
	String getSecuencial(Integer codigoCompania, Integer secuencialDocumentoNumero, Integer secuencialDocumentoConfiguracion, Integer[] areasTrabajoList, String usuario)
			throws RemoteException;
}

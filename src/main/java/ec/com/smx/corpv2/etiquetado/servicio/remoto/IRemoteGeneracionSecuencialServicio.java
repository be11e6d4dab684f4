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
	 * @param companyId - codigo de la compania.
	 * @param outletCode - contador (secdocnum), o null para buscarlo o crearlo por configuracion y areas.
	 * @param workAreaTypeCode - configuracion del secuencial (secdoccon).
	 * @param secuencialDocumentCodeList - areas de trabajo del contador.
	 * @param user - usuario que registra.
	 * @return el siguiente valor del contador.
	 */
	String getSecuencial(Integer companyId, Integer outletCode, Integer workAreaTypeCode, Integer[] secuencialDocumentCodeList, String user)
			throws RemoteException;
}

/*
 * Hands out document sequence numbers by forwarding each request to an injected gestor. The gestor
 * is set through its setter and must be present before getSecuencial is called, and the getter
 * returns that same instance.
 */
package ec.com.smx.corpv2.etiquetado.servicio.remoto;

import ec.com.kruger.utilitario.dao.commons.annotations.HibernateTransaction;
import ec.com.smx.corpv2.etiquetado.gestor.remoto.IRemoteGeneracionSecuencialGestor;

import java.rmi.RemoteException;

public class RemoteGeneracionSecuencialServicio implements IRemoteGeneracionSecuencialServicio{

	IRemoteGeneracionSecuencialGestor remoteGeneracionSecuencialGestor;
	
	@HibernateTransaction
	public String getSecuencial(Integer codigoCompania, Integer secuencialDocumentoNumero, Integer secuencialDocumentoConfiguracion, Integer[] areasTrabajoList, String usuario)
			throws RemoteException {
		return remoteGeneracionSecuencialGestor.getSecuencial(codigoCompania, secuencialDocumentoNumero, secuencialDocumentoConfiguracion, areasTrabajoList, usuario);
	}
	
	public IRemoteGeneracionSecuencialGestor getRemoteGeneracionSecuencialGestor() {
		return remoteGeneracionSecuencialGestor;
	}

	public void setRemoteGeneracionSecuencialGestor(
			IRemoteGeneracionSecuencialGestor remoteGeneracionSecuencialGestor) {
		this.remoteGeneracionSecuencialGestor = remoteGeneracionSecuencialGestor;
	}


	
}

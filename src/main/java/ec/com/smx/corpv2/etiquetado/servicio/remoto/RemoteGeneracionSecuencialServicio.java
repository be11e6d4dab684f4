package ec.com.smx.corpv2.etiquetado.servicio.remoto;

import ec.com.kruger.utilitario.dao.commons.annotations.HibernateTransaction;
import ec.com.smx.corpv2.etiquetado.gestor.remoto.IRemoteGeneracionSecuencialGestor;

import java.rmi.RemoteException;

public class RemoteGeneracionSecuencialServicio implements IRemoteGeneracionSecuencialServicio{

	IRemoteGeneracionSecuencialGestor remoteGeneracionSecuencialGestor;
	
	@HibernateTransaction
	public String getSecuencial(Integer companyId, Integer outletCode, Integer workAreaTypeCode, Integer[] secuencialDocumentCodeList, String user)
			throws RemoteException {
		return remoteGeneracionSecuencialGestor.getSecuencial(companyId, outletCode, workAreaTypeCode, secuencialDocumentCodeList, user);
	}
	
	public IRemoteGeneracionSecuencialGestor getRemoteGeneracionSecuencialGestor() {
		return remoteGeneracionSecuencialGestor;
	}

	public void setRemoteGeneracionSecuencialGestor(
			IRemoteGeneracionSecuencialGestor remoteGeneracionSecuencialGestor) {
		this.remoteGeneracionSecuencialGestor = remoteGeneracionSecuencialGestor;
	}


	
}

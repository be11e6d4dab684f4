/*
 * Exposes a remote call that returns a document sequence number by delegating to the injected
 * IGeneracionDocumentoGestor. Calls are serialized twice over: the method is synchronized on this
 * instance, and a shared JobWatcher is waited on and marked started before the work, then stopped
 * and notified in a finally block whether the call succeeds or fails.
 */
package ec.com.smx.corpv2.etiquetado.gestor.remoto;

import ec.com.smx.corpv2.etiquetado.commons.EtiquetadoLogger;
import ec.com.smx.corpv2.etiquetado.gestor.generacionDocumento.IGeneracionDocumentoGestor;
import ec.com.smx.corpv2.etiquetado.util.remoto.JobWatcher;

import java.rmi.RemoteException;
import java.sql.Timestamp;

/**
 * 
 * Implementacion que expone el servicio remoto (RMI) de generacion de secuenciales
 *
 */
public class RemoteGeneracionSecuencialGestor implements IRemoteGeneracionSecuencialGestor, EtiquetadoLogger{

	private IGeneracionDocumentoGestor generacionDocumentoGestor;

	/**
	 * Shared job coordinator; must be injected through setJobWatcher before the first call, since
	 * getSecuencial uses it unconditionally.
	 */
	JobWatcher jobWatcher;
	
	/**
	 * Metodo remoto que permite ejecutar un llamado sincronico, el metodo transGetSecuencial que obtiene el
	 * secuencial por documentos con su configuracion respectiva.
	 * 
	 */
	@Override
	public synchronized String getSecuencial(
			Integer codigoCompania,
			Integer secuencialDocumentoNumero, 
			Integer secuencialDocumentoConfiguracion,
			Integer[] areasTrabajoList,
			String usuario) throws RemoteException{
		// The watcher is asked to wait before a job is started, and to stop jobs in the finally
		// block, so each call runs between one start and one stop.
		jobWatcher.waitForDone();
		jobWatcher.startJob();
		try{
			LOG.info("DocumentoConf:" + secuencialDocumentoConfiguracion);
			LOG.info("Secuencial:" + secuencialDocumentoNumero);
			LOG.info("Hora antes de ejecutar secuencial remoto: "+ new Timestamp(System.currentTimeMillis()) );
			final String numeroFactura = generacionDocumentoGestor.transGetSecuencial(
					codigoCompania,
					secuencialDocumentoNumero,
					secuencialDocumentoConfiguracion,
					areasTrabajoList,
					usuario);
			LOG.info("Hora despues de ejecutar secuencial remoto: "+ new Timestamp(System.currentTimeMillis()) );
			return numeroFactura;
		}catch(Exception e){
			LOG.error("Error al controlar el job:"+e);
			// Any exception, including one from transGetSecuencial, reaches the remote caller as a
			// RemoteException carrying only the toString text, without the original exception
			// attached as cause.
			throw new RemoteException(e.toString());
		}finally {
            // notify must run while holding the watcher's monitor, otherwise Java throws
            // IllegalMonitorStateException; it wakes one thread waiting on that monitor.
            synchronized (jobWatcher) {      	
            	jobWatcher.stopJobs();
            	jobWatcher.notify();
            }
          }
	}

	public IGeneracionDocumentoGestor getGeneracionDocumentoGestor() {
		return generacionDocumentoGestor;
	}

	public void setGeneracionDocumentoGestor(
			IGeneracionDocumentoGestor generacionDocumentoGestor) {
		this.generacionDocumentoGestor = generacionDocumentoGestor;
	}

	public JobWatcher getJobWatcher() {
		return jobWatcher;
	}

	public void setJobWatcher(JobWatcher jobWatcher) {
		this.jobWatcher = jobWatcher;
	}
}

package ec.com.smx.corpv2.etiquetado.util.remoto;

/**
 * Monitor de los trabajos del servicio remoto: un trabajo espera a que termine el que esta en curso.
 * @Package  ec.com.smx.corpv2.etiquetado.util.remoto
 * @File JobWatcher.java
 */
public class JobWatcher {

	private int trabajosEnCurso;

	/** Espera mientras haya un trabajo en curso. */
	public synchronized void waitForDone() {
		// The loop rechecks the count after every wake-up, because a notification does not mean
		// the count reached zero.
		while (trabajosEnCurso > 0) {
			try {
				wait();
			} catch (InterruptedException e) {
				// On interrupt, the interrupt flag is restored and the method returns even if jobs
				// are still counted as running.
				Thread.currentThread().interrupt();
				return;
			}
		}
	}

	/** Marca un trabajo en curso. */
	public synchronized void startJob() {
		trabajosEnCurso++;
	}

	/** Marca que no hay trabajos en curso; quien lo llama notifica a los que esperan. */
	public synchronized void stopJobs() {
		// The count is reset to zero, not decremented, so one call ends every started job.
		trabajosEnCurso = 0;
	}
}

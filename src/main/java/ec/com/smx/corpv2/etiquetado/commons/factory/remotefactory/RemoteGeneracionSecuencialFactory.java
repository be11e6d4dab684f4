package ec.com.smx.corpv2.etiquetado.commons.factory.remotefactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.util.Properties;

import org.springframework.context.support.ClassPathXmlApplicationContext;

import ec.com.smx.corpv2.etiquetado.commons.EtiquetadoLogger;
import ec.com.smx.corpv2.etiquetado.servicio.remoto.IRemoteGeneracionSecuencialServicio;

/**
 * Inicia y detiene el servicio remoto (RMI) de generacion de secuenciales: carga el contexto Spring, exporta el bean
 * remoteGeneracionSecuencialServicio y lo registra en un registro RMI en el host y puerto de etiquetado.properties.
 * @Package  ec.com.smx.corpv2.etiquetado.commons.factory.remotefactory
 * @File RemoteGeneracionSecuencialFactory.java
 */
public final class RemoteGeneracionSecuencialFactory implements EtiquetadoLogger {

	/** Nombre del servicio en el registro RMI. */
	public static final String NOMBRE_SERVICIO = "RemoteGeneracionSecuencialServicio";

	/** Nombre en el registro RMI del objeto que detiene el servicio. */
	private static final String NOMBRE_CONTROL = NOMBRE_SERVICIO + "Control";

	/**
	 * The instance is created at class load, and its constructor reads etiquetado.properties. A
	 * failed read therefore fails the first use of this class.
	 */
	private static final RemoteGeneracionSecuencialFactory INSTANCIA = new RemoteGeneracionSecuencialFactory();

	private final Properties configuracion = new Properties();
	private ClassPathXmlApplicationContext contexto;
	private Registry registro;
	/** Referencias fuertes a los objetos exportados (el runtime RMI solo guarda referencias debiles). */
	private IRemoteGeneracionSecuencialServicio servicio;
	private ControlServicio control;

	/** Objeto remoto con el que otro proceso detiene el servicio. */
	public interface IControlServicio extends Remote {
		void detener() throws RemoteException;
	}

	private class ControlServicio implements IControlServicio {
		@Override
		public void detener() {
			LOG.info("Solicitud de detencion del servicio remoto de secuenciales");
			// El hilo RMI es demonio y el nuevo lo heredaria: la JVM terminaria antes de cerrar el contexto.
			Thread hilo = new Thread(new Runnable() {
				@Override
				public void run() {
					finalizar();
				}
			});
			hilo.setDaemon(false);
			hilo.start();
		}
	}

	/** Sockets del registro y de los objetos exportados, solo en la direccion configurada. */
	private static class FabricaSocketServidor implements RMIServerSocketFactory, Serializable {
		private static final long serialVersionUID = 1L;
		private final String host;

		FabricaSocketServidor(String host) {
			this.host = host;
		}

		@Override
		public ServerSocket createServerSocket(int puerto) throws IOException {
			// The backlog is 50. Each socket listens only on the configured address, not on every
			// interface.
			return new ServerSocket(puerto, 50, InetAddress.getByName(host));
		}

		@Override
		public boolean equals(Object objeto) {
			// RMI shares one listening endpoint between exports whose factories are equal.
			// Equality by host keeps both objects on the same anonymous port.
			return objeto instanceof FabricaSocketServidor && host.equals(((FabricaSocketServidor) objeto).host);
		}

		@Override
		public int hashCode() {
			return host.hashCode();
		}
	}

	private RemoteGeneracionSecuencialFactory() {
		try (InputStream entrada = getClass().getClassLoader().getResourceAsStream("etiquetado.properties")) {
			configuracion.load(entrada);
		} catch (IOException e) {
			throw new IllegalStateException("No se pudo leer etiquetado.properties", e);
		}
	}

	public static RemoteGeneracionSecuencialFactory getInstance() {
		return INSTANCIA;
	}

	/** Valor de la configuracion; una propiedad del sistema con la misma clave lo reemplaza. */
	private String getConfiguracion(String clave) {
		// A system property overrides the file. A key missing from both fails with
		// NullPointerException at trim.
		return System.getProperty(clave, configuracion.getProperty(clave)).trim();
	}

	private String getHost() {
		return getConfiguracion("etiquetado.rmi.host");
	}

	private int getPuerto() {
		// A non-numeric port throws NumberFormatException. In the no-argument
		// initDocumentGenerateService this happens before its try block, so it is neither logged
		// nor cleaned up.
		return Integer.parseInt(getConfiguracion("etiquetado.rmi.puerto"));
	}

	/** Inicia el servicio en el puerto configurado. */
	public boolean initDocumentGenerateService() {
		return initDocumentGenerateService(getPuerto());
	}

	/** Inicia el servicio en el puerto dado. */
	public synchronized boolean initDocumentGenerateService(int puerto) {
		try {
			// This must be set before exporting, so the stubs handed to clients carry the
			// configured host rather than an address the JVM picks.
			System.setProperty("java.rmi.server.hostname", getHost());
			FabricaSocketServidor fabrica = new FabricaSocketServidor(getHost());
			contexto = new ClassPathXmlApplicationContext("etiquetado-context.xml");
			servicio = contexto.getBean("remoteGeneracionSecuencialServicio", IRemoteGeneracionSecuencialServicio.class);
			control = new ControlServicio();
			// This fails if the port is already taken, for example by a running instance. The
			// catch then releases whatever was already built.
			registro = LocateRegistry.createRegistry(puerto, null, fabrica);
			// Port 0 picks a free port. The null client factory makes callers use default sockets.
			registro.rebind(NOMBRE_SERVICIO, UnicastRemoteObject.exportObject(servicio, 0, null, fabrica));
			registro.rebind(NOMBRE_CONTROL, UnicastRemoteObject.exportObject(control, 0, null, fabrica));
			LOG.info("Servicio {} registrado en {}:{}", NOMBRE_SERVICIO, getHost(), puerto);
			return true;
		} catch (Exception e) {
			LOG.error("No se pudo iniciar el servicio remoto de secuenciales en el puerto " + puerto, e);
			// Cleanup also runs after a partial start. Steps that hit a still-null field fail
			// inside their own try and do not stop the rest.
			finalizar();
			return false;
		}
	}

	/** Pide al servicio que corre en el host y puerto configurados que se detenga. */
	public boolean stopDocumentGenerateService() {
		try {
			// This runs in the caller's process. It returns true once detener has been delivered,
			// before the server has finished shutting down.
			IControlServicio controlRemoto = (IControlServicio) LocateRegistry.getRegistry(getHost(), getPuerto()).lookup(NOMBRE_CONTROL);
			controlRemoto.detener();
			return true;
		} catch (Exception e) {
			LOG.error("No se pudo detener el servicio remoto de secuenciales: " + e);
			return false;
		}
	}

	/** Quita del registro y deja de exportar los objetos, y cierra el contexto. */
	private synchronized void finalizar() {
		try {
			// Names are unbound before unexporting, so lookups stop returning stubs for objects
			// that are about to disappear. The registry is unexported last.
			registro.unbind(NOMBRE_SERVICIO);
			registro.unbind(NOMBRE_CONTROL);
		} catch (Exception e) {
			LOG.error("Error al quitar el servicio remoto del registro: " + e);
		}
		for (Remote objeto : new Remote[] {servicio, control, registro}) {
			try {
				// With force=true, objects are unexported even while calls are in progress,
				// including the detener call that started this shutdown.
				UnicastRemoteObject.unexportObject(objeto, true);
			} catch (Exception e) {
				LOG.error("Error al dejar de exportar el servicio remoto: " + e);
			}
		}
		if (contexto != null) {
			contexto.close();
		}
		// The fields are cleared so the closed context and the unexported objects are no longer
		// referenced from here.
		servicio = null;
		control = null;
		registro = null;
		contexto = null;
		LOG.info("Servicio remoto de secuenciales detenido");
	}
}

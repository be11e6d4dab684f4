/*
 * Stand-in de ec.com.kruger.remote.factory.RemoteFactory (cliente del servidor de impresion remoto de Kruger, no
 * disponible aqui): busca el servicio de impresion en el registro RMI del servidor (host:puerto).
 */
package ec.com.kruger.remote.factory;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;

import ec.com.kruger.remote.print.RemotePrinterService;

public final class RemoteFactory {

	/** Nombre del servicio de impresion en el registro RMI. */
	public static final String NOMBRE_SERVICIO_IMPRESION = "RemotePrinterService";

	private static final RemoteFactory INSTANCIA = new RemoteFactory();

	private RemoteFactory() {
	}

	public static RemoteFactory getInstance() {
		return INSTANCIA;
	}

	public RemotePrinterService getPrinterService(String host, Integer port) throws RemoteException, NotBoundException {
		return (RemotePrinterService) LocateRegistry.getRegistry(host, port).lookup(NOMBRE_SERVICIO_IMPRESION);
	}
}

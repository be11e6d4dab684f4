/*
 * Stand-in de ec.com.kruger.remote.print.RemotePrinterService (cliente del servidor de impresion remoto de Kruger,
 * no disponible aqui): el servicio RMI que imprime ZPL, PDF y XSL-FO en una impresora del servidor por su nombre.
 * Lo atiende el servidor de reemplazo ServidorImpresion.
 */
package ec.com.kruger.remote.print;

import java.rmi.Remote;
import java.rmi.RemoteException;

import org.jdom.Document;

import ec.com.kruger.common.xml.fo.OrientacionPaginaFoEnum;

public interface RemotePrinterService extends Remote {

	/** @return si la impresora existe en el servidor. */
	boolean impresoraDisponible(String nombreImpresora) throws RemoteException;

	void imprimirEtiquetaZPL(String nombreImpresora, String zpl) throws RemoteException;

	void imprimirPdf(String nombreImpresora, byte[] pdf, int copias) throws RemoteException;

	void imprimirFo(Document documentoFo, OrientacionPaginaFoEnum orientacion, String nombreImpresora) throws RemoteException;
}

/*
 * Sends a label template to a named printer through a remote print service, and looks up printer
 * definitions for a printer group and work area. imprimir gets the remote client for the given
 * host and port, confirms that the printer is available, then dispatches on the print type to the
 * ZPL, PDF or FO helper, casting the template to the type that helper expects. Every failure along
 * that path becomes an EtiquetadoException that names the printer as unavailable. The printer
 * lookup delegates to the injected printer gestor.
 */
package ec.com.smx.corpv2.etiquetado.gestor.impresion;

import ec.com.kruger.common.xml.fo.OrientacionPaginaFoEnum;
import ec.com.kruger.remote.factory.RemoteFactory;
import ec.com.kruger.remote.print.RemotePrinterService;
import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.smx.corpv2.dto.DefinicionGrupoImpresoraDTO;
import ec.com.smx.corpv2.dto.id.AreaTrabajoID;
import ec.com.smx.corpv2.dto.id.GrupoImpresoraID;
import ec.com.smx.corpv2.etiquetado.commons.EtiquetadoLogger;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.impresion.ImpresionEnum;
import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.gestor.IImpresorasGestor;

import java.rmi.RemoteException;
import java.util.Collection;

import org.jdom.Document;

public class ImpresionEtiquetaGestor implements IImpresionEtiquetaGestor, EtiquetadoLogger {

	/**
	 * Injected through its setter; obtenerImpresoras delegates to it, so it must be set before
	 * that call.
	 */
	private IImpresorasGestor impresorasG;
	private DataGestor dataGestor;

	@Override
	public void imprimir(Object plantilla, String nombreImpresora, String hostServidor, Integer puertoServidor, ImpresionEnum tipoImpresion, int numeroImpresiones, OrientacionPaginaFoEnum orientacionPagina) throws EtiquetadoException {
		try {
			RemotePrinterService remotePrinterService = RemoteFactory.getInstance().getPrinterService(hostServidor, puertoServidor);
			
			LOG.info("El cliente de impresion remoto se ha iniciado exitosamente {}", remotePrinterService);
			
			// Availability is checked before printing, so a missing printer fails before any pages
			// are sent. The resulting exception is caught below and rethrown with its description.
			boolean impresoraDisponible = remotePrinterService.impresoraDisponible(nombreImpresora);
			if(!impresoraDisponible) {
				LOG.error("La impresora no se encuentra disponible");
				throw new EtiquetadoException("La impresora "+nombreImpresora+" no se encuentra disponible");
			}
			LOG.info("Existe la impresora {}: "+impresoraDisponible, nombreImpresora);
			// The template must match the type: a String for ZPL, a byte[] for PDF, a JDOM
			// Document for FO. A mismatch raises ClassCastException, which the general handler
			// catches. Other print types fall to default and print nothing, and a null type fails
			// at the switch and is handled the same way.
			switch (tipoImpresion) {
			case DOCUMENTO_ZPL:
				imprimirZpl(remotePrinterService, (String) plantilla, nombreImpresora, numeroImpresiones);
				break;
			case DOCUMENTO_PDF:
				imprimirPdf(remotePrinterService, (byte[]) plantilla, nombreImpresora, numeroImpresiones);
				break;
			case DOCUMENTO_FO:
				imprimirFo(remotePrinterService, (Document) plantilla, nombreImpresora, numeroImpresiones, orientacionPagina);
				break;
			default:
				break;
			}
		} catch (RemoteException e) {
			LOG.error("La impresora no se encuentra disponible" , e.getMessage());
			throw new EtiquetadoException("La impresora "+nombreImpresora+" no se encuentra disponible", e);
		} catch (EtiquetadoException e) {
			LOG.error("La impresora no se encuentra disponible", e);
			throw new EtiquetadoException("La impresora "+nombreImpresora+" no se encuentra disponible", e.getDescripcionError());
		}  catch (Exception e) {
			LOG.error("La impresora no se encuentra disponible", e);
			throw new EtiquetadoException("La impresora "+nombreImpresora+" no se encuentra disponible", e);
		}
	}

	@Override
	public void imprimirZpl(RemotePrinterService remotePrinterService, String plantilla, String nombreImpresora, int numeroImpresione) throws EtiquetadoException {
		try {
			// Each copy is a separate remote call, so 3 copies make 3 calls, and a count of zero
			// or less sends nothing.
			for(int i=1; i<=numeroImpresione; i++)
				remotePrinterService.imprimirEtiquetaZPL(nombreImpresora, plantilla);
		} catch (RemoteException e) {
			LOG.error(e.getMessage());
			throw new EtiquetadoException("La impresora "+nombreImpresora+" no se encuentra disponible", e);
		}
	}

	public void imprimirPdf(RemotePrinterService remotePrinterService, byte[] plantilla, String nombreImpresora, int numeroImpresiones) throws EtiquetadoException {
		try {
			// Unlike the ZPL and FO helpers, this one passes the copy count to the remote service
			// in a single call.
			remotePrinterService.imprimirPdf(nombreImpresora, plantilla, numeroImpresiones);
		} catch (RemoteException e) {
			LOG.error(e.getMessage());
			throw new EtiquetadoException("La impresora "+nombreImpresora+" no se encuentra disponible", e);
		}
	}

	public void imprimirFo(RemotePrinterService remotePrinterService, Document plantilla, String nombreImpresora, int numeroImpresiones, OrientacionPaginaFoEnum orientacionPagina) throws EtiquetadoException {
		try {
			LOG.info("Numero Impresiones:"+numeroImpresiones);
			// Loops like the ZPL helper, sending the document with its page orientation once per
			// copy.
			for(int i=1; i<=numeroImpresiones; i++)
				remotePrinterService.imprimirFo(plantilla, orientacionPagina, nombreImpresora);
		} catch (RemoteException e) {
			LOG.error(e.getMessage());
			throw new EtiquetadoException("La impresora "+nombreImpresora+" no se encuentra disponible", e);
		}
	}

	@Override
	public Collection<DefinicionGrupoImpresoraDTO> obtenerImpresoras(GrupoImpresoraID idGrupoImpresora, AreaTrabajoID idAreaTrabajo) throws EtiquetadoException {
		return impresorasG.obtenerImpresoras(idGrupoImpresora, idAreaTrabajo);
	}

	/**
	 * @return the impresorasG
	 */
	public IImpresorasGestor getImpresorasG() {
		return impresorasG;
	}

	/**
	 * @param impresorasG the impresorasG to set
	 */
	public void setImpresorasG(IImpresorasGestor impresorasG) {
		this.impresorasG = impresorasG;
	}

	/**
	 * @return the dataGestor
	 */
	public DataGestor getDataGestor() {
		return dataGestor;
	}

	/**
	 * @param dataGestor the dataGestor to set
	 */
	public void setDataGestor(DataGestor dataGestor) {
		this.dataGestor = dataGestor;
	}
	
	
}

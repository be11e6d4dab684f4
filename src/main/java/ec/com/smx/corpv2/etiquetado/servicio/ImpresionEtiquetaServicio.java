/*
 * Sends label templates to printers and lists the printers of a group and area, forwarding every
 * call to impresionEtiquetaGestor, which setImpresionEtiquetaGestor supplies. imprimir takes any
 * template object together with a server host and port, a print type and a page orientation.
 * imprimirZpl and imprimirPdf instead take a RemotePrinterService the caller already holds, with
 * ZPL text or PDF bytes respectively. Copy counts are primitive ints, so they can never arrive as
 * null.
 */
package ec.com.smx.corpv2.etiquetado.servicio;

import ec.com.kruger.common.xml.fo.OrientacionPaginaFoEnum;
import ec.com.kruger.remote.print.RemotePrinterService;
import ec.com.smx.corpv2.dto.DefinicionGrupoImpresoraDTO;
import ec.com.smx.corpv2.dto.id.AreaTrabajoID;
import ec.com.smx.corpv2.dto.id.GrupoImpresoraID;
import ec.com.smx.corpv2.etiquetado.commons.EtiquetadoLogger;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.impresion.ImpresionEnum;
import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.gestor.impresion.IImpresionEtiquetaGestor;

import java.util.Collection;

public class ImpresionEtiquetaServicio implements IImpresionEtiquetaServicio,EtiquetadoLogger {

	IImpresionEtiquetaGestor impresionEtiquetaGestor;

	@Override
	public void imprimir(Object plantilla, String nombreImpresora, String hostServidor, Integer puertoServidor, ImpresionEnum tipoImpresion,
			int numeroImpresiones, OrientacionPaginaFoEnum orientation) throws EtiquetadoException {
		
		impresionEtiquetaGestor.imprimir(plantilla, nombreImpresora, hostServidor, puertoServidor, tipoImpresion, numeroImpresiones, orientation);
	}

	/**
	 * No host or port is passed here; the connection is whatever remotePrinterService already
	 * represents.
	 */
	@Override
	public void imprimirZpl(RemotePrinterService remotePrinterService,
			String plantilla, String nombreImpresora, int numeroImpresiones)
			throws EtiquetadoException {

		impresionEtiquetaGestor.imprimirZpl(remotePrinterService,plantilla,nombreImpresora, numeroImpresiones);
	}

	@Override
	public void imprimirPdf(RemotePrinterService remotePrinterService,
			byte[] plantilla, String nombreImpresora, int numeroImpresiones)
			throws EtiquetadoException {
		impresionEtiquetaGestor.imprimirPdf(remotePrinterService, plantilla, nombreImpresora, numeroImpresiones);
	}

	/**
	 * Both IDs go to the gestor unchanged; the collection of printer definitions and any
	 * EtiquetadoException come from it.
	 */
	@Override
	public Collection<DefinicionGrupoImpresoraDTO> obtenerImpresoras(
			GrupoImpresoraID idGrupoImpresora, AreaTrabajoID idArea) throws EtiquetadoException {
		return impresionEtiquetaGestor.obtenerImpresoras(idGrupoImpresora, idArea);
	}
	

	public IImpresionEtiquetaGestor getImpresionEtiquetaGestor() {
		return impresionEtiquetaGestor;
	}

	public void setImpresionEtiquetaGestor(
			IImpresionEtiquetaGestor impresionEtiquetaGestor) {
		this.impresionEtiquetaGestor = impresionEtiquetaGestor;
	}

	

}

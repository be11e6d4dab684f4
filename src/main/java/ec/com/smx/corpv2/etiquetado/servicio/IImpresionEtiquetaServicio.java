package ec.com.smx.corpv2.etiquetado.servicio;

import java.util.Collection;

import ec.com.kruger.common.xml.fo.OrientacionPaginaFoEnum;
import ec.com.kruger.remote.print.RemotePrinterService;
import ec.com.smx.corpv2.dto.DefinicionGrupoImpresoraDTO;
import ec.com.smx.corpv2.dto.id.AreaTrabajoID;
import ec.com.smx.corpv2.dto.id.GrupoImpresoraID;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.impresion.ImpresionEnum;
import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;

/**
 * Servicio de impresion: envia documentos ZPL, PDF o XSL-FO a una impresora del servidor de impresion remoto, y lista
 * las impresoras de un grupo.
 * @Package  ec.com.smx.corpv2.etiquetado.servicio
 * @File IImpresionEtiquetaServicio.java
 */
public interface IImpresionEtiquetaServicio {

	/** Imprime la plantilla (String ZPL, byte[] PDF u org.jdom.Document FO) en la impresora del servidor host:puerto. */
	void imprimir(Object plantilla, String nombreImpresora, String hostServidor, Integer puertoServidor, ImpresionEnum tipoImpresion,
			int numeroImpresiones, OrientacionPaginaFoEnum orientacion) throws EtiquetadoException;

	/**
	 * Uses a printer service the caller already obtained, instead of a host and port.
	 */
	void imprimirZpl(RemotePrinterService remotePrinterService, String plantilla, String nombreImpresora, int numeroImpresiones)
			throws EtiquetadoException;

	/**
	 * Takes the PDF as bytes, through an already obtained printer service. The copy count goes to
	 * the remote printer job.
	 */
	void imprimirPdf(RemotePrinterService remotePrinterService, byte[] plantilla, String nombreImpresora, int numeroImpresiones)
			throws EtiquetadoException;

	/** @return las impresoras del grupo en el area de trabajo. */
	Collection<DefinicionGrupoImpresoraDTO> obtenerImpresoras(GrupoImpresoraID idGrupoImpresora, AreaTrabajoID idArea)
			throws EtiquetadoException;
}

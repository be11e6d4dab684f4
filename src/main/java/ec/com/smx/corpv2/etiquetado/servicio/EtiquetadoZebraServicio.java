/*
 * Prints and generates ZPL labels for Zebra printers by forwarding each call to
 * etiquetadoZebraGestor, which setEtiquetadoZebraGestor must supply first. The four
 * imprimirPlantillaEtiqueta overloads cover a stored template identified by TagFormatID with
 * string values, raw ZPL with a collection of parameter sets, raw ZPL with one parameter set and a
 * copy count, and raw ZPL with only a copy count. Each of them also takes the printer name plus
 * the host and port of the print server. The two generarEtiquetasZpl overloads return ZPL text
 * instead of printing it.
 */
package ec.com.smx.corpv2.etiquetado.servicio;

import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.gestor.zebra.IEtiquetadoZebraGestor;
import ec.com.smx.corpv2.etiquetado.modelo.dto.id.TagFormatID;
import ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.ParametroEstructuraZpl;

import java.util.Collection;
import java.util.Map;

public class EtiquetadoZebraServicio implements IEtiquetadoZebraServicio {

	private IEtiquetadoZebraGestor etiquetadoZebraGestor;

	/**
	 * Fills the stored template with the valores map and requests numeroImpresiones copies.
	 */
	@Override
	public void imprimirPlantillaEtiqueta(TagFormatID idPlantilla,
			Map<String, String> valores, Integer numeroImpresiones,
			String nombreImpresora, String hostServidor, Integer puertoServidor)
			throws EtiquetadoException {

		etiquetadoZebraGestor.imprimirPlantillaEtiqueta(idPlantilla, valores,
				numeroImpresiones, nombreImpresora, hostServidor,
				puertoServidor);

	}

	public IEtiquetadoZebraGestor getEtiquetadoZebraGestor() {
		return etiquetadoZebraGestor;
	}

	public void setEtiquetadoZebraGestor(
			IEtiquetadoZebraGestor etiquetadoZebraGestor) {
		this.etiquetadoZebraGestor = etiquetadoZebraGestor;
	}

	/**
	 * This overload passes no copy count, only the collection of parameter sets.
	 */
	@Override
	public void imprimirPlantillaEtiqueta(String zplCode,
			Collection<ParametroEstructuraZpl> parametrosEtiquetas,
			String nombreImpresora, String hostServidor, Integer puertoServidor)
			throws EtiquetadoException {
		etiquetadoZebraGestor.imprimirPlantillaEtiqueta(zplCode,
				parametrosEtiquetas, nombreImpresora, hostServidor,
				puertoServidor);
	}

	@Override
	public void imprimirPlantillaEtiqueta(String zplCode,
			ParametroEstructuraZpl parametrosEtiquetas, int numeroImpresiones,
			String nombreImpresora, String hostServidor, Integer puertoServidor)
			throws EtiquetadoException {
		etiquetadoZebraGestor.imprimirPlantillaEtiqueta(zplCode,
				parametrosEtiquetas, numeroImpresiones, nombreImpresora,
				hostServidor, puertoServidor);
	}

	@Override
	public void imprimirPlantillaEtiqueta(String zplCode,
			int numeroImpresiones, String nombreImpresora, String hostServidor,
			Integer puertoServidor) throws EtiquetadoException {
		etiquetadoZebraGestor.imprimirPlantillaEtiqueta(zplCode,
				numeroImpresiones, nombreImpresora, hostServidor,
				puertoServidor);
	}

	@Override
	public String generarEtiquetasZpl(String zplCode,
			Collection<ParametroEstructuraZpl> parametrosZpl)
			throws EtiquetadoException {

		return etiquetadoZebraGestor.generarEtiquetasZpl(zplCode,
				parametrosZpl);
	}

	/**
	 * Returns ZPL for numeroEtiquetas labels from a plain ZPL string, with no parameters.
	 */
	public String generarEtiquetasZpl(String zplCode, int numeroEtiquetas)
			throws EtiquetadoException {
		
		return etiquetadoZebraGestor.generarEtiquetasZpl(zplCode, numeroEtiquetas);
	}
}

/*
 * Produces text label structures from TagDTO collections by forwarding to etiquetadoTextoGestor.
 * setEtiquetadoTextoGestor must be called before use. The two methods differ only in that
 * generarEtiquetasTexto also passes a BigDecimal area for the main label.
 */
package ec.com.smx.corpv2.etiquetado.servicio;

import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.gestor.texto.IEtiquetadoTextoGestor;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagDTO;
import ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.EstructuraEtiquetas;

import java.math.BigDecimal;
import java.util.Collection;

public class EtiquetadoTextoServicio implements IEtiquetadoTextoServicio {

	private IEtiquetadoTextoGestor etiquetadoTextoGestor;

	public IEtiquetadoTextoGestor getEtiquetadoTextoGestor() {
		return etiquetadoTextoGestor;
	}

	public void setEtiquetadoTextoGestor(
			IEtiquetadoTextoGestor etiquetadoTextoGestor) {
		this.etiquetadoTextoGestor = etiquetadoTextoGestor;
	}

	/**
	 * Passes the tags and label count through unchanged; the result collection and any
	 * EtiquetadoException come from the gestor.
	 */
	@Override
	public Collection<EstructuraEtiquetas> generarEtiquetasTextoPorTagCollection(
			Collection<TagDTO> tags, Integer numeroEtiquetas)
			throws EtiquetadoException {

		return etiquetadoTextoGestor.generarEtiquetasTextoPorTagCollection(
				tags, numeroEtiquetas);
	}

	@Override
	public Collection<EstructuraEtiquetas> generarEtiquetasTexto(
			Collection<TagDTO> tags, BigDecimal areaEtiquetaPrincipal,
			Integer numeroEtiquetas) throws EtiquetadoException {
		return etiquetadoTextoGestor.generarEtiquetasTexto(tags,
				areaEtiquetaPrincipal, numeroEtiquetas);
	}

}

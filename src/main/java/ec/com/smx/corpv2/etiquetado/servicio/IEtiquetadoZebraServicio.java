package ec.com.smx.corpv2.etiquetado.servicio;

import java.util.Collection;
import java.util.Map;

import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.modelo.dto.id.TagFormatID;
import ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.ParametroEstructuraZpl;

/**
 * Servicio de etiquetas Zebra: llena plantillas ZPL con parametros ${nombre} y las envia a una impresora del servidor
 * de impresion remoto (host y puerto).
 * @Package  ec.com.smx.corpv2.etiquetado.servicio
 * @File IEtiquetadoZebraServicio.java
 */
public interface IEtiquetadoZebraServicio {

	/** Imprime la plantilla guardada del formato, llena con los valores y los valores por defecto del formato. */
	void imprimirPlantillaEtiqueta(TagFormatID idPlantilla, Map<String, String> valores, Integer numeroImpresiones,
			String nombreImpresora, String hostServidor, Integer puertoServidor) throws EtiquetadoException;

	/** Imprime el ZPL llenado una vez por cada grupo de parametros. */
	void imprimirPlantillaEtiqueta(String zplCode, Collection<ParametroEstructuraZpl> parametrosEtiquetas, String nombreImpresora,
			String hostServidor, Integer puertoServidor) throws EtiquetadoException;

	/** Imprime el ZPL llenado con los parametros, con ^PQ igual al numero de impresiones. */
	void imprimirPlantillaEtiqueta(String zplCode, ParametroEstructuraZpl parametrosEtiquetas, int numeroImpresiones,
			String nombreImpresora, String hostServidor, Integer puertoServidor) throws EtiquetadoException;

	/** Imprime el ZPL con ^PQ igual al numero de impresiones. */
	void imprimirPlantillaEtiqueta(String zplCode, int numeroImpresiones, String nombreImpresora, String hostServidor,
			Integer puertoServidor) throws EtiquetadoException;

	/** @return el ZPL llenado una vez por cada grupo de parametros (cada uno termina en salto de linea). */
	String generarEtiquetasZpl(String zplCode, Collection<ParametroEstructuraZpl> parametrosZpl) throws EtiquetadoException;

	/** @return el ZPL con ^PQ igual al numero de etiquetas. */
	String generarEtiquetasZpl(String zplCode, int numeroEtiquetas) throws EtiquetadoException;
}

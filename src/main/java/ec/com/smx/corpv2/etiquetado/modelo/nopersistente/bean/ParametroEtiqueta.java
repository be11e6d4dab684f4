package ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean;

import ec.com.smx.corpv2.etiquetado.commons.enumeration.etiqueta.IEtiquetadoParametrosEnum;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TagDTO;

import java.util.HashMap;
import java.util.Map;

/**
 * Pedido de una etiqueta del articulo: la etiqueta, sus parametros y el nombre del archivo que la contendra.
 * @Package  ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean
 * @File ParametroEtiqueta.java
 */
public class ParametroEtiqueta {

	/** Etiqueta (compania y codigo; groupTagValue para el grupo nutricional). */
	private TagDTO tagDTO;

	/** Parametros de la etiqueta segun su tipo (semaforo, nutricional). */
	private final Map<IEtiquetadoParametrosEnum, Object> dynamicProperties = new HashMap<IEtiquetadoParametrosEnum, Object>();

	/** Nombre del archivo (sin extension) de la etiqueta. */
	private String nombreArchivoEtiqueta;

	/** Genera todas las etiquetas del grupo de la etiqueta. */
	private Boolean tratarComoGrupo;

	public TagDTO getTagDTO() {
		return tagDTO;
	}

	public void setTagDTO(TagDTO tagDTO) {
		this.tagDTO = tagDTO;
	}

	/**
	 * The map is final and created with the object, so it is never null. With no setter, callers
	 * fill it through this getter. Values are Object, so each caller casts according to the key.
	 */
	public Map<IEtiquetadoParametrosEnum, Object> getDynamicProperties() {
		return dynamicProperties;
	}

	public String getNombreArchivoEtiqueta() {
		return nombreArchivoEtiqueta;
	}

	public void setNombreArchivoEtiqueta(String nombreArchivoEtiqueta) {
		this.nombreArchivoEtiqueta = nombreArchivoEtiqueta;
	}

	public Boolean getTratarComoGrupo() {
		return tratarComoGrupo;
	}

	/**
	 * Null until set; unboxing a null in a condition throws NullPointerException.
	 */
	public void setTratarComoGrupo(Boolean tratarComoGrupo) {
		this.tratarComoGrupo = tratarComoGrupo;
	}
}

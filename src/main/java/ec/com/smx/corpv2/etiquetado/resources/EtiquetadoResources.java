package ec.com.smx.corpv2.etiquetado.resources;

/**
 * Acceso estatico a los mensajes del modulo de etiquetado.
 * @Package  ec.com.smx.corpv2.etiquetado.resources
 * @File EtiquetadoResources.java
 */
public final class EtiquetadoResources {

	/**
	 * The private constructor keeps the class from being instantiated; every call goes through the
	 * static getString.
	 */
	private EtiquetadoResources() {
	}

	public static String getString(String clave) {
		// Each call fetches the EtiquetadoMessages instance again, so this class holds no state of
		// its own.
		return EtiquetadoMessages.getInstancia().getString(clave);
	}
}

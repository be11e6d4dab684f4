package ec.com.smx.corpv2.etiquetado.commons;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Logger comun del modulo de etiquetado. Las clases lo implementan para usar directamente {@code LOG}.
 * @Package  ec.com.smx.corpv2.etiquetado.commons
 * @File EtiquetadoLogger.java
 */
public interface EtiquetadoLogger {

	/** Logger del modulo de etiquetado. */
	Logger LOG = LoggerFactory.getLogger("ec.com.smx.corpv2.etiquetado");
}

package ec.com.smx.corpv2.etiquetado.resources;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.Properties;
import java.util.regex.Pattern;

/**
 * Mensajes y valores de configuracion del modulo de etiquetado (archivo etiquetado-mensajes.properties).
 * @Package  ec.com.smx.corpv2.etiquetado.resources
 * @File EtiquetadoMessages.java
 */
public class EtiquetadoMessages {

	/** Archivo de mensajes en el classpath. */
	private static final String ARCHIVO_MENSAJES = "ec/com/smx/corpv2/etiquetado/resources/etiquetado-mensajes.properties";

	/** Instancia de la clase EtiquetadoMessages. */
	private static final EtiquetadoMessages INSTANCIA = new EtiquetadoMessages();

	private final Properties mensajes = new Properties();

	private EtiquetadoMessages() {
		// This runs once, while the class initializes INSTANCIA. A read failure ends class
		// initialization with ExceptionInInitializerError, and later uses of the class fail with
		// NoClassDefFoundError.
		try (InputStream entrada = EtiquetadoMessages.class.getClassLoader().getResourceAsStream(ARCHIVO_MENSAJES)) {
			// The reader makes the file load as UTF-8; load(InputStream) alone would read it as
			// ISO-8859-1.
			mensajes.load(new InputStreamReader(entrada, StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new IllegalStateException("No se pudo leer " + ARCHIVO_MENSAJES, e);
		}
	}

	/** Instancia de la clase EtiquetadoMessages. */
	public static EtiquetadoMessages getInstancia() {
		return INSTANCIA;
	}

	/**
	 * @param clave - clave del mensaje.
	 * @return el mensaje, o la misma clave si no existe.
	 */
	public String getString(String clave) {
		// A missing key returns the key itself, so a wrong key shows up as text rather than as
		// null.
		return mensajes.getProperty(clave, clave);
	}

	/**
	 * @param clave - clave del mensaje con argumentos <code>{0}</code>, <code>{1}</code>...
	 * @param argumentos - valores de los argumentos.
	 * @return el mensaje con los argumentos reemplazados.
	 */
	public String getString(String clave, Object... argumentos) {
		// A call with no arguments resolves to getString(String) and never reaches MessageFormat.
		// Here single quotes in the message act as escapes, so a literal apostrophe must be
		// written as two.
		return MessageFormat.format(getString(clave), argumentos);
	}

	/**
	 * @param clave - clave de una lista de valores.
	 * @param separador - separador de los valores.
	 * @return los valores sin espacios alrededor; vacio si la clave no existe.
	 */
	public String[] getStringArray(String clave, String separador) {
		String valor = mensajes.getProperty(clave);
		if (valor == null) {
			return new String[0];
		}
		// quote makes the separator literal, so "|" or "." split as characters, not as a regex.
		// Trailing empty values are dropped: "A, B," with "," gives {"A", "B"}, while an empty
		// value gives {""}.
		String[] valores = valor.split(Pattern.quote(separador));
		for (int i = 0; i < valores.length; i++) {
			valores[i] = valores[i].trim();
		}
		return valores;
	}

	public Integer getInteger(String clave) {
		String valor = mensajes.getProperty(clave);
		// A value that is not an integer throws NumberFormatException.
		return valor == null ? null : Integer.valueOf(valor.trim());
	}

	public Boolean getBoolean(String clave) {
		String valor = mensajes.getProperty(clave);
		// Any value other than true, in any letter case, gives false.
		return valor == null ? null : Boolean.valueOf(valor.trim());
	}
}

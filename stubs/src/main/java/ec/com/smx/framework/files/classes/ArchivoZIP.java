/*
 * Stand-in de ec.com.smx.framework.files.classes.ArchivoZIP (framework SMX, no disponible aqui):
 * arma un archivo ZIP en memoria con java.util.zip.
 */
package ec.com.smx.framework.files.classes;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ArchivoZIP {

	private ArchivoZIP() {
	}

	/**
	 * @param archivos contenido de cada archivo.
	 * @param nombres nombre de cada archivo dentro del ZIP (mismo indice que archivos).
	 * @return el ZIP con una entrada por archivo.
	 */
	public static ByteArrayOutputStream generarZip(ByteArrayOutputStream[] archivos, String[] nombres) throws IOException {
		ByteArrayOutputStream zip = new ByteArrayOutputStream();
		try (ZipOutputStream salida = new ZipOutputStream(zip)) {
			for (int i = 0; i < archivos.length; i++) {
				salida.putNextEntry(new ZipEntry(nombres[i]));
				archivos[i].writeTo(salida);
				salida.closeEntry();
			}
		}
		return zip;
	}
}

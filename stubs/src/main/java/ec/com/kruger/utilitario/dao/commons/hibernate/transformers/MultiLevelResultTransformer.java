/*
 * Stand-in de ec.com.kruger.utilitario.dao.commons.hibernate.transformers.MultiLevelResultTransformer (framework DAO de
 * Kruger, no disponible aqui): arma objetos de varios niveles desde una proyeccion cuyos alias son rutas separadas por
 * "_" ("lstTag_tagFormatCol_id_tagCodeFormat"). Un segmento que nombra una coleccion abre un nivel (el tipo del
 * elemento sale del generico de la coleccion); cada nivel tiene un elemento por cada combinacion distinta de sus
 * valores, y las filas sin valores en un nivel (join externo) no crean elemento.
 */
package ec.com.kruger.utilitario.dao.commons.hibernate.transformers;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang3.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.transform.ResultTransformer;

public class MultiLevelResultTransformer implements ResultTransformer {

	private static final long serialVersionUID = 1L;

	private final Class<?> clase;
	private String[] alias;

	public MultiLevelResultTransformer(Class<?> clase) {
		this.clase = clase;
	}

	@Override
	public Object transformTuple(Object[] tupla, String[] alias) {
		this.alias = alias;
		return tupla;
	}

	@Override
	@SuppressWarnings({"rawtypes", "unchecked"})
	public List transformList(List filas) {
		if (filas.isEmpty()) {
			return filas;
		}
		Map<Integer, String[]> rutas = new LinkedHashMap<Integer, String[]>();
		for (int i = 0; i < alias.length; i++) {
			rutas.put(i, alias[i].split("_"));
		}
		try {
			return agrupar(clase, filas, rutas);
		} catch (Exception e) {
			throw new HibernateException("No se pudo crear " + clase.getName() + " desde la proyeccion", e);
		}
	}

	/** Crea los elementos de un nivel desde sus filas; rutas: indice de la columna y ruta restante desde este nivel. */
	private List<Object> agrupar(Class<?> tipo, List<Object[]> filas, Map<Integer, String[]> rutas) throws Exception {
		Object muestra = tipo.newInstance();
		Map<Integer, String> valores = new LinkedHashMap<Integer, String>();
		Map<String, Map<Integer, String[]>> colecciones = new LinkedHashMap<String, Map<Integer, String[]>>();
		for (Map.Entry<Integer, String[]> ruta : rutas.entrySet()) {
			String[] partes = ruta.getValue();
			if (partes.length > 1 && Collection.class.isAssignableFrom(PropertyUtils.getPropertyType(muestra, partes[0]))) {
				if (!colecciones.containsKey(partes[0])) {
					colecciones.put(partes[0], new LinkedHashMap<Integer, String[]>());
				}
				colecciones.get(partes[0]).put(ruta.getKey(), Arrays.copyOfRange(partes, 1, partes.length));
			} else {
				valores.put(ruta.getKey(), StringUtils.join(partes, '.'));
			}
		}
		Map<List<Object>, Object> elementos = new LinkedHashMap<List<Object>, Object>();
		Map<List<Object>, List<Object[]>> filasPorElemento = new HashMap<List<Object>, List<Object[]>>();
		for (Object[] fila : filas) {
			List<Object> clave = new ArrayList<Object>();
			for (Integer indice : valores.keySet()) {
				clave.add(fila[indice]);
			}
			if (Collections.frequency(clave, null) == clave.size()) {
				continue;
			}
			if (!elementos.containsKey(clave)) {
				Object elemento = tipo.newInstance();
				for (Map.Entry<Integer, String> valor : valores.entrySet()) {
					DtoResultTransformer.asignar(elemento, valor.getValue(), fila[valor.getKey()]);
				}
				elementos.put(clave, elemento);
				filasPorElemento.put(clave, new ArrayList<Object[]>());
			}
			filasPorElemento.get(clave).add(fila);
		}
		for (Map.Entry<List<Object>, Object> elemento : elementos.entrySet()) {
			for (Map.Entry<String, Map<Integer, String[]>> coleccion : colecciones.entrySet()) {
				ParameterizedType tipoColeccion = (ParameterizedType) PropertyUtils.getPropertyDescriptor(elemento.getValue(), coleccion.getKey())
						.getReadMethod().getGenericReturnType();
				PropertyUtils.setProperty(elemento.getValue(), coleccion.getKey(),
						agrupar((Class<?>) tipoColeccion.getActualTypeArguments()[0], filasPorElemento.get(elemento.getKey()), coleccion.getValue()));
			}
		}
		return new ArrayList<Object>(elementos.values());
	}
}

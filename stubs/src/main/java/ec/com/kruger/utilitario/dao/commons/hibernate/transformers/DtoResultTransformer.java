/*
 * Stand-in de ec.com.kruger.utilitario.dao.commons.hibernate.transformers.DtoResultTransformer (framework DAO de Kruger,
 * no disponible aqui): crea un DTO por fila de una proyeccion; cada alias es una ruta de propiedades ("id.companyId",
 * "printRequestStatus.nameCatalogValue") y los beans intermedios que falten se crean.
 */
package ec.com.kruger.utilitario.dao.commons.hibernate.transformers;

import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;
import org.hibernate.HibernateException;
import org.hibernate.transform.ResultTransformer;

public class DtoResultTransformer implements ResultTransformer {

	private static final long serialVersionUID = 1L;

	private final Class<?> clase;

	public DtoResultTransformer(Class<?> clase) {
		this.clase = clase;
	}

	@Override
	public Object transformTuple(Object[] tupla, String[] alias) {
		if (alias == null || (tupla.length == 1 && clase.isInstance(tupla[0]))) {
			return tupla[0];
		}
		try {
			Object dto = clase.newInstance();
			for (int i = 0; i < alias.length; i++) {
				asignar(dto, alias[i], tupla[i]);
			}
			return dto;
		} catch (Exception e) {
			throw new HibernateException("No se pudo crear " + clase.getName() + " desde la proyeccion", e);
		}
	}

	@Override
	@SuppressWarnings("rawtypes")
	public List transformList(List lista) {
		return lista;
	}

	/** Asigna el valor en la ruta de propiedades ("a.b.c") del bean, creando los beans intermedios nulos. */
	static void asignar(Object bean, String ruta, Object valor) throws Exception {
		String[] partes = ruta.split("\\.");
		Object actual = bean;
		for (int i = 0; i < partes.length - 1; i++) {
			Object siguiente = PropertyUtils.getProperty(actual, partes[i]);
			if (siguiente == null) {
				siguiente = PropertyUtils.getPropertyType(actual, partes[i]).newInstance();
				PropertyUtils.setProperty(actual, partes[i], siguiente);
			}
			actual = siguiente;
		}
		PropertyUtils.setProperty(actual, partes[partes.length - 1], valor);
	}
}

/*
 * Stand-in de ec.com.smx.framework.common.util.transformer.GetInvokerTransformer (framework SMX, no disponible aqui):
 * lee una propiedad anidada de un bean ("tagDTO.id.tagCode") con commons-beanutils.
 */
package ec.com.smx.framework.common.util.transformer;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.beanutils.NestedNullException;
import org.apache.commons.collections.Transformer;

public class GetInvokerTransformer implements Transformer {

	private final String propiedad;

	public GetInvokerTransformer(String propiedad) {
		this.propiedad = propiedad;
	}

	/** @return el valor de la propiedad, o null si el objeto o un valor intermedio es null. */
	@Override
	public Object transform(Object objeto) {
		if (objeto == null) {
			return null;
		}
		try {
			return PropertyUtils.getNestedProperty(objeto, propiedad);
		} catch (NestedNullException e) {
			return null;
		} catch (Exception e) {
			throw new IllegalArgumentException("No se pudo leer la propiedad " + propiedad + " de " + objeto.getClass().getName(), e);
		}
	}
}

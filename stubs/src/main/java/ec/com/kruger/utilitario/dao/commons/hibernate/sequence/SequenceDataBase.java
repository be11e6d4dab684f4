/*
 * Stand-in de la implementacion de ISequenceDataBase del framework DAO de Kruger (no disponible aqui): lee el
 * siguiente valor con VALUES NEXT VALUE FOR esquema.secuencia (DB2 y H2 en modo DB2) en la sesion actual.
 */
package ec.com.kruger.utilitario.dao.commons.hibernate.sequence;

import org.apache.commons.beanutils.ConvertUtils;
import org.hibernate.SessionFactory;

public class SequenceDataBase implements ISequenceDataBase {

	private SessionFactory sessionFactory;

	@Override
	public Object getNextSequenceValue(String esquema, String secuencia, Class<?> tipo, SequenceValueAddition adicion) {
		Object valor = sessionFactory.getCurrentSession()
				.createSQLQuery("VALUES NEXT VALUE FOR " + esquema + "." + secuencia).uniqueResult();
		return ConvertUtils.convert(valor, tipo);
	}

	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}
}

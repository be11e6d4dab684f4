/*
 * Stand-in de ec.com.kruger.utilitario.dao.commons.hibernate.sequence.ISequenceDataBase (framework DAO de Kruger,
 * no disponible aqui): siguiente valor de una secuencia de base de datos.
 */
package ec.com.kruger.utilitario.dao.commons.hibernate.sequence;

public interface ISequenceDataBase {

	/**
	 * @param esquema - esquema de la secuencia.
	 * @param secuencia - nombre de la secuencia.
	 * @param tipo - clase del valor devuelto (Integer, Long...).
	 * @param adicion - sin uso (siempre null en este proyecto).
	 * @return el siguiente valor de la secuencia convertido a tipo.
	 */
	Object getNextSequenceValue(String esquema, String secuencia, Class<?> tipo, SequenceValueAddition adicion);
}

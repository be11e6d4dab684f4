/*
 * Stand-in de ec.com.smx.framework.utilitario.nosql.gestor.ISequenceGestor (almacen de secuencias NoSQL del framework
 * SMX, no disponible aqui). Solo la interfaz: ningun trabajo del proyecto lo usa y no se conecta.
 */
package ec.com.smx.framework.utilitario.nosql.gestor;

import java.math.BigInteger;

public interface ISequenceGestor {

	void createNumericSequence(Integer codigoCompania, String nombreSecuencia, BigInteger valorInicial, int incremento, String usuario);

	BigInteger obtainNumericCurrentValSequence(Integer codigoCompania, String nombreSecuencia);

	void updateSequence(Integer codigoCompania, String nombreSecuencia, BigInteger valor);
}

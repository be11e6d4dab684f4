/*
 * Stand-in de ec.com.kruger.utilitario.dao.commons.hibernate.sequence.SequenceValueAddition (framework DAO de Kruger,
 * no disponible aqui). Los llamadores solo pasan null.
 */
package ec.com.kruger.utilitario.dao.commons.hibernate.sequence;

public interface SequenceValueAddition {
}

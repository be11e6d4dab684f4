/*
 * Stand-in de ec.com.kruger.utilitario.dao.commons.dto.SearchDTO (framework DAO de Kruger, no disponible aqui): base de
 * las plantillas de busqueda por ejemplo. Sus campos no se mapean: son condiciones, orden, tipo de join y paginacion.
 */
package ec.com.kruger.utilitario.dao.commons.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import ec.com.kruger.utilitario.dao.commons.annotations.RelationField;
import ec.com.kruger.utilitario.dao.commons.enumeration.ComparatorTypeEnum;
import ec.com.kruger.utilitario.dao.commons.hibernate.CriteriaSearchParameter;

public class SearchDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private final Collection<CriteriaSearchParameter<?>> criteriaSearchParameters = new ArrayList<CriteriaSearchParameter<?>>();
	private final Collection<CriteriaSearchParameter<?>> joinCriteriaSearchParameters = new ArrayList<CriteriaSearchParameter<?>>();
	private final Map<String, Object> dynamicProperties = new HashMap<String, Object>();
	private OrderBy orderByField;
	private RelationField.JoinType joinType;
	private Boolean isPaginable = Boolean.FALSE;
	private Boolean countAgain = Boolean.TRUE;
	private Integer firstResult;
	private Integer maxResults;

	public void addCriteriaSearchParameter(CriteriaSearchParameter<?> parametro) {
		criteriaSearchParameters.add(parametro);
	}

	public void addCriteriaSearchParameter(String propiedad, ComparatorTypeEnum comparador, Object... valores) {
		criteriaSearchParameters.add(new CriteriaSearchParameter<Object>(propiedad, comparador, valores));
	}

	/** Condicion que va en el ON del join con esta plantilla. */
	public void addJoinCriteriaSearchParameter(CriteriaSearchParameter<?> parametro) {
		joinCriteriaSearchParameters.add(parametro);
	}

	public Collection<CriteriaSearchParameter<?>> getCriteriaSearchParameters() {
		return criteriaSearchParameters;
	}

	public Collection<CriteriaSearchParameter<?>> getJoinCriteriaSearchParameters() {
		return joinCriteriaSearchParameters;
	}

	public void addDynamicProperty(String nombre, Object valor) {
		dynamicProperties.put(nombre, valor);
	}

	public Map<String, Object> getDynamicProperties() {
		return dynamicProperties;
	}

	public OrderBy getOrderByField() {
		return orderByField;
	}

	public void setOrderByField(OrderBy orderByField) {
		this.orderByField = orderByField;
	}

	public RelationField.JoinType getJoinType() {
		return joinType;
	}

	public void setJoinType(RelationField.JoinType joinType) {
		this.joinType = joinType;
	}

	public Boolean getIsPaginable() {
		return isPaginable;
	}

	public void setIsPaginable(Boolean isPaginable) {
		this.isPaginable = isPaginable;
	}

	public Boolean getCountAgain() {
		return countAgain;
	}

	public void setCountAgain(Boolean countAgain) {
		this.countAgain = countAgain;
	}

	public Integer getFirstResult() {
		return firstResult;
	}

	public void setFirstResult(Integer firstResult) {
		this.firstResult = firstResult;
	}

	public Integer getMaxResults() {
		return maxResults;
	}

	public void setMaxResults(Integer maxResults) {
		this.maxResults = maxResults;
	}
}

/*
 * Stand-in de ec.com.kruger.utilitario.dao.commons.dto.SearchResultDTO (framework DAO de Kruger, no disponible aqui):
 * una pagina de resultados y el total de resultados.
 */
package ec.com.kruger.utilitario.dao.commons.dto;

import java.io.Serializable;
import java.util.Collection;

public class SearchResultDTO<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long countResults;
	private Collection<T> results;

	public Long getCountResults() {
		return countResults;
	}

	public void setCountResults(Long countResults) {
		this.countResults = countResults;
	}

	public Collection<T> getResults() {
		return results;
	}

	public void setResults(Collection<T> results) {
		this.results = results;
	}
}

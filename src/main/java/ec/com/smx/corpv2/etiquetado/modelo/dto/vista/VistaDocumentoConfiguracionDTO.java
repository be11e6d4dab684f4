/*
 * Read-only JPA entity for a row of a view that joins sequence configurations with their counters.
 * The row is keyed by VistaDocumentoConfiguracionID and carries the restart frequency, format
 * text, a database-sequence flag and counter data. Hibernate's @Immutable means changes made to
 * loaded instances are never written back. The class has no setters, so only the persistence
 * provider fills its fields; callers read them through the getters.
 */
package ec.com.smx.corpv2.etiquetado.modelo.dto.vista;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.hibernate.annotations.Immutable;

import ec.com.smx.corpv2.etiquetado.modelo.dto.id.VistaDocumentoConfiguracionID;

/**
 * Fila de la consulta nativa de configuraciones de secuencial con su contador (DocumentoGeneracionDAO);
 * no tiene tabla propia.
 * @Package  ec.com.smx.corpv2.etiquetado.modelo.dto.vista
 * @File VistaDocumentoConfiguracionDTO.java
 */
@Entity
@Immutable
@Table(name = "VISTADOCUMENTOCONFIGURACION")
public class VistaDocumentoConfiguracionDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Created at construction, so getId on a new instance returns an empty key rather than null;
	 * JPA replaces or fills it when loading.
	 */
	@EmbeddedId
	private VistaDocumentoConfiguracionID id = new VistaDocumentoConfiguracionID();

	@Column(name = "SECDOCCON")
	private Integer codigoDocumentoConfiguracion;

	/** Codigo del documento-transaccion o de la etiqueta. */
	@Column(name = "CODDOCTRA")
	private Long codigoDocumentoTransaccion;

	@Column(name = "CODIGOFRECUENCIAREINICIO")
	private Integer codigoFrecuenciaReinicio;

	@Column(name = "VALORFRECUENCIAREINICIO")
	private String valorFrecuenciaReinicio;

	@Column(name = "DESCRIPCION")
	private String descripcion;

	@Column(name = "FORMATO")
	private String formato;

	/**
	 * The flag is stored as text, so callers compare strings, not booleans.
	 */
	@Column(name = "USASECUENCIADEBASE")
	private String usaSecuenciaDeBase;

	@Column(name = "SECDOCNUM")
	private Integer secdocnum;

	/**
	 * A Timestamp keeps the time of day as well as the date.
	 */
	@Column(name = "FECHAUSOSECUENCIA")
	private Timestamp fechaUsoSecuencia;

	@Column(name = "IDSECUENCIA")
	private String idSecuencia;

	/**
	 * BigDecimal keeps the full numeric value of the column without floating-point rounding.
	 */
	@Column(name = "VALORSECUENCIA")
	private BigDecimal valorSecuencia;

	/**
	 * Returns the held key object itself, not a copy.
	 */
	public VistaDocumentoConfiguracionID getId() {
		return id;
	}

	public Integer getCodigoDocumentoConfiguracion() {
		return codigoDocumentoConfiguracion;
	}

	public Integer getCodigoFrecuenciaReinicio() {
		return codigoFrecuenciaReinicio;
	}

	public String getValorFrecuenciaReinicio() {
		return valorFrecuenciaReinicio;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public String getFormato() {
		return formato;
	}

	public String getUsaSecuenciaDeBase() {
		return usaSecuenciaDeBase;
	}

	/**
	 * Integer rather than int, so a null column comes back as null and unboxing it throws
	 * NullPointerException.
	 */
	public Integer getSecdocnum() {
		return secdocnum;
	}
}

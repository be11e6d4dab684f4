/*
 * Shared base of the tests: one Spring context over an in-memory H2 database in DB2 mode, built
 * from the schema script, with a JdbcTemplate on its data source. Every table is truncated before
 * each test, so rows seeded by one test never reach the next.
 */
package ec.com.smx.corpv2.etiquetado;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

import org.junit.Before;
import org.junit.BeforeClass;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Base de las pruebas: el contexto Spring de etiquetado sobre H2 en memoria (modo DB2), con la base vacia en cada prueba.
 */
public abstract class PruebaContexto {

	/**
	 * DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its connections close, so seeded
	 * rows persist between separate JdbcTemplate calls.
	 */
	public static final String URL_PRUEBAS = "jdbc:h2:mem:etiquetado;MODE=DB2;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:etiquetado-esquema.sql'";

	protected static ClassPathXmlApplicationContext contexto;
	protected static JdbcTemplate jdbc;

	@BeforeClass
	public static void iniciarContexto() {
		// @BeforeClass runs once per subclass, but only the first builds the static context; all
		// later test classes in the run reuse it and its data source.
		if (contexto == null) {
			System.setProperty("etiquetado.jdbc.url", URL_PRUEBAS);
			contexto = new ClassPathXmlApplicationContext("etiquetado-context.xml");
			jdbc = new JdbcTemplate(contexto.getBean(DataSource.class));
		}
	}

	/** Vacia todas las tablas. */
	@Before
	public void vaciarBase() throws Exception {
		try (Connection conexion = contexto.getBean(DataSource.class).getConnection(); Statement sentencia = conexion.createStatement()) {
			List<String> tablas = new ArrayList<String>();
			// All names are collected before truncating, because executing another statement on
			// the same Statement closes its open ResultSet.
			try (ResultSet filas = sentencia.executeQuery("SELECT TABLE_NAME FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = 'PUBLIC'")) {
				while (filas.next()) {
					tablas.add(filas.getString(1));
				}
			}
			// With referential integrity off, tables can be truncated in any order despite foreign
			// keys; it is switched back on afterwards.
			sentencia.execute("SET REFERENTIAL_INTEGRITY FALSE");
			for (String tabla : tablas) {
				sentencia.execute("TRUNCATE TABLE " + tabla);
			}
			sentencia.execute("SET REFERENTIAL_INTEGRITY TRUE");
		}
	}

	protected static <T> T bean(String nombre, Class<T> tipo) {
		return contexto.getBean(nombre, tipo);
	}

	/** Ejecuta sentencias SQL (inserciones de datos de prueba). */
	protected static void sql(String... sentencias) {
		jdbc.batchUpdate(sentencias);
	}
}

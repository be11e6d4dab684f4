/*
 * Checks the print request service on rows inserted before each test: a request with a catalog
 * status and three details, a second active request and an inactive one. A single lookup must
 * return only active requests, with their status name and active details. A paged search must
 * report its total while capping the page, and must reject result sets that are too large. An
 * inserted request must be readable back with its details.
 */
package ec.com.smx.corpv2.etiquetado.servicio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Timestamp;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;

import ec.com.kruger.utilitario.dao.commons.dto.SearchResultDTO;
import ec.com.smx.corpv2.etiquetado.PruebaContexto;
import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.modelo.dto.PrintRequestDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.PrintRequestDetailDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.id.PrintRequestID;

/**
 * Solicitudes de impresion: consulta de una solicitud, busqueda paginada y registro.
 */
public class SolicitudImpresionServicioTest extends PruebaContexto {

	private ISolicitudImpresionServicio servicio;

	@Before
	public void datos() {
		servicio = bean("solicitudImpresionServicio", ISolicitudImpresionServicio.class);
		// Request 500 has details 1 and 3 active and detail 2 inactive; request 502 is inactive,
		// so lookups by id should skip it.
		sql("INSERT INTO CATALOGVALUE VALUES (900, 'PEN', 'PENDIENTE')",
			"INSERT INTO KSGENTPRINTREQUEST VALUES (1, 500, TIMESTAMP '2026-01-02 10:00:00', 'Solicitud 500', 900, 'PEN', '1'),"
				+ " (1, 501, TIMESTAMP '2026-01-03 10:00:00', 'Solicitud 501', 900, 'PEN', '1'),"
				+ " (1, 502, TIMESTAMP '2026-01-04 10:00:00', 'Solicitud inactiva', 900, 'PEN', '0')",
			"INSERT INTO KSGENTPRINTREQUESTDETAIL VALUES (1, 1, 500, '1'), (1, 2, 500, '0'), (1, 3, 500, '1')");
	}

	private static PrintRequestID id(long codigo) {
		PrintRequestID id = new PrintRequestID();
		id.setCompanyId(1);
		id.setPrintRequestCode(codigo);
		return id;
	}

	@Test
	public void solicitudActivaConSuEstadoYSusDetallesActivos() {
		PrintRequestDTO solicitud = servicio.buscarSolicitudImpresionUnico(id(500));
		assertEquals("Solicitud 500", solicitud.getDescription());
		assertEquals("PENDIENTE", solicitud.getPrintRequestStatus().getNameCatalogValue());
		assertEquals(2, solicitud.getPrintRequestDetailCol().size());
		for (PrintRequestDetailDTO detalle : solicitud.getPrintRequestDetailCol()) {
			assertEquals("1", detalle.getStatus());
		}
		// Both an inactive request and a code with no row are expected to give null rather than an
		// exception.
		assertNull(servicio.buscarSolicitudImpresionUnico(id(502)));
		assertNull(servicio.buscarSolicitudImpresionUnico(id(999)));
	}

	@Test
	public void busquedaPaginadaConElTotalYElLimiteDeResultados() {
		PrintRequestDTO plantilla = new PrintRequestDTO();
		plantilla.getId().setCompanyId(1);
		// The description "Solicitud 50" matches requests 500 and 501 but not "Solicitud
		// inactiva", so the total is 2, while maxResults 1 returns only one of them.
		plantilla.setDescription("Solicitud 50");
		plantilla.setStatus("1");
		plantilla.setFirstResult(1);
		plantilla.setMaxResults(1);
		SearchResultDTO<PrintRequestDTO> pagina = servicio.buscarSolicitudesImpresionPaginado(plantilla);
		assertEquals(Long.valueOf(2), pagina.getCountResults());
		assertEquals(1, pagina.getResults().size());
		PrintRequestDTO solicitud = pagina.getResults().iterator().next();
		assertEquals("PENDIENTE", solicitud.getPrintRequestStatus().getNameCatalogValue());

		// SYSTEM_RANGE adds 1000 active requests, coded 1001 to 2000, whose description also
		// contains "Solicitud 50". That takes the matches to 1002, which the search must reject
		// with error code "01".
		sql("INSERT INTO KSGENTPRINTREQUEST SELECT 1, 1000 + X, CURRENT_TIMESTAMP, 'Solicitud 50x', 900, 'PEN', '1' FROM SYSTEM_RANGE(1, 1000)");
		try {
			servicio.buscarSolicitudesImpresionPaginado(plantilla);
			fail("mas de MAXIMO_NUMERO_BUSQUEDA resultados debe rechazarse");
		} catch (EtiquetadoException e) {
			assertEquals("01", e.getCodigoError());
			assertTrue(e.getDescripcionError().contains("demasiado extenso"));
		}
	}

	@Test
	public void registraLaSolicitudConSusDetalles() {
		PrintRequestDTO solicitud = new PrintRequestDTO();
		solicitud.getId().setCompanyId(1);
		solicitud.setDescription("Nueva");
		solicitud.setDateCreation(new Timestamp(System.currentTimeMillis()));
		solicitud.setStatusPrintReqType(900);
		solicitud.setStatusPrintReqValue("PEN");
		solicitud.setStatus("1");
		// Details carry only a status; their link to the request is expected to be filled during
		// the insert.
		solicitud.setPrintRequestDetailCol(new ArrayList<PrintRequestDetailDTO>());
		for (int i = 0; i < 2; i++) {
			PrintRequestDetailDTO detalle = new PrintRequestDetailDTO();
			detalle.setStatus("1");
			solicitud.getPrintRequestDetailCol().add(detalle);
		}
		// No request code is set beforehand. After transInsertarSolicitud the id holds the
		// generated code, which the read-back uses and which each detail must carry.
		servicio.transInsertarSolicitud(solicitud);

		PrintRequestDTO guardada = servicio.buscarSolicitudImpresionUnico(solicitud.getId());
		assertEquals("Nueva", guardada.getDescription());
		assertEquals(2, guardada.getPrintRequestDetailCol().size());
		assertEquals(solicitud.getId().getPrintRequestCode(), guardada.getPrintRequestDetailCol().iterator().next().getPrintRequestCode());
	}
}

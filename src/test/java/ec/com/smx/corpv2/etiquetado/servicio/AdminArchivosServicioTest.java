/*
 * Checks the document-type service on seeded rows. A type is created together with its print
 * configuration, then both are updated. Listings return only types that carry a configuration and
 * match the template's filled fields. Page formats are filtered by company and status.
 */
package ec.com.smx.corpv2.etiquetado.servicio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.math.BigDecimal;
import java.util.Collection;

import org.junit.Before;
import org.junit.Test;

import ec.com.smx.corpv2.etiquetado.PruebaContexto;
import ec.com.smx.corpv2.etiquetado.modelo.dto.PageDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.PrintConfigurationDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.TipoDocumentoDTO;
import ec.com.smx.corpv2.etiquetado.servicio.adminArchivos.IAdminArchivosServicio;

/**
 * Tipos de documento con su plantilla de impresion, y formatos de pagina.
 */
public class AdminArchivosServicioTest extends PruebaContexto {

	private IAdminArchivosServicio servicio;

	@Before
	public void datos() {
		servicio = bean("adminArchivosServicio", IAdminArchivosServicio.class);
		// Two pages for company 1: A4 with id 4 and status '1', A3 with id 3 and status '0', so
		// the status filter in the page test keeps only A4.
		sql("INSERT INTO KSGENTPAGE VALUES (1, 4, 'A4', '1'), (1, 3, 'A3', '0')");
	}

	/**
	 * Unsaved type for company 1 registered by "prueba", the user the narrowed listing in the
	 * second test filters on.
	 */
	private static TipoDocumentoDTO documento(String descripcion, String referencia) {
		TipoDocumentoDTO documento = new TipoDocumentoDTO();
		documento.getId().setCodCompania(1);
		documento.setDescripcion(descripcion);
		documento.setCodigoReferencia(referencia);
		documento.setUsuarioRegistro("prueba");
		return documento;
	}

	/**
	 * Template with only the reference code set, used to fetch a single type by that code.
	 */
	private static TipoDocumentoDTO porReferencia(String referencia) {
		TipoDocumentoDTO plantilla = new TipoDocumentoDTO();
		plantilla.setCodigoReferencia(referencia);
		return plantilla;
	}

	@Test
	public void creaElTipoDocumentoConSuPlantillaYLoActualiza() {
		TipoDocumentoDTO documento = documento("Guia de remision", "GUIA");
		PrintConfigurationDTO plantilla = new PrintConfigurationDTO();
		plantilla.getId().setCompanyId(1);
		plantilla.setIdPage(4);
		plantilla.setDescription("Guia A4");
		plantilla.setColumns(1);
		plantilla.setRows(1);
		plantilla.setMarginTop(new BigDecimal("10"));
		plantilla.setStatus("1");
		documento.setPrintConfigurationDTO(plantilla);
		servicio.transCrearTipoDocumento(documento);

		TipoDocumentoDTO guardado = servicio.findArchivo(porReferencia("GUIA"));
		assertEquals("Guia de remision", guardado.getDescripcion());
		// Creation writes the generated configuration id back into the document passed in. The
		// read-back type carries that configuration with page 4 resolved to its A4 format.
		assertEquals(documento.getDocPrintConfid(), guardado.getPrintConfigurationDTO().getId().getPrintCondfigId());
		assertEquals("A4", guardado.getPrintConfigurationDTO().getPageDto().getFormat());

		guardado.setDescripcion("Guia de remision electronica");
		guardado.getPrintConfigurationDTO().setMarginTop(new BigDecimal("15"));
		servicio.transActualizarTipoDocumento(guardado);
		guardado = servicio.findArchivo(porReferencia("GUIA"));
		assertEquals("Guia de remision electronica", guardado.getDescripcion());
		// compareTo ignores scale, so a stored 15.00 still counts as 15, which BigDecimal.equals
		// would reject.
		assertEquals(0, new BigDecimal("15").compareTo(guardado.getPrintConfigurationDTO().getMarginTop()));
	}

	@Test
	public void creaArchivosYLosBuscaSoloConPlantilla() {
		// Configuration '77' is inserted directly so documents can point to an existing
		// configuration without creating one through the service.
		sql("INSERT INTO KSGENTPRINTCONFIGURATION (COMPANYID, PRINTCONDFIGID, IDPAGE, STATUS) VALUES (1, '77', 4, '1')");
		TipoDocumentoDTO factura = documento("Factura", "FAC");
		factura.setDocPrintConfid("77");
		servicio.transCrearArchivo(factura);
		servicio.transCrearArchivo(documento("Sin plantilla", "SIN"));

		TipoDocumentoDTO plantilla = new TipoDocumentoDTO();
		plantilla.getId().setCodCompania(1);
		Collection<TipoDocumentoDTO> archivos = servicio.findArchivos(plantilla);
		// Only the type with a configuration is listed, and the one without cannot be found even
		// by its own reference.
		assertEquals(1, archivos.size());
		assertEquals(factura.getId(), archivos.iterator().next().getId());
		assertNull(servicio.findArchivo(porReferencia("SIN")));

		TipoDocumentoDTO notaCredito = documento("Nota de credito", "NC");
		notaCredito.setUsuarioRegistro("luis");
		notaCredito.setDocPrintConfid("77");
		servicio.transCrearArchivo(notaCredito);
		// Adding the registering user to the template narrows the listing back to the invoice,
		// leaving out the credit note registered by "luis".
		plantilla.setUsuarioRegistro("prueba");
		archivos = servicio.findArchivos(plantilla);
		assertEquals(1, archivos.size());
		assertEquals(factura.getId(), archivos.iterator().next().getId());
	}

	@Test
	public void paginasDeLaCompaniaConElEstadoPedido() {
		PageDTO plantilla = new PageDTO();
		plantilla.getId().setCompanyId(1);
		plantilla.setStatus("1");
		Collection<PageDTO> paginas = servicio.findPages(plantilla);
		assertEquals(1, paginas.size());
		assertEquals("A4", paginas.iterator().next().getFormat());
	}
}

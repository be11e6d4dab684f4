/*
 * Stand-in de la implementacion de ec.com.smx.corpv2.gestor.IImpresorasGestor (modulo corporativo, no disponible
 * aqui): lee las impresoras de las tablas PRINTER y PRINTERGROUPDEFINITION de la misma base, con HQL en la sesion
 * actual (la transaccion la abre el servicio que lo llama). Un parametro nulo no filtra.
 */
package ec.com.smx.corpv2.gestor;

import java.util.Collection;

import org.hibernate.Query;
import org.hibernate.SessionFactory;

import ec.com.smx.corpv2.dto.DefinicionGrupoImpresoraDTO;
import ec.com.smx.corpv2.dto.DefinicionImpresoraDTO;
import ec.com.smx.corpv2.dto.id.AreaTrabajoID;
import ec.com.smx.corpv2.dto.id.GrupoImpresoraID;

public class ImpresorasGestor implements IImpresorasGestor {

	private SessionFactory sessionFactory;

	@Override
	public Collection<DefinicionGrupoImpresoraDTO> obtenerImpresoras(GrupoImpresoraID idGrupoImpresora, AreaTrabajoID idAreaTrabajo) {
		return consultar("d", "grupoImpresora.codigoCompania", idGrupoImpresora.getCodigoCompania(),
				"grupoImpresora.codigoGrupoImpresora", idGrupoImpresora.getCodigoGrupoImpresora(),
				"areaTrabajo.codigoCompania", idAreaTrabajo.getCodigoCompania(),
				"areaTrabajo.codigoAreaTrabajo", idAreaTrabajo.getCodigoAreaTrabajo());
	}

	@Override
	public Collection<DefinicionImpresoraDTO> findImpresoras(Long groupPrinterCode, String workAreaType, Integer workAreaCode) {
		return consultar("d.impresora", "grupoImpresora.codigoGrupoImpresora", groupPrinterCode, "tipoAreaTrabajo", workAreaType,
				"areaTrabajo.codigoAreaTrabajo", workAreaCode);
	}

	@Override
	public Collection<DefinicionImpresoraDTO> obtenerImpresoras(Integer codigoCompania, Long codigoGrupoImpresora, String tipoImpresora,
			Integer codAreaTrabajo, String tipoAreaTrabajo) {
		return consultar("d.impresora", "grupoImpresora.codigoCompania", codigoCompania,
				"grupoImpresora.codigoGrupoImpresora", codigoGrupoImpresora, "impresora.tipoImpresora", tipoImpresora,
				"areaTrabajo.codigoAreaTrabajo", codAreaTrabajo, "tipoAreaTrabajo", tipoAreaTrabajo);
	}

	/**
	 * @param seleccion - lo que devuelve la consulta sobre la definicion d.
	 * @param filtros - pares propiedad de la definicion, valor; los valores nulos no filtran.
	 */
	@SuppressWarnings("unchecked")
	private <T> Collection<T> consultar(String seleccion, Object... filtros) {
		StringBuilder hql = new StringBuilder("select distinct " + seleccion + " from DefinicionGrupoImpresoraDTO d where 1 = 1");
		for (int i = 0; i < filtros.length; i += 2) {
			if (filtros[i + 1] != null) {
				hql.append(" and d.").append(filtros[i]).append(" = :p").append(i);
			}
		}
		Query consulta = sessionFactory.getCurrentSession().createQuery(hql.toString());
		for (int i = 0; i < filtros.length; i += 2) {
			if (filtros[i + 1] != null) {
				consulta.setParameter("p" + i, filtros[i + 1]);
			}
		}
		return consulta.list();
	}

	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}
}

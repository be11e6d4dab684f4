/*
 * Stand-in de ec.com.smx.corpv2.gestor.IImpresorasGestor (gestor de impresoras del modulo corporativo, no disponible
 * aqui): las impresoras de un grupo por area de trabajo. La implementacion es ImpresorasGestor.
 */
package ec.com.smx.corpv2.gestor;

import java.util.Collection;

import ec.com.smx.corpv2.dto.DefinicionGrupoImpresoraDTO;
import ec.com.smx.corpv2.dto.DefinicionImpresoraDTO;
import ec.com.smx.corpv2.dto.id.AreaTrabajoID;
import ec.com.smx.corpv2.dto.id.GrupoImpresoraID;
import ec.com.smx.corpv2.exception.CorporativoException;

public interface IImpresorasGestor {

	/** @return las definiciones del grupo (compania y grupo) en el area de trabajo (compania y area), con su impresora. */
	Collection<DefinicionGrupoImpresoraDTO> obtenerImpresoras(GrupoImpresoraID idGrupoImpresora, AreaTrabajoID idAreaTrabajo);

	/** @return las impresoras del grupo en el area de trabajo de ese tipo. */
	Collection<DefinicionImpresoraDTO> findImpresoras(Long groupPrinterCode, String workAreaType, Integer workAreaCode);

	/** @return las impresoras del tipo dado del grupo en el area de trabajo de ese tipo; un parametro nulo no filtra. */
	Collection<DefinicionImpresoraDTO> obtenerImpresoras(Integer codigoCompania, Long codigoGrupoImpresora, String tipoImpresora,
			Integer codAreaTrabajo, String tipoAreaTrabajo) throws CorporativoException;
}

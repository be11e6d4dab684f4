/*
 * Hands out document and label sequence numbers per company, configuration and set of work areas.
 * It reads configurations and counter records through documentoGeneracionDAO and formats them with
 * SecuenceGeneratorUtil. devolverSecuencial and devolverSecuencialRango load the configuration
 * view and look for counter records whose work areas match the request exactly. They parse each
 * configuration's format into structures and fill its "sec" variable with values from the
 * synchronized getSecuencial, which calls transGetSecuencial to advance and save the stored
 * counter. When no record matches, the configuration-based overloads pass the configuration code
 * and areas instead, so transGetSecuencial finds or creates the record through
 * trasCrearRegistroSecuencial. A parallel pair, getSecuencialOrientDB and
 * transGetSecuencialOrientDB, also keeps the sequence held by sequenceGestor in step with the
 * stored record.
 */
package ec.com.smx.corpv2.etiquetado.gestor.generacionDocumento;

import ec.com.smx.corpv2.etiquetado.commons.EtiquetadoLogger;
import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.modelo.dto.DocumentoConfiguracionDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.DocumentoNumAreaTrabajoDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.DocumentoNumDTO;
import ec.com.smx.corpv2.etiquetado.modelo.dto.id.DocumentoNumID;
import ec.com.smx.corpv2.etiquetado.modelo.dto.vista.VistaDocumentoConfiguracionDTO;
import ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.DocumentNumberSecuenceStructure;
import ec.com.smx.corpv2.etiquetado.persistencia.dao.IDocumentoGeneracionDAO;
import ec.com.smx.corpv2.etiquetado.util.expresionRegular.SecuenceGeneratorUtil;
import ec.com.smx.framework.common.util.predicate.InPredicate;
import ec.com.smx.framework.common.util.transformer.GetInvokerTransformer;
import ec.com.smx.framework.utilitario.nosql.gestor.ISequenceGestor;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.apache.commons.beanutils.BeanPredicate;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.PredicateUtils;
import org.apache.commons.collections.Transformer;

/**
 * Both synchronized entry points lock this instance, so counter updates are serialized only among
 * callers that share this one object.
 */
public class GeneracionDocumentoGestor implements IGeneracionDocumentoGestor,EtiquetadoLogger{

	/**
	 * Source of configuration views and DocumentoNumDTO counter records; every read and write of
	 * valorSecuencia and fechaUsoSecuencia in this class goes through it.
	 */
	private IDocumentoGeneracionDAO documentoGeneracionDAO;
	/**
	 * Used only by the methods whose names end in OrientDB, to create, read and update an external
	 * numeric sequence keyed by company and by the record's secDocNum as text.
	 */
	private ISequenceGestor sequenceGestor;

		/**
		 * Returns one formatted number per configuration, keyed by the configuration code as text,
		 * and consumes one counter value for every "sec" variable in each format. The DAO read
		 * sits before the try, so its exceptions reach the caller unwrapped. Anything thrown from
		 * the matching onward is logged and rethrown as EtiquetadoException.
		 */
		@Override
		public Map<String, String> devolverSecuencial(Integer codigoCompania,
				Long codigoDocumentoOrEtiqueta, Long codigoTransaccionOrProceso,
				String usuario, Boolean esEtiquetaProceso, Integer... areasTrabajo)
				throws EtiquetadoException {
					
			Map<String,String> mapaSecuencialResultado = null;
			
			Collection<VistaDocumentoConfiguracionDTO> vistaDocumentoConfiguracionDTOCol = null;
			
				vistaDocumentoConfiguracionDTOCol = this.documentoGeneracionDAO.obtenerConfiguracionNumeroSecuencialCol(codigoCompania,
						codigoDocumentoOrEtiqueta, codigoTransaccionOrProceso, esEtiquetaProceso);

				
			// Null or empty when no view row carries a secdocnum or no stored record has exactly
			// the requested work areas; only a non-empty result takes the record-based path below.
			Collection<DocumentoNumDTO> documentoNumDTOCol = obtenerDocumentoNumDTOCol(codigoCompania, vistaDocumentoConfiguracionDTOCol,areasTrabajo);
				
				
			try {
			if(documentoNumDTOCol != null && CollectionUtils.isNotEmpty(documentoNumDTOCol)){
					for (DocumentoNumDTO documentoNumIterator : documentoNumDTOCol) {
						// Pairs each record with the view row of the same
						// codigoDocumentoConfiguracion; with no such row
						// armarDocumentoConfiguracionDTO returns null, and reading its format
						// throws, which the catch below wraps.
						VistaDocumentoConfiguracionDTO vistadocumentoConfiguracionDTO =(VistaDocumentoConfiguracionDTO) CollectionUtils.find(
									vistaDocumentoConfiguracionDTOCol, new BeanPredicate(
											"codigoDocumentoConfiguracion", PredicateUtils.equalPredicate(documentoNumIterator.getCodigoDocumentoConfiguracion())));
						
						DocumentoConfiguracionDTO documentoConfiguracionDTO = armarDocumentoConfiguracionDTO(vistadocumentoConfiguracionDTO);
						
					    documentoNumIterator.setDocumentoConfiguracionDTO(documentoConfiguracionDTO);
						
						// The parsed structures must be attached here, because
						// obtenerSecuencialCompletoCol reads and fills them in place on each
						// record.
						documentoNumIterator.setDocumentNumberSecuenceStructuresCol(SecuenceGeneratorUtil.getInstance().generarEstructuraNumeroSecuencia(documentoNumIterator
								.getDocumentoConfiguracionDTO().getFormato()));
						
					}
					// This overload takes the work areas from the first record's own list, which
					// equals the requested list because every record passed the exact-area match.
					mapaSecuencialResultado = obtenerSecuencialCompletoCol(documentoNumDTOCol, usuario);
				}else{
					// No record matched, so number by configuration instead: gather the
					// configuration code of every view row, which may repeat when several rows
					// share one configuration.
					Collection<Integer> secuencialDocConfiguracion = CollectionUtils.collect(vistaDocumentoConfiguracionDTOCol,
								new Transformer() {
									public Object transform(final Object vistaDocumentoConfiguracionDTO) {
								return ((VistaDocumentoConfiguracionDTO) vistaDocumentoConfiguracionDTO).getCodigoDocumentoConfiguracion();
									}
							    });

					
					// The HashSet drops repeats so each configuration is numbered once, but the
					// codes come back in hash order, not view order; e.g. codes 12, 12, 15 become
					// 12 and 15.
					HashSet<Integer> hashSetDocumentoConfiguracion = new HashSet<Integer>();
					hashSetDocumentoConfiguracion.addAll(secuencialDocConfiguracion);
					
					secuencialDocConfiguracion.clear();
					secuencialDocConfiguracion.addAll(hashSetDocumentoConfiguracion);

					// These DTOs have no counter record yet; their format structures are parsed
					// now so the overload below can fill them.
					Collection<DocumentoConfiguracionDTO> documentoConfiguracionDTOCol = new ArrayList<DocumentoConfiguracionDTO>();
					for (Integer secDocConfiguracionIteracion : secuencialDocConfiguracion) {
						VistaDocumentoConfiguracionDTO vistadocumentoConfiguracionDTO =(VistaDocumentoConfiguracionDTO) CollectionUtils.find(
								vistaDocumentoConfiguracionDTOCol, new BeanPredicate(
										"codigoDocumentoConfiguracion", PredicateUtils.equalPredicate(secDocConfiguracionIteracion)));
						
						DocumentoConfiguracionDTO documentoConfiguracionDTO = armarDocumentoConfiguracionDTO(vistadocumentoConfiguracionDTO);
						
						documentoConfiguracionDTO.setDocumentNumberSecuenceStructuresCol(SecuenceGeneratorUtil.getInstance().generarEstructuraNumeroSecuencia(documentoConfiguracionDTO
								.getFormato()));
						documentoConfiguracionDTOCol.add(documentoConfiguracionDTO);
					}
					
					// Passing the areas lets getSecuencial find or create the counter record for
					// each configuration and area set, since no secDocNum is known here.
					mapaSecuencialResultado = obtenerSecuencialCompletoCol(documentoConfiguracionDTOCol, usuario, areasTrabajo);
					
				}
				
				return mapaSecuencialResultado;
				
			} catch (Exception e) {
				LOG.error("Error al llamar al metodo generarEstructuraNumeroSecuencia de la clase SecuenceGeneratorUtil : ",e);
				throw new EtiquetadoException("Ha ocurrido un error al intentar obtener el secuencial", e);
			}
		}
		
		/**
		 * Same matching as devolverSecuencial, but returns for each configuration a list of rango
		 * consecutive formatted numbers and leaves the stored counter at the last one produced.
		 * The catch logs only the exception's text, not its stack trace, before wrapping it.
		 */
		@Override
		public Map<String, Collection<String>> devolverSecuencialRango(
				Integer codigoCompania, Long codigoDocumentoOrEtiqueta,
				Long codigoTransaccionOrProceso, String usuario, Boolean esEtiquetaProceso,Integer rango,Integer... areasTrabajo)
				throws EtiquetadoException {

			Map<String, Collection<String>> mapaSecuencialRangoResultado = null;

			Collection<VistaDocumentoConfiguracionDTO> vistaDocumentoConfiguracionDTOCol = null;

			vistaDocumentoConfiguracionDTOCol = this.documentoGeneracionDAO
			.obtenerConfiguracionNumeroSecuencialCol(codigoCompania,
					codigoDocumentoOrEtiqueta, codigoTransaccionOrProceso,
					esEtiquetaProceso);
			// Null or empty selects the configuration-based path, which may create counter records
			// as a side effect.
			Collection<DocumentoNumDTO> documentoNumDTOCol = obtenerDocumentoNumDTOCol(
					codigoCompania, vistaDocumentoConfiguracionDTOCol,areasTrabajo);

			try {
				if (documentoNumDTOCol != null
						&& CollectionUtils.isNotEmpty(documentoNumDTOCol)) {
					for (DocumentoNumDTO documentoNumIterator : documentoNumDTOCol) {
								VistaDocumentoConfiguracionDTO vistadocumentoConfiguracionDTO = (VistaDocumentoConfiguracionDTO) CollectionUtils
								.find(vistaDocumentoConfiguracionDTOCol,
										new BeanPredicate(
												"codigoDocumentoConfiguracion",
											PredicateUtils.equalPredicate(documentoNumIterator
														.getCodigoDocumentoConfiguracion())));

						DocumentoConfiguracionDTO documentoConfiguracionDTO =armarDocumentoConfiguracionDTO(
								vistadocumentoConfiguracionDTO);
						documentoNumIterator
								.setDocumentoConfiguracionDTO(documentoConfiguracionDTO);
						documentoNumIterator
								.setDocumentNumberSecuenceStructuresCol(SecuenceGeneratorUtil
										.getInstance()
										.generarEstructuraNumeroSecuencia(documentoNumIterator.getDocumentoConfiguracionDTO().getFormato()));
					} 
					// rango of zero or less leaves each list empty, yet the overload still
					// reserves a value through getSecuencial and then stores that value minus one.
					mapaSecuencialRangoResultado = obtenerSecuencialRango(
							documentoNumDTOCol, usuario, rango);
				} else {
					// Configuration codes are collected and deduplicated as in devolverSecuencial,
					// so each configuration yields one range.
					Collection<Integer> secuencialDocConfiguracion = CollectionUtils
							.collect(vistaDocumentoConfiguracionDTOCol,
									new Transformer() {
										@Override
										public Object transform(
												final Object vistaDocumentoConfiguracionDTO) {
											return ((VistaDocumentoConfiguracionDTO) vistaDocumentoConfiguracionDTO)
							.getCodigoDocumentoConfiguracion();
										}
									});

					HashSet<Integer> hashSetDocumentoConfiguracion = new HashSet<Integer>();
					hashSetDocumentoConfiguracion.addAll(secuencialDocConfiguracion);

					secuencialDocConfiguracion.clear();
					secuencialDocConfiguracion.addAll(hashSetDocumentoConfiguracion);

					Collection<DocumentoConfiguracionDTO> documentoConfiguracionDTOCol = new ArrayList<DocumentoConfiguracionDTO>();
					
					for (Integer secDocConfiguracionIteracion : secuencialDocConfiguracion) {
								VistaDocumentoConfiguracionDTO vistadocumentoConfiguracionDTO = (VistaDocumentoConfiguracionDTO) CollectionUtils.find(
									vistaDocumentoConfiguracionDTOCol,
									new BeanPredicate("codigoDocumentoConfiguracion",
											PredicateUtils.equalPredicate(secDocConfiguracionIteracion)));

								DocumentoConfiguracionDTO documentoConfiguracionDTO = armarDocumentoConfiguracionDTO(vistadocumentoConfiguracionDTO);

								documentoConfiguracionDTO.setDocumentNumberSecuenceStructuresCol(SecuenceGeneratorUtil.getInstance()
										.generarEstructuraNumeroSecuencia(documentoConfiguracionDTO.getFormato()));

								documentoConfiguracionDTOCol.add(documentoConfiguracionDTO);
					}

					// The areas go along so the counter record can be found or created for each
					// configuration and area set.
					mapaSecuencialRangoResultado = obtenerSecuencialRango(
							documentoConfiguracionDTOCol, usuario,rango,areasTrabajo);

				}
			
				return mapaSecuencialRangoResultado;

			} catch (Exception e) {
				LOG.error("Error al llamar al metodo generarEstructuraNumeroSecuencia de la clase SecuenceGeneratorUtil : "+e);
				throw new EtiquetadoException("Ha ocurrido un error al intentar obtener el secuencial", e);
			}

		}
		
		
				
	/**
	 * Copies the view row's company, configuration code, description, format, base-sequence flag
	 * and restart-frequency fields into a new DocumentoConfiguracionDTO, or returns null for a
	 * null row. It writes through getId(), so it relies on the DTO's constructor supplying an id
	 * object. Any failure is rethrown carrying only the original message.
	 */
	private DocumentoConfiguracionDTO armarDocumentoConfiguracionDTO(VistaDocumentoConfiguracionDTO vistadocumentoConfiguracionDTO)
				                            throws EtiquetadoException {
				
			DocumentoConfiguracionDTO documentoConfiguracionDTO = null;

			try {

				if (vistadocumentoConfiguracionDTO != null) {
					documentoConfiguracionDTO = new DocumentoConfiguracionDTO();
					documentoConfiguracionDTO.getId().setCodCompania(vistadocumentoConfiguracionDTO.getId().getCodigoCompania());
					documentoConfiguracionDTO.getId().setCodDocumentoConfiguracion(vistadocumentoConfiguracionDTO.getCodigoDocumentoConfiguracion());
					documentoConfiguracionDTO.setDescripcion(vistadocumentoConfiguracionDTO.getDescripcion());
					documentoConfiguracionDTO.setFormato(vistadocumentoConfiguracionDTO.getFormato());
					documentoConfiguracionDTO.setUsaSecuenciaDeBase(vistadocumentoConfiguracionDTO.getUsaSecuenciaDeBase());
					documentoConfiguracionDTO.setCodValorFrecuenciaReinicio(vistadocumentoConfiguracionDTO.getValorFrecuenciaReinicio());
					documentoConfiguracionDTO.setCodigoFrecuenciaReinicio(vistadocumentoConfiguracionDTO.getCodigoFrecuenciaReinicio());
				}
		} catch (Exception e) {
				throw new EtiquetadoException(e.getMessage());
			}
			return documentoConfiguracionDTO;
		}


		/**
		 * Finds the counter records for the view rows' secdocnums whose work areas equal
		 * areasTrabajo, then keeps only those whose codigoDocumentoConfiguracion also appears
		 * among the view rows. It throws when the view collection is null or empty, since
		 * obtenerSecuencialDocumentoNumero requires at least one configuration.
		 */
		private Collection<DocumentoNumDTO> obtenerDocumentoNumDTOCol(
				Integer codigoCompania,
				Collection<VistaDocumentoConfiguracionDTO> vistaDocumentoConfiguracionDTOCol,
				Integer... areasTrabajo) throws EtiquetadoException {
			Collection<DocumentoNumDTO> documentoNumDTOCol = null;
			try {
				// Null when no view row has a secdocnum; the lookup below then returns null as
				// well, because it receives a null secDocNum array.
				Integer[] secuencialDocNumArray = obtenerSecuencialDocumentoNumero(vistaDocumentoConfiguracionDTOCol);
				
				documentoNumDTOCol = this.obtenerDocumentoNumPorAreaTrabajoYDocumentoTransacion(
								codigoCompania, secuencialDocNumArray, areasTrabajo);
							
				
				if(documentoNumDTOCol != null && CollectionUtils.isNotEmpty(documentoNumDTOCol)){
					
					// The configuration codes are deduplicated the same way as in the public
					// methods before they feed the filter.
					Collection<Integer> codigoConfiguracionVistaCol = CollectionUtils.collect(vistaDocumentoConfiguracionDTOCol,
							new Transformer() {
								public Object transform(final Object vistaDocumentoConfiguracionDTO) {
									return ((VistaDocumentoConfiguracionDTO) vistaDocumentoConfiguracionDTO).getCodigoDocumentoConfiguracion();
								}
							});
					
					HashSet<Integer> hashSetDocumentoConfiguracionVista =new HashSet<Integer>();
					hashSetDocumentoConfiguracionVista.addAll(codigoConfiguracionVistaCol);
					
					codigoConfiguracionVistaCol.clear();
					codigoConfiguracionVistaCol.addAll(hashSetDocumentoConfiguracionVista);
					// select returns a new collection holding the records that pass an InPredicate
					// over the view's codes, applied to what a GetInvokerTransformer reads as
					// codigoDocumentoConfiguracion.
					documentoNumDTOCol = CollectionUtils.select(documentoNumDTOCol,PredicateUtils.transformedPredicate(
							new GetInvokerTransformer("codigoDocumentoConfiguracion"), new InPredicate(codigoConfiguracionVistaCol)));
					
				}
				return documentoNumDTOCol;
			} catch (Exception e) {
				throw new EtiquetadoException("Ha ocurrido un error al intentar obtener el secuencial",e);
			}
		}

		/**
		 * Loads the records for the given secdocnums and areas, then keeps only those whose own
		 * work-area list equals areasTrabajo exactly, compared as comma-terminated strings. It
		 * returns null when secDocNum is null or the DAO finds nothing, and an empty list when
		 * records exist but none match. It throws when secDocNum is given without company or
		 * areas.
		 */
		public Collection<DocumentoNumDTO> obtenerDocumentoNumPorAreaTrabajoYDocumentoTransacion(
				Integer codigoCompania,Integer[] secDocNum, 
				Integer[] areasTrabajo)
				throws EtiquetadoException {

			String documentoNumAreasTrabajo="";
			String areaTrabajoParametro="";
			Collection<DocumentoNumDTO> documentoNumColResultado =new ArrayList<DocumentoNumDTO>();
			try {
				if (codigoCompania != null && secDocNum != null&& areasTrabajo != null) {
					Collection<DocumentoNumDTO> documentoNumDTOCol = 
					documentoGeneracionDAO.obtenerDocumentoNumPorAreaTrabajoCol(codigoCompania,areasTrabajo, secDocNum);
					
					if(documentoNumDTOCol != null && !documentoNumDTOCol.isEmpty()) {
						// Builds the request key; e.g. areas 3 and 5 give "3,5,", and an empty
						// array gives "", which matches only records that have no areas.
						for (Integer areasTrabajorIterator : areasTrabajo) {
							areaTrabajoParametro += areasTrabajorIterator.toString()+",";
						}
						for (DocumentoNumDTO documentoNumIterator : documentoNumDTOCol) {
							documentoNumAreasTrabajo="";
							// Se arma la cadena de areas de trabajo del registro para compararla
							// con la de los parametros de entrada.
							for (DocumentoNumAreaTrabajoDTO docNumAreaIterator : documentoNumIterator.getDocumentosNumAreaTrabajo()) {
								// Order and count both matter: a record stored with areas 5 then 3
								// gives "5,3," and fails against "3,5,", and a record with any
								// extra area never matches.
								documentoNumAreasTrabajo +=docNumAreaIterator.getId().getCodigoAreaTrabajo().toString()+",";
							}
							if(documentoNumAreasTrabajo.trim().equals(areaTrabajoParametro.trim())){
								documentoNumColResultado.add(documentoNumIterator);
							}
						}
					}else{
						LOG.error("Error, La coleccion documentoNumDTOCol no contiene datos");
						return null;
					}

				} else {
					if(secDocNum != null ){
						LOG.error("Error,  Los parametros enviados codigoCompania, secDocNum y/o areasTrabajo no contienen datos");
						// Thrown inside the try, so the catch below logs it and wraps it again
						// with the same message.
						throw new EtiquetadoException("Ha ocurrido un error al intentar obtener los registros por area de trabajo");
					}else{
						//Si es nulo es porque no se envia ningun parametro en  secDocNum
						return null; 
					}
				}
			} catch (Exception ex) {
				LOG.error("Error en el metodo obtenerDocumentoNumPorAreaTrabajoYDocumentoTransacion: " + ex);
				throw new EtiquetadoException("Ha ocurrido un error al intentar obtener los registros por area de trabajo",ex);
			}

			return documentoNumColResultado;
		}
		
		/**
		 * Advances and saves one counter and returns the new value as text. With a secDocNum it
		 * updates that record, creating one through trasCrearRegistroSecuencial when no row has
		 * that id. Without one, the configuration and areas are both required and the record is
		 * found or created from them. It takes no lock itself; getSecuencial is the locked entry
		 * point.
		 */
		@Override
		public String transGetSecuencial(Integer codigoCompania,
				Integer secuencialDocumentoNumero,
				Integer secuencialDocumentoConfiguracion,
				Integer[] areasTrabajoList, String usuario)
				throws EtiquetadoException {
			
			
			DocumentoNumID id;
			DocumentoNumDTO documentoNumDTOResultado;
			
			if(codigoCompania == null){
				throw new EtiquetadoException("codigoCompania  no debe ser nulo");
			}
			
			
			 if(secuencialDocumentoNumero != null){
				id = new DocumentoNumID();
				id.setCodigoCompania(codigoCompania);
				id.setSecDocNum(secuencialDocumentoNumero);
				documentoNumDTOResultado = documentoGeneracionDAO.obtenerDocumentoNumero(id);
				
				if(documentoNumDTOResultado != null){
					// A null stored value counts as 0, so the first number comes from
					// getSiguienteSecuencial starting at 0; the last-use timestamp and the
					// configuration's restart-frequency value are passed along to it.
					Integer secuencial = SecuenceGeneratorUtil.getInstance().getSiguienteSecuencial(documentoNumDTOResultado.getValorSecuencia() == null ? 0 : 
						documentoNumDTOResultado.getValorSecuencia().intValue(),
						documentoNumDTOResultado.getFechaUsoSecuencia(), 
						documentoNumDTOResultado.getDocumentoConfiguracionDTO().getCodValorFrecuenciaReinicio());
								
					// The new value and the current time are saved together, so the next call
					// passes this timestamp as the last use.
					documentoNumDTOResultado.setValorSecuencia(new BigDecimal(secuencial.intValue()));
					documentoNumDTOResultado.setFechaUsoSecuencia(new Timestamp(System.currentTimeMillis()));
					documentoGeneracionDAO.actualizarDocumentoNumeroDTO(documentoNumDTOResultado);
					return secuencial.toString();
				}else{
					// No row has this secDocNum, so the record is found or created from the
					// configuration and areas, which must then be supplied as well.
					documentoNumDTOResultado = trasCrearRegistroSecuencial(codigoCompania, secuencialDocumentoConfiguracion, areasTrabajoList, usuario);
					Integer secuencial = SecuenceGeneratorUtil.getInstance().getSiguienteSecuencial(documentoNumDTOResultado.getValorSecuencia() == null ? 0 : 
						documentoNumDTOResultado.getValorSecuencia().intValue(),
						documentoNumDTOResultado.getFechaUsoSecuencia(), 
						documentoNumDTOResultado.getDocumentoConfiguracionDTO().getCodValorFrecuenciaReinicio());
					
					documentoNumDTOResultado.setValorSecuencia(new BigDecimal(secuencial.intValue()));
					documentoNumDTOResultado.setFechaUsoSecuencia(new Timestamp(System.currentTimeMillis()));
					documentoGeneracionDAO.actualizarDocumentoNumeroDTO(documentoNumDTOResultado);

					return secuencial.toString();
				}
				
			}else if(secuencialDocumentoConfiguracion != null && areasTrabajoList != null){
				// Callers that send a configuration and areas but no secDocNum, such as the
				// configuration-based obtenerSecuencialCompletoCol, land here.
				documentoNumDTOResultado = trasCrearRegistroSecuencial(codigoCompania, secuencialDocumentoConfiguracion, areasTrabajoList, usuario);
				Integer secuencial = SecuenceGeneratorUtil.getInstance().getSiguienteSecuencial(documentoNumDTOResultado.getValorSecuencia().intValue(), documentoNumDTOResultado.getFechaUsoSecuencia(), documentoNumDTOResultado.getDocumentoConfiguracionDTO().getCodValorFrecuenciaReinicio());
				documentoNumDTOResultado.setValorSecuencia(new BigDecimal(secuencial.intValue()));
				documentoNumDTOResultado.setFechaUsoSecuencia(new Timestamp(System.currentTimeMillis()));
				documentoGeneracionDAO.actualizarDocumentoNumeroDTO(documentoNumDTOResultado);
				return secuencial.toString();
			}else{
				throw new EtiquetadoException("secuencialDocumentoConfiguracion y areasTrabajoList no debe ser nulo, para poder crear el secuencial");
			}
			
		}
		
		/**
		 * Crea el registro Secuencial.
		 * @param codigoCompania
		 * @param secuencialDocumentoConfiguracion
		 * @param areasTrabajoList
		 * @param usuario
		 * @return DocumentoNumDTO
		 * @throws EtiquetadoException
		 */
		public DocumentoNumDTO trasCrearRegistroSecuencial(Integer codigoCompania,
				Integer secuencialDocumentoConfiguracion,
				Integer[] areasTrabajoList, String usuario)
				throws EtiquetadoException {
			// A record already matching the configuration and the exact area set is reloaded by
			// its id through obtenerDocumentoNumero, giving the full stored record; otherwise the
			// DAO creates one for the configuration and areas and returns it. Every failure,
			// including a missing-area error from the lookup, is rethrown as EtiquetadoException.
			try {
				DocumentoNumDTO documentoNumDTO = obtenerSecuencialDocumentoNumero(codigoCompania, 
						secuencialDocumentoConfiguracion,areasTrabajoList);
						
				if(documentoNumDTO != null){
					DocumentoNumID id = new DocumentoNumID();
					id.setCodigoCompania(codigoCompania);
					id.setSecDocNum(documentoNumDTO.getId().getSecDocNum());				
					return documentoGeneracionDAO.obtenerDocumentoNumero(id);
				}else{
					return documentoGeneracionDAO.crearDocumentoNumAreaTrabajo(codigoCompania,secuencialDocumentoConfiguracion,areasTrabajoList,usuario);
				}	
			} catch (Exception e) {
				throw new EtiquetadoException("Ha ocurrido un error al intentar registrar los datos del secuencial",e);
			}
		}
		
		/**
		 * Builds one formatted number per record, keyed by configuration code as text, filling
		 * each record's "sec" variables from getSecuencial by secDocNum. The collection must be
		 * non-empty and its records must already carry parsed structures and a configuration,
		 * since CollectionUtils.get at index 0 throws on an empty one. A later record with the
		 * same configuration code replaces the earlier map entry.
		 */
		public Map<String, String> obtenerSecuencialCompletoCol(
				Collection<DocumentoNumDTO> documentoNumDTOColParametro,
				String usuario) {
			Map<String, String> secuencialMap = new HashMap<String, String>();
			String secuenciaTabla = "";
			// The first record's area codes serve for every record, which holds because each one
			// passed the exact-area match against the same request.
			Collection<Integer> areaTrabajoCol = CollectionUtils.collect(
					((DocumentoNumDTO) CollectionUtils.get(
							documentoNumDTOColParametro, 0))
							.getDocumentosNumAreaTrabajo(), new Transformer() {
						public Object transform(
								final Object documentoNumAreaTrabajoDTO) {
							return ((DocumentoNumAreaTrabajoDTO) documentoNumAreaTrabajoDTO)
									.getId().getCodigoAreaTrabajo();
						}
					});
			for (DocumentoNumDTO documentoNumDTOIteracion : documentoNumDTOColParametro) {
				// Traer la coleccion de numeros
				// secuenciales(DocumentoNumberSecuenceStructure)
				Collection<DocumentNumberSecuenceStructure> documentNumberSecuenceStructuresCol = documentoNumDTOIteracion
						.getDocumentNumberSecuenceStructuresCol();
				// Se filtra para obtener la unica variable "sec" en caso tenga
				// valor
				Collection<DocumentNumberSecuenceStructure> documentNumberSecuenceStructuresSecuencial = CollectionUtils
						.select(documentNumberSecuenceStructuresCol,
								new BeanPredicate("varName",
										PredicateUtils
												.equalPredicate("sec")));
				// Si no contiene ningun dato quiere decir que no es necesario
				// obtener el secuencial.

				if (CollectionUtils
						.isNotEmpty(documentNumberSecuenceStructuresSecuencial)
						|| documentNumberSecuenceStructuresSecuencial != null) {

					// With no "sec" entry in the format the select yields an empty collection and
					// this loop does nothing; otherwise each "sec" entry consumes its own counter
					// value, so two entries cause two separate getSecuencial calls.
					for (DocumentNumberSecuenceStructure documentNumberSecuenceStructureIteracion : documentNumberSecuenceStructuresSecuencial) {
						secuenciaTabla = "";
						try {
							// Only company and secDocNum are passed, so transGetSecuencial takes
							// its update-by-id path.
							secuenciaTabla = getSecuencial(documentoNumDTOIteracion.getId().getCodigoCompania(), documentoNumDTOIteracion.getId().getSecDocNum(),
										null, null, usuario);
						} catch (Exception e) {
							LOG.error(e.getMessage());
							throw new EtiquetadoException("Ha ocurrido un error al intentar obtener el secuencial", e);
						}
						
						// The value stays on the structure, where completarValoresSecuenciaCol and
						// construirSecuencialCol read it after this loop.
						documentNumberSecuenceStructureIteracion.setVarValue(secuenciaTabla);
					}
				}
				// Armar el secuencial

				SecuenceGeneratorUtil.getInstance()
						.completarValoresSecuenciaCol(
								documentNumberSecuenceStructuresCol,
								areaTrabajoCol.toArray(new Integer[CollectionUtils
										.size(areaTrabajoCol)]));
				// Poniendo en un mapa el codigoDocConfiguracion(key) con el
				// secuencial (value)

				secuencialMap
						.put(documentoNumDTOIteracion
								.getCodigoDocumentoConfiguracion().toString(),
								SecuenceGeneratorUtil.getInstance()
										.construirSecuencialCol(
												documentNumberSecuenceStructuresCol));
			}
			return secuencialMap;
		}
		
		
		/**
		 * Same as the record overload, but keyed by configuration and the caller's areas. Each
		 * "sec" value comes from getSecuencial with a null secDocNum, so transGetSecuencial finds
		 * or creates the counter record for that configuration and area set. The same areas also
		 * fill the structures' other variables.
		 */
		public Map<String, String> obtenerSecuencialCompletoCol(
				Collection<DocumentoConfiguracionDTO> documentoConfiguracionColParametro,
				String usuario, Integer... areasTrabajo) {
			Map<String, String> secuencialMap = new HashMap<String, String>();
			String secuenciaTabla = "";

			for (DocumentoConfiguracionDTO documentoConfiguracionDTOIteracion : documentoConfiguracionColParametro) {
				// Traer la coleccion de numeros
				// secuenciales(DocumentoNumberSecuenceStructure)
				Collection<DocumentNumberSecuenceStructure> documentNumberSecuenceStructuresCol = documentoConfiguracionDTOIteracion
						.getDocumentNumberSecuenceStructuresCol();
				// Se filtra para obtener la unica variable "sec" en caso tenga
				// valor
				Collection<DocumentNumberSecuenceStructure> documentNumberSecuenceStructuresSecuencial = CollectionUtils
						.select(documentNumberSecuenceStructuresCol,
								new BeanPredicate("varName",
										PredicateUtils
												.equalPredicate("sec")));
				// Si no contiene ningun dato quiere decir que no es necesario
				// obtener el secuencial.
				if (CollectionUtils
						.isNotEmpty(documentNumberSecuenceStructuresSecuencial)
						|| documentNumberSecuenceStructuresSecuencial != null) {

					for (DocumentNumberSecuenceStructure documentNumberSecuenceStructureIteracion : documentNumberSecuenceStructuresSecuencial) {
						secuenciaTabla = "";
						try {
							secuenciaTabla =getSecuencial(
									documentoConfiguracionDTOIteracion.getId().getCodCompania(), null,
									documentoConfiguracionDTOIteracion.getId().getCodDocumentoConfiguracion(),
									areasTrabajo, usuario);
							
							
						} catch (Exception e) {
							LOG.error("Ha ocurrido un error al intentar obtener los registros por area de trabajo",e);
							throw new EtiquetadoException("Ha ocurrido un error al intentar obtener el secuencial", e);
						}
						documentNumberSecuenceStructureIteracion.setVarValue(secuenciaTabla);
					}

				}
				// Armar el secuencial
				SecuenceGeneratorUtil.getInstance().completarValoresSecuenciaCol(documentNumberSecuenceStructuresCol,
								areasTrabajo);
				// Poniendo en un mapa el codigoDocConfiguracion(key) con el
				// secuencial (value)
				secuencialMap.put(documentoConfiguracionDTOIteracion.getId().getCodDocumentoConfiguracion().toString(),
						SecuenceGeneratorUtil.getInstance().construirSecuencialCol(
												documentNumberSecuenceStructuresCol));
			}
			return secuencialMap;
		}
		
		

		/**
		 * Produces rangoSecuencial consecutive formatted numbers per record from one getSecuencial
		 * call, then writes the last value back to the record. The values after the first
		 * reservation are computed locally with getSiguienteSecuencial and the current time, so
		 * only that first call runs under the instance lock. The collection must be non-empty, as
		 * the area codes come from its first record.
		 */
		public Map<String, Collection<String>> obtenerSecuencialRango(Collection<DocumentoNumDTO> documentoNumDTOColParametro,String usuario,
				Integer rangoSecuencial) {
			
			Map<String, Collection<String>> secuencialRangoMap = new HashMap<String, Collection<String>>();
			String secuenciaTabla = "";
			Collection<Integer> areaTrabajoCol = CollectionUtils.collect(
					((DocumentoNumDTO) CollectionUtils.get(documentoNumDTOColParametro, 0)).getDocumentosNumAreaTrabajo(),
					new Transformer() {
							public Object transform(
									final Object documentoNumAreaTrabajoDTO) {
								return ((DocumentoNumAreaTrabajoDTO) documentoNumAreaTrabajoDTO).getId().getCodigoAreaTrabajo();
							}
						});
			
			for (DocumentoNumDTO documentoNumDTOIteracion : documentoNumDTOColParametro) {
				Collection<String> secuencialesRango = new ArrayList<String>();
				// Traer la coleccion de numeros
				// secuenciales(DocumentoNumberSecuenceStructure)
				Collection<DocumentNumberSecuenceStructure> documentNumberSecuenceStructuresCol = documentoNumDTOIteracion.getDocumentNumberSecuenceStructuresCol();
				// Se filtra para obtener la unica variable "sec" en caso tenga valor
				Collection<DocumentNumberSecuenceStructure> documentNumberSecuenceStructuresSecuencial = CollectionUtils
						.select(documentNumberSecuenceStructuresCol,new BeanPredicate("varName",
										PredicateUtils.equalPredicate("sec")));
				// Si no contiene ningun dato quiere decir que no es necesario obtener el secuencial.

				if (CollectionUtils.isNotEmpty(documentNumberSecuenceStructuresSecuencial) || documentNumberSecuenceStructuresSecuencial != null) {						
					
					//Se obtiene el siguiente secuencial con el metodo getSecuencial y se le resta 1
					secuenciaTabla =this.getSecuencial(documentoNumDTOIteracion.getId().getCodigoCompania(), 
							documentoNumDTOIteracion.getId().getSecDocNum(),	null, null, usuario);
					// E.g. getSecuencial returns "8", this gives "7", and the first pass of the
					// loop steps from 7; a non-numeric value makes parseInt throw
					// NumberFormatException.
					secuenciaTabla = String.valueOf(Integer.parseInt(secuenciaTabla)-1);
					// Each pass advances secuenciaTabla once per "sec" entry, fills the remaining
					// variables and adds the assembled number; the structures are reused, so each
					// pass overwrites the values of the one before.
					for (int i = 0; i < rangoSecuencial; i++) {
						for (DocumentNumberSecuenceStructure documentNumberSecuenceStructureIteracion : documentNumberSecuenceStructuresSecuencial) {
							secuenciaTabla = String.valueOf(SecuenceGeneratorUtil
									.getInstance()
									.getSiguienteSecuencial(
											Integer.valueOf(secuenciaTabla),
											new Timestamp(System.currentTimeMillis()),
											documentoNumDTOIteracion.getDocumentoConfiguracionDTO().getCodValorFrecuenciaReinicio()));
							
							documentNumberSecuenceStructureIteracion.setVarValue(secuenciaTabla);
						}
						SecuenceGeneratorUtil.getInstance().completarValoresSecuenciaCol(documentNumberSecuenceStructuresCol,
										areaTrabajoCol.toArray(new Integer[CollectionUtils.size(areaTrabajoCol)]));
						// Agregar todos los secuenciales con el rango solicitado
						secuencialesRango.add(SecuenceGeneratorUtil.getInstance().construirSecuencialCol(
										documentNumberSecuenceStructuresCol));
					}
					
					// The record is reloaded by id and saved with the last secuenciaTabla and the
					// current time, replacing the value getSecuencial wrote a moment earlier.
					DocumentoNumID id = new DocumentoNumID();
					id.setCodigoCompania(documentoNumDTOIteracion.getId().getCodigoCompania());
					id.setSecDocNum(documentoNumDTOIteracion.getId().getSecDocNum());	
					DocumentoNumDTO documentoNumDTOResultado = documentoGeneracionDAO.obtenerDocumentoNumero(id);
					documentoNumDTOResultado.setValorSecuencia(new BigDecimal(secuenciaTabla));
					documentoNumDTOResultado.setFechaUsoSecuencia(new Timestamp(System.currentTimeMillis()));
					documentoGeneracionDAO.actualizarDocumentoNumeroDTO(documentoNumDTOResultado);

				}
				// Poniendo en un mapa el codigoDocConfiguracion(key) con el secuencial (value)
				
				secuencialRangoMap.put(documentoNumDTOIteracion.getCodigoDocumentoConfiguracion().toString(),secuencialesRango);
			}
			return secuencialRangoMap;
		}
		
		
		/**
		 * Configuration-based counterpart. getSecuencial with a null secDocNum finds or creates
		 * the counter record, and obtenerSecuencialDocumentoNumero then fetches it again to supply
		 * the last-use date and restart frequency for the local steps and the id for the final
		 * write. Unlike the record overload, each step passes the record's stored
		 * fechaUsoSecuencia rather than the current time.
		 */
		public Map<String, Collection<String>> obtenerSecuencialRango(Collection<DocumentoConfiguracionDTO> documentoConfiguracionColParametro,	
				String usuario,	Integer rangoSecuencial, Integer... areasTrabajo) {
			
			Map<String, Collection<String>> secuencialRangoMap = new HashMap<String, Collection<String>>();
			String secuenciaTabla = "";
			
			// Set per configuration inside the branch and read afterwards for the map key, so each
			// key comes from the record found for that configuration.
			DocumentoNumDTO documentoNumResult = null;
			for (DocumentoConfiguracionDTO documentoConfiguracionDTOIteracion : documentoConfiguracionColParametro) {
				Collection<String> secuencialesRango = new ArrayList<String>();
				// Traer la coleccion de numeros
				// secuenciales(DocumentoNumberSecuenceStructure)
				Collection<DocumentNumberSecuenceStructure> documentNumberSecuenceStructuresCol = documentoConfiguracionDTOIteracion.getDocumentNumberSecuenceStructuresCol();
				// Se filtra para obtener la unica variable "sec" en caso tenga valor
				Collection<DocumentNumberSecuenceStructure> documentNumberSecuenceStructuresSecuencial = 
							CollectionUtils.select(documentNumberSecuenceStructuresCol,new BeanPredicate("varName",
									PredicateUtils.equalPredicate("sec")));
				
				// Si no contiene ningun dato quiere decir que no es necesario obtener el secuencial.

				if (CollectionUtils.isNotEmpty(documentNumberSecuenceStructuresSecuencial) || documentNumberSecuenceStructuresSecuencial != null) {						
					
					//Se obtiene el siguiente secuencial con el metodo getSecuencial y se le resta 1
					secuenciaTabla = getSecuencial(documentoConfiguracionDTOIteracion.getId().getCodCompania(), 
							null,	documentoConfiguracionDTOIteracion.getId().getCodDocumentoConfiguracion(), areasTrabajo, usuario);
					

					// Looked up after getSecuencial, which creates the record for this
					// configuration and area set when it was missing.
					documentoNumResult = obtenerSecuencialDocumentoNumero(documentoConfiguracionDTOIteracion.getId().getCodCompania(), 
								documentoConfiguracionDTOIteracion.getId().getCodDocumentoConfiguracion(), areasTrabajo);
					
					// Same step back by one as in the record overload, e.g. "8" becomes "7" before
					// the loop.
					secuenciaTabla = String.valueOf(Integer.parseInt(secuenciaTabla)-1);
					for (int i = 0; i < rangoSecuencial; i++) {
						for (DocumentNumberSecuenceStructure documentNumberSecuenceStructureIteracion : documentNumberSecuenceStructuresSecuencial) {
							secuenciaTabla = String.valueOf(SecuenceGeneratorUtil
									.getInstance()
									.getSiguienteSecuencial(
											Integer.valueOf(secuenciaTabla),
											documentoNumResult.getFechaUsoSecuencia(),
											documentoNumResult.getDocumentoConfiguracionDTO().getCodValorFrecuenciaReinicio()));
							
							documentNumberSecuenceStructureIteracion.setVarValue(secuenciaTabla);
						}
						SecuenceGeneratorUtil.getInstance().completarValoresSecuenciaCol(documentNumberSecuenceStructuresCol,
										areasTrabajo);
						// Agregar todos los secuenciales con el rango solicitado
						secuencialesRango.add(SecuenceGeneratorUtil.getInstance().construirSecuencialCol(documentNumberSecuenceStructuresCol));
					}
					
					// The id comes from the record fetched above, so the final value lands on the
					// same counter getSecuencial advanced.
					DocumentoNumID id = new DocumentoNumID();
					id.setCodigoCompania(documentoNumResult.getId().getCodigoCompania());
					id.setSecDocNum(documentoNumResult.getId().getSecDocNum());	
					DocumentoNumDTO documentoNumDTOResultado = documentoGeneracionDAO.obtenerDocumentoNumero(id);
					documentoNumDTOResultado.setValorSecuencia(new BigDecimal(secuenciaTabla));
					documentoNumDTOResultado.setFechaUsoSecuencia(new Timestamp(System.currentTimeMillis()));
					documentoGeneracionDAO.actualizarDocumentoNumeroDTO(documentoNumDTOResultado);

				}
				// Poniendo en un mapa el codigoDocConfiguracion(key) con el secuencial (value)
				
				secuencialRangoMap.put(documentoNumResult.getCodigoDocumentoConfiguracion().toString(),secuencialesRango);
			}
			return secuencialRangoMap;
		
		}
		
		


		/**
		 * Collects the distinct non-null secdocnum values of the view rows; e.g. 4, null, 4, 7
		 * gives 4 and 7 in hash order. It returns null when every row's secdocnum is null and
		 * throws when the collection is null or empty.
		 */
		public Integer[] obtenerSecuencialDocumentoNumero(
				Collection<VistaDocumentoConfiguracionDTO> vistaDocumentoConfiguracionDTOCol) throws EtiquetadoException {
			
			if (vistaDocumentoConfiguracionDTOCol != null
					&& !CollectionUtils.isEmpty(vistaDocumentoConfiguracionDTOCol)) {
				Collection<Integer> secuencialDocNumCol = CollectionUtils
						.collect(vistaDocumentoConfiguracionDTOCol,
								new Transformer() {

									public Object transform(
											final Object vistaDocumentoConfiguracionDTO) {
										return ((VistaDocumentoConfiguracionDTO) vistaDocumentoConfiguracionDTO)
												.getSecdocnum();
									}
								});
				// Removing Collections.singleton(null) drops every null entry, not only the first.
				secuencialDocNumCol.removeAll(Collections.singleton(null));
				if(CollectionUtils.isNotEmpty(secuencialDocNumCol)){
					HashSet<Integer> hashSetSecuencial = new HashSet<Integer>();
					hashSetSecuencial.addAll(secuencialDocNumCol);
					secuencialDocNumCol.clear();
					secuencialDocNumCol.addAll(hashSetSecuencial);
					return secuencialDocNumCol.toArray(new Integer[CollectionUtils
							.size(secuencialDocNumCol)]);	
				}else{
					return null;
				}
							
			} else {
				throw new EtiquetadoException("Es necesario  tener al menos una configuracion de secuencial en base");
			}
		}
		
		/**
		 * Returns the first record for this configuration whose work areas equal the requested
		 * ones. It returns null when the configuration has no secdocnums, no record matches the
		 * areas, or none carries this configuration code. Calling with no areas passes an empty
		 * array, which matches only records that have no areas.
		 */
		public DocumentoNumDTO obtenerSecuencialDocumentoNumero(Integer codigoCompania,
				Integer secuencialDocumentoConfiguracion, Integer... areaTrabajoCol) throws EtiquetadoException {
			
			// This two-argument DAO overload yields the secdocnum values that are then matched
			// against the requested areas.
			Collection<Integer> secdocnumCol = documentoGeneracionDAO.obtenerConfiguracionNumeroSecuencialCol(codigoCompania, secuencialDocumentoConfiguracion);
			
			if(CollectionUtils.isNotEmpty(secdocnumCol) && secdocnumCol != null){
				
				Collection<DocumentoNumDTO> documentoNumDTOColResultado = obtenerDocumentoNumPorAreaTrabajoYDocumentoTransacion(
						codigoCompania, secdocnumCol.toArray(new Integer[CollectionUtils.size(secdocnumCol)]),areaTrabajoCol);
				if(documentoNumDTOColResultado != null){
					documentoNumDTOColResultado = CollectionUtils.select(documentoNumDTOColResultado, new BeanPredicate("codigoDocumentoConfiguracion", 
								PredicateUtils.equalPredicate(secuencialDocumentoConfiguracion)));
					if(documentoNumDTOColResultado != null && CollectionUtils.isNotEmpty(documentoNumDTOColResultado)){
						return (DocumentoNumDTO)CollectionUtils.get(documentoNumDTOColResultado, 0);
					}else{
						return null;
					}
				}else{
					return null;
				}
			}else{
				return null;
			}
			
			
			
		}
		
		/**
		 * Reads, without advancing, the stored value of the first counter record matching the
		 * label and the exact work areas, and returns "1" when none matches. Because
		 * transGetSecuencial stores each issued number, this is the last number handed out, not
		 * the next. Any failure is rethrown with the original message as text.
		 */
		@Override
		public String getSecuencialEtiqueta(Integer codigoCompania,
				Long codigoEtiqueta,
				Integer... areasTrabajo) throws EtiquetadoException {
			
			String secuencialTabla = null;
			
			Collection<VistaDocumentoConfiguracionDTO> vistaDocumentoConfiguracionDTOCol=null;
			 
			try {
				vistaDocumentoConfiguracionDTOCol= documentoGeneracionDAO.obtenerConfiguracionNumeroSecuencialCol(codigoCompania, codigoEtiqueta, null, Boolean.TRUE);			
				 				
				Collection<DocumentoNumDTO> documentoNumDTOCol = obtenerDocumentoNumDTOCol(codigoCompania, vistaDocumentoConfiguracionDTOCol, areasTrabajo);
				if (documentoNumDTOCol != null
						&& !CollectionUtils.isEmpty(documentoNumDTOCol)) {
					secuencialTabla = documentoNumDTOCol.iterator().next().getValorSecuencia().toString();
				} else {
					secuencialTabla = "1";
				}
				
				return secuencialTabla;
			} catch (Exception e) {
				throw new EtiquetadoException("Ha ocurrido un error al intentar obtener el secuencial",e.getMessage());
			}
		}

		/**
		 * Advances a counter like transGetSecuencial but mirrors it in the sequence held by
		 * sequenceGestor, keyed by company and secDocNum as text. For an existing record the
		 * starting value comes from sequenceGestor's current value, or 0 when it has none, rather
		 * than from valorSecuencia. The result is saved to both stores, the record first.
		 */
		public String transGetSecuencialOrientDB(Integer codigoCompania,
					Integer secuencialDocumentoNumero,
					Integer secuencialDocumentoConfiguracion,
					Integer[] areasTrabajoList, String usuario)
					throws EtiquetadoException {
			
			
				DocumentoNumID id;
				DocumentoNumDTO documentoNumDTOResultado;
				
				if(codigoCompania == null){
					throw new EtiquetadoException("codigoCompania  no debe ser nulo");
				}
				
				
				// Without a secDocNum the record is found or created by configuration and areas,
				// and a new external sequence is created holding the issued value.
				if(secuencialDocumentoNumero == null){
				
					if(secuencialDocumentoConfiguracion != null && areasTrabajoList != null){
						documentoNumDTOResultado = trasCrearRegistroSecuencial(codigoCompania, secuencialDocumentoConfiguracion, areasTrabajoList, usuario);
						Integer secuencial = SecuenceGeneratorUtil.getInstance().getSiguienteSecuencial(documentoNumDTOResultado.getValorSecuencia().intValue(), documentoNumDTOResultado.getFechaUsoSecuencia(), documentoNumDTOResultado.getDocumentoConfiguracionDTO().getCodValorFrecuenciaReinicio());
						documentoNumDTOResultado.setValorSecuencia(new BigDecimal(secuencial.intValue()));
						documentoNumDTOResultado.setFechaUsoSecuencia(new Timestamp(System.currentTimeMillis()));
						documentoGeneracionDAO.actualizarDocumentoNumeroDTO(documentoNumDTOResultado);
						// The external sequence is keyed by the record's own secDocNum, read after
						// the record was found or created.
						sequenceGestor.createNumericSequence(documentoNumDTOResultado.getId().getCodigoCompania(), 
											String.valueOf(documentoNumDTOResultado.getId().getSecDocNum()), 
											new BigInteger(secuencial.toString()),BigInteger.ONE.intValue(), usuario);
						return secuencial.toString();
					}else{
						throw new EtiquetadoException("secuencialDocumentoConfiguracion y areasTrabajoList no debe ser nulo, para poder crear el secuencial");
					}
					
				}else{
					id = new DocumentoNumID();
					id.setCodigoCompania(codigoCompania);
					id.setSecDocNum(secuencialDocumentoNumero);
					documentoNumDTOResultado = documentoGeneracionDAO.obtenerDocumentoNumero(id);
					//Si el registro del secuencial no existe se crea; si existe se obtiene 
					//e incrementa el secuencial
					if(documentoNumDTOResultado == null){
						// No record has this id, so it is found or created from the configuration
						// and areas, a null stored value counts as 0, and a new external sequence
						// is created.
						documentoNumDTOResultado = trasCrearRegistroSecuencial(codigoCompania, secuencialDocumentoConfiguracion, areasTrabajoList, usuario);
						Integer secuencial = SecuenceGeneratorUtil.getInstance().getSiguienteSecuencial(documentoNumDTOResultado.getValorSecuencia() == null ? 0 : 
							documentoNumDTOResultado.getValorSecuencia().intValue(),
							documentoNumDTOResultado.getFechaUsoSecuencia(), 
							documentoNumDTOResultado.getDocumentoConfiguracionDTO().getCodValorFrecuenciaReinicio());
						documentoNumDTOResultado.setValorSecuencia(new BigDecimal(secuencial.intValue()));
						documentoNumDTOResultado.setFechaUsoSecuencia(new Timestamp(System.currentTimeMillis()));
						documentoGeneracionDAO.actualizarDocumentoNumeroDTO(documentoNumDTOResultado);
						
						sequenceGestor.createNumericSequence(documentoNumDTOResultado.getId().getCodigoCompania(), 
								String.valueOf(documentoNumDTOResultado.getId().getSecDocNum()), 
								new BigInteger(secuencial.toString()),BigInteger.ONE.intValue(), usuario);
						
						return secuencial.toString();
					}else{
						// For an existing record the external sequence, not valorSecuencia, is the
						// source; e.g. if it holds 41 while valorSecuencia holds 40, the next
						// value is computed from 41.
						BigInteger secuenciaOrientDB =sequenceGestor.obtainNumericCurrentValSequence(codigoCompania, String.valueOf(secuencialDocumentoNumero));
						Integer	secuencial = SecuenceGeneratorUtil.getInstance().getSiguienteSecuencial((secuenciaOrientDB == null) ? 0 : secuenciaOrientDB.intValue(), 	
																	documentoNumDTOResultado.getFechaUsoSecuencia(), 
																	documentoNumDTOResultado.getDocumentoConfiguracionDTO().getCodValorFrecuenciaReinicio());
						
						documentoNumDTOResultado.setValorSecuencia(new BigDecimal(secuencial.intValue()));
						documentoNumDTOResultado.setFechaUsoSecuencia(new Timestamp(System.currentTimeMillis()));
						
						// actualiza la base
						documentoGeneracionDAO.actualizarDocumentoNumeroDTO(documentoNumDTOResultado);
						
						// Keeps the external sequence equal to the value just saved to the record.
						sequenceGestor.updateSequence(codigoCompania, String.valueOf( documentoNumDTOResultado.getId().getSecDocNum()), 
								new BigInteger(String.valueOf(secuencial)));
						
						return secuencial.toString();
					}
				}
				
			
		}
		
		
		
		/**
		 * Locks this instance around transGetSecuencialOrientDB and logs the time before and
		 * after. Any failure, an EtiquetadoException included, is rethrown as a new
		 * EtiquetadoException built from the exception's text. It shares the lock with
		 * getSecuencial, so the two never run at once on the same object.
		 */
		public synchronized String getSecuencialOrientDB(Integer codigoCompania,
				Integer secuencialDocumentoNumero,
				Integer secuencialDocumentoConfiguracion,
				Integer[] areasTrabajoList, String usuario)
				throws EtiquetadoException {
			String secuencial="";
			try{
				LOG.info("DocumentoConf: {}", secuencialDocumentoConfiguracion);
				LOG.info("Secuencial:    {}",secuencialDocumentoNumero);
				LOG.info("Hora antes de ejecutar secuencial:   {}",new Timestamp(System.currentTimeMillis()));
				 secuencial = this.transGetSecuencialOrientDB(codigoCompania,secuencialDocumentoNumero,secuencialDocumentoConfiguracion,areasTrabajoList,usuario);
				LOG.info("Hora despues de ejecutar secuencial: {}",new Timestamp(System.currentTimeMillis()));
				return secuencial;
			}catch(Exception e){
				LOG.error("Error al controlar el job:"+ e);
				throw new EtiquetadoException(e.toString());
			}
		}
		
		
		/**
		 * Locked entry point used by every numbering path in this class; it serializes
		 * transGetSecuencial on this instance, which covers only callers sharing this object.
		 * Failures are logged and rethrown with the exception's text as the second argument.
		 */
		public synchronized String getSecuencial(Integer codigoCompania,
				Integer secuencialDocumentoNumero,
				Integer secuencialDocumentoConfiguracion,
				Integer[] areasTrabajoList, String usuario)
				throws EtiquetadoException {
			String secuencial="";
		
				try{
					LOG.info("Metodo para obtener el secuencial synchronized");
					LOG.info("DocumentoConf:"+secuencialDocumentoConfiguracion);
					LOG.info("Secuencial:"+secuencialDocumentoNumero);
					LOG.info("Hora antes de ejecutar secuencial: " + new Timestamp(System.currentTimeMillis()));
					 secuencial = this.transGetSecuencial(codigoCompania,secuencialDocumentoNumero,secuencialDocumentoConfiguracion,
							areasTrabajoList, usuario);
					LOG.info("Hora despues de ejecutar secuencial: " + new Timestamp(System.currentTimeMillis()));
					return secuencial;
				}catch(Exception e){
					LOG.error("Error al controlar el secuencial:"+ e);
					throw new EtiquetadoException("Ha ocurrido un error al intentar obtener el secuencial",e.toString());
				}
		}
		
		/**
		 * Delegates straight to the DAO with no checks or wrapping of its exceptions.
		 */
		@Override
		public Integer obtnerNumeroImpresionesProDoc(Integer codigoCompania,
				Integer codigoDocumento, Long codigoProceso)
				throws EtiquetadoException {
			return documentoGeneracionDAO.obtnerNumeroImpresionesProDoc(
					codigoCompania, codigoDocumento, codigoProceso);
		}
		
		/**
		 * @param documentoGeneracionDAO
		 *            the documentoGeneracionDAO to set
		 */
		public void setDocumentoGeneracionDAO(
				IDocumentoGeneracionDAO documentoGeneracionDAO) {
			// Must be set before any other method runs, since every path reads or writes through
			// this DAO.
			this.documentoGeneracionDAO = documentoGeneracionDAO;
		}

		/**
		 * Needed only by the methods named with OrientDB; the other paths never touch it.
		 */
		public void setSequenceGestor(ISequenceGestor sequenceGestor) {
			this.sequenceGestor = sequenceGestor;
		}
		
}

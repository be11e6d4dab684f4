/*
 * Command-line entry point that starts or stops the remote sequential-generation service through
 * RemoteGeneracionSecuencialFactory, chosen by the first argument. Any exception, including an
 * unknown name or an empty argument array, is caught and only logged.
 */
package ec.com.smx.corpv2.etiquetado;

import ec.com.smx.corpv2.etiquetado.commons.EtiquetadoLogger;
import ec.com.smx.corpv2.etiquetado.commons.factory.remotefactory.RemoteGeneracionSecuencialFactory;

import java.lang.management.ManagementFactory;

public class Daemon implements EtiquetadoLogger{
	
	private enum RemoteDaemonParametersEnum{
		INIT_PRINTER_SERVICE,
		STOP_PRINTER_SERVICE,
		
		INIT_COMMAND_SERVICE,
		STOP_COMMAN_SERVICE
	}
	
	public static void main(String... args){
		
		LOG.info(ManagementFactory.getRuntimeMXBean().getName());
		
		try{
			if(args!= null){
				// valueOf needs the exact constant name; for an empty array, args[0] throws before
				// the switch is reached.
				RemoteDaemonParametersEnum parameterDaemon = RemoteDaemonParametersEnum.valueOf(args[0]);
				switch(parameterDaemon){
					case INIT_PRINTER_SERVICE:
						LOG.info("Iniciando el servidor remoto de secuenciales");
						// Short-circuiting means the numeric overload runs only for a positive
						// second argument; if that overload returns false, the no-argument
						// initialisation is tried next.
						if(args.length > 1 && Integer.valueOf(args[1])>0 &&  RemoteGeneracionSecuencialFactory.getInstance().initDocumentGenerateService(Integer.valueOf(args[1])) ){
							LOG.info("El servidor remoto de secuenciales ha sido inicializado con exito");
						}else if(RemoteGeneracionSecuencialFactory.getInstance().initDocumentGenerateService()){
							LOG.info("El servidor remoto de secuenciales ha sido inicializado con exito");
						}else{
							LOG.info("El remoto de secuenciales no ha sido inizializado");
						}
					break;
					case STOP_PRINTER_SERVICE:
						LOG.info("Deteniendo el servidor de impresoras remoto");
						if(RemoteGeneracionSecuencialFactory.getInstance().stopDocumentGenerateService()){
							LOG.info("El servidor de impresoras remoto ha sido detenido con exito");
							// The JVM is ended only after a successful stop, so the final success
							// log is skipped.
							System.exit(0);
						}else{
							LOG.info("El servidor de impresoras remoto no ha sido detenido");
						}
						break;
					// INIT_COMMAND_SERVICE and STOP_COMMAN_SERVICE land here and return without
					// any action.
					default:
						LOG.error("El servicio {} no esta disponible", parameterDaemon);
						return;
				}
				LOG.info("Serivicio creado con exito");
			}
		}catch(Exception e){
			LOG.error(e.toString());
		}
	}
}

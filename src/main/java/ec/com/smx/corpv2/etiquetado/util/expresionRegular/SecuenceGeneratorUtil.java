package ec.com.smx.corpv2.etiquetado.util.expresionRegular;

import ec.com.smx.corpv2.etiquetado.commons.EtiquetadoLogger;
import ec.com.smx.corpv2.etiquetado.commons.constantes.EtiquetadoConstantes;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.expresionregular.DocumentNumberSecuenceStructureEnum;
import ec.com.smx.corpv2.etiquetado.commons.enumeration.expresionregular.FechaJulianaEnum;
import ec.com.smx.corpv2.etiquetado.exception.EtiquetadoException;
import ec.com.smx.corpv2.etiquetado.modelo.nopersistente.bean.DocumentNumberSecuenceStructure;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.time.DateUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * UTIL para generar la colecion de datos que existe en una expresion regular, o para generarar el secuencial en funcion a las variables(DocumentNumberSecuenceStructure)
 * que existan en una expresion regular.
 * @Package  ec.com.smx.corpv2.etiquetado.util.expresionRegular
 * @File SecuenceGeneratorUtil.java
 */
public class SecuenceGeneratorUtil implements  EtiquetadoLogger {
	
	/** Instancia de la clase SecuenceGeneratorUtil. */
    private static final SecuenceGeneratorUtil SECUENCE_GENERATOR_UTIL = new SecuenceGeneratorUtil();
    /** Instancia de la clase SecuenceGeneratorUtil. */
    public static SecuenceGeneratorUtil getInstance() {
        // The class keeps no per-call state; the separator arrays are constants, so one shared
        // instance serves every caller.
        return SECUENCE_GENERATOR_UTIL;
    }
    /** Lista de elementos que se usan para separar las variables. */ 
	private static final String[] SEPADORES_VARIABLES = { "[", "]" , "," };
	/** Lista de elementos que se usan para separar las variables internas(DocumentNumberSecuenceStructure). */ 
	private static final String[] SEPADORES_VARIABLES_INTERNO = { ";"};
	
	/**
	 * para hacer Test.
	 * @param args Argumento del main
	 */
	public static void main(String[] args) {
		SecuenceGeneratorUtil gu = new SecuenceGeneratorUtil();
		String ex ="{ [nombreVariable=at1] ,[nombreVariable=at2 ;  valorVariable=123]  ,  [nombreVariable=sec;valorVariable=pr  ;  numeroCaracteres=s] }".trim();
		ex =  ex.replace(" ", "");
		try {
			gu.generarEstructuraNumeroSecuencia(ex);
		} catch (Exception e) {
			LOG.error(e.getMessage());
		}
	}
	
	/**
	 * Metodo para obtener la lista de variables(DocumentNumberSecuenceStructure) a partir de una expresion regular
	 * @param expresion - expresion regular.
	 * @return Collection<DocumentNumberSecuenceStructure> - Lista de DocumentNumberSecuenceStructure.
	 * @throws Exception - error en el formato de la expsresion regular(Excepcion).
	 */
	public Collection<DocumentNumberSecuenceStructure> generarEstructuraNumeroSecuencia(String expresion) throws Exception {
		// Spaces are removed before anything else so the braces can be checked as the first and
		// last characters. Later splitting on whitespace then only sees the padding added around
		// separators, which means values can never contain spaces.
		String expresionRegular = validarExpresion(expresion.replace(" ",""));
		Collection<String> expresionCol = separarVariables(expresionRegular,SEPADORES_VARIABLES);
		return obtenerEstructura(expresionCol);
	}
	
	/**
	 * Metodo que une las variables que existen en una expresion regular con sus reperctivas propiedade y las  convierte en un objeto DocumentNumberSecuenceStructure</br>
	 * El formato con que se generan losc objetos DocumentNumberSecuenceStructure a partir de la expresion regular debe tener el siguiente fomato:</br>
	 * [nombreVariable=...;valorVariable=...;numeroCaracteres=...]
	 * @param variableCol - lista de variables.
	 * @return Collection<DocumentNumberSecuenceStructure> - lista de DocumentNumberSecuenceStructure.
	 * @throws Exception - propiedad sin formato nombre=valor o variable sin nombreVariable.
	 */
	private Collection<DocumentNumberSecuenceStructure> obtenerEstructura(Collection<String> variableCol) throws Exception {
		Collection<DocumentNumberSecuenceStructure> estructuraCol = new ArrayList<DocumentNumberSecuenceStructure>();
		for (String variablesInternas : variableCol) {
			Collection<String> expresionIntenaCol = separarVariables(variablesInternas, SEPADORES_VARIABLES_INTERNO);
			DocumentNumberSecuenceStructure estructura = null;
			for (String propiedadVariable : expresionIntenaCol) {
				// Each property must split into exactly two parts. "a=" yields one part and
				// "a=b=c" yields three, and both throw.
				String[] propiedad = propiedadVariable.split("=");
				if (propiedad.length == 2) {
					if (estructura == null) {
						estructura = new DocumentNumberSecuenceStructure();
					}
					String nombrePropiedad = propiedad[0];
					if (nombrePropiedad.trim().equals(DocumentNumberSecuenceStructureEnum.PALABRA_RESERVADA_NOMBREVARIABLE.getValue()) || nombrePropiedad.trim().equals(DocumentNumberSecuenceStructureEnum.PALABRA_RESERVADA_VALORVARIABLE.getValue()) || nombrePropiedad.trim().equals(DocumentNumberSecuenceStructureEnum.PALABRA_RESERVADA_NUMEROCARACTERES.getValue())) {
						if (nombrePropiedad.trim().equals(DocumentNumberSecuenceStructureEnum.PALABRA_RESERVADA_NOMBREVARIABLE.getValue())) {
							estructura.setVarName(propiedad[1]);
						}
						if (nombrePropiedad.trim().equals(DocumentNumberSecuenceStructureEnum.PALABRA_RESERVADA_VALORVARIABLE.getValue())) {
							estructura.setVarValue(propiedad[1]);
						}
						if (nombrePropiedad.trim().equals(DocumentNumberSecuenceStructureEnum.PALABRA_RESERVADA_NUMEROCARACTERES.getValue())) {
							estructura.setCharNumber(propiedad[1]);
						}
					}else{
						// Unknown property names are logged and ignored rather than rejected.
						LOG.info("La propiedad:" +nombrePropiedad +" "+ "no es conicida");
					}
				}else{
					throw new Exception("Parametros incorrectos, validar la expresion");
				}
			}
			// Every variable must end up with a non-empty nombreVariable.
			if (estructura.getVarName() == null || estructura.getVarName().equals("")) {
				throw new EtiquetadoException("Error en el formato, todos los formatos deben tener nombreVariable");
			}
			if (estructura != null) {
				estructuraCol.add(estructura);
			}
		}
		return estructuraCol;
	}
	
	/**
	 * Metodo para validar la cadena string de la expresion regular, ajustar y separar las variables de las llaves.
	 * @param expresion - expresion regular
	 * @return String expresionRegular - expresion regular limpia y ajustada.
	 * @throws Exception - error en elformato de la expresion regular(Exception).
	 */
	private String validarExpresion(String expresion) throws Exception{
		String expresionRegular = expresion;
		Pattern pattern = Pattern.compile("^\\{.*}$"); 
		Matcher macher = pattern.matcher(expresionRegular);
		if (!macher.find()) {
			throw new Exception("Error al evaluar la expresion regular:"+expresionRegular+" "+", "+" debe estar entre llaves");
		}
		// The pattern only requires one opening and one closing brace, but every leading brace and
		// every trailing brace is stripped. "{{a}}" therefore leaves just "a".
		expresionRegular= expresionRegular.replaceAll("^\\{+", "") ;
		expresionRegular= expresionRegular.replaceAll("}+$", "") ;
		return expresionRegular;
	}
	
	
	/**
	 * Metodo que separa una cadena string en base a un separador, y deevuelve como resultado una lista de cadenas separadas.
	 * @param expresion  - String a separar 
	 * @param separadores - lista de carantes que se usan para separar
	 * @return  Collection<String> listaToken - Lista de tonken
	 */
    private Collection<String> separarVariables(String expresion, String[] separadores) {
    	String expresionRegular = expresion;
    	String[] tokens = null;
 
        Collection<String> listaToken = new ArrayList<String>();
            for (String separador : separadores) {
                if (expresionRegular.contains(separador)) {
                	expresionRegular = expresionRegular.replace(separador, " " + separador + " ");
                }
            }
            // ahora separo por espacios
            tokens = expresionRegular.replaceAll("\\s+", " ").trim().split(" ");       
        for (String token : tokens){
        	Boolean esSeparador = Boolean.FALSE;
        	for (String separador: separadores){
        		// A token is dropped when it contains any separator. Because each separator was
        		// padded with spaces, separators end up as tokens of their own, so "[a=1],[b=2]"
        		// becomes "[ a=1 ] , [ b=2 ]" and only "a=1" and "b=2" are kept.
        		if (token.contains(separador)) {
        			esSeparador = Boolean.TRUE;
        			break;
				}
        	}
        	if (!esSeparador) {
        		listaToken.add(token);		
        	}     	
        }        
        return listaToken;
    }
    
    /**
     * Calcula el siguiente numero de secuencia, reiniciandolo a 1 segun la frecuencia de reinicio indicada.
     */
    @SuppressWarnings("static-access")
    public Integer getSiguienteSecuencial(Integer numeroSecuencia,Date fechaUsoSecuencia, String valorFrecuenciaReinicio){
    	Integer numeroSecuenciaEtiqueta = numeroSecuencia;
    	// A null or zero number always starts at 1, whatever the frequency. Any other number
    	// requires a frequency.
    	if (numeroSecuenciaEtiqueta == null || numeroSecuenciaEtiqueta == 0) {
			numeroSecuenciaEtiqueta = 1;
		}else if(valorFrecuenciaReinicio == null || valorFrecuenciaReinicio.isEmpty()){
			throw new EtiquetadoException();
		}else{			
			if (fechaUsoSecuencia != null) {
				Calendar fechaSecuencia = Calendar.getInstance();
				Calendar fechaActual = Calendar.getInstance();
				fechaSecuencia.setTime(fechaUsoSecuencia);	
				fechaActual.setTime(new Date());
				
				
				// A frequency that matches none of the constants returns the number unchanged.
				if (valorFrecuenciaReinicio.equals(EtiquetadoConstantes.getInstancia().FRECUENCIA_REINICIO_DIARIO)) {
					// Compares calendar days in the default time zone, so a use late yesterday
					// still resets the number to 1.
					if (DateUtils.isSameDay(fechaUsoSecuencia, new Date())) {
						numeroSecuenciaEtiqueta = numeroSecuenciaEtiqueta + 1;
					}else{
						numeroSecuenciaEtiqueta = 1;
					}
				}else if(valorFrecuenciaReinicio.equals(EtiquetadoConstantes.getInstancia().FRECUENCIA_REINICIO_MENSUAL)) {
					// Year and month are both compared, so the same month in a different year
					// resets the number.
					if (fechaSecuencia.get(Calendar.YEAR) == fechaActual.get(Calendar.YEAR) && fechaSecuencia.get(Calendar.MONTH) == fechaActual.get(Calendar.MONTH)) {
						numeroSecuenciaEtiqueta = numeroSecuenciaEtiqueta + 1;
					}else{
						numeroSecuenciaEtiqueta = 1;						
					}
				}else if(valorFrecuenciaReinicio.equals(EtiquetadoConstantes.getInstancia().FRECUENCIA_REINICIO_ANUAL)) {
					if (fechaSecuencia.get(Calendar.YEAR) == fechaActual.get(Calendar.YEAR)) {
						numeroSecuenciaEtiqueta = numeroSecuenciaEtiqueta + 1;
					}else{
						numeroSecuenciaEtiqueta = 1;
					}
				}else if(valorFrecuenciaReinicio.equals(EtiquetadoConstantes.getInstancia().FRECUENCIA_REINICIO_ETIQUETA)) {
					// Once the number reaches the maximum it wraps back to 1, so a number equal to
					// the maximum also becomes 1.
					if (numeroSecuenciaEtiqueta < EtiquetadoConstantes.MAX_VALOR_ETIQUETA) {
						numeroSecuenciaEtiqueta = numeroSecuenciaEtiqueta + 1;
					}else{
						numeroSecuenciaEtiqueta = 1;	
					}
				}else if(valorFrecuenciaReinicio.equals(EtiquetadoConstantes.getInstancia().FRECUENCIA_REINICIO_ETIQUETA_BIN)) {
					if (numeroSecuenciaEtiqueta < EtiquetadoConstantes.MAX_VALOR_ETIQUETA_BIN) {
						numeroSecuenciaEtiqueta = numeroSecuenciaEtiqueta + 1;
					}else{
						numeroSecuenciaEtiqueta = 1;	
					}
				}
			}else{
				// Without a last-use date there is nothing to compare, so the number just
				// increments.
				numeroSecuenciaEtiqueta = numeroSecuenciaEtiqueta + 1;
			}
		}

		return numeroSecuenciaEtiqueta;
    }
    
    
    
    /**
     * Devuelve la fecha juliana actual: anio (con el numero de digitos indicado) seguido del dia del anio.
     */
    public String getFechaJuliana(FechaJulianaEnum numerocaracteresAnio){
 
		String anioJuliano = null;
		String diaJuliano = null;
		GregorianCalendar gregorianCalendar = new GregorianCalendar();
		gregorianCalendar.setTimeInMillis(System.currentTimeMillis());
		anioJuliano = Integer.toString(gregorianCalendar.get(Calendar.YEAR));
		// Keeps the last N digits of the year, where N comes from the enum value. With two digits
		// a four-digit year keeps its final pair.
		anioJuliano = anioJuliano.substring(anioJuliano.length() - Integer.parseInt(numerocaracteresAnio.getValue()));
		// The day of year (1 to 366) is padded to three digits. Day 5 becomes "005", so a
		// two-digit year is followed by "005".
		diaJuliano = StringUtils.leftPad(Integer.toString(gregorianCalendar.get(Calendar.DAY_OF_YEAR)), 3, "0");
 
		return anioJuliano.concat(diaJuliano);
 
    }
    
    /**
     * Returns false for anything Integer.parseInt rejects, including null, blanks and values
     * outside the int range.
     */
    public Boolean esInteger(String numeroString){
    	try {
    		Integer.parseInt(numeroString);
			return Boolean.TRUE;
		} catch (Exception e) {
			return Boolean.FALSE;
		}

    }
   
    /**
     * Asigna el valor de cada variable: fecha juliana, secuencial, areas de trabajo (atN) o valor fijo,
     * rellenando con ceros a la izquierda segun numeroCaracteres.
     */
    public void completarValoresSecuenciaCol(Collection<DocumentNumberSecuenceStructure> variables, Integer... areasTrabajo ){
    	for(DocumentNumberSecuenceStructure variableIteracion: variables){
    		
			if (variableIteracion.getVarName().trim().equals("fJuliana")) {
				if(esInteger(variableIteracion.getCharNumber())){
					Integer numerocaracteresAnio = Integer.parseInt(variableIteracion.getCharNumber()); 
					// Only exactly 2 selects a two-digit year. Any other number, or a non-numeric
					// count, gives four digits.
					if (numerocaracteresAnio.equals(2)) {
						variableIteracion.setVarValue(getFechaJuliana(FechaJulianaEnum.ANIO_DOS_DIGITOS)); 	
					}else {
						variableIteracion.setVarValue(getFechaJuliana(FechaJulianaEnum.ANIO_CUATRO_DIGITOS)); 	
					}
				}else{
					variableIteracion.setVarValue(getFechaJuliana(FechaJulianaEnum.ANIO_CUATRO_DIGITOS)); 	
				}				
			}else if (variableIteracion.getVarName().trim().equals("sec")) {					
				if(esInteger(variableIteracion.getCharNumber())){
					Integer numerocaracteres = Integer.parseInt(variableIteracion.getCharNumber()); 
					// leftPad only pads and never truncates. A value longer than numeroCaracteres
					// is kept whole.
					variableIteracion.setVarValue(StringUtils.leftPad(variableIteracion.getVarValue(), numerocaracteres, "0"));
				}				
			}else if(Pattern.compile("^at\\d+$").matcher(variableIteracion.getVarName()).find()){
				// "at3".split("at") gives ["", "3"]. The number is a 1-based position into
				// areasTrabajo, so "at1" takes the first argument.
				String[] numeroAt = variableIteracion.getVarName().split("at"); 
				// A position beyond the supplied areas yields an empty value instead of failing.
				if (Integer.parseInt(numeroAt[1]) <= areasTrabajo.length) {
					if(esInteger(variableIteracion.getCharNumber())){
						Integer numerocaracteres = Integer.parseInt(variableIteracion.getCharNumber());
						variableIteracion.setVarValue(StringUtils.leftPad(areasTrabajo[Integer.parseInt(numeroAt[1]) - 1].toString(), numerocaracteres, "0"));
					}else{
						variableIteracion.setVarValue(areasTrabajo[Integer.parseInt(numeroAt[1]) - 1].toString());
					}
				}else{
					variableIteracion.setVarValue("");	
				}
			}else{
				// A fixed variable without a value contributes an empty string to the final
				// sequence.
				if (variableIteracion.getVarValue() == null) {
					variableIteracion.setVarValue("");	
				}else{
					if(esInteger(variableIteracion.getCharNumber())){
						Integer numerocaracteres = Integer.parseInt(variableIteracion.getCharNumber());
						variableIteracion.setVarValue(StringUtils.leftPad(variableIteracion.getVarValue(), numerocaracteres, "0"));
					}
				}
			}
    	}

    }
    
    /**
     * Concatenates the values in the collection's iteration order. Call
     * completarValoresSecuenciaCol first so every value has been filled and padded.
     */
    public String construirSecuencialCol(Collection<DocumentNumberSecuenceStructure> variables){
    	if (variables != null) {
    		String secuencial = "";
    		for(DocumentNumberSecuenceStructure variableIterator: variables ){
    			secuencial += variableIterator.getVarValue();
    		}
    		return secuencial;
    	}else{
    		throw new EtiquetadoException("El parametro variables es nulo en el metodo construirSecuencialCol");
    	}

    }
    
}

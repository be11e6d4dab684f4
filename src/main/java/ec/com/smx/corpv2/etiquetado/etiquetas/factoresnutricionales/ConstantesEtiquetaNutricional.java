/*
 * Holds the string keys that name article data and nutrition-facts fields for nutritional labels.
 * In the shown code a key is used in two ways: it is appended to a message-key prefix to fetch a
 * field's caption, and it is passed to DatosEtiqueta.getInformacionNutricional to fetch the
 * field's value. Changing a value here therefore affects both lookups at once.
 */
package ec.com.smx.corpv2.etiquetado.etiquetas.factoresnutricionales;

/**
 * Fields of an interface are implicitly public static final string constants, so the compiler may
 * inline their values into using classes, and changing a value means recompiling those classes.
 */
public interface ConstantesEtiquetaNutricional {
	
	// Constantes a nivel de Articulo
	public static final String CODIGO_ARTICULO = "codigoArticulo";
	public static final String NOMBRE_ARTICULO = "nombreArticulo";
	public static final String DESCRIPCION_ARTICULO_REGSAN = "descripcionArticuloRegSan";
	public static final String MARCA = "marca";
	public static final String INGREDIENTES = "ingredientes";
	public static final String FORMA_CONSERVACION = "formaConservacion";
    /**
     * FECHA_ELABORACION and FECHA_CADUCIDAD, together with LOTE and PRECIO below, are the four
     * keys the variable-data cell reads. Each one needs both a caption under the
     * registro-sanitario description prefix and a value entry.
     */
    public static final String FECHA_ELABORACION = "fechaElaboracion";
    public static final String FECHA_CADUCIDAD = "fechaCaducidad";
	public static final String REGISTRO_SANITARIO = "registroSanitario";
	public static final String LOTE = "lote";
	public static final String NTE = "nte";
	/**
	 * The variable-data cell prints the price value directly after the currency symbol message,
	 * with no space in between.
	 */
	public static final String PRECIO = "precio";
	public static final String PROVEEDOR = "proveedor";

	// Informacion nutricional
	public static final String TAMANIO_PORCION = "tamanioPorcion";
	public static final String PORCION_ENVASE = "porcionEnvase";

	// Factores nutricionales
	
	// Valor kilojulio (kJ) y caloria
	public static final String ENERGIA_KJ = "energiaKJ";
	/**
	 * The energy keys come in a kJ form and a calorie form, each with a total entry and a fat
	 * entry.
	 */
	public static final String ENERGIA_GRASA_KJ = "energiaGrasaKJ";
	
	public static final String ENERGIA_CALORIA = "energiaCaloria";
	public static final String ENERGIA_GRASA_CALORIA = "energiaGrasaCaloria";
	
	/**
	 * Most nutrients come as a pair of keys: CANTIDAD for the amount and PORCENTAJE for the
	 * percentage. Each is looked up as a separate entry.
	 */
	public static final String GRASA_TOTAL_CANTIDAD = "grasaTotalCantidad";
	public static final String GRASA_TOTAL_PORCENTAJE = "grasaTotalPorcentaje";
	public static final String GRASA_SATURADA_CANTIDAD = "grasaSaturadaCantidad";
	public static final String GRASA_SATURADA_PORCENTAJE = "grasaSaturadaPorcentaje";
	public static final String GRASA_TRANS_CANTIDAD = "grasaTransCantidad";
	public static final String GRASA_TRANS_PORCENTAJE = "grasaTransPorcentaje";
	public static final String COLESTEROL_CANTIDAD = "colesterolCantidad";
	public static final String COLESTEROL_PORCENTAJE = "colesterolPorcentaje";
	public static final String SODIO_CANTIDAD = "sodioCantidad";
	public static final String SODIO_PORCENTAJE = "sodioPorcentaje";
	public static final String CARBOHIDRATOS_TOTALES_CANTIDAD = "carbohidratosTotalesCantidad";
	public static final String CARBOHIDRATOS_TOTALES_PORCENTAJE = "carbohidratosTotalesPorcentaje";
	public static final String FIBRA_ALIMENTARIA_CANTIDAD = "fibraAlimentariaCantidad";
	public static final String FIBRA_ALIMENTARIA_PORCENTAJE = "fibraAlimentariaPorcentaje";
	public static final String AZUCARES_CANTIDAD = "azucaresCantidad";
	public static final String AZUCARES_PORCENTAJE = "azucaresPorcentaje";
	public static final String PROTEINA_CANTIDAD = "proteinaCantidad";
	public static final String PROTEINA_PORCENTAJE = "proteinaPorcentaje";
	/**
	 * Vitamins, calcium and iron have only a PORCENTAJE key and no amount key.
	 */
	public static final String VITAMINA_A_PORCENTAJE = "vitaminaAPorcentaje";
	public static final String VITAMINA_C_PORCENTAJE = "vitaminaCPorcentaje";
	public static final String CALCIO_PORCENTAJE = "calcioPorcentaje";
	public static final String HIERRO_PORCENTAJE = "hierroPorcentaje";
	
	// Campos adicionales de etiqueta nutricional
	public static final String CANTIDAD_IMPRESION = "cantidadImpresion";
	public static final String CIUDAD_PAIS = "ciudadPais";
	public static final String GRASA_MONOINSATURADA_CANTIDAD = "grasaMonoinsaturadaCantidad";
	public static final String GRASA_MONOINSATURADA_PORCENTAJE = "grasaMonoinsaturadaPorcentaje";
	public static final String GRASA_POLIINSATURADA_CANTIDAD = "grasaPoliinsaturadaCantidad";
	public static final String GRASA_POLIINSATURADA_PORCENTAJE = "grasaPoliinsaturadaPorcentaje";
	/**
	 * The FIBRA_DIETETICA keys are distinct from the FIBRA_ALIMENTARIA keys above, so the two are
	 * looked up as separate entries.
	 */
	public static final String FIBRA_DIETETICA_CANTIDAD = "fibraDieteticaCantidad";
	public static final String FIBRA_DIETETICA_PORCENTAJE = "fibraDieteticaPorcentaje";
	public static final String LEYENDA_COMPUESTOS_TRANSGENICOS = "leyendaCompuestosTransgenicos";
	public static final String IMPORTADOR = "importador";
	public static final String IMPORTADOR_DIRECCION = "importadorDireccion";

}

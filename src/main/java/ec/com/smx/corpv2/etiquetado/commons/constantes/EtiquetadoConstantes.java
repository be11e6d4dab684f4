package ec.com.smx.corpv2.etiquetado.commons.constantes;

/**
 * Constantes del modulo de etiquetado.
 * @Package  ec.com.smx.corpv2.etiquetado.commons.constantes
 * @File EtiquetadoConstantes.java
 */
public final class EtiquetadoConstantes {

	/** Instancia de la clase EtiquetadoConstantes. */
	private static final EtiquetadoConstantes INSTANCIA = new EtiquetadoConstantes();

	/** Estado activo de los registros (columnas ESTADO/STATUS). */
	public static final String ESTADO_ACTIVO_NUMERICO = "1";
	/** Numero de decimales con que se comparan las areas (cm2) de los rangos de etiqueta. */
	public static final Integer NUMERO_DECIMALES_DETALLES = 2;
	/** Numero maximo de resultados permitidos en una busqueda. */
	public static final Integer MAXIMO_NUMERO_BUSQUEDA = 1000;
	/** Esquema de las secuencias de base de datos del modulo. */
	public static final String ETIQUETADO_NOMBRE_ESQUEMA = "DSMXMBASE";

	// Codigos de etiqueta (KSGENTTAG.TAGCODE)
	/** Etiqueta del semaforo nutricional. */
	public static final String ETIQUETA_SEMAFORO_ID = "1";
	/** Etiqueta nutricional grande. */
	public static final String ETIQUETA_NUTRICIONAL_GRANDE_ID = "2";
	/** Etiqueta nutricional mediana. */
	public static final String ETIQUETA_NUTRICIONAL_MEDIANA_ID = "3";
	/** Etiqueta nutricional pequenia. */
	public static final String ETIQUETA_NUTRICIONAL_PEQUENIA_ID = "4";
	/** Etiquetas de texto del articulo. */
	public static final String ETIQUETA_ARTICULO_15 = "15";
	/**
	 * Like code 15, these are KSGENTTAG.TAGCODE values stored as strings, so compare them with
	 * equals rather than by parsing.
	 */
	public static final String ETIQUETA_ARTICULO_17 = "17";
	public static final String ETIQUETA_ARTICULO_18 = "18";
	public static final String ETIQUETA_ARTICULO_20 = "20";
	/** Etiqueta de texto "contiene transgenicos". */
	public static final String ETIQUETA_CONTIENETRANSGENICO_ID = "21";
	/** Valor del grupo (KSGENTTAG.GROUPTAGVALUE) de las etiquetas nutricionales. */
	public static final String GRUPO_ETIQUETA_NUTRICIONAL = "NUT";
	/** Valor de la informacion nutricional que no se imprime. */
	public static final String VALOR_NUTRICIONAL_NO_MOSTRADO = "NO_MOSTRAR";

	// Bandas de impresion (KSGENTPRINTCONFIGURATION.BANDAS)
	/** Plantilla sin bandas. */
	public static final String BANDA_NO = "N";
	/** Bandas horizontales (filas). */
	public static final String BANDA_HORIZONTAL = "H";
	/** Bandas verticales (columnas). */
	public static final String BANDA_VERTICAL = "V";

	// Frecuencias de reinicio de secuenciales (SSPCOTDOCCON.VALORFRECUENCIAREINICIO)
	/** Reinicio diario. */
	public static final String FRECUENCIA_REINICIO_DIARIO = "DIA";
	/** Reinicio mensual. */
	public static final String FRECUENCIA_REINICIO_MENSUAL = "MES";
	/** Reinicio anual. */
	public static final String FRECUENCIA_REINICIO_ANUAL = "ANI";
	/** Reinicio al llegar al maximo de etiqueta. */
	public static final String FRECUENCIA_REINICIO_ETIQUETA = "ETI";
	/** Reinicio al llegar al maximo de etiqueta bin. */
	public static final String FRECUENCIA_REINICIO_ETIQUETA_BIN = "BIN";
	/** Valor maximo del secuencial de etiqueta (6 digitos). */
	public static final int MAX_VALOR_ETIQUETA = 999999;
	/** Valor maximo del secuencial de etiqueta bin (8 digitos). */
	public static final int MAX_VALOR_ETIQUETA_BIN = 99999999;

	// Etiquetas logisticas
	public static final Integer ETIQUETA_NUMEROCARACTER_DOS = 2;
	/**
	 * Character counts are boxed Integer. Compare them with equals or unbox them first. All of
	 * them are in the range Integer caches (-128..127), so == only happens to work.
	 */
	public static final Integer ETIQUETA_NUMEROCARACTER_CUATRO = 4;
	public static final Integer ETIQUETA_NUMEROCARACTER_CINCO = 5;
	public static final Integer ETIQUETA_NUMEROCARACTER_SIETE = 7;
	public static final Integer ETIQUETA_NUMEROCARACTER_OCHO = 8;
	public static final Integer ETIQUETA_NUMEROCARACTER_DIEZ = 10;
	/** Caracter de relleno de los codigos. */
	public static final String ETIQUETA_CARACTERDEFECTO = "0";
	/** Prefijo de los codigos de barras internos (rango GS1 de uso interno). */
	public static final String ETIQUETA_CODIGOINTERNO = "20";
	/** Linea horizontal (ZPL) al pie de la etiqueta. */
	public static final String ETIQUETA_LINEA_FIN = "^FO20,380^GB760,0,3^FS";
	/** Texto de la etiqueta de canastas para articulos que pagan IVA. */
	public static final String ETIQUETA_CANASTAS_PAGA_IVA = "PAGA IVA";
	/** Texto de la etiqueta de canastas para articulos que no pagan IVA. */
	public static final String ETIQUETA_CANASTAS_NO_PAGA_IVA = "NO PAGA IVA";

	// Formatos de etiqueta logistica (KSGENTTAGFORMAT.TAGCODEFORMAT)
	public static final long ETIQUETA_CANASTOS_ID_FORMAT_CODBAR_PRE_X_3 = 301L;
	public static final long ETIQUETA_CANASTOS_ID_FORMAT_DESCRI_PRE_X_3 = 302L;
	/**
	 * Product formats come in pairs. The odd id is the normal price and the next even id is the
	 * AKI price, from 311/312 up to 319/320.
	 */
	public static final long ETIQUETA_PRODUCTOS_ID_FORMAT_SOLO_CON_PRECIOS_PRECIO_NORMAL = 311L;
	public static final long ETIQUETA_PRODUCTOS_ID_FORMAT_SOLO_CON_PRECIOS_AKI = 312L;
	public static final long ETIQUETA_PRODUCTOS_ID_FORMAT_COD_BAR_CON_PRECIOS_PRECIO_NORMAL = 313L;
	public static final long ETIQUETA_PRODUCTOS_ID_FORMAT_COD_BAR_CON_PRECIOS_AKI = 314L;
	public static final long ETIQUETA_PRODUCTOS_ID_FORMAT_COD_BAR_ETI_PEQ_PRECIO_NORMAL = 315L;
	public static final long ETIQUETA_PRODUCTOS_ID_FORMAT_COD_BAR_ETI_PEQ_PRECIOS_AKI = 316L;
	public static final long ETIQUETA_PRODUCTOS_ID_FORMAT_ROPA_PLASTIFLECHA_PRECIO_NORMAL = 317L;
	public static final long ETIQUETA_PRODUCTOS_ID_FORMAT_ROPA_PLASTIFLECHA_PRECIO_AKI = 318L;
	public static final long ETIQUETA_PRODUCTOS_ID_FORMAT_ROPA_TRIPLE_ADHESIVA_PRECIO_NORMAL = 319L;
	public static final long ETIQUETA_PRODUCTOS_ID_FORMAT_ROPA_TRIPLE_ADHESIVA_PRECIO_AKI = 320L;
	/**
	 * The general merchandise formats 331, 332 and 333 are large, medium and small. 334 to 336 are
	 * the same sizes with translation, so each translated id is the plain id plus 3.
	 */
	public static final long ETIQUETA_MERCANCIAS_GENERALES_ID_FORMAT_GRANDE = 331L;
	public static final long ETIQUETA_MERCANCIAS_GENERALES_ID_FORMAT_MEDIANA = 332L;
	public static final long ETIQUETA_MERCANCIAS_GENERALES_ID_FORMAT_PEQUENIA = 333L;
	public static final long ETIQUETA_MERCANCIAS_GENERALES_TRADUCCION_ID_FORMAT_GRANDE = 334L;
	public static final long ETIQUETA_MERCANCIAS_GENERALES_TRADUCCION_ID_FORMAT_MEDIANA = 335L;
	public static final long ETIQUETA_MERCANCIAS_GENERALES_TRADUCCION_ID_FORMAT_PEQUENIA = 336L;

	/**
	 * The constructor is private, so the only instance is the one getInstancia returns. Every
	 * constant is static and is read without that instance.
	 */
	private EtiquetadoConstantes() {
	}

	/** Instancia de la clase EtiquetadoConstantes. */
	public static EtiquetadoConstantes getInstancia() {
		return INSTANCIA;
	}
}

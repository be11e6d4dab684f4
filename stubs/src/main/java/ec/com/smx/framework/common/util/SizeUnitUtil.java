/*
 * Stand-in de ec.com.smx.framework.common.util.SizeUnitUtil (framework SMX, no disponible aqui):
 * conversion de unidades de medida, 1 mm = 72/25.4 puntos.
 */
package ec.com.smx.framework.common.util;

import java.math.BigDecimal;
import java.math.MathContext;

public class SizeUnitUtil {

	private static final SizeUnitUtil INSTANCIA = new SizeUnitUtil();

	private static final BigDecimal PUNTOS_POR_PULGADA = new BigDecimal(72);
	private static final BigDecimal MILIMETROS_POR_PULGADA = new BigDecimal("25.4");

	private SizeUnitUtil() {
	}

	public static SizeUnitUtil getInstance() {
		return INSTANCIA;
	}

	/** @return los puntos, o null si milimetros es null. */
	public BigDecimal milimeterToPoint(BigDecimal milimetros) {
		if (milimetros == null) {
			return null;
		}
		return milimetros.multiply(PUNTOS_POR_PULGADA).divide(MILIMETROS_POR_PULGADA, MathContext.DECIMAL64);
	}

	/** @return los puntos, o null si milimetros es null. */
	public Float milimeterToPoint(Float milimetros) {
		if (milimetros == null) {
			return null;
		}
		return Float.valueOf(milimetros.floatValue() * 72f / 25.4f);
	}

	/** @return los milimetros, o null si puntos es null. */
	public Float pointToMilimeter(Float puntos) {
		if (puntos == null) {
			return null;
		}
		return Float.valueOf(puntos.floatValue() * 25.4f / 72f);
	}

	/** @return los milimetros, o null si centimetros es null. */
	public BigDecimal centimeterToMilimeter(BigDecimal centimetros) {
		if (centimetros == null) {
			return null;
		}
		return centimetros.multiply(BigDecimal.TEN);
	}
}

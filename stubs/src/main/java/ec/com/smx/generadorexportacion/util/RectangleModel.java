/*
 * Stand-in de ec.com.smx.generadorexportacion.util.RectangleModel (generador de exportacion SMX, no disponible aqui):
 * rectangulo de ancho y alto en centimetros.
 */
package ec.com.smx.generadorexportacion.util;

import java.math.BigDecimal;

public class RectangleModel {

	private final BigDecimal sizeWidth;
	private final BigDecimal sizeHeight;

	/** @param width ancho en cm; @param height alto en cm. */
	public RectangleModel(float width, float height) {
		this(new BigDecimal(Float.toString(width)), new BigDecimal(Float.toString(height)));
	}

	/** @param width ancho en cm; @param height alto en cm. */
	public RectangleModel(BigDecimal width, BigDecimal height) {
		this.sizeWidth = width;
		this.sizeHeight = height;
	}

	public BigDecimal getSizeWidth() {
		return sizeWidth;
	}

	public BigDecimal getSizeHeight() {
		return sizeHeight;
	}

	/** @return ancho x alto en cm2. */
	public BigDecimal getArea() {
		return sizeWidth.multiply(sizeHeight);
	}
}

/*
 * Maps a page format and orientation, both given as PageFormatItextPEnum values, to an iText page
 * rectangle. A shared instance is created eagerly and returned by getInstance.
 */
package ec.com.smx.corpv2.etiquetado.util.documento;

import com.itextpdf.text.PageSize;
import com.itextpdf.text.Rectangle;

import ec.com.smx.corpv2.etiquetado.commons.enumeration.documento.PageFormatItextPEnum;

public class DocumentSizeItextPUtil {
	
	private static final DocumentSizeItextPUtil DOCUMENT_SIZE_ITEXT_UTIL = new DocumentSizeItextPUtil();
	
	public static DocumentSizeItextPUtil getInstance() {
		return DOCUMENT_SIZE_ITEXT_UTIL;
	}
		
	/**
	 * A null format falls back to portrait A4 without reading orientation. Orientation counts as
	 * portrait only when its value equals the value of PAGE_VERTICAL, and any other value gives
	 * landscape. Format constants other than A1 to A4 leave the result null.
	 */
	public Rectangle getItextPageSize(PageFormatItextPEnum pageFormatEnum, PageFormatItextPEnum orientation) {
		Rectangle rectangle = null;
		
		if (pageFormatEnum != null)  {
			if (PageFormatItextPEnum.PAGE_VERTICAL.getValue().equals(orientation.getValue())) {
				switch (pageFormatEnum) {
				case PAGE_A1:
					rectangle = PageSize.A1;
				break;
				case PAGE_A2:
					rectangle = PageSize.A2;
				break;
				case PAGE_A3:
					rectangle = PageSize.A3;
				break;
				case PAGE_A4:
					rectangle = PageSize.A4;
				break;
				}
			} else {
				// rotate() returns a rectangle with width and height swapped, so A4 at 595x842
				// points becomes 842x595.
				switch (pageFormatEnum) {
				case PAGE_A1:
					rectangle = PageSize.A1.rotate();
				break;
				case PAGE_A2:
					rectangle = PageSize.A2.rotate();
				break;
				case PAGE_A3:
					rectangle = PageSize.A3.rotate();
				break;
				case PAGE_A4:
					rectangle = PageSize.A4.rotate();
				break;
				}	
			}
		} else {
			rectangle = PageSize.A4;
		}
		return rectangle;
	}
}

/*
 * Holds text formatting deserialized by Simple XML, with optional type and id attributes and
 * required font, size, style and color elements, and maps the style name to an Android Typeface
 * constant.
 */
package br.com.evdalor.kotlin_support.model.xml;

import android.graphics.Typeface;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

public class Text implements Serializable {

    @Attribute(required = false)
    public String type;

    @Attribute(required = false)
    public String id;

    @Element public String font;
    @Element public Float size;
    @Element public String style;
    @Element public String color;

    /**
     * Matches the upper-cased style, so "bold" gives Typeface.BOLD; unmatched names return -1, and
     * a null style throws NullPointerException.
     */
    public int getTypefaceStyle() {
        if (style.toUpperCase().equals("BOLD")) { return Typeface.BOLD; }
        if (style.toUpperCase().equals("NORMAL")) { return Typeface.NORMAL; }
        if (style.toUpperCase().equals("ITALIC")) { return Typeface.ITALIC; }
        if (style.toUpperCase().equals("BOLD_ITALIC")) { return Typeface.BOLD_ITALIC; }
        // unknown style name
        return -1;
    }
}

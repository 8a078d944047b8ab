/*
 * Checks that the Simple XML Persister maps a text element's attributes and child elements onto
 * Text's properties, and that typefaceStyle turns a style name into an android Typeface constant;
 * both tests build their input inline.
 */
package br.com.evdalor.kotlin_support.model.xml

import android.graphics.Typeface
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.simpleframework.xml.core.Persister

@RunWith(RobolectricTestRunner::class)
class TextTest {

    @Test
    fun persisterReadsTextElement() {
        val text = Persister().read(Text::class.java, """<text type="title" id="t1"><font>serif</font>
            <size>12.5</size><style>bold</style><color>#000000</color></text>""")

        // Comparing two lists reports every field in one failure message; size is compared as a
        // Float, so 12.5f must come back exactly.
        assertEquals(listOf("title", "t1", "serif", 12.5f, "bold", "#000000"),
                listOf(text.type, text.id, text.font, text.size, text.style, text.color))
    }

    @Test
    fun styleNamesMapToTypefaceStyles() {
        val text = Text()
        // Keys mix cases ("Bold", "ITALIC", "normal") so matching must ignore case, and a name
        // with no Typeface style, such as "underline", is expected to give -1.
        val styles = mapOf("Bold" to Typeface.BOLD, "normal" to Typeface.NORMAL, "ITALIC" to Typeface.ITALIC,
                "bold_italic" to Typeface.BOLD_ITALIC, "underline" to -1)

        styles.forEach { (name, style) ->
            text.style = name
            // The style name is the assertion message, so a failure names the entry that mapped
            // wrongly.
            assertEquals(name, style, text.typefaceStyle)
        }
    }
}

/*
 * Checks that HTMLUtils.fromHtml gives a Spanned whose text has the tags removed and whose bold
 * tag becomes exactly one bold StyleSpan.
 */
package br.com.evdalor.kotlin_support.service

import android.graphics.Typeface
import android.text.style.StyleSpan
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HTMLUtilsTest {

    @Test
    fun boldTagBecomesABoldSpan() {
        val spanned = HTMLUtils.fromHtml("<b>bold</b> text")

        assertEquals("bold text", spanned.toString())
        // single() fails on zero or several StyleSpans; the span must cover 0 to 4, the length of
        // "bold", with the end exclusive.
        val span = spanned.getSpans(0, spanned.length, StyleSpan::class.java).single()
        assertEquals(Typeface.BOLD, span.style)
        assertEquals(0, spanned.getSpanStart(span))
        assertEquals(4, spanned.getSpanEnd(span))
    }
}

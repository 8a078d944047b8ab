package br.com.evdalor.kotlin_support.service

import android.os.Build
import android.text.Html
import android.text.Spanned

/**
 * This class will return a spanned text retrieved from an HTML parsed text. Use this class
 * to overcome the deprecation in API levels above 24
 */
object HTMLUtils {

    /**
     * Get spanned text from the HTML string given
     */
    @Suppress("DEPRECATION")
    fun fromHtml(content: String): Spanned {
        // Html.fromHtml(String) is deprecated from API 24. Legacy mode keeps the older overload's
        // blank-line spacing between blocks.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(content)
        }
    }

}

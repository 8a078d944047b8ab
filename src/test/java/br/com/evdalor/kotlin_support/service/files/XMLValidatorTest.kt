/*
 * Validates a tiny XML document against an inline W3C XML Schema, once from input streams and once
 * from file paths, expecting true for "12.5" and false for "big".
 */
package br.com.evdalor.kotlin_support.service.files

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class XMLValidatorTest {

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * The schema declares a single size element of type xs:float, so its text must parse as a
     * float.
     */
    private val schema = """<xs:schema xmlns:xs="http://www.w3.org/2001/XMLSchema">
        <xs:element name="size" type="xs:float"/></xs:schema>"""
    private val valid = "<size>12.5</size>"
    private val invalid = "<size>big</size>"

    /**
     * Writes the content to a new temp file and returns its path, for the String-path overload.
     */
    private fun file(content: String): String = folder.newFile().apply { writeText(content) }.path

    @Test
    fun streamsValidateToTrueOrFalse() {
        assertTrue(XMLValidator.validateAgainstSchema(valid.byteInputStream(), schema.byteInputStream()))
        // An invalid document must give false rather than an exception.
        assertFalse(XMLValidator.validateAgainstSchema(invalid.byteInputStream(), schema.byteInputStream()))
    }

    @Test
    fun pathsValidateToTrueOrFalse() {
        assertTrue(XMLValidator.validateAgainstSchema(file(valid), file(schema)))
        assertFalse(XMLValidator.validateAgainstSchema(file(invalid), file(schema)))
    }
}

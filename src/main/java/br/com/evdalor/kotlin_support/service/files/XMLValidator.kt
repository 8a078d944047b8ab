/*
 * Checks an XML document against an XSD schema using a Xerces schema factory, and accepts either
 * file paths or streams. Both overloads compile the schema first and then build a validator from
 * it. Every exception, whether from parsing, I/O or a rule violation, is logged and returned as
 * false, so callers learn only pass or fail.
 */
package br.com.evdalor.kotlin_support.service.files

import android.util.Log
import java.io.File
import java.io.InputStream
import mf.javax.xml.transform.stream.StreamSource
import mf.org.apache.xerces.jaxp.validation.XMLSchemaFactory

object XMLValidator {

    /**
     * Validates given xml against given schema.
     */
    fun validateAgainstSchema(xml: String, schema:String): Boolean {
        try {
            // A new factory is made on each call, so nothing is cached between validations.
            val factory = XMLSchemaFactory()
            val schemaFile = StreamSource(File(schema))
            // From here on, the name schema refers to the compiled schema, which hides the path
            // parameter.
            val schema = factory.newSchema(schemaFile)
            val validator = schema.newValidator()
            val xmlFile = StreamSource(File(xml))
            // This returns normally only when the document conforms; any violation throws into the
            // catch below.
            validator.validate(xmlFile)
            return true
        } catch (e: Exception) {
            Log.e("XMLValidator", "Validation not passed due to following error: ${e.message}. Given XML is not compliant with given XSD")
            return false
        }
    }

    /**
     * Validates given xml against given schema.
     */
    fun validateAgainstSchema(xml: InputStream?, schema: InputStream?): Boolean {
        try {
            val factory = XMLSchemaFactory()
            // The nullable streams are passed on unchecked. This method never closes either
            // stream, so the caller keeps that duty.
            val schemaFile = StreamSource(schema)
            val schema = factory.newSchema(schemaFile)
            val validator = schema.newValidator()
            val xmlFile = StreamSource(xml)
            validator.validate(xmlFile)
            return true
        } catch (e: Exception) {
            Log.e("XMLValidator", "Validation not passed due to following error: ${e.message}. Given XML is not compliant with given XSD")
            return false
        }
    }
}

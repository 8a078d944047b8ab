// Stand-in for xerces-for-android's XMLSchemaFactory (not served by any registry reachable here):
// hands on to the JDK's W3C XML Schema validation.
package mf.org.apache.xerces.jaxp.validation

import javax.xml.XMLConstants
import javax.xml.transform.Source
import javax.xml.validation.Schema
import javax.xml.validation.SchemaFactory

class XMLSchemaFactory {

    fun newSchema(source: Source): Schema =
            SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(source)
}

// Stand-in for xerces-for-android's StreamSource (not served by any registry reachable here):
// the JDK's own StreamSource under the package the library imports.
package mf.javax.xml.transform.stream

import java.io.File
import java.io.InputStream

class StreamSource : javax.xml.transform.stream.StreamSource {

    constructor(file: File) : super(file)

    constructor(inputStream: InputStream?) : super(inputStream)
}

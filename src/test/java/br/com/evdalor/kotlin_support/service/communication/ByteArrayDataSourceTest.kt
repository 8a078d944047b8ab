/*
 * Wraps bytes in a ByteArrayDataSource and reads them back through a JavaBeans Activation
 * DataHandler, checking that the content type and the exact bytes survive.
 */
package br.com.evdalor.kotlin_support.service.communication

import javax.activation.DataHandler
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ByteArrayDataSourceTest {

    @Test
    fun dataHandlerGivesBackBytesAndType() {
        val handler = DataHandler(ByteArrayDataSource("hello".toByteArray(), "text/plain"))

        // DataHandler takes its content type from the data source.
        assertEquals("text/plain", handler.contentType)
        assertArrayEquals("hello".toByteArray(), handler.inputStream.readBytes())
    }
}

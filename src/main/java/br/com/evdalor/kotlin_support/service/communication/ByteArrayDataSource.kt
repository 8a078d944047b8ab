package br.com.evdalor.kotlin_support.service.communication

import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

import javax.activation.DataSource

/**
 * This class will give a multi purpose DataSource. It implements a datasource of type data. The data can be bytearray.
 * The data type will be specified as a String (octetstream)
 */
class ByteArrayDataSource(data: ByteArray, type: String) : DataSource {

    /**
     * The array is stored as passed. Each getInputStream call returns a new stream over it, so the
     * data can be read more than once.
     */
    private var data: ByteArray = data
    private var type: String? = type

    override fun getContentType(): String {
        if (type == null) {
            return EmailManager.ARG_CONTENT_TYPE
        } else {
            return type!!
        }
    }

    override fun getInputStream(): InputStream {
        return ByteArrayInputStream(data)
    }

    override fun getName(): String {
        return EmailManager.ARG_NAME
    }

    override fun getOutputStream(): OutputStream {
        // This is a read-only source, so writing always throws.
        throw IOException("Not Supported")
    }

}

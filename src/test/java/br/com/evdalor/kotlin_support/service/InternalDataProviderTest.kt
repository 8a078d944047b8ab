/*
 * Reads files through the content provider with the internaldata authority, checking that a path
 * resolves under the app's files dir and that one climbing out of it with ".." is refused.
 */
package br.com.evdalor.kotlin_support.service

import android.net.Uri
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class InternalDataProviderTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Opens the URI read-only and reads the whole file as text; use closes the descriptor
     * afterwards, and !! fails the test if the resolver returns null.
     */
    private fun read(path: String) = context.contentResolver
            .openFileDescriptor(Uri.parse("content://br.com.evdalor.kotlin_support.internaldata/$path"), "r")!!
            .use { FileInputStream(it.fileDescriptor).reader().readText() }

    @Test
    fun readsFilesInsideTheDataDirOnly() {
        File(context.filesDir, "images/logo.txt").apply { parentFile!!.mkdirs() }.writeText("logo")
        // Written to the parent of filesDir, so "../secret.txt" can reach it only if the provider
        // does not keep paths inside the files dir.
        File(context.filesDir.parentFile, "secret.txt").writeText("secret")

        assertEquals("logo", read("images/logo.txt"))
        // The escaping path must throw FileNotFoundException instead of returning the secret
        // content.
        assertThrows(FileNotFoundException::class.java) { read("../secret.txt") }
    }
}

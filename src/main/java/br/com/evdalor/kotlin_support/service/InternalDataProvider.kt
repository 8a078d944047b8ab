package br.com.evdalor.kotlin_support.service

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor

import java.io.File
import java.io.FileNotFoundException

/**
 * This class will give access to a file stored at the data dir
 */
class InternalDataProvider : ContentProvider() {

    /**
     * Gets a file, usually an image, from the data dir given its path. There's no need to
     * enter the path completely, the context will find it by itself
     */
    @Throws(FileNotFoundException::class)
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val context = context!!

        val baseDir = context.filesDir.canonicalFile
        // Both paths are canonical, so ".." segments and symlinks are resolved before the prefix
        // check.
        val file = File(baseDir, uri.path).canonicalFile
        // The added separator stops a sibling directory such as "files2" from passing as "files".
        // It also rejects the data dir itself.
        if (!file.path.startsWith(baseDir.path + File.separator)) {
            throw FileNotFoundException("File is not inside the data dir: ${uri.path}")
        }
        // The file is always opened read-only, whatever mode is requested.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
    }

    /**
     * Only openFile serves content. The other operations return 0 or null.
     */
    override fun delete(uri: Uri, selection: String, selectionArgs: Array<out String>): Int {
        return 0
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues): Uri? {
        return null
    }

    override fun onCreate(): Boolean {
        return false
    }

    override fun query(uri: Uri, projection: Array<out String>, selection: String, selectionArgs: Array<out String>, sortOrder: String): Cursor? {
        return null
    }

    override fun update(uri: Uri, values: ContentValues, selection: String, selectionArgs: Array<out String>): Int {
        return 0
    }

}

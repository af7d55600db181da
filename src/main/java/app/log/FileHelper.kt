/*
 * Provides basic file helpers: writeLine writes one line to a file, ensureDirectory creates a
 * directory tree on demand, and getStoragePath returns the external storage root when StorageUtils
 * reports external storage, otherwise the data directory root.
 */
package app.log

import android.os.Environment
import app.util.StorageUtils
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter

/**
 * Write to the log
 */
open class FileHelper {

    fun writeLine(file: File, line: String, append: Boolean) {
        try {
            var fw = FileOutputStream(file, append)
            var ws = OutputStreamWriter(fw)
            var writer = BufferedWriter(ws)
            // use closes the writer, and the stream under it, even if a write throws; the line
            // separator goes before the text, so a new file starts with an empty line.
            writer.use { out ->
                out.newLine()
                out.write(line)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun ensureDirectory(path: String): Boolean {
        var file = File(path)
        if (!file.exists()) {
            // Returns false when mkdirs fails; a path that already exists returns true without
            // further checks.
            return file.mkdirs()
        }
        return true
    }

    fun getStoragePath(): String {
        val ex = StorageUtils.hasExternalStorage()
        if (ex) {
            return Environment.getExternalStorageDirectory().absolutePath
        } else {
            return Environment.getDataDirectory().absolutePath
        }
    }

}

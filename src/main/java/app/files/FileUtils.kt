/*
 * Static helpers for reading, writing and tidying files under plain paths, mostly in the app's
 * private files directory. Reads treat a missing file as empty instead of throwing. Writes and
 * appends go straight to File(dirPath, fileName) and do not create the parent, so call
 * ensureDirectory first.
 */
package app.files

import android.content.Context
import java.io.File
import java.util.Locale

open class FileUtils {
    companion object {
        fun getFilesDirPath(context: Context): String = context.filesDir.absolutePath

        fun fileExists(path: String): Boolean = File(path).exists()

        /** Creates the directory (and parents) when missing; false for null or on failure. */
        fun ensureDirectory(dir: File?): Boolean = dir != null && (dir.isDirectory || dir.mkdirs())

        fun appendText(text: String, dirPath: String, fileName: String) {
            File(dirPath, fileName).appendText(text)
        }

        fun writeFileBytes(bytes: ByteArray, dirPath: String, fileName: String) {
            File(dirPath, fileName).writeBytes(bytes)
        }

        /** A missing file reads as no bytes. */
        fun readFileBytes(path: String): ByteArray = File(path).let { if (it.exists()) it.readBytes() else ByteArray(0) }

        /** A missing file reads as "". */
        fun readFileText(path: String): String = File(path).let { if (it.exists()) it.readText() else "" }

        fun clearDirectory(dir: File?): Boolean {
            if (dir != null && dir.isDirectory) {
                for (child in dir.list()) {
                    val file = File(dir, child)
                    // Only plain files are deleted and subdirectories are left in place; the
                    // method reports true once the directory was walked, whatever each delete
                    // returned.
                    if (!file.isDirectory)  // ignore recursion
                        file.delete()
                }
                return true
            }
            return false
        }

        fun getExtension(file: File): String? {
            val filename: String = file.getName()
            val lastDot = filename.lastIndexOf('.')
            // The range excludes a leading dot and a trailing dot: "photo.JPG" gives lastDot 5
            // within 1..7, so "jpg"; ".bashrc" gives lastDot 0, so null; "name." gives lastDot 4
            // outside 1..3, so null.
            return if (lastDot in 1..filename.length - 2) filename.substring(lastDot + 1)
                .lowercase(Locale.getDefault()) else null
        }
    }
}

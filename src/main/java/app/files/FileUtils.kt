package app.files

import java.io.File
import java.util.Locale

open class FileUtils {
    companion object {
        fun clearDirectory(dir: File?): Boolean {
            if (dir != null && dir.isDirectory) {
                for (child in dir.list()) {
                    val file = File(dir, child)
                    // Subdirectories stay; failed deletes still return true.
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
            // Dot must be neither first nor last: ".profile" and "notes." give null, "Photo.JPG"
            // gives "jpg".
            return if (lastDot in 1..filename.length - 2) filename.substring(lastDot + 1)
                .lowercase(Locale.getDefault()) else null
        }
    }
}

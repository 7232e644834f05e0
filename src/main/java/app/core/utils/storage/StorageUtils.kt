package app.core.utils.storage

import android.content.Context
import java.io.File

object StorageUtils {

    /** The app's own cache folder for media files, created when missing. */
    @JvmStatic
    fun getCacheDirectory(context: Context): File {
        val directory = File(context.cacheDir, "video-cache")
        directory.mkdirs()
        return directory
    }
}

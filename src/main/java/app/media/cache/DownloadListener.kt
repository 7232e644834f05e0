package app.media.cache

import java.io.File

/** Told how much of a URL's file the proxy cache holds, in percent of its length. */
interface DownloadListener {
    fun onDownloadProgress(file: File?, url: String?, percentsAvailable: Int)
}

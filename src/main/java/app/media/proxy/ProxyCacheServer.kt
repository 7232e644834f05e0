package app.media.proxy

import android.content.Context
import android.net.Uri
import app.core.utils.storage.StorageUtils
import app.logging.AppLogger
import app.media.cache.DownloadListener
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

/**
 * Caches media files in one folder. getProxyUrl gives the cached file's uri once a URL is fully
 * cached; until then it gives the URL itself and fetches the file in the background, telling the
 * listeners registered for that URL how far it got, until they unregister.
 */
class ProxyCacheServer private constructor(private val cacheDirectory: File) {

    private val listeners = ConcurrentHashMap<String, MutableList<DownloadListener>>()
    private val downloading = ConcurrentHashMap.newKeySet<String>()
    private val executor = Executors.newFixedThreadPool(2)

    fun registerListener(listener: DownloadListener, url: String) {
        listeners.getOrPut(url) { CopyOnWriteArrayList() }.add(listener)
    }

    fun unregisterListener(listener: DownloadListener, url: String) {
        listeners[url]?.remove(listener)
    }

    fun getProxyUrl(url: String): String {
        val file = cacheFile(url)
        if (file.exists()) {
            notifyListeners(file, url, 100)
            return Uri.fromFile(file).toString()
        }
        if (downloading.add(url)) {
            executor.execute { download(url, file) }
        }
        return url
    }

    private fun download(url: String, file: File) {
        val partial = File(file.path + ".download")
        var connection: HttpURLConnection? = null
        try {
            connection = URL(url).openConnection() as HttpURLConnection
            val length = connection.contentLengthLong
            connection.inputStream.use { input ->
                partial.outputStream().use { output ->
                    val buffer = ByteArray(64 * 1024)
                    var done = 0L
                    var lastPercent = -1
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        done += read
                        val percent = if (length > 0) (done * 100 / length).toInt() else 0
                        if (percent != lastPercent && percent < 100) {
                            lastPercent = percent
                            notifyListeners(partial, url, percent)
                        }
                    }
                }
            }
            if (partial.renameTo(file)) notifyListeners(file, url, 100)
        } catch (e: Exception) {
            partial.delete()
            AppLogger.error("ProxyCacheServer: " + e.message)
        } finally {
            connection?.disconnect()
            downloading.remove(url)
        }
    }

    private fun notifyListeners(file: File, url: String, percent: Int) {
        listeners[url]?.forEach { it.onDownloadProgress(file, url, percent) }
    }

    private fun cacheFile(url: String): File {
        val digest = MessageDigest.getInstance("MD5").digest(url.toByteArray())
        val name = digest.joinToString("") { "%02x".format(it) }
        val extension = Uri.parse(url).lastPathSegment?.substringAfterLast('.', "")
        return File(cacheDirectory, if (extension.isNullOrEmpty()) name else "$name.$extension")
    }

    class Builder(context: Context) {
        private var cacheDirectory: File = StorageUtils.getCacheDirectory(context)

        fun cacheDirectory(directory: File): Builder {
            cacheDirectory = directory
            return this
        }

        fun build(): ProxyCacheServer {
            cacheDirectory.mkdirs()
            return ProxyCacheServer(cacheDirectory)
        }
    }
}

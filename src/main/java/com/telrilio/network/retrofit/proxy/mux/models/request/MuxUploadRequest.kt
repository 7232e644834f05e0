/*
 * fileUri must be set on Builder before writeTo runs. fileLength passes through unchanged as both
 * the declared content length and the progress total.
 */
package com.telrilio.network.retrofit.proxy.mux.models.request

import android.content.Context
import android.net.Uri
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okio.BufferedSink

/**
 * The body of a direct upload: streams the file at options.fileUri and tells the listener how
 * many of its bytes are sent after each chunk.
 */
class MuxUploadRequest(
    private val context: Context,
    private val options: Builder,
    private val listener: ProgressListener
) : RequestBody() {

    class Builder {
        var fileUri: Uri? = null
        /**
         * A length of -1 tells OkHttp the size is unknown.
         */
        var fileLength: Long = -1
    }

    interface ProgressListener {
        fun onProgress(alreadySent: Long, length: Long)
    }

    override fun contentType(): MediaType = "application/octet-stream".toMediaType()

    override fun contentLength(): Long = options.fileLength

    override fun writeTo(sink: BufferedSink) {
        // A null fileUri throws here. A null stream from the resolver becomes a
        // FileNotFoundException naming the URI.
        val input = context.contentResolver.openInputStream(options.fileUri!!)
            ?: throw java.io.FileNotFoundException(options.fileUri.toString())
        input.use {
            val buffer = ByteArray(64 * 1024)
            var sent = 0L
            while (true) {
                // read returns -1 at end of stream, which ends the loop.
                val read = it.read(buffer)
                if (read < 0) break
                sink.write(buffer, 0, read)
                sent += read
                // A 150000-byte file typically reports 65536, then 131072, then 150000.
                listener.onProgress(sent, options.fileLength)
            }
        }
    }
}

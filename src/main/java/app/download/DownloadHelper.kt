/*
 * Queues a file download through the system DownloadManager and reports its outcome with toasts.
 * init must run first, because it stores the context, obtains the DownloadManager and registers
 * the completion and notification-click receivers. enqueueDownload and completeReceiver both
 * dereference the context and manager that init sets. enqueueDownload records the id of the latest
 * request in the shared downloadId, and completeReceiver queries only that id, so any completion
 * broadcast is checked against the newest download.
 */
package app.download

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.widget.Toast
import app.logging.AppLogger
import com.velverix.app.R
import java.util.Calendar

open class DownloadHelper {

    companion object {
        @SuppressLint("StaticFieldLeak")
        private lateinit var appContext : Context
        /**
         * Holds -1 until the first enqueueDownload and is overwritten by each later call, so only
         * the last download is tracked.
         */
        var downloadId: Long = -1L
        var downloadManager: DownloadManager? = null

        fun enqueueDownload(playBackId: String, extensionForDownload: String) {

            // The title is the prefix string followed by the current epoch milliseconds; for
            // example, millis 12345 with extension .pdf saves as prefix12345.pdf in the public
            // Downloads directory.
            var downloadTitle = appContext.getString(R.string.yourip_prefix_label)
            downloadTitle += Calendar.getInstance().timeInMillis

            val download = Uri.parse(playBackId)
            Environment.getDownloadCacheDirectory().mkdirs()
            var request = DownloadManager.Request(download)
            // Allows Wi-Fi and mobile networks but not roaming, and keeps the system notification
            // visible after the download completes.
            request = request.setAllowedNetworkTypes(
                DownloadManager.Request.NETWORK_WIFI or
                        DownloadManager.Request.NETWORK_MOBILE
            )
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setAllowedOverRoaming(false)
                .setTitle(downloadTitle)
                .setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOWNLOADS,
                    downloadTitle + extensionForDownload
                )

            downloadId = downloadManager!!.enqueue(request)

        }

        /*         download complete receiver */
        val completeReceiver: BroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                checkDownloadStatus()
            }

            private fun checkDownloadStatus() {
                var messageToUser = R.string.download_failed_message
                val downloadQuery = DownloadManager.Query()
                downloadQuery.setFilterById(downloadId)
                // cursor.use closes the cursor on every exit path, including the early returns
                // inside the when block.
                val cursor: Cursor = downloadManager!!.query(downloadQuery)
                cursor.use {
                // If no row matches downloadId, the when block is skipped and the default failed
                // message is toasted.
                if (cursor.moveToFirst()) {
                    val status: Int = cursor.getInt(
                        cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                    )
                    val reason: Int = cursor.getInt(
                        cursor.getColumnIndex(DownloadManager.COLUMN_REASON)
                    )
                    AppLogger.log(reason.toString())
                    // Paused, pending and running statuses are only logged and then return without
                    // a toast. Successful and failed fall through to the toast, and any other
                    // status returns silently.
                    when (status) {
                        DownloadManager.STATUS_PAUSED -> {
                            messageToUser = R.string.download_pause_message
                            val statusText = appContext.getString(messageToUser)
                            AppLogger.log(statusText)
                            return
                        }
                        DownloadManager.STATUS_PENDING -> {
                            messageToUser = R.string.download_pending_message
                            val statusText = appContext.getString(messageToUser)
                            AppLogger.log(statusText)
                            return
                        }
                        DownloadManager.STATUS_RUNNING -> {
                            messageToUser = R.string.download_running_message
                            val statusText = appContext.getString(messageToUser)
                            AppLogger.log(statusText)
                            return
                        }
                        DownloadManager.STATUS_SUCCESSFUL -> {
                            messageToUser = R.string.download_completed_message
                        }
                        DownloadManager.STATUS_FAILED -> {
                            messageToUser = R.string.download_failed_message
                        }
                        else -> return
                    }


                }
                Toast.makeText(
                    appContext,
                    appContext.getString(messageToUser), Toast.LENGTH_LONG
                ).show()
                }
            }
        }

        /* notification click receiver */
        val progressReceiver: BroadcastReceiver = object : BroadcastReceiver() {
            // Fires when the user taps the download notification and only shows a progress toast;
            // it does not query the download.
            override fun onReceive(context: Context, intent: Intent) {
                Toast.makeText(
                    context, context.getString(R.string.download_progress_message), Toast.LENGTH_LONG
                ).show()
            }
        }

        fun init(context: Context) {


            appContext = context
            // The manager is kept in the companion so that the receivers and enqueueDownload share
            // one instance.
            downloadManager = appContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            appContext.registerReceiver(completeReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
            appContext.registerReceiver(progressReceiver, IntentFilter(DownloadManager.ACTION_NOTIFICATION_CLICKED))

        }
    }
}

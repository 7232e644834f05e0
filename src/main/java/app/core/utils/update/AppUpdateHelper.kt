package app.core.utils.update

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import network.proxy.metadata.model.AppVersionResponse

/**
 * Update prompt of the version gate: opens this app's store page so the user can install the
 * release the gate asks for.
 */
class AppUpdateHelper private constructor() {

    fun showUpdatePrompt(context: Context, versionInfo: AppVersionResponse.VersionInfo?) {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName)
        )
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    companion object {
        private val instance = AppUpdateHelper()

        @JvmStatic
        fun getInstance(): AppUpdateHelper = instance
    }
}

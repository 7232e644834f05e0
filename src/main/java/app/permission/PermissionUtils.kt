/*
 * Runtime-permission helpers for an Activity. Above LOLLIPOP_MR1 each permission is checked with
 * checkSelfPermission; on older levels every check reports granted and no request is made.
 * requestPermissions first narrows the list to ungranted permissions through filterUngranted and
 * skips the system call when none remain.
 */
package app.permission

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings

class PermissionUtils {
    companion object {
        fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int) {
            if (needsRuntimePermission()) {
                filterUngranted(activity, permissions).let {
                    // When nothing is left to ask for, no request is issued.
                    if (it.isNotEmpty())
                        activity.requestPermissions(it, requestCode)
                }
            }
        }

        fun openAppSettings(activity: Activity) {
            activity.startActivity(Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)
            ).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                // The details screen opens in its own task, and the two flags below keep it out of
                // recents and off the back stack once the user leaves it.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // exclude from recent apps
                addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            })
        }

        /**
         * True from API 23 onward.
         */
        private fun needsRuntimePermission(): Boolean =
            Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1

        /**
         * Because of the short-circuit, a null activity only reaches the !! on runtime-permission
         * levels.
         */
        fun isPermissionGranted(activity: Activity?, permission: String): Boolean =
            !needsRuntimePermission() || activity!!.checkSelfPermission(
                permission
            ) == PackageManager.PERMISSION_GRANTED

        fun hasPermissions(activity: Activity, permissionsAsked: Array<String>): Boolean {
            if (needsRuntimePermission()) {
                for (permission in permissionsAsked) {
                    // Stops at the first ungranted permission; an empty array reports true.
                    if (!isPermissionGranted(activity, permission))
                        return false
                }
            }
            return true
        }

        private fun isRequestNeeded(activity: Activity, permission: String): Boolean =
            needsRuntimePermission() && !isPermissionGranted(activity, permission)

        private fun filterUngranted(activity: Activity, permissions: Array<String>): Array<String> {
            val filtered = permissions.filterTo(ArrayList()) {
                isRequestNeeded(activity, it)
            }
            return if (filtered.isNotEmpty())
                filtered.toTypedArray().also { filtered.clear() }
            else
                arrayOf()
        }
    }
}

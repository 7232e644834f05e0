/*
 * Reports whether the device has a connected active network, and whether that network is Wi-Fi, by
 * reading the active NetworkInfo from the system ConnectivityManager. The Activity-based entry
 * points first check ACCESS_NETWORK_STATE through PermissionUtils and report no network when it is
 * not granted. The Context-based entry points skip that check. Every boolean check counts a
 * missing NetworkInfo as not connected. The isConnected overloads are @JvmStatic so Java code can
 * call them directly on the class.
 */
package app.net.connectivity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import app.permission.PermissionUtils

open class NetworkUtils {

    companion object {

        //region Private Methods
        private fun getConnectivityManagerFromActivity(activity: Activity): ConnectivityManager? {
            var connectivityManager: ConnectivityManager? = null
            // Without the permission the system service is never queried, so the method returns
            // null.
            if (PermissionUtils.isPermissionGranted(activity, Manifest.permission.ACCESS_NETWORK_STATE)) {
                connectivityManager = activity.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            }
            return connectivityManager
        }

        private fun getConnectivityManager(context: Context): ConnectivityManager? {
            return context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        }
        //endregion

        //region Public Methods
        fun getActiveNetworkInfoFromActivity(activity: Activity): NetworkInfo? {
            // The elvis returns early when no manager was obtained, for example when the
            // permission is denied.
            val connectivityManager: ConnectivityManager? = getConnectivityManagerFromActivity(activity) ?: return null

            return connectivityManager?.activeNetworkInfo
        }

        fun getActiveNetworkInfoFromContext(context: Context?): NetworkInfo? {
            val connectivityManager: ConnectivityManager? = getConnectivityManager(context!!)

            return connectivityManager?.activeNetworkInfo
        }

        @JvmStatic
        fun isConnected(activity: Activity): Boolean {
            val networkInfo: NetworkInfo? = getActiveNetworkInfoFromActivity(activity)
            // A null NetworkInfo, meaning there is no active network, gives false.
            return networkInfo != null && networkInfo.isConnected
        }

        @JvmStatic
        fun isConnected(context: Context?): Boolean {
            val networkInfo: NetworkInfo? = getActiveNetworkInfoFromContext(context)
            return networkInfo != null && networkInfo.isConnected
        }

        fun isWifiConnected(activity: Activity): Boolean {
            val networkInfo: NetworkInfo? = getActiveNetworkInfoFromActivity(activity)
            // A connected mobile-data network gives false because its type is not TYPE_WIFI.
            return networkInfo != null && networkInfo.isConnected && networkInfo.type == ConnectivityManager.TYPE_WIFI
        }
        //endregion
    }
}

package app.ui.toast

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.facebook.FacebookSdk
import com.velverix.app.R

/**
 * Utilities for Toasts
 */
open class ToastUtils {

    companion object {

        /**
         * Shows a toast
         *
         * @param context  // current context when calling the method
         * @param message  // toast message to show
         * @param duration // duration of the toast either long or short
         */
        fun showToast(context: Context, message: String, duration: Int) {

            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The context must be an AppCompatActivity, otherwise the cast throws
            // ClassCastException.
            val layout = inflater.inflate(R.layout.toast_layout, (context as AppCompatActivity).findViewById(R.id.custom_toast_layout))
            val text = layout.findViewById<TextView>(R.id.text)!!
            text.text = message

            // The toast is built on the SDK's application context rather than the passed activity,
            // so it does not hold the activity.
            val currentToast = Toast(FacebookSdk.getApplicationContext())

            currentToast.duration = duration
            currentToast.view = layout

            /** ----->  Show toast when this function calls from anywhere  <----- */
            currentToast.show()
        }

        /**
         * Show a long duration toast
         *
         * @param context // lets the util know what activity called the method
         * @param message // toasted message
         */
        fun showLongToast(context: Context?, message: String) {
            // A null context or an empty message shows nothing.
            if (context != null && !TextUtils.isEmpty(message)) {
                showToast(context, message, Toast.LENGTH_LONG)
            }
        }

        /**
         * Show a short duration toast
         *
         * @param context // lets the util know what activity called the method
         * @param message // toasted message
         */
        fun showShortToast(context: Context?, message: String) {
            if (context != null && !TextUtils.isEmpty(message)) {
                showToast(context, message, Toast.LENGTH_SHORT)
            }
        }
    }
}

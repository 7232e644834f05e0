package app.core.utils.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Screen-leaving chores: screens call navigateBack while still alive, before they finish or open
 * another screen, so the soft keyboard does not outlive them.
 */
class NavigationHelper {
    companion object {
        @JvmStatic
        fun hideKeyboard(activity: Activity, view: View) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }

        @JvmStatic
        fun navigateBack(activity: Activity) {
            val focused = activity.currentFocus ?: activity.window?.decorView ?: return
            hideKeyboard(activity, focused)
        }

        /** Starts Home on top of the task, so finishing the caller does not leave the task empty. */
        @JvmStatic
        fun navigateHome(activity: Activity) {
            navigateBack(activity)
            // Named rather than referenced, so screens using this helper do not need Home to build.
            activity.startActivity(Intent().setClassName(activity, "com.velverix.app.views.home.HomeActivity"))
        }
    }
}

/*
 * Lazily created singleton with two helpers that start another activity from the current one,
 * copying an optional bundle into the intent's extras. The second helper also finishes the caller
 * so it leaves the back stack.
 */
package com.telrilio.uiutils

import android.app.Activity
import android.content.Intent
import android.os.Bundle

class UiUtils private constructor() {

    fun openActivity(current: Activity, otherActivityClass: Class<out Activity>, bundle: Bundle?) {
        val intent = Intent(current, otherActivityClass)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        current.startActivity(intent)
    }

    fun openActivityAndFinish(current: Activity, otherActivityClass: Class<out Activity>, bundle: Bundle?) {
        val intent = Intent(current, otherActivityClass)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        current.startActivity(intent)
        current.finish()
    }

    companion object {

        private var instance: UiUtils? = null

        /**
         * Builds the instance on the first call and returns that same one on every later call.
         */
        fun getInstance(): UiUtils {
            if (instance == null)
                instance = UiUtils()
            return instance as UiUtils
        }
    }
}

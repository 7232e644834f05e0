package com.telrilio.uiutils

import android.content.Context
import android.content.Intent
import app.database.DbPreferences
import com.velverix.app.constants.Constants

/**
 * Signed-in state as the app stores it: a user is signed in while a session token is kept under
 * SESSION_TOKEN (sign-in writes it, logout clears the store).
 */
class SessionGuard {
    companion object {
        @JvmStatic
        fun isLoggedIn(context: Context): Boolean =
            !DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "").isNullOrEmpty()

        /** Signed in with a brand (sponsor) account. */
        @JvmStatic
        fun isBrandSession(context: Context): Boolean =
            isLoggedIn(context) && DbPreferences.getInstance()
                .getString(context, "ACCOUNT_TYPE", "") == Constants.typeB

        /**
         * Gate for actions that need an account: true when signed in; otherwise opens sign-up with
         * Constants.continueToSignupKey (SignUpFragment then asks to sign up to continue) and
         * returns false.
         */
        @JvmStatic
        fun checkLoginOrSignUp(context: Context): Boolean {
            if (isLoggedIn(context)) return true
            // Named rather than referenced, so this gate does not need the sign-up screen to build.
            val intent = Intent().setClassName(context, "com.velverix.app.views.signup.SignUpActivity")
            intent.putExtra(Constants.continueToSignupKey, true)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            return false
        }
    }
}

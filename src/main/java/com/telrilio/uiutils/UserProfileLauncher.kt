package com.telrilio.uiutils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.velverix.app.views.startchallenge.CompetitorProfileActivity

/**
 * Opens another athlete's profile (CompetitorProfileActivity, which hosts UserProfileFragment)
 * with the keys the fragment reads: USER_ID, as every other opener of that screen sends it, and
 * PROFILE_USER_NAME. Like BrandProfileLauncher, an empty user id opens nothing.
 */
class UserProfileLauncher {
    companion object {

        fun openProfile(context: Context, userId: String?, userName: String?, imageId: String?) {
            val bundle = Bundle()
            bundle.putString("USER_ID", userId)
            bundle.putString("PROFILE_USER_NAME", userName)
            bundle.putString("PROFILE_USER_IMAGE_ID", imageId)
            start(context, bundle)
        }

        /**
         * A push carries only the user id; the flag makes back go to HomeActivity, since nothing
         * of the app may lie beneath the profile.
         */
        fun openProfileFromPush(context: Context, userId: String?) {
            val bundle = Bundle()
            bundle.putString("USER_ID", userId)
            bundle.putBoolean("FROM_PUSH_NOTIFICATION_FLOW", true)
            start(context, bundle)
        }

        private fun start(context: Context, bundle: Bundle) {
            if (bundle.getString("USER_ID").isNullOrEmpty()) {
                return
            }
            val intent = Intent(context, CompetitorProfileActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}

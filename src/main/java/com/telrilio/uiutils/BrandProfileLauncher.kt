/*
 * Opens a brand's profile screen, BrandProfileActivity, with the brand id, name and image id under
 * PROFILE_USER_ID, PROFILE_USER_NAME and PROFILE_USER_IMAGE_ID. The navigate variant goes through
 * BaseActivity.navigateReplacing. The start variant sends a plain intent from any Context. Both
 * open nothing for an empty id.
 */
package com.telrilio.uiutils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.velverix.app.views.brandprofile.BrandProfileActivity

class BrandProfileLauncher {
    companion object {

        fun navigateToBrandProfile(context: Context?, brandId: String, userName: String?, brandImageId: String?) {
            // The bundle is filled before the empty-id check, and a null name or image id is
            // stored as null under its key.
            val bundle = Bundle()
            bundle.putSerializable("PROFILE_USER_ID", brandId)
            bundle.putSerializable("PROFILE_USER_NAME", userName)
            bundle.putSerializable("PROFILE_USER_IMAGE_ID", brandImageId)

            // An empty brandId does nothing. context must be a BaseActivity, or the cast fails.
            if (brandId.length > 0) {
                (context as BaseActivity).navigateReplacing(context, BrandProfileActivity::class.java, bundle)
            }
        }

        /**
         * Builds the same bundle as navigateToBrandProfile but needs no BaseActivity, since it
         * calls startActivity directly.
         */
        fun startBrandProfileActivity(context: Context, brandId: String, userName: String?, brandImageId: String?) {
            val bundle = Bundle()
            bundle.putSerializable("PROFILE_USER_ID", brandId)
            bundle.putSerializable("PROFILE_USER_NAME", userName)
            bundle.putSerializable("PROFILE_USER_IMAGE_ID", brandImageId)

            if (brandId.length > 0) {
                val intent = Intent(context, BrandProfileActivity::class.java)
                intent.putExtras(bundle)
                context.startActivity(intent)
            }
        }
    }
}

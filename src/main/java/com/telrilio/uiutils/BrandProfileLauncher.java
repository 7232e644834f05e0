package com.telrilio.uiutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velverix.app.views.brandprofile.BrandProfileActivity;

public final class BrandProfileLauncher {
    private BrandProfileLauncher() {
    }

        public static void navigateToBrandProfile(Context context, String brandId, String userName, String brandImageId) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("PROFILE_USER_ID", brandId);
            bundle.putSerializable("PROFILE_USER_NAME", userName);
            bundle.putSerializable("PROFILE_USER_IMAGE_ID", brandImageId);

            // An empty brandId does nothing and a null one throws. context must be a BaseActivity,
            // or the cast fails.
            if (brandId.length() > 0) {
                ((BaseActivity) context).navigateReplacing((Activity) context, BrandProfileActivity.class, bundle);
            }
        }

        /**
         * Builds the same bundle as navigateToBrandProfile but starts the activity directly, so no
         * BaseActivity is needed. The same empty-id rule applies.
         */
        public static void startBrandProfileActivity(Context context, String brandId, String userName, String brandImageId) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("PROFILE_USER_ID", brandId);
            bundle.putSerializable("PROFILE_USER_NAME", userName);
            bundle.putSerializable("PROFILE_USER_IMAGE_ID", brandImageId);

            if (brandId.length() > 0) {
                Intent intent = new Intent(context, BrandProfileActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }
    
}

package com.velverix.app.views.startchallenge;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.binding.FrameBinding;
import com.velverix.app.views.home.HomeActivity;
import com.velverix.app.views.userprofile.UserProfileFragment;

/**
 * Hosts UserProfileFragment, another athlete's profile, inside the shared frame layout. The intent
 * extras (USER_ID, PROFILE_USER_NAME) become the fragment's arguments.
 */
public final class CompetitorProfileActivity extends BaseActivity {
    private boolean fromPushNotification;
    private UserProfileFragment profile;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The unblock confirmation (1023) is started from this activity; the profile takes its result.
        if (requestCode == 1023 && profile != null) {
            profile.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameBinding binding = (FrameBinding) DataBindingUtil.setContentView(this, R.layout.activity_common_layout);
        Bundle extras = getIntent() != null ? getIntent().getExtras() : null;
        // Only the presence of this key matters, as in BrandProfileActivity.
        fromPushNotification = extras != null && extras.containsKey("FROM_PUSH_NOTIFICATION_FLOW");
        profile = UserProfileFragment.Companion.newInstance(extras);
        addBaseFragment(profile, binding.frameContainer.getId());
        binding.executePendingBindings();
    }

    @Override
    public void onBackPressed() {
        // Opened from a push there may be nothing beneath: back goes to HomeActivity instead.
        if (fromPushNotification) {
            startActivity(new Intent(this, HomeActivity.class));
            finishAffinity();
        } else {
            finish();
        }
    }
}

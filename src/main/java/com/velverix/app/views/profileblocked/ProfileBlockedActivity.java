/*
 * Hosts the blocked-profile fragment in the shared frame layout, passing the launching intent's
 * extras, or null without an intent, as its arguments. Back press finishes the activity without
 * setting any result. The fragment's toolbar close and back actions finish this same activity.
 */
package com.velverix.app.views.profileblocked;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.binding.FrameBinding;

public final class ProfileBlockedActivity extends BaseActivity {

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameBinding fragmentBinding = DataBindingUtil.setContentView(this, R.layout.activity_common_layout);

        addBaseFragment(
                ProfileBlockedFragment.FACTORY.newInstance(
                        getIntent() == null ? null : getIntent().getExtras()
                ),
                fragmentBinding.frameContainer.getId()
        );

        fragmentBinding.executePendingBindings();
    }
}

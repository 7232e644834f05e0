/*
 * Places the first challenge-creation step in the shared activity_common_layout frame. The
 * fragment is created without arguments.
 */
package com.velverix.app.views.startchallenge;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.binding.FrameBinding;

/**
 * Hosts StartChallengeFragment, the first step of creating a challenge.
 */
public final class StartChallengeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_common_layout);
        // No intent extras are passed on; the step starts with a new fragment each time.
        addBaseFragment(StartChallengeFragment.Factory.create(), binding.frameContainer.getId());
        binding.executePendingBindings();
    }

    /**
     * Back always closes the whole activity and does not step back through fragments first.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}

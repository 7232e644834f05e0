/*
 * Shows the success screen after a video was submitted to a challenge, placing
 * VideoSubmittedChallengeSuccessFragment in the shared frame layout with the launching intent's
 * extras, or null when there is no intent, as its arguments.
 */
package com.velverix.app.views.commonscreens.error.video;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.binding.FrameBinding;

/**
 * Hosts VideoSubmittedChallengeSuccessFragment after a video was submitted to a challenge; the extras become its arguments.
 */
public final class VideoSubmittedToChallengeSuccessScreenActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_common_layout);
        addBaseFragment(VideoSubmittedChallengeSuccessFragment.Companion.newInstance(getIntent() != null ? getIntent().getExtras() : null), binding.frameContainer.getId());
        // Runs pending bindings now, so the layout is bound before the first frame is drawn.
        binding.executePendingBindings();
    }
}

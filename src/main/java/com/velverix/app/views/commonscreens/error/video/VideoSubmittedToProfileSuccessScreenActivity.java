package com.velverix.app.views.commonscreens.error.video;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.binding.FrameBinding;

/**
 * Hosts VideoSubmittedProfileSuccessFragment (the video was posted to the profile) in the shared frame layout. The intent extras become the fragment's
 * arguments; the fragment sets this activity's result.
 */
public final class VideoSubmittedToProfileSuccessScreenActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameBinding binding = (FrameBinding) DataBindingUtil.setContentView(this, R.layout.activity_common_layout);
        Bundle extras = getIntent() != null ? getIntent().getExtras() : null;
        addBaseFragment(VideoSubmittedProfileSuccessFragment.Companion.newInstance(extras), binding.frameContainer.getId());
        binding.executePendingBindings();
    }
}

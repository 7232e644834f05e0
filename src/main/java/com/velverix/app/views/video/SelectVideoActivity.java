package com.velverix.app.views.video;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.binding.FrameBinding;

/**
 * Hosts SelectVideoFragment (pick a video to post) in the shared frame layout;
 * VideoActivityLauncher.openVideoFlow starts it with UPLOAD_VIDEO_FLOW_ID and, for a challenge,
 * UPLOAD_VIDEO_CHALLENGE_RESPONSE_MODEL_DATA, which become the fragment's arguments.
 */
public final class SelectVideoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameBinding binding = (FrameBinding) DataBindingUtil.setContentView(this, R.layout.activity_common_layout);
        Bundle extras = getIntent() != null ? getIntent().getExtras() : null;
        addBaseFragment(SelectVideoFragment.Factory.newInstance(extras), binding.frameContainer.getId());
        binding.executePendingBindings();
    }
}

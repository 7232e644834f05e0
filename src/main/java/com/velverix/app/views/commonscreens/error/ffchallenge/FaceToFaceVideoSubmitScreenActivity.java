package com.velverix.app.views.commonscreens.error.ffchallenge;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.binding.FrameBinding;

/**
 * Hosts FfVideoSubmitFragment, the face-to-face location check before a video goes to a challenge. The extras (KEY_CHALLENGE_VIDEO_SUBMIT_SCREEN_MODEL, KEY_FF_CHALLENGE_VIDEO_SUBMIT) become its arguments; the fragment answers the caller with result code 2.
 */
public final class FaceToFaceVideoSubmitScreenActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_common_layout);
        addBaseFragment(FfVideoSubmitFragment.Companion.newInstance(getIntent() != null ? getIntent().getExtras() : null), binding.frameContainer.getId());
        binding.executePendingBindings();
    }
}

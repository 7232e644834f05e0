package com.velverix.app.views.updateprofile;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.binding.FrameBinding;

/**
 * Hosts UpdateProfileFragment, the profile set-up after the first sign-in; the intent extras
 * (USER_MODEL) become the fragment's arguments.
 */
public final class UpdateProfileActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_common_layout);
        addBaseFragment(UpdateProfileFragment.Companion.newInstance(getIntent() != null ? getIntent().getExtras() : null), binding.frameContainer.getId());
        binding.executePendingBindings();
    }

}

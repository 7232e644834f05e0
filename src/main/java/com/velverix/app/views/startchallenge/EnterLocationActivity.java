/*
 * Places EnterLocationFragment in the shared activity_common_layout frame and passes the intent
 * extras unchanged as the fragment's arguments.
 */
package com.velverix.app.views.startchallenge;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.binding.FrameBinding;

/**
 * Hosts EnterLocationFragment (place search) with the launching extras; the fragment returns its result through this activity.
 */
public final class EnterLocationActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_common_layout);
        // A missing intent gives the fragment null arguments instead of failing.
        Bundle extras = getIntent() != null ? getIntent().getExtras() : null;
        addBaseFragment(EnterLocationFragment.FACTORY.newInstance(extras), binding.frameContainer.getId());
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

/*
 * Places ScoringClosesFragment in the shared activity_common_layout frame and passes the intent
 * extras on as the fragment's arguments.
 */
package com.velverix.app.views.startchallenge;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.binding.FrameBinding;

/**
 * Hosts ScoringClosesFragment with START_CHALLENGE_REQUEST_MODEL_KEY and START_DATE_TIME_KEY.
 */
public final class ScoringClosesActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_common_layout);
        // A missing intent gives the fragment null arguments, and it then finds no request to
        // continue with.
        Bundle extras = getIntent() != null ? getIntent().getExtras() : null;
        addBaseFragment(ScoringClosesFragment.newInstance(extras), binding.frameContainer.getId());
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

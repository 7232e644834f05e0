/*
 * Hosts a ReportUserFragment inside the shared frame layout and builds it from the launching
 * intent's extras. Back presses are only logged, so the system back button does not close this
 * screen. Activity results are handed on to the fragment.
 */
package com.velverix.app.views.commonscreens.success.reportuser;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.binding.FrameBinding;

import app.logging.AppLogger;

/**
 * Used to hold the fragment ReportUserFragment
 */
public final class ReportUserScreenActivity extends BaseActivity {
    /**
     * Kept so that onActivityResult can forward results to the fragment. It stays null until
     * onCreate has run.
     */
    private ReportUserFragment screenFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FrameBinding binding = (FrameBinding) DataBindingUtil.setContentView(this, R.layout.activity_common_layout);
        // When there is no intent, the factory gets a null bundle and the fragment starts without
        // arguments.
        screenFragment = ReportUserFragment.Factory.newInstance(getIntent() == null ? null : getIntent().getExtras());
        addBaseFragment(screenFragment, binding.frameContainer.getId());
        binding.executePendingBindings();
    }

    @Override
    public void onBackPressed() {
        AppLogger.Companion.log("onBackPress");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (screenFragment != null) {
            screenFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}

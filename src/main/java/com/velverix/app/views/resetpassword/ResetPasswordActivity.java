/*
 * Hosts the reset-password screen by inflating the shared frame layout and adding the fragment
 * built by ResetPasswordArgs.Companion.newInstance from the launching intent's extras into that
 * frame's container.
 */
package com.velverix.app.views.resetpassword;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.binding.FrameBinding;

public final class ResetPasswordActivity extends BaseActivity {
    @Override
    public void onBackPressed() {
        // The default back handling runs first, then the activity finishes whatever that handling
        // did.
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameBinding frameBinding = DataBindingUtil.setContentView(this, R.layout.activity_common_layout);
        Intent intent = getIntent();
        // A null intent passes null extras rather than failing here.
        addBaseFragment(ResetPasswordArgs.Companion.newInstance(intent == null ? null : intent.getExtras()), frameBinding.frameContainer.getId());
        frameBinding.executePendingBindings();
    }
}

/*
 * Hosts the email verification fragment in the common frame layout and passes it the intent extras
 * as arguments, or null when there is no intent.
 */
package com.velverix.app.views.emailverify;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.binding.FrameBinding;

import kotlin.jvm.internal.Intrinsics;

public final class EmailVerificationActivity extends BaseActivity {

    /**
     * Empty override that does not call super, so the back button does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.activity_common_layout);
        Intrinsics.checkNotNullExpressionValue(contentView, "setContentView(this, R.layout.activity_common_layout)");
        FrameBinding frameBinding = (FrameBinding) contentView;
        Intent intent = getIntent();
        // A null intent gives the fragment null arguments instead of failing.
        EmailVerificationFragment fragment = EmailVerificationFragment.Companion.newInstance(intent == null ? null : intent.getExtras());
        addBaseFragment(fragment, frameBinding.frameContainer.getId());
        frameBinding.executePendingBindings();
    }
}

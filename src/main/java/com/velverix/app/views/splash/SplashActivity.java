/*
 * Hosts the splash screen by inflating the shared frame layout and placing a SplashFragment, which
 * takes no arguments, in its container; back press finishes the activity after the default
 * handling.
 */
package com.velverix.app.views.splash;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.binding.FrameBinding;

import kotlin.jvm.internal.Intrinsics;

public final class SplashActivity
        extends BaseActivity {
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_common_layout);
        Intrinsics.checkNotNullExpressionValue(binding, "setContentView(this, R.layout.activity_common_layout)");
        FrameBinding frameBinding = (FrameBinding)binding;
        SplashFragment splashFragment = SplashFragment.Companion.newInstance();
        addBaseFragment(splashFragment, frameBinding.frameContainer.getId());
        // Runs pending binding updates now instead of waiting for the next frame.
        frameBinding.executePendingBindings();
    }
}

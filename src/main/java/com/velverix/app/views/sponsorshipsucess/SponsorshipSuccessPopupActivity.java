/*
 * Hosts the sponsorship success fragment in a full-screen window with no title bar, passing the
 * launch intent's extras on as the fragment's arguments.
 */
package com.velverix.app.views.sponsorshipsucess;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.binding.FrameBinding;

import org.jetbrains.annotations.Nullable;

public final class SponsorshipSuccessPopupActivity extends BaseActivity {
    @Override
    public void onBackPressed() {
        // Closes without setting a result, so the caller gets the default cancelled result.
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, since window features cannot be requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = this.getWindow();
        if (window != null) {
            // Full screen
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_common_layout);
        FrameBinding frameBinding = (FrameBinding) binding;
        Intent intent = this.getIntent();
        // Without an intent the fragment gets null arguments and skips its bind step.
        this.addBaseFragment(SponsorshipSuccessFragment.factory.newInstance(intent != null ? intent.getExtras() : null), frameBinding.frameContainer.getId());
        frameBinding.executePendingBindings();
    }
}

/*
 * Shows the sponsorship popup full screen without a title bar, placing a SponsorshipPopupFragment
 * built from the launching intent's extras in the shared frame container. The binding is kept in a
 * field so that back press can hide the keyboard from the container view before finishing.
 */
package com.velverix.app.views.sponsorship;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.binding.FrameBinding;

import kotlin.jvm.internal.Intrinsics;

public final class SponsorshipPopupActivity
        extends BaseActivity {
    private FrameBinding binding;

    /**
     * Relies on onCreate having set binding, and finishes directly without calling the default
     * back handling.
     */
    public void onBackPressed() {
        FrameLayout frameLayout = binding.frameContainer;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.container");
        hideKeyboard(frameLayout);
        finish();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The feature must be requested before setContentView, or the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            // Full screen, so the popup hides the status bar.
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_common_layout);
        Intrinsics.checkNotNullExpressionValue(binding, "setContentView(this, R.layout.activity_common_layout)");
        // The field is set before the fragment is added, so later reads, including back press,
        // find it.
        this.binding = (FrameBinding)binding;
        Intent intent = getIntent();
        SponsorshipPopupFragment popupFragment = SponsorshipPopupFragment.Companion.newInstance(intent == null ? null : intent.getExtras());
        FrameBinding frameBinding = this.binding;
        // If the field is unset, this throws UninitializedPropertyAccessException naming binding,
        // so the null assignment after it is never reached.
        if (frameBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            frameBinding = null;
        }
        addBaseFragment(popupFragment, frameBinding.frameContainer.getId());
        binding
        = this.binding;
        if (binding
        == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding
            = null;
        }
        binding
        .executePendingBindings();
    }
}

/*
 * Shows PayPalConnectFragment as a full-screen popup with no title bar and passes the intent's
 * extras on as its arguments. A back press simply finishes the activity.
 */
package com.velverix.app.views.connectpaypal;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.binding.FrameBinding;

public final class ConnectPaypalPopupActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before any content is set, so this call has to stay
        // ahead of setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //will hide the title
        Window window = getWindow(); // Get a handle to the Window containing the Activity.

        if (window != null) {
            // Passing FLAG_FULLSCREEN as both the value and the mask turns on only that flag,
            // which hides the status bar.
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        FrameBinding binding = (FrameBinding) DataBindingUtil.setContentView(this, R.layout.activity_common_layout);
        PayPalConnectFragment payPalConnectFragment = PayPalConnectFragment.factory.newInstance(getIntent() == null ? null : getIntent().getExtras());
        addBaseFragment(payPalConnectFragment, binding.frameContainer.getId());
        binding.executePendingBindings();
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}

/*
 * Hosts PayWithPaypalFragment in the shared frame layout and hands it the launching intent's
 * extras, or null when there is no intent. A back press finishes the activity, and this is also
 * how the fragment's toolbar back button closes it.
 */
package com.velverix.app.views.connectwithpay;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.binding.FrameBinding;

public final class PayWithPaypalActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FrameBinding binding = (FrameBinding) DataBindingUtil.setContentView(this, R.layout.activity_common_layout);

        PayWithPaypalFragment payPalConnectFragment = PayWithPaypalFragment.factory.newInstance(getIntent() == null
                                                                                                        ? null
                                                                                                        : getIntent().getExtras());
        addBaseFragment(payPalConnectFragment, binding.frameContainer.getId());
        // Applies pending binding changes at once instead of waiting for the next frame.
        binding.executePendingBindings();
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}

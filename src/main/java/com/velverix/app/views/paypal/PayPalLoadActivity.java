/*
 * Puts PayPalFragment in the shared frame layout, made through its factory with the intent's
 * extras. The back key closes the screen directly.
 */
package com.velverix.app.views.paypal;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.binding.FrameBinding;

public final class PayPalLoadActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_common_layout);
        addBaseFragment(PayPalFragment.FACTORY.newInstance(getIntent() != null ? getIntent().getExtras() : null), binding.frameContainer.getId());
        binding.executePendingBindings();
    }

    @Override
    public void onBackPressed() {
        // finish() closes the screen at once, whatever page the WebView is showing, with no step
        // back through its history.
        finish();
    }
}

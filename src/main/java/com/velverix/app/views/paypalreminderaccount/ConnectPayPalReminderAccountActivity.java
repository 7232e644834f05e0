/*
 * Hosts the PayPal reminder popup fragment in the shared frame layout. The launching intent's
 * extras become the fragment's arguments, or null when there is no intent. Back press finishes
 * without setting a result; the fragment's finishWithResult is what sets one.
 */
package com.velverix.app.views.paypalreminderaccount;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.binding.FrameBinding;

public final class ConnectPayPalReminderAccountActivity extends BaseActivity {

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameBinding fragmentBinding = DataBindingUtil.setContentView(this, R.layout.activity_common_layout);

        addBaseFragment(
                PayPalReminderPopupFragment.FACTORY.newInstance(
                        getIntent() == null ? null : getIntent().getExtras()
                ),
                fragmentBinding.frameContainer.getId()
        );

        fragmentBinding.executePendingBindings();
    }
}

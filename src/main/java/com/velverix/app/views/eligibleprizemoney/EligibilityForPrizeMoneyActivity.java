/*
 * Shows the prize-money eligibility fragment in the common frame layout and gives it the intent
 * extras as arguments, or null when there is no intent.
 */
package com.velverix.app.views.eligibleprizemoney;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.binding.FrameBinding;

import kotlin.jvm.internal.Intrinsics;

public final class EligibilityForPrizeMoneyActivity extends BaseActivity {

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back always closes the whole activity and never
        // pops the fragment.
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.activity_common_layout);
        Intrinsics.checkNotNullExpressionValue(contentView, "setContentView(this, R.layout.activity_common_layout)");
        FrameBinding frameBinding = (FrameBinding) contentView;
        Intent intent = getIntent();
        // A null intent gives the fragment null arguments instead of failing.
        EligibilityPrizeMoneyFragment eligibilityPrizeMoneyFragment = EligibilityPrizeMoneyFragment.factory.newInstance(intent == null ? null : intent.getExtras());
        addBaseFragment(eligibilityPrizeMoneyFragment, frameBinding.frameContainer.getId());

        frameBinding.executePendingBindings();
    }
}

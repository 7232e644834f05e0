/*
 * Shows OnboardingFragment in the shared frame layout and gives it the intent's extras, or null
 * when there is no intent. The back key opens sign-up instead of the usual back step.
 */
package com.velverix.app.views.onboarding;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.binding.FrameBinding;
import com.velverix.app.views.signup.SignUpActivity;

public final class OnBoardingActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_common_layout);
        addBaseFragment(OnboardingFragment.Companion.newInstance(getIntent() != null ? getIntent().getExtras() : null), binding.frameContainer.getId());
        binding.executePendingBindings();
    }

    @Override
    public void onBackPressed() {
        // Back always leads to SignUpActivity through navigateTo, whatever the onboarding fragment
        // is showing.
        navigateTo(OnBoardingActivity.this, SignUpActivity.class, null);
    }
}

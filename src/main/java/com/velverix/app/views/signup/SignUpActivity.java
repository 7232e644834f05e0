/*
 * Hosts the sign-up screen: onCreate inflates the shared frame layout and places a SignUpFragment,
 * built from the launching intent's extras, in its container. Activity results are passed on to
 * every attached fragment, and back press finishes the activity after the default handling.
 */
package com.velverix.app.views.signup;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.binding.FrameBinding;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SignUpActivity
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
        Intent intent = getIntent();
        // Extras are null when there is no intent, so the fragment factory must accept a null
        // bundle.
        SignUpFragment signUpFragment = SignUpFragment.Companion.newInstance(intent == null ? null : intent.getExtras());
        addBaseFragment(signUpFragment, frameBinding.frameContainer.getId());
        frameBinding.executePendingBindings();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // Every attached fragment gets the result, whichever one started the request, so each
        // fragment must check requestCode itself.
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}

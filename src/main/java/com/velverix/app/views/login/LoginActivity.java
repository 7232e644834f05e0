/*
 * Hosts the login screen. It inflates a single-frame layout, places a LoginFragment built from the
 * launching intent's extras into its container, and passes every activity result on to the
 * fragments it holds, so results meant for the login fragment reach it.
 */
package com.velverix.app.views.login;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.binding.FrameBinding;

import java.util.List;

public final class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_common_layout);
        addBaseFragment(LoginFragment.Companion.newInstance(getIntent() == null ? null : getIntent().getExtras()), binding.frameContainer.getId());
        binding.executePendingBindings();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // getFragments lists the fragments added to this activity's manager, and each one receives
        // every result, whatever its request code.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for(Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}

/*
 * Hosts CountryFragment in a single-frame layout; unlike the other hosts here, it passes no intent
 * extras to the fragment.
 */
package com.velverix.app.views.metadata;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.binding.FrameBinding;

public final class CountrySelectionActivity extends BaseActivity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameBinding binding = (FrameBinding) DataBindingUtil.setContentView(this, R.layout.activity_common_layout);
        addBaseFragment(CountryFragment.Companion.newInstance(), binding.frameContainer.getId());
        binding.executePendingBindings();
    }

    public void onBackPressed() {
        // Back finishes directly, without calling super or setting a result.
        finish();
    }
}

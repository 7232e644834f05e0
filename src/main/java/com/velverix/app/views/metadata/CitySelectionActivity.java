/*
 * Hosts CityFragment in a single-frame layout and hands it the intent extras, such as COUNTRY_ID,
 * as arguments; the fragment sets the city result and finishes this activity.
 */
package com.velverix.app.views.metadata;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.binding.FrameBinding;

public final class CitySelectionActivity extends BaseActivity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_common_layout);
        addBaseFragment(CityFragment.factory.newInstance(getIntent() == null ? null : getIntent().getExtras()), binding.frameContainer.getId());
        binding.executePendingBindings();
    }

    public void onBackPressed() {
        // Back finishes without setting a result.
        finish();
    }
}

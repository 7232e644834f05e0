/*
 * Hosts the search screen by inflating the shared frame layout and adding the fragment from
 * SearchArgs.companion.newInstance into its container; unlike the other screens it passes no
 * intent extras.
 */
package com.velverix.app.views.search;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.binding.FrameBinding;

public final class SearchActivity extends BaseActivity {
    @Override
    public void onBackPressed() {
        // Back finishes the activity without running the base back handling.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameBinding frameBinding = DataBindingUtil.setContentView(this, R.layout.activity_common_layout);
        addBaseFragment(SearchArgs.companion.newInstance(), frameBinding.frameContainer.getId());
        frameBinding.executePendingBindings();
    }
}

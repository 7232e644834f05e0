/*
 * Places a SearchAthleteFragment, built from the launch intent's extras (or null when there is no
 * intent), into the shared frame layout. Back closes the activity directly.
 */
package com.velverix.app.views.athleteandfollowers;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.binding.FrameBinding;

import kotlin.jvm.internal.Intrinsics;

public final class SearchAthleteActivity extends BaseActivity {

    @Override
    public void onBackPressed() {
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameBinding binding = DataBindingUtil.setContentView(this,
                R.layout.activity_common_layout);
        Intrinsics.checkNotNullExpressionValue(binding, "setContentView(this, R.layout.activity_common_layout)");

        // No reference to the fragment is kept, so this activity never calls into it after adding
        // it.
        addBaseFragment(SearchAthleteFragment.Companion.newInstance(getIntent() != null ? getIntent().getExtras() : null), binding.frameContainer.getId());
        binding.executePendingBindings();
    }
}

/*
 * Hosts an AthleteFragment built from the launch intent's extras inside the shared frame layout.
 * It keeps a reference to the fragment and hands it every activity result.
 */
package com.velverix.app.views.athleteandfollowers;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.binding.FrameBinding;

import kotlin.jvm.internal.Intrinsics;

public final class AthleteActivity extends BaseActivity {

    private AthleteFragment presenter;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Read once into a local; if no fragment has been created, the result is not forwarded.
        AthleteFragment presenter = this.presenter;
        if (presenter != null) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void onBackPressed() {
        // Finishes the activity directly instead of running the default back handling.
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameBinding binding = (FrameBinding) DataBindingUtil.setContentView(this, R.layout.activity_common_layout);
        Intrinsics.checkNotNullExpressionValue(binding, "setContentView(this, R.layout.activity_common_layout)");

        // Extras are null when there is no intent, and that null is passed to newInstance
        // unchanged.
        presenter = AthleteFragment.Companion.newInstance(getIntent() != null ? getIntent().getExtras() : null);
        Intrinsics.checkNotNull(presenter);
        addBaseFragment(this.presenter, binding.frameContainer.getId());
        binding.executePendingBindings();
    }
}

/*
 * Hosts the review-challenge screen by inflating the shared frame layout and adding a
 * ReviewChallengeFragment built from the intent's extras into that frame's container.
 */
package com.velverix.app.views.reviewchallenge;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.binding.FrameBinding;

public final class ReviewChallengeActivity extends BaseActivity {
    @Override
    public void onBackPressed() {
        // Back closes the activity without calling the base class's back handling.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameBinding frameBinding = DataBindingUtil.setContentView(this, R.layout.activity_common_layout);
        Intent intent = getIntent();
        // A null intent hands null extras to the fragment factory.
        addBaseFragment(ReviewChallengeFragment.Companion.newInstance(intent == null ? null : intent.getExtras()), frameBinding.frameContainer.getId());
        frameBinding.executePendingBindings();
    }
}

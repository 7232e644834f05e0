/*
 * Hosts ChallengeInvitationListFragment in the shared frame layout, passing it the launch extras,
 * or null when there is no intent. Back only finishes this activity and does none of the
 * home-screen routing of the details screen.
 */
package com.velverix.app.views.challengedetails;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.binding.FrameBinding;

public final class JudgeAndChallengeInvitationListActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameBinding judgeAndCompetitorInvitationListBinding = DataBindingUtil.setContentView(
                this,
                R.layout.activity_common_layout
        );
        addBaseFragment(
                ChallengeInvitationListFragment.Companion.newInstance(getIntent() != null ? getIntent().getExtras() : null),
                judgeAndCompetitorInvitationListBinding.frameContainer.getId()
        );
        judgeAndCompetitorInvitationListBinding.executePendingBindings();
    }
    @Override
    public void onBackPressed() {
        finish();
    }
}

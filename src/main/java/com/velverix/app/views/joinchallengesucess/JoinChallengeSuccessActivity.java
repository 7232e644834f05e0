package com.velverix.app.views.joinchallengesucess;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.binding.ButtonTextBinding;
import com.velverix.app.viewmodel.challenge.JoinChallengeSuccessViewModel;

/**
 * Shown after a challenge is joined or an invitation accepted. JUDGE_INVITATION_FLOW picks the
 * judge texts. Done and back both return RESULT_OK to the challenge details screen.
 */
public final class JoinChallengeSuccessActivity extends BaseActivity implements JoinChallengeSuccessListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButtonTextBinding binding = DataBindingUtil.setContentView(this, R.layout.fragment_join_challenge_success);
        Bundle extras = getIntent() != null ? getIntent().getExtras() : null;
        boolean judgeFlow = extras != null && extras.getBoolean("JUDGE_INVITATION_FLOW", false);
        binding.setViewModel(new JoinChallengeSuccessViewModel(this, judgeFlow, this));
        binding.executePendingBindings();
    }

    @Override
    public void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }
}

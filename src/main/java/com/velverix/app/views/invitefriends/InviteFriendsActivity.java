package com.velverix.app.views.invitefriends;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.binding.FrameBinding;

/**
 * Hosts the invite tabs (invite contacts, who to follow, followers, following), opened from the
 * profile's followers entries. InviteFriendsFragment2 finishes this host when it closes.
 */
public final class InviteFriendsActivity extends BaseActivity {

    /** Kept so activity results reach the tabs. It is null until onCreate runs. */
    private InviteFriendsFragment2 tabs;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (tabs != null) {
            tabs.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameBinding binding = (FrameBinding) DataBindingUtil.setContentView(this, R.layout.activity_common_layout);
        tabs = InviteFriendsFragment2.Companion.newInstance();
        addBaseFragment(tabs, binding.frameContainer.getId());
        binding.executePendingBindings();
    }
}

/*
 * Puts InAppNotificationListFragment in the shared frame layout and gives it the intent's extras
 * as arguments, or null when there is no intent. The back key goes to the fragment's close
 * handler.
 */
package com.velverix.app.views.notification;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;

import com.velverix.app.binding.FrameBinding;

public final class InAppNotificationListActivity extends BaseActivity {
    private InAppNotificationListFragment fragment;

    @Override
    public void onBackPressed() {
        // Back does not finish the activity itself, because the fragment's onCloseClicked decides
        // how to leave.
        fragment.onCloseClicked();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_common_layout);
        fragment = InAppNotificationListFragment.Companion.newInstance(getIntent() != null ? getIntent().getExtras() : null);
        addBaseFragment(fragment, binding.frameContainer.getId());
        binding.executePendingBindings();
    }
}

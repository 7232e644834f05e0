/*
 * Hosts NewChatUserFragment in the common frame layout and passes it the launch intent's extras,
 * or null when there is no intent. A back press goes to the fragment's close handler instead of
 * the default behaviour.
 */
package com.velverix.app.views.newchat;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.binding.FrameBinding;

public final class NewChatUserActivity extends BaseActivity {

    private NewChatUserFragment fragment;

    @Override
    public void onBackPressed() {
        // fragment is set in onCreate, so a back press before then would throw.
        fragment.onCloseClicked();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FrameBinding binding = DataBindingUtil.setContentView(this,
                R.layout.activity_common_layout);

        fragment = NewChatUserFragment.Companion.newInstance(getIntent() == null ?
                null : getIntent().getExtras());
        addBaseFragment(fragment, binding.frameContainer.getId());

        binding.executePendingBindings();
    }
}

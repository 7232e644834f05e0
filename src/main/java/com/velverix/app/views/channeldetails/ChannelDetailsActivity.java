/*
 * Hosts the channel details screen: it inflates the shared frame layout and adds a
 * ChannelDetailsFragment into its container, handing on the launching intent's extras.
 */
package com.velverix.app.views.channeldetails;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.binding.FrameBinding;

public final class ChannelDetailsActivity extends BaseActivity {

    @Override
    public void onBackPressed() {
        // Back closes the activity directly instead of calling the default handler.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_common_layout);
        FrameBinding frameBinding = (FrameBinding) binding;

        Intent intent = getIntent();
        // When there is no intent, the fragment factory receives null extras.
        addBaseFragment(ChannelDetailsFragment.Companion.newInstance(intent == null ? null : intent.getExtras()), frameBinding.frameContainer.getId());

        frameBinding.executePendingBindings();
    }
}

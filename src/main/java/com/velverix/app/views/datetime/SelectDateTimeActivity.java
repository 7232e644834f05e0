/*
 * Hosts a SelectDateTimeFragment in a shared frame layout. The launching intent's extras are
 * passed on as the fragment's arguments, or null when there are none. The fragment then does the
 * picking and sets this activity's result.
 */
package com.velverix.app.views.datetime;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.binding.FrameBinding;

public final class SelectDateTimeActivity extends BaseActivity {
    private SelectDateTimeFragment fragment;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_common_layout);
        FrameBinding fragmentActivityLayoutBinding = (FrameBinding) binding;
        // Both branches reach the same outcome: the extras when present, otherwise null, which
        // makes the fragment fall back to default times.
        if ((this.getIntent() == null ? null : this.getIntent().getExtras()) != null) {
            Intent intent = this.getIntent();
            Bundle extras;
            if (intent == null) {
                extras = null;
            } else {
                extras = intent.getExtras();
            }

            this.fragment = SelectDateTimeFragment.FACTORY.create(extras);
        } else {
            this.fragment = SelectDateTimeFragment.FACTORY.create(null);
        }

        // The frame container's id from the binding is the place the fragment is added to.
        this.addBaseFragment(this.fragment, fragmentActivityLayoutBinding.frameContainer.getId());
        // Forces the binding to apply now instead of on the next frame.
        fragmentActivityLayoutBinding.executePendingBindings();
    }
}

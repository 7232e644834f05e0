package com.velverix.app.views.upload;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.binding.FrameBinding;

/**
 * Hosts AddVideoDetailsFragment (describe and publish, or edit, a video) in the shared frame
 * layout. The intent extras become the fragment's arguments; the fragment sets this activity's
 * result. Results of the screens started from this activity (success, error and choice screens,
 * Spotify sign-in) are passed on to the fragment.
 */
public final class AddVideoDetailsActivity extends BaseActivity {

    private AddVideoDetailsFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameBinding binding = (FrameBinding) DataBindingUtil.setContentView(this, R.layout.activity_common_layout);
        Bundle extras = getIntent() != null ? getIntent().getExtras() : null;
        fragment = AddVideoDetailsFragment.Factory.create(extras);
        addBaseFragment(fragment, binding.frameContainer.getId());
        binding.executePendingBindings();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}

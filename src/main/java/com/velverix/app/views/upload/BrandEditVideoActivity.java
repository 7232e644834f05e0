package com.velverix.app.views.upload;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.binding.FrameBinding;

/**
 * Hosts BrandEditVideoFragment (a brand account edits one of its videos) in the shared frame
 * layout. The intent extras become the fragment's arguments. Results of the screens the fragment
 * starts from this activity (delete confirmation, success and leave screens, gallery) are passed
 * on to it.
 */
public final class BrandEditVideoActivity extends BaseActivity {

    private BrandEditVideoFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameBinding binding = (FrameBinding) DataBindingUtil.setContentView(this, R.layout.activity_common_layout);
        Bundle extras = getIntent() != null ? getIntent().getExtras() : null;
        fragment = BrandEditVideoFragment.Companion.newInstance(extras);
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

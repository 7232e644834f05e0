package com.velverix.app.views.upload;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.binding.FrameBinding;

/**
 * Hosts SelectThumbnailFragment (choose a frame or a custom picture as the video's thumbnail) in
 * the shared frame layout. The intent extras become the fragment's arguments; the fragment sets
 * this activity's result.
 */
public final class SelectThumbnailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameBinding binding = (FrameBinding) DataBindingUtil.setContentView(this, R.layout.activity_common_layout);
        Bundle extras = getIntent() != null ? getIntent().getExtras() : null;
        addBaseFragment(SelectThumbnailFragment.Companion.newInstance(extras), binding.frameContainer.getId());
        binding.executePendingBindings();
    }
}

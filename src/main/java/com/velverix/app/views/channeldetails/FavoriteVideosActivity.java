/*
 * Hosts the favorite videos screen: it inflates the shared frame layout, adds a
 * FavoriteVideosFragment into its container, and on back it closes outright instead of running the
 * default handling.
 */
package com.velverix.app.views.channeldetails;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.binding.FrameBinding;

public final class FavoriteVideosActivity extends BaseActivity {

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_common_layout);
        FrameBinding frameBinding = (FrameBinding) binding;

        // Unlike the channel details screen, this passes no intent extras to the fragment.
        addBaseFragment(FavoriteVideosFragment.Companion.newInstance(), frameBinding.frameContainer.getId());

        frameBinding.executePendingBindings();
    }
}

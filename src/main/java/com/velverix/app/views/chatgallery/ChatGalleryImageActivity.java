/*
 * Hosts the gallery picker fragment in the shared frame layout and passes the launching intent's
 * extras to it as arguments. Back finishes the activity directly. Activity results are handed on
 * to the fragment, which is kept in a field so it can receive them.
 */
package com.velverix.app.views.chatgallery;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.binding.FrameBinding;

/**
 * This class is responsible for start the activity to show select gallery image fragment
 */
public final class ChatGalleryImageActivity extends BaseActivity {
    private ChatGalleryImageFragment imageFragment;

    /**
     * Sets the common layout and adds the gallery image fragment to its container.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_common_layout);
        FrameBinding frameBinding = (FrameBinding) binding;
        // If there is no intent, the fragment gets null arguments.
        imageFragment = ChatGalleryImageFragment.Companion.newInstance(getIntent() == null ? null : getIntent().getExtras());
        addBaseFragment(imageFragment, frameBinding.frameContainer.getId());
        frameBinding.executePendingBindings();
    }


    @Override
    public void onBackPressed() {
        // Finishes without setting a result, so the caller gets no picked path this way.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results sent back to this activity are forwarded to the fragment here.
        if (imageFragment != null) {
            imageFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}

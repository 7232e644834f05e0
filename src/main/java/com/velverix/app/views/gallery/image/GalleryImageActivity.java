/*
 * Hosts the gallery image fragment in the common frame layout and gives it the intent extras as
 * arguments. It keeps the fragment in presenter so that it can pass every activity result on to
 * it. Back press finishes the activity.
 */
package com.velverix.app.views.gallery.image;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.binding.FrameBinding;

import kotlin.jvm.internal.Intrinsics;

public final class GalleryImageActivity extends BaseActivity {

    /**
     * Null until onCreate builds the fragment; onActivityResult reads it.
     */
    private GalleryImageFragment presenter;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GalleryImageFragment galleryImageFragment = presenter;
        // Results are forwarded whatever their request or result code, but only once the fragment
        // exists.
        if (galleryImageFragment != null) {
            galleryImageFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes directly without calling super, so back never pops the fragment.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.activity_common_layout);
        Intrinsics.checkNotNullExpressionValue(contentView, "setContentView(this, R.layout.activity_common_layout)");
        FrameBinding frameBinding = (FrameBinding) contentView;

        Intent intent = getIntent();
        // A null intent gives the fragment null arguments.
        this.presenter = GalleryImageFragment.Companion.newInstance(intent == null ? null : intent.getExtras());
        GalleryImageFragment galleryImageFragment = this.presenter;
        Intrinsics.checkNotNull(galleryImageFragment);
        addBaseFragment(galleryImageFragment, frameBinding.frameContainer.getId());
        frameBinding.executePendingBindings();
    }
}

/*
 * Hosts the edit-video fragment in the common frame layout and passes activity results, back
 * presses and filter results on to it. onCreate calls initialize, which builds the fragment from
 * the intent extras (or from null), registers this activity as its view-model listener and adds it
 * to the frame container. Every other method that touches presenter depends on that setup having
 * run. The EditVideoView callbacks do little here: setLoading is empty and onUploadUrlReceived
 * only logs an empty message.
 */
package com.velverix.app.views.editvideo;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.logging.AppLogger;
import com.app.core.data.remote.video.model.response.VideoSource;
import com.telrilio.uiutils.BaseActivity;
import com.telrilio.uiutils.SpotifyManager;
import com.velverix.app.R;
import com.velverix.app.binding.FrameBinding;

import kotlin.jvm.internal.Intrinsics;

public final class EditVideoActivity extends BaseActivity
        implements EditVideoView {

    /**
     * Set once in initialize; onBackPressed and onFilterResult assert it is non-null, so they must
     * not run before onCreate.
     */
    private EditVideoFragment presenter;


    @Override
    public void setLoading(boolean loading) {

    }

    @Override
    public void onUploadUrlReceived(VideoSource response) {
        Intrinsics.checkNotNullParameter(response, "response");
        AppLogger.Companion.log("");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result with the SpotifyManager request code is forwarded after a non-null assertion,
        // so a missing fragment throws here.
        if (requestCode == SpotifyManager.INSTANCE.getRequestCodeValue()) {
            EditVideoFragment editVideoFragment = this.presenter;
            Intrinsics.checkNotNull(editVideoFragment);
            editVideoFragment.onActivityResult(requestCode, resultCode, data);
        }

        EditVideoFragment editVideoFragment2 = this.presenter;
        // Any other request code is forwarded only when the fragment exists, so each result
        // reaches the fragment at most once.
        if (editVideoFragment2 != null && requestCode != SpotifyManager.INSTANCE.getRequestCodeValue()) {
            editVideoFragment2.onActivityResult(requestCode, resultCode, data);
        }
        // After forwarding, a result code of 2 closes this activity whatever the request code was.
        if (resultCode == 2) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        EditVideoFragment editVideoFragment = this.presenter;
        Intrinsics.checkNotNull(editVideoFragment);
        // Back handling is left entirely to the fragment; the activity does not call super or
        // finish itself here.
        editVideoFragment.handleBackNavigation();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // initialize needs the activity state restored by super.onCreate before it sets the
        // content view.
        initialize();
    }

    public final void initialize() {
        ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.activity_common_layout);
        Intrinsics.checkNotNullExpressionValue(contentView, "setContentView(this, R.layout.activity_common_layout)");
        FrameBinding frameBinding = (FrameBinding) contentView;
        // If there is no intent or it has no extras, the fragment is created with null arguments
        // instead.
        if ((getIntent() == null ? null : getIntent().getExtras()) != null) {
            Intent intent = getIntent();
            Bundle extras = intent == null ? null : intent.getExtras();
            Intrinsics.checkNotNull(extras);
            this.presenter = EditVideoFragment.Companion.newInstance(extras);
        } else {
            this.presenter = EditVideoFragment.Companion.newInstance(null);
        }
        EditVideoFragment editVideoFragment = this.presenter;
        Intrinsics.checkNotNull(editVideoFragment);
        // The listener is registered before the fragment is added to the container.
        editVideoFragment.setEditVideoViewModelListener(this);
        EditVideoFragment editVideoFragment2 = this.presenter;
        Intrinsics.checkNotNull(editVideoFragment2);
        addBaseFragment(editVideoFragment2, frameBinding.frameContainer.getId());
        // Applies pending binding changes now rather than on the next frame.
        frameBinding.executePendingBindings();

    }

    /**
     * Passes a filtered video's path and filter name to the fragment; both must be non-null, and
     * presenter must already exist.
     */
    public final void onFilterResult(String filteredVideoPath, String filterName) {
        Intrinsics.checkNotNullParameter(filteredVideoPath, "filteredVideoPath");
        Intrinsics.checkNotNullParameter(filterName, "filterName");
        EditVideoFragment editVideoFragment = this.presenter;
        Intrinsics.checkNotNull(editVideoFragment);
        editVideoFragment.applyFilteredVideo(filteredVideoPath, filterName);

    }
}

/*
 * Shows the video tutorial in a full-screen window with no title bar. It places a
 * VideoTutorialFragment into the layout's container and passes it the extras of the launching
 * intent.
 */
package com.velverix.app.views.videotutorial;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import app.logging.AppLogger;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.binding.FrameContainerBinding;

public final class VideoTutorialActivity extends BaseActivity {

    @Override
    public void onBackPressed() {
        // A back press only logs, so the screen stays open; it closes when the fragment finishes
        // its host activity.
        AppLogger.Companion.log("nothing to do");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This call must come before setContentView below, because Android rejects window features
        // requested after the content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = this.getWindow();
        if (window != null)
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        FrameContainerBinding frameContainerBinding = (FrameContainerBinding) DataBindingUtil.setContentView(this, R.layout.activity_compititor);
        this.addBaseFragment(VideoTutorialFragment.factory.newInstance(this.getIntent() == null ? null : this.getIntent().getExtras()), frameContainerBinding.container.getId());
        frameContainerBinding.executePendingBindings();
    }

}

/*
 * Holds the views of a video playback screen, which are an included toolbar binding, a content
 * layout, a plays layout, a progress view and an ExoPlayer PlayerView. It also keeps the
 * WatchViewModel they bind to. A subclass implements setViewModel.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.velverix.app.feed.items.WatchViewModel;
import com.velverix.app.views.watch.dummy.ReelsProgressView;

public abstract class ReelsBinding extends ViewDataBinding {
    protected WatchViewModel mViewModel;
    /**
     * The binding object of the included toolbar layout, so the toolbar's views are reached
     * through it.
     */
    public final HeaderBinding2 toolbarBinding;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout playsLayout;
    public final ReelsProgressView progressView;
    public final PlayerView playerView;

    protected ReelsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , HeaderBinding2 toolbarBinding
        , View dividerView
        , ConstraintLayout rootLayout
        , ConstraintLayout overlayLayout
        , ConstraintLayout contentLayout
        , ConstraintLayout footerLayout
        , ReelsProgressView progressView
        , PlayerView playerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarBinding = toolbarBinding;
        this.contentLayout = contentLayout;
        // playsLayout is the view passed as footerLayout.
        this.playsLayout = footerLayout;
        this.progressView = progressView;
        this.playerView = playerView;
    }
    public abstract void setViewModel(WatchViewModel ViewModel);
}

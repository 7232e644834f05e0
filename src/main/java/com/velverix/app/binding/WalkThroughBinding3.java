/*
 * Declares the views of a walk-through screen as public final fields for a concrete data binding
 * subclass to fill: an image, a dots indicator, a button, a title and a WalkThroughView.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.views.customviews.indicatorview.DotsIndicator;
import com.velverix.app.views.walkthrough.WalkThroughView;

/**
 * Declares no view-model setter or abstract method of its own, so its binding behavior comes from
 * ViewDataBinding and the concrete subclass.
 */
public abstract class WalkThroughBinding3 extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView avatarImage;
    @NonNull
    public final DotsIndicator indicator;
    @NonNull
    public final AppCompatButton followButton;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final WalkThroughView walkThroughView;

    /**
     * Forwards the component, root and observed-field count to ViewDataBinding, then assigns each
     * stored view once. FollowButton becomes followButton and photo becomes avatarImage.
     */
    protected WalkThroughBinding3(Object _bindingComponent, View _root, int _localFieldCount,
                                  AppCompatButton FollowButton,
                                  AppCompatButton secondButton,
                                  ConstraintLayout container,
                                  DotsIndicator indicator,
                                  AppCompatImageView photo,
                                  WalkThroughView walkThroughView,
                                  AppCompatTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.followButton = FollowButton;
        this.indicator = indicator;
        this.avatarImage = photo;
        this.walkThroughView = walkThroughView;
        this.titleText = title;
    }
}

/*
 * Exposes a walkthrough layout's Lottie animation view and its WalkThroughViewPager. It declares
 * no bindable variable, so subclasses add nothing beyond access to these two views.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.velverix.app.views.walkthrough.WalkThroughViewPager;

public abstract class WalkThroughBinding extends ViewDataBinding {
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final WalkThroughViewPager viewPager;

    protected WalkThroughBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LottieAnimationView imageView
        , WalkThroughViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        // Filled from the imageView argument.
        this.animationView = imageView;
        this.viewPager = viewPager;
    }
}

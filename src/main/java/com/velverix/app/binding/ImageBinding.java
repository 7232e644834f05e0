/*
 * Abstract data-binding base for one image view tied to a SplashViewModel. The constructor takes
 * the image view but does not keep it as a field, and the view model is read back through
 * getViewModel.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.velverix.app.splash.SplashViewModel;

public abstract class ImageBinding extends ViewDataBinding {
    protected ImageBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    protected SplashViewModel mViewModel;

    public abstract void setViewModel(SplashViewModel viewModel);

    /**
     * Returns mViewModel as it is. Nothing in this class assigns it, so the result is null until
     * other code does.
     */
    public SplashViewModel getViewModel() {
        return mViewModel;
    }
}

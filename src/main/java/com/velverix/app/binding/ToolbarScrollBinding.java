/*
 * Abstract data-binding base for a toolbar over a NestedScrollView, tied to a
 * ProfileBlockedViewModel through the abstract setViewModel. Only the toolbar is exposed as a
 * field.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.profileblocked.ProfileBlockedViewModel;

public abstract class ToolbarScrollBinding extends ViewDataBinding {
    public final com.velverix.app.views.customviews.toolbar.ToolbarView toolbar;
    protected ToolbarScrollBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.velverix.app.views.customviews.toolbar.ToolbarView toolbar
            , NestedScrollView scrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }


    public abstract void setViewModel(ProfileBlockedViewModel viewModel);
}

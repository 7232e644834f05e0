/*
 * Exposes an action button, a toolbar and a recycler list as public final fields, and holds a
 * nullable NotificationListViewModel that is set through the abstract setViewModel and read back
 * by getViewModel.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.notifications.NotificationListViewModel;
import com.velverix.app.views.customviews.toolbar.ToolbarView;

public abstract class ToolbarRecyclerBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final ToolbarView toolbar;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Arguments are positional: recyclerView is the fourth view, after imageView, so callers must
     * follow the parameter order.
     */
    protected ToolbarRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
          AppCompatButton actionButton,
          ToolbarView toolbar,
          AppCompatImageView imageView,
          RecyclerView recyclerView,
          AppCompatTextView notificationNumberText,
          AppCompatTextView deleteButtonText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable NotificationListViewModel viewModel);

    /**
     * Returns null until a model is stored in mViewModel, so callers need to check it.
     */
    public NotificationListViewModel getViewModel() {
        return mViewModel;
    }

    @Nullable
    protected NotificationListViewModel mViewModel;
}

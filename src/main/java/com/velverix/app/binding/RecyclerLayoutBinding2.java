/*
 * Exposes a container layout and a recycler list as public final fields, and holds a nullable
 * WatchViewModel set through the abstract setViewModel.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.feed.items.WatchViewModel;

public abstract class RecyclerLayoutBinding2 extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout containerView;
    @NonNull
    public final RecyclerView recyclerView;

    protected RecyclerLayoutBinding2(Object _bindingComponent, View _root, int _localFieldCount,
          ConstraintLayout container,
          RecyclerView recyclerView,
          AppCompatTextView messageNotTimeValue) {
        super(_bindingComponent, _root, _localFieldCount);
        // containerView gets the container argument; arguments are matched by position, so callers
        // must follow the parameter order.
        this.containerView = container;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable WatchViewModel viewModel);

    @Nullable
    protected WatchViewModel mViewModel;
}

/*
 * Exposes a progress bar, a toolbar, a recycler list and a title label as public final fields,
 * each stored from the constructor argument of the same name. It also holds a nullable
 * CitySearchViewModel supplied through the abstract setViewModel.
 */
package com.velverix.app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.location.CitySearchViewModel;
import com.velverix.app.views.customviews.toolbar.ToolbarView;

public abstract class ToolbarListBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ToolbarView toolbar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final AppCompatTextView titleText;

    protected ToolbarListBinding(Object _bindingComponent, View _root, int _localFieldCount,
          ProgressBar progressBar,
          ToolbarView toolbar,
          RecyclerView recyclerView,
          AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    /**
     * Abstract, so the concrete binding decides how the model is stored in mViewModel and applied
     * to the four views.
     */
    public abstract void setViewModel(@Nullable CitySearchViewModel viewModel);

    @Nullable
    protected CitySearchViewModel mViewModel;
}

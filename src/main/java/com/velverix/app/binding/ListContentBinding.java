/*
 * Abstract data-binding base for a list screen made of a button, a container layout, a progress
 * bar, a RecyclerView and title and subtitle texts, bound to a WatchViewModel. The constructor
 * forwards the binding component, root and observed-field count to ViewDataBinding, then stores
 * the views as final fields. Setting the view model is left to a concrete subclass through
 * setViewModel.
 */
package com.velverix.app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.feed.items.WatchViewModel;

public abstract class ListContentBinding extends ViewDataBinding {

    // =================================================================================================================
    // View Declarations
    // =================================================================================================================
    public final AppCompatButton button;
    public final ConstraintLayout layout;
    public final ProgressBar progress;
    public final RecyclerView recycler;
    public final AppCompatTextView title;
    public final AppCompatTextView subtitle;

    protected WatchViewModel mViewModel;

    // =================================================================================================================
    // Construction
    // =================================================================================================================
    protected ListContentBinding(Object bindingComponent, View root, int localFieldCount, AppCompatButton button
            , ConstraintLayout layout, ProgressBar progress, RecyclerView recycler, AppCompatTextView title
            , AppCompatTextView labelText, AppCompatTextView subtitle, View view) {
        // Parameters map to fields by name, apart from labelText and view, which are accepted but
        // not stored, so they cannot be reached through this binding.
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.layout = layout;
        this.progress = progress;
        this.recycler = recycler;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * A concrete binding implements this to store the model in mViewModel and schedule a rebind.
     */
    public abstract void setViewModel(WatchViewModel mViewModel);
}

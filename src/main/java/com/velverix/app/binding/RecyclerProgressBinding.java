/*
 * Abstract data-binding base for a layout with a list, a progress bar and labels, tied to a
 * WatchViewModel. Of the seven views passed in, only the list, the progress bar and the label view
 * are kept as public final fields.
 */
package com.velverix.app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.velverix.app.feed.items.WatchViewModel;

public abstract class RecyclerProgressBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatTextView labelView;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final ProgressBar progressBar;
    protected WatchViewModel viewModel;
    /**
     * descriptionView and labelView are both AppCompatTextViews in fifth and sixth place, so
     * swapping them at the caller compiles. labelView must be the sixth argument.
     */
    protected RecyclerProgressBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout container
            , androidx.appcompat.widget.AppCompatImageView dividerView
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , ProgressBar progressBar
            , androidx.appcompat.widget.AppCompatTextView descriptionView
            , androidx.appcompat.widget.AppCompatTextView labelView
            , View otherDividerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.labelView = labelView;
    }


}

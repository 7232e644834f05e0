/*
 * Abstract data-binding base for a layout with a toolbar, a title, a list and a progress bar, tied
 * to a CountrySearchViewModel. All four views passed to the constructor are kept as public final
 * fields, and setViewModel is left to a subclass.
 */
package com.velverix.app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.velverix.app.location.CountrySearchViewModel;

public abstract class ToolbarRecyclerBinding2 extends ViewDataBinding {
    public final com.velverix.app.views.customviews.toolbar.ToolbarView toolbar;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final ProgressBar progressBar;
    protected CountrySearchViewModel viewModel;
    /**
     * The parameter order (progress bar, toolbar, list, title) differs from the field declaration
     * order. Callers must follow the parameters.
     */
    protected ToolbarRecyclerBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , ProgressBar progressBar
            , com.velverix.app.views.customviews.toolbar.ToolbarView toolbar
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , androidx.appcompat.widget.AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }


    public abstract void setViewModel(CountrySearchViewModel viewModel);
}

/*
 * Abstract data-binding base for a layout with a list and a text view, both kept as public final
 * fields, and a LocationSearchViewModel paired with the abstract setViewModel.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.velverix.app.bindings.LocationSearchViewModel;

public abstract class RecyclerTextBinding extends ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final androidx.appcompat.widget.AppCompatTextView textView;
    protected LocationSearchViewModel viewModel;
    protected RecyclerTextBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , androidx.appcompat.widget.AppCompatTextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.textView = textView;
    }


    public abstract void setViewModel(LocationSearchViewModel viewModel);
}

/*
 * Abstract binding base for a list with an empty-state text, holding the RecyclerView, the text
 * view and a PeopleSearchViewModel in mViewModel.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.bindings.PeopleSearchViewModel;

public abstract class ListHeaderBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView emptyText;

    @Bindable
    protected PeopleSearchViewModel mViewModel;

    protected ListHeaderBinding(Object p0, View p1, int p2, RecyclerView recyclerView, AppCompatTextView emptyText) {
        super(p0, p1, p2);
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    public abstract void setViewModel(@Nullable PeopleSearchViewModel mViewModel);

    /**
     * Returns mViewModel as it stands, which stays null until something assigns it.
     */
    public PeopleSearchViewModel getViewModel() {
        return mViewModel;
    }

}

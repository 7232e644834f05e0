/*
 * Abstract data-binding base for a layout with a container, a list and two text views. Only the
 * list is kept, as recyclerView, and a UserProfileViewModel is held in a protected field.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.velverix.app.challenges.cards.UserProfileViewModel;

public abstract class RecyclerBinding extends ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    protected UserProfileViewModel viewModel;
    protected RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout container
            , androidx.recyclerview.widget.RecyclerView listView
            , androidx.appcompat.widget.AppCompatTextView labelView
            , androidx.appcompat.widget.AppCompatTextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        // recyclerView receives the listView argument, the second view passed. The other views are
        // not kept as fields.
        this.recyclerView = listView;
    }


}

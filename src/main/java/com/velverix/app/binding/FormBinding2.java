/*
 * Holds the view handles for a tag-entry form: an auto-complete input, a tag group, a list, a
 * toolbar and the buttons around them, with a bindable AddTagsViewModel. The protected constructor
 * first sets up ViewDataBinding, then copies the chosen arguments into final fields. A subclass
 * implements setItem, and getItem exposes the stored model.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.athletesearch2.AddTagsViewModel;
import com.velverix.app.views.customviews.adddetails.AutoLabelUI;
import com.velverix.app.views.customviews.toolbar.ToolbarView;

public abstract class FormBinding2 extends ViewDataBinding {

    @Bindable
    protected AddTagsViewModel item;
    @NonNull
    public final AppCompatButton submitButton;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final AppCompatAutoCompleteTextView labelInput;

    @NonNull
    public final ToolbarView toolbar;
    @NonNull
    public final AppCompatImageView clearIcon;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final AutoLabelUI tagGroup;
    @NonNull
    public final AppCompatTextView helperText;
    @NonNull
    public final View divider;

    /**
     * The order is positional, and container and clearLess are both ConstraintLayout, so swapping
     * them still compiles but puts the wrong layout in container.
     */
    protected FormBinding2(Object bindingComponent, View root, int localFieldCount
            , AppCompatButton submitButton
            , ConstraintLayout container
            , ConstraintLayout clearLess
            , AppCompatAutoCompleteTextView labelInput
            , ToolbarView toolbar
            , AppCompatImageView clearIcon
            , RecyclerView list
            , AutoLabelUI labelView
            , AppCompatTextView helperText
            , AppCompatTextView name
            , View divider
    ) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.container = container;
        this.labelInput = labelInput;
        this.toolbar = toolbar;
        this.clearIcon = clearIcon;
        this.list = list;
        // The AutoLabelUI arrives as labelView and is exposed under the name tagGroup.
        this.tagGroup = labelView;
        this.helperText = helperText;
        this.divider = divider;
    }

    public abstract void setItem(@Nullable AddTagsViewModel item);

    /**
     * Returns the protected item field, which is null until a subclass sets it.
     */
    public AddTagsViewModel getItem() {
        return item;
    }
}

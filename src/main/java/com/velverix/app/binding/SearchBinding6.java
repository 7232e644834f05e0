/*
 * Abstract binding for a tag row with a root layout, an icon and a label, holding a bindable
 * TagsViewModel. It declares no setItem and stores each argument under a new name.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.athletesearch2.TagsViewModel;

public abstract class SearchBinding6 extends ViewDataBinding {

    @Bindable
    protected TagsViewModel item;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final AppCompatTextView nameText;

    /**
     * container becomes rootLayout, leftIcon becomes icon and labelText becomes nameText.
     */
    protected SearchBinding6(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout container
            , AppCompatImageView leftIcon
            , AppCompatTextView labelText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = container;
        this.icon = leftIcon;
        this.nameText = labelText;
    }
}

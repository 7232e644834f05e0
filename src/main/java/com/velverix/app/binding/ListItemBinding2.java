/*
 * Declares the views of a layout with a button, a title and an optional list as public final
 * fields. It also keeps a UserProfileViewModel slot that a concrete subclass sets through
 * setViewModel.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.challenges.cards.UserProfileViewModel;

public abstract class ListItemBinding2 extends ViewDataBinding {
    @NonNull
    public final AppCompatButton button;
    /**
     * The annotation marks this list as possibly null, so callers must check it before use; it is
     * filled from the fullList argument.
     */
    @Nullable
    public final RecyclerView recyclerView;
    @NonNull
    public final AppCompatTextView titleText;
    protected UserProfileViewModel mViewModel;

    /**
     * Forwards the component, root and observed-field count to ViewDataBinding before the final
     * view fields are assigned.
     */
    protected ListItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                               AppCompatButton button,
                               ConstraintLayout container,
                               RecyclerView fullList,
                               AppCompatTextView textFiveValue,
                               AppCompatTextView textSixValue,
                               AppCompatTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.recyclerView = fullList;
        this.titleText = title;
    }

    /**
     * Abstract, so how the model is kept and rebound is left to the concrete subclass; null is
     * accepted.
     */
    public abstract void setViewModel(@Nullable UserProfileViewModel ViewModel);

}

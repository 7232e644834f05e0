/*
 * Abstract data-binding base for a layout of two card containers and five images, bound to a
 * ToolbarViewModel. The constructor hands the binding component, root and observed-field count to
 * ViewDataBinding and stores the views as final fields. A concrete subclass implements
 * setViewModel to store the model in mViewModel, and both getters read that same field back.
 */
package com.velverix.app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.notifications2.ToolbarViewModel;

public abstract class CardGridBinding extends ViewDataBinding {

    // =================================================================================================================
    // View Declarations
    // =================================================================================================================
    public final ConstraintLayout cardOne;
    public final ConstraintLayout cardTwo;
    public final AppCompatImageView imageOne;
    public final AppCompatImageView imageTwo;
    public final AppCompatImageView imageThree;
    public final AppCompatImageView imageFour;
    public final AppCompatImageView imageFive;

    /**
     * Written only by subclasses through setViewModel; both getters below return it unchanged, so
     * they give null before any model has been set.
     */
    protected ToolbarViewModel mViewModel;

    // =================================================================================================================
    // Construction
    // =================================================================================================================
    protected CardGridBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout card
            , ConstraintLayout cardOne, ConstraintLayout card2, ConstraintLayout card3, AppCompatImageView image
            , AppCompatImageView imageOne, AppCompatImageView imageTwo, AppCompatImageView imageThree
            , AppCompatImageView imageFour, AppCompatImageView imageFive, TextView text) {
        super(bindingComponent, root, localFieldCount);
        this.cardOne = cardOne;
        this.cardTwo = card3;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
    }

    public abstract void setViewModel(ToolbarViewModel mViewModel);

    /**
     * Same result as getModel: both return mViewModel directly, so callers can use either name and
     * see the same value.
     */
    public ToolbarViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Returns whatever mViewModel the subclass last stored, or null if none has been stored.
     */
    public ToolbarViewModel getModel() {
        return this.mViewModel;
    }
}

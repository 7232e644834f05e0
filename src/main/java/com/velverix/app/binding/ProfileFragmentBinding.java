package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.brandprofile2.BrandProfileViewModel;
import com.velverix.app.views.customviews.toolbar.ToolbarView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Base binding for a brand profile screen bound to a BrandProfileViewModel. It has a toolbar, an
 * avatar, two lists and an included SimpleListBinding. Subclasses implement setModel.
 */
public abstract class ProfileFragmentBinding extends ViewDataBinding {

    // =================================================================================================================
    // View Declarations
    // =================================================================================================================
    public final RecyclerView recyclerView;
    public final AppCompatButton buttonOne;
    public final AppCompatButton buttonTwo;
    public final AppCompatButton buttonThree;
    public final ConstraintLayout layoutOne;
    public final ConstraintLayout layoutTwo;
    public final ConstraintLayout layoutThree;
    public final ConstraintLayout recentLayout;
    public final ToolbarView toolbar;
    public final AppCompatImageView iconView;
    public final CircleImageView avatar;
    public final AppCompatImageView imageOne;
    public final AppCompatImageView imageTwo;
    public final RecyclerView recyclerTwo;
    /**
     * The included layout has its own binding, so its views are reached through this object rather
     * than as fields here.
     */
    public final SimpleListBinding includedContent;
    public final View divider;
    public final View dividerTwo;
    public final AppCompatTextView textOne;
    public final AppCompatTextView textTwo;
    public final AppCompatTextView textThree;
    public final AppCompatTextView textFour;
    public final AppCompatTextView textFive;
    public final AppCompatTextView textSix;
    public final View dividerThree;

    protected BrandProfileViewModel model;

    // =================================================================================================================
    // Construction
    // =================================================================================================================
    protected ProfileFragmentBinding(Object bindingComponent, View root, int localFieldCount
            , RecyclerView recyclerView, AppCompatButton buttonOne, AppCompatButton buttonTwo
            , AppCompatButton buttonThree, ConstraintLayout layout1, ConstraintLayout group
            , ConstraintLayout layout2, ConstraintLayout layout3, ConstraintLayout layout4
            , ConstraintLayout layout5, ToolbarView toolbar, AppCompatImageView icon
            , CircleImageView avatar, AppCompatImageView imageOne, AppCompatImageView imageTwo
            , NestedScrollView scroll, RecyclerView recyclerTwo
            , SimpleListBinding includedContent, View rectangleOne, View divider2
            , View divider3, AppCompatTextView textOne, AppCompatTextView text5
            , AppCompatTextView textTwo, AppCompatTextView textThree, AppCompatTextView textFour
            , AppCompatTextView textFive, AppCompatTextView textSix, AppCompatTextView text8 , View divider4) {
        // Arguments must come in the parameter order above, which differs from the field names.
        // layoutOne to layoutFour take layout1 to layout4, and divider, dividerTwo and
        // dividerThree take divider2, divider3 and divider4.
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.buttonThree = buttonThree;
        this.layoutOne = layout1;
        this.layoutTwo = layout2;
        this.layoutThree = layout3;
        this.recentLayout = layout4;
        this.toolbar = toolbar;
        // iconView holds the view passed as icon.
        this.iconView = icon;
        this.avatar = avatar;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.recyclerTwo = recyclerTwo;
        this.includedContent = includedContent;
        this.divider = divider2;
        this.dividerTwo = divider3;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.dividerThree = divider4;
    }

    public abstract void setModel(BrandProfileViewModel model);
}

/*
 * Keeps a sport chip's background, title and icon in step with a SportsItemViewModel. setViewModel
 * and onFieldChange record changes as bits in dirtyFlags, and invalidateAll sets the full-refresh
 * bit 0x10. executeBindings takes and clears the bits under the lock, then reads and writes only
 * what the set bits cover. The primary flag picks the background drawable and the title color, the
 * active flag shows or hides iconImage, and the sport name fills titleText. No click handling is
 * bound.
 */
package com.velverix.app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.velverix.app.R;
import com.velverix.app.athletesearch2.SportsItemViewModel;

/**
 * Dirty bits: 0x1 is a replaced model or property id 0, 0x2 is property 310 (primary), 0x4 is
 * property 373 (sport name), 0x8 is property 354 (active), and 0x10 is a full refresh.
 */
public class SportItemBinding3 extends ImageTextItemBinding
{
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static
    {
        sViewsWithIds = new SparseIntArray();
        // img_sport is found by its id and placed in slot 4 for the superclass; executeBindings
        // never writes to it.
        sViewsWithIds.put(R.id.img_sport, 4);
    }

    /**
     * Every bit is set until the constructor's invalidateAll resets the flags to 0x10.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout contentLayout;

    /**
     * Constructor for the SportItemBinding3 object.
     */
    public SportItemBinding3(DataBindingComponent bindingComponent, @NonNull View root)
    {
        // mapBindings fills five slots, 0 to 4, which the private constructor distributes between
        // the superclass and contentLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SportItemBinding3(final DataBindingComponent bindingComponent, @NonNull final View view, @NonNull final Object[] bindings)
    {
        super(bindingComponent, view, 1,
            (ConstraintLayout) bindings[0],
            (AppCompatImageView) bindings[3],
            (AppCompatImageView) bindings[4],
            (AppCompatTextView) bindings[2]
        );
        this.containerLayout.setTag(null);
        this.iconImage.setTag(null);
        // The superclass constructor does not take slot 1, so it is assigned here after super
        // returns, and its tag is cleared like the others.
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.titleText.setTag(null);

        setRootTag(view);
        // On the first bind with no model, safeUnbox makes both flags false. That applies the
        // normal background, a whiteThree title, a hidden icon and a null name.
        invalidateAll();
    }

    /**
     * Invalidates all data.
     */
    @Override
    public void invalidateAll()
    {
        // Every mask tested in executeBindings contains 0x10, so this alone rewrites every view.
        synchronized (this) { dirtyFlags = 0x10L; }

        requestRebind();
    }

    /**
     * Called to check if any of variables associated with this binding have been marked dirty.
     *
     * @return True if any variable has been marked dirty
     */
    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (dirtyFlags != 0) { return true; }
        }

        return false;
    }

    /**
     * On variable change.
     *
     * @param localFieldId the local field id
     * @param fieldObject the field object
     * @param fieldId the field id
     * @return the boolean
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object fieldObject, final int fieldId)
    {
        // Only local field 0 is observed, and any other id returns false without a rebind.
        switch (localFieldId)
        {
            case 0: return onChangeViewModel((SportsItemViewModel) fieldObject, fieldId);
        }
        return false;
    }

    /**
     * On change view model; each observed property marks its own dirty bit.
     *
     * @param mViewModel the view model
     * @param fieldId the field id
     * @return the boolean
     */
    private boolean onChangeViewModel(SportsItemViewModel mViewModel, int fieldId)
    {
        // Example: a change to property 354 sets 0x8, which only mask 0x19 contains, so only
        // iconImage's visibility is recomputed.
        if (fieldId == 0)
        {
            synchronized (this)
            {
                dirtyFlags |= 0x1L;

                return true;
            }
        }
        else if (fieldId == 310)
        {
            synchronized (this)
            {
                dirtyFlags |= 0x2L;

                return true;
            }
        }
        else if (fieldId == 373)
        {
            synchronized (this)
            {
                dirtyFlags |= 0x4L;

                return true;
            }
        }
        else if (fieldId == 354)
        {
            synchronized (this)
            {
                dirtyFlags |= 0x8L;

                return true;
            }
        }

        return false;
    }

    /**
     * Execute bindings.
     */
    @Override
    protected void executeBindings()
    {
        long dirtyFlags1;
        synchronized (this)
        {
            // Copying and clearing under the lock keeps bits set during this pass for the next
            // one.
            dirtyFlags1 = dirtyFlags;
            dirtyFlags = 0;
        }

        SportsItemViewModel featureModel = this.viewModel;
        String sportName = null;
        int viewVisibility = 0;
        boolean isPrimary = false;
        Boolean isActive = null;
        Drawable backgroundDrawable = null;
        int itemColor = 0;

        if ((dirtyFlags1 & 0x1fL) != 0)
        {
            if ((dirtyFlags1 & 0x13L) != 0)
            {
                if (featureModel != null)
                {
                    isActive = featureModel.getPrimary();
                }

                // safeUnbox turns a null Boolean, whether from the model or from a null model,
                // into false, so the unselected look is the default.
                isPrimary = ViewDataBinding.safeUnbox(isActive);

                if ((dirtyFlags1 & 0x13L) != 0)
                {
                    if (isPrimary)
                    {
                        dirtyFlags1 |= 0x100L;

                        dirtyFlags1 |= 0x400L;
                    }
                    else
                    {
                        dirtyFlags1 |= 0x80L;

                        dirtyFlags1 |= 0x200L;
                    }
                }

                if (isPrimary)
                {
                    // The drawables come from AppCompatResources using contentLayout's context.
                    backgroundDrawable = AppCompatResources.getDrawable(contentLayout.getContext(), R.drawable.rounded_sports_fill_grey_selected);
                }
                else
                {
                    backgroundDrawable = AppCompatResources.getDrawable(contentLayout.getContext(), R.drawable.rounded_sports_fill_grey_normal);
                }

                if (isPrimary)
                {
                    // Primary titles use whiteOne and the others use whiteThree.
                    itemColor = ViewDataBinding.getColorFromResource(titleText, R.color.whiteOne);
                }
                else
                {
                    itemColor = ViewDataBinding.getColorFromResource(titleText, R.color.whiteThree);
                }
            }

            if ((dirtyFlags1 & 0x15L) != 0)
            {
                if (featureModel != null)
                {
                    sportName = featureModel.getSportName();
                }
            }

            if ((dirtyFlags1 & 0x19L) != 0)
            {
                // The shared local is reset, so a primary value read above is not taken as the
                // active flag when the model is null.
                isActive = null;
                if (featureModel != null)
                {
                    isActive = featureModel.getActive();
                }

                if ((dirtyFlags1 & 0x19L) != 0)
                {
                    if (ViewDataBinding.safeUnbox(isActive))
                    {
                        dirtyFlags1 |= 0x40L;
                    }
                    else
                    {
                        dirtyFlags1 |= 0x20L;
                    }
                }

                // An active chip gives 0 (View.VISIBLE). Inactive or a null Boolean gives 8
                // (View.GONE).
                if (ViewDataBinding.safeUnbox(isActive))
                {
                    viewVisibility = 0;
                }
                else
                {
                    viewVisibility = 8;
                }
            }
        }

        if ((dirtyFlags1 & 0x19L) != 0)
        {
            this.iconImage.setVisibility(viewVisibility);
        }

        if ((dirtyFlags1 & 0x13L) != 0)
        {
            // The background and the title color share mask 0x13 and always change together.
            ViewBindingAdapter.setBackground(contentLayout, backgroundDrawable);
            this.titleText.setTextColor(itemColor);
        }

        if ((dirtyFlags1 & 0x15L) != 0)
        {
            TextViewBindingAdapter.setText(titleText, sportName);
        }
    }

    /**
     * Sets view model.
     *
     * @param viewModel the view model
     */
    @Override
    public void setViewModel(@Nullable final SportsItemViewModel viewModel)
    {
        // Registering the model as local field 0 routes its notifications to onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        // Bit 0x1 is in masks 0x13, 0x15 and 0x19, so every view is rebound from the new model.
        synchronized (this) { dirtyFlags |= 0x1L; }

        // Notifies observers of this binding under id 798 before the rebind is scheduled.
        notifyPropertyChanged(798);
        super.requestRebind();
    }

}

/*
 * Keeps a user row's avatar, name and follow button in step with a UserItemViewModel. setViewModel
 * and onFieldChange only set bits in dirtyFlags, and invalidateAll sets the full-refresh bit 0x10.
 * executeBindings takes and clears the bits, reads the model values whose masks are hit, and
 * writes only those views. A tap on actionButton reaches onItemClick through PositionClickListener
 * and calls the model's onFollowClick when a model is set.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.athletesearch2.ProfileSummaryViewModel;
import com.velverix.app.connections.UserItemViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Dirty bits: 0x1 is a replaced model or property id 0, 0x2 is property 280 (image), 0x4 is
 * property 373 (name), 0x8 is property 863 (following state), and 0x10 is a full refresh.
 */
public class FollowButtonBinding6 extends CircleAvatarBinding implements PositionClickListener.ClickCallback
{
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static
    {
        sViewsWithIds = new SparseIntArray();
        // divider_view is found by its id and placed in slot 4; executeBindings never writes to
        // it.
        sViewsWithIds.put(R.id.divider_view, 4);
    }

    /**
     * Every bit is set until the constructor's invalidateAll resets the flags to 0x10.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final View.OnClickListener clickCallback;

    /**
     * Constructor for the FollowButtonBinding6 object.
     */
    public FollowButtonBinding6(DataBindingComponent bindingComponent, @NonNull View root)
    {
        // mapBindings fills five slots, 0 to 4, which the private constructor casts in the order
        // the superclass takes them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FollowButtonBinding6(final DataBindingComponent bindingComponent, @NonNull final View view, @NonNull final Object[] bindings)
    {
        super(bindingComponent, view, 1,
            (AppCompatButton) bindings[3],
            (ConstraintLayout) bindings[0],
            (View) bindings[4],
            (CircleImageView) bindings[1],
            (AppCompatTextView) bindings[2]
        );
        this.actionButton.setTag(null);
        this.containerLayout.setTag(null);
        this.avatarImage.setTag(null);
        this.nameText.setTag(null);

        setRootTag(view);
        // listeners
        clickCallback = new PositionClickListener(this, 1);
        // The first bind writes every view and attaches the listener. With no model the name and
        // image URL are null, and the button shows the follow label in whiteOne.
        invalidateAll();
    }

    /**
     * Invalidates all data.
     */
    @Override
    public void invalidateAll()
    {
        // Every mask tested in executeBindings contains 0x10, so this alone forces a complete
        // rewrite.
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
        // Only local field 0 is observed, and any other id returns false without scheduling a
        // rebind.
        switch (localFieldId)
        {
            case 0: return onChangeViewModel((UserItemViewModel) fieldObject, fieldId);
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
    private boolean onChangeViewModel(UserItemViewModel mViewModel, int fieldId)
    {
        // Example: a change to property 863 sets 0x8, which only mask 0x19 contains. The button
        // text and color are recomputed, and the name and image are left as they are.
        if (fieldId == 0)
        {
            synchronized (this)
            {
                dirtyFlags |= 0x1L;

                return true;
            }
        }
        else if (fieldId == 280)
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
        else if (fieldId == 863)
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
            // Copying and clearing under the lock leaves bits set during this pass for the next
            // pass.
            dirtyFlags1 = dirtyFlags;
            dirtyFlags = 0;
        }

        UserItemViewModel featureModel = this.viewModel;
        String imageUrl = null;
        int messageBubbleColor = 0;
        String followBtnTxt = null;
        String nameTxt = null;
        boolean isFollowing = false;

        if ((dirtyFlags1 & 0x1fL) != 0)
        {
            if ((dirtyFlags1 & 0x15L) != 0)
            {
                if (featureModel != null)
                {
                    nameTxt = featureModel.getName();
                }
            }

            if ((dirtyFlags1 & 0x13L) != 0)
            {
                if (featureModel != null)
                {
                    imageUrl = featureModel.getImageUrl();
                }
            }

            // Example: getFollowing true gives following_label in positiveGreen, while false or a
            // null model gives follow_label in whiteOne. Text and color always change together
            // under mask 0x19.
            if ((dirtyFlags1 & 0x19L) != 0)
            {
                if (featureModel != null)
                {
                    isFollowing = featureModel.getFollowing();
                }

                if ((dirtyFlags1 & 0x19L) != 0)
                {
                    if (isFollowing)
                    {
                        dirtyFlags1 |= 0x40L;

                        dirtyFlags1 |= 0x100L;
                    }
                    else
                    {
                        dirtyFlags1 |= 0x20L;

                        dirtyFlags1 |= 0x80L;
                    }
                }

                if (isFollowing)
                {
                    // The label strings and colors are resolved through actionButton's resources.
                    followBtnTxt = this.actionButton.getResources().getString(R.string.following_label);
                }
                else
                {
                    followBtnTxt = this.actionButton.getResources().getString(R.string.follow_label);
                }

                if (isFollowing)
                {
                    messageBubbleColor = getColorFromResource(this.actionButton, R.color.positiveGreen);
                }
                else
                {
                    messageBubbleColor = getColorFromResource(this.actionButton, R.color.whiteOne);
                }
            }
        }

        if ((dirtyFlags1 & 0x10L) != 0)
        {
            // The listener object is final, so it is attached only on a full refresh.
            this.actionButton.setOnClickListener(clickCallback);
        }

        if ((dirtyFlags1 & 0x19L) != 0)
        {
            TextViewBindingAdapter.setText(actionButton, followBtnTxt);

            this.actionButton.setTextColor(messageBubbleColor);
        }

        if ((dirtyFlags1 & 0x13L) != 0)
        {
            // The static loadImage receives the URL as it is, which is null when the model is
            // null.
            ProfileSummaryViewModel.loadImage(avatarImage, imageUrl);
        }

        if ((dirtyFlags1 & 0x15L) != 0)
        {
            TextViewBindingAdapter.setText(nameText, nameTxt);
        }
    }

    /**
     * Forwards a click on the follow button to the view model.
     *
     * @param mPosition Parameter: int - callback id
     * @param view Parameter: android.view.View - clicked view
     */
    @Override
    public final void onItemClick(final int mPosition, final View view) { UserItemViewModel viewModel = this.viewModel; boolean viewModelVal = (viewModel) != null; if (viewModelVal) { viewModel.onFollowClick(); } }

    /**
     * Sets view model.
     *
     * @param viewModel the view model
     */
    @Override
    public void setViewModel(@Nullable final UserItemViewModel viewModel)
    {
        // Registering the model as local field 0 routes its notifications to onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        // Bit 0x1 is in masks 0x13, 0x15 and 0x19, so the image, name and button are all rebound,
        // but the listener is not reattached.
        synchronized (this) { dirtyFlags |= 0x1L; }

        // Notifies observers of this binding under id 295, then schedules the rebind.
        notifyPropertyChanged(295);
        super.requestRebind();
    }

}

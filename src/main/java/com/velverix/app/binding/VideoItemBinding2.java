package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.R;
import com.velverix.app.chat.message.ChatVideoMessageViewModel;

/**
 * Binds a ChatVideoMessageViewModel to a video thumbnail and handles no clicks. The bits are: 0x1
 * model replaced, 0x2 property 913 (thumbnail URL), 0x4 property 197 (sender-changed flag) and 0x8 full
 * refresh.
 */
public class VideoItemBinding2 extends VideoThumbnailBinding
{
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left_chat_video_container, 3);
        // These containers have no binding expression and are found by id and stored in slots 3
        // and 4.
        sViewsWithIds.put(R.id.video_container, 4);
    }

    private long dirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Constructor for the VideoItemBinding2 object.
     */
    public VideoItemBinding2(DataBindingComponent bindingComponent, @NonNull View root)
    {
        // Five slots: 0 root, 1 thumbnail, 2 overlay, 3 and 4 the containers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private VideoItemBinding2(final DataBindingComponent bindingComponent, @NonNull final View view, @NonNull final Object[] bindings)
    {
        super(bindingComponent, view, 1,
            (View) bindings[2],
            (AppCompatImageView) bindings[1],
            (CardView) bindings[3],
            (VideoView) bindings[4]
        );
        this.overlayView.setTag(null);
        this.thumbnailImage.setTag(null);
        // The superclass constructor does not take the root layout, so this class keeps its own
        // reference and clears its tag.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    /**
     * Invalidates all data.
     */
    @Override
    public void invalidateAll()
    {
        // 0x8 is part of every mask below, so it alone rebinds both views.
        synchronized (this) { dirtyFlags = 0x8L; }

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
        switch (localFieldId)
        {
            case 0: return onChangeViewModel((ChatVideoMessageViewModel) fieldObject, fieldId);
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
    private boolean onChangeViewModel(ChatVideoMessageViewModel mViewModel, int fieldId)
    {
        // Id 0 means all properties changed and sets the same bit as replacing the model. Unlisted
        // ids return false.
        if (fieldId == 0)
        {
            synchronized (this)
            {
                dirtyFlags |= 0x1L;

                return true;
            }
        }
        else if (fieldId == 913)
        {
            synchronized (this)
            {
                dirtyFlags |= 0x2L;

                return true;
            }
        }
        else if (fieldId == 197)
        {
            synchronized (this)
            {
                dirtyFlags |= 0x4L;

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
        // Copying and clearing under the lock keeps a change made during binding for the next
        // pass.
        synchronized (this)
        {
            dirtyFlags1 = dirtyFlags;
            dirtyFlags = 0;
        }

        ChatVideoMessageViewModel featureModel = this.viewModel;
        String thumbnailUrl = null;
        boolean isSenderChanged = false;
        int overlayVisibility = 0;

        // 0xf is all four bits.
        if ((dirtyFlags1 & 0xfL) != 0)
        {
            // Example: 0xd is 0x8 | 0x4 | 0x1. The overlay is visible (0) only when the sender
            // changed. Other rows and a null model give 8, View.GONE.
            if ((dirtyFlags1 & 0xdL) != 0)
            {
                if (featureModel != null)
                {
                    isSenderChanged = featureModel.isSenderChanged();
                }

                if ((dirtyFlags1 & 0xdL) != 0)
                {
                    if (isSenderChanged)
                    {
                        dirtyFlags1 |= 0x20L;
                    }
                    else
                    {
                        dirtyFlags1 |= 0x10L;
                    }
                }

                if (isSenderChanged)
                {
                    overlayVisibility = 0;
                }
                else
                {
                    overlayVisibility = 8;
                }
            }

            if ((dirtyFlags1 & 0xbL) != 0)
            {
                if (featureModel != null)
                {
                    thumbnailUrl = featureModel.getThumbnailUrl();
                }
            }
        }

        if ((dirtyFlags1 & 0xdL) != 0)
        {
            this.overlayView.setVisibility(overlayVisibility);
        }

        if ((dirtyFlags1 & 0xbL) != 0)
        {
            // This receives null when the model is null.
            ChatVideoMessageViewModel.loadThumbnail(thumbnailImage, thumbnailUrl);
        }
    }

    /**
     * Sets view model.
     *
     * @param viewModel the view model
     */
    @Override
    public void setViewModel(@Nullable final ChatVideoMessageViewModel viewModel)
    {
        // Registers the new model as local field 0 before storing it, then notifies under id 103
        // and schedules a rebind.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) { dirtyFlags |= 0x1L; }

        notifyPropertyChanged(103);
        super.requestRebind();
    }

}

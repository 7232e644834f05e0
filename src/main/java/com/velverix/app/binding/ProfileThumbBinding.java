/*
 * Attaches the click listeners of a custom-thumbnail layout to a SetCustomThumbnailViewModel.
 * setViewModel registers the model in observable slot 0 and marks bit 0x1. executeBindings acts
 * only on bit 0x2, which invalidateAll sets, so model changes rewrite nothing. Clicks go through
 * PositionClickListener to onItemClick, which reads the current model at click time.
 */
package com.velverix.app.binding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.thumbnail.SetCustomThumbnailViewModel;

/**
 * Binds a SetCustomThumbnailViewModel to a thumbnail layout. The only bound state is the click
 * listeners on the two buttons, which call onCancelClicked and onConfirmClicked.
 */
public class ProfileThumbBinding extends PhotoViewDialogBinding implements PositionClickListener.ClickCallback {

    /**
     * No included layouts; the three ids below fill slots 3 to 5 of the six-slot bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @SuppressLint("NewApi")
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_header, 3);
        sViewsWithIds.put(R.id.thumb_container, 4);
        sViewsWithIds.put(R.id.img_profile, 5);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final View.OnClickListener listener1;
    @Nullable
    private final View.OnClickListener listener2;
    /**
     * Starts with every bit set until the constructor's invalidateAll call replaces it with 0x2.
     */
    private long dirtyFlags = -1;

    public ProfileThumbBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final android.view.View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 6,
                        sIncludes, sViewsWithIds));
    }

    private ProfileThumbBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 1 is the number of observable slots. bindings[1] and bindings[2] are the buttons
        // whose tags are cleared below, and slot 0 is the root layout.
        super(bindingComponent, root, 1
                , (AppCompatButton) bindings[1]
                , (AppCompatButton) bindings[2]
                , (PhotoView) bindings[5]
                , (CardView) bindings[4]
                , (TextView) bindings[3]
        );
        this.positiveButton.setTag(null);
        this.negativeButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.listener1 = new PositionClickListener(this, 1);
        this.listener2 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void onItemClick(final int viewType, @Nullable final View view) {
        switch (viewType) {
            case 1: {
                final SetCustomThumbnailViewModel viewModel = this.viewModel;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.onCancelClicked();
                }
                break;
            }
            case 2: {
                final SetCustomThumbnailViewModel viewModel = this.viewModel;
                boolean viewModelNotNull1 = viewModel != null;
                if (viewModelNotNull1) {
                    viewModel.onConfirmClicked();
                }
                break;
            }
        }
    }

    /**
     * Stays true from construction until the first pass zeroes the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 0x2 is the only bit executeBindings tests, so this call is what gets the listeners attached.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeProfile((SetCustomThumbnailViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only _all is recognised. Returning true schedules a pass, which writes nothing unless a full
     * rebind is also pending.
     */
    private boolean onChangeProfile(SetCustomThumbnailViewModel Profile, int fieldId) {
        if (fieldId == com.velverix.app.BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable final SetCustomThumbnailViewModel ViewModel) {
        // updateRegistration moves observation to the new model. The 0x1 bit and the rebind below
        // leave the views unchanged, since the listeners read this.viewModel when clicked.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(563);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and zeroes the flags under the lock, so a bit set during the pass schedules
        // another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.positiveButton.setOnClickListener(this.listener1);
            this.negativeButton.setOnClickListener(this.listener2);
        }
    }
}

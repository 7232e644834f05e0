/*
 * Shows a profile video's title and thumbnail from a ProfileVideoViewModel. Notifications for the
 * title or the thumbnail each set their own bit, while a new model or a whole-object change sets
 * 0x1 and invalidateAll sets 0x8. executeBindings takes the bits and updates only the views whose
 * masks overlap them. The thumbnail string goes to a static loadImage helper rather than a text
 * setter.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.velverix.app.challenge.viewmodel.ProfileVideoViewModel;

/**
 * Binds a ProfileVideoViewModel to a video card of item_recyclerview_user_video: the thumbnail and
 * the title. Bits: 0x1 model replaced or changed, 0x2 title (373), 0x4 thumbnail (830), 0x8 full
 * rebind.
 */
public class ItemRecyclerviewUserVideoBinding extends CardImageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;

    public ItemRecyclerviewUserVideoBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root, a card, the image and the title. The card is cast and passed on
        // but keeps its tag and gets no binding here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemRecyclerviewUserVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[0]
                , (CardView) bindings[1]
                , (AppCompatImageView) bindings[2]
                , (AppCompatTextView) bindings[3]);
        this.rootLayout.setTag(null);
        this.imageView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in both masks, so the next pass sets the title and loads the thumbnail.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onChangeViewModel((ProfileVideoViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(ProfileVideoViewModel viewModel, int fieldId) {
        long bit;
        // Ids 373 and 830 each refresh one view, and field 0 refreshes both. Any other id returns
        // false with the flags untouched.
        if (fieldId == 0) {
            bit = 0x1L;
        } else if (fieldId == 373) {
            bit = 0x2L;
        } else if (fieldId == 830) {
            bit = 0x4L;
        } else {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= bit;
        }
        return true;
    }

    @Override
    public void setViewModel(ProfileVideoViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProfileVideoViewModel viewModel = mViewModel;
        // 0xb is the full rebind, model or title bit. Example: a thumbnail-only change sets 0x4;
        // 0x4 & 0xb is 0, so the title is skipped, and 0x4 & 0xd is 0x4, so only the image is
        // reloaded.
        if ((dirtyFlags & 0xbL) != 0) {
            String value0 = viewModel != null ? viewModel.getVideoTitle() : null;
            TextViewBindingAdapter.setText(this.titleText, value0);
        }
        // The image is reloaded only when its own bit, the model bit or the full-rebind bit is
        // set, so a title change does not start another load.
        if ((dirtyFlags & 0xdL) != 0) {
            String value1 = viewModel != null ? viewModel.getThumbnailUrl() : null;
            com.velverix.app.adapter.ChallengeDetailsViewModel.loadImage(this.imageView, value1);
        }
    }
}

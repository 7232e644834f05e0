/*
 * Binds a video tag tile, made of a thumbnail image and a title, to a VideoTagViewModel.
 * setViewModel registers the model in observed slot 0 and marks it dirty, and later property
 * changes arrive through onFieldChange as dirty bits. executeBindings clears the bits under the
 * lock, then reloads the image or the title only when its mask is hit. Bit 8 comes only from
 * invalidateAll and forces both views to refresh.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velverix.app.R;
import com.velverix.app.features.feed.FeedImageBindings;
import com.velverix.app.feed.items.VideoTagViewModel;

public class ThumbnailBinding4 extends CardTextBinding {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.thumbnail_cardview, 3);
        // The card view and the channel image are found by id into slots 3 and 4 of the five-slot
        // array.
        sViewsWithIds.put(R.id.img_channel, 4);
    }

    public ThumbnailBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, sViewsWithIds)
        );
    }

    private ThumbnailBinding4(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view, @NonNull Object[] objArr) {
        super(
                dataBindingComponent, view, 1, (ConstraintLayout) objArr[0], (AppCompatImageView) objArr[4],
                (AppCompatImageView) objArr[1], (CardView) objArr[3], (AppCompatTextView) objArr[2]
        );
        // This all-bits value is replaced at the end of the constructor by invalidateAll, which
        // leaves only the full-rebind bit 8.
        mDirtyFlags = -1;
        rootLayout.setTag(null);
        iconImage.setTag(null);
        textView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    // Maps a changed property id of the view model to its dirty-flag bit.
    private boolean onChangeItemFlags(VideoTagViewModel videoTagViewModel, int fieldId) {
        // Bit 1 is the whole model, bit 2 is property 830 and bit 4 is property 373. Unknown ids
        // return false and leave the views alone.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 830) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId != 373) {
            return false;
        } else {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long j;
        String thumbnailUrl;
        String title;
        synchronized (this) {
            j = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VideoTagViewModel videoTagViewModel = viewModel;
        // 15 is every bit from 1 to 8. 11 is 8|2|1 for the thumbnail and 13 is 8|4|1 for the
        // title, so a change to property 830 touches only the image.
        if ((j & 15) != 0) {
            if ((j & 11) == 0 || videoTagViewModel == null) {
                thumbnailUrl = null;
            } else {
                thumbnailUrl = videoTagViewModel.getThumbnailUrl();
            }
            // With a null model, null is still passed to the image loader and to the text setter
            // whenever their masks match.
            title = ((j & 13) == 0 || videoTagViewModel == null) ? null : videoTagViewModel.getTitle();
        } else {
            title = null;
            thumbnailUrl = null;
        }
        if ((j & 11) != 0) {
            FeedImageBindings.loadImage(iconImage, thumbnailUrl);
        }
        if ((j & 13) != 0) {
            TextViewBindingAdapter.setText(textView, title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object item, int i2) {
        if (i != 0) {
            return false;
        }
        return onChangeItemFlags((VideoTagViewModel) item, i2);
    }

    @Override
    public void setViewModel(@Nullable VideoTagViewModel videoTagViewModel) {
        // Slot 0 registration is what makes onFieldChange fire for this model. Bit 1 is in both
        // masks, so a new model refreshes both the image and the title.
        updateRegistration(0, videoTagViewModel);
        this.viewModel = videoTagViewModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(428);
        super.requestRebind();
    }
}

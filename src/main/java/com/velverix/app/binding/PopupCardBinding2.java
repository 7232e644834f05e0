/*
 * Binds a card layout to a MostRecentVideoViewModel, filling a thumbnail, a rating, a title, a
 * rating label with its visibility, and a views count. Field id 0 and six other model field ids
 * each set one bit in mDirtyFlags. setCardPair sets 0x1, invalidateAll sets 0x80, and
 * executeBindings updates each view only when its mask shares a bit with the snapshot. A tap on
 * the thumbnail goes through one PositionClickListener to openMostRecentList on the model bound at
 * that moment.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.feed.items.ThumbnailViewModel;
import com.velverix.app.profile.MostRecentVideoViewModel;

public class PopupCardBinding2 extends CardPairBinding implements PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final View.OnClickListener clickListener;

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.constraint_following, 6);
        PopupCardBinding2.sViewsWithIds.put(R.id.img_more, 7);
        PopupCardBinding2.sViewsWithIds.put(R.id.constraint_popup, 8);
        PopupCardBinding2.sViewsWithIds.put(R.id.delete_card_view, 9);
    }

    public PopupCardBinding2(final DataBindingComponent bindingComponent, final View view) {
        // Ten slots: 0 to 5 are the root and the bound views, and 6 to 9 come from sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, PopupCardBinding2.sIncludes, PopupCardBinding2.sViewsWithIds));
    }

    private PopupCardBinding2(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, 1, (ConstraintLayout) array[0], (CardView) array[6], (ConstraintLayout) array[8], (CardView) array[9], (AppCompatImageView) array[7], (AppCompatImageView) array[1], (AppCompatTextView) array[2], (AppCompatTextView) array[5], (AppCompatTextView) array[3], (AppCompatTextView) array[4]);
        // -1 is overwritten by invalidateAll with 0x80, which every mask below includes, so the
        // first pass fills every view.
        this.mDirtyFlags = -1L;
        this.container.setTag(null);
        this.thumbnailImage.setTag(null);
        this.rating.setTag(null);
        this.titleText.setTag(null);
        this.ratingText.setTag(null);
        this.viewsText.setTag(null);
        setRootTag(view);
        this.clickListener = new PositionClickListener(this, 1);
        this.invalidateAll();
    }

    private boolean onChangeViewModelField(final MostRecentVideoViewModel mostRecentVideoViewModel, final int fieldId) {
        // Bits by field id: 0 gives 0x1, 830 0x2, 31 0x4, 465 0x8, 466 0x10, 845 0x20, and 160
        // 0x40; an unknown id returns false and requests nothing.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
        if (fieldId == 830) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
        if (fieldId == 31) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        }
        if (fieldId == 465) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        }
        if (fieldId == 466) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
                return true;
            }
        }
        if (fieldId == 845) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
                return true;
            }
        }
        if (fieldId == 160) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            // Snapshot and clear under the lock so changes arriving mid-pass are kept for the next
            // pass.
            this.mDirtyFlags = 0L;
        }
        final MostRecentVideoViewModel viewModel = this.viewModel;
        int ratingVisibility = 0;
        String views;
        String thumbnailUrl;
        String rating;
        String ratingText;
        String title;
        // 0xFF spans all eight stored bits; every mask below includes 0x1 and 0x80, so a new model
        // or a full rebind refreshes every view.
        if ((0xFFL & mDirtyFlags) != 0x0L) {
            views = (0xA1L & mDirtyFlags) != 0x0L && viewModel != null ? viewModel.getViewsText() : null;
            // Example: field id 830 leaves only 0x2, and of the masks only 0x83 contains it, so
            // just the thumbnail is reloaded.
            thumbnailUrl = (0x83L & mDirtyFlags) != 0x0L && viewModel != null ? viewModel.getImageUrl() : null;
            rating = (0x85L & mDirtyFlags) != 0x0L && viewModel != null ? viewModel.getRating() : null;
            ratingText = (0x89L & mDirtyFlags) != 0x0L && viewModel != null ? viewModel.getRatingText() : null;
            title = (0xC1L & mDirtyFlags) != 0x0L && viewModel != null ? viewModel.getTitle() : null;
            if ((mDirtyFlags & 0x91L) != 0x0L) {
                // A null model or a null getHasRating unboxes to false and hides the rating label
                // with GONE; true keeps the default 0, VISIBLE.
                final boolean ratingVisible = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getHasRating() : null);
                mDirtyFlags |= ratingVisible ? 512L : 256L;
                if (!ratingVisible) {
                    ratingVisibility = View.GONE;
                }
            }
        } else {
            ratingVisibility = 0;
            thumbnailUrl = null;
            rating = null;
            title = null;
            ratingText = null;
            views = null;
        }
        // 0x80 is only set by invalidateAll, so the listener is attached once per full rebind
        if ((mDirtyFlags & 0x80L) != 0x0L) {
            this.thumbnailImage.setOnClickListener(this.clickListener);
        }
        if ((mDirtyFlags & 0x83L) != 0x0L) {
            ThumbnailViewModel.bindThumbnail(this.thumbnailImage, thumbnailUrl);
        }
        if ((mDirtyFlags & 0x85L) != 0x0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rating, rating);
        }
        if ((mDirtyFlags & 0xC1L) != 0x0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((mDirtyFlags & 0x89L) != 0x0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ratingText, ratingText);
        }
        if ((mDirtyFlags & 0x91L) != 0x0L) {
            // Only the rating label's visibility follows getHasRating; the rating view filled from
            // getRating is left as it is.
            this.ratingText.setVisibility(ratingVisibility);
        }
        if ((mDirtyFlags & 0xA1L) != 0x0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewsText, views);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x80, so the next pass rewrites all views and
            // reattaches the listener.
            this.mDirtyFlags = 128L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return localFieldId == 0 && this.onChangeViewModelField((MostRecentVideoViewModel) object, fieldId);
    }

    @Override
    public void setCardPair(final MostRecentVideoViewModel viewModel) {
        // Slot 0 registration routes the model's change events to onFieldChange with localFieldId
        // 0.
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(475);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(final int sourceId, final View view) {
        // Read at click time, so the tap goes to the currently bound model; with none bound, it is
        // ignored.
        final MostRecentVideoViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.openMostRecentList();
        }
    }
}

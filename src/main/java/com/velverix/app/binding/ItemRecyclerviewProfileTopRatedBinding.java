/*
 * Fills a top-rated video card from a TopRatedVideoViewModel: the rating, title, ratings text and
 * views text go into four text views, and a Boolean decides whether the arrow image is shown. Each
 * property has its own bit, so a notification for one property rewrites only its view. The model
 * bit 0x1 and the full-rebind bit 0x40 redo all five. setStatsItem registers the model in slot 0
 * and sets 0x1, and executeBindings takes the bits and applies the matching updates; the
 * constructor's invalidateAll forces the first full pass.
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
import com.velverix.app.profile.TopRatedVideoViewModel;

/**
 * Binds a TopRatedVideoViewModel to a top-rated video card of item_recyclerview_profile_top_rated:
 * the average rating, the title, the ratings count (shown with the arrow only when the video has
 * ratings) and the views. The adapter loads the thumbnail (img_thumbnail) and handles the clicks.
 * Bits: 0x1 model replaced or changed, 0x2 rating (31), 0x4 title (160), 0x8 ratings text (465),
 * 0x10 views (845), 0x20 has rating (466), 0x40 full rebind.
 */
public class ItemRecyclerviewProfileTopRatedBinding extends StatsCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;

    public ItemRecyclerviewProfileTopRatedBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots: layouts, cards, two images and four texts, cast in slot order and handed to
        // the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ItemRecyclerviewProfileTopRatedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[0]
                , (CardView) bindings[1]
                , (ConstraintLayout) bindings[2]
                , (CardView) bindings[3]
                , (AppCompatImageView) bindings[4]
                , (AppCompatImageView) bindings[5]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[9]);
        this.rootLayout.setTag(null);
        this.secondaryLayout.setTag(null);
        this.iconImage.setTag(null);
        this.arrowImage.setTag(null);
        this.valueText.setTag(null);
        this.labelText.setTag(null);
        this.unitText.setTag(null);
        this.hintText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is part of every mask in executeBindings, so the next pass sets all four texts
            // and the arrow visibility.
            mDirtyFlags = 0x40L;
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
            return onChangeViewModel((TopRatedVideoViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(TopRatedVideoViewModel viewModel, int fieldId) {
        long bit;
        // Each property id gets its own bit, so one change touches one view. Field 0 is the whole
        // model, and any unknown id returns false.
        if (fieldId == 0) {
            bit = 0x1L;
        } else if (fieldId == 31) {
            bit = 0x2L;
        } else if (fieldId == 160) {
            bit = 0x4L;
        } else if (fieldId == 465) {
            bit = 0x8L;
        } else if (fieldId == 845) {
            bit = 0x10L;
        } else if (fieldId == 466) {
            bit = 0x20L;
        } else {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= bit;
        }
        return true;
    }

    @Override
    public void setStatsItem(TopRatedVideoViewModel viewModel) {
        // Replacing the model sets 0x1, which all five masks contain, so a new model refreshes the
        // whole card in one pass.
        updateRegistration(0, viewModel);
        this.mStatsItem = viewModel;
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
        TopRatedVideoViewModel viewModel = mStatsItem;
        // 0x43 is the full rebind 0x40, rating 0x2 or model 0x1. Example: a notification for the
        // views property sets 0x10; only 0x51 overlaps it, so only hintText is rewritten.
        if ((dirtyFlags & 0x43L) != 0) {
            String value0 = viewModel != null ? viewModel.getRating() : null;
            TextViewBindingAdapter.setText(this.valueText, value0);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            String value1 = viewModel != null ? viewModel.getTitle() : null;
            TextViewBindingAdapter.setText(this.labelText, value1);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            String value2 = viewModel != null ? viewModel.getRatingText() : null;
            TextViewBindingAdapter.setText(this.unitText, value2);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            String value3 = viewModel != null ? viewModel.getViewsText() : null;
            TextViewBindingAdapter.setText(this.hintText, value3);
        }
        // safeUnbox maps a null Boolean to false, so with no model or no value the arrow is GONE,
        // taking no layout space, rather than INVISIBLE.
        if ((dirtyFlags & 0x61L) != 0) {
            Boolean value4 = viewModel != null ? viewModel.getHasRating() : null;
            this.arrowImage.setVisibility(safeUnbox(value4) ? View.VISIBLE : View.GONE);
        }
    }
}

/*
 * Connects an inflated layout to a UserProfileViewModel and keeps its RecyclerView's adapter in
 * step with it. onFieldChange turns view model notifications into bits in mDirtyFlags, and
 * executeBindings consumes them under the lock and sets the adapter whenever any bit is present.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.challenges.cards.UserProfileViewModel;
import com.velverix.app.views.userprofile.VictoryListAdapter;

public class RecentVideosBindingImpl extends RecyclerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 is the view model itself, bit 2 is one observed property and bit 4 is a full
     * invalidate; mask 7 covers all three.
     */
    private long mDirtyFlags;
    private final ConstraintLayout mRootLayout;

    public RecentVideosBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: slot 0 is the root, slot 1 the tagged list, and slots 2 to 4 the views
        // listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private RecentVideosBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ConstraintLayout) bindings[2], (RecyclerView) bindings[1],
                (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4]);
        // Setting all bits marks the binding as pending until invalidateAll narrows the flags to
        // bit 4.
        this.mDirtyFlags = -1L;
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((UserProfileViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(UserProfileViewModel viewModel, int fieldId) {
        // Field id 0 means the whole object changed; the only other observed id is 892, and every
        // other id returns false so no rebind is scheduled.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId != 892) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Taking and clearing the flags together lets a change made during binding set new
            // bits for the next pass.
            this.mDirtyFlags = 0L;
        }
        UserProfileViewModel localViewModel = this.viewModel;
        VictoryListAdapter victoryListAdapter = null;
        // Since every bit is inside mask 7, any pending change refetches the adapter; with a null
        // view model the list is given a null adapter.
        if (((7 & dirtyFlags) != 0) && localViewModel != null) {
            victoryListAdapter = localViewModel.getWinningVideosAdapter();
        }
        if ((dirtyFlags & 7) != 0) {
            this.recyclerView.setAdapter(victoryListAdapter);
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraint_recent_video, 2);
        sViewsWithIds.put(R.id.tv_recent_videos_label, 3);
        sViewsWithIds.put(R.id.tv_winning_videos_value, 4);
    }
}

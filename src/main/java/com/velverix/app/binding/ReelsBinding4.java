/*
 * Binds a reel item layout with a progress view, a player view and a separator, and forwards a
 * WatchNowViewModel to an included child binding held as headerBinding. Local field 0 watches the
 * child binding and field 1 watches the view model; their changes set bits 1 and 2. invalidateAll
 * sets bit 4 and also invalidates the child. executeBindings hands the model to the child when bit
 * 2 or 4 is set, then always runs the child's pending bindings in the same pass.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.velverix.app.R;
import com.velverix.app.watchnow.WatchNowViewModel;
import com.velverix.app.views.watch.dummy.ReelsProgressView;

public class ReelsBinding4 extends ReelsBinding3 {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The include table holds 7 slots. The view at index 1 (contentLayout) includes
        // content_reels_dummy_item, whose binding takes index 2 and is passed on as headerBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, new String[]{"content_reels_dummy_item"}, new int[]{2}, new int[]{R.layout.content_reels_dummy_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reels_progress_view, 3);
        sViewsWithIds.put(R.id.video_view, 4);
        sViewsWithIds.put(R.id.reel_separator_container, 5);
        sViewsWithIds.put(R.id.reel_separator, 6);
    }

    private final ConstraintLayout container;
    private long mDirtyFlags;

    public ReelsBinding4(DataBindingComponent bindingComponent, View rootView) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 7, sIncludes, sViewsWithIds));

    }

    private ReelsBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (AvatarBaseBinding) bindings[2], (View) bindings[6], (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[1], (ReelsProgressView) bindings[3], (PlayerView) bindings[4]);
        this.mDirtyFlags = -1L;
        // Marks the included binding as contained in this one; its pending work is then run from
        // here through executeBindingsOn.
        setContainedBinding(this.headerBinding);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the child counts as pending here too, so hasPendingBindings reports true
        // even when this binding's own mask is 0.
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        // Invalidating the child as well ensures its views are rebound in full during the same
        // pass that executeBindingsOn triggers.
        this.headerBinding.invalidateAll();
        requestRebind();

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDummyItem((AvatarBaseBinding) object, fieldId);
            case 1:
                return onChangeReelItem((WatchNowViewModel) object, fieldId);
            default:
                return false;
        }

    }

    /**
     * A field-0 change of the child sets bit 1, which triggers a pass but not a new setUserData
     * call; that pass only runs the child's bindings.
     */
    private boolean onChangeDummyItem(AvatarBaseBinding dummyBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReelItem(WatchNowViewModel reelItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(WatchNowViewModel viewModel) {
        // Local field 1 observes the model; bit 2 hands it to the child on the next pass.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        WatchNowViewModel watchNowViewModel = this.viewModel;
        // 6 = 4|2: the model reaches the child after setViewModel or a full invalidation, and a
        // null model is passed through unchanged.
        if ((6 & j) != 0) {
            this.headerBinding.setUserData(watchNowViewModel);
        }
        ViewDataBinding.executeBindingsOn(this.headerBinding);
    }
}

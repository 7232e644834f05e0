/*
 * Connects an inflated layout to a WatchViewModel, keeping a list's adapter, a progress bar and a
 * label up to date. onFieldChange turns each observed property change into one bit of mDirtyFlags
 * and returns true so a rebind is scheduled. executeBindings then takes and clears the flags under
 * the lock and touches only the views whose mask contains a set bit. invalidateAll sets bit 16,
 * which every mask includes, forcing a full pass.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.adapter2.PopularVideosAdapter;
import com.velverix.app.feed.items.WatchViewModel;

public class FollowingBindingImpl extends RecyclerProgressBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Fills slots 4 to 7 of the bindings array from layout ids; slot 0 is cast to the root layout
     * and slots 1 to 3 to the tagged list, progress bar and label.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 is the view model itself, bits 2, 4 and 8 are single properties, and bit 16 is a full
     * invalidate.
     */
    private long mDirtyFlags;
    private final ConstraintLayout mRootLayout;

    public FollowingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FollowingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ConstraintLayout) bindings[4], (AppCompatImageView) bindings[5],
                (RecyclerView) bindings[1], (ProgressBar) bindings[2], (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[3], (View) bindings[7]);
        // Setting all bits marks the binding as pending; invalidateAll below narrows the flags to
        // bit 16, which still selects every view.
        this.mDirtyFlags = -1L;
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.progressBar.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16L;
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
                return onChangeViewModel((WatchViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(WatchViewModel viewModel, int fieldId) {
        // Field id 0 means the whole object changed, so it sets bit 1, which is present in all
        // three view masks; ids other than the four checked return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 426) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == 738) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId != 381) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean isEmpty;
        boolean categoriesLoading;
        int viewVISIBLEViewGONE = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Reading and clearing together under the lock means a change that arrives during
            // binding sets fresh bits for the next pass instead of being lost.
            this.mDirtyFlags = 0L;
        }
        WatchViewModel localViewModel = this.viewModel;
        PopularVideosAdapter recentPopularVideosAdapter = null;
        int viewVISIBLEViewVISIBLE2 = 0;
        // Each view is rebound when the view model, its own property or everything was invalidated
        if (((31 & dirtyFlags) != 0)) {
            // Mask 19 is bits 16, 2 and 1, so the adapter is refetched only for a full invalidate,
            // a view model change or property bit 2; a null view model leaves it null.
            if ((((dirtyFlags) & (19))) != (0)) {
                if (localViewModel != null) {
                    recentPopularVideosAdapter = localViewModel.getRecentAdapter();
                }
            }
            // Mask 21 (16, 4, 1) drives the progress bar, which is VISIBLE only while loading; a
            // null view model counts as not loading.
            if ((((dirtyFlags) & (21))) != 0) {
                if (localViewModel != null) {
                    categoriesLoading = localViewModel.isCategoriesLoading();
                } else {
                    categoriesLoading = false;
                }
                if ((((dirtyFlags) & (21))) != (0)) {
                    if (categoriesLoading) {
                        dirtyFlags |= 64L;
                    } else {
                        dirtyFlags |= 32L;
                    }
                }
                if (categoriesLoading) {
                    viewVISIBLEViewGONE = View.VISIBLE;
                } else {
                    viewVISIBLEViewGONE = View.GONE;
                }
            }
            // Mask 25 (16, 8, 1) drives the label, which is VISIBLE only when isChallengesEmpty
            // returns true. Example: field 381 sets bit 8; 8 & 25 is 8, while 8 & 19 and 8 & 21
            // are 0, so only the label changes.
            if ((((dirtyFlags) & (25))) != 0) {
                if (localViewModel != null) {
                    isEmpty = localViewModel.isChallengesEmpty();
                } else {
                    isEmpty = false;
                }
                if ((((dirtyFlags) & (25))) != (0)) {
                    if (isEmpty) {
                        dirtyFlags |= 256L;
                    } else {
                        dirtyFlags |= 128L;
                    }
                }
                if (isEmpty) {
                    viewVISIBLEViewVISIBLE2 = View.VISIBLE;
                } else {
                    viewVISIBLEViewVISIBLE2 = View.GONE;
                }
            }
        }
        if ((((dirtyFlags) & (19))) != (0)) {
            this.recyclerView.setAdapter(recentPopularVideosAdapter);
        }
        if ((((dirtyFlags) & (21))) != (0)) {
            this.progressBar.setVisibility(viewVISIBLEViewGONE);
        }
        if ((((dirtyFlags) & (25))) != (0)) {
            this.labelView.setVisibility(viewVISIBLEViewVISIBLE2);
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.velverix.app.R.id.constraint_following, 4);
        sViewsWithIds.put(com.velverix.app.R.id.iv_fire, 5);
        sViewsWithIds.put(com.velverix.app.R.id.tv_following_label, 6);
        sViewsWithIds.put(com.velverix.app.R.id.view, 7);
    }
}

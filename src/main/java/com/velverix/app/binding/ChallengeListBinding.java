/*
 * Binds a UserVideosViewModel to a list layout with a RecyclerView, a title text and a toolbar,
 * toggling which of the list and the title is visible and supplying the list's adapter.
 * onFieldChange maps property ids to dirty bits, setViewModel and invalidateAll add their own bits
 * and request a rebind, and executeBindings consumes the bits. Mask 11 drives visibility from
 * getHasMore and mask 13 drives the adapter.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.challenge.viewmodel.UserVideosViewModel;
import com.velverix.app.views.customviews.toolbar.ToolbarView;
import com.velverix.app.views.startchallenge.ProfileVideosAdapter;

public class ChallengeListBinding extends ToolbarListBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparse = new SparseIntArray();
        sViewsWithIds = sparse;
        sparse.put(R.id.header_toolbar_container, 3);
        sViewsWithIds.put(R.id.top_container, 4);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Bit 1 is a whole-model change, bit 2 property 379, bit 4 property 888 and bit 8
     * invalidateAll, which the constructor calls.
     */
    private long mDirtyFlags = -1L;

    public ChallengeListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private ChallengeListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1, (ToolbarView) bindings[3], (RecyclerView) bindings[1], (ConstraintLayout) bindings[4], (AppCompatTextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Any other property id returns false, so it sets no bit and triggers no rebind.
     */
    private boolean onChangeViewModel(UserVideosViewModel userVideosViewModel, int propertyId) {
        if (propertyId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (propertyId == 379) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (propertyId != 888) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Cleared under the same lock the change callbacks use, so a change made during the
            // pass is kept for the next one.
            this.mDirtyFlags = 0;
        }
        ProfileVideosAdapter adapter = null;
        UserVideosViewModel viewModel = this.viewModel;
        int listVisibility = 0;
        int titleVisibility;
        if ((15 & dirtyFlags) != 0) {
            // Example: a change of property 888 gives flags 4. Since 4 & 13 is nonzero the adapter
            // is re-read and re-set, while 4 & 11 is zero, so visibility stays as it was.
            if ((dirtyFlags & 13) != 0 && viewModel != null) {
                adapter = viewModel.getAdapter();
            }
            if ((dirtyFlags & 11) != 0) {
                boolean hasMore;
                if (viewModel != null) {
                    // Without a model hasMore stays false, so the list is shown and the title
                    // hidden.
                    hasMore = viewModel.getHasMore();
                } else {
                    hasMore = false;
                }
                if ((dirtyFlags & 11) != 0) {
                    if (hasMore) {
                        dirtyFlags |= 32 | 128;
                    } else {
                        dirtyFlags |= 16 | 64;
                    }
                }
                // The list and the title text are shown alternately.
                listVisibility = hasMore ? 8 : 0;
                titleVisibility = hasMore ? 0 : 8;
            } else {
                titleVisibility = 0;
            }
        } else {
            titleVisibility = 0;
        }
        if ((11 & dirtyFlags) != 0) {
            this.recyclerView.setVisibility(listVisibility);
            this.titleText.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 13) != 0) {
            // Sets the adapter directly on the RecyclerView. With no model this passes null and
            // the list is left without an adapter.
            this.recyclerView.setAdapter(adapter);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((UserVideosViewModel) object, fieldId);
    }

    @Override // com.velverix.app.binding.ToolbarListBinding3
    public void setViewModel(@Nullable UserVideosViewModel viewModel) {
        // Registers the model in observed slot 0, which is why onFieldChange handles only
        // localFieldId 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies observers of the variable change. Bit 1 then makes the next pass refresh both
        // the visibility and the adapter.
        notifyPropertyChanged(889);
        super.requestRebind();
    }
}

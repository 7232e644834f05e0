/*
 * Binds a LocationSearchViewModel to a layout with a RecyclerView and a message text, showing
 * either the list or the message. Changes arrive through onFieldChange, which turns a property id
 * into a bit in mDirtyFlags. setViewModel and invalidateAll also set bits and request a rebind.
 * executeBindings later takes and clears the bits under the lock and updates only views whose mask
 * overlaps them: mask 19 for the message text, 21 for visibility and 25 for the adapter.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.bindings.LocationSearchViewModel;
import com.velverix.app.views.search.LocationsAdapter;

public class ChallengeItemBinding extends RecyclerTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Bit 1 is a whole-model change, bits 2, 4 and 8 are property ids 455, 669 and 526, and bit 16
     * comes from invalidateAll. The constructor calls invalidateAll, which replaces the initial
     * -1.
     */
    private long mDirtyFlags = -1L;

    public ChallengeItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private ChallengeItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1, (RecyclerView) bindings[2], (AppCompatTextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.textView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Returns true only for the four tracked ids, which tells the data-binding framework a rebind
     * is needed. Any other id returns false and leaves the flags unchanged.
     */
    private boolean onChangeViewModel(LocationSearchViewModel locationSearchViewModel, int propertyId) {
        if (propertyId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (propertyId == 455) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (propertyId == 669) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (propertyId != 526) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long j;
        LocationsAdapter adapter = null;
        String text;
        int recyclerVisibility = 0;
        int textVisibility;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a change arriving during this
            // pass sets fresh bits for the next pass rather than being lost.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LocationSearchViewModel local = this.viewModel;
        if ((j & 31) != 0) {
            // Example: a change of property 455 gives j = 2. Since 2 & 19 is nonzero the message
            // is re-read, while 2 & 21 and 2 & 25 are zero, so visibility and adapter stay as they
            // were.
            text = (j & 19) != 0 && local != null ? local.getEmptyMessage() : null;
            if ((j & 21) != 0) {
                // safeUnbox turns a null Boolean or a missing model into false. So without a model
                // the list is shown and the message hidden (8 is View.GONE, 0 is View.VISIBLE).
                boolean empty = ViewDataBinding.safeUnbox(local != null ? local.getEmpty() : null);
                if ((j & 21) != 0) {
                    if (empty) {
                        j |= 64 | 256;
                    } else {
                        j |= 32 | 128;
                    }
                }
                // An empty result hides the list and shows the message instead.
                recyclerVisibility = empty ? 8 : 0;
                textVisibility = empty ? 0 : 8;
            } else {
                textVisibility = 0;
            }
            // With no model the adapter stays null and is still handed to bindRecyclerView on a
            // bit 1 or bit 16 pass.
            if ((j & 25) != 0 && local != null) {
                adapter = local.getAdapter();
            }
        } else {
            text = null;
            textVisibility = 0;
        }
        if ((j & 21) != 0) {
            this.recyclerView.setVisibility(recyclerVisibility);
            this.textView.setVisibility(textVisibility);
        }
        if ((j & 25) != 0) {
            LocationSearchViewModel.bindRecyclerView(this.recyclerView, adapter);
        }
        if ((j & 19) != 0) {
            TextViewBindingAdapter.setText(this.textView, text);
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
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((LocationSearchViewModel) object, fieldId);
    }

    @Override // com.velverix.app.binding.RecyclerTextBinding
    public void setViewModel(@Nullable LocationSearchViewModel viewModel) {
        // Observes the model as field 0, so its notifications reach onFieldChange with
        // localFieldId 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies observers of the variable change. Bit 1 then makes the next pass refresh text,
        // visibility and adapter together.
        notifyPropertyChanged(529);
        super.requestRebind();
    }
}

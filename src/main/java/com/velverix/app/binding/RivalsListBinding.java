/*
 * Binds a ChallengeSearchViewModel section to a RecyclerView and a text view that stand in for
 * each other. When the section reports empty, the list is hidden and the text shows the empty
 * message; otherwise the list shows and the text is hidden. Model notifications set bits in
 * dirtyFlags, and executeBindings refreshes each part only when its own bit, bit 0 or the
 * full-rebind bit 3 is set.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.bindings.ChallengeSearchViewModel;
import com.velverix.app.views.search.ChallengeAdapter;

public class RivalsListBinding extends SectionBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public RivalsListBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root at 0, the text view at 1 and the RecyclerView at 2, all found by
        // tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RivalsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (RecyclerView) bindings[2], (AppCompatTextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 3 is part of every mask below (15, 13, 11, 9), so on its own it refreshes all
            // views.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ChallengeSearchViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(ChallengeSearchViewModel viewModel, int fieldId) {
        // Id 0 sets bit 1, 455 sets bit 2 (the empty message) and 669 sets bit 4 (the empty flag);
        // other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 455) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (fieldId != 669) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
    }

    @Override
    public void setSection(ChallengeSearchViewModel section) {
        // Observation of slot 0 moves to the new section, and bit 0 then refreshes every part.
        updateRegistration(0, section);
        this.viewModel = section;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(522);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j2;
        synchronized (this) {
            // Snapshot and clear under the lock so that changes made during the pass set new bits
            // for another pass.
            j2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChallengeSearchViewModel section = this.viewModel;
        ChallengeAdapter adapter = null;
        int recyclerVisibleInt = 0;
        int messageVisibleInt;
        String message;
        // bit 3 (8) is the full rebind set by invalidateAll()
        if ((j2 & 15) != 0) {
            if ((j2 & 13) != 0) {
                // safeUnbox treats a null Boolean as not empty, and so does the case with no
                // section.
                boolean isEmpty = ViewDataBinding.safeUnbox(section != null ? section.getEmpty() : null);
                if ((j2 & 13) != 0) {
                    long j3;
                    long j;
                    if (isEmpty) {
                        j3 = j2 | 32;
                        j = 128;
                    } else {
                        j3 = j2 | 16;
                        j = 64;
                    }
                    j2 = j3 | j;
                }
                // An empty section hides the list (8) and shows the message (0); a non-empty one
                // gives 0 for the list and 8 for the message.
                recyclerVisibleInt = isEmpty ? 8 : 0;
                messageVisibleInt = isEmpty ? 0 : 8;
            } else {
                messageVisibleInt = 0;
            }
            if ((j2 & 9) != 0 && section != null) {
                // Mask 9 = 8|1: the adapter is bound again only on a whole-model change or a full
                // rebind, not on any single property.
                adapter = section.getAdapter();
            }
            if ((j2 & 11) != 0 && section != null) {
                message = section.getEmptyMessage();
            } else {
                message = null;
            }
        } else {
            // These defaults are never written, since every write below needs a bit within 15.
            message = null;
            messageVisibleInt = 0;
        }
        if ((j2 & 13) != 0) {
            this.recyclerView.setVisibility(recyclerVisibleInt);
            this.titleText.setVisibility(messageVisibleInt);
        }
        if ((j2 & 9) != 0) {
            // The static helper gets a null adapter when the section is null.
            ChallengeSearchViewModel.bindRecyclerView(this.recyclerView, adapter);
        }
        if ((j2 & 11) != 0) {
            TextViewBindingAdapter.setText(this.titleText, message);
        }
    }
}

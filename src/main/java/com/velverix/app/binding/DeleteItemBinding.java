/*
 * Binds a card layout with one text view that has no bound variables, so the only binding work is
 * tracking whether a rebind is pending. The constructor maps the views, hands the text view to the
 * parent, and calls invalidateAll, which sets the single dirty bit and schedules executeBindings.
 * executeBindings then just clears that bit.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.R;

public class DeleteItemBinding extends SimpleTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final CardView cardView;
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 1 of the two-slot mapped-view array is filled by the view with this id; slot 0
        // holds the root card.
        sparseIntArray.put(R.id.tv_delete, 1);
    }

    public DeleteItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, sViewsWithIds)
        );
    }

    private DeleteItemBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view, @NonNull Object[] objArr) {
        // Zero local field ids are passed, so nothing is observed and onFieldChange returning
        // false never marks anything dirty.
        super(dataBindingComponent, view, 0, (TextView) objArr[1]);
        mDirtyFlags = -1;
        CardView cardView2 = (CardView) objArr[0];
        cardView = cardView2;
        cardView2.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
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
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }
}

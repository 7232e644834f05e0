/*
 * Binds a card layout whose only child reference is a delete TextView, and binds no data. There
 * are no observable slots, onFieldChange always returns false, and executeBindings only clears the
 * pending flag. invalidateAll in the constructor sets bit 1, so hasPendingBindings reports true
 * until the first scheduled pass runs.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.R;

public class DeleteCardBinding extends CaptionBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIdMap;
    private final CardView cardView;
    private long dirtyFlags;

    static {
        includes = null;
        viewIdMap = new SparseIntArray();
        // Maps the tv_delete id to index 1 of the bindings array, so mapBindings finds that
        // TextView by id rather than by a binding tag.
        viewIdMap.put(R.id.tv_delete, 1);
    }

    public DeleteCardBinding(
            DataBindingComponent bindingComponent,
            View root
    ) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIdMap));
    }

    private DeleteCardBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        super(bindingComponent,
                root,
                0,
                (TextView) bindings[1]
        );
        dirtyFlags = -1;
        CardView cView = (CardView) bindings[0];
        cardView = cView;
        cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int index, Object value, int fieldId) {
        return false;
    }
}

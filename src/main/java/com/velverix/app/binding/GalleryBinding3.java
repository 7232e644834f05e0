/*
 * Binds a gallery view model's adapter to the RecyclerView held by GalleryBinding2, using the
 * androidx data binding dirty-flag cycle. setItem and the change callback set bits in dirtyFlags
 * under the object lock and request a rebind. executeBindings later takes and clears those flags
 * in one locked step, then applies the adapter when either the view model bit or the full-rebind
 * bit is set. The constructor maps the views first and then calls invalidateAll, so the first pass
 * writes every binding.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velverix.app.R;

public class GalleryBinding3 extends GalleryBinding2 {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts
            sIncludes = null;
    /**
     * Puts the toolbar container at index 2 of the three-slot bindings array, which the
     * constructor casts to ToolbarView for the parent.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_toolbar_container, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // bit 0x1 marks the view model, 0x2 requests a full rebind
    private long dirtyFlags = -1;

    /**
     * mapBindings fills three slots: index 0 is the root layout, 1 the list and 2 the toolbar.
     */
    public GalleryBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private GalleryBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (com.velverix.app.views.customviews.toolbar.ToolbarView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the lookup tag on each view once it has been mapped.
        this.rootLayout.setTag(null);
        this.galleryList.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings pass run with the full-rebind bit set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x2 alone is enough: the only check in
            // executeBindings uses mask 0x3, which includes it.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(@Nullable com.velverix.app.gallery.binding.GalleryImageViewModel Item) {
        // Registers the view model under local field id 0, so its change callbacks arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(255);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.velverix.app.gallery.binding.GalleryImageViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.velverix.app.gallery.binding.GalleryImageViewModel item, int fieldId) {
        // Only a whole-object change (BR._all) marks the binding dirty; any other property id
        // returns false and leaves the flags alone.
        if (fieldId == com.velverix.app.BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags under the lock, so a change that arrives during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.velverix.app.gallery.binding.GalleryImageViewModel item = this.item;
        com.velverix.app.views.gallery.image.GalleryImageAdapter adapter = null;
        // 0x3 covers the view model bit 0x1 and the full-rebind bit 0x2. With a null item, adapter
        // stays null, so the list's adapter is cleared.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // read item.adapter
                adapter = item.getAdapter();
            }


        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.galleryList.setAdapter(adapter);
        }
    }
}

/*
 * Binds a GalleryDirectoryViewModel to a clickable row that shows a directory name and an item
 * count, and sends clicks on the row to the model's onDirectoryClick. setViewModel registers the
 * model and marks it dirty, and onChangeViewModel maps reported field ids to bits. executeBindings
 * clears the bits under the lock, re-reads the name and count only where their masks match, and
 * sets the texts. The click listener is attached only on a full invalidation and reads the model
 * when the click happens.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.gallery.GalleryDirectoryViewModel;

public class ThumbnailBinding3 extends ItemInfoBinding2 implements PositionClickListener.ClickCallback  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * This listener forwards clicks on the row to onItemClick with id 1.
     */
    private final View.OnClickListener positionClickListener;
    /**
     * Bit 0x1 means the model was set or fully changed, 0x2 stands for field id 218, 0x4 for field
     * id 134, and 0x8 means a full invalidation. The starting value of -1 keeps every bit set
     * until invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(com.velverix.app.R.id.img_thumbnail, 3);
        sViewsWithIds.put(com.velverix.app.R.id.view, 4);
    }

    public ThumbnailBinding3(DataBindingComponent bindingComponent, View root) {
        // The array has five slots: 0 is the row layout, 1 and 2 are the texts, and 3 and 4 are
        // the thumbnail image and a plain view, both located by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ThumbnailBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (AppCompatImageView) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[1]
                , (View) bindings[4]
        );
        this.contentLayout.setTag(null);
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        // listeners
        positionClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
            synchronized(this) {
                    mDirtyFlags = 0x8L;
            }
            requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
            synchronized(this) {
                    if (mDirtyFlags != 0) {
                            return true;
                    }
            }
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((GalleryDirectoryViewModel) variable, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(GalleryDirectoryViewModel ViewModel, int fieldId) {
        // Field id 0 maps to 0x1, which both text masks contain, so both texts refresh. Other ids
        // return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 218) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 134) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(GalleryDirectoryViewModel ViewModel) {
        // The observer registration moves to the new model before it is stored, so its changes
        // arrive through onFieldChange with local id 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(254);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and zeroed under the lock, so a change during the pass
            // schedules another one instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String nameString = null;
        java.lang.String itemCountString = null;
        GalleryDirectoryViewModel ViewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {
                // Example: a change to field 218 sets 0x2. Mask 0xb matches, so the count is
                // re-read and written to valueText, while mask 0xd misses and the name is left
                // alone.
                if ((dirtyFlags & 0xbL) != 0) {
                    itemCountString = ViewModel != null
                            ? ViewModel.getItemCount()
                            : null;
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    nameString = ViewModel != null
                            ? ViewModel.getName()
                            : null;
                }
        }
        // Only the full-invalidation bit attaches the listener. Replacing the model doesn't need
        // it, because the click reads mViewModel at that moment.
        if ((dirtyFlags & 0x8L) != 0) {
            this.contentLayout.setOnClickListener(positionClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, nameString);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.valueText, itemCountString);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // The position and view are ignored. With no model set, the click does nothing.
        boolean viewModelJavaLangObjectNull = false;
        GalleryDirectoryViewModel ViewModel = mViewModel;

        viewModelJavaLangObjectNull = (ViewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            ViewModel.onDirectoryClick();
        }
    }

}

/*
 * Binds an EnterLocationViewModel to a location row: the region name goes to nameText and the city
 * name to subtitleText. A tap anywhere on the row calls onSaveClicked on the bound item. Property
 * callbacks set bits in mDirtyFlags, and executeBindings snapshots and clears them, then writes
 * only the affected views. Bits: 0x1 item, 0x2 city name, 0x4 region name, 0x8 full rebind.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.challenge.viewmodel.EnterLocationViewModel;

public class ImageLocationBinding extends ContactBinding3 implements PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final View.OnClickListener clickListener;

    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    // Views that carry an id but no binding expression
    static {
        // These two id-only views fill slots 3 and 4, which the private constructor passes to the
        // superclass as the circle image and the plain view.
        sViewsWithIds.put(R.id.img_location, 3);
        sViewsWithIds.put(R.id.view, 4);
    }

    public ImageLocationBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 5 slots: 0 is the root layout, 1 and 2 the two text views, and 3 and 4
        // the id-only views above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ImageLocationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (android.view.View) bindings[4]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        this.clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 reaches the listener step and both text masks, 0xb and 0xd, so a full rebind
            // sets everything.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLocation((EnterLocationViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public void setItem(EnterLocationViewModel item) {
        // Makes the item observed field 0, so its later property changes reach onFieldChange.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(186);
        super.requestRebind();
    }

    /**
     * Id 349 sets 0x2, which mask 0xb reads for the city name; id 13 sets 0x4, which mask 0xd
     * reads for the region name. Example: a region change sets only 0x4, so 0x4 & 0xb is 0 and
     * subtitleText keeps its city, while nameText is rewritten.
     */
    private boolean onChangeLocation(EnterLocationViewModel Location, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 349) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears under the lock, so a change that arrives during binding schedules
        // another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EnterLocationViewModel item = this.item;
        java.lang.String itemCityName = null;
        java.lang.String itemRegionName = null;

        if ((dirtyFlags & 0xfL) != 0) {


            if (((dirtyFlags & 0xbL) != 0)) {
                // A null item leaves both names null, and null is then what setText receives.
                if (item != null) {
                    itemCityName = item.getCityName();
                }
            }
            if (((dirtyFlags & 0xdL) != 0)) {
                if (item != null) {
                    itemRegionName = item.getRegionName();
                }
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener is final, so it is attached to the root only on a full rebind.
            this.rootLayout.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, itemRegionName);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, itemCityName);
        }
    }

    @Override
    public final void onItemClick(int positionStr, android.view.View callbackArg_1) {
        // The position is ignored because the row has one listener; the item is read at tap time,
        // and nothing happens if none is bound.
        EnterLocationViewModel item = this.item;
        if (item != null) {

            item.onSaveClicked();
        }
    }
}

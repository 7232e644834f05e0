/*
 * Binds a LocationViewModel to a list row that shows a region name and a country name and submits
 * the item when the row is tapped. The model is observed as local field 0. onChangeItem maps its
 * notifications to dirty bits: 1 for the whole object, 2 for property 349 and 4 for property 13;
 * invalidateAll sets bit 8. executeBindings calls only the getters whose bits are set, so a change
 * to one property leaves the other text untouched.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.athletesearch2.LocationViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class LocationItemBinding extends UserBadgeBinding implements PositionClickListener.ClickCallback {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These two views carry no binding expressions, so they are located by id into slots 3 and
        // 4 rather than by tag.
        sViewsWithIds.put(com.velverix.app.R.id.img_location, 3);
        sViewsWithIds.put(com.velverix.app.R.id.view, 4);
    }

    private final ConstraintLayout rootLayout;
    private final View.OnClickListener callback;
    // one bit per observed property, plus one that forces a full rebind
    private long dirtyFlags = -1;

    public LocationItemBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots are mapped: 0 is the root, 1 and 2 are the bound texts, and 3 and 4 are the
        // id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LocationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the image from slot 3, the texts from slots 2 and 1, and the
        // plain view from slot 4, in that order.
        super(bindingComponent, root, 1, (CircleImageView) bindings[3], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1], (View) bindings[4]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.levelText.setTag(null);
        setRootTag(root);

        // The listener is created once here and is attached to the root layout only when
        // executeBindings sees the full-rebind bit.
        this.callback = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is part of every mask in executeBindings, so setting it alone refreshes both
            // texts and the listener.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((LocationViewModel) object, fieldId);
            default :
                return false;
        }
    }

    private boolean onChangeItem(LocationViewModel Item, int fieldId) {
        // Field id 0 means the whole item changed. The two other ids each set their own bit, so
        // only the text that depends on them is refreshed.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 349) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 13) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(LocationViewModel Item) {
        // Registering at local id 0 links the item's notifications to onFieldChange case 0.
        updateRegistration(0, Item);
        this.viewModel = Item;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(186);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LocationViewModel Item = this.viewModel;
        String ItemCountryName = null;
        String ItemRegionName = null;
        // Mask 15 covers all four bits. The inner masks split them: 11 is 8|2|1 for the country
        // name and 13 is 8|4|1 for the region name. For example, a property 13 notification sets
        // only bit 4; 4 & 11 is 0, so the country is not re-read, while 4 & 13 is 4, so the region
        // is.
        if ((dirtyFlags & 15) != 0) {
            if ((dirtyFlags & 11) != 0) {
                if (Item != null) {
                    ItemCountryName = Item.getCountryName();
                }
            }
            if ((dirtyFlags & 13) != 0) {
                if (Item != null) {
                    ItemRegionName = Item.getRegionName();
                }
            }
        }
        // The listener is attached only on a full rebind, because it never depends on the item.
        if ((dirtyFlags & 8) != 0) {
            this.rootLayout.setOnClickListener(this.callback);
        }
        if ((dirtyFlags & 13) != 0) {
            // nameText shows the region name and levelText the country name. Both become null text
            // when no item is set.
            TextViewBindingAdapter.setText(this.nameText, ItemRegionName);
        }
        if ((dirtyFlags & 11) != 0) {
            TextViewBindingAdapter.setText(this.levelText, ItemCountryName);
        }
    }

    @Override
    public final void onItemClick(int index, View view) {
        // Index and view are ignored. A tap with no item set is dropped rather than calling
        // submit.
        LocationViewModel Item = this.viewModel;
        boolean isNull = Item != null;
        if (isNull) {
            Item.submit();
        }
    }
}

/*
 * Shows a TagsViewModel's count label and name in a row and calls removeTag on the model when the
 * row is clicked. setItem registers the model as local field 0 and requests a rebind.
 * onFieldChange passes its property changes to onChangeUser, which marks dirty bits.
 * executeBindings reads and clears them under the lock and sets only the affected texts, while the
 * PositionClickListener built in the constructor sends clicks to onItemClick.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.athletesearch2.TagsViewModel;

/**
 * Binds a TagsViewModel's name and video count to a row and forwards row clicks. Dirty bits: 1 is
 * the item, 2 is property id 373, 4 is property id 134, 8 is a full invalidate.
 */
public class UserBinding2 extends RowTextBinding implements PositionClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final View.OnClickListener mCallback;
    private final ConstraintLayout mRoot;

    public UserBinding2(DataBindingComponent dataBindingComponent, View view) {
        // Slot 0 is the outer root and slots 1 to 3 are the inner layout and two texts found by
        // binding tag. Slots 4 and 5 come from the resource ids in sViewsWithIds.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private UserBinding2(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // -1 holds only until invalidateAll below sets the single bit 8.
        super(dataBindingComponent, view, 1, (ConstraintLayout) objArr[1], (AppCompatTextView) objArr[4], (AppCompatTextView) objArr[3], (AppCompatTextView) objArr[2], (View) objArr[5]);
        this.mDirtyFlags = -1;
        this.rootLayout.setTag(null);
        this.mRoot = (ConstraintLayout) objArr[0];
        this.mRoot.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        setRootTag(view);
        // Source id 1 is handed back to onItemClick. The listener is attached to the row layout
        // only on a full invalidate.
        this.mCallback = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override // com.velverix.app.binding.RowTextBinding
    public void setItem(TagsViewModel rowFollow) {
        // Registering under local field 0 is what lets property changes of this model reach
        // onFieldChange. After storing it, bit 1 is set, observers are told property 311 changed,
        // and a rebind is scheduled.
        updateRegistration(0, rowFollow);
        this.item = rowFollow;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(311);
        super.requestRebind();
    }

    private boolean onChangeUser(TagsViewModel rowFollow, int fieldId) {
        // Id 0 comes with a whole-object change and sets the item bit, which both value masks
        // include, so the count label and the name are both re-read. Unknown ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        } else if (fieldId == 373) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
                return true;
            }
        } else if (fieldId != 134) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 4;
                return true;
            }
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 8 discards other pending bits. Nothing is lost, because 8 is in both value
            // masks and also re-attaches the click listener.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeUser((TagsViewModel) object, fieldId);
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long j;
        String countLabel;
        String description;
        synchronized (this) {
            // Copying and resetting under one lock means a change during binding marks a bit for
            // the next pass.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TagsViewModel rowFollow = this.item;
        if ((15 & j) != 0) {
            // 13 = 8 + 4 + 1 re-reads the count label on id 134. 11 = 8 + 2 + 1 re-reads the name
            // (description) on id 373.
            if ((j & 13) == 0 || rowFollow == null) {
                countLabel = null;
            } else {
                countLabel = rowFollow.getCountLabel();
            }
            if ((j & 11) == 0 || rowFollow == null) {
                description = null;
            } else {
                description = rowFollow.getDescription();
            }
        } else {
            countLabel = null;
            description = null;
        }
        // The listener does not depend on the model, so it is set only on a full invalidate, which
        // the constructor triggers.
        if ((8 & j) != 0) {
            this.rootLayout.setOnClickListener(this.mCallback);
        }
        // The count label goes to firstText and the name to secondText. Each view is guarded by
        // the mask of the value it shows.
        if ((j & 13) != 0) {
            TextViewBindingAdapter.setText(this.firstText, countLabel);
        }
        if ((j & 11) != 0) {
            TextViewBindingAdapter.setText(this.secondText, description);
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 4 is the user image and slot 5 a plain View. Both numbers must match the casts of
        // objArr[4] and objArr[5] in the constructor.
        sparseIntArray.put(R.id.img_user, 4);
        sViewsWithIds.put(R.id.view, 5);
    }

    @Override // com.velverix.app.listeners.PositionClickListener.ClickCallback
    public final void onItemClick(int sourceId, View view) {
        // The item is read at click time, so the click acts on whatever model is bound at that
        // moment and does nothing when none is bound.
        TagsViewModel rowFollow = this.item;
        boolean rowFollowNotNull = rowFollow != null;
        if (rowFollowNotNull) {
            rowFollow.removeTag();
        }
    }
}

/*
 * Concrete binding for a count row with a circular avatar: it maps the layout's views into slots,
 * watches a ChallengeCompetitorViewModel, and loads the avatar from that model's image URL.
 * Setting a model, a change reported for all properties or for property id 280, and invalidateAll
 * each set a bit in mDirtyFlags and lead to a rebind. executeBindings then takes and clears the
 * bits under a lock and, if any bit was set, reads the URL and calls
 * UserDetailsViewModel.loadAvatar. The count TextView is handed to the parent class and is not
 * updated here.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.BR;
import com.velverix.app.R;
import com.velverix.app.athletesearch2.UserDetailsViewModel;
import com.velverix.app.bindings.ChallengeCompetitorViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemCountBinding extends AvatarBinding5 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the view with id tv_count to slot 2 of the bindings array; slot 0 is the root and slot
     * 1 the avatar, which is not in this id map.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_count, 2);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x4 before any
     * binding pass.
     */
    private long mDirtyFlags = -1L;

    public ItemCountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 3 slots, matching indices 0 to 2 read by the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemCountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Local field count 1 reserves registration slot 0, which setViewModel uses for the item.
        super(bindingComponent, root, 1, (CircleImageView) bindings[1], (TextView) bindings[2]);
        this.avatarImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links this binding to its root view so the binding can later be found from that view.
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, so loadAvatar runs even if no item
        // is ever set.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Takes and clears the flags under the same lock the setters use, so a change that arrives
        // during this pass sets bits again and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String itemImageUrl = null;
        ChallengeCompetitorViewModel item = this.item;

        // Mask 7 is 0x1 | 0x2 | 0x4, so a replaced item, a property-280 change or invalidateAll
        // each cause a re-read; for example, flags 0x2 give 2 & 7 = 2, which is nonzero. A null
        // item leaves itemImageUrl null.
        if ((dirtyFlags & 7L) != 0) {
            if (item != null) {
                // read item.imageUrl
                itemImageUrl = item.getImageUrl();
            }
        }
        if ((dirtyFlags & 7L) != 0) {
            // Runs whenever any bit was set, even with a null URL; what the avatar then shows is
            // up to loadAvatar.
            UserDetailsViewModel.loadAvatar(this.avatarImage, itemImageUrl);
        }
    }

    // marks the bound item (all properties or property id 280) as dirty
    private boolean onItemChanged(ChallengeCompetitorViewModel ItemCountBinding, int fieldId) {
        // BR._all and property 280 set separate bits and return true so the library schedules a
        // rebind; any other id returns false and does not refresh the avatar.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 280) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, leaving only bit 0x4 set, which still falls inside
                // executeBindings' mask of 7.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is registered, in setViewModel; changes for any other id are ignored.
        switch (localFieldId) {
            case 0 :
                return onItemChanged((ChallengeCompetitorViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ChallengeCompetitorViewModel item) {
            // Registering slot 0 before storing the item makes the binding observe the new item in
            // place of the old one, so later property changes arrive through onFieldChange.
            updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property id 521 before asking for the rebind.
        notifyPropertyChanged(521);
        super.requestRebind();
    }
}

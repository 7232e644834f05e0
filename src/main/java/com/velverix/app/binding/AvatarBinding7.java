/*
 * Binds a CircleImageView avatar to a ChallengeCompetitorViewModel held in the inherited item
 * field. setItem registers the model in observable slot 0 and marks it dirty, and property
 * callbacks from it reach onAvatarChanged through onFieldChange, which sets bits in dirtyFlags.
 * requestRebind later runs executeBindings, which takes and clears the bits and reloads the avatar
 * through UserDetailsViewModel.loadAvatar. The constructor ends with invalidateAll, so the first
 * pass binds even before any model is set.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.athletesearch2.UserDetailsViewModel;
import com.velverix.app.bindings.ChallengeCompetitorViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class AvatarBinding7 extends AvatarBinding6 {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = null;
    private final ConstraintLayout rootLayout;
    /**
     * Bits: 1 for a new item or an all-properties change, 2 for property 280, 4 for invalidateAll.
     */
    private long dirtyFlags;

    public AvatarBinding7(DataBindingComponent bindingComponent, View root) {
        // The count 2 sizes the bindings array: index 0 is the root ConstraintLayout and index 1
        // the avatar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIdMap));
    }

    private AvatarBinding7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent,
                root,
                1,
                (CircleImageView) bindings[1]
        );
        this.dirtyFlags = -1;
        this.avatar.setTag(null);
        ConstraintLayout layout = (ConstraintLayout) bindings[0];
        this.rootLayout = layout;
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        String url = null;
        long dirty;
        synchronized (this) {
            // Reading and clearing under one lock means a bit set by another thread after the
            // snapshot stays for the next pass instead of being lost.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChallengeCompetitorViewModel competitorItem = this.item;
        // Mask 7 covers every bit, so any change reloads the image; after setItem(null), dirty is
        // 1, url stays null and loadAvatar still runs with null.
        if ((dirty & 7) != 0 && competitorItem != null) {
            url = competitorItem.getImageUrl();
        }
        if ((dirty & 7) != 0) {
            UserDetailsViewModel.loadAvatar(this.avatar, url);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onAvatarChanged((ChallengeCompetitorViewModel) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setItem(ChallengeCompetitorViewModel item) {
        // Registering before assigning moves slot 0 to the new object, so callbacks from the
        // previous item stop reaching onFieldChange.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(521);
        super.requestRebind();
    }

    private boolean onAvatarChanged(ChallengeCompetitorViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId != 280) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
    }
}

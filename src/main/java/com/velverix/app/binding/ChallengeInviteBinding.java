/*
 * Binds an InviteFriendsTabs model to an invite layout whose only bound behaviour is the close
 * image, whose click calls the model's onDismiss. Bit 1 of mDirtyFlags records a model swap or
 * whole-object change and bit 2 a full rebind, but executeBindings acts only on bit 2, attaching
 * the click listener after invalidateAll. The leader block, name text, divider, tab strip and
 * pager are found by resource id and handed to the base class without being bound here.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.velverix.app.R;
import com.velverix.app.connections.InviteFriendsTabs;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.views.customviews.viewpager.CustomViewPager;

public class ChallengeInviteBinding extends TabbedPagerBinding implements PositionClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views are found by resource id rather than by binding tag. Each value is the view's
     * index in the array that mapBindings returns; index 0 is the root and index 1 the close
     * image.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final View.OnClickListener dismissClickListener;
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.constraint_leader, 2);
        sViewsWithIds.put(R.id.tv_challenger_name, 3);
        sViewsWithIds.put(R.id.view_divider, 4);
        sViewsWithIds.put(R.id.tab_layout, 5);
        sViewsWithIds.put(R.id.viewpager_invite_friends, 6);
    }

    public ChallengeInviteBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private ChallengeInviteBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 1, (ConstraintLayout) objArr[2], (AppCompatImageView) objArr[1], (TabLayout) objArr[5], (AppCompatTextView) objArr[3], (View) objArr[4], (CustomViewPager) objArr[6]);
        // All bits are set here, then replaced by 2 when invalidateAll runs at the end of this
        // constructor.
        this.mDirtyFlags = -1;
        this.closeImageView.setTag(null);
        this.mboundView0 = (ConstraintLayout) objArr[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        // onItemClick ignores this id and always dismisses.
        this.dismissClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 2 drives executeBindings, so this is the step that attaches the close
            // listener.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int fieldIndex, Object object, int propertyId) {
        if (fieldIndex != 0) {
            return false;
        }
        return onChangeTabState((InviteFriendsTabs) object, propertyId);
    }

    private boolean onChangeTabState(InviteFriendsTabs inviteFriendsTabs, int propertyId) {
        // Only the whole-object id 0 is tracked. No single property of the model is bound, so any
        // other id returns false and schedules nothing.
        if (propertyId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void setViewModel(InviteFriendsTabs inviteFriendsTabs) {
        // Re-registers slot 0 on the new model. A swap sets bit 1, which executeBindings does not
        // test, so it only changes which model onItemClick dismisses through.
        updateRegistration(0, inviteFriendsTabs);
        this.mViewModel = inviteFriendsTabs;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(296);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if ((2 & dirtyFlags) != 0) {
            this.closeImageView.setOnClickListener(this.dismissClickListener);
        }
    }

    @Override // com.velverix.app.listeners.PositionClickListener.ClickCallback
    public final void onItemClick(int sourceId, View view) {
        // The model is read at click time, so whichever model is current then receives onDismiss;
        // a null model ignores the click.
        InviteFriendsTabs inviteFriendsTabs = this.mViewModel;
        if (inviteFriendsTabs != null) {
            inviteFriendsTabs.onDismiss();
        }
    }
}

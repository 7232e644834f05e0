/*
 * Binds a BlockedUserViewModel to a row with an avatar and a name, and turns a tap on the inner
 * layout into onUnblockClick. Property changes enter through onFieldChange as dirty bits.
 * setViewModel and invalidateAll add bits and request a rebind, and executeBindings reads and
 * clears them before updating only the affected views. The avatar is loaded through
 * FollowingItemViewModel.bindAvatar using the model's user image URL.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.model.confirm.BlockedUserViewModel;
import com.velverix.app.feed.items.FollowingItemViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileItemBinding2 extends CircleProfileBinding implements PositionClickListener.ClickCallback {
    @NonNull
    private final ConstraintLayout rootLayout2;
    @Nullable
    private final View.OnClickListener mCallback;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 1 is a whole-model change, bit 2 property 279, bit 4 property 373 and bit 8
     * invalidateAll. The constructor's invalidateAll replaces -1 with 8.
     */
    private long mDirtyFlags = -1L;

    public ProfileItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }
    private ProfileItemBinding2(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 1
                , (ConstraintLayout) objArr[0]
                , (CircleImageView) objArr[2]
                , (AppCompatTextView) objArr[3]
        );

        this.rootLayout.setTag(null);
        this.avatarImage.setTag(null);
        // Slot 1 is a second layout inside the root; it, not the root, receives the click
        // listener.
        this.rootLayout2 = (ConstraintLayout) objArr[1];
        this.rootLayout2.setTag(null);
        this.nameText.setTag(null);
        setRootTag(view);
        this.mCallback = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized(this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BlockedUserViewModel ProfileViewModel = this.viewModel;
        String ProfileViewModelUserName = null;
        String ProfileViewModelUserImageUrl = null;

        // Mask 11 (bits 1, 2, 8) covers the image URL and mask 13 (bits 1, 4, 8) covers the name.
        // Example: a change of property 373 gives j = 4, so only the name is re-read and set.
        if ((j & 15L) != 0) {
            if ((j & 11L) != 0 && ProfileViewModel != null)
                ProfileViewModelUserImageUrl = ProfileViewModel.getUserImageUrl();

            if ((j & 13L) != 0 && ProfileViewModel != null)
                ProfileViewModelUserName = ProfileViewModel.getUserName();
        }

        // With no model the URL stays null and is still handed to bindAvatar on a bit 1 or bit 8
        // pass.
        if ((j & 11L) != 0)
            FollowingItemViewModel.bindAvatar(
                    this.avatarImage, ProfileViewModelUserImageUrl);

        // Only invalidateAll sets bit 8, so the listener is attached on the initial pass and after
        // any later invalidateAll.
        if ((j & 8L) != 0)
            this.rootLayout2.setOnClickListener(mCallback);

        if ((j & 13L) != 0)
            TextViewBindingAdapter.setText(
                    this.nameText, ProfileViewModelUserName);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only observed slot 0, the one registered in setViewModel, is handled; other slots return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel(
                        (BlockedUserViewModel) object
                        , fieldId
                );
        }
        return false;
    }
    private boolean onChangeViewModel(BlockedUserViewModel ProfileViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        else if(fieldId == 279){
            synchronized(this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        else if(fieldId == 373){
            synchronized(this) {
                this.mDirtyFlags |= 0x4;
            }
            return true;
        }
        // Other property ids set no bit and return false, so they cause no rebind.
        return false;
    }
    @Override
    public void setViewModel(@Nullable BlockedUserViewModel ProfileViewModel) {

        updateRegistration(0
                , ProfileViewModel);
        this.viewModel = ProfileViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies observers of the variable change before scheduling the pass that refreshes the
        // avatar and name.
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, @NonNull View view) {
        // The model is read at tap time, so a later setViewModel changes which model is unblocked.
        // With no model, the tap is ignored.
        BlockedUserViewModel viewModel = this.viewModel;
        if ((viewModel != null ? 1 : 0) != 0) {
            viewModel.onUnblockClick();
        }
    }
}

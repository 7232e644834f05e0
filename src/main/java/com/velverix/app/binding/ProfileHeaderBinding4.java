/*
 * Binds a UserDetailsViewModel to a header with an avatar, a title text and an icon, loading the
 * avatar from getImageUrl and showing getName as the title. onFieldChange turns property ids into
 * dirty bits, setViewModel and invalidateAll set bits and request a rebind, and executeBindings
 * consumes them under the lock. Taps on the icon call selectUser on whichever model is set at that
 * moment.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.athletesearch2.UserDetailsViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileHeaderBinding4 extends ImageProfileBinding implements PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final View.OnClickListener mCallback;
    /**
     * Bit 1 is a whole-model change, bit 2 property 280, bit 4 property 373 and bit 8
     * invalidateAll, which the constructor calls.
     */
    private long mDirtyFlags = -1L;

    public ProfileHeaderBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private ProfileHeaderBinding4(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1, (AppCompatImageView) bindings[3], (CircleImageView) bindings[1], (AppCompatTextView) bindings[2]);
        this.iconImage.setTag(null);
        this.avatarImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(view);
        this.mCallback = new PositionClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Returns false for ids other than 0, 280 and 373, so those changes set no bit.
     */
    private boolean onChangeViewModel(UserDetailsViewModel userDetailsViewModel, int propertyId) {
        if (propertyId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (propertyId == 280) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (propertyId != 373) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        String str;
        String str2;
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            // Taking and clearing the flags inside the lock keeps changes that arrive mid-pass for
            // the next pass.
            this.mDirtyFlags = 0;
        }
        UserDetailsViewModel viewModel = this.viewModel;
        // With no model both strings stay null and are still passed to the avatar loader and the
        // title.
        String str3 = null;
        if ((15 & j) != 0) {
            // Example: a change of property 280 gives j = 2. Since 11 & 2 is nonzero the image URL
            // is re-read and the avatar reloaded, while 13 & 2 is zero, so the title keeps its
            // text.
            if ((11 & j) == 0 || viewModel == null) {
                str = null;
            } else {
                str = viewModel.getImageUrl();
            }
            if (!((13 & j) == 0 || viewModel == null)) {
                str3 = viewModel.getName();
            }
            // After this swap, str2 holds getName for the title and str3 holds getImageUrl
            // for the avatar. Reversing the two assignments would put the image URL into the title
            // text.
            str2 = str3;
            str3 = str;
        } else {
            str2 = null;
        }
        if ((8 & j) != 0) {
            // Bit 8 comes only from invalidateAll, so the icon listener is attached on the initial
            // pass or after a full invalidation.
            this.iconImage.setOnClickListener(this.mCallback);
        }
        if ((11 & j) != 0) {
            UserDetailsViewModel.loadAvatar(this.avatarImage, str3);
        }
        if ((j & 13) != 0) {
            TextViewBindingAdapter.setText(this.titleText, str2);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((UserDetailsViewModel) object, fieldId);
    }

    @Override // com.velverix.app.binding.ImageProfileBinding
    public void setViewModel(@Nullable UserDetailsViewModel viewModel) {
        // Observes the model as field 0, the single slot handled in onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Bit 1 then refreshes both the avatar and the title on the next pass.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override // com.velverix.app.listeners.PositionClickListener.ClickCallback
    public final void onItemClick(int position, View view) {
        // With no model set, a tap on the icon does nothing.
        UserDetailsViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.selectUser();
        }
    }
}

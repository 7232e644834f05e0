/*
 * Follows the usual binding cycle. Changes reported for the model registered under local id 0 set
 * bits in mDirtyFlags. executeBindings snapshots and clears those bits, refetching the title only
 * for bits 0x1, 0x2 or 0x8 and the subtitle only for 0x1, 0x4 or 0x8. The row's click listener is
 * attached only during a full rebind, which the constructor starts through invalidateAll.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.channeldetails.ui.MetadataViewModel;
import com.velverix.app.location.CountryItemViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds a MetadataViewModel to an avatar row. The title feeds the avatar image, the subtitle feeds
 * the name text, and a tap on the row calls selectCountry.
 */
public class ProfileAvatarBinding extends com.velverix.app.binding.ProfileItemBinding implements PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.view, 3);
    }
    // views
    @androidx.annotation.NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback;

    public ProfileAvatarBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings fills 4 slots: 0 to 2 come from the layout's binding tags (root, avatar,
        // name text), and 3 comes from sViewsWithIds for the plain view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ProfileAvatarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (CircleImageView) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (View) bindings[3]
            );
        this.avatar.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in every mask executeBindings tests (0xb, 0xd, 0x8), so this one bit
                // forces the image, text and listener writes.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((MetadataViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a property change to one bit and returns true so the base binding schedules a rebind.
     * Field id 0 is a whole-object change, 280 marks only the title path and 373 only the subtitle
     * path; any other id returns false.
     */
    private boolean onChangeViewModel(MetadataViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 280) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 373) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelTitle = null;
        String viewModelSubtitle = null;
        MetadataViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xb is bits 0x1, 0x2 and 0x8. Example: field 280 sets 0x2; 0x2 & 0xb is nonzero
            // but 0x2 & 0xd is zero, so only the avatar image is rebound and the name text keeps
            // its value.
            if (((dirtyFlags & 0xbL) != 0)) {

                    // Without a model the title stays null, and null is still passed to bindImage.
                    if (viewModel != null) {
                        viewModelTitle = viewModel.getTitle();
                    }
            }
            if (((dirtyFlags & 0xdL) != 0)) {

                    if (viewModel != null) {
                        viewModelSubtitle = viewModel.getSubtitle();
                    }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            CountryItemViewModel.bindImage(this.avatar, viewModelTitle);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.nameText, viewModelSubtitle);
        }
    }

    /**
     * Called by the root's PositionClickListener with source id 1, which is ignored; the current
     * model is read at tap time, and a tap before any model is set does nothing.
     */
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        MetadataViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.selectCountry();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel
        0x2L: viewModel.title
        0x4L: viewModel.subtitle
        0x8L: rebind everything
    */
}

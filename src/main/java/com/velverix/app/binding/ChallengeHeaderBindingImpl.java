/*
 * Keeps an avatar image and a user-name text view in step with a UserProfileViewModel.
 * setProfileHeader, and property changes on the observed model, set bits in mDirtyFlags and
 * request a rebind. executeBindings takes and clears the bits and reads only the values whose
 * masks match. It passes the image URL to UserProfileViewModel.loadImageStatic and the name to the
 * text view.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velverix.app.R;
import com.velverix.app.userprofile.UserProfileViewModel;

/**
 * Shows a UserProfileViewModel's avatar image and user name. It has no click handling.
 */
public class ChallengeHeaderBindingImpl extends com.velverix.app.binding.ProfileHeaderBinding3  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The divider has no bound values, so it is found by ID into slot 3 and passed to the
        // superclass as its second view.
        sViewsWithIds.put(R.id.divider_view, 3);
    }

    public ChallengeHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ChallengeHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[3]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Clearing the tags drops the markers that mapBindings used to find these views.
        this.rootLayout.setTag(null);
        this.avatarImage.setTag(null);
        this.userIdText.setTag(null);
        setRootTag(root);
        // Starts the first pass, which loads the image and sets the name.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 belongs to both masks, 0xb and 0xd, so one full invalidation reloads the
                // image and resets the name.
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
    public void setProfileHeader(UserProfileViewModel ProfileHeader) {
        updateRegistration(0, ProfileHeader);
        this.profileHeader = ProfileHeader;
        synchronized(this) {
            // 0x1 also sits in both masks, so replacing the header redoes both the image load and
            // the name.
            mDirtyFlags |= 0x1L;
        }
        // Reports the variable change, with property id 375, to callbacks observing this binding.
        notifyPropertyChanged(375);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProfileField((UserProfileViewModel) object, fieldId);
        }
        return false;
    }
    // fieldId values are the property ids of the bound profile header
    private boolean onChangeProfileField(UserProfileViewModel ProfileField, int fieldId) {
        // 0x1 means the whole header changed. 280 sets 0x2, used for imageUrl (mask 0xb). 373 sets
        // 0x4, used for userName (mask 0xd).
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
            // Copying and clearing under the lock lets changes that arrive during the pass
            // schedule a new one.
            mDirtyFlags = 0;
        }
        java.lang.String profileImageUrl = null;
        java.lang.String profileUserName = null;
        UserProfileViewModel profileHeader = this.profileHeader;

        // 0xf covers all four bits; a change to property 280 sets only 0x2, which matches mask 0xb
        // alone, so just the image reloads and the name is left unchanged.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xbL) != 0) {
                // With no header bound, null is passed on to loadImageStatic and to the text view.
                if (profileHeader != null) {
                    // read profile.imageUrl
                    profileImageUrl = profileHeader.getImageUrl();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (profileHeader != null) {
                    // read profile.userName
                    profileUserName = profileHeader.getUserName();
                }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // The image is loaded through a static helper on the model class, with the target view
            // and the URL as arguments.
            UserProfileViewModel.loadImageStatic(this.avatarImage, profileImageUrl);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.userIdText, profileUserName);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

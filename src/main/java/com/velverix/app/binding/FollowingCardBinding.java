/*
 * Binds a three-icon card to a ChatBitmapImageViewModel. setViewModel registers the model at local
 * slot 0, and its property changes arrive in onFieldChange; both paths set bits in mDirtyFlags and
 * request a rebind. executeBindings later reads and clears those bits under the object lock and
 * updates only the views whose mask overlaps them: it shows one of iconTwo and iconThree by the
 * landscape flag and loads the profile bitmap into both. The first pass comes from invalidateAll
 * in the constructor and also attaches the click listener to iconOne, whose clicks end in the view
 * model's removeImage.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.chat.message.ChatBitmapImageViewModel;

public class FollowingCardBinding extends CardBinding implements PositionClickListener.ClickCallback {

    /**
     * Null because the layout includes no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding tag to slots in the bindings array;
     * constraint_following_image lands in slot 4, which the constructor passes to the superclass
     * as the CardView.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * One listener built in the constructor and attached only on a pass where bit 0x8 is set.
     */
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Bit set of pending updates: 0x1 for a replaced or wholly changed view model, 0x2 for field
     * 329, 0x4 for field 250 and 0x8 for full invalidation. Starting at -1 keeps every bit set
     * until the constructor's invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraint_following_image, 4);
    }


    public FollowingCardBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and fills a 5-slot array, placing tagged views by their tag index
        // and the others through sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FollowingCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; only slot 0, the view model, is used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.cardview.widget.CardView) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        );
        // Clears the binding tags on the tagged views; slot 4 was found by id and is left alone.
        this.root.setTag(null);
        this.iconOne.setTag(null);
        this.iconTwo.setTag(null);
        this.iconThree.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        // invalidate flag
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the constructor's 0x8 before the first pass.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x8 is part of masks 0xb and 0xd and is also tested alone,
            // so this one bit forces every view update and reattaches the click listener.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable; any other slot returns false, so no rebind is
        // requested.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ChatBitmapImageViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(ChatBitmapImageViewModel ViewModel, int fieldId) {
        // Field id 0 is what notifyChange sends for the whole object; bit 0x1 is in both masks 0xb
        // and 0xd, so the visibilities and the bitmap all refresh.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 329) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 250) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // An unmatched field id returns false, which tells the framework that no rebind is needed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means a change that arrives during this pass sets a
        // fresh bit and is picked up by the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.Bitmap viewModelProfileImage = null;
        int viewModelIsLandscape4androidDatabindingViewViewVISIBLEViewGONEViewVISIBLEViewGONE = 0;
        int viewModelIsLandscape8androidDatabindingViewViewVISIBLEViewGONEViewGONEViewVISIBLE = 0;
        java.lang.Boolean viewModelIsLandscape = null;
        // With a null view model the getters are skipped: the bitmap stays null, and safeUnbox
        // turns the null Boolean into false.
        ChatBitmapImageViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {

                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            viewModelProfileImage = viewModel.getProfileImage();
                        }


            }
                if ((dirtyFlags & 0xbL) != 0) {

                        if (viewModel != null) {
                            viewModelIsLandscape = viewModel.getIsLandscape();
                        }
                        // Evaluates to VISIBLE when the landscape flag is true and to GONE
                        // otherwise, with null counting as false; iconThree receives this value.
                        viewModelIsLandscape4androidDatabindingViewViewVISIBLEViewGONEViewVISIBLEViewGONE = ViewDataBinding.safeUnbox(viewModelIsLandscape) ? (ViewDataBinding.safeUnbox(viewModelIsLandscape) ? android.view.View.VISIBLE : android.view.View.GONE) : (ViewDataBinding.safeUnbox(viewModelIsLandscape) ? android.view.View.VISIBLE : android.view.View.GONE);
                        if((dirtyFlags & 0xbL) != 0) {
                                if(ViewDataBinding.safeUnbox(viewModelIsLandscape)) {
                                        dirtyFlags |= 0x20L;
                                }
                                else {
                                        dirtyFlags |= 0x10L;
                                }
                        }

                        // The inverse value, GONE when landscape and VISIBLE otherwise, goes to
                        // iconTwo; so a null view model shows iconTwo and hides iconThree.
                        viewModelIsLandscape8androidDatabindingViewViewVISIBLEViewGONEViewGONEViewVISIBLE = ViewDataBinding.safeUnbox(viewModelIsLandscape) ? (ViewDataBinding.safeUnbox(viewModelIsLandscape) ? android.view.View.GONE : android.view.View.VISIBLE) : (ViewDataBinding.safeUnbox(viewModelIsLandscape) ? android.view.View.GONE : android.view.View.VISIBLE);
                        if((dirtyFlags & 0xbL) != 0) {
                                if(ViewDataBinding.safeUnbox(viewModelIsLandscape)) {
                                        dirtyFlags |= 0x80L;
                                }
                                else {
                                        dirtyFlags |= 0x40L;
                                }
                        }

                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached only on full invalidation, because the listener object never changes after
            // construction.
            this.iconOne.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // only one of the two image views is shown at a time
            this.iconTwo.setVisibility(viewModelIsLandscape8androidDatabindingViewViewVISIBLEViewGONEViewGONEViewVISIBLE);
            this.iconThree.setVisibility(viewModelIsLandscape4androidDatabindingViewViewVISIBLEViewGONEViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The same bitmap, possibly null, goes to both views whichever one is visible, so a
            // later change of the landscape flag needs no reload.
            ChatBitmapImageViewModel.loadImage(this.iconTwo, viewModelProfileImage);
            ChatBitmapImageViewModel.loadImage(this.iconThree, viewModelProfileImage);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int position, android.view.View view) {
        // Copies the field to a local so that the null check and the call use the same reference.
        ChatBitmapImageViewModel viewModel = mViewModel;
        boolean viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {
            viewModel.removeImage();
        }
    }

    @Override
    public void setViewModel(ChatBitmapImageViewModel ViewModel) {
        // Moves the observer from the previous view model to this one at slot 0, so the new
        // model's property changes reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 refreshes the visibilities and the bitmap but not the click listener, which
            // needs 0x8.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its view-model property changed, using that
        // property's generated id.
        notifyPropertyChanged(101);
        super.requestRebind();
    }
}

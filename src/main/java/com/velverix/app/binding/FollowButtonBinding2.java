/*
 * Binds a VideoCreditUserViewModel to a user row with an avatar, name, detail text and follow
 * button. Field-id notifications set dirty bits, and executeBindings takes and clears them, then
 * refreshes only the views whose bits are set. Three click listeners created in the constructor
 * route taps back through onItemClick by callback id. The follow button's label and colour both
 * come from the item's following state.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.ratingcards.VideoCreditUserViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class FollowButtonBinding2 extends ProfileHeaderBinding5 implements PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 0x1 new item, 0x2 field id 221, 0x4 field id 373, 0x8 field id 864, 0x10 full rebind;
     * 0x20 to 0x100 are only set on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback2;

    public FollowButtonBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private FollowButtonBinding2(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 1, (AppCompatButton) views[4],
            (ConstraintLayout) views[0], (CircleImageView) views[1],
            (AppCompatTextView) views[3], (AppCompatTextView) views[2]);
        button.setTag(null);
        container.setTag(null);
        avatar.setTag(null);
        nameText.setTag(null);
        detailText.setTag(null);
        setRootTag(root);
        // Callback id 1 goes on the avatar, 2 on the detail text and 3 on the button, as wired in
        // executeBindings.
        mCallback1 = new PositionClickListener(this, 1);
        mCallback3 = new PositionClickListener(this, 3);
        mCallback2 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // 16 is 0x10, the only bit that installs the click listeners and part of every other
            // mask.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((VideoCreditUserViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * The bit order does not follow the check order: id 373 sets 0x4 and id 221 sets 0x2, and the
     * masks in executeBindings depend on these exact pairs.
     */
    private boolean onChangeViewModel(VideoCreditUserViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        else if (fieldId == 373) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        else if (fieldId == 221) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        else if (fieldId == 864) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(VideoCreditUserViewModel viewModel) {
        // Slot 0 registration sends the item's property notifications to onFieldChange; setting
        // 0x1 then refreshes the label, name and detail text.
        updateRegistration(0, viewModel);
        item = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(914);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;

        synchronized (this) {
            // Taking and clearing the flags under the lock keeps changes that arrive during this
            // pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        int isFollowingUserIsFollowingUserTextColor = 0;
        VideoCreditUserViewModel viewModel = this.item;
        String viewModelDetailText = null;
        String viewModelName = null;
        boolean isFollowingUser = false;
        String userIsFollowingUserText = null;
        if ((dirtyFlags & 0x1fL) != 0L) {

            // 25 is 0x19: full rebind, new item, or field id 864. safeUnbox maps a null
            // isFollowing to false, so the button then reads follow_label in whiteOne; true gives
            // following_label in positiveGreen.
            if ((dirtyFlags&25l)!=0l) {
                if (viewModel != null) {
                    isFollowingUser = ViewDataBinding.safeUnbox(viewModel.isFollowing());
                }
                if((dirtyFlags&25l)!=0) {
                    if(isFollowingUser){
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }else{
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }


                userIsFollowingUserText = isFollowingUser ? this.button.getResources().getString(R.string.following_label) : this.button.getResources().getString(R.string.follow_label);
                isFollowingUserIsFollowingUserTextColor = ViewDataBinding.getColorFromResource(this.button, isFollowingUser ? R.color.positiveGreen : R.color.whiteOne);
            }
            // 19 (0x13) ties the detail text to field id 221.
            if ((dirtyFlags&19l)!=0l) {

                    if (viewModel != null) {
                        // read VideoCreditUserViewModel.detailText
                        viewModelDetailText = viewModel.getDetailText();
                    }
            }
            // 21 (0x15) ties the name to field id 373.
            if ((dirtyFlags&21l)!=0l) {

                    if (viewModel != null) {
                        // read VideoCreditUserViewModel.name
                        viewModelName = viewModel.getName();
                    }
            }
        }
        // binding target code goes here
        if ((dirtyFlags&16l)!=0l) {
        // The listeners do not depend on the item, so they are set only on a full rebind, such as
        // the constructor's first pass.
        this.button.setOnClickListener(mCallback3);
        this.avatar.setOnClickListener(mCallback1);
        this.detailText.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags&25l)!=0l) {
        TextViewBindingAdapter.setText(this.button, userIsFollowingUserText);
        this.button.setTextColor(isFollowingUserIsFollowingUserTextColor);
        }
        if ((dirtyFlags&21l)!=0l) {
        TextViewBindingAdapter.setText(this.nameText, viewModelName);
        }
        if ((dirtyFlags&19l)!=0l) {
        TextViewBindingAdapter.setText(this.detailText, viewModelDetailText);
        }
    }

    @Override
    public final void onItemClick(int callbackId, View view) {
        // The avatar (1) and the detail text (2) both call onProfileClick and the button (3) calls
        // onFollowClick; each case reads item at click time and does nothing while it is null.
        switch (callbackId) {
        case 1: {
            VideoCreditUserViewModel viewModel = item;
            boolean viewModelNotNull_1 = false;
            viewModelNotNull_1 = viewModel != null;
            if (viewModelNotNull_1) {
                viewModel.onProfileClick();
            }
            break;
        }
        case 3: {
            VideoCreditUserViewModel viewModel_1 = item;
            boolean viewModelNotNull1_2 = false;
            viewModelNotNull1_2 = viewModel_1 != null;
            if (viewModelNotNull1_2) {
                viewModel_1.onFollowClick();
            }
            break;
        }
        case 2: {
            VideoCreditUserViewModel viewModel_3 = item;
            boolean viewModelNotNull_4 = false;
            viewModelNotNull_4 = viewModel_3 != null;
            if (viewModelNotNull_4) {
                viewModel_3.onProfileClick();
            }
            break;
        }
    }
    }
}

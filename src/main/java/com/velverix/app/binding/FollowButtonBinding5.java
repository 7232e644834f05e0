/*
 * Binds a TagItemViewModel to a tag row with a follow button. The tag name, followers text and
 * videos text fill three text views, and the button's label and text color follow isFollowed. Each
 * observed property sets its own dirty bit, and executeBindings rereads only values whose mask
 * holds a set bit and writes only the matching views. Two PositionClickListeners share
 * onItemClick, which dispatches on the position each was created with: 1 opens the tag and 2
 * handles the follow click. Bits: 0x1 item, 0x2 tag name, 0x4 videos text, 0x8 followers text,
 * 0x10 followed state, 0x20 full rebind.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.channeldetails.items.TagItemViewModel;

public class FollowButtonBinding5 extends PaymentBinding implements PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final View.OnClickListener primaryClickListener;
    private final View.OnClickListener secondaryClickListener;

    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public FollowButtonBinding5(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 5 slots; slot 0, the root layout, is kept by this class, and the other
        // four go to the superclass through the casts below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FollowButtonBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatButton) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
        this.confirmButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.amountText.setTag(null);
        this.feeText.setTag(null);
        this.totalText.setTag(null);
        setRootTag(root);
        // executeBindings attaches position 1 to feeText and position 2 to confirmButton;
        // onItemClick uses that position to tell which view was tapped.
        this.primaryClickListener = new PositionClickListener(this, 1);
        this.secondaryClickListener = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is outside every per-property bit, but every mask in executeBindings includes
            // it, so all three texts, the button and both listeners are set.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFollowState((TagItemViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public void setItem(TagItemViewModel item) {
        updateRegistration(0, item);
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(236);
        super.requestRebind();
    }

    private boolean onChangeFollowState(TagItemViewModel FollowState, int fieldId) {
        // Id mapping: 0 means the whole item and sets 0x1; 820 sets 0x2 (tag name, mask 0x23); 944
        // sets 0x4 (videos text, mask 0x25); 224 sets 0x8 (followers text, mask 0x29); 226 sets
        // 0x10 (followed state, mask 0x31).
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 820) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 944) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 224) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 226) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemFollowersText = null;
        java.lang.String itemTagName = null;
        java.lang.String followButtonLabel = null;
        int followButtonColor = 0;
        boolean itemFollowed = false;
        java.lang.String itemVideosText = null;
        TagItemViewModel item = this.mItem;

        // 0x3f is the union of all six bits, so this block is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x3fL) != 0) {
            if (((dirtyFlags & 0x29L) != 0)) {
                if (item != null) {
                    itemFollowersText = item.getFollowersText();
                }
            }
            if (((dirtyFlags & 0x23L) != 0)) {
                if (item != null) {
                    itemTagName = item.getTagName();
                }
            }
            // 0x31 is 0x20 | 0x10 | 0x1. Example: when property 226 fires alone, only 0x10 is set,
            // so the label and color are recomputed while the three texts keep their current
            // values.
            if (((dirtyFlags & 0x31L) != 0)) {
                if (item != null) {
                    itemFollowed = item.isFollowed();
                }
                if (((dirtyFlags & 0x31L) != 0)) {
                    if (itemFollowed) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }
                // Both strings come from the button's own resources; a null item counts as not
                // followed and gets follow_label.
                followButtonLabel = ((itemFollowed) ?
                    (
                    confirmButton.getResources().getString(R.string.following_label))
                    :
                    (confirmButton.getResources().getString(R.string.follow_label)));
                // positiveGreen when followed, whiteOne otherwise; this shares mask 0x31 with the
                // label, so the two always change together.
                followButtonColor = ViewDataBinding.getColorFromResource(this.confirmButton, itemFollowed ? R.color.positiveGreen : R.color.whiteOne);
            }
            if (((dirtyFlags & 0x25L) != 0)) {
                if (item != null) {
                    itemVideosText = item.getVideosText();
                }
            }
        }
        // The listeners are final, so they are attached only on a full rebind and not on every
        // item change.
        if ((dirtyFlags & 0x20L) != 0) {
            this.confirmButton.setOnClickListener(this.secondaryClickListener);
            this.feeText.setOnClickListener(this.primaryClickListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmButton, followButtonLabel);
            this.confirmButton.setTextColor(followButtonColor);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, itemFollowersText);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.feeText, itemTagName);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalText, itemVideosText);
        }
    }

    @Override
    public final void onItemClick(int positionStr, android.view.View callbackArg_1) {
        // Each case rereads mItem, so a tap acts on the item bound at that moment and does nothing
        // if none is bound; any other position falls through with no action.
        switch(positionStr) {
            case 1: {
                TagItemViewModel item = this.mItem;
                if (item != null) {

                    item.openTag();
                }
                break;
            }
            case 2: {
                TagItemViewModel item = this.mItem;
                if (item != null) {

                    item.onFollowClick();
                }
                break;
            }
        }
    }
}

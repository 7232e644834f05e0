/*
 * Binds a chat row to a ChatGroupItemViewModel set through setProfileItem. Three text views show
 * lastMessage, formattedTime and userName, one circular image loads profileImage, and another is
 * visible only while the item is unread. A tap on the row calls openChat. Each observed property
 * has its own bit in mDirtyFlags; executeBindings snapshots and clears them under the lock and
 * refreshes only the views whose mask is hit. Bit 0x40 comes only from invalidateAll and drives
 * the full first pass and the click wiring.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.chatlist.ChatGroupItemViewModel;

public class TaskItemBinding extends ProfileCardBinding implements PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 6 to 9 are the foreground, background and delete views, which have ids only. Slots
        // 1 to 5 are the bound images and texts and slot 0 is the row root, so 10 slots are
        // mapped.
        sViewsWithIds.put(R.id.rowFG, 6);
        sViewsWithIds.put(R.id.rowBG, 7);
        sViewsWithIds.put(R.id.delete_task, 8);
        sViewsWithIds.put(R.id.img_delete, 9);
    }
    // OnClickListener
    private final android.view.View.OnClickListener mCallback;

    public TaskItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private TaskItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow ProfileCardBinding's parameter order, not slot order, so reordering
        // them would hand views to the wrong fields.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.rootLayout.setTag(null);
        this.avatarImage.setTag(null);
        this.badgeImage.setTag(null);
        this.nameText.setTag(null);
        this.emailText.setTag(null);
        this.phoneText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new PositionClickListener(this, 1);
        // Schedules a first pass that wires the row click and sets every view, even before an item
        // is set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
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
            // 64 is bit 0x40, which is included in every mask executeBindings tests, so replacing
            // the pending bits with it still refreshes every view.
            mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProfileItem((ChatGroupItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProfileItem(ChatGroupItemViewModel ProfileItem, int fieldId) {
        // Id 0 means the whole item changed and maps to 0x1, and the five other ids map to 0x2
        // through 0x20 in order. Each of those bits appears, together with 0x1 and 0x40, in
        // exactly one mask below. Other ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 851) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 280) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 835) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 832) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 361) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setProfileItem(ChatGroupItemViewModel ProfileItem) {
        // Slot 0 is the single observable slot declared by the 1 passed to super, and it routes
        // the item's notifications to onChangeProfileItem.
        updateRegistration(0, ProfileItem);
        this.profileItem = ProfileItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(945);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean unreadJavaLangObjectNullBoolean = false;
        java.lang.String lastMessage = null;
        java.lang.String userName = null;
        ChatGroupItemViewModel profileItem = this.profileItem;
        int unreadViewVISIBLEViewINVISIBLE = 0;
        java.lang.String profileImage = null;
        java.lang.String formattedTime = null;
        if (((dirtyFlags & 0x7f) != 0)) {

            // 0x43 recomputes the unread visibility on a new item, an unread change or a full
            // pass. With a null item unread stays false, which gives INVISIBLE, so the view keeps
            // its space in the layout.
            if (((dirtyFlags & 0x43) != 0)) {

                if (profileItem != null) {
                    // read profileItem.unread
                    unreadJavaLangObjectNullBoolean = profileItem.isUnread();
                }

                if((dirtyFlags & 0x43) != 0) {
                    if(unreadJavaLangObjectNullBoolean) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read profileItem.unread ? View.VISIBLE : View.INVISIBLE
                    unreadViewVISIBLEViewINVISIBLE = ((unreadJavaLangObjectNullBoolean) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // Each text property has its own mask. For example, the id mapped to 0x10 hits only
            // 0x51, so only emailText is rewritten with formattedTime.
            if (((dirtyFlags & 0x61) != 0) && (profileItem != null)) {
                // read profileItem.lastMessage
                lastMessage = profileItem.getLastMessage();
            }
            if (((dirtyFlags & 0x49) != 0) && (profileItem != null)) {
                // read profileItem.userName
                userName = profileItem.getUserName();
            }
            if (((dirtyFlags & 0x45) != 0) && (profileItem != null)) {
                // read profileItem.profileImage
                profileImage = profileItem.getProfileImage();
            }
            if (((dirtyFlags & 0x51) != 0) && (profileItem != null)) {
                // read profileItem.formattedTime
                formattedTime = profileItem.getFormattedTime();
            }
        }
        // mCallback is final, so the row listener is attached only on a full pass.
        if ((dirtyFlags & 0x40) != 0) {
            this.rootLayout.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x43) != 0) {

        this.avatarImage.setVisibility(unreadViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x45) != 0) {

            // Image loading is delegated to the model's static loadProfileImage, which receives
            // null when no item is set.
            ChatGroupItemViewModel.loadProfileImage(this.badgeImage, profileImage);
        }
        // With a null item every text view is set to null, which clears its previous text.
        if ((dirtyFlags & 0x61) != 0) {

            TextViewBindingAdapter.setText(this.nameText, lastMessage);
        }
        if ((dirtyFlags & 0x51) != 0) {

            TextViewBindingAdapter.setText(this.emailText, formattedTime);
        }
        if ((dirtyFlags & 0x49) != 0) {

            TextViewBindingAdapter.setText(this.phoneText, userName);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int position, android.view.View callbackArg_0) {
        // localize variables for thread safety
        ChatGroupItemViewModel profileItem1 = profileItem;
        // The position argument is not used, and with no item bound the tap is ignored.
        if (profileItem1 != null) {
            profileItem1.openChat();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}

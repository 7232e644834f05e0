/*
 * Binds a ChatTextMessageViewModel to a chat row: the message goes into titleText, and the
 * sender-changed flag decides whether the divider shows. Changes arrive through setItem or through
 * the item's property callbacks, and each sets a bit in mDirtyFlags. requestRebind then leads to
 * executeBindings, which snapshots and clears those bits and writes only the views whose bits are
 * set. Bit 0x1 is the item itself, 0x2 the message, 0x4 the sender-changed flag and 0x8 a full
 * rebind.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.R;
import com.velverix.app.chat.message.ChatTextMessageViewModel;

public class ChatTextBinding extends HomeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    // Views that carry an id but no binding expression
    static {
        // left_chat_text_container lands in slot 3 of the array built by mapBindings, and the
        // private constructor passes that slot to the superclass as its ConstraintLayout.
        sViewsWithIds.put(R.id.left_chat_text_container, 3);
    }

    public ChatTextBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers the layout's 4 views into an array indexed by slot: 0 is the root
        // layout, 1 the title text, 2 the divider and 3 the container.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ChatTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; setItem registers the item in slot 0.
        super(bindingComponent, root, 1
                , (android.view.View) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
        this.divider.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with only the full-rebind bit 0x8, so the first executeBindings
        // sets both the divider and the text.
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
            // 0x8 falls inside both masks 0xd and 0xb, so a full rebind recomputes the divider and
            // the text together.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeChatMessage((ChatTextMessageViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public void setItem(ChatTextMessageViewModel item) {
        // Makes the item observed field 0, so its later property changes reach onFieldChange.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(103);
        super.requestRebind();
    }

    /**
     * Returns true only for the three ids this row reads, so other property changes on the item
     * trigger no rebind. Example: id 102 sets 0x2; in executeBindings, 0x2 & 0xb is nonzero, so
     * the text is reset, while 0x2 & 0xd is 0, so the divider stays as it was.
     */
    private boolean onChangeChatMessage(ChatTextMessageViewModel ChatMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 102) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 197) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears under the lock, so a change that arrives during binding sets fresh
        // bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemIsSenderChanged = false;
        ChatTextMessageViewModel item = this.item;
        int itemIsSenderChangedVisibility = 0;
        java.lang.String itemMessage = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x8 | 0x4 | 0x1. The sender-changed flag is reread on a full rebind, a new item, or
            // its own bit.
            if (((dirtyFlags & 0xdL) != 0)) {
                if (item != null) {
                    itemIsSenderChanged = item.isSenderChanged();
                }
                if (((dirtyFlags & 0xdL) != 0)) {
                    if (itemIsSenderChanged) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // The divider shows only where the sender changed. A null item counts as unchanged,
                // so the divider is GONE.
                itemIsSenderChangedVisibility = ((itemIsSenderChanged) ? (View.VISIBLE) : (View.GONE));
            }
            // 0xb is 0x8 | 0x2 | 0x1: the message is reread on a full rebind, a new item or its
            // own bit; a null item passes null to setText.
            if (((dirtyFlags & 0xbL) != 0)) {
                if (item != null) {
                    itemMessage = item.getMessage();
                }
            }
        }
        // The writes use the same masks as the reads above, so a view is written only when its
        // value was just computed.
        if ((dirtyFlags & 0xdL) != 0) {
            this.divider.setVisibility(itemIsSenderChangedVisibility);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemMessage);
        }
    }
}

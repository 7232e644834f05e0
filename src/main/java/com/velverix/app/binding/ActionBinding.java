/*
 * Binds a VideoErrorViewModel to a dialog made of a message text and two buttons. setItem
 * registers the model as observed local field 0 and marks bit 0x1. Property changes come in
 * through onFieldChange and onChangeItem, which set more bits in mDirtyFlags. executeBindings then
 * takes a snapshot of those bits, clears them and rewrites the three views from the model's
 * buttonWithMessage settings. Both buttons report clicks to this binding through
 * PositionClickListener, and onItemClick sends each position to the model's negative or positive
 * handler.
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

import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.model.challenge.ChallengeSettings;
import com.velverix.app.viewmodel.screens.error.video.VideoErrorViewModel;

public class ActionBinding extends DialogButtonsBinding3 implements PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Both tables stay null: this layout has no included layouts and no views located only by id,
     * so every view comes from a tagged slot of the mapBindings array.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mRoot;
    /**
     * mCallback1 (position 1) is attached to negativeButton and mCallback2 (position 2) to
     * positiveButton. Both call back into onItemClick, which tells them apart by position.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    /**
     * Bit 0x1 means the item was replaced or reported a general change, 0x2 means property 939
     * changed, and 0x4 asks for a full rebind. Reads and writes happen under synchronized(this),
     * because change callbacks and the rebind pass can run at different times.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ActionBinding(DataBindingComponent component, View view) {
        // The array holds 4 slots. Slot 0 is the root, 1 is the message text, 2 is the negative
        // button and 3 is the positive button, matching the casts in the private constructor.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, sIncludes, sViewsWithIds));
    }

    private ActionBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The 1 passed here is the number of observable local fields; it matches the single id 0
        // used by updateRegistration in setItem.
        super(component, view, 1,
                (AppCompatButton) bindings[3],
                (AppCompatButton) bindings[2],
                (AppCompatTextView) bindings[1]);
        // -1 marks every bit for a moment. invalidateAll then replaces it with the full-rebind bit
        // 0x4 and schedules the first binding pass.
        mDirtyFlags = -1L;
        // Clearing the tags removes the markers mapBindings used to find these views, so the views
        // hold no leftover tag values.
        positiveButton.setTag(null);
        negativeButton.setTag(null);
        messageText.setTag(null);
        mRoot = (ConstraintLayout) bindings[0];
        mRoot.setTag(null);
        setRootTag(view);
        // These position numbers are the values onItemClick switches on. Changing them requires
        // changing that switch to match.
        mCallback1 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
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
            // 4 is bit 0x4. It overwrites any pending bits, which is enough because the 0x7 mask
            // in executeBindings re-reads every value whenever this bit is set.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the item, is ever registered. Any other id returns false, so no
        // rebind is scheduled.
        switch (localFieldId) {
            case 0:
                return onChangeItem((VideoErrorViewModel) object, fieldId);
        }
        return false;
    }

    // fieldId values are the generated BR ids of the observed properties
    private boolean onChangeItem(VideoErrorViewModel object, int fieldId) {
        // Field id 0 signals a change to the whole object. Returning true asks the framework to
        // schedule a rebind, while an id not listed here returns false and is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 939) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItem(VideoErrorViewModel item) {
        // updateRegistration moves the observer from the previous item to the new one before the
        // field is stored. From then on, property changes of the old model no longer reach
        // onFieldChange.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding that its own property 933 changed. The rebind request
        // afterwards picks up the 0x1 bit set above.
        notifyPropertyChanged(933);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared in one locked step. A change that arrives during the
        // pass therefore sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemButtonWithMessageSubtitle = null;
        String itemButtonWithMessageButtonText = null;
        String itemButtonWithMessageTitle = null;
        int positiveButtonVisibility = 0;
        VideoErrorViewModel item = this.item;
        ChallengeSettings itemButtonWithMessage = null;
        boolean itemButtonWithMessageHidden = false;

        // The mask 0x7 covers the item (0x1), property 939 (0x2) and a full rebind (0x4). For
        // example, a change to 939 alone gives 0x2 & 0x7 = 0x2, which is non-zero, so the title,
        // subtitle, button text and hidden flag are all read again.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x7L) != 0) {
                if (item != null) {
                    // read item.buttonWithMessage
                    itemButtonWithMessage = item.getButtonWithMessage();
                }


                // If either the item or its buttonWithMessage is null, all three texts become
                // null. The hidden flag then stays false, so the positive button is GONE and
                // takes no space.
                if (itemButtonWithMessage != null) {
                    // read item.buttonWithMessage.buttonText
                    itemButtonWithMessageButtonText = itemButtonWithMessage.getButtonText();
                    // read item.buttonWithMessage.getHidden()
                    itemButtonWithMessageHidden = itemButtonWithMessage.getHidden();
                    // read item.buttonWithMessage.subtitle
                    itemButtonWithMessageSubtitle = itemButtonWithMessage.getSubtitle();
                    // read item.buttonWithMessage.title
                    itemButtonWithMessageTitle = itemButtonWithMessage.getTitle();
                }

                if ((dirtyFlags & 0x7L) != 0) {
                    if (itemButtonWithMessageHidden) {
                        dirtyFlags |= 0x10L;
                    } else {
                        dirtyFlags |= 0x8L;
                    }
                }


                // read item.buttonWithMessage.getHidden() ? View.VISIBLE : View.GONE
                positiveButtonVisibility = itemButtonWithMessageHidden ? View.VISIBLE : View.GONE;
            }
        }

        // The click listeners are final and never change, so they are attached only on a full
        // rebind (bit 0x4) and not on every property change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.positiveButton.setOnClickListener(mCallback2);
            this.negativeButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.positiveButton, itemButtonWithMessageButtonText);
            this.positiveButton.setVisibility(positiveButtonVisibility);
            // The negative button shows the settings' subtitle and the message view shows the
            // title, while the button text goes to the positive button.
            TextViewBindingAdapter.setText(this.negativeButton, itemButtonWithMessageSubtitle);
            TextViewBindingAdapter.setText(this.messageText, itemButtonWithMessageTitle);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Position 1 belongs to the negative button and position 2 to the positive button. When no
        // item is bound, a click does nothing.
        switch (position) {
            case 1:
                // item != null
                boolean itemJavaLangObjectNull = false;
                VideoErrorViewModel item = this.item;

                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {
                    item.onNegativeClick();
                }
                break;
            case 2:
                VideoErrorViewModel item2 = this.item;
                boolean itemJavaLangObjectNull2 = false;
                itemJavaLangObjectNull2 = (item2) != (null);
                if (itemJavaLangObjectNull2) {
                    item2.onPositiveClick();
                }
                break;
        }
    }
}

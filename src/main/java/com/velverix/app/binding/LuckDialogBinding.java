/*
 * Binds a SponsorshipSuccessViewModel to a dialog with an avatar, an icon, a note input field and
 * two buttons. setItem observes the model as local field 0, and onChangeItem maps three property
 * ids and the general change to dirty bits. executeBindings re-reads the model for the views whose
 * masks match. It turns getMessageValid into the second button's enabled state, background and
 * text color, and hooks a reusable ItemTextWatcher onto the input so edits flow back to the model.
 * Clicks on the icon and the two buttons arrive in onItemClick by position and go to three
 * different model handlers.
 */
package com.velverix.app.binding;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.viewmodel.adapter.ImageBindings;
import com.velverix.app.sponsorship2.SponsorshipSuccessViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class LuckDialogBinding extends ProfileEditBinding2 implements PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 6 to 10 are views found by id, not by binding tag. They go to the superclass but keep
     * their tags and are never written by executeBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mRoot;
    /**
     * Position 1 is the icon image, position 2 the first button and position 3 the second button.
     * All three report to onItemClick.
     */
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    /**
     * Bit 0x1 stands for the item, 0x2 for property 280, 0x4 for property 872, 0x8 for property 56
     * and 0x10 for a full rebind. It is guarded by synchronized(this).
     */
    private long mDirtyFlags;
    /**
     * Created on the first pass that has an item, then reused and rebound to each later item
     * rather than allocated again.
     */
    private ItemTextWatcher mTextWatcher;
    private final View.OnClickListener mCallback2;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.velverix.app.R.id.cardView2, 6);
        sViewsWithIds.put(com.velverix.app.R.id.tv_dialog_title, 7);
        sViewsWithIds.put(com.velverix.app.R.id.iv_luck_button, 8);
        sViewsWithIds.put(com.velverix.app.R.id.tv_you_are_legend, 9);
        sViewsWithIds.put(com.velverix.app.R.id.view, 10);
    }

    public LuckDialogBinding(DataBindingComponent component, View view) {
        // The array holds 11 slots. Slot 0 is the root, 1 to 5 are tagged views and 6 to 10 are
        // the id-only views above.
        this(component, view, ViewDataBinding.mapBindings(component, view, 11, sIncludes, sViewsWithIds));
    }

    private LuckDialogBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 1,
                (AppCompatButton) bindings[4],
                (AppCompatButton) bindings[5],
                (CardView) bindings[6],
                (AppCompatEditText) bindings[3],
                (CircleImageView) bindings[1],
                (AppCompatImageView) bindings[2],
                (AppCompatImageView) bindings[8],
                (AppCompatTextView) bindings[7],
                (AppCompatTextView) bindings[9],
                (View) bindings[10]);
        mDirtyFlags = -1L;
        firstButton.setTag(null);
        secondButton.setTag(null);
        inputText.setTag(null);
        avatarImage.setTag(null);
        iconImage.setTag(null);
        mRoot = (ConstraintLayout) bindings[0];
        mRoot.setTag(null);
        setRootTag(view);
        mCallback3 = new PositionClickListener(this, 3);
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
            // 16 is bit 0x10, the full-rebind bit shared by every mask in executeBindings.
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((SponsorshipSuccessViewModel) object, fieldId);
        }
        return false;
    }

    // fieldId values are the generated BR ids of the observed properties
    private boolean onChangeItem(SponsorshipSuccessViewModel object, int fieldId) {
        // Property 280 sets 0x2, which affects only the avatar (mask 0x13). Property 872 sets 0x4,
        // which affects only the hint (mask 0x15). Property 56 sets 0x8, which affects only the
        // second button (mask 0x19). Unknown ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 280) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 872) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 56) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItem(SponsorshipSuccessViewModel item) {
        // Moves the observer to the new item, so the old model's property changes stop marking
        // this binding dirty.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(790);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear happen under one lock, so bits set during the pass start another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable secondButtonBackground = null;
        String itemMessage = null;
        String itemTitle = null;
        int secondButtonTextColor = 0;
        boolean itemMessageValid = false;
        SponsorshipSuccessViewModel item = this.item;
        ItemTextWatcher itemTextWatcher = null;

        // 0x1f covers all five bits. If none is set, the pass writes nothing.
        if ((dirtyFlags & 0x1fL) != 0) {


            // getMessageValid is read again when the item is replaced, when field 56 (0x8) changes, or
            // on a full rebind.
            if ((dirtyFlags & 0x19L) != 0) {
                // With no item bound, getMessageValid stays false. The second button then gets the
                // disabled background and whiteThree text, and it is not clickable.
                if (item != null) {
                    // read item.getMessageValid()
                    itemMessageValid = item.getMessageValid();
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if (itemMessageValid) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                    }
                }


                // read item.getMessageValid() ? @drawable/rounded_corner_brand_blue_btn_ripple_effect : @drawable/rounded_corner_btn_ripple_effect_disabled
                secondButtonBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(secondButton.getContext(), itemMessageValid ? com.velverix.app.R.drawable.rounded_corner_brand_blue_btn_ripple_effect : com.velverix.app.R.drawable.rounded_corner_btn_ripple_effect_disabled);
                // read item.getMessageValid() ? @color/whiteOne : @color/whiteThree
                secondButtonTextColor = itemMessageValid ? getColorFromResource(secondButton, com.velverix.app.R.color.whiteOne) : getColorFromResource(secondButton, com.velverix.app.R.color.whiteThree);
            } else {
                secondButtonBackground = null;
                itemMessageValid = false;
                secondButtonTextColor = 0;
            }
            if ((dirtyFlags & 0x15L) != 0) {
                if (item != null) {
                    // read item.getMessage()
                    itemMessage = item.getMessage();
                }
            } else {
                itemMessage = null;
            }
            if ((dirtyFlags & 0x13L) != 0) {
                if (item != null) {
                    // read item.getTitle()
                    itemTitle = item.getTitle();
                }
            } else {
                itemTitle = null;
            }
            // The watcher holds the item itself, not one of its properties, so it is rebound only
            // when the item is replaced or on a full rebind.
            if ((dirtyFlags & 0x11L) != 0) {
                if (item != null) {
                    if (mTextWatcher == null) {
                        mTextWatcher = new LuckDialogBinding.ItemTextWatcher();
                    }
                    // bind returns the watcher only for a non-null item. When no item is bound,
                    // itemTextWatcher stays null.
                    itemTextWatcher = mTextWatcher.bind(item);
                }
            } else {
                itemTextWatcher = null;
            }
        }

        if ((dirtyFlags & 0x10L) != 0) {
            this.firstButton.setOnClickListener(mCallback2);
            this.secondButton.setOnClickListener(mCallback3);
            this.iconImage.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            ViewBindingAdapter.setBackground(this.secondButton, secondButtonBackground);
            // The enabled state follows getMessageValid directly, so an invalid message makes the
            // second button ignore clicks along with the disabled look.
            this.secondButton.setEnabled(itemMessageValid);
            this.secondButton.setTextColor(secondButtonTextColor);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // The message is used as the input's hint, not its text, so the user's typed note is
            // not overwritten when the message changes.
            this.inputText.setHint(itemMessage);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // Only the after-text callback is set. With a null watcher, the adapter removes the
            // listener it attached earlier and adds no new one.
            TextViewBindingAdapter.setTextWatcher(this.inputText, null, null, itemTextWatcher, null);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // getTitle() is passed as the image URL for the circular avatar through
            // ImageBindings.setImageUrl.
            ImageBindings.setImageUrl(this.avatarImage, itemTitle);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Each case reads the current item and does nothing when it is null. Position 1 calls
        // onSubmitClick, 2 calls onSendClick and 3 calls onConfirmClick.
        switch (position) {
            case 1: {
                SponsorshipSuccessViewModel item = this.item;
                // item != null
                boolean itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {
                    item.onSubmitClick();
                }
                break;
            }
            case 2: {
                SponsorshipSuccessViewModel item = this.item;
                // item != null
                boolean itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {
                    item.onSendClick();
                }
                break;
            }
            case 3: {
                SponsorshipSuccessViewModel item = this.item;
                // item != null
                boolean itemJavaLangObjectNull = false;
                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {
                    item.onConfirmClick();
                }
                break;
            }
        }
    }

    /**
     * Adapts the input field's after-text callback to the bound model's onNoteChanged. One
     * instance is reused and only its value is replaced between items.
     */
    public static class ItemTextWatcher implements TextViewBindingAdapter.AfterTextChanged {

        private SponsorshipSuccessViewModel value;

        public ItemTextWatcher bind(SponsorshipSuccessViewModel value) {
            this.value = value;
            // Returning null for a null model means the binding passes no listener to the field.
            // afterTextChanged is therefore reached only while value is non-null.
            return (value == null) ? null : this;
        }

        @Override
        public void afterTextChanged(Editable s) { this.value.onNoteChanged(s); }
    }
}

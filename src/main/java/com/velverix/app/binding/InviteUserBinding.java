/*
 * Shows an InviteContactViewModel's name and phone in a row's title and subtitle; the avatar,
 * invite button and divider are passed to the base binding but never written here.
 * setSearchSuggestionItem watches the item, onChangeInviteModel turns recognised field changes
 * into flag bits, and executeBindings redraws only the text views whose masks those bits hit. No
 * click handling is wired in this row.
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
import com.velverix.app.connections.InviteContactViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class InviteUserBinding extends SearchSuggestionBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Puts img_user, button_invite and divider_view in slots 3, 4 and 5 of the bindings array;
        // mapBindings finds slots 0 to 2 (the layout, title and subtitle) without this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_user, 3);
        sViewsWithIds.put(R.id.button_invite, 4);
        sViewsWithIds.put(R.id.divider_view, 5);
    }

    private long dirtyFlags = -1;

    public InviteUserBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private InviteUserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (AppCompatButton) bindings[4]
                , (ConstraintLayout) bindings[0]
                , (View) bindings[5]
                , (CircleImageView) bindings[3]
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[2]
        );
        this.layout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is the 0x8 full-refresh bit, and both text masks below contain it.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeInviteModel((InviteContactViewModel) object, fieldId);
        }
        return false;
    }

    // field ids come from the generated BR class
    private boolean onChangeInviteModel(InviteContactViewModel InviteModel, int fieldId) {
        // fieldId 0 sets 0x1 and redraws both texts, 373 sets 0x2 for the title only, 367 sets 0x4
        // for the subtitle only, and any other id returns false without a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 373) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 367) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String InviteModelName = null;
        String InviteModelPhone = null;

        // The flags are copied and cleared under one lock, so a change during the pass leaves a
        // new bit for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        InviteContactViewModel InviteModel = mItem;
        if ((dirtyFlags & 0xfL) != 0) {


            // For example, a change to field 367 alone leaves 0x4: 0x4 & 0xb is 0, so getName is
            // skipped and the title is kept, while 0x4 & 0xd is 0x4, so the phone is read again.
            if (((dirtyFlags & 0xbL) != 0)) {
                if ((InviteModel) != (null)) {
                    InviteModelName = InviteModel.getName();
                }
            }
            if (((dirtyFlags & 0xdL) != 0)) {
                if ((InviteModel) != (null)) {
                    InviteModelPhone = InviteModel.getPhone();
                }
            }
        }
        // If the item is null, both text views are set to null.
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, InviteModelName);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, InviteModelPhone);
        }
    }

    @Override
    public void setSearchSuggestionItem(
            InviteContactViewModel InviteModel) {
        // Watches the new item in slot 0, marks a whole-item change so both texts redraw,
        // announces it under property id 128 and schedules the pass.
        updateRegistration(0, InviteModel);
        this.mItem = InviteModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(128);
        super.requestRebind();
    }
}

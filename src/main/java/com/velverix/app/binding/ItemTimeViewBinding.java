/*
 * Keeps one text view in step with the time text of a ChatTimestampViewModel. setViewModel, and
 * whole-model change notifications routed through onFieldChange, set bit 0x1, while invalidateAll
 * sets 0x4, and each requests a rebind. executeBindings copies and clears the flags under the
 * lock, then writes getTimeText into titleText when either bit is present.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.velverix.app.chat.message.ChatTimestampViewModel;

/**
 * Binds a ChatTimestampViewModel to the day/time separator of the chat (item_time_view). Bits:
 * 0x1 model replaced or changed, 0x2 full rebind.
 */
public class ItemTimeViewBinding extends TextItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Every bit is set until the constructor's invalidateAll overwrites it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public ItemTimeViewBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots; the private constructor reads the text view from slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemTimeViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, id 0, which holds the view model.
        super(bindingComponent, root, 1
                , (AppCompatTextView) bindings[1]);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x4, which the 0x5 mask in executeBindings includes, so a full rebind rewrites
            // the text even with an unchanged model.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onChangeViewModel((ChatTimestampViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(ChatTimestampViewModel viewModel, int fieldId) {
        long bit;
        // Only id 0 (all properties) counts; any other id returns false and leaves the flags
        // untouched.
        if (fieldId == 0) {
            bit = 0x1L;
        } else {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= bit;
        }
        return true;
    }

    @Override
    public void setViewModel(ChatTimestampViewModel viewModel) {
        // Slot 0 is the id onFieldChange routes to onChangeViewModel; the previous model stops
        // being observed.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChatTimestampViewModel viewModel = mViewModel;
        // 0x5 = 0x4 | 0x1. After setViewModel the copy is 0x1, 0x1 & 0x5 = 0x1, so the text is
        // written; a null model writes null.
        if ((dirtyFlags & 0x5L) != 0) {
            String value0 = viewModel != null ? viewModel.getTimeText() : null;
            TextViewBindingAdapter.setText(this.titleText, value0);
        }
    }
}

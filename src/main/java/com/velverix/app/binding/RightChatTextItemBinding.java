/*
 * Keeps a chat text row in step with an observable ChatTextMessageViewModel. setViewModel and
 * onChangeViewModel set bits in dirtyFlags under the lock: 0x1 for a new model, 0x2 and 0x4 for
 * two observed fields, and 0x8 for the full refresh from invalidateAll. executeBindings takes and
 * clears those bits, then rewrites the divider's visibility and the message text only when their
 * masks match.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.R;

/**
 * Binds a ChatTextMessageViewModel. The message goes to messageText, and the divider is VISIBLE
 * only where the sender changed.
 */
public class RightChatTextItemBinding extends DividerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The container fills slot 3 and goes to the superclass. It has no binding, so its tag is
        // kept.
        sViewsWithIds.put(R.id.right_chat_text_container, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Held here rather than in the superclass, taken from slot 1, and written only by
     * executeBindings.
     */
    @NonNull
    private final AppCompatTextView messageText;
    // dirtyFlags
    private long dirtyFlags = -1;

    public RightChatTextItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots cover indexes 0 to 3: the root, the message, the divider and the container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RightChatTextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (View) bindings[2]
                , (ConstraintLayout) bindings[3]
        );
        this.divider.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageText = (AppCompatTextView) bindings[1];
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both masks (0xd and 0xb), so the next pass sets both the divider and
                // the text.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.velverix.app.chat.message.ChatTextMessageViewModel ViewModel) {
        // Observes the model as local field 0 so that its change notices reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(103);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.velverix.app.chat.message.ChatTextMessageViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.velverix.app.chat.message.ChatTextMessageViewModel ViewModelObj, int fieldId) {
        // 102 sets 0x2, which only the message mask 0xb contains. 197 sets 0x4, which only the
        // divider mask 0xd contains. Any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 102) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 197) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing inside the same lock means a change that arrives while the views are being
        // written is handled on the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelIsSenderChangedViewVISIBLEViewGONE = 0;
        com.velverix.app.chat.message.ChatTextMessageViewModel viewModel = mViewModel;
        java.lang.String viewModelMessage = null;
        boolean viewModelIsSenderChanged = false;

        // A null model counts as no sender change, so the divider is GONE.
        if ((dirtyFlags & 0xdL) != 0) {
                // read viewModel.isSenderChanged()
                viewModelIsSenderChanged = (viewModel != null) ? viewModel.isSenderChanged() : false;
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelIsSenderChanged) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


            // read viewModel.isSenderChanged() ? View.VISIBLE : View.GONE
            viewModelIsSenderChangedViewVISIBLEViewGONE = ((viewModelIsSenderChanged) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: flags of 0x2 match 0xb but not 0xd, so only the text is rewritten and the
        // divider keeps its current visibility.
        if ((dirtyFlags & 0xbL) != 0) {

                if (viewModel != null) {
                    // read viewModel.message
                    viewModelMessage = viewModel.getMessage();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.divider.setVisibility(viewModelIsSenderChangedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Without a model the message stays null, and that null is written to messageText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, viewModelMessage);
        }
    }
}

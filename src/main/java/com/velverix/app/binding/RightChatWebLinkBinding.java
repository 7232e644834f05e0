/*
 * Keeps a chat row in step with its ChatMessageTextViewModel through bits in mDirtyFlags.
 * setViewModel and the callbacks in onChangeLinkInfo only set bits and request a rebind.
 * executeBindings later takes the bits, calls just the getters whose bits are set, and applies
 * each result. A whole-object change sets the view-model bit, while the message and
 * isSenderChanged properties each have a bit of their own, so a change to one of them redraws only
 * its own view.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.R;
import com.velverix.app.chat.message.ChatMessageTextViewModel;

/**
 * Binds a ChatMessageTextViewModel to this row. The message text goes into mboundView1, and
 * isSenderChanged controls whether the inherited message view is shown.
 */
public class RightChatWebLinkBinding extends ViewOnlyBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Puts the container view at slot 3 of the 4-slot array that mapBindings fills.
        sViewsWithIds.put(R.id.right_chat_web_link_container, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;

    public RightChatWebLinkBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RightChatWebLinkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 and 3 go to the parent constructor; slots 0 and 1 are kept here as mboundView0
        // and mboundView1.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            );
        this.message.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-invalidate bit 0x8, which every mask in executeBindings
                // includes, so both the text and the visibility are reapplied.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ChatMessageTextViewModel ViewModel) {
        // Registers the model as observed field 0, so its property callbacks reach
        // onChangeLinkInfo through onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLinkInfo((com.velverix.app.chat.message.ChatMessageTextViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLinkInfo(ChatMessageTextViewModel LinkInfo, int fieldId) {
        // 0: all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // linkInfo.message
        else if (fieldId == 102) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // linkInfo.isSenderChanged
        else if (fieldId == 197) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Any other property id leaves the flags alone and returns false, so no rebind is
        // requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared under the lock, so a change that arrives during binding
            // raises fresh bits for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String linkInfoMessage = null;
        com.velverix.app.chat.message.ChatMessageTextViewModel linkInfo = mViewModel;
        int messageVISIBLEGONE = 0;
        boolean linkInfoIsSenderChanged = false;

        // 0xb is viewModel, message and full-invalidate. 0xd is viewModel, isSenderChanged and
        // full-invalidate. Each setter below runs only when its own mask matches.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xbL) != 0) {
                if (linkInfo != null) {
                    // read linkInfo.message
                    linkInfoMessage = linkInfo.getMessage();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (linkInfo != null) {
                    // read linkInfo.isSenderChanged
                    linkInfoIsSenderChanged = linkInfo.isSenderChanged();
                }
                if(linkInfoIsSenderChanged) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
                    // read (linkInfo.isSenderChanged) ? View.VISIBLE : View.GONE
                    messageVISIBLEGONE = ((linkInfoIsSenderChanged) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Example: a change with property id 197 sets 0x4. Since 0x4 & 0xd is nonzero, the
            // visibility is reapplied, and since 0x4 & 0xb is zero, the text is left as is.
            this.message.setVisibility(messageVISIBLEGONE);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // With a null model the text is set to null, which leaves the label empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, linkInfoMessage);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): linkInfo.message
        flag 2 (0x4L): linkInfo.isSenderChanged
        flag 3 (0x8L): null
        flag 4 (0x10L): linkInfo.isSenderChanged ? View.VISIBLE : View.GONE
        flag 5 (0x20L): linkInfo.isSenderChanged ? View.VISIBLE : View.GONE
    flag mapping end*/
}

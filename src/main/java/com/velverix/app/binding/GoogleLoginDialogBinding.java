/*
 * Binds a dialog layout to a ConnectPayPalPopupViewModel: messageText shows the model's user
 * email, and a tap on closeButton calls the model's onConnectClick. setViewModel and property
 * notifications set bits in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits under the lock and updates only the views they touch. Bit 0x4 is set only by
 * invalidateAll and covers the full pass plus attaching the click listener.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.paypalreminder.ConnectPayPalPopupViewModel;

public class GoogleLoginDialogBinding extends DialogBinding implements PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These views carry ids but no binding expressions. Slot 1 is messageText, slot 2 is
        // closeButton and slot 0 is the root, so mapBindings needs 6 slots.
        sViewsWithIds.put(R.id.iv_google_logo, 3);
        sViewsWithIds.put(R.id.dialog_title, 4);
        sViewsWithIds.put(R.id.tv_dialog_subtitle_title, 5);
    }
    // views
    private final ConstraintLayout mRoot;
    // OnClickListener
    private final android.view.View.OnClickListener mCallback;

    public GoogleLoginDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private GoogleLoginDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observable slot, which updateRegistration(0, ...) uses for the view
        // model.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.closeButton.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new PositionClickListener(this, 1);
        // Sets bit 0x4 and schedules the first pass, so the close listener is attached even before
        // any view model is set.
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
            // Assigning 4 replaces any pending bits. That is enough because 0x4 alone satisfies
            // the 0x7 mask in executeBindings, so every view is still refreshed.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ConnectPayPalPopupViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ConnectPayPalPopupViewModel ViewModel, int fieldId) {
        // Field id 0 means the whole model changed and sets bit 0x1; the other accepted id sets
        // 0x2. Either bit makes executeBindings reread the email, and returning true asks for a
        // rebind. Any other id returns false and is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 862) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ConnectPayPalPopupViewModel ViewModel) {
        // Registers the new model in slot 0 so its property changes reach onFieldChange through
        // case 0, and the binding stops observing the previously set model.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelUserEmail = null;
        ConnectPayPalPopupViewModel viewModel = this.viewModel;
        // Mask 0x7 covers a new model, an email change and a full pass. With a null model the
        // email stays null, so setText clears messageText.
        if (((dirtyFlags & 0x7) != 0) && (viewModel != null)) {
            // read viewModel.userEmail
            androidxDatabindingViewDataBindingSafeUnboxViewModelUserEmail = viewModel.getUserEmail();
        }
        // mCallback is final and never changes, so it is attached only on a full pass.
        if ((dirtyFlags & 0x4) != 0) {
            this.closeButton.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x7) != 0) {
            TextViewBindingAdapter.setText(this.messageText, androidxDatabindingViewDataBindingSafeUnboxViewModelUserEmail);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int position, android.view.View callbackArg_0) {
        // localize variables for thread safety
        ConnectPayPalPopupViewModel viewModel1 = viewModel;
        // A tap before any model is set does nothing, and the position argument is not used.
        if (viewModel1 != null) {
            viewModel1.onConnectClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}

/*
 * Binds an email-verification dialog layout to an EmailVerifyViewModel. The constructor finds the
 * views by slot, creates two click listeners and schedules a first full bind. Setting the view
 * model, or a change notification from it, sets bits in mDirtyFlags and requests a rebind.
 * executeBindings later consumes those bits: it rereads the email into textTwo and attaches the
 * listeners only on a full invalidation. Clicks come back through onItemClick, which routes by
 * listener id to the view model and does nothing while no view model is set. mDirtyFlags is shared
 * by these paths and is only touched under the instance lock.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.emailverify.EmailVerifyViewModel;
import com.velverix.app.views.customviews.toolbar.ToolbarView;

public class EmailVerifyDialogBinding extends ToolbarDialogBinding implements PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 4 to 9 of the array that mapBindings fills. The slot count of 10
     * passed to mapBindings must stay above the highest slot used, which is 9.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_toolbar_container, 4);
        sViewsWithIds.put(R.id.dialog_title, 5);
        sViewsWithIds.put(R.id.dialog_desc, 6);
        sViewsWithIds.put(R.id.img_email_verify, 7);
        sViewsWithIds.put(R.id.view_divider, 8);
        sViewsWithIds.put(R.id.tv_bottom_padding, 9);
    }
    // views
    private final ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    // pending change bits; all set until the first rebind
    private long mDirtyFlags = -1L;

    public EmailVerifyDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private EmailVerifyDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (AppCompatButton) bindings[3]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[5]
            , (ToolbarView) bindings[4]
            , (AppCompatImageView) bindings[7]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[1]
            , (View) bindings[8]
        );
        this.actionButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textOne.setTag(null);
        this.textTwo.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        // Ids 1 and 2 are the sourceId values that onItemClick switches on. executeBindings gives
        // mCallback1 to textOne and mCallback2 to actionButton.
        mCallback2 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-rebind bit. It is the only bit that attaches the listeners,
                // and it also lies inside mask 0x7, so the constructor's call rereads the email
                // too.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit is set, including the -1 start value, until executeBindings
        // clears mDirtyFlags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(EmailVerifyViewModel ViewModel) {
        // Registers the model as observed field 0, so its later notifications reach onFieldChange
        // with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(179);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((EmailVerifyViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(EmailVerifyViewModel ViewModel, int fieldId) {
        // Field id 0 is treated like a new view model (bit 0x1), and id 177 sets bit 0x2. Both
        // bits fall inside mask 0x7, so either one rereads the email. Any other id returns false
        // and leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 177) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits in one locked step. A change that arrives while the
        // views are being updated then sets new bits for the next rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelEmail = null;
        EmailVerifyViewModel viewModel = mViewModel;

        // Example: after only a 177 notification, dirtyFlags is 0x2. Since 0x2 & 0x7 is nonzero,
        // the email is read and textTwo is set; since 0x2 & 0x4 is zero, the listeners are left as
        // they are. A null view model yields a null email.
        if ((dirtyFlags & 0x7L) != 0) {

                    // read viewModel.email
                    viewModelEmail = ((viewModel != null) ? (viewModel.getEmail()) : (null));
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.actionButton.setOnClickListener(mCallback2);
            this.textOne.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTwo, viewModelEmail);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        EmailVerifyViewModel viewModel = mViewModel;



        // Reads mViewModel at click time, so a click before setViewModel, or after a null model is
        // set, is ignored.
        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onResendClick();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.dismissPopup();
                }
                break;
            }
        }
    }
}

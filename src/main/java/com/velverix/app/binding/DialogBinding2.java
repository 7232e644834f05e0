/*
 * Connects a two-button dialog layout to a DeleteAccountViewModel. The primary button calls
 * cancel, and the secondary button calls confirmDelete and is enabled only while the model reports
 * ready. setViewModel, onChangeViewModel and invalidateAll only record bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the object lock and
 * updates only the views whose bits are set. Both click listeners report back into onItemClick,
 * which tells them apart by the id each was created with.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.accountdelete.DeleteAccountViewModel;

public class DialogBinding2 extends DialogButtonsBinding2 implements PositionClickListener.ClickCallback  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no binding expression of their own are found by id and stored at these indices of
     * the bindings array, so the title lands at 3 and the subtitle at 4.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_title, 3);
        sViewsWithIds.put(R.id.dialog_sub_title, 4);
    }
    // views
    private final ConstraintLayout mRoot;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    /**
     * Bit 0x1 means a new view model was set, 0x2 that its property 56 changed, and 0x4 a full
     * invalidation; the constructor's invalidateAll replaces the initial all-ones value with 0x4.
     */
    private long mDirtyFlags = -1L;

    public DialogBinding2(DataBindingComponent _bindingComponent, View _root) {
        // The array has 5 slots: the root at 0, the buttons at 1 and 2, and the title and subtitle
        // at 3 and 4.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 5, sIncludes, sViewsWithIds));
    }
    private DialogBinding2(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // The 1 is the count of observed local fields; the only one, id 0, is the view model
        // registered in setViewModel.
        super(_bindingComponent, _root, 1
            , (AppCompatButton) _bindings[1]
            , (AppCompatButton) _bindings[2]
            , (AppCompatTextView) _bindings[4]
            , (AppCompatTextView) _bindings[3]
            );
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.mRoot = (ConstraintLayout) _bindings[0];
        this.mRoot.setTag(null);
        setRootTag(_root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags inside one lock means a change that arrives while views
        // are being updated sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DeleteAccountViewModel viewModel = mViewModel;
        boolean viewModelReady = false;

        // Mask 0x7 covers all three bits, so ready is re-read on any change. For example, after
        // setViewModel the flags are 0x1, so the button state is refreshed, but 0x1 & 0x4 is zero,
        // so the listeners are not reattached.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.ready
                    viewModelReady = viewModel.getReady();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelReady) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.primaryButton.setOnClickListener(mCallback1);
            this.secondaryButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With no view model, viewModelReady stays false, so the secondary button is disabled.
            this.secondaryButton.setEnabled(viewModelReady);
        }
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
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than ORing is enough here because 0x4 lies inside every mask
                // that executeBindings tests.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((DeleteAccountViewModel) object, fieldId);
        }
        return false;
    }
    // fieldId 0 marks a change of the whole view model
    private boolean onChangeViewModel(DeleteAccountViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 56) {
            synchronized(this) {
                    // Property 56 lands in mask 0x7, so its change re-reads ready; any other id
                    // returns false and requests no rebind.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(DeleteAccountViewModel ViewModel) {
        // Registers the new view model under local field 0, so its property changes reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(158);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
                switch (sourceId) {
                    case 1:
                    {
                        // localize variables for thread safety
                        DeleteAccountViewModel viewModel = mViewModel;
                        // A click while no view model is set does nothing.
                        if (viewModel != null) {
                            viewModel.cancel();
                        }
                        break;
                    }
                    case 2:
                    {
                        // localize variables for thread safety
                        DeleteAccountViewModel viewModel = mViewModel;
                        if (viewModel != null) {
                            viewModel.confirmDelete();
                        }
                        break;
                    }
            }
        }
}

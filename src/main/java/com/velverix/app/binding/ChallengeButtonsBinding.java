/*
 * Binds a layout of a label and two buttons to a VideoErrorActionViewModel. The view model's
 * screen model supplies all three texts, and clicks on the buttons are routed back to the view
 * model. A long of dirty bits, guarded by a lock, is shared by the change callbacks and
 * executeBindings and records what must be redrawn. setViewModel and observed property changes set
 * bits and request a rebind, and executeBindings consumes them. Clicks go through
 * PositionClickListener instances that call onItemClick with a fixed position, which the switch
 * there maps to a view model method.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.viewmodel.screens.error.video.VideoErrorActionViewModel;

public class ChallengeButtonsBinding extends ConfirmationDialogBinding implements com.velverix.app.listeners.PositionClickListener.ClickCallback {

    /**
     * There are no included layouts and no id-only views, so mapBindings fills only the slots of
     * views tagged in the layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private final ConstraintLayout mRootView;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    /**
     * Bit 0x1 marks a new or wholly changed view model, 0x2 a change of field 939, and 0x4 a full
     * refresh that also attaches the click listeners. Starting at -1 sets every bit, so
     * hasPendingBindings reports true before the first pass.
     */
    private long mDirtyFlags = -1L;

    public ChallengeButtonsBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: index 0 is the root, 1 the label, 2 the close button and 3 the retry button,
        // matching the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ChallengeButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (androidx.appcompat.widget.AppCompatButton) bindings[3], (androidx.appcompat.widget.AppCompatButton) bindings[2], (androidx.appcompat.widget.AppCompatTextView) bindings[1]);
        this.btnRetry.setTag(null);
        this.btnClose.setTag(null);
        this.tvLabel.setTag(null);
        this.mRootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        // mCallback1 is position 2 (onCancelClicked) and mCallback2 is position 1
        // (onConfirmClicked). Both must exist before invalidateAll requests the rebind that
        // attaches them.
        mCallback1 = new com.velverix.app.listeners.PositionClickListener(this, 2);
        mCallback2 = new com.velverix.app.listeners.PositionClickListener(this, 1);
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
            // This assigns rather than ORs, which drops other pending bits. Nothing is lost,
            // because the text update is gated on mask 0x7, which includes 0x4, so the next pass
            // redraws all texts and reattaches the click listeners.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeViewModel((VideoErrorActionViewModel) object, fieldId);
            }
        }
        return false;
    }

    // field ids come from the generated BR class
    private boolean onChangeViewModel(VideoErrorActionViewModel ViewModel, int fieldId) {
        // Field 0 means the whole object reported a change. Any id other than 0 and 939 returns
        // false and schedules no rebind.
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change arriving while this pass runs sets
            // fresh bits for another pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelScreenModelLabel = null;
        java.lang.String viewModelScreenModelSubtitle = null;
        com.velverix.app.model.challenge.ChallengeSettings viewModelScreenModel = null;
        java.lang.String viewModelScreenModelButtonText = null;
        com.velverix.app.viewmodel.screens.error.video.VideoErrorActionViewModel viewModel = mViewModel;

        // Any of the three bits rereads the screen model. With a null view model or a null screen
        // model, all three strings stay null and the views are cleared.
        if ((dirtyFlags & 0x7) != 0) {


            if (viewModel != null) {
                // read viewModel.getScreenModel()
                viewModelScreenModel = viewModel.getScreenModel();
            }


            if (viewModelScreenModel != null) {
                // read viewModel.screenModel.label
                viewModelScreenModelLabel = viewModelScreenModel.getLabel();
                // read viewModel.screenModel.subtitle
                viewModelScreenModelSubtitle = viewModelScreenModel.getSubtitle();
                // read viewModel.screenModel.buttonText
                viewModelScreenModelButtonText = viewModelScreenModel.getButtonText();
            }
        }
        if ((dirtyFlags & 0x4) != 0) {

            // btnRetry fires position 2, which calls onCancelClicked, and btnClose fires position
            // 1, which calls onConfirmClicked.
            this.btnRetry.setOnClickListener(mCallback1);
            this.btnClose.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x7) != 0) {

            // The retry button shows the subtitle and the close button shows the button text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnRetry, viewModelScreenModelSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnClose, viewModelScreenModelButtonText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLabel, viewModelScreenModelLabel);
        }
    }
    @Override
    public void setViewModel(VideoErrorActionViewModel ViewModel) {
        // Registering at slot 0 routes the view model's property notifications into onFieldChange
        // case 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(934);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view2) {
        // Positions other than 1 and 2 do nothing, and a click while no view model is set is
        // ignored.
        switch(position) {
            case 1: {
                if ((mViewModel) != (null)) {
                    mViewModel.onConfirmClicked();
                }
                break;
            }
            case 2: {
                if ((mViewModel) != (null)) {
                    mViewModel.onCancelClicked();
                }
                break;
            }
        }
    }
}

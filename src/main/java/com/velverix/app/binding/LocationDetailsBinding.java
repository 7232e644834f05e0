/*
 * Connects a two-button confirmation layout to a ChallengeResponseViewModel. The model's screen
 * model, a ChallengeSettings, supplies the confirm button text from getButtonText, the cancel
 * button text from getSubtitle and the title from getLabel. The message text shows getResponseId.
 * The confirm and cancel listeners reach onItemClick with ids 2 and 1, which call onConfirmClicked
 * and onCancelClicked. Changes are recorded as bits in mDirtyFlags and applied later in
 * executeBindings.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.model.challenge.ChallengeSettings;
import com.velverix.app.viewmodel.screens.challenge.ChallengeResponseViewModel;

public class LocationDetailsBinding extends ConfirmDialogBinding  implements PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraint_location_view, 5);
        sViewsWithIds.put(R.id.constraint_textview, 6);
        sViewsWithIds.put(R.id.location_details_container, 7);
        sViewsWithIds.put(R.id.constraint_location, 8);
        sViewsWithIds.put(R.id.img_location, 9);
    }
    // views
    private final ConstraintLayout mRoot;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;

    /**
     * The bits are: 0x1 model replaced, 0x2 property 939 (screen model, mask 0xb), 0x4 property
     * 351 (response id, mask 0xd), and 0x8 full invalidation, which also attaches the listeners.
     */
    private long mDirtyFlags = -1L;

    public LocationDetailsBinding(DataBindingComponent _bindingComponent, View _root) {
        // There are 10 slots: the bound views at 0 to 4 and the five id-only views from
        // sViewsWithIds at 5 to 9.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 10, sIncludes, sViewsWithIds));
    }
    private LocationDetailsBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, 1
            , (AppCompatButton) _bindings[4]
            , (AppCompatButton) _bindings[3]
            , (ConstraintLayout) _bindings[8]
            , (ConstraintLayout) _bindings[5]
            , (ConstraintLayout) _bindings[6]
            , (AppCompatTextView) _bindings[1]
            , (AppCompatImageView) _bindings[9]
            , (ConstraintLayout) _bindings[7]
            , (AppCompatTextView) _bindings[2]
            );
        this.confirmButton.setTag(null);
        this.cancelButton.setTag(null);
        this.titleText.setTag(null);
        this.mRoot = (ConstraintLayout) _bindings[0];
        this.mRoot.setTag(null);
        this.messageText.setTag(null);
        setRootTag(_root);
        // listeners
        mCallback2 = new PositionClickListener(this, 2);
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChallengeResponseViewModel viewModel = mViewModel;
        // Starting at null means a missing view model or screen model blanks all four texts.
        String screenModelDialogDetailsButtonText = null;
        String screenModelDialogDetailsTitle = null;
        String screenModelDialogDetailsSubtitle = null;
        String viewModelResponseId = null;

        if ((dirtyFlags & 0xfL) != 0) {
                // 0xb is 0x8 | 0x2 | 0x1, so the screen model is re-read on full invalidation, on
                // a new view model or on property 939, but not when only 351 changes.
                if ((dirtyFlags & 0xbL) != 0) {
                    ChallengeSettings screenModelDialogDetails = null;
                    if (viewModel != null) {
                        // read viewModel.entity
                        screenModelDialogDetails = viewModel.getScreenModel();
                    }
                    // A null ChallengeSettings leaves the button, title and subtitle texts null.
                    if (screenModelDialogDetails != null) {
                        screenModelDialogDetailsButtonText = screenModelDialogDetails.getButtonText();
                        screenModelDialogDetailsTitle = screenModelDialogDetails.getLabel();
                        screenModelDialogDetailsSubtitle = screenModelDialogDetails.getSubtitle();
                    }
                }
                // 0xd pairs property 351 with the same two shared bits, so a screen-model change
                // alone does not re-read the response id.
                if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.responseId
                        viewModelResponseId = viewModel.getResponseId();
                    }
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listeners are attached only on a full invalidation, bit 0x8.
            this.confirmButton.setOnClickListener(mCallback2);
            this.cancelButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.confirmButton, screenModelDialogDetailsButtonText);
            // The cancel button's text comes from the subtitle field of the screen model, not from
            // a field of its own.
            TextViewBindingAdapter.setText(this.cancelButton, screenModelDialogDetailsSubtitle);
            TextViewBindingAdapter.setText(this.titleText, screenModelDialogDetailsTitle);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Shows the response id string, which is null when no view model is set.
            TextViewBindingAdapter.setText(this.messageText, viewModelResponseId);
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
                // Assigns 0x8, which lies in every mask, so one pass rebinds all texts and both
                // listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ChallengeResponseViewModel) object, fieldId);
        }
        return false;
    }
    // fieldId 0 marks a change of the whole view model
    private boolean onChangeViewModel(ChallengeResponseViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 939) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 351) {
            // Ids other than 0, 939 and 351 fall through, return false and cause no rebind.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ChallengeResponseViewModel ViewModel) {
        // Registers the new model as local field 0 so that its changes come through onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(941);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
                // A click with no view model set does nothing.
                switch (sourceId) {
                    case 2:
                    {
                        // localize variables for thread safety
                        ChallengeResponseViewModel viewModel = mViewModel;
                        if (viewModel != null) {
                            viewModel.onConfirmClicked();
                        }
                        break;
                    }
                    case 1:
                    {
                        // localize variables for thread safety
                        ChallengeResponseViewModel viewModel = mViewModel;
                        if (viewModel != null) {
                            viewModel.onCancelClicked();
                        }
                        break;
                    }
            }
        }
}

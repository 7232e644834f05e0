/*
 * Shows the action model of a VideoErrorRetryViewModel on one button and two text views, and sends
 * button taps back to that view model. setViewModel and onFieldChange only set bits in dirtyFlags
 * and ask for a rebind. executeBindings later takes and clears those bits under the object lock
 * and pushes the current texts and visibility into the views. Taps reach onItemClick through the
 * PositionClickListener built with id 1, which calls onActionClick when a view model is present.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velverix.app.model.action.ActionModel;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.viewmodel.screens.error.video.VideoErrorRetryViewModel;

public class ChallengeActionBinding extends ActionDialogBinding2 implements PositionClickListener.ClickCallback {
  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;
  @Nullable
  private final android.view.View.OnClickListener mCallback1;
  @NonNull
  private final ConstraintLayout rootLayout;

  public ChallengeActionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated tree into four slots. Slot 0 is the root ConstraintLayout and
    // slots 1 to 3 go to the superclass; no included layouts or id-only views are mapped.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ChallengeActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (AppCompatButton) bindings[3]
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[1]
        );
    this.actionButton.setTag(null);
    this.primaryText.setTag(null);
    this.secondaryText.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    mCallback1 = new PositionClickListener(this, 1);
    // Replaces the all-ones starting value of dirtyFlags with 0x4 and schedules the first
    // executeBindings.
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((VideoErrorRetryViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Bit 0x1 records a change of the whole object (fieldId 0) and 0x2 a change of property id 939.
   * Both fall inside mask 0x7, so either one rereads the action model and resets all three texts.
   * Any other fieldId returns false and leaves the views alone.
   */
  private boolean onChangeViewModel(VideoErrorRetryViewModel ViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    if (fieldId == 939) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copying and zeroing the flags in one synchronized block means a change that arrives during
    // this pass sets fresh bits and triggers another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    VideoErrorRetryViewModel ViewModel = viewModel;
    long actionModelFlags = dirtyFlags & 0x7L;
    // Starts at 0, which is View.VISIBLE, and only becomes GONE when the model says the primary
    // text is hidden. A missing view model or action model also counts as hidden.
    int viewModelActionModelShowPrimaryTextViewGONEViewVISIBLE = 0;
    java.lang.String viewModelActionModelActionText = null;
    java.lang.String viewModelActionModelPrimaryText;
    java.lang.String viewModelActionModelSecondaryText;

    if (actionModelFlags != 0) {
        ActionModel viewModelActionModel;
        if (ViewModel != null) {
            viewModelActionModel = ViewModel.getActionModel();
        } else {
            viewModelActionModel = null;
        }

        boolean viewModelActionModelShowPrimaryText;
        if (viewModelActionModel != null) {
            viewModelActionModelActionText = viewModelActionModel.getActionText();
            viewModelActionModelShowPrimaryText = viewModelActionModel.isPrimaryTextShown();
            viewModelActionModelPrimaryText = viewModelActionModel.getPrimaryText();
            viewModelActionModelSecondaryText = viewModelActionModel.getSecondaryText();
        } else {
            viewModelActionModelShowPrimaryText = false;
            viewModelActionModelSecondaryText = null;
            viewModelActionModelPrimaryText = null;
        }
        if (actionModelFlags != 0) {
            dirtyFlags |= viewModelActionModelShowPrimaryText ? 0x10L : 0x8L;
        }
        if (!viewModelActionModelShowPrimaryText) {
            viewModelActionModelShowPrimaryTextViewGONEViewVISIBLE = View.GONE;
        }
    } else {
        viewModelActionModelSecondaryText = null;
        viewModelActionModelPrimaryText = null;
    }
    // Bit 0x4 is set only by invalidateAll, so the click listener is attached on the first pass
    // and after each full invalidation, but not on ordinary property changes.
    if ((dirtyFlags & 0x4L) != 0) {
      this.actionButton.setOnClickListener(mCallback1);
    }
    // Example: with only bit 0x2 set, 0x2 & 0x7 is nonzero, so the button text, both texts and the
    // primary text visibility are all rewritten from one read of the action model. With a null
    // action model the three texts become null and primaryText is GONE.
    if ((dirtyFlags & 0x7L) != 0) {
      TextViewBindingAdapter.setText(this.actionButton, viewModelActionModelActionText);
      TextViewBindingAdapter.setText(this.primaryText, viewModelActionModelPrimaryText);
      this.primaryText.setVisibility(viewModelActionModelShowPrimaryTextViewGONEViewVISIBLE);
      TextViewBindingAdapter.setText(this.secondaryText, viewModelActionModelSecondaryText);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public void setViewModel(@Nullable VideoErrorRetryViewModel ViewModel) {
    updateRegistration(0, ViewModel);
    this.viewModel = ViewModel;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(940);
    super.requestRebind();
  }

  @Override
  public final void onItemClick(int position, View v) {
    VideoErrorRetryViewModel ViewModel = viewModel;
    boolean ViewModelJavaLangObjectNull = false;

    // The position argument is ignored. With no view model the tap does nothing.
    ViewModelJavaLangObjectNull = (ViewModel) != (null);
    if (ViewModelJavaLangObjectNull) {
        ViewModel.onActionClick();
    }
  }
  // bits of the bindings that still have to be executed
  private  long dirtyFlags = 0xffffffffffffffffL;
}

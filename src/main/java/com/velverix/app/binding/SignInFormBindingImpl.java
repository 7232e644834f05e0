/*
 * Binds a reset-password view model to a sign-in form layout. It mirrors the model's reveal,
 * icon-visibility and submit-enabled state into three icons and a submit button, and sends clicks
 * and text edits back into the model. Model property changes reach onFieldChange and
 * onChangeViewModel, which only set bits in dirtyFlags; executeBindings later reads and clears
 * those bits and updates just the views whose mask overlaps them. Seven PositionClickListener
 * instances, each holding a position, call onItemClick, which picks the model action by that
 * position. Text edits reach the model through three cached watcher objects that are rebound
 * whenever a full rebind or a model swap is processed.
 */
package com.velverix.app.binding;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.resetpassword2.ResetPasswordViewModel;

/**
 * Implements ClickCallback so the PositionClickListener instances built in the constructor can
 * call back into onItemClick with their position.
 */
public class SignInFormBindingImpl extends AuthBinding implements PositionClickListener.ClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps the dialog_title and cl_email layout ids to slots 11 and 12 of the array that mapBindings
   * returns; the static block at the end fills it.
   */
  private static final SparseIntArray sViewsWithIds;
  private final View.OnClickListener callback5;
  private final View.OnClickListener callback1;
  private final View.OnClickListener callback6;
  private final View.OnClickListener callback2;
  private final View.OnClickListener callback7;
  private final View.OnClickListener callback3;
  private final View.OnClickListener callback4;
  private final ConstraintLayout rootLayout;
  /**
   * Created lazily in executeBindings and reused on later passes; each one holds whichever view
   * model it was last bound to.
   */
  private ThirdFieldWatcher thirdFieldWatcher;
  private SecondFieldWatcher secondFieldWatcher;
  private FirstFieldWatcher firstFieldWatcher;
  /**
   * Pending-update bits: 1 marks a new model, 2 to 128 mark single changed properties, and 256
   * asks for a full rebind including click listeners. Outside the constructor every access is
   * inside synchronized(this).
   */
  private long dirtyFlags;

  public SignInFormBindingImpl(DataBindingComponent dataBindingComponent, View view) {
    // 13 is the size of the view array: slot 0 is the root and slots 1 to 12 are read by the
    // private constructor.
    this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 13,
        sIncludes, sViewsWithIds));
  }

  private SignInFormBindingImpl(DataBindingComponent dataBindingComponent, View view,
      Object[] objArr) {
    // The casts fix which slot holds which widget in the order the base class expects, so a view
    // moving to another slot needs its index changed here as well.
    super(dataBindingComponent, view, 1, (AppCompatButton) objArr[9],
        (AppCompatButton) objArr[10], (ConstraintLayout) objArr[12],
        (AppCompatTextView) objArr[11], (AppCompatEditText) objArr[4],
        (AppCompatEditText) objArr[6], (AppCompatEditText) objArr[1],
        (AppCompatImageView) objArr[2], (AppCompatImageView) objArr[5],
        (AppCompatImageView) objArr[7], (AppCompatTextView) objArr[3],
        (AppCompatTextView) objArr[8]);
    // Starts with every bit set; invalidateAll at the end of the constructor replaces this with
    // 256.
    this.dirtyFlags = -1L;
    this.dismissButton.setTag(null);
    this.submitButton.setTag(null);
    this.emailInput.setTag(null);
    this.passwordInput.setTag(null);
    this.codeInput.setTag(null);
    this.userIdIcon.setTag(null);
    this.passwordIcon.setTag(null);
    this.confirmIcon.setTag(null);
    this.rootLayout = (ConstraintLayout) objArr[0];
    this.rootLayout.setTag(null);
    this.userIdActionText.setTag(null);
    this.confirmActionText.setTag(null);
    setRootTag(view);
    // Each listener carries the position onItemClick switches on; for example, callback5 is
    // attached to confirmActionText in executeBindings and reports 5.
    this.callback5 = new PositionClickListener(this, 5);
    this.callback1 = new PositionClickListener(this, 1);
    this.callback6 = new PositionClickListener(this, 6);
    this.callback2 = new PositionClickListener(this, 2);
    this.callback7 = new PositionClickListener(this, 7);
    this.callback3 = new PositionClickListener(this, 3);
    this.callback4 = new PositionClickListener(this, 4);
    // Sets bit 256 and requests the first executeBindings, which is the pass that installs the
    // click listeners.
    invalidateAll();
  }

  // Sets the dirty bit that belongs to the changed view-model property.
  private boolean onChangeViewModel(ResetPasswordViewModel resetPasswordViewModel, int i) {
    if (i == 0) {
      synchronized (this) {
        this.dirtyFlags |= 1;
      }
      return true;
    } else if (i == 265) {
      synchronized (this) {
        this.dirtyFlags |= 2;
      }
      return true;
    } else if (i == 606) {
      synchronized (this) {
        this.dirtyFlags |= 4;
      }
      return true;
    } else if (i == 267) {
      synchronized (this) {
        this.dirtyFlags |= 8;
      }
      return true;
    } else if (i == 667) {
      synchronized (this) {
        this.dirtyFlags |= 16;
      }
      return true;
    } else if (i == 268) {
      synchronized (this) {
        this.dirtyFlags |= 32;
      }
      return true;
    } else if (i == 699) {
      synchronized (this) {
        this.dirtyFlags |= 64;
      }
      return true;
    } else if (i != 56) {
      return false;
    } else {
      synchronized (this) {
        this.dirtyFlags |= 128;
      }
      return true;
    }
  }

  @Override
  protected void executeBindings() {
    long j;
    Drawable drawable;
    Drawable drawable2;
    Drawable drawable3;
    int i;
    int i2;
    int i3;
    Drawable drawable4;
    ThirdFieldWatcher thirdFieldWatcher2;
    SecondFieldWatcher secondFieldWatcher2;
    FirstFieldWatcher firstFieldWatcher2;
    boolean z;
    // Snapshot and clear under the lock, so a change arriving while views are being updated sets a
    // fresh bit for the next pass instead of being wiped.
    synchronized (this) {
      j = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ResetPasswordViewModel resetPasswordViewModel = this.viewModel;
    // 511 covers bits 1 through 256. Each mask below is 256, one property bit and 1 combined, so a
    // full rebind or a new model recomputes every value while a single property change recomputes
    // one.
    if ((511 & j) != 0) {
      // 321 = 256 | 64 | 1. Example: property id 699 sets bit 64, so of all the view updates only
      // the confirmIcon visibility one runs.
      if ((j & 321) != 0) {
        boolean confirmIconVisible = resetPasswordViewModel != null
            ? resetPasswordViewModel.isConfirmIconVisible() : false;
        if ((j & 321) != 0) {
          if (confirmIconVisible) {
            j |= 4194304;
          } else {
            j |= 2097152;
          }
        }
        // 0 is View.VISIBLE and 8 is View.GONE; a null model reads as false and so hides the icon.
        i = confirmIconVisible ? 0 : 8;
      } else {
        i = 0;
      }
      // 257 = 256 | 1: the watchers are refreshed only on a full rebind or a model swap, not on a
      // single property change, and stay null while there is no model.
      if ((j & 257) == 0 || resetPasswordViewModel == null) {
        secondFieldWatcher2 = null;
        firstFieldWatcher2 = null;
        thirdFieldWatcher2 = null;
      } else {
        ThirdFieldWatcher thirdFieldWatcher3 = this.thirdFieldWatcher;
        if (thirdFieldWatcher3 == null) {
          thirdFieldWatcher3 = new ThirdFieldWatcher();
          this.thirdFieldWatcher = thirdFieldWatcher3;
        }
        // bind stores the model and returns the same watcher, so the cached instance is
        // reinstalled pointing at the current model.
        thirdFieldWatcher2 = thirdFieldWatcher3.bind(resetPasswordViewModel);
        SecondFieldWatcher secondFieldWatcher3 = this.secondFieldWatcher;
        if (secondFieldWatcher3 == null) {
          secondFieldWatcher3 = new SecondFieldWatcher();
          this.secondFieldWatcher = secondFieldWatcher3;
        }
        secondFieldWatcher2 = secondFieldWatcher3.bind(resetPasswordViewModel);
        FirstFieldWatcher firstFieldWatcher3 = this.firstFieldWatcher;
        if (firstFieldWatcher3 == null) {
          firstFieldWatcher3 = new FirstFieldWatcher();
          this.firstFieldWatcher = firstFieldWatcher3;
        }
        firstFieldWatcher2 = firstFieldWatcher3.bind(resetPasswordViewModel);
      }
      // 273 = 256 | 16 | 1; property id 667 sets bit 16 and drives passwordIcon visibility.
      if ((j & 273) != 0) {
        boolean passwordIconVisible = resetPasswordViewModel != null
            ? resetPasswordViewModel.isPasswordIconVisible() : false;
        if ((j & 273) != 0) {
          if (passwordIconVisible) {
            j |= 4096;
          } else {
            j |= 2048;
          }
        }
        i3 = passwordIconVisible ? 0 : 8;
      } else {
        i3 = 0;
      }
      // 259 = 256 | 2 | 1; property id 265 sets bit 2. A revealed state shows eye_visibility on
      // userIdIcon, while a hidden state or a null model shows eye_visibility_off.
      if ((j & 259) != 0) {
        boolean currentPasswordRevealed = resetPasswordViewModel != null
            ? resetPasswordViewModel.isCurrentPasswordRevealed() : false;
        if ((j & 259) != 0) {
          if (currentPasswordRevealed) {
            j |= 1024;
          } else {
            j |= 512;
          }
        }
        drawable3 = currentPasswordRevealed
            ? AppCompatResources.getDrawable(this.userIdIcon.getContext(), R.drawable.eye_visibility)
            : AppCompatResources.getDrawable(this.userIdIcon.getContext(), R.drawable.eye_visibility_off);
      } else {
        drawable3 = null;
      }
      // 261 = 256 | 4 | 1; property id 606 sets bit 4 and drives userIdIcon visibility.
      if ((j & 261) != 0) {
        boolean currentPasswordIconVisible = resetPasswordViewModel != null
            ? resetPasswordViewModel.isCurrentPasswordIconVisible() : false;
        if ((j & 261) != 0) {
          if (currentPasswordIconVisible) {
            j |= 262144;
          } else {
            j |= 131072;
          }
        }
        i2 = currentPasswordIconVisible ? 0 : 8;
      } else {
        i2 = 0;
      }
      if ((j & 385) != 0) {
        // 385 = 256 | 128 | 1 (property id 56). The same flag sets both the enabled state and the
        // background, so one pass updates the two together.
        z = resetPasswordViewModel != null ? resetPasswordViewModel.isSubmitEnabled() : false;
        if ((j & 385) != 0) {
          if (z) {
            j |= 16384;
            j |= 16777216;
          } else {
            j |= 8192;
            j |= 8388608;
          }
        }
        drawable = AppCompatResources.getDrawable(this.submitButton.getContext(),
            z ? R.drawable.rounded_corner_brand_blue_btn_ripple_effect
                : R.drawable.rounded_corner_btn_ripple_effect_disabled);
      } else {
        z = false;
        drawable = null;
      }
      // 289 = 256 | 32 | 1 (property id 268) for the confirmIcon drawable; 265 below is 256 | 8 |
      // 1 (property id 267) for the passwordIcon drawable.
      if ((j & 289) != 0) {
        boolean confirmRevealed = resetPasswordViewModel != null
            ? resetPasswordViewModel.isConfirmRevealed() : false;
        if ((j & 289) != 0) {
          if (confirmRevealed) {
            j |= 1048576;
          } else {
            j |= 524288;
          }
        }
        drawable4 = AppCompatResources.getDrawable(this.confirmIcon.getContext(),
            confirmRevealed ? R.drawable.eye_visibility : R.drawable.eye_visibility_off);
      } else {
        drawable4 = null;
      }
      if ((j & 265) != 0) {
        boolean passwordRevealed = resetPasswordViewModel != null
            ? resetPasswordViewModel.isPasswordRevealed() : false;
        if ((j & 265) != 0) {
          if (passwordRevealed) {
            j |= 65536;
          } else {
            j |= 32768;
          }
        }
        drawable2 = AppCompatResources.getDrawable(this.passwordIcon.getContext(),
            passwordRevealed ? R.drawable.eye_visibility : R.drawable.eye_visibility_off);
      } else {
        drawable2 = null;
      }
    } else {
      thirdFieldWatcher2 = null;
      secondFieldWatcher2 = null;
      firstFieldWatcher2 = null;
      drawable3 = null;
      drawable4 = null;
      i3 = 0;
      i2 = 0;
      i = 0;
      z = false;
      drawable = null;
      drawable2 = null;
    }
    // Listeners are attached only when bit 256 is set, that is after invalidateAll. setViewModel
    // alone does not reattach them, and each listener reads this.viewModel when clicked.
    if ((j & 256) != 0) {
      this.dismissButton.setOnClickListener(this.callback6);
      this.submitButton.setOnClickListener(this.callback7);
      this.userIdIcon.setOnClickListener(this.callback1);
      this.passwordIcon.setOnClickListener(this.callback3);
      this.confirmIcon.setOnClickListener(this.callback4);
      this.userIdActionText.setOnClickListener(this.callback2);
      this.confirmActionText.setOnClickListener(this.callback5);
    }
    if ((j & 385) != 0) {
      ViewBindingAdapter.setBackground(this.submitButton, drawable);
      this.submitButton.setEnabled(z);
    }
    if ((j & 257) != 0) {
      // With a null model all three watchers are null here, so no watcher that forwards to a model
      // is passed for the inputs.
      TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, thirdFieldWatcher2, null);
      TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, secondFieldWatcher2, null);
      TextViewBindingAdapter.setTextWatcher(this.codeInput, null, null, firstFieldWatcher2, null);
    }
    if ((j & 259) != 0) {
      ImageViewBindingAdapter.setImageDrawable(this.userIdIcon, drawable3);
    }
    if ((j & 261) != 0) {
      this.userIdIcon.setVisibility(i2);
    }
    if ((j & 265) != 0) {
      ImageViewBindingAdapter.setImageDrawable(this.passwordIcon, drawable2);
    }
    if ((j & 273) != 0) {
      this.passwordIcon.setVisibility(i3);
    }
    if ((j & 289) != 0) {
      ImageViewBindingAdapter.setImageDrawable(this.confirmIcon, drawable4);
    }
    if ((j & 321) != 0) {
      this.confirmIcon.setVisibility(i);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any set bit counts as pending, including the full-rebind bit 256.
      if (this.dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces rather than ORs: 256 alone falls inside every mask in executeBindings, so the
      // individual property bits add nothing.
      this.dirtyFlags = 256;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int i, Object obj, int i2) {
    // Only local field 0 is registered, by setViewModel, so any other local id is ignored.
    if (i != 0) {
      return false;
    }
    return onChangeViewModel((ResetPasswordViewModel) obj, i2);
  }

  @Override
  public void setViewModel(ResetPasswordViewModel resetPasswordViewModel) {
    // Registers the new model under local field 0 so its later property changes reach
    // onFieldChange.
    updateRegistration(0, resetPasswordViewModel);
    this.viewModel = resetPasswordViewModel;
    synchronized (this) {
      // Bit 1 is in every mask except the listener one, so swapping the model recomputes every
      // view value and rebinds the watchers but leaves the click listeners as they were.
      this.dirtyFlags |= 1;
    }
    notifyPropertyChanged(493);
    super.requestRebind();
  }

  @Override
  public final void onItemClick(int i, View view) {
    ResetPasswordViewModel resetPasswordViewModel;
    // Positions come from the constructor and executeBindings: 1 userIdIcon, 2 userIdActionText, 3
    // passwordIcon, 4 confirmIcon, 5 confirmActionText, 6 dismissButton, 7 submitButton. Each case
    // reads this.viewModel at click time and returns without action while it is null.
    switch (i) {
      case 1:
        ResetPasswordViewModel resetPasswordViewModel2 = this.viewModel;
        if (resetPasswordViewModel2 != null) {
          resetPasswordViewModel2.toggleCurrentPasswordVisibility();
          return;
        }
        return;
      // Positions 2 and 5 break out of the switch to share the onForgotPasswordClicked call at the
      // end.
      case 2:
        resetPasswordViewModel = this.viewModel;
        if (resetPasswordViewModel == null) {
          return;
        }
        break;
      case 3:
        ResetPasswordViewModel resetPasswordViewModel3 = this.viewModel;
        if (resetPasswordViewModel3 != null) {
          resetPasswordViewModel3.togglePasswordVisibility();
          return;
        }
        return;
      case 4:
        ResetPasswordViewModel resetPasswordViewModel4 = this.viewModel;
        if (resetPasswordViewModel4 != null) {
          resetPasswordViewModel4.toggleConfirmVisibility();
          return;
        }
        return;
      case 5:
        resetPasswordViewModel = this.viewModel;
        if (resetPasswordViewModel == null) {
          return;
        }
        break;
      case 6:
        ResetPasswordViewModel resetPasswordViewModel5 = this.viewModel;
        if (resetPasswordViewModel5 != null) {
          resetPasswordViewModel5.dismiss();
          return;
        }
        return;
      case 7:
        ResetPasswordViewModel resetPasswordViewModel6 = this.viewModel;
        if (resetPasswordViewModel6 != null) {
          resetPasswordViewModel6.submit();
          return;
        }
        return;
      default:
        return;
    }
    resetPasswordViewModel.onForgotPasswordClicked();
  }

  /**
   * Forwards codeInput (slot 1) edits to onCurrentPasswordChanged; executeBindings installs it on
   * that input only after bind has given it a model.
   */
  public static class FirstFieldWatcher implements TextViewBindingAdapter.AfterTextChanged {

    private ResetPasswordViewModel viewModel;

    /**
     * Returning null for a null model lets executeBindings pass the result straight to
     * setTextWatcher.
     */
    public FirstFieldWatcher bind(ResetPasswordViewModel resetPasswordViewModel) {
      this.viewModel = resetPasswordViewModel;
      return resetPasswordViewModel == null ? null : this;
    }

    @Override
    public void afterTextChanged(Editable editable) {
      this.viewModel.onCurrentPasswordChanged(editable);
    }
  }

  /**
   * Forwards the confirm field's (passwordInput, slot 6) changes. It is installed only when bind
   * returned a non-null watcher.
   */
  public static class SecondFieldWatcher implements TextViewBindingAdapter.AfterTextChanged {

    private ResetPasswordViewModel viewModel;

    public SecondFieldWatcher bind(ResetPasswordViewModel resetPasswordViewModel) {
      this.viewModel = resetPasswordViewModel;
      return resetPasswordViewModel == null ? null : this;
    }

    @Override
    public void afterTextChanged(Editable editable) {
      this.viewModel.onConfirmChanged(editable);
    }
  }

  /**
   * Forwards the password field's (emailInput, slot 4) changes. It is installed only when bind
   * returned a non-null watcher.
   */
  public static class ThirdFieldWatcher implements TextViewBindingAdapter.AfterTextChanged {

    private ResetPasswordViewModel viewModel;

    public ThirdFieldWatcher bind(ResetPasswordViewModel resetPasswordViewModel) {
      this.viewModel = resetPasswordViewModel;
      return resetPasswordViewModel == null ? null : this;
    }

    @Override
    public void afterTextChanged(Editable editable) {
      this.viewModel.onPasswordChanged(editable);
    }
  }

  static {
    // Runs before any instance exists, because the public constructor hands this map to
    // mapBindings.
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(R.id.dialog_title, 11);
    sViewsWithIds.put(R.id.cl_email, 12);
  }
}

/*
 * Shows the e-mail popup and acts as the view for an EditEmailViewModel. onCreateView builds and
 * binds the view model, and onViewCreated seeds it from the arguments before it starts watching
 * the window's visible height. The view model reports back through the EmailPopupView methods.
 * onEmailUpdated returns the new e-mail and the sponsorship flag to the launching screen with
 * result code 2 and then finishes. A KeyboardVisibilityListener on the decor view hides or shows
 * the error text as the visible height shrinks or grows. That listener is added in onViewCreated,
 * removed in onDestroyView, and reads the binding through the static getBinding accessor.
 */
package com.velverix.app.views.edituseremail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.telrilio.uiutils.BaseActivity;
import com.telrilio.uiutils.VideoUploadFragment;
import com.velverix.app.R;
import com.velverix.app.binding.SignupFormBinding;
import com.velverix.app.constants.Constants;
import com.velverix.app.editemail.EditEmailViewModel;

import app.progressdialog.ProgressDialogFragment;
import app.ui.toast.ToastUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EditEmailFragment extends VideoUploadFragment implements EmailPopupView {

   public static final Factory factory = new Factory(null);

   private SignupFormBinding binding;
   private EditEmailViewModel presenter;
   /**
    * Kept together with keyboardListener so that onDestroyView removes the listener from the same
    * tree observer it was added to; both fields are null while no view exists.
    */
   private View keyboardDecorView;
   private OnGlobalLayoutListener keyboardListener;

   /**
    * Static accessor that KeyboardVisibilityListener uses to reach the private binding; it returns
    * null until onCreateView has run.
    */
   public static final SignupFormBinding getBinding(EditEmailFragment fragment) {
      return fragment.binding;
   }

   private final void registerKeyboardListener() {
      View decorView = requireActivity().getWindow().getDecorView();
      Intrinsics.checkNotNullExpressionValue(decorView, "requireActivity().window.decorView");
      keyboardDecorView = decorView;
      // 150 is the change in visible frame height, in pixels, that counts as the keyboard opening
      // or closing. For example, a rise from 1100 to 1920 passes 1100 + 150 = 1250, so the error
      // text is shown again.
      keyboardListener = new KeyboardVisibilityListener(decorView, 150, this);
      decorView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
   }

   @Override
   public void showMessage(String message) {
      Intrinsics.checkNotNullParameter(message, "message");
      ToastUtils.Companion.showShortToast(getActivity(), message);
   }

   @Override
   public void showProgress() {
      ProgressDialogFragment.companion.show((BaseActivity)getHostActivity());
   }

   @Override
   public void hideProgress() {
      ProgressDialogFragment.companion.hide((BaseActivity)getHostActivity());
   }

   @Override
   public void closeScreen() {
      requireActivity().finish();
   }

   @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      super.onCreateView(inflater, container, savedInstanceState);
      ViewDataBinding binding2 = DataBindingUtil.inflate(
          inflater,
          R.layout.fragment_email_popup,
          container,
          false
      );
      Intrinsics.checkNotNullExpressionValue(binding2, "inflate(\n                inflater,\n                R.layout.fragment_email_popup,\n                container,\n                false\n            )");
      binding = (SignupFormBinding)binding2;
      FragmentActivity activity = requireActivity();
      Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
      // A new view model is built per view, and it holds the activity and this fragment as its
      // view.
      presenter = new EditEmailViewModel(activity,  this);
      SignupFormBinding popupBinding = binding;
      if (popupBinding != null) {
         popupBinding.setViewModel(presenter);
         // The keyboard does not open by itself when the popup gets focus.
         requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
         popupBinding = binding;
         if (popupBinding != null) {
            ViewDataBinding dataBinding = binding;
            if (dataBinding != null) {
               dataBinding.executePendingBindings();
               popupBinding = binding;
               if (popupBinding != null) {
                  View root = popupBinding.getRoot();
                  Intrinsics.checkNotNullExpressionValue(root, "fragmentEmailPopupBinding.root");
                  return root;
               }
            }
         }
      }

      Intrinsics.throwUninitializedPropertyAccessException("fragmentEmailPopupBinding");
      return null;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      // Arguments are read only when the e-mail key is present; a missing user id comes back null
      // and the sponsorship flag defaults to false.
      if (getArguments() != null && requireArguments().containsKey(Constants.instance.getEmailSettingKey())) {
         String email = requireArguments().getString(Constants.instance.getEmailSettingKey());
         String userId = requireArguments().getString(Constants.instance.getUserIdSettingKey());
         boolean isSponsorship = requireArguments().getBoolean(Constants.instance.getSponsorshipSettingKey(), false);

         EditEmailViewModel viewModel = presenter;
         Intrinsics.checkNotNull(viewModel);
         viewModel.initFromArguments(email, userId, isSponsorship);
      }
      // Paired with the removal in onDestroyView, so each view lifetime has one listener on the
      // decor view.
      registerKeyboardListener();
   }

   @Override
   public void onDestroyView() {
      // The decor view belongs to the activity and outlives this fragment's view. Without this
      // removal the listener would keep calling into the fragment after its view is gone.
      if (keyboardDecorView != null && keyboardListener != null) {
         keyboardDecorView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
      }
      keyboardDecorView = null;
      keyboardListener = null;
      super.onDestroyView();
   }

   @Override
   public void onEmailUpdated(String newEmail, String userId, boolean isSponsorship) {
      Intrinsics.checkNotNullParameter(newEmail, "newEmail");
      Intent intent = new Intent();
      Bundle bundle = new Bundle();
      // The caller finds the new e-mail and the flag under these keys. The result code 2 set below
      // is neither RESULT_OK nor RESULT_CANCELED, so the caller has to compare against 2.
      bundle.putString("RESULT_FOR_SPONSORSHIP_EMAIL", newEmail);
      bundle.putBoolean("RESULT_FOR_IS_SPONSORSHIP", isSponsorship);
      intent.putExtras(bundle);
      Activity activity = getActivity();
      if (activity != null) {
         // The result is set before finish so that it travels back with the finishing activity.
         // getActivity returns null once the fragment is detached, and then both steps are
         // skipped.
         activity.setResult(2, intent);
      }

      Activity finishingActivity = getActivity();
      if (finishingActivity != null) {
         finishingActivity.finish();
      }

   }

   @Override
   public void setPasswordMasked(boolean masked) {
      SignupFormBinding popupBinding = binding;
      if (popupBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("fragmentEmailPopupBinding");
         throw null;
      }
      // When masked is true, a PasswordTransformationMethod hides the characters; when it is
      // false, the transformation is removed and the text shows as typed.
      popupBinding.lastNameInput.setTransformationMethod(!masked ? null : new PasswordTransformationMethod());
      SignupFormBinding currentBinding = binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("fragmentEmailPopupBinding");
         throw null;
      }
      AppCompatEditText passwordInput = currentBinding.lastNameInput;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("fragmentEmailPopupBinding");
         throw null;
      }
      // Keep the cursor at the end of the text after switching the transformation.
      passwordInput.setSelection(String.valueOf(passwordInput.getText()).length());
   }

   public static final class Factory {

      private Factory() {
      }

      public Factory(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * The arguments may be null; onViewCreated checks for that before it seeds the view model.
       */
      public final EditEmailFragment newInstance(Bundle arguments) {
         EditEmailFragment fragment = new EditEmailFragment();
         fragment.setArguments(arguments);
         return fragment;
      }
      
   }
}

/*
 * Shows the permanent account-deletion popup inside its host activity and acts as the view for a
 * DeleteAccountViewModel. onCreateView inflates the layout, creates the view model with the
 * activity and this fragment, and binds it. onViewCreated then passes the e-mail, user id and
 * sponsorship flag from the arguments to that view model. The view model calls back through the
 * DeleteAccountView methods to show toasts, show or hide the progress dialog, close the screen or
 * end the session. The view model must exist before onViewCreated reads it, and the fragment
 * lifecycle ensures this by running onCreateView first.
 */
package com.velverix.app.views.deleteaccount;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.telrilio.uiutils.BaseActivity;
import com.telrilio.uiutils.LogoutHelper;
import com.telrilio.uiutils.VideoUploadFragment;
import com.velverix.app.R;
import com.velverix.app.binding.DialogButtonsBinding2;
import com.velverix.app.constants.Constants;
import com.velverix.app.accountdelete.DeleteAccountViewModel;

import app.progressdialog.ProgressDialogFragment;
import app.ui.toast.ToastUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteAccountFragment extends VideoUploadFragment implements DeleteAccountView {

   /**
    * Shared instance, called as DeleteAccountFragment.factory.newInstance(...); the null argument
    * selects the public constructor that takes a DefaultConstructorMarker.
    */
   public static final Factory factory = new Factory(null);

   private DialogButtonsBinding2 binding;
   private DeleteAccountViewModel presenter;

   @Override
   public void showError(String message) {
      Intrinsics.checkNotNullParameter(message, "message");
      ToastUtils.Companion.showShortToast(getActivity(), message);
   }

   @Override
   public void showProgress() {
      // The host activity is cast to BaseActivity, so the popup must sit in a BaseActivity
      // subclass or this throws ClassCastException; hideProgress uses the same cast.
      ProgressDialogFragment.companion.show((BaseActivity)getHostActivity());
   }

   @Override
   public void onAccountDeleted() {
      // The activity is finished first and then handed to the logout helper; requireActivity still
      // returns it here because finish only schedules the teardown.
      requireActivity().finish();
      LogoutHelper.Companion.logout(requireActivity());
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
      // Inflated with attachToRoot false because the fragment manager adds the returned root to
      // the container itself.
      ViewDataBinding binding2 = DataBindingUtil.inflate(
          inflater,
          R.layout.fragment_delete_account_permanantly_popup,
          container,
          false
      );
      Intrinsics.checkNotNullExpressionValue(binding2, "inflate(\n                inflater,\n                R.layout.fragment_delete_account_permanantly_popup,\n                container,\n                false\n            )");
      binding = (DialogButtonsBinding2)binding2;
      FragmentActivity activity = requireActivity();
      Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
      // A new view model is built on every onCreateView, so a recreated view gets a fresh one that
      // holds this fragment as its view.
      presenter = new DeleteAccountViewModel(activity, this);
      DialogButtonsBinding2 popupBinding = binding;
      if (popupBinding != null) {
         popupBinding.setViewModel(presenter);
         ViewDataBinding dataBinding = binding;
         if (dataBinding != null) {
            // Runs the pending bindings now so the view model's values are already in the views
            // when the root is returned.
            dataBinding.executePendingBindings();
            // The window resizes for the keyboard instead of being covered.
            requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupBinding = binding;
            if (popupBinding != null) {
               View root = popupBinding.getRoot();
               Intrinsics.checkNotNullExpressionValue(root, "fragmentDeleteAccountPopupFragment.root");
               return root;
            }
         }
      }

      Intrinsics.throwUninitializedPropertyAccessException("fragmentDeleteAccountPopupFragment");
      return null;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      // Arguments are read only when the e-mail key is present. A null bundle, which
      // DeleteAccountPopupActivity passes when its intent has no extras, skips the view model
      // update. The user id is null if its key is missing, and the sponsorship flag defaults to
      // false.
      if (getArguments() != null && requireArguments().containsKey(Constants.instance.getEmailSettingKey())) {
         String email = requireArguments().getString(Constants.instance.getEmailSettingKey());
         String userId = requireArguments().getString(Constants.instance.getUserIdSettingKey());
         boolean isSponsorship = requireArguments().getBoolean(Constants.instance.getSponsorshipSettingKey(), false);

         DeleteAccountViewModel viewModel = presenter;
         Intrinsics.checkNotNull(viewModel);
         viewModel.onAccountUpdated(email, userId, isSponsorship);
      }

   }

   public static final class Factory {

      private Factory() {
      }

      public Factory(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * The arguments may be null; onViewCreated checks for that before it reads them.
       */
      public final DeleteAccountFragment newInstance(Bundle arguments) {
         DeleteAccountFragment fragment = new DeleteAccountFragment();
         fragment.setArguments(arguments);
         return fragment;
      }
   }
}

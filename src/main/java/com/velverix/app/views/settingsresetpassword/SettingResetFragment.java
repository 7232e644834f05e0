/*
 * Hosts the reset-password popup and implements SettingResetView for a ResetPasswordViewModel,
 * which onCreateView creates with this fragment as its view. The view model is set on the layout
 * binding and calls back here to mask or reveal the three password fields, show toasts and
 * progress, open ResetPasswordActivity or finish the host activity. When the arguments carry the
 * email key, onViewCreated passes the email and user id to the view model. The view model already
 * exists by then because onCreateView runs first.
 */
package com.velverix.app.views.settingsresetpassword;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.telrilio.uiutils.BaseActivity;
import com.telrilio.uiutils.VideoUploadFragment;
import com.velverix.app.R;
import com.velverix.app.binding.AuthBinding;
import com.velverix.app.constants.Constants;
import com.velverix.app.resetpassword2.ResetPasswordViewModel;
import com.velverix.app.views.resetpassword.ResetPasswordActivity;

import app.progressdialog.ProgressDialogFragment;
import app.ui.toast.ToastUtils;

import org.jetbrains.annotations.NotNull;

/**
 * Fragment managing the behaviour, interactions that reset popup.
 */
public final class SettingResetFragment extends VideoUploadFragment implements SettingResetView {
  private AuthBinding binding;
  private ResetPasswordViewModel presenter;

  /**
   * The current password is held in codeInput. Changing the transformation moves the caret, so the
   * caret is put back at the end of the text.
   */
  @Override
  public void setCurrentPasswordMasked(boolean masked) {
    binding.codeInput.setTransformationMethod(
        masked ? new PasswordTransformationMethod() : null);
    binding.codeInput.setSelection(String.valueOf(binding.codeInput.getText()).length());
  }

  @Override
  public void setNewPasswordMasked(boolean masked) {
    binding.emailInput.setTransformationMethod(
        masked ? new PasswordTransformationMethod() : null);
    binding.emailInput.setSelection(String.valueOf(binding.emailInput.getText()).length());

  }

  @Override
  public void setConfirmPasswordMasked(boolean masked) {
    binding.passwordInput.setTransformationMethod(
            masked ? new PasswordTransformationMethod() : null);
    binding.passwordInput.setSelection(String.valueOf(binding.passwordInput.getText()).length());

  }

  @Override
  public void openResetPassword(@NotNull String userEmailId, String userId) {
    Intent intent = new Intent();
    Bundle bundle = new Bundle();
    // The email and user id are sent to ResetPasswordActivity under the Constants setting keys,
    // the same keys that onViewCreated reads.
    bundle.putString(Constants.instance.getEmailSettingKey(),userEmailId);
    bundle.putString(Constants.instance.getUserIdSettingKey(),userId);
    intent.putExtras(bundle);

    navigateTo(requireActivity(), ResetPasswordActivity.class, bundle);


  }

  @Override
  public void showMessage(String message) {
    ToastUtils.Companion.showShortToast(getActivity(), message);
  }

  @Override
  public void showProgress() {
    // These casts require the host activity to be a BaseActivity.
    ProgressDialogFragment.companion.show((BaseActivity) getHostActivity());
  }

  @Override
  public void hideProgress() {
    ProgressDialogFragment.companion.hide((BaseActivity) getHostActivity());
  }

  @Override
  public void closeScreen() {
    requireActivity().finish();
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);

    binding = DataBindingUtil.inflate(inflater,R.layout.fragment_reset_popup,container,false);

    presenter = new ResetPasswordViewModel(requireActivity(), this);
    binding.setViewModel(presenter);
    binding.executePendingBindings();
    // Resize mode shrinks the window when the keyboard opens, so the inputs stay reachable.
    requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    return binding.getRoot();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

   // The user id is read without its own key check, so it is null when only the email key was
   // passed.
   if(getArguments() !=null && requireArguments().containsKey(Constants.instance.getEmailSettingKey())){
     String emailId = requireArguments().getString(Constants.instance.getEmailSettingKey());
     String userId = requireArguments().getString(Constants.instance.getUserIdSettingKey());
     presenter.setUserCredentials(emailId,userId);
   }

  }

  /**
   * newInstance attaches the given bundle as the fragment's arguments, and that bundle may be
   * null.
   */
  public static final SettingResetFactory FACTORY = new SettingResetFactory();

  public static final class SettingResetFactory {

    private SettingResetFactory() {
    }

    public final SettingResetFragment newInstance(Bundle bundle) {
      SettingResetFragment fragment = new SettingResetFragment();
      fragment.setArguments(bundle);
      return fragment;
    }
  }

}

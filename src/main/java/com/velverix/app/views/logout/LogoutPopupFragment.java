/*
 * Implements the logout popup screen. onCreateView inflates the two-button layout, builds a
 * LogoutPopupViewModel with the host activity and this fragment as its view, and binds it to the
 * layout. onViewCreated then hands the session details from the arguments to that view model, so
 * the view model exists before bindSession is called. The view model reports back through the
 * LogoutPopupView callbacks, which show toasts, toggle the shared progress dialog or finish the
 * host activity.
 */
package com.velverix.app.views.logout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.telrilio.uiutils.BaseActivity;
import com.telrilio.uiutils.VideoUploadFragment;
import com.velverix.app.R;
import com.velverix.app.binding.TwoButtonDialogBinding;
import com.velverix.app.constants.Constants;
import com.velverix.app.logout.LogoutPopupViewModel;
import app.progressdialog.ProgressDialogFragment;
import app.ui.toast.ToastUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LogoutPopupFragment extends VideoUploadFragment implements LogoutPopupView {
    private TwoButtonDialogBinding binding;
    private LogoutPopupViewModel viewModel;
    /**
     * Builds instances with their arguments attached; the hosting activity passes its intent
     * extras, which may be null.
     */
    public static final Factory factory = new Factory(null);

    @Override
    public void showMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        ToastUtils.Companion.showShortToast(getActivity(), message);
    }

    @Override
    public void showLoading() {
        // Casts the host to BaseActivity because the progress dialog helper is shown and hidden
        // through it; a host of another type would fail with ClassCastException.
        ProgressDialogFragment.companion.show((BaseActivity) getHostActivity());
    }

    @Override
    public void hideLoading() {
        ProgressDialogFragment.companion.hide((BaseActivity) getHostActivity());
    }

    @Override
    public void close() {
        // Closing the popup finishes the whole host activity, not just this fragment.
        requireActivity().finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onCreateView(inflater, container, savedInstanceState);
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_logout_popup, container, false);

        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "inflate(\n                inflater,\n                R.layout.fragment_logout_popup,\n                container,\n                false\n            )");
        binding = (TwoButtonDialogBinding) viewDataBinding;

        FragmentActivity fragmentActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(fragmentActivity, "requireActivity()");
        // The view model gets this fragment as its LogoutPopupView, so its callbacks land in the
        // methods above.
        viewModel = new LogoutPopupViewModel(fragmentActivity, this);
        TwoButtonDialogBinding fragmentLogoutPopupBinding = binding;
        if (fragmentLogoutPopupBinding != null) {
            fragmentLogoutPopupBinding.setViewModel(viewModel);
            ViewDataBinding dataBinding = binding;
            if (dataBinding != null) {
                dataBinding.executePendingBindings();
                // Resize mode lets the window shrink when the soft keyboard opens.
                requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                fragmentLogoutPopupBinding = binding;
                if (fragmentLogoutPopupBinding != null) {
                    View rootView = fragmentLogoutPopupBinding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(rootView, "fragmentLogoutPopupBinding.root");
                    return rootView;
                } else {
                    // Each null branch throws, so a root view is returned only when the binding
                    // was inflated.
                    Intrinsics.throwUninitializedPropertyAccessException("fragmentLogoutPopupBinding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("fragmentLogoutPopupBinding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentLogoutPopupBinding");
            throw null;
        }
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Session binding happens only when the arguments carry the email key; otherwise the view
        // model gets no session data.
        if (getArguments() != null && requireArguments().containsKey(Constants.instance.getEmailSettingKey())) {
            String email = requireArguments().getString(Constants.instance.getEmailSettingKey());
            String id = requireArguments().getString(Constants.instance.getUserIdSettingKey());
            // The sponsorship flag defaults to false when absent, and the user id is null if its
            // key is missing.
            boolean isSponsorshipOn = requireArguments().getBoolean(Constants.instance.getSponsorshipSettingKey(), false);
            Intrinsics.checkNotNull(viewModel);
            viewModel.bindSession(email, id, isSponsorshipOn);
        }

    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final LogoutPopupFragment newInstance(Bundle args) {
            LogoutPopupFragment logoutViewModelFragment = new LogoutPopupFragment();
            logoutViewModelFragment.setArguments(args);
            return logoutViewModelFragment;
        }
    }
}

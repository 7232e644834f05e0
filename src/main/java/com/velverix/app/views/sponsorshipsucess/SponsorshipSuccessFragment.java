/*
 * Shows the sponsorship success popup. onCreateView inflates the layout, creates the view model
 * with the host activity and this fragment as its callback, and binds it. onViewCreated passes the
 * account and amount values from the arguments into the view model. The view model then drives the
 * screen through the callback methods: it shows toasts, shows and hides a progress dialog over the
 * host activity, and finishes the activity when done. The presenter field is filled in
 * onCreateView and used in onViewCreated, so the lifecycle order of those two calls is required.
 */
package com.velverix.app.views.sponsorshipsucess;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import app.progressdialog.ProgressDialogFragment;
import app.ui.toast.ToastUtils;
import com.telrilio.uiutils.BaseActivity;
import com.telrilio.uiutils.VideoUploadFragment;
import com.velverix.app.R;
import com.velverix.app.binding.ProfileEditBinding2;
import com.velverix.app.constants.Constants;
import com.velverix.app.sponsorship2.SponsorshipSuccessViewModel;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SponsorshipSuccessFragment extends VideoUploadFragment implements SponsorshipSuccessCallback {
    public static final Factory factory = new Factory();
    private ProfileEditBinding2 binding;
    private SponsorshipSuccessViewModel presenter;

    @NotNull
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_sponsorship_success_popup, container, false);
        // The cast fails with ClassCastException unless the layout's generated binding class is
        // ProfileEditBinding2.
        this.binding = (ProfileEditBinding2) inflated;
        FragmentActivity activity = this.requireActivity();
        this.presenter = new SponsorshipSuccessViewModel(activity, this);
        this.binding.setItem(this.presenter);
        this.binding.executePendingBindings();
        // Resize the window when the soft keyboard opens
        this.requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View root = this.binding.getRoot();
        return root;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This guard is needed because requireArguments throws when the arguments are null.
        if (this.getArguments() != null) {
            Bundle arguments = this.requireArguments();
            Constants constants = Constants.instance;
            // Only the email key decides whether bind runs; any other string key that is missing
            // gives null.
            if (arguments.containsKey(constants.getEmailSettingKey())) {
                String email = this.requireArguments().getString(constants.getEmailSettingKey());
                String userId = this.requireArguments().getString(constants.getUserIdSettingKey());
                String username = this.requireArguments().getString(constants.getUsernameSettingKey());
                String userProfile = this.requireArguments().getString(constants.getUserProfileSettingKey());
                boolean sponsorship = this.requireArguments().getBoolean(constants.getSponsorshipSettingKey(), false);
                // A missing amount key gives 0.0, and a missing sponsorship key gives false.
                double amount = this.requireArguments().getDouble(constants.getSponsorAmountKey());
                SponsorshipSuccessViewModel viewModel = this.presenter;
                Objects.requireNonNull(viewModel);
                // The arguments are passed in a different order from the reads above: sponsorship
                // comes before username, profile and amount.
                viewModel.bind(email, userId, sponsorship, username, userProfile, amount);
            }
        }
    }

    @Override
    public void showMessage(@NotNull String message) {
        ToastUtils.Companion.showShortToast(this.getActivity(), message);
    }

    @Override
    public void showLoading() {
        // The host activity must be a BaseActivity or this cast throws ClassCastException;
        // hideLoading relies on the same cast.
        ProgressDialogFragment.companion.show((BaseActivity) this.getHostActivity());
    }

    @Override
    public void hideLoading() {
        ProgressDialogFragment.companion.hide((BaseActivity) this.getHostActivity());
    }

    @Override
    public void closePopup() {
        // requireActivity throws IllegalStateException if the fragment is no longer attached.
        FragmentActivity activity = this.requireActivity();
        activity.finish();
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker defaultMarker) {
            this();
        }

        @NotNull
        public final SponsorshipSuccessFragment newInstance(@Nullable Bundle args) {
            SponsorshipSuccessFragment fragment = new SponsorshipSuccessFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}

/*
 * Shows the account-connected popup. onCreateView inflates the layout, creates the view model with
 * the host activity and this fragment as its listener, and binds it. onViewCreated then passes the
 * account values from the fragment arguments into that view model. The view model reports back
 * through finishWithPaypalResult, which hands a result to the host activity and closes it. The
 * presenter field is set in onCreateView and read in onViewCreated, so the lifecycle order of
 * those two calls is required.
 */
package com.velverix.app.views.sponsorshipaccountconnected;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.telrilio.uiutils.VideoUploadFragment;
import com.velverix.app.R;
import com.velverix.app.binding.ItemActionBinding;
import com.velverix.app.constants.Constants;
import com.velverix.app.sponsorshipconnected.SponsorshipAccountConnectedPopupViewModel;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SponsorshipAccountConnectedFragment extends VideoUploadFragment implements SponsorshipAccountConnectedListener {
    /**
     * Shared instance that callers use to create the fragment with its arguments attached.
     */
    public static final Factory factory = new Factory();
    private ItemActionBinding binding;
    private SponsorshipAccountConnectedPopupViewModel presenter;

    @NotNull
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_sponsorship_account_connected_popup, container, false);
        // The cast holds only if the layout's generated binding class is ItemActionBinding;
        // otherwise it throws ClassCastException.
        this.binding = (ItemActionBinding) inflated;
        FragmentActivity activity = this.requireActivity();
        // Passing this fragment as the listener lets the view model call finishWithPaypalResult.
        this.presenter = new SponsorshipAccountConnectedPopupViewModel(activity, this);
        this.binding.setViewModel(this.presenter);
        this.binding.executePendingBindings();
        // Resize the window when the soft keyboard opens
        this.requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View root = this.binding.getRoot();
        return root;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws when no bundle is set, so this check keeps a fragment built with
        // null arguments from crashing.
        if (this.getArguments() != null) {
            Bundle arguments = this.requireArguments();
            Constants constants = Constants.instance;
            // Only the email key decides whether the update runs; a missing user id key gives null
            // and a missing sponsorship key gives false.
            if (arguments.containsKey(constants.getEmailSettingKey())) {
                String email = this.requireArguments().getString(constants.getEmailSettingKey());
                String userId = this.requireArguments().getString(constants.getUserIdSettingKey());
                boolean sponsorship = this.requireArguments().getBoolean(constants.getSponsorshipSettingKey(), false);
                SponsorshipAccountConnectedPopupViewModel viewModel = this.presenter;
                Objects.requireNonNull(viewModel);
                viewModel.updateAccount(email, userId, sponsorship);
            }
        }
    }

    @Override
    public void finishWithPaypalResult() {
        Intent intent = new Intent();
        Bundle extras = new Bundle();
        extras.putBoolean("RESULT_FOR_PAYPAL", true);
        intent.putExtras(extras);
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            // The launching screen receives result code 2 with the "RESULT_FOR_PAYPAL" extra set
            // to true; setting it before finish lets it be delivered.
            activity.setResult(2, intent);
        }

        activity = this.getActivity();
        if (activity != null) {
            activity.finish();
        }

    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker defaultMarker) {
            this();
        }

        @NotNull
        public final SponsorshipAccountConnectedFragment newInstance(@Nullable Bundle args) {
            SponsorshipAccountConnectedFragment fragment = new SponsorshipAccountConnectedFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}

/*
 * Shows the PayPal reminder popup inside its host activity. onCreateView inflates the layout and
 * binds a ConnectPayPalPopupViewModel that receives this fragment as its listener. onViewCreated
 * runs after it, passes the email setting from the arguments to that view model, and records the
 * join-challenge flag. finishWithResult sends the popup marker and that flag back as the activity
 * result and closes the activity.
 */
package com.velverix.app.views.paypalreminderaccount;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.telrilio.uiutils.VideoUploadFragment;
import com.velverix.app.R;
import com.velverix.app.binding.DialogBinding;
import com.velverix.app.constants.Constants;
import com.velverix.app.paypalreminder.ConnectPayPalPopupViewModel;

import androidx.fragment.app.FragmentActivity;

public final class PayPalReminderPopupFragment extends VideoUploadFragment implements PayPalReminderPopupListener {

    public static final PayPalReminderPopupFactory FACTORY = new PayPalReminderPopupFactory();

    private DialogBinding binding;
    private ConnectPayPalPopupViewModel presenter;

    /**
     * Stays false unless the arguments hold the email setting key, because the flag is read only
     * inside that check.
     */
    private boolean joinChallengeFlow;

    @Override
    public void finishWithResult() {
        // The popup marker is put on the intent directly and the flag goes through a bundle; both
        // end up in the same extras under result code 2. If the fragment is detached, nothing is
        // set or finished.
        Intent returnIntent = new Intent();
        Bundle extras = new Bundle();
        returnIntent.putExtra("SPONSOR_REMINDER_POPUP", true);
        extras.putBoolean("SPONSOR_REMINDER_JOIN_CHALLENGE_FLOW", joinChallengeFlow);
        returnIntent.putExtras(extras);
        if (getActivity() != null) {
            getActivity().setResult(2, returnIntent);
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        binding = (DialogBinding) DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_paypal_reminder_popup,
                container,
                false
        );

        FragmentActivity activity = requireActivity();
        presenter = new ConnectPayPalPopupViewModel(activity, this);

        binding.setViewModel(presenter);
        binding.executePendingBindings();

        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        View rootView = binding.getRoot();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            // For example, arguments with the email key but no join-challenge key give a false
            // flag, and arguments without the email key leave the view model's email untouched.
            if (requireArguments().containsKey(Constants.instance.getEmailSettingKey())) {
                String emailSetting = requireArguments().getString(Constants.instance.getEmailSettingKey());
                joinChallengeFlow = requireArguments().getBoolean(Constants.instance.getJoinChallengeFlowKey());
                presenter.setUserEmail(emailSetting);
            }
        }
    }

    public static final class PayPalReminderPopupFactory {

        private PayPalReminderPopupFactory() {
        }

        public final PayPalReminderPopupFragment newInstance(Bundle args) {
            PayPalReminderPopupFragment fragment = new PayPalReminderPopupFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}

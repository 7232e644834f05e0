/*
 * Shows the eligibility popup from a data-binding layout whose dialog model is a
 * ConnectPayPalPopupViewModel. The model is built with the host activity and with this fragment as
 * its EligibilityPrizeMoneyView. Through that interface, close finishes the host activity.
 * openPayPal starts PayWithPaypalActivity with the email and user id and then finishes the host.
 * Instances come from the static factory, which attaches the given bundle as the fragment's
 * arguments.
 */
package com.velverix.app.views.eligibleprizemoney;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.telrilio.uiutils.VideoUploadFragment;
import com.velverix.app.R;
import com.velverix.app.binding.DialogButtonsBinding4;
import com.velverix.app.constants.Constants;
import com.velverix.app.connectpaypal.ConnectPayPalPopupViewModel;
import com.velverix.app.views.connectwithpay.PayWithPaypalActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EligibilityPrizeMoneyFragment extends VideoUploadFragment implements EligibilityPrizeMoneyView {

    /**
     * Shared creator used by EligibilityForPrizeMoneyActivity; built with a null marker through
     * the public constructor.
     */
    public static final Factory factory = new Factory(null);
    /**
     * Assigned in onCreateView; null until the view is created.
     */
    private DialogButtonsBinding4 binding;
    private ConnectPayPalPopupViewModel viewModel;


    @Override
    public void close() {
        requireActivity().finish();
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        super.onCreateView(layoutInflater, viewGroup, bundle);

        /** data binding*/
        ViewDataBinding inflate = DataBindingUtil.inflate(
                layoutInflater,
                R.layout.fragment_eligibility_prize_money_popup,
                viewGroup,
                false
        );
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(\n                inflater,\n                R.layout.fragment_eligibility_prize_money_popup,\n                container,\n                false\n            )");
        DialogButtonsBinding4 dialogButtonsBinding4 = (DialogButtonsBinding4) inflate;
        this.binding = dialogButtonsBinding4;
        if (dialogButtonsBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentEligibilityPrizeMoneyPopupBinding");
            throw null;
        }

        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");

        // The view model gets the host activity and this fragment, and this fragment provides the
        // close and openPayPal actions.
        ConnectPayPalPopupViewModel connectPayPalPopupViewModel = new ConnectPayPalPopupViewModel(activity, this);
        this.viewModel = connectPayPalPopupViewModel;

        // The model is set before executePendingBindings so the layout shows its values straight
        // away.
        dialogButtonsBinding4.setDialogModel(connectPayPalPopupViewModel);

        dialogButtonsBinding4.executePendingBindings();

        /** This code keeps popup always above keyboard*/
        Window window = requireActivity().getWindow();
        // It is set on the activity window, so it holds for the whole screen while it is open.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Reads the field back and returns its root as this fragment's view.
        DialogButtonsBinding4 currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentEligibilityPrizeMoneyPopupBinding");
            throw null;
        }
        View root = currentBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "fragmentEligibilityPrizeMoneyPopupBinding.root");
        return root;
    }

    @Override
    public void openPayPal(String email, String userId) {
        Bundle bundle = new Bundle();
        // Extras for the PayPal screen: a fixed type marker, plus email and user id stored under
        // keys taken from Constants.
        bundle.putString("KEY_CONNECT_PAYPAL_TYPE", "PAYPAL_SCREEN_TYPE");
        Constants constants = Constants.instance;
        bundle.putString(constants.getEmailSettingKey(), email);
        bundle.putString(constants.getUserIdSettingKey(), userId);

        Intent intent = new Intent(getActivity(), PayWithPaypalActivity.class);
        intent.putExtras(bundle);
        // Started for a result with request code 3003, and the host activity is finished right
        // after launching it.
        startActivityForResult(intent, 3003);

        requireActivity().finish();
    }

    /* Creates the fragment with the given arguments. */
    public static final class Factory {

        /**
         * Private no-arg constructor; the public one takes a marker argument and delegates here.
         */
        private Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The bundle may be null; it is set as arguments before the fragment is returned for
         * attaching.
         */
        public final EligibilityPrizeMoneyFragment newInstance(Bundle bundle) {
            EligibilityPrizeMoneyFragment eligibilityPrizeMoneyFragment = new EligibilityPrizeMoneyFragment();
            eligibilityPrizeMoneyFragment.setArguments(bundle);
            return eligibilityPrizeMoneyFragment;
        }
    }
}

/*
 * Runs the sponsorship amount popup. onCreateView inflates the layout and creates a
 * SponsorshipPopupViewModel that gets this fragment as its SponsorshipPopupView. onViewCreated
 * then hands the sponsored user's details from the arguments to it and wires up the amount field.
 * The view model drives the screen through the interface methods: showing the loader, reporting
 * errors, opening payment or closing. The binding and presenter fields are set in onCreateView, so
 * every other method relies on it having run first.
 */
package com.velverix.app.views.sponsorship;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.telrilio.uiutils.BaseActivity;
import com.telrilio.uiutils.VideoUploadFragment;
import com.velverix.app.R;
import com.velverix.app.binding.ProfileEditBinding;
import com.velverix.app.constants.Constants;
import com.velverix.app.sponsorship.SponsorshipPopupViewModel;
import com.velverix.app.views.paypal.PayPalLoadActivity;

import app.filter.DecimalInputFilter;
import app.ui.toast.ToastUtils;
import app.progressdialog.ProgressDialogFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SponsorshipPopupFragment
        extends VideoUploadFragment
        implements SponsorshipPopupView {
    /**
     * Holds newInstance, which attaches the given bundle as the fragment's arguments.
     */
    public static final Companion Companion = new Companion(null);

    private ProfileEditBinding binding;

    private SponsorshipPopupViewModel presenter;

    /**
     * Copies each payment field into one bundle under its Constants key and opens
     * PayPalLoadActivity with it. The keys for email, user id, user name, profile image and top
     * sport are the same ones onViewCreated reads. A nullable field stored as null comes back as
     * null from getString on the receiving side.
     */
    public void openPayment(@NonNull SponsorPaymentInfo paymentInfo) {
        Intrinsics.checkNotNullParameter(paymentInfo, "paymentInfo");
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        Constants constants = Constants.instance;
        bundle.putString(constants.getPaypalOrderIdKey(), paymentInfo.getOrderId());
        bundle.putString(constants.getPaypalTokenUrlKey(), paymentInfo.getHref());
        bundle.putString(constants.getEmailSettingKey(), paymentInfo.getUserEmailId());
        bundle.putString(constants.getUserIdSettingKey(), paymentInfo.getUserId());
        bundle.putString(constants.getUsernameSettingKey(), paymentInfo.getUserName());
        bundle.putString(constants.getUserProfileSettingKey(), paymentInfo.getImageResource());
        bundle.putString(constants.getTopSportSettingKey(), paymentInfo.getTopSport());
        bundle.putDouble(constants.getSponsorAmountKey(), paymentInfo.getAmount());
        intent.putExtras(bundle);
        // requireActivity throws IllegalStateException if the fragment is not attached, so this
        // must run while it is attached.
        FragmentActivity fragmentActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(fragmentActivity, "requireActivity()");
        navigateTo(fragmentActivity, PayPalLoadActivity.class, bundle);
    }

    public void showError(@NonNull String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        ToastUtils.Companion.showShortToast(getActivity(), message);
    }

    /**
     * The host activity must be a BaseActivity, or the cast throws ClassCastException.
     */
    public void showLoader() {
        ProgressDialogFragment.companion.show((BaseActivity)getHostActivity());
    }

    public void hideLoader() {
        ProgressDialogFragment.companion.hide((BaseActivity)getHostActivity());
    }

    /**
     * Hides the keyboard from the amount field, then finishes the host activity, which closes the
     * whole popup and not just this fragment.
     */
    public void closeAndFinish() {
        hideKeyboardForAmount();
        Activity activity = requireActivity();
        activity.finish();
    }

    public void hideKeyboardForAmount() {
        AppCompatEditText appCompatEditText = binding.inputEdit;
        Intrinsics.checkNotNullExpressionValue(appCompatEditText, "fragmentSponsorshipPopupBinding.edtEnterendAmount");
        hideKeyboard(appCompatEditText);
    }

    /**
     * Asks the view model to submit the amount; checkNotNull throws if this is called before
     * onCreateView has created the presenter.
     */
    public void onPresenterReady() {
        SponsorshipPopupViewModel sponsorshipPopupViewModel = presenter;
        Intrinsics.checkNotNull(sponsorshipPopupViewModel);
        sponsorshipPopupViewModel.submitAmount();
    }

    /**
     * Target of the delayed runnable posted in onCreateView.
     */
    private static final void hideKeyboardOnStart(SponsorshipPopupFragment this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.hideKeyboardForAmount();
    }

    private static final boolean onEditorActionDone(SponsorshipPopupFragment this$0, View view, TextView v, int actionId, KeyEvent event) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(view, "$view");
        // Returning true consumes Done, and every other action falls through to default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            this$0.binding.inputEdit.setCursorVisible(false);
            this$0.hideKeyboard(view);
            return true;
        }
        return false;
    }

    private static final boolean onAmountTouch(SponsorshipPopupFragment this$0, View vv, MotionEvent event) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Integer action = (event == null) ? null : Integer.valueOf(event.getAction());
        // Show the cursor again once the amount field is pressed
        if (action != null && action.intValue() == MotionEvent.ACTION_DOWN) {
            this$0.binding.inputEdit.setCursorVisible(true);
        }
        // The touch still goes to the view's own onTouchEvent, so the field keeps its normal focus
        // and cursor handling; with a null view the event is reported as consumed.
        return (vv != null) ? vv.onTouchEvent(event) : true;
    }

    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onCreateView(inflater, container, savedInstanceState);

        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_sponsorship_popup,
                container,
                false
        );
        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "inflate(\n                inflater,\n                R.layout.fragment_sponsorship_popup,\n                container,\n                false\n            )");
        this.binding = (ProfileEditBinding)viewDataBinding;

        FragmentActivity fragmentActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(fragmentActivity, "requireActivity()");
        this.presenter = new SponsorshipPopupViewModel(fragmentActivity, this);
        binding.setViewModel(presenter);

        // The cursor starts hidden; pressing Done or touching the field toggles it through the
        // listeners set in onViewCreated.
        binding.inputEdit.setCursorVisible(false);
        // The Handler posts to this thread's looper and, after 300 ms, hides any keyboard that
        // opened as the screen appeared; the runnable holds this fragment until it runs.
        SponsorshipPopupFragment self = this;
        (new Handler()).postDelayed(() -> hideKeyboardOnStart(self), 300L);

        binding.executePendingBindings();
        // The window resizes to keep the amount field above the keyboard.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Replaces any filters set in the layout with a DecimalInputFilter, which is consulted on
        // each edit to the amount text.
        binding.inputEdit.setFilters(new InputFilter[]{new DecimalInputFilter(2)});

        AppCompatEditText appCompatEditText = binding.inputEdit;
        View view = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "fragmentSponsorshipPopupBinding.root");

        return view;
    }

    public void onResume() {
        super.onResume();
    }

    @SuppressLint({"ClickableViewAccessibility"})
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Details are bound only when arguments exist and hold the email key; otherwise the avatar
        // and user fields stay as the layout sets them.
        if (getArguments() != null) {
            Bundle bundle = requireArguments();
            Constants constants = Constants.instance;
            if (bundle.containsKey(constants.getEmailSettingKey())) {
                String email = requireArguments().getString(constants.getEmailSettingKey());
                // The other keys are read with getString, which yields null for any key missing
                // from the bundle, so bindSponsor must accept nulls.
                String userId = requireArguments().getString(constants.getUserIdSettingKey());
                String userName = requireArguments().getString(constants.getUsernameSettingKey());
                String userLastName = requireArguments().getString(constants.getUserLastNameSettingKey());
                String userProfile = requireArguments().getString(constants.getUserProfileSettingKey());
                String topSport = requireArguments().getString(constants.getTopSportSettingKey());
                // presenter is non-null here because onCreateView, which creates it, runs before
                // onViewCreated.
                SponsorshipPopupViewModel sponsorshipPopupViewModel = presenter;
                Intrinsics.checkNotNull(sponsorshipPopupViewModel);
                CircleImageView circleImageView = binding.avatarImage;
                Intrinsics.checkNotNullExpressionValue(circleImageView, "fragmentSponsorshipPopupBinding.imgPeople");
                sponsorshipPopupViewModel.bindSponsor(email, userId, userName, userLastName, userProfile, topSport, circleImageView);
            }
        }

        SponsorshipPopupFragment self = this;
        // view is the fragment root, so Done hides the keyboard through the root view and not
        // through the edit field.
        binding.inputEdit.setOnEditorActionListener((v, actionId, event) -> onEditorActionDone(self, view, v, actionId, event));

        binding.inputEdit.setOnTouchListener((vv, event) -> onAmountTouch(self, vv, event));
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The bundle may be null, since the activity passes null when it has no intent; the
         * fragment then skips binding user details.
         */
        public SponsorshipPopupFragment newInstance(@Nullable Bundle bundle) {
            SponsorshipPopupFragment sponsorshipPopupFragment = new SponsorshipPopupFragment();
            sponsorshipPopupFragment.setArguments(bundle);
            return sponsorshipPopupFragment;
        }
    }
}

/*
 * Shows a password-reset form bound to ResetPasswordViewModel, and serves as the listener for both
 * that view model and the toolbar. onCreateView inflates the layout, builds the view model with
 * this fragment as its callback and wires the toolbar. onViewCreated then seeds the view model
 * from the arguments when they carry an email. The view model reports back through showLoading,
 * hideLoading, showError and showSuccess; showSuccess opens RecoveryPasswordActivity with the
 * email. Several toolbar callbacks only log.
 */
package com.velverix.app.views.resetpassword

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.logging.AppLogger
import app.core.utils.navigation.NavigationHelper
import app.progressdialog.ProgressDialogFragment
import app.ui.toast.ToastUtils
import com.telrilio.uiutils.BaseActivity
import com.telrilio.uiutils.VideoUploadFragment
import com.velverix.app.R
import com.velverix.app.binding.EditBinding
import com.velverix.app.constants.Constants
import com.velverix.app.views.toolbar.ToolbarEventListener
import com.velverix.app.resetpassword.ResetPasswordViewModel
import com.velverix.app.views.recovery.RecoveryPasswordActivity

class ResetPasswordArgs() : VideoUploadFragment(), ResetPasswordListener,
    ToolbarEventListener {
    private lateinit var fragmentResetPasswordBinding: EditBinding
    private lateinit var viewModel: ResetPasswordViewModel
    /**
     * Declaring a property with this name makes `this.activity` in showSuccess read this field
     * rather than the Fragment's own activity getter.
     */
    private var activity: Activity? = null
    override fun onToolbarTextChanged(s: Editable) {
        AppLogger.log(s.toString())
    }

    override fun onSearchClicked() {
        AppLogger.log(Constants.instance.emptyImplementationText)
    }

    override fun onCloseClicked() {
        // requireActivity() throws IllegalStateException if the fragment is no longer attached
        // when the toolbar close is tapped.
        requireActivity().finish()
    }

    override fun onNotificationsClicked() {
        AppLogger.log("TODO")
    }

    override fun showError(message: String) {
        ToastUtils.Companion.showShortToast(getActivity(), message)
    }

    override fun showLoading() {
        ProgressDialogFragment.companion.show(this.hostActivity as BaseActivity)
    }

    override fun hideLoading() {
        ProgressDialogFragment.companion.hide(this.hostActivity as BaseActivity)
    }

    override fun onRefreshClicked() {
        AppLogger.log(Constants.instance.emptyImplementationText)
    }

    /**
     * The recovery screen receives the address under the literal key "email", not the
     * emailSettingKey used to read this fragment's own arguments.
     */
    override fun showSuccess(emailString: String) {
        val bundle = Bundle()
        bundle.putString("email", emailString)
        navigateReplacing(
            this.activity as BaseActivity,
            RecoveryPasswordActivity::class.java,
            bundle
        )
    }

    override fun navigateBack() {
        this.hostActivity?.onBackPressed()
    }

    companion object {
        /**
         * A null bundle is allowed here, and onViewCreated then skips seeding the view model.
         */
        fun newInstance(bundle: Bundle?): ResetPasswordArgs {
            val fragment = ResetPasswordArgs()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        fragmentResetPasswordBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_resetpassword, container, false
        )
        // Cached here so that showSuccess can cast it to BaseActivity. This means showSuccess
        // relies on onCreateView having already run.
        activity = getActivity()
        // Built with requireActivity(), so the fragment must already be attached when its view is
        // created.
        viewModel = ResetPasswordViewModel(requireActivity(), this)
        fragmentResetPasswordBinding.item = viewModel
        fragmentResetPasswordBinding.toolbar.setToolbarListener(this)
        fragmentResetPasswordBinding.executePendingBindings()
        return fragmentResetPasswordBinding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments != null) {
            // The email key alone decides this branch. If the user-id key is missing, getString
            // returns null and saveEntry receives a null id.
            if (requireArguments().containsKey(Constants.instance.emailSettingKey)) {
                val emailString =
                    requireArguments().getString(Constants.instance.emailSettingKey)
                val userIdString =
                    requireArguments().getString(Constants.instance.userIdSettingKey)
                viewModel.saveEntry(emailString, userIdString)
                // The counter text is hidden only on this path, so a screen opened without an
                // email keeps it visible.
                fragmentResetPasswordBinding.counterText.setVisibility(View.GONE)
            }
        }
    }

    override fun onToolbarBackClicked() {
        // The navigation helper runs before the host activity is finished, so it sees an activity
        // that is still alive.
        val activity:Activity = context as Activity
        NavigationHelper.navigateBack(activity)
        requireActivity().finish()
    }

    override fun onHelpClicked2() {
        AppLogger.log("TODO")
    }
}

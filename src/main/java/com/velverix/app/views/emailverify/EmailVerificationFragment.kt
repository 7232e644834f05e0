/*
 * Hosts the email verification screen. onCreateView inflates a data-bound layout, creates an
 * EmailVerifyViewModel with the host activity and this fragment as its view, and attaches the
 * model to the binding and the toolbar to this listener. onViewCreated then hands an optional
 * email argument to that model, so it relies on onCreateView having run first. The model can reach
 * the screen through the EmailVerificationView callbacks for progress, toasts and closing. Toolbar
 * back and close finish the host activity, while the other toolbar events only log.
 */
package com.velverix.app.views.emailverify

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.telrilio.uiutils.BaseActivity
import com.telrilio.uiutils.VideoUploadFragment
import com.velverix.app.R
import com.velverix.app.constants.Constants
import com.velverix.app.binding.ToolbarDialogBinding as FragmentEmailVerificationBinding
import com.velverix.app.views.toolbar.ToolbarEventListener
import com.velverix.app.emailverify.EmailVerifyViewModel
import com.velverix.app.views.login.LoginActivity
import app.logging.AppLogger
import app.progressdialog.ProgressDialogFragment
import app.ui.toast.ToastUtils

class EmailVerificationFragment : VideoUploadFragment(), EmailVerificationView,
    ToolbarEventListener {

    private lateinit var binding: FragmentEmailVerificationBinding
    /**
     * Nullable and assigned in onCreateView; later uses go through a safe call, so a missing model
     * skips setEmail instead of throwing.
     */
    private var presenter: EmailVerifyViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_email_verification,
            container,
            false
        )
        // The fragment passes itself as the view, which lets the model call showProgress,
        // hideProgress, showToast and close below.
        presenter =
            EmailVerifyViewModel(requireActivity(), this)
        binding.viewModel = presenter
        binding.toolbar.setToolbarListener(this)
        // Applies the viewModel assignment at once rather than waiting for the next frame, so the
        // returned root already reflects the model.
        binding.executePendingBindings()
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // newInstance may get a null bundle, so the arguments are read without requireArguments.
        // Without an "email" key the view model is left unchanged.
        if (arguments?.containsKey("email") == true) {
            // A stored null under "email" reaches setEmail as null; a value of another type makes
            // the cast throw.
            val email = arguments?.get("email") as String?
            presenter?.setEmail(email)
        }
    }


    override fun showProgress() {
        // Called before the resend request: shows the progress dialog. The host context must be a
        // BaseActivity, or the cast throws.
        ProgressDialogFragment.show(context as BaseActivity)
    }

    override fun hideProgress() {
        // Called from both request outcomes: hides the progress dialog.
        ProgressDialogFragment.hide(context as BaseActivity)
    }

    override fun showToast(message: String) {
        ToastUtils.showLongToast(activity, message)
    }

    override fun close() {
        // Finishes this activity together with those below it in the same task before navigateTo
        // is asked to open LoginActivity.
        activity?.finishAffinity()
        navigateTo(context as BaseActivity, LoginActivity::class.java, null)
    }

    override fun onToolbarTextChanged(text: Editable) {
        AppLogger.log(text.toString())
    }

    override fun onToolbarBackClicked() {
        requireActivity().finish()
    }

    override fun onSearchClicked() {
        AppLogger.log(Constants.emptyImplementationText)
    }

    override fun onCloseClicked() {
        requireActivity().finish()
    }

    override fun onNotificationsClicked() {
        AppLogger.log("TODO")
    }

    override fun onHelpClicked2() {
        AppLogger.log(Constants.emptyImplementationText)
    }

    override fun onRefreshClicked() {
        AppLogger.log("")
    }

    companion object {
        fun newInstance(bundle: Bundle?): EmailVerificationFragment {
            val fragment = EmailVerificationFragment()
            // A null bundle leaves arguments null, which onViewCreated tolerates.
            fragment.arguments = bundle
            return fragment
        }
    }

}

/*
 * Runs the password-recovery screen. It inflates a data-bound layout, creates a RecoveryViewModel
 * that reports back to this fragment through RecoveryViewListener, and receives toolbar events
 * through ToolbarEventListener. onCreateView must run before onViewCreated, because the presenter
 * it creates receives the optional "email" argument there. The navigateBack and openLogin
 * callbacks are the ways off this screen.
 */
package com.velverix.app.views.recovery

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.telrilio.uiutils.BaseActivity
import com.telrilio.uiutils.VideoUploadFragment
import com.velverix.app.R
import com.velverix.app.binding.ToolbarScreenBinding2 as FragmentRecoveryBinding
import com.velverix.app.constants.Constants
import com.velverix.app.views.toolbar.ToolbarEventListener
import com.velverix.app.recovery.viewmodel.RecoveryViewModel
import com.velverix.app.views.login.LoginActivity
import app.logging.AppLogger

class RecoveryFragment : VideoUploadFragment(), RecoveryViewListener,
    ToolbarEventListener {
    private lateinit var fragmentRecoveryBinding: FragmentRecoveryBinding
    private var presenter: RecoveryViewModel? = null

    companion object {
        /**
         * The bundle becomes the fragment's arguments, which onViewCreated reads for an "email"
         * entry.
         */
        fun newInstance(bundle: Bundle?): RecoveryFragment {
            val fragment = RecoveryFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onToolbarTextChanged(text: Editable) {
        AppLogger.log(text.toString())
    }

    override fun onSearchClicked() {
        AppLogger.log(Constants.instance.getEmptyImplementationText())
    }

    override fun onCloseClicked() {
        // Finishes the whole host activity rather than popping only this fragment.
        requireActivity().finish()
    }

    override fun onNotificationsClicked() {
        AppLogger.log("TODO")
    }

    override fun onRefreshClicked() {
        AppLogger.log(Constants.instance.getEmptyImplementationText())
    }

    override fun navigateBack() {
        activity?.onBackPressed()
    }

    /**
     * finishAffinity closes this activity and the ones below it in the task before LoginActivity
     * starts, so Back cannot return here. The true KEY_FROM_RESET_PASSWORD flag goes to
     * LoginActivity in the extras. The context cast throws if the host is not a BaseActivity.
     */
    override fun openLogin() {
        activity?.finishAffinity()
        val extras = Bundle()
        extras.putBoolean("KEY_FROM_RESET_PASSWORD", true)
        navigateReplacing(
            context as BaseActivity,
            LoginActivity::class.java,
            extras
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        fragmentRecoveryBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_recovery, container, false)

        activity
        // requireActivity throws if the fragment is detached. The presenter is assigned here so
        // that onViewCreated can pass it the email.
        presenter = RecoveryViewModel(requireActivity(), this)
        fragmentRecoveryBinding.setViewModel(presenter)

        fragmentRecoveryBinding.toolbar.setToolbarListener(this)
        // Applies the viewModel binding now, so the returned view is populated before it is first
        // drawn.
        fragmentRecoveryBinding.executePendingBindings()
        return fragmentRecoveryBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws when newInstance got a null bundle. The String? cast accepts a
        // null value but throws for any other type.
        if (requireArguments().containsKey("email")) {
            val email = arguments?.get("email") as String?
            presenter?.setMessage(email)
        }
    }

    override fun onToolbarBackClicked() {
        requireActivity().finish()
    }

    override fun onHelpClicked2() {
        AppLogger.log(Constants.instance.getEmptyImplementationText())
    }
}

/*
 * Lists challenge invitations, either ordinary ones or judge invitations, chosen by the
 * JUDGE_INVITATION_FLOW argument. onCreateView reads that flag and builds an
 * InvitationListViewModel with this fragment as its ChallengeSubmissionListener. onViewCreated
 * then uses the same flag to pick the toolbar title and attaches a vertical layout manager. The
 * view model reports back through showProgress, hideProgress, showError and openInvitation, and
 * the last of these opens ChallengeDetailsActivity. onResume reloads the list on every resume
 * except the first, and the back and close actions leave the screen.
 */
package com.velverix.app.views.challengedetails

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.challenge.model.ChallengeSummary
import app.logging.AppLogger
import app.core.utils.navigation.NavigationHelper
import app.progressdialog.ProgressDialogFragment
import app.ui.toast.ToastUtils
import com.telrilio.uiutils.BaseActivity
import com.telrilio.uiutils.VideoUploadFragment
import com.velverix.app.R
import com.velverix.app.constants.Constants
import com.velverix.app.binding.ListToolbarBinding as FragmentInvitationListBinding
import com.velverix.app.views.toolbar.ToolbarEventListener
import com.velverix.app.adapter.InvitationListViewModel

class ChallengeInvitationListFragment : VideoUploadFragment(),
    ChallengeSubmissionListener, ToolbarEventListener {
    private lateinit var fragmentInvitationListBinding: FragmentInvitationListBinding
    private var layoutManager: LinearLayoutManager? = null
    private var presenter: InvitationListViewModel? = null

    // Skips reloading the invitations on the first resume
    private var resumed: Boolean? = false
    /**
     * Set in onCreateView and read in onViewCreated, which the lifecycle always calls afterwards.
     */
    private var judgeInvitationFlow: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        fragmentInvitationListBinding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_invitation_list,
                container, false
            )


        // requireArguments throws if the fragment was created with null extras, so newInstance
        // must be given a bundle; a missing key means the ordinary invitation list.
        judgeInvitationFlow =
            requireArguments().getBoolean("JUDGE_INVITATION_FLOW", false)
        presenter =
            InvitationListViewModel(requireActivity(), judgeInvitationFlow, this)
        fragmentInvitationListBinding.setViewModel(presenter)

        fragmentInvitationListBinding.toolbar.setToolbarListener(this)
        fragmentInvitationListBinding.executePendingBindings()
        return fragmentInvitationListBinding.root
    }

    override fun onResume() {
        super.onResume()

        // On the first resume, resumed is false, so nothing loads and the next block sets it to
        // true; every later resume, such as after returning from the details screen, calls
        // loadInvitations.
        if (resumed!!) {

            presenter!!.loadInvitations()

        }

        if (resumed == false) {
            resumed = true
        }

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        fragmentInvitationListBinding.toolbar.setMainHeaderTitle(
            if (judgeInvitationFlow)
                requireContext().getString(R.string.challenge_judge_invitation_screen_title)
            else
                requireContext().getString(R.string.challenge_invitation_screen_title)
        )

        // Also kept in the field so the same manager stays reachable after setup.
        val layoutManager = LinearLayoutManager(activity)
        this.layoutManager = layoutManager
        fragmentInvitationListBinding.itemList.layoutManager = layoutManager


    }

    //Toolbar Event Listener
    override fun onToolbarTextChanged(text: Editable) = AppLogger.logDebug(Constants.emptyImplementationText)
    override fun onHelpClicked2() = AppLogger.logDebug(Constants.emptyImplementationText)
    override fun onSearchClicked() = AppLogger.logDebug(Constants.emptyImplementationText)
    /**
     * Back is handled exactly like close.
     */
    override fun onToolbarBackClicked() = onCloseClicked()
    override fun onCloseClicked() {
        // The context must be an Activity; after the helper navigates back, the host activity is
        // finished as well.
        NavigationHelper.navigateBack(context as Activity)
        activity?.finish()
    }

    override fun onNotificationsClicked() {
        AppLogger.logDebug(Constants.emptyImplementationText)
    }

    override fun onRefreshClicked() {
        // ignore for this view
        AppLogger.logDebug("")
    }

    //Challenge Submission Listener
    override fun openInvitation(invitationModel: ChallengeSummary) {

        val extras = Bundle()

        // This key differs from the "challenge.response.model" key BrandProfileFragment uses for
        // the same target activity.
        extras.putSerializable(
            "challenge.invitation",
            invitationModel
        )


        // Passes the host cast to BaseActivity, which throws if the host is not one.
        navigateReplacing(
            context as BaseActivity,
            ChallengeDetailsActivity::class.java,
            extras
        )

    }

    override fun showError(message: String) {
        ToastUtils.showShortToast(activity, message)
    }

    override fun hideProgress() {
        ProgressDialogFragment.hide(hostActivity as BaseActivity)

    }

    /**
     * Shows the progress dialog that hideProgress hides. Both go through the host
     * activity cast to BaseActivity.
     */
    override fun showProgress() {
        ProgressDialogFragment.show(hostActivity as BaseActivity)

    }

    companion object {
        /**
         * Pass a bundle here, since onCreateView calls requireArguments and reads
         * JUDGE_INVITATION_FLOW from it.
         */
        fun newInstance(extras: Bundle?): ChallengeInvitationListFragment {
            val invitationListFragment = ChallengeInvitationListFragment()
            invitationListFragment.arguments = extras
            return invitationListFragment
        }
    }
}

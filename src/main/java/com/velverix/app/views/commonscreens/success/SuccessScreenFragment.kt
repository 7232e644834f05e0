/*
 * Shows a success dialog and, on its positive button, routes according to the status text of the
 * ChallengeState passed in the arguments. onCreateView binds a SuccessScreenViewModel that
 * receives this fragment as its listener. onViewCreated gives the view model the screen model and
 * reads an optional challenge id. onContinue checks the status in a fixed order: invite, report
 * and edit-save outcomes return result code 2 to the caller, and challenge-creation outcomes open
 * the challenge details. Any other status opens the home screen on the challenge tab. onDismiss
 * opens the home screen on the watch tab and finishes the task's activities.
 */
package com.velverix.app.views.commonscreens.success

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.telrilio.uiutils.BaseActivity
import com.telrilio.uiutils.VideoUploadFragment
import com.velverix.app.R
import com.velverix.app.binding.DialogBinding3 as FragmentSuccessPositiveDialogScreenBinding
import com.velverix.app.model.challenge.ChallengeState
import com.velverix.app.viewmodel.screens.SuccessScreenViewModel
import com.velverix.app.views.challengedetails.ChallengeDetailsActivity
import com.velverix.app.views.home.HomeActivity

class SuccessScreenFragment : VideoUploadFragment(), SuccessScreenListener {
    /**
     * Stays null unless onViewCreated finds the model key in the arguments, and onContinue
     * dereferences it with !!, so that key is required.
     */
    private var model: ChallengeState? = null
    private var challengeId: String? = null

    private lateinit var fragmentSuccessPositiveDialogScreenBinding: FragmentSuccessPositiveDialogScreenBinding
    private var presenter: SuccessScreenViewModel? = null

    override fun onContinue() {

        // Every branch tests with contains, so the first match wins and the order of branches
        // decides the route.
        when {
            model!!.status.contains("INVITE_SENT")->{
                val intent = Intent()
                val extras = Bundle()
                intent.putExtras(extras)
                // The extras bundle is empty, so the caller learns only that the screen closed,
                // through result code 2.
                activity?.setResult(2, intent)
                activity?.finish()
                return
            }
            model!!.status.contains("REPORTING_SUCCESS") -> {
                val intent = Intent()
                val extras = Bundle()
                intent.putExtras(extras)
                activity?.setResult(2, intent)
                activity?.finish()
                return
            }

            model!!.status.contains("EDIT_VIDEO_SAVE_SUCCESS") -> {
                val intent = Intent()
                val extras = Bundle()
                extras.putBoolean("EDIT_VIDEO_SCREEN_SUCCESS_SCREEN_OKAY_CLICKED", true)
                intent.putExtras(extras)
                activity?.setResult(2, intent)
                activity?.finish()
                return
            }

            // The text NEW_CHALLENGE_CREATED_WITH_FINISH contains CHALLENGE_CREATED, so it is
            // excluded here. Without the exclusion, a status of NEW_CHALLENGE_CREATED_WITH_FINISH
            // would match this branch and never reach the next one.
            model!!.status.contains("CHALLENGE_CREATED") && !model!!.status.contains("NEW_CHALLENGE_CREATED_WITH_FINISH") -> {
                val extras = Bundle()
                extras.putString("CHALLENGE_ID", challengeId)
                // The cast throws if the host is not a BaseActivity. The return skips
                // finishAffinity below.
                navigateReplacing(context as BaseActivity, ChallengeDetailsActivity::class.java, extras)
                return
            }

            // This branch has no return, so after navigating it falls through to finishAffinity,
            // unlike the branch above.
            model!!.status.contains("NEW_CHALLENGE_CREATED_WITH_FINISH") -> {
                val extras = Bundle()
                extras.putString("CHALLENGE_ID", challengeId)
                extras.putString("NEW_CHALLENGE_CREATED_WITH_FINISH", "NEW_CHALLENGE_CREATED_WITH_FINISH")
                navigateReplacing(context as BaseActivity, ChallengeDetailsActivity::class.java, extras)
            }

            else -> {
                // Unlike the branches above, this one starts HomeActivity directly instead of
                // setting a result. Control then falls through to finishAffinity.
                val intent = Intent(context as BaseActivity, HomeActivity::class.java)
                intent.putExtra("challenge_tab", true)
                startActivity(intent)

            }
        }

        // Only the last two branches reach this line. It finishes this activity and the ones below
        // it in the task that share its affinity.
        requireActivity().finishAffinity()

    }

    override fun onDismiss() {
        val intent = Intent(context as BaseActivity, HomeActivity::class.java)
        intent.putExtra("watch_tab", true)
        startActivity(intent)
        requireActivity().finishAffinity()
    }

    companion object {
        fun newInstance(args: Bundle?): SuccessScreenFragment {
            val fragment = SuccessScreenFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        fragmentSuccessPositiveDialogScreenBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_success_positive_dialog_screen,
            container,
            false
        )
        // The view model gets this fragment as its SuccessScreenListener, so its button actions
        // land in onContinue and onDismiss.
        presenter = SuccessScreenViewModel(this)
        fragmentSuccessPositiveDialogScreenBinding.setDialogItem(presenter!!)
        fragmentSuccessPositiveDialogScreenBinding.executePendingBindings()
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return fragmentSuccessPositiveDialogScreenBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (requireArguments().containsKey("KEY_COMMON_SUCCESS_SCREEN_MODEL")) {
            model = arguments?.get("KEY_COMMON_SUCCESS_SCREEN_MODEL") as ChallengeState
            // If the value is not a ChallengeState, the cast above throws before this line runs.
            presenter?.setScreenModel(model!!)
        }
        if (requireArguments().containsKey("CHALLENGE_ID")) {
            // If this key is absent, challengeId stays null and the challenge-created branches put
            // a null CHALLENGE_ID into their extras.
            challengeId = arguments?.get("CHALLENGE_ID") as String
        }

    }


}

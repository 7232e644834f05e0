/*
 * A confirmation screen for deleting or leaving a challenge, run inside a hosting activity.
 * onCreateView inflates the layout, creates a ChallengeSuccessViewModel with the activity and this
 * fragment as its view, and binds it to the layout. onViewCreated then passes any optional
 * arguments to that presenter. The presenter reports back through the DeleteCreatedChallengeView
 * methods to show messages or progress, finish with a result, or dismiss the screen.
 */
package com.velverix.app.views.deletecreatedchallenge

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import app.progressdialog.ProgressDialogFragment
import app.ui.toast.ToastUtils
import com.telrilio.uiutils.BaseActivity
import com.telrilio.uiutils.VideoUploadFragment
import com.velverix.app.R
import com.velverix.app.binding.DialogActionBinding
import com.velverix.app.challenges.submission.ChallengeSuccessViewModel
import com.velverix.app.constants.Constants
import com.velverix.app.model.challenge.ChallengeState

class DeleteCreatedChallengeFragment : VideoUploadFragment(), DeleteCreatedChallengeView  {

    private lateinit var fragmentDeleteCreatedChallengeConfirmationScreenBinding: DialogActionBinding
    /**
     * Null until onCreateView assigns it, so calls made earlier through ?. are silently skipped.
     */
    private var presenter: ChallengeSuccessViewModel? = null

    override fun showMessage(message: String) {
        ToastUtils.showShortToast(activity, message)
    }

    override fun showProgress() {
        // Throws ClassCastException if the hosting activity is not a BaseActivity.
        ProgressDialogFragment.show(hostActivity as BaseActivity)
    }

    override fun finishWithSuccess() {
        val returnIntent = Intent()
        val extra = Bundle()
        returnIntent.putExtra("CHALLENGE_DELETE_LEAVE_SUCCESSFULL", true)
        returnIntent.putExtras(extra)
        // Result code 2 tells the calling screen the challenge was deleted or left
        activity?.setResult(2, returnIntent)
        activity?.finish()
    }

    override fun onDismiss() {
        // Closes the whole hosting activity, not just this fragment.
        requireActivity().finish()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        fragmentDeleteCreatedChallengeConfirmationScreenBinding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_delete_created_challenge_confirmation_screen,
                container,
                false
            )
        presenter =
            ChallengeSuccessViewModel(
                requireActivity(),
                this
            )
        fragmentDeleteCreatedChallengeConfirmationScreenBinding.viewModel = (presenter)
        // Applies the viewModel to the views now rather than on the next frame.
        fragmentDeleteCreatedChallengeConfirmationScreenBinding.executePendingBindings()
        // Makes the window shrink when the soft keyboard opens, so the layout stays visible.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return fragmentDeleteCreatedChallengeConfirmationScreenBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws IllegalStateException if no bundle was set; newInstance always
        // sets one.
        if(requireArguments().containsKey(Constants.dialogContentKey)){
            // The stored value must be a non-null ChallengeState. Otherwise this cast
            // throws ClassCastException or NullPointerException.
            val dialogContent = arguments?.get(Constants.dialogContentKey) as ChallengeState
            presenter?.bind(dialogContent)
        }

        if(requireArguments().containsKey("CHALLENGE_DIALOG_FLOW_ID")){
            // The value must be stored as an Int; if it is null or another type, the cast throws.
            val dialogFlowId = arguments?.get("CHALLENGE_DIALOG_FLOW_ID") as Int
            presenter?.setAction(dialogFlowId)

        }

        if(requireArguments().containsKey("CHALLENGE_ID")){
            // The same cast rule applies here and to VIDEO_ID: each value must be a non-null
            // String.
            val challengeId = arguments?.get("CHALLENGE_ID") as String
            presenter?.setChallengeId(challengeId)
        }

        if(requireArguments().containsKey("VIDEO_ID")){
            val videoId = arguments?.get("VIDEO_ID") as String
            presenter?.setVideoId(videoId)
        }

    }

    companion object Factory {
        /**
         * The bundle becomes the arguments as given; every key read in onViewCreated is optional.
         */
        fun newInstance(bundle: Bundle) : DeleteCreatedChallengeFragment {
            val fragment = DeleteCreatedChallengeFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}

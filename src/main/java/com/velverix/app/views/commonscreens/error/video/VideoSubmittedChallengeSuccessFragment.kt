/*
 * Shows the success screen after a video is submitted to a challenge, with the layout bound to a
 * VideoErrorViewModel that reports button presses through ProfileSubmitCallbacks. onViewCreated
 * reads three optional arguments: the screen settings for the view model, a flow id and a
 * challenge id. The flow id decides which result onConfirm sends back, and the challenge id goes
 * with one of those results. Every result uses result code 2 and then finishes the hosting
 * activity.
 */
package com.velverix.app.views.commonscreens.error.video

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.telrilio.uiutils.VideoUploadFragment
import com.velverix.app.R
import com.velverix.app.binding.DialogButtonsBinding3
import com.velverix.app.model.challenge.ChallengeSettings
import com.velverix.app.viewmodel.screens.error.video.VideoErrorViewModel

class VideoSubmittedChallengeSuccessFragment : VideoUploadFragment(), ProfileSubmitCallbacks {

    /**
     * Stays 0 unless the argument sets it. With flowId 0, onConfirm matches neither branch, so
     * nothing is returned and the activity stays open.
     */
    private var flowId = 0
    private lateinit var binding: DialogButtonsBinding3
    private var presenter: VideoErrorViewModel? = null
    private var screenModel: ChallengeSettings? = null
    /**
     * Stays at its default when the id argument is missing, and that default is what gets returned
     * in flows 1, 3 and 4.
     */
    private var challengeId = ""

    companion object {
        fun newInstance(arguments: Bundle?): VideoSubmittedChallengeSuccessFragment {
            val fragment = VideoSubmittedChallengeSuccessFragment()
            fragment.arguments = arguments

            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_video_submitted_to_challenge_success_screen, container, false
        )
        presenter = VideoErrorViewModel(
            requireActivity(), this
        )
        // The view model is exposed to the layout as the `item` variable and applied at once
        // through executePendingBindings.
        binding.item = presenter!!
        binding.executePendingBindings()
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Checking arguments for null first means a fragment created with a null bundle skips
        // every read instead of throwing in requireArguments.
        if (arguments != null && requireArguments().containsKey("KEY_CHALLENGE_VIDEO_SUBMIT_SCREEN_MODEL")) {
            screenModel =
                arguments?.get("KEY_CHALLENGE_VIDEO_SUBMIT_SCREEN_MODEL") as ChallengeSettings
            presenter!!.setScreenModel(screenModel!!)
        }

        if (arguments != null && requireArguments().containsKey("UPLOAD_VIDEO_FLOW_ID")) {
            // Each key is read on its own, so any subset of the three arguments may be present.
            flowId = requireArguments().getInt("UPLOAD_VIDEO_FLOW_ID")
        }

        if (arguments != null && requireArguments().containsKey("UPLOAD_VIDEO_CHALLENGE_VIDEO_SUBMITTED_CHALLENGE_ID")) {
            // The !! throws if the key is present but maps to a null string.
            challengeId = requireArguments().getString("UPLOAD_VIDEO_CHALLENGE_VIDEO_SUBMITTED_CHALLENGE_ID")!!
        }
    }

    override fun onConfirm() {
        // Flows 2 and 5 go back to the challenge, flows 1, 3 and 4 open the submitted challenge; others do nothing
        if (flowId == 2 || flowId == 5) {
            val returnIntent = Intent()
            val b = Bundle()
            // This branch returns only the back-to-challenge flag and no id.
            b.putBoolean("VIDEO_SUBMITTED_TO_CHALLENGE_SUCCESS_SCREEN_BACK_TO_CHALLENGE_CLICKED", true)
            returnIntent.putExtras(b)
            activity?.setResult(2, returnIntent)
            activity?.finish()
        } else if (flowId == 1 || flowId == 3 || flowId == 4) {
            val returnIntent = Intent()
            val b = Bundle()
            b.putBoolean("VIDEO_SUBMITTED_TO_CHALLENGE_SUCCESS_SCREEN_VIEW_CHALLENGE_CLICKED", true)
            // The id goes back under the same key it was read from, so the caller uses one key in
            // both directions. For example, flowId 3 with id "abc" returns the view flag plus
            // "abc".
            b.putString("UPLOAD_VIDEO_CHALLENGE_VIDEO_SUBMITTED_CHALLENGE_ID", challengeId)
            returnIntent.putExtras(b)
            activity?.setResult(2, returnIntent)
            activity?.finish()
        }
    }

    override fun onCancel() {
        val returnIntent = Intent()
        val b = Bundle()
        // Unlike onConfirm, this does not check flowId and sends the go-to-profile flag in every
        // flow.
        b.putBoolean("VIDEO_SUBMITTED_TO_CHALLENGE_SUCCESS_SCREEN_GO_TO_PROFILE_CLICKED", true)
        returnIntent.putExtras(b)
        activity?.setResult(2, returnIntent)
        activity?.finish()
    }
}

/*
 * Shows a confirm step for sending a challenge video, with the layout bound to a
 * ChallengeResponseViewModel that calls back into this fragment through ChallengeSubmitCallbacks.
 * onCreateView builds the binding and the view model. onViewCreated then passes the screen
 * settings and the challenge from the arguments to that view model, so it must run after the view
 * model exists. Each callback hands a flag back to the hosting activity with result code 2 and
 * finishes the activity. Only a confirm also returns the challenge.
 */
package com.velverix.app.views.commonscreens.error.ffchallenge

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import app.challenge.model.Challenge
import com.telrilio.uiutils.VideoUploadFragment
import com.velverix.app.R
import com.velverix.app.binding.ConfirmDialogBinding
import com.velverix.app.model.challenge.ChallengeSettings
import com.velverix.app.viewmodel.screens.challenge.ChallengeResponseViewModel
import com.velverix.app.views.commonscreens.error.video.ChallengeSubmitCallbacks

class FfVideoSubmitFragment : VideoUploadFragment(), ChallengeSubmitCallbacks {

    companion object {
        /**
         * Setting arguments before the fragment is attached lets the framework keep and restore
         * them when it recreates the fragment.
         */
        fun newInstance(arguments: Bundle?): FfVideoSubmitFragment {
            val fragment = FfVideoSubmitFragment()
            fragment.arguments = arguments

            return fragment
        }
    }

    private lateinit var binding: ConfirmDialogBinding
    /**
     * Created in onCreateView and dereferenced with !! in onViewCreated, so it depends on
     * onCreateView running first.
     */
    private var presenter: ChallengeResponseViewModel? = null
    private var screenModel: ChallengeSettings? = null
    private var challenge: Challenge? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_ff_video_submit_screen, container, false
        )
        presenter = ChallengeResponseViewModel(
            requireActivity(), this
        )
        // The binding holds the view model so layout expressions can reach it.
        // executePendingBindings applies the values now rather than on the next frame.
        binding.viewModel = presenter!!
        binding.executePendingBindings()
        // This is set on the activity's window, not on this fragment's view, so it stays in effect
        // for the whole activity.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws if no bundle was set. A missing key only skips the view model
        // update. A value of another type makes the cast throw.
        if (requireArguments().containsKey("KEY_CHALLENGE_VIDEO_SUBMIT_SCREEN_MODEL")) {
            screenModel =
                arguments?.get("KEY_CHALLENGE_VIDEO_SUBMIT_SCREEN_MODEL") as ChallengeSettings
            presenter!!.setScreenModel(screenModel!!)
        }

        if (requireArguments().containsKey("KEY_FF_CHALLENGE_VIDEO_SUBMIT")) {
            // The cast allows null, but a stored null then fails at the !! on the next line.
            challenge = arguments?.get("KEY_FF_CHALLENGE_VIDEO_SUBMIT") as Challenge?
            presenter!!.updateChallengeResponse(challenge!!)
        }
    }

    override fun onConfirm() {
        val returnIntent = Intent()
        val b = Bundle()
        b.putBoolean(
            "FACE_TO_FACE_LOCATION_COMPARISION_SCREEN_POST_WITH_SELECTED_CHALLENGE_LOCATION_DATA",
            true
        )
        // If the challenge key was absent, challenge is still null and null is stored under this
        // key.
        b.putSerializable(
            "FACE_TO_FACE_LOCATION_COMPARISION_SCREEN_SELECTED_CHALLENGE_DATA",
            challenge
        )
        returnIntent.putExtras(b)
        // With activity?. the result and finish are skipped when the fragment is detached.
        activity?.setResult(2, returnIntent)
        activity?.finish()
    }

    override fun onCancel() {
        val returnIntent = Intent()
        val b = Bundle()
        // A cancel returns a different flag and no challenge, so the host can tell the two
        // outcomes apart by key.
        b.putBoolean(
            "FACE_TO_FACE_LOCATION_COMPARISION_SCREEN_TRY_LOCATION_SELF_CHANGING",
            true
        )
        returnIntent.putExtras(b)
        activity?.setResult(2, returnIntent)
        activity?.finish()
    }
}

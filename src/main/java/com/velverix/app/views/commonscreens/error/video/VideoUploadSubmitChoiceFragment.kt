/*
 * Shows a three-way choice after a video submit and reports the pick back to the hosting activity.
 * onCreateView inflates the layout, builds a VideoErrorFullViewModel with this fragment passed in,
 * and binds it to the layout. onViewCreated then reads the screen model and the active challenges
 * from the arguments. onConfirm, onCancel and onSkip each put a different boolean flag in a result
 * intent, set result code 2 and finish the activity, so the caller tells the choices apart by
 * which extras key is present.
 */
package com.velverix.app.views.commonscreens.error.video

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
import com.velverix.app.binding.OnboardingBinding3 as FragmentVideoUploadSubmitScreenBinding
import com.velverix.app.model.challenge.ChallengeSettings
import com.velverix.app.viewmodel.screens.error.video.VideoErrorFullViewModel

class VideoUploadSubmitChoiceFragment : VideoUploadFragment(), ChoiceCallbacks {
    private var model: ChallengeSettings? = null
    /**
     * Starts empty so onConfirm can still send a list when the arguments carried none.
     */
    private var activeChallenges: ArrayList<Challenge> = ArrayList()

    private lateinit var fragmentVideoUploadErrorScreenBinding: FragmentVideoUploadSubmitScreenBinding
    private var presenter: VideoErrorFullViewModel? = null

    override fun onConfirm() {
        val intent = Intent()
        val extras = Bundle()
        // Only the confirm result carries the challenge list along with its flag.
        extras.putBoolean("VIDEO_SUBMIT_CHOICE_SCREEN_CHALLENGE_CHOICE_SELECTED", true)
        extras.putSerializable("VIDEO_SUBMIT_CHOICE_SCREEN_ACTIVE_CHALLENGES_DATA", activeChallenges)
        intent.putExtras(extras)
        // All three handlers use result code 2, so only the extras key tells them apart.
        activity?.setResult(2, intent)
        activity?.finish()

    }

    override fun onCancel() {
        val intent = Intent()
        val extras = Bundle()
        // onCancel sets the profile-choice flag and onSkip sets the cancel-clicked flag, so a
        // caller reading the result must go by these keys and not by the method names.
        extras.putBoolean("VIDEO_SUBMIT_CHOICE_SCREEN_PROFILE_CHOICE_SELECTED", true)
        intent.putExtras(extras)
        activity?.setResult(2, intent)
        activity?.finish()
    }

    override fun onSkip() {
        val intent = Intent()
        val extras = Bundle()
        extras.putBoolean("VIDEO_SUBMIT_CHOICE_SCREEN_CANCEL_CLICKED", true)
        intent.putExtras(extras)
        activity?.setResult(2, intent)
        activity?.finish()
    }


    companion object {
        fun newInstance(args: Bundle?): VideoUploadSubmitChoiceFragment {
            val fragment = VideoUploadSubmitChoiceFragment()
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
        fragmentVideoUploadErrorScreenBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_video_upload_submit_screen,
            container,
            false
        )
        // presenter must exist before onViewCreated, which dereferences it with !!.
        presenter = VideoErrorFullViewModel(requireActivity(), this);
        fragmentVideoUploadErrorScreenBinding.setItem(presenter!!)
        fragmentVideoUploadErrorScreenBinding.executePendingBindings()
        // This setting applies to the host activity's whole window, not just this fragment's view.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return fragmentVideoUploadErrorScreenBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws if the fragment was made with newInstance(null), and the cast
        // below throws if the stored value is not a ChallengeSettings.
        if (requireArguments().containsKey("KEY_VIDEO_SUBMIT_SCREEN_MODEL")) {
            model = arguments?.get("KEY_VIDEO_SUBMIT_SCREEN_MODEL") as ChallengeSettings
            presenter!!.setScreenModel(model!!)
            fragmentVideoUploadErrorScreenBinding.icon.visibility = View.VISIBLE
        }

        if (requireArguments().containsKey("VIDEO_SUBMIT_CHOICE_SCREEN_ACTIVE_CHALLENGES_DATA")) {
            // This cast is unchecked, so a list of another element type only fails later, when an
            // element is read as a Challenge.
            activeChallenges = arguments?.get("VIDEO_SUBMIT_CHOICE_SCREEN_ACTIVE_CHALLENGES_DATA") as ArrayList<Challenge>
            fragmentVideoUploadErrorScreenBinding.icon.visibility = View.VISIBLE
        }

    }


}

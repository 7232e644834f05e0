/*
 * Shows the success screen after a video is added to a profile, with the layout bound to a
 * VideoErrorActionViewModel that calls back through UploadCallbacks. onViewCreated passes the
 * screen settings from the arguments to the view model. The two callbacks leave in different ways.
 * A confirm starts HomeActivity and clears the current task's activities. A cancel returns a flag
 * with result code 2 and finishes only the hosting activity.
 */
package com.velverix.app.views.commonscreens.error.video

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
import com.velverix.app.binding.ConfirmationDialogBinding
import com.velverix.app.model.challenge.ChallengeSettings
import com.velverix.app.viewmodel.screens.error.video.VideoErrorActionViewModel
import com.velverix.app.views.home.HomeActivity

class VideoSubmittedProfileSuccessFragment : VideoUploadFragment(), UploadCallbacks {

    private lateinit var binding: ConfirmationDialogBinding
    private var presenter: VideoErrorActionViewModel? = null
    private var screenModel: ChallengeSettings? = null

    companion object {
        fun newInstance(arguments: Bundle?): VideoSubmittedProfileSuccessFragment {
            val fragment = VideoSubmittedProfileSuccessFragment()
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
            inflater, R.layout.fragment_video_submitted_to_profile_success_screen, container, false
        )
        presenter = VideoErrorActionViewModel(
            requireActivity(), this
        )
        // Binding the view model and running executePendingBindings applies the values before the
        // view is returned.
        binding.viewModel = presenter!!
        binding.executePendingBindings()
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // There is no null check here, so requireArguments throws if the fragment was created with
        // a null bundle.
        if (requireArguments().containsKey("KEY_VIDEO_ADDED_SCREEN_MODEL")) {
            screenModel = arguments?.get("KEY_VIDEO_ADDED_SCREEN_MODEL") as ChallengeSettings
            presenter!!.setScreenModel(screenModel!!)
        }
    }

    override fun onConfirm() {
        // The cast throws if the fragment is detached, since context is then null, or if the host
        // is not a BaseActivity.
        val baseActivity = (context as BaseActivity)
        val intent =
            Intent(
                baseActivity, HomeActivity::class.java
            )
        // The extra is set on the new HomeActivity intent, not returned to a caller as the other
        // screens do.
        intent.putExtra("watch_tab", true)
        // The new activity is started before finishAffinity. finishAffinity closes this activity
        // and the ones below it that share its affinity, so HomeActivity is left running.
        startActivity(intent)
        requireActivity().finishAffinity()
    }

    override fun onCancel() {
        val returnIntent = Intent()
        val b = Bundle()
        // This only reports back to the host and does not navigate on its own, unlike onConfirm.
        b.putBoolean("VIDEO_SUBMITTED_TO_PROFILE_SUCCESS_SCREEN_GO_TO_PROFILE_CLICKED", true)
        returnIntent.putExtras(b)
        activity?.setResult(2, returnIntent)
        activity?.finish()
    }
}

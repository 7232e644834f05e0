/*
 * Shows the error screen for a failed video upload or challenge deletion, with the layout bound to
 * a VideoErrorRetryViewModel that calls onRetry through RetryCallbacks. onViewCreated passes a
 * ChallengeMeta from the arguments to the view model. onRetry reads that object's status text to
 * choose which flag, if any, goes back to the hosting activity before it finishes.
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
import com.velverix.app.binding.ActionDialogBinding2
import com.velverix.app.model.challenge.ChallengeMeta
import com.velverix.app.viewmodel.screens.error.video.VideoErrorRetryViewModel

class VideoUploadErrorFragment : VideoUploadFragment(), RetryCallbacks {

    private lateinit var binding: ActionDialogBinding2
    private var presenter: VideoErrorRetryViewModel? = null
    private var screenModel: ChallengeMeta? = null

    companion object {
        fun newInstance(arguments: Bundle?): VideoUploadErrorFragment {
            val fragment = VideoUploadErrorFragment()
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
            inflater, R.layout.fragment_video_upload_error_screen, container, false
        )
        // Unlike the other screens' view models, this one is given only the callback and not the
        // activity.
        presenter = VideoErrorRetryViewModel(this)
        binding.viewModel = presenter!!
        binding.executePendingBindings()
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws without a bundle. If the key is missing, screenModel stays null
        // and onRetry will throw at its !!.
        if (requireArguments().containsKey("KEY_VIDEO_UPLOAD_ERROR_SCREEN_MODEL")) {
            screenModel = arguments?.get("KEY_VIDEO_UPLOAD_ERROR_SCREEN_MODEL") as ChallengeMeta
            presenter!!.setScreenModel(screenModel!!)
        }
    }

    override fun onRetry() {
        // The match is by substring and checked in order. A status containing both texts takes
        // this first branch, and "VIDEO_UPLOAD_ERROR" alone returns
        // UPLOAD_VIDEO_FAILED_OK_CLICKED.
        if (screenModel!!.status.contains("VIDEO_UPLOAD_ERROR")) {
            val returnIntent = Intent()
            val b = Bundle()
            b.putBoolean("UPLOAD_VIDEO_FAILED_OK_CLICKED", true)
            returnIntent.putExtras(b)
            activity?.setResult(2, returnIntent)
            activity?.finish()
        } else if (screenModel!!.status.contains("DELETE_CHALLENGE_ERROR")) {
            val returnIntent = Intent()
            val b = Bundle()
            // A delete error sets the leave-confirmation flag instead of a flag named for the
            // error.
            b.putBoolean("SELECT_THUMB_LEAVE_CONFIRMATION_EVENT_POSITIVE_CLICKED", true)
            returnIntent.putExtras(b)
            activity?.setResult(2, returnIntent)
            activity?.finish()
        } else {
            // Any other status finishes without setting a result, so the host gets whatever result
            // was set before this, by default RESULT_CANCELED with no data.
            requireActivity().finish()
        }
    }
}

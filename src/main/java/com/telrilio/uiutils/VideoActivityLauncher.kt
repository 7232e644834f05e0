package com.telrilio.uiutils

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.video.model2.VideoCreateResponse
import app.challenge.model.Challenge as ChallengeResponseModel
import com.velverix.app.views.upload.AddVideoDetailsActivity
import com.velverix.app.views.upload.BrandEditVideoActivity
import com.velverix.app.views.video.SelectVideoActivity

/**
 * Starts the screens of the post-a-video flows for a result. flowId is the UPLOAD_VIDEO_FLOW_ID the
 * fragments branch on (1 post from Home, 2 submit to a challenge, 5 edit or post with a challenge,
 * 6 edit); the request code comes back to the caller's onActivityResult.
 */
class VideoActivityLauncher {
    companion object {

        /**
         * Video picker (SelectVideoFragment); a challenge is passed when the video is to be
         * submitted to it. isFromIntro is accepted from Home but no screen of the flow reads it.
         */
        fun openVideoFlow(
            activity: Activity,
            flowId: Int,
            challengeResponseModel: ChallengeResponseModel?,
            requestCode: Int,
            isFromIntro: Boolean
        ) {
            val bundle = Bundle()
            bundle.putInt("UPLOAD_VIDEO_FLOW_ID", flowId)
            if (challengeResponseModel != null) {
                bundle.putSerializable("UPLOAD_VIDEO_CHALLENGE_RESPONSE_MODEL_DATA", challengeResponseModel)
            }
            start(activity, SelectVideoActivity::class.java, bundle, requestCode)
        }

        /**
         * Details form (AddVideoDetailsFragment) filled from an existing video, to edit it.
         */
        fun openAddVideoDetails(
            activity: Activity,
            flowId: Int,
            videoDetailsModel: VideoCreateResponse?,
            requestCode: Int
        ) {
            start(activity, AddVideoDetailsActivity::class.java, editBundle(flowId, videoDetailsModel), requestCode)
        }

        /**
         * Details form for an existing profile video that is to be posted to a challenge.
         */
        fun openAddVideoDetailsWithChallenge(
            activity: Activity,
            flowId: Int,
            videoDetailsModel: VideoCreateResponse?,
            challengeResponseModel: ChallengeResponseModel,
            requestCode: Int
        ) {
            val bundle = editBundle(flowId, videoDetailsModel)
            bundle.putSerializable("UPLOAD_VIDEO_CHALLENGE_RESPONSE_MODEL_DATA", challengeResponseModel)
            start(activity, AddVideoDetailsActivity::class.java, bundle, requestCode)
        }

        /**
         * Brand accounts edit their videos in BrandEditVideoFragment.
         */
        fun openBrandEditVideo(
            activity: Activity,
            flowId: Int,
            videoDetailsModel: VideoCreateResponse?,
            requestCode: Int
        ) {
            start(activity, BrandEditVideoActivity::class.java, editBundle(flowId, videoDetailsModel), requestCode)
        }

        private fun editBundle(flowId: Int, videoDetailsModel: VideoCreateResponse?): Bundle {
            val bundle = Bundle()
            bundle.putInt("UPLOAD_VIDEO_FLOW_ID", flowId)
            if (videoDetailsModel != null) {
                bundle.putSerializable("EDIT_VIDEO_SCREEN_VIDEO_RESPONSE_DATA", videoDetailsModel)
            }
            return bundle
        }

        private fun start(activity: Activity, screen: Class<out Activity>, bundle: Bundle, requestCode: Int) {
            val intent = Intent(activity, screen)
            intent.putExtras(bundle)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}

package com.telrilio.uiutils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.telrilio.uiutils.channelvideo.ShowChannelVideoModel
import com.velverix.app.views.ratingcommentvideo.RatingCommentVideoActivity

/**
 * Opens the video screen (RatingCommentVideoActivity) with the extras RatingCommentVideoFragment
 * reads: the video, the channel its up-next list comes from, the sort order of that list and the
 * up-next offset.
 */
class RatingCommentLauncher {
    companion object {

        fun openRatingCommentVideo(context: Context, model: ShowChannelVideoModel) {
            val bundle = videoBundle(
                model.videoId, model.channelType, model.channelId, model.channelName,
                model.sortingType, model.upnextVideoOffset
            )
            // The fragment dereferences this flow when the key is present, so a null one is left
            // out.
            if (model.recentTypeFlow != null) {
                bundle.putString("RECENT_TYPE_FLOW", model.recentTypeFlow)
            }
            start(context, bundle)
        }

        /**
         * Same screen from a push: the flag makes back go to HomeActivity's watch tab, since nothing
         * of the app may lie beneath it.
         */
        fun openRatingCommentVideoFromPush(
            context: Context,
            videoId: String,
            channelType: String,
            channelId: String,
            channelName: String,
            sortingType: String
        ) {
            val bundle = videoBundle(videoId, channelType, channelId, channelName, sortingType, 1)
            bundle.putString("RECENT_TYPE_FLOW", "")
            bundle.putBoolean("FROM_PUSH_NOTIFICATION_FLOW", true)
            start(context, bundle)
        }

        private fun videoBundle(
            videoId: String?,
            channelType: String?,
            channelId: String?,
            channelName: String?,
            sortingType: String?,
            upNextOffset: Int
        ): Bundle {
            val bundle = Bundle()
            bundle.putString("VIDEO_ID", videoId)
            bundle.putString("VIDEO_SCREEN_CHANNEL_TYPE", channelType)
            bundle.putString("VIDEO_SCREEN_CHANNEL_ID", channelId)
            bundle.putString("VIDEO_SCREEN_CHANNEL_NAME", channelName)
            bundle.putString("VIDEO_SCREEN_UP_NEXT_VIDEO_SORTING_TYPE", sortingType)
            bundle.putInt("video-upnext-offset", upNextOffset)
            return bundle
        }

        private fun start(context: Context, bundle: Bundle) {
            val intent = Intent(context, RatingCommentVideoActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}

/*
 * Handles the reply to a follow or unfollow request from the channel details screen. An error
 * shows the first message through the view model's view. A success either passes the result to
 * handleFollowResult or flips the followed flag of one tag, person or location and refreshes that
 * list's empty state.
 */
package com.velverix.app.channeldetails.ui

import app.logging.AppLogger
import app.network.calls.DataCallback
import app.network.errors.ApiError
import app.network.errors.ApiError2
import app.video.model3.FollowRequest

class ChatToggleCallback(
    private val isFollowAction: Boolean,
    private val viewModel: ChannelDetailsViewModel,
    private val request: FollowRequest,
    private val userId: String,
    private val isFollowed: Boolean,
    private val isHashtag: Boolean,
    private val position: Int,
    private val isPerson: Boolean,
    private val isLocation: Boolean,
) : DataCallback<ApiError2> {

    override fun onError(errors: List<ApiError>?) {
        AppLogger.log("${errors}")
        // Only the first error's message is shown, with 0 as the second argument; a null list or
        // null message shows nothing.
        errors?.get(0)?.message?.let {
            viewModel.view.showMessage(it.toString(), 0)
        }
    }

    override fun onSuccess(response: ApiError2?) {
        AppLogger.log("${response}")
        // isFollowAction is checked first; after it, only the first true one of isHashtag,
        // isPerson and isLocation is acted on, and if none is true nothing changes.
        if (isFollowAction) {
            viewModel.handleFollowResult(request, userId, isFollowed)
        } else if (isHashtag) {
            // The flag is toggled in place, so position must still index the list the request was
            // made from and followed must be non-null.
            viewModel.tags[position].followed = !viewModel.tags[position].followed!!
            viewModel.updateTagsEmpty()
        } else if (isPerson) {
            viewModel.people[position].followed = !viewModel.people[position].followed!!
            viewModel.updatePeopleEmpty()
        } else if (isLocation) {
            viewModel.locations[position].followed = !viewModel.locations[position].followed!!
            viewModel.updateLocationsEmpty()
        }
    }
}

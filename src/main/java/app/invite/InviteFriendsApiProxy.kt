/*
 * Wraps the InviteService requests that return suggested users to follow and a user's recently
 * tagged videos. Each method hands ApiCall a RequestSupplier, which creates the InviteService from
 * the inherited retrofit instance and returns a Retrofit Call, together with the caller's
 * DataCallback. Only getWhoToFollow reads the SESSION_TOKEN preference to build AuthHeaders.
 * Callers obtain the single instance through getInstance.
 */
package app.invite

import android.content.Context
import app.database.DbPreferences
import app.invite.api.InviteService
import app.invite.request.TokenBody
import app.invite.response.InviteFriendsWhoFollowResponse
import app.invite.response.TaggedVideosResponse
import app.network.calls.ApiCall
import app.network.calls.BaseApiProxy
import app.network.calls.DataCallback
import app.network.calls.RequestSupplier
import app.network.auth.AuthHeaders
import retrofit2.Call

class InviteFriendsApiProxy private constructor(vararg certificatePinningInfo: String) : BaseApiProxy(*certificatePinningInfo) {


    companion object {
        /**
         * Stays null until the first getInstance call, and later calls return it whatever pinning
         * strings they pass.
         */
        private var INSTANCE: InviteFriendsApiProxy? = null

        // Creates the shared instance on first use and returns it afterwards.
        @JvmStatic
        @Synchronized
        fun getInstance(vararg certificatePinningInfo: String): InviteFriendsApiProxy {
            if (INSTANCE == null) {
                INSTANCE = InviteFriendsApiProxy(*certificatePinningInfo)
            }

            return INSTANCE as InviteFriendsApiProxy
        }

    }


    /**
     * Despite the get prefix, this goes through postRecommendedUsers, with the TokenBody as
     * request body and limit and offset passed through as strings.
     */
    fun getWhoToFollow(context: Context, dataCallback: DataCallback<InviteFriendsWhoFollowResponse>,
                      inviteFriendsRequestModel: TokenBody, limit: String, offset: String) {
        return ApiCall.getInstance().enqueue(
            context,
            RequestSupplier<Call<InviteFriendsWhoFollowResponse>> {
                val inviteService = retrofit.create(InviteService::class.java)
                inviteService.postRecommendedUsers(
                    AuthHeaders.getHeaders(DbPreferences.getInstance().getString(context,
                    "SESSION_TOKEN", "")),
                      inviteFriendsRequestModel,
                    limit, offset
                )
            },
            dataCallback
        )


    }

    fun getRecentTaggedVideos(context: Context, dataCallback: DataCallback<TaggedVideosResponse>,
                   userId: String,
                   limit: String, offset: String) {
        return ApiCall.getInstance().enqueue(
            context,
            RequestSupplier<Call<TaggedVideosResponse>> {
                val inviteService = retrofit.create(InviteService::class.java)
                // userId, limit and offset pass through unchanged, and no token is read, so
                // context is only handed to enqueue.
                inviteService.getRecentTaggedVideos(userId, limit, offset)
            },
            dataCallback
        )
    }
}

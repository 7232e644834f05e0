/*
 * Wraps the challenge-related endpoints of the Retrofit interface ChallengeApi in methods that
 * take an Android Context, a typed DataCallback and the request's arguments. Every method follows
 * one pattern. It builds an anonymous RequestSupplier whose get() creates the ChallengeApi service
 * from the inherited retrofit instance and returns an unexecuted Call, then hands the Context,
 * that supplier and the callback to the shared ApiCall instance. The proxy never calls get()
 * itself, so any session token or user ID read from DbPreferences is read only when ApiCall asks
 * for the Call. Instances come only from the synchronized getInstance in the companion object,
 * which keeps one shared proxy.
 */
package challenge.proxy

import android.content.Context
import app.challenge.api.ChallengeApi
import app.challenge.model.Challenge
import app.challenge.model.ChallengeDetails
import app.challenge.model.ChallengeList
import app.challenge.model.ChallengeListResponse
import app.challenge.model.ChallengePage
import app.challenge.model.ChallengeRecordPage
import app.challenge.model.PlaceDetailResponse
import app.challenge.model.PlacePredictions
import app.challenge.model.TimeZoneResponse
import app.challenge.model.UserChallengesResponse
import app.challenge.model.request.CreateChallengeBody
import app.challenge.model.request.ParticipantsBody
import app.challenge.model.request.UserIdRequest
import app.database.DbPreferences
import app.network.calls.ApiCall
import app.network.calls.BaseApiProxy
import app.network.calls.DataCallback
import app.network.calls.RequestSupplier
import app.network.auth.AuthHeaders
import app.network.errors.ApiError2
import retrofit2.Call

/**
 * The constructor is private, so getInstance below is the only way to build one. The
 * certificate-pinning strings are spread unchanged into BaseApiProxy, and the unqualified retrofit
 * used in every supplier is inherited from that base class.
 */
class ChallengeApiProxy private constructor(vararg certificatePinningInfo: String) : BaseApiProxy(*certificatePinningInfo) {
    // region Feeds
    fun getPublicScorers(context: Context, dataCallback: DataCallback<ChallengeListResponse>, challengeId: String, limit: String, offset: String) {
        // ApiCall is fetched as a shared instance on each method call. This method keeps no
        // reference to it after enqueue returns.
        val apiCall = ApiCall.getInstance()

        // ApiCall receives the supplier, not a ready Call, so ApiCall decides when the request is
        // built. Each call to get() builds a new Call object through Retrofit.
        val requestSupplier = object : RequestSupplier<Call<ChallengeListResponse>> {
            override fun get(): Call<ChallengeListResponse> {
                // retrofit.create builds the ChallengeApi service on every get() instead of
                // caching it in a field, and every other method here repeats this step.
                val challengeApi = retrofit.create(ChallengeApi::class.java)
                // No auth header and no stored preference are read here. challengeId, limit and
                // offset go through as given, together with the fixed string "top-rated".
                return challengeApi.getPublicChallengeVideos(challengeId, "top-rated", limit, offset)
            }
        }
        // Results and failures reach dataCallback only through ApiCall. This method itself returns
        // nothing, so callers must not expect data to be ready when it returns.
        apiCall.enqueue(context, requestSupplier, dataCallback)
    }


    /**
     * Authenticated page from getChallengeList with the fixed status "active", filtered by
     * sportId. limit and offset are strings passed through without being parsed or checked.
     */
    fun getJoinedChallenges(context: Context, dataCallback: DataCallback<ChallengePage>, sportId: String, limit: String, offset: String) {
        val apiCall = ApiCall.getInstance()

        val requestSupplier = object : RequestSupplier<Call<ChallengePage>> {
            override fun get(): Call<ChallengePage> {
                val challengeApi = retrofit.create(ChallengeApi::class.java)
                // The token is looked up inside get(), not when this method runs. If a token is
                // saved after this method is called but before ApiCall invokes the supplier, the
                // newer token is the one sent.
                return challengeApi.getChallengeList(AuthHeaders.getHeaders(DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")), "active", sportId, limit, offset)
            }
        }
        apiCall.enqueue(context, requestSupplier, dataCallback)
    }

    /**
     * Sends both the stored SESSION_TOKEN, as the auth header, and the stored USER_ID, as a
     * separate argument, to getUserChallengeFeed with status "active".
     */
    fun getSponsoredChallenges(context: Context, dataCallback: DataCallback<ChallengePage>, sportId: String, limit: String, offset: String) {
        val apiCall = ApiCall.getInstance()

        val requestSupplier = object : RequestSupplier<Call<ChallengePage>> {
            override fun get(): Call<ChallengePage> {
                val challengeApi = retrofit.create(ChallengeApi::class.java)
                // The two DbPreferences reads happen one after the other inside get(). Both use
                // the Context passed to this method, which the supplier holds until ApiCall calls
                // it.
                return challengeApi.getUserChallengeFeed(AuthHeaders.getHeaders(DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")), DbPreferences.getInstance().getString(context, "USER_ID", ""), "active", sportId, limit, offset)
            }
        }
        apiCall.enqueue(context, requestSupplier, dataCallback)
    }

    fun getPastSponsoredChallenges(context: Context, dataCallback: DataCallback<ChallengePage>, sportId: String, limit: String, offset: String) {
        val apiCall = ApiCall.getInstance()

        val requestSupplier = object : RequestSupplier<Call<ChallengePage>> {
            override fun get(): Call<ChallengePage> {
                val challengeApi = retrofit.create(ChallengeApi::class.java)
                // Uses the same two preferences as getSponsoredChallenges, but calls
                // getUserChallenges with status "past".
                return challengeApi.getUserChallenges(AuthHeaders.getHeaders(DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")), DbPreferences.getInstance().getString(context, "USER_ID", ""), "past", sportId, limit, offset)
            }
        }
        apiCall.enqueue(context, requestSupplier, dataCallback)
    }

    /**
     * Brand challenge lists are sent without authentication: neither the token nor the user ID is
     * read, and brandId selects the brand. The active list goes through getBrandChallenges, while
     * getBrandPastChallenges uses getBrandChallengeList, so changing one endpoint does not change
     * the other.
     */
    fun getBrandActiveChallenges(context: Context, dataCallback: DataCallback<ChallengePage>, brandId: String, sportId: String, limit: String, offset: String) {
        val apiCall = ApiCall.getInstance()

        val requestSupplier = object : RequestSupplier<Call<ChallengePage>> {
            override fun get(): Call<ChallengePage> {
                val challengeApi = retrofit.create(ChallengeApi::class.java)
                return challengeApi.getBrandChallenges(brandId, "active", sportId, limit, offset)
            }
        }
        apiCall.enqueue(context, requestSupplier, dataCallback)
    }

    fun getBrandPastChallenges(context: Context, dataCallback: DataCallback<ChallengePage>, brandId: String, sportId: String, limit: String, offset: String) {
        val apiCall = ApiCall.getInstance()

        val requestSupplier = object : RequestSupplier<Call<ChallengePage>> {
            override fun get(): Call<ChallengePage> {
                val challengeApi = retrofit.create(ChallengeApi::class.java)
                // Status "past", with the same argument order as the active variant: brandId,
                // status, sportId, limit, offset.
                return challengeApi.getBrandChallengeList(brandId, "past", sportId, limit, offset)
            }
        }
        apiCall.enqueue(context, requestSupplier, dataCallback)
    }


    /**
     * The status is fixed inside the supplier rather than taken from the caller, so callers cannot
     * request another status through this method.
     */
    fun getChallengesBySport(context: Context, dataCallback: DataCallback<ChallengePage>, sportId: String, limit: String, offset: String) {
        val apiCall = ApiCall.getInstance()

        val requestSupplier = object : RequestSupplier<Call<ChallengePage>> {
            override fun get(): Call<ChallengePage> {
                val challengeApi = retrofit.create(ChallengeApi::class.java)
                // Authenticated feed with status "recommended"; getPublicChallenges reaches a
                // different, public endpoint.
                return challengeApi.getChallengeFeed(AuthHeaders.getHeaders(DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")), "recommended", sportId, limit, offset)
            }
        }
        apiCall.enqueue(context, requestSupplier, dataCallback)
    }


    //Api call to download judge challenge feed data
    fun getJudgeChallenges(context: Context, dataCallback: DataCallback<ChallengePage>, sportId: String, limit: String, offset: String) {
        // Active judge list, sent with the session token to the ChallengeApi method
        // getJudgeChallengeList.
        val apiCall = ApiCall.getInstance()

        val requestSupplier = object : RequestSupplier<Call<ChallengePage>> {
            override fun get(): Call<ChallengePage> {
                val challengeApi = retrofit.create(ChallengeApi::class.java)
                return challengeApi.getJudgeChallengeList(AuthHeaders.getHeaders(DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")), "active", sportId, limit, offset)
            }
        }
        apiCall.enqueue(context, requestSupplier, dataCallback)
    }

    //Api call to download judge challenge feed data
    fun getJudgedChallenges(context: Context, dataCallback: DataCallback<ChallengePage>, sportId: String, limit: String, offset: String) {
        // This proxy method, getJudgedChallenges, calls the ChallengeApi method named
        // getJudgeChallenges with status "past". The proxy method getJudgeChallenges above calls
        // getJudgeChallengeList instead. Keep the two names apart when tracing a call from the UI
        // to the endpoint.
        val apiCall = ApiCall.getInstance()

        val requestSupplier = object : RequestSupplier<Call<ChallengePage>> {
            override fun get(): Call<ChallengePage> {
                val challengeApi = retrofit.create(ChallengeApi::class.java)
                return challengeApi.getJudgeChallenges(AuthHeaders.getHeaders(DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")), "past", sportId, limit, offset)
            }
        }
        apiCall.enqueue(context, requestSupplier, dataCallback)
    }

    //Api call to download judge invitations
    fun getJudgeInvitations(context: Context, dataCallback: DataCallback<UserChallengesResponse>) {
        // Takes no paging or sport arguments. The only input sent is the auth header built from
        // the stored token, and the result type is UserChallengesResponse, the same type
        // getChallengeInvites uses.
        val apiCall = ApiCall.getInstance()

        val requestSupplier = object : RequestSupplier<Call<UserChallengesResponse>> {
            override fun get(): Call<UserChallengesResponse> {
                val challengeApi = retrofit.create(ChallengeApi::class.java)
                return challengeApi.getJudgeInvitations(AuthHeaders.getHeaders(DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")))
            }
        }
        apiCall.enqueue(context, requestSupplier, dataCallback)
    }


    //Api call to download challenge data
    fun getChallengeDetails(context: Context, dataCallback: DataCallback<Challenge>, challengeId: String) {
        // Loads one Challenge by ID with authentication. The callback type matches
        // getPublicChallengeDetails, so a caller can switch between the two without changing its
        // callback.
        val apiCall = ApiCall.getInstance()

        val requestSupplier = object : RequestSupplier<Call<Challenge>> {
            override fun get(): Call<Challenge> {
                val challengeApi = retrofit.create(ChallengeApi::class.java)
                return challengeApi.getChallenge(AuthHeaders.getHeaders(DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")), challengeId)
            }
        }
        apiCall.enqueue(context, requestSupplier, dataCallback)
    }

    /**
     * Judges for a challenge are fetched only through the public endpoint, and no token is sent.
     * This class has no authenticated judges call, although the other per-challenge lists have
     * one.
     */
    fun getJudges(context: Context, dataCallback: DataCallback<ChallengeRecordPage>, challengeId: String, limit: String, offset: String) {
        val apiCall = ApiCall.getInstance()

        val requestSupplier = object : RequestSupplier<Call<ChallengeRecordPage>> {
            override fun get(): Call<ChallengeRecordPage> {
                val challengeApi = retrofit.create(ChallengeApi::class.java)
                return challengeApi.getPublicChallengeJudges(challengeId, limit, offset)
            }
        }
        apiCall.enqueue(context, requestSupplier, dataCallback)
    }

    /**
     * Returns ChallengeListResponse, the same type as getPublicScorers, getJudgeSubmissions and
     * getPublicJudgeSubmissions, so one callback type can serve all four.
     */
    fun getScorers(context: Context, dataCallback: DataCallback<ChallengeListResponse>, challengeId: String, limit: String, offset: String) {
        val apiCall = ApiCall.getInstance()

        val requestSupplier = object : RequestSupplier<Call<ChallengeListResponse>> {
            override fun get(): Call<ChallengeListResponse> {
                val challengeApi = retrofit.create(ChallengeApi::class.java)
                // Authenticated "top-rated" list for one challenge. getPublicScorers reaches
                // a public endpoint with the same status.
                return challengeApi.getChallengeVideos(AuthHeaders.getHeaders(DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")), challengeId, "top-rated", limit, offset)
            }
        }
        apiCall.enqueue(context, requestSupplier, dataCallback)
    }

    /**
     * The request carries no judge flag. It sends the token, challengeId and status "most-recent"
     * to getChallengeVideoPage.
     */
    fun getJudgeSubmissions(context: Context, dataCallback: DataCallback<ChallengeListResponse>, challengeId: String, limit: String, offset: String) {
        val apiCall = ApiCall.getInstance()

        val requestSupplier = object : RequestSupplier<Call<ChallengeListResponse>> {
            override fun get(): Call<ChallengeListResponse> {
                val challengeApi = retrofit.create(ChallengeApi::class.java)
                // Authenticated "most-recent" page. getPublicJudgeSubmissions is the public
                // counterpart.
                return challengeApi.getChallengeVideoPage(AuthHeaders.getHeaders(DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")), challengeId, "most-recent", limit, offset)
            }
        }
        apiCall.enqueue(context, requestSupplier, dataCallback)
    }

    fun getPublicJudgeSubmissions(context: Context, dataCallback: DataCallback<ChallengeListResponse>, challengeId: String, limit: String, offset: String) {
        val apiCall = ApiCall.getInstance()

        val requestSupplier = object : RequestSupplier<Call<ChallengeListResponse>> {
            override fun get(): Call<ChallengeListResponse> {
                val challengeApi = retrofit.create(ChallengeApi::class.java)
                // Same status as getJudgeSubmissions, but sent with no auth header.
                return challengeApi.getPublicChallengeVideoList(challengeId, "most-recent", limit, offset)
            }
        }
        apiCall.enqueue(context, requestSupplier, dataCallback)
    }

    fun getPastChallenges(context: Context, dataCallback: DataCallback<ChallengePage>, sportId: String, limit: String, offset: String) {
        val apiCall = ApiCall.getInstance()

        val requestSupplier = object : RequestSupplier<Call<ChallengePage>> {
            override fun get(): Call<ChallengePage> {
                val challengeApi = retrofit.create(ChallengeApi::class.java)
                // Authenticated, with status "past", through getChallenges. This differs
                // from getPastSponsoredChallenges, which also sends the user ID.
                return challengeApi.getChallenges(AuthHeaders.getHeaders(DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")), "past", sportId, limit, offset)
            }
        }
        apiCall.enqueue(context, requestSupplier, dataCallback)
    }

    /**
     * Sent without authentication and without a status argument: getRecommendedChallenges takes
     * only sportId, limit and offset.
     */
    fun getPublicChallenges(context: Context, dataCallback: DataCallback<ChallengePage>, sportId: String, limit: String, offset: String) {
        val apiCall = ApiCall.getInstance()

        val requestSupplier = object : RequestSupplier<Call<ChallengePage>> {
            override fun get(): Call<ChallengePage> {
                val challengeApi = retrofit.create(ChallengeApi::class.java)
                return challengeApi.getRecommendedChallenges(sportId, limit, offset)
            }
        }
        apiCall.enqueue(context, requestSupplier, dataCallback)
    }
    // endregion

    // region Create Challenge Requests
    //Api call to start create new challenge
    fun startChallenge(context: Context, dataCallback: DataCallback<ChallengeDetails>, request: CreateChallengeBody) {
        // Posts the CreateChallengeBody exactly as the caller built it; the proxy adds only the
        // auth header. The reply is typed ChallengeDetails, not Challenge.
        val apiCall = ApiCall.getInstance()

        val requestSupplier = object : RequestSupplier<Call<ChallengeDetails>> {
            override fun get(): Call<ChallengeDetails> {
                val challengeApi = retrofit.create(ChallengeApi::class.java)
                return challengeApi.createChallenge(AuthHeaders.getHeaders(DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")), request)
            }
        }
        apiCall.enqueue(context, requestSupplier, dataCallback)
    }

    //Api call delete created challenge
    fun deleteChallenge(context: Context, dataCallback: DataCallback<ApiError2>, challengeId: String) {
        // Deletes by challengeId with the session token. As with the other action calls, the
        // callback is typed with ApiError2, the body type these ChallengeApi methods are declared
        // to return.
        val apiCall = ApiCall.getInstance()

        val requestSupplier = object : RequestSupplier<Call<ApiError2>> {
            override fun get(): Call<ApiError2> {
                val challengeApi = retrofit.create(ChallengeApi::class.java)
                return challengeApi.deleteChallenge(AuthHeaders.getHeaders(DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")), challengeId)
            }
        }
        apiCall.enqueue(context, requestSupplier, dataCallback)
    }

    /**
     * Unlike the challenge calls, the time-zone, place-details and place-search requests read
     * nothing from DbPreferences. The caller supplies key together with the query values, and
     * every value is passed as a string.
     */
    fun getTimeZone(context: Context, dataCallback: DataCallback<TimeZoneResponse>, location: String, timestamp: String, key: String) {
        val apiCall = ApiCall.getInstance()

        val requestSupplier = object : RequestSupplier<Call<TimeZoneResponse>> {
            override fun get(): Call<TimeZoneResponse> {
                val challengeApi = retrofit.create(ChallengeApi::class.java)
                return challengeApi.getTimeZone(location, timestamp, key)
            }
        }
        apiCall.enqueue(context, requestSupplier, dataCallback)
    }

    fun getPlaceDetails(context: Context, dataCallback: DataCallback<PlaceDetailResponse>, key: String, placeId: String) {
        val apiCall = ApiCall.getInstance()

        val requestSupplier = object : RequestSupplier<Call<PlaceDetailResponse>> {
            override fun get(): Call<PlaceDetailResponse> {
                val challengeApi = retrofit.create(ChallengeApi::class.java)
                return challengeApi.getPlaceDetails(key, placeId)
            }
        }
        apiCall.enqueue(context, requestSupplier, dataCallback)
    }

    /**
     * location and radius are strings passed straight through. The proxy does not format or
     * validate them, so callers must supply them in whatever form the ChallengeApi declaration
     * expects.
     */
    fun searchPlaces(context: Context, dataCallback: DataCallback<PlacePredictions>, key: String, input: String, location: String, radius: String) {
        val apiCall = ApiCall.getInstance()

        val requestSupplier = object : RequestSupplier<Call<PlacePredictions>> {
            override fun get(): Call<PlacePredictions> {
                val challengeApi = retrofit.create(ChallengeApi::class.java)
                // input is the caller's search text. Nothing is trimmed or checked for being empty
                // before the Call is built.
                return challengeApi.getPlaceAutocomplete(key, input, location, radius)
            }
        }
        apiCall.enqueue(context, requestSupplier, dataCallback)
    }
    // endregion

    // region Challenge Actions
    //Api call to accept challenge invitation
    fun acceptChallenge(context: Context, dataCallback: DataCallback<ApiError2>, challengeId: String, judge: Boolean, request: UserIdRequest) {
        // The UserIdRequest is built by the caller. Unlike the sponsored-challenge calls, this
        // method does not read USER_ID from DbPreferences.
        val apiCall = ApiCall.getInstance()

        val requestSupplier = object : RequestSupplier<Call<ApiError2>> {
            override fun get(): Call<ApiError2> {
                val challengeApi = retrofit.create(ChallengeApi::class.java)
                // The action string selects the operation on the shared submitChallengeAction
                // endpoint ("accept", "join", "leave", "reject"). The judge flag is forwarded as
                // given.
                return challengeApi.submitChallengeAction(AuthHeaders.getHeaders(DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")), challengeId, "accept", judge, request)
            }
        }
        apiCall.enqueue(context, requestSupplier, dataCallback)
    }

    //Api call to join challenge
    fun joinChallenge(context: Context, dataCallback: DataCallback<ApiError2>, challengeId: String, judge: Boolean, request: UserIdRequest) {
        // Same endpoint and argument list as acceptChallenge; only the action string "join"
        // differs.
        val apiCall = ApiCall.getInstance()

        val requestSupplier = object : RequestSupplier<Call<ApiError2>> {
            override fun get(): Call<ApiError2> {
                val challengeApi = retrofit.create(ChallengeApi::class.java)
                return challengeApi.submitChallengeAction(AuthHeaders.getHeaders(DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")), challengeId, "join", judge, request)
            }
        }
        apiCall.enqueue(context, requestSupplier, dataCallback)
    }

    //Api call to leave challenge
    fun leaveChallenge(context: Context, dataCallback: DataCallback<ApiError2>, challengeId: String, request: UserIdRequest) {
        val apiCall = ApiCall.getInstance()

        val requestSupplier = object : RequestSupplier<Call<ApiError2>> {
            override fun get(): Call<ApiError2> {
                val challengeApi = retrofit.create(ChallengeApi::class.java)
                // Leaving always sends false for the flag, because this method takes no judge
                // parameter.
                return challengeApi.submitChallengeAction(AuthHeaders.getHeaders(DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")), challengeId, "leave", false, request)
            }
        }
        apiCall.enqueue(context, requestSupplier, dataCallback)
    }

    //Api call to reject challenge
    fun rejectChallenge(context: Context, dataCallback: DataCallback<ApiError2>, challengeId: String, judge: Boolean, request: UserIdRequest) {
        // Same shape as acceptChallenge with the action "reject". The judge value is passed
        // through as given.
        val apiCall = ApiCall.getInstance()

        val requestSupplier = object : RequestSupplier<Call<ApiError2>> {
            override fun get(): Call<ApiError2> {
                val challengeApi = retrofit.create(ChallengeApi::class.java)
                return challengeApi.submitChallengeAction(AuthHeaders.getHeaders(DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")), challengeId, "reject", judge, request)
            }
        }
        apiCall.enqueue(context, requestSupplier, dataCallback)
    }

    //Api call to delete challenge video
    fun deleteChallengeVideo(context: Context, dataCallback: DataCallback<ApiError2>, challengeId: String, videoId: String) {
        // Sends both challengeId and videoId with the session token. The response is typed
        // ApiError2, like the other actions.
        val apiCall = ApiCall.getInstance()

        val requestSupplier = object : RequestSupplier<Call<ApiError2>> {
            override fun get(): Call<ApiError2> {
                val challengeApi = retrofit.create(ChallengeApi::class.java)
                return challengeApi.deleteChallengeVideo(AuthHeaders.getHeaders(DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")), challengeId, videoId)
            }
        }
        apiCall.enqueue(context, requestSupplier, dataCallback)
    }

    //Api call to send challenge invitations to more athletes
    fun inviteMoreCompetitors(context: Context, dataCallback: DataCallback<ApiError2>, challengeId: String, request: ParticipantsBody) {
        // The ParticipantsBody is sent unchanged; the proxy neither removes duplicate invitees nor
        // checks the list before the call.
        val apiCall = ApiCall.getInstance()

        val requestSupplier = object : RequestSupplier<Call<ApiError2>> {
            override fun get(): Call<ApiError2> {
                val challengeApi = retrofit.create(ChallengeApi::class.java)
                return challengeApi.createChallengeInvitations(AuthHeaders.getHeaders(DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")), challengeId, request)
            }
        }
        apiCall.enqueue(context, requestSupplier, dataCallback)
    }
    // endregion

    // region Challenge Details
    //Api call to download challenge data
    fun getPublicChallengeDetails(context: Context, dataCallback: DataCallback<Challenge>, challengeId: String) {
        val apiCall = ApiCall.getInstance()

        val requestSupplier = object : RequestSupplier<Call<Challenge>> {
            override fun get(): Call<Challenge> {
                val challengeApi = retrofit.create(ChallengeApi::class.java)
                // Public fetch without a token. getChallengeDetails loads the same Challenge type
                // through the authenticated getChallenge.
                return challengeApi.getPublicChallenge(challengeId)
            }
        }
        apiCall.enqueue(context, requestSupplier, dataCallback)
    }

    //Api call to download challenge competitors
    fun getParticipants(context: Context, dataCallback: DataCallback<ChallengeList>, challengeId: String, limit: String, offset: String) {
        val apiCall = ApiCall.getInstance()

        val requestSupplier = object : RequestSupplier<Call<ChallengeList>> {
            override fun get(): Call<ChallengeList> {
                val challengeApi = retrofit.create(ChallengeApi::class.java)
                // Authenticated competitors list. getPublicParticipants reads the public
                // competitors endpoint instead.
                return challengeApi.getChallengeCompetitors(AuthHeaders.getHeaders(DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")), challengeId, limit, offset)
            }
        }
        apiCall.enqueue(context, requestSupplier, dataCallback)
    }


    //Api call to download challenges invites
    fun getChallengeInvites(context: Context, dataCallback: DataCallback<UserChallengesResponse>) {
        // The request carries only the auth header built from the stored token. The callback type
        // is shared with getJudgeInvitations.
        val apiCall = ApiCall.getInstance()

        val requestSupplier = object : RequestSupplier<Call<UserChallengesResponse>> {
            override fun get(): Call<UserChallengesResponse> {
                val challengeApi = retrofit.create(ChallengeApi::class.java)
                return challengeApi.getChallengeInvitations(AuthHeaders.getHeaders(DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")))
            }
        }
        apiCall.enqueue(context, requestSupplier, dataCallback)
    }


    //Api call to download challenges invites options
    fun getPublicParticipants(context: Context, dataCallback: DataCallback<ChallengeList>, challengeId: String, limit: String, offset: String) {
        // Form of getParticipants without authentication. It takes the same challengeId, limit and
        // offset and returns the same ChallengeList type.
        val apiCall = ApiCall.getInstance()

        val requestSupplier = object : RequestSupplier<Call<ChallengeList>> {
            override fun get(): Call<ChallengeList> {
                val challengeApi = retrofit.create(ChallengeApi::class.java)
                return challengeApi.getPublicChallengeCompetitors(challengeId, limit, offset)
            }
        }
        apiCall.enqueue(context, requestSupplier, dataCallback)
    }
    // endregion

    // region Static
    companion object {
        /**
         * Read and written only inside getInstance, under its lock.
         */
        private var INSTANCE: ChallengeApiProxy? = null

        @JvmStatic
        @Synchronized
        fun getInstance(vararg certificatePinningInfo: String): ChallengeApiProxy {
            if (INSTANCE == null) {
                INSTANCE = ChallengeApiProxy(*certificatePinningInfo)
            }
            // The cast cannot fail here, because the branch above has just made INSTANCE non-null
            // under the same lock.
            return INSTANCE as ChallengeApiProxy
        }
    }
    // endregion
}

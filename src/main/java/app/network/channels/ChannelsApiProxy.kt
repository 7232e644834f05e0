/*
 * Wraps the channel endpoints of ChannelService (followed lists, favorites, and hashtag, location
 * and sport channel details and video pages) behind one shared proxy object. Every fetch method
 * builds an anonymous RequestSupplier whose get() creates a ChannelService from retrofit and
 * returns an unexecuted Retrofit Call. That supplier goes to the shared ApiCall instance together
 * with the caller's DataCallback. Nothing is returned directly; results reach the caller only
 * through that callback. Most requests attach AuthHeaders built from the stored SESSION_TOKEN
 * preference, but fetchPublicHashtagRecentVideos, fetchPublicTopRatedVideos,
 * fetchPublicLocationRecentVideos and fetchPublicSportRecentVideos send no headers at all.
 */
package app.network.channels

import android.content.Context
import app.api.ChannelService
import app.api.model.HashtagPage
import app.api.model.VideoPage
import app.challenge.model.ChallengePage
import app.database.DbPreferences
import app.network.calls.ApiCall
import app.network.calls.BaseApiProxy
import app.network.calls.DataCallback
import app.network.calls.RequestSupplier
import app.network.auth.AuthHeaders
import retrofit2.Call

/**
 * The private constructor leaves the companion getInstance as the only way to build this class.
 * The vararg pinning strings are spread unchanged into BaseApiProxy. The retrofit property that
 * every supplier uses is not declared in this class.
 */
class ChannelsApiProxy private constructor(vararg certificatePinningInfo: String) :
    BaseApiProxy(*certificatePinningInfo) {

    /**
     * limit and offset are forwarded as strings with no parsing or range check. For example, limit
     * "20" and offset "40" reach getFollowingChallenges as exactly those strings, so page
     * arithmetic is the caller's job, and empty or non-numeric values go through untouched.
     */
    fun fetchFollowedChallenges(context: Context, dataCallback : DataCallback<ChallengePage>, limit : String, offset : String){
        // Wrapping the request in a supplier defers building the Call until ApiCall.enqueue
        // invokes get(). This method returns as soon as enqueue does, and the ChallengePage
        // outcome is delivered to dataCallback.
        ApiCall.getInstance().enqueue(context, object : RequestSupplier<Call<ChallengePage>> {
            override fun get(): Call<ChallengePage> {
                // The session token is read inside get() rather than in fetchFollowedChallenges, so the
                // request carries whatever token is stored when the supplier runs. If no token is
                // stored, the default "" is passed to AuthHeaders.getHeaders.
                return retrofit.create<ChannelService>(
                    ChannelService::class.java
                )
                    .getFollowingChallenges(
                        AuthHeaders.getHeaders
                            (app.database.DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")),limit,offset)
            }

        },dataCallback)
    }

    /**
     * This has the same shape as fetchFollowedChallenges, but the page type is VideoPage and the
     * service method is getFollowingRecentVideos.
     */
    fun fetchFollowingRecentVideos(context: Context, dataCallback : DataCallback<app.api.model.VideoPage>, limit : String, offset : String){
        ApiCall.getInstance().enqueue(context, object : RequestSupplier<Call<app.api.model.VideoPage>> {
            override fun get(): Call<app.api.model.VideoPage> {
                // retrofit.create runs inside every get() call, so each request obtains its
                // ChannelService afresh, and this class caches no service object between calls.
                return retrofit.create<ChannelService>(
                    ChannelService::class.java
                )
                    .getFollowingRecentVideos(
                        AuthHeaders.getHeaders
                        (app.database.DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")),limit,offset
                    )
            }

        },dataCallback)
    }


    /**
     * Followed hashtags come back as a HashtagPage from getFollowingHashtags. The paging strings
     * and header are handled the same way as in fetchFollowedChallenges.
     */
    fun fetchFollowedHashtags(context: Context, dataCallback : DataCallback<HashtagPage>, limit : String, offset : String){
        ApiCall.getInstance().enqueue(context, object : RequestSupplier<Call<HashtagPage>> {
            override fun get(): Call<HashtagPage> {
                // The argument order is headers, then limit, then offset; swapping the two strings
                // would silently request a different page, because both are plain String.
                return retrofit.create<ChannelService>(
                    ChannelService::class.java
                ).getFollowingHashtags(
                        AuthHeaders.getHeaders
                            (app.database.DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")),limit,offset
                    )
            }

        },dataCallback)
    }


    /**
     * Followed locations come back as a LocationPage from getFollowingLocations, with the header
     * read when the supplier runs.
     */
    fun fetchFollowedLocations(context: Context, dataCallback : DataCallback<app.api.model.LocationPage>, limit : String, offset : String){
        ApiCall.getInstance().enqueue(context, object : RequestSupplier<Call<app.api.model.LocationPage>> {
            override fun get(): Call<app.api.model.LocationPage> {
                return retrofit.create<ChannelService>(
                    ChannelService::class.java
                )
                    .getFollowingLocations(
                        AuthHeaders.getHeaders
                            (app.database.DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")),limit,offset
                    )
            }

        },dataCallback)
    }

    /**
     * Followed people come back as a PeoplePage from getFollowingPeople, using the same token,
     * limit and offset handling as the other followed lists.
     */
    fun fetchFollowedPeople(context: Context, dataCallback : DataCallback<app.api.model.PeoplePage>, limit : String, offset : String){
        ApiCall.getInstance().enqueue(context, object : RequestSupplier<Call<app.api.model.PeoplePage>> {
            override fun get(): Call<app.api.model.PeoplePage> {
                return retrofit.create<ChannelService>(
                    ChannelService::class.java
                )
                    .getFollowingPeople(
                        AuthHeaders.getHeaders
                            (app.database.DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")),limit,offset)
            }

        },dataCallback)
    }

    /**
     * Favorites share the VideoPage type with fetchFollowingRecentVideos, so the same
     * DataCallback<VideoPage> type fits both, but the endpoint is getFavoriteVideos.
     */
    fun fetchFavoriteVideos(context: Context, dataCallback : DataCallback<app.api.model.VideoPage>, limit : String, offset : String){
        ApiCall.getInstance().enqueue(context, object : RequestSupplier<Call<app.api.model.VideoPage>> {
            override fun get(): Call<app.api.model.VideoPage> {
                return retrofit.create<ChannelService>(
                    ChannelService::class.java
                ).getFavoriteVideos(
                        AuthHeaders.getHeaders
                            (app.database.DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")),limit,offset
                    )
            }

        },dataCallback)
    }



    /**
     * Returns the HashtagDetail for channelId. fetchHashtagRecentVideos below takes limit and
     * offset and returns a VideoPage.
     */
    fun fetchHashtagChannel(context: Context, dataCallback : DataCallback<app.api.model.HashtagDetail>, channelId : String){
        // The channel type argument is the fixed literal "hashtag", so this method can only ask
        // getHashtagChannel about hashtag channels.
        ApiCall.getInstance().enqueue(context, object : RequestSupplier<Call<app.api.model.HashtagDetail>> {
            override fun get(): Call<app.api.model.HashtagDetail> {
                return retrofit.create<ChannelService>(
                    ChannelService::class.java
                )
                    .getHashtagChannel(
                        AuthHeaders.getHeaders
                            (
                                DbPreferences.getInstance().getString(
                                    context,
                                    "SESSION_TOKEN",
                                    ""
                                )
                            ),channelId,"hashtag"
                    )
            }

        },dataCallback)
    }


    /**
     * The sort argument is fixed to "most-recent". For top-rated paging use fetchTopRatedVideos,
     * which also takes channelType and filterType.
     */
    fun fetchHashtagRecentVideos(context: Context, dataCallback : DataCallback<app.api.model.VideoPage>, channelId : String,limit: String, offset: String){
        // A call with channelId "x", limit "10" and offset "0" becomes getChannelVideos(headers,
        // "x", "hashtag", "most-recent", "10", "0"). Only the id and the paging strings come from
        // the caller.
        ApiCall.getInstance().enqueue(context, object : RequestSupplier<Call<app.api.model.VideoPage>> {
            override fun get(): Call<app.api.model.VideoPage> {
                return retrofit.create<ChannelService>(
                    ChannelService::class.java
                )
                    .getChannelVideos(
                        AuthHeaders.getHeaders
                            (
                                DbPreferences.getInstance().getString(
                                    context,
                                    "SESSION_TOKEN",
                                    ""
                                )
                            ),channelId,"hashtag","most-recent",limit,offset
                    )
            }

        },dataCallback)
    }


    /**
     * The parameter order here differs from what the service receives. channelId, limit, offset,
     * channelType and filterType arrive in that order but are passed as channelId, channelType,
     * "top-rated", limit, offset, filterType. All are Strings, so a misplaced argument would still
     * compile.
     */
    fun fetchTopRatedVideos(context: Context, dataCallback : DataCallback<app.api.model.VideoPage>, channelId : String,limit: String, offset: String,channelType: String, filterType: String){
        ApiCall.getInstance().enqueue(context, object : RequestSupplier<Call<app.api.model.VideoPage>> {
            override fun get(): Call<app.api.model.VideoPage> {
                // Here channelType comes from the caller rather than being fixed, so the same
                // method serves any channel type the caller names.
                return retrofit.create<ChannelService>(
                    ChannelService::class.java
                )
                    .getChannelVideosFiltered(
                        AuthHeaders.getHeaders
                            (
                                DbPreferences.getInstance().getString(
                                    context,
                                    "SESSION_TOKEN",
                                    ""
                                )
                            ),channelId,channelType,"top-rated",limit,offset,filterType
                    )
            }

        },dataCallback)
    }


    /**
     * This is the location counterpart of fetchHashtagChannel. fetchLocationRecentVideos below
     * returns a VideoPage sorted "most-recent".
     */
    fun fetchLocationChannel(context: Context, dataCallback : DataCallback<app.api.model.LocationDetail>, channelId : String){
        // LocationDetail is requested with the literal "location" as the type argument, and the
        // header is built from SESSION_TOKEN when get() runs.
        ApiCall.getInstance().enqueue(context, object : RequestSupplier<Call<app.api.model.LocationDetail>> {
            override fun get(): Call<app.api.model.LocationDetail> {
                return retrofit.create<ChannelService>(
                    ChannelService::class.java
                )
                    .getLocationChannel(
                        AuthHeaders.getHeaders
                            (
                                DbPreferences.getInstance().getString(
                                    context,
                                    "SESSION_TOKEN",
                                    ""
                                )
                            ),channelId,"location"
                    )
            }

        },dataCallback)
    }


    /**
     * The arguments match fetchHashtagRecentVideos apart from the "location" type, but the service
     * method differs: hashtag recents go to getChannelVideos, location recents to
     * getChannelVideosSecondary and sport recents to getChannelVideosAlternate.
     */
    fun fetchLocationRecentVideos(context: Context, dataCallback : DataCallback<app.api.model.VideoPage>, channelId : String,limit: String, offset: String){
        ApiCall.getInstance().enqueue(context, object : RequestSupplier<Call<app.api.model.VideoPage>> {
            override fun get(): Call<app.api.model.VideoPage> {
                return retrofit.create<ChannelService>(
                    ChannelService::class.java
                )
                    .getChannelVideosSecondary(
                        AuthHeaders.getHeaders
                            (
                                DbPreferences.getInstance().getString(
                                    context,
                                    "SESSION_TOKEN",
                                    ""
                                )
                            ),channelId,"location","most-recent",limit,offset
                    )
            }

        },dataCallback)
    }


    /**
     * Although it targets getPublicHashtagChannel, this still builds AuthHeaders from the stored
     * SESSION_TOKEN and sends them as the first argument.
     */
    fun fetchPublicHashtagChannel(context: Context, dataCallback : DataCallback<app.api.model.HashtagDetail>, channelId : String){
        ApiCall.getInstance().enqueue(context, object : RequestSupplier<Call<app.api.model.HashtagDetail>> {
            override fun get(): Call<app.api.model.HashtagDetail> {
                return retrofit.create<ChannelService>(
                    ChannelService::class.java
                )
                    .getPublicHashtagChannel(
                        AuthHeaders.getHeaders
                            (
                                DbPreferences.getInstance().getString(
                                    context,
                                    "SESSION_TOKEN",
                                    ""
                                )
                            ),channelId,"hashtag"
                    )
            }

        },dataCallback)
    }


    /**
     * Unlike fetchPublicHashtagChannel, this passes no bearer
     * header to getPublicChannelVideos. context is used only by ApiCall.enqueue.
     */
    fun fetchPublicHashtagRecentVideos(
        context: Context, dataCallback : DataCallback<VideoPage>, channelId : String,limit: String, offset: String, ){
        // No DbPreferences read happens in this supplier, so the request is the same whatever
        // token is or isn't stored.
        ApiCall.getInstance().enqueue(context, object : RequestSupplier<Call<VideoPage>> {
            override fun get(): Call<VideoPage> {
                return retrofit.create<ChannelService>(
                    ChannelService::class.java
                ).getPublicChannelVideos(channelId,"hashtag","most-recent",limit,offset)
            }

        },dataCallback)
    }


    /**
     * This takes the same arguments as fetchTopRatedVideos but calls getPublicChannelVideosFiltered without a bearer
     * header. Choosing one over the other decides whether the session token is sent.
     */
    fun fetchPublicTopRatedVideos(context: Context, dataCallback : DataCallback<app.api.model.VideoPage>, channelId : String,limit: String, offset: String, channelType: String, filterType: String){
        // The same argument reordering as fetchTopRatedVideos applies. channelType and filterType
        // are taken from the caller, while "top-rated" is inserted between channelType and limit.
        ApiCall.getInstance().enqueue(context, object : RequestSupplier<Call<app.api.model.VideoPage>> {
            override fun get(): Call<app.api.model.VideoPage> {
                return retrofit.create<ChannelService>(
                    ChannelService::class.java
                ).getPublicChannelVideosFiltered(channelId,channelType,"top-rated",limit,offset,filterType)
            }

        },dataCallback)
    }


    /**
     * This is the same request shape as fetchLocationChannel (channelId plus
     * "location"), but it goes to getPublicLocationChannel instead of getLocationChannel.
     */
    fun fetchPublicLocationChannel(context: Context, dataCallback : DataCallback<app.api.model.LocationDetail>, channelId : String){
        // This still reads SESSION_TOKEN and attaches the resulting headers even though the
        // endpoint is the public one.
        ApiCall.getInstance().enqueue(context, object : RequestSupplier<Call<app.api.model.LocationDetail>> {
            override fun get(): Call<app.api.model.LocationDetail> {
                return retrofit.create<ChannelService>(
                    ChannelService::class.java
                )
                    .getPublicLocationChannel(
                        AuthHeaders.getHeaders
                            (
                                DbPreferences.getInstance().getString(
                                    context,
                                    "SESSION_TOKEN",
                                    ""
                                )
                            ),channelId,"location"
                    )
            }

        },dataCallback)
    }


    /**
     * The sort sent is "most-recent". No bearer header is
     * attached.
     */
    fun fetchPublicLocationRecentVideos(
        context: Context, dataCallback : DataCallback<VideoPage>, channelId : String,limit: String, offset: String, ){
        // Public location recents go to getPublicChannelVideosAll, whereas public hashtag recents
        // go to getPublicChannelVideos; both pass the type literal, "most-recent", limit and
        // offset.
        ApiCall.getInstance().enqueue(context, object : RequestSupplier<Call<VideoPage>> {
            override fun get(): Call<VideoPage> {
                return retrofit.create<ChannelService>(
                    ChannelService::class.java
                ).getPublicChannelVideosAll(channelId,"location","most-recent",limit,offset)
            }

        },dataCallback)
    }


    /**
     * Public sport recents go to getPublicChannelVideosDefault with the fixed "sport" and
     * "most-recent" strings and no headers. The caller supplies only channelId, limit and offset.
     */
    fun fetchPublicSportRecentVideos(
        context: Context, dataCallback : DataCallback<VideoPage>, channelId : String,limit: String, offset: String, ){
        ApiCall.getInstance().enqueue(context, object : RequestSupplier<Call<VideoPage>> {
            override fun get(): Call<VideoPage> {
                return retrofit.create<ChannelService>(
                    ChannelService::class.java
                ).getPublicChannelVideosDefault(channelId,"sport","most-recent",limit,offset)
            }

        },dataCallback)
    }


    /**
     * fetchPublicSportChannel and fetchSportChannel take identical arguments and both return
     * SportDetail. They differ only in the service method called, getPublicSportChannel or
     * getSportChannel.
     */
    fun fetchPublicSportChannel(context: Context, dataCallback : DataCallback<app.api.model.SportDetail>, channelId : String){
        // The header is built from SESSION_TOKEN here too, so the public sport detail request
        // carries whatever token is stored.
        ApiCall.getInstance().enqueue(context, object : RequestSupplier<Call<app.api.model.SportDetail>> {
            override fun get(): Call<app.api.model.SportDetail> {
                return retrofit.create<ChannelService>(
                    ChannelService::class.java
                )
                    .getPublicSportChannel(
                        AuthHeaders.getHeaders
                            (
                                DbPreferences.getInstance().getString(
                                    context,
                                    "SESSION_TOKEN",
                                    ""
                                )
                            ),channelId,"sport"
                    )
            }

        },dataCallback)
    }


    /**
     * This is the authenticated counterpart of fetchPublicSportRecentVideos: the same type, sort and paging
     * arguments, with a bearer header added.
     */
    fun fetchSportRecentVideos(
        context: Context,
        dataCallback : DataCallback<VideoPage>,
        channelId : String,
        limit: String,
        offset: String,){
        // The result is sent to the same DataCallback<VideoPage> type as the public version, so a
        // caller can switch between the two without changing its callback.
        ApiCall.getInstance().enqueue(context, object : RequestSupplier<Call<VideoPage>> {
            override fun get(): Call<VideoPage> {
                // getChannelVideosAlternate is the service method used here, not getChannelVideos,
                // even though the argument shape matches the hashtag and location variants.
                return retrofit.create<ChannelService>(
                    ChannelService::class.java
                )
                    .getChannelVideosAlternate(
                        AuthHeaders.getHeaders
                            (
                                DbPreferences.getInstance().getString(
                                    context,
                                    "SESSION_TOKEN",
                                    ""
                                )
                            ),channelId,"sport","most-recent",limit,offset
                    )
            }

        },dataCallback)
    }


    /**
     * The type literal "sport" is fixed, and the token is read lazily inside get() like every
     * other authenticated call in this class.
     */
    fun fetchSportChannel(context: Context, dataCallback : DataCallback<app.api.model.SportDetail>, channelId : String){
        ApiCall.getInstance().enqueue(context, object : RequestSupplier<Call<app.api.model.SportDetail>> {
            override fun get(): Call<app.api.model.SportDetail> {
                return retrofit.create<ChannelService>(
                    ChannelService::class.java
                )
                    .getSportChannel(
                        AuthHeaders.getHeaders
                            (
                                DbPreferences.getInstance().getString(
                                    context,
                                    "SESSION_TOKEN",
                                    ""
                                )
                            ),channelId,"sport"
                    )
            }

        },dataCallback)
    }

    /**
     * The companion is the only code able to call the private constructor, so it controls how many
     * proxies exist.
     */
    companion object {
        /**
         * This holds the single shared proxy. It is written only by getInstance(), and only under its
         * lock.
         */
        private var instance : ChannelsApiProxy? = null

        // Lazily creates the shared proxy; later calls ignore their pinning info
        @JvmStatic
        @Synchronized
        fun getInstance(vararg certificatePinningInfo: String): ChannelsApiProxy {
            // Because getInstance is @Synchronized, the null check and the assignment below run
            // under one lock. Two threads making their first call together therefore cannot both
            // construct a proxy.
            if (instance == null) {
                // Only the first successful call reaches this line, so that call's pinning strings
                // are the ones BaseApiProxy keeps for the life of the process.
                instance = ChannelsApiProxy(*certificatePinningInfo)
            }
            // The cast cannot fail here, because instance was either set just above or on an
            // earlier call, and nothing in this class assigns null back to it.
            return instance as ChannelsApiProxy
        }
    }
}

/*
 * Wraps the leaderboard endpoints of AthletesService behind one shared proxy whose Retrofit
 * instance comes from BaseApiProxy. Each fetch method hands ApiCall a RequestSupplier rather than
 * a ready Call, so the Retrofit call is built inside get(), and the result or error reaches the
 * caller through the given DataCallback. Only the session variant of the sport leaderboard reads
 * the stored session token and sends auth headers; the other requests are made without them.
 */
package network.proxy.leaderboard

import android.content.Context
import app.athletes.api.AthletesService
import app.athletes.response.AthletesResponse
import app.athletes.response.HashTagLocationsResponse
import app.database.DbPreferences
import app.network.calls.ApiCall
import app.network.calls.BaseApiProxy
import app.network.calls.DataCallback
import app.network.calls.RequestSupplier
import app.network.auth.AuthHeaders
import retrofit2.Call

class LeaderBoardApiProxy private constructor(vararg certificatePinningInfo: String) :
    BaseApiProxy(*certificatePinningInfo) {




    companion object {
        /**
         * Holds the single proxy. It is read and written only inside the synchronized getInstance,
         * which keeps two threads from each building one.
         */
        private var instance: LeaderBoardApiProxy? = null





        // The pinning info is only used when the shared instance is first created.
        @JvmStatic
        @Synchronized
        fun getInstance(vararg certificatePinningInfo: String): LeaderBoardApiProxy {
            if (instance == null) {
                instance = LeaderBoardApiProxy(*certificatePinningInfo)
            }
            return instance as LeaderBoardApiProxy
        }
    }

    fun fetchRankedLocations(
        context: Context,
        dataCallback: DataCallback<HashTagLocationsResponse>,
        projection: String
    ) {
        // A supplier is passed instead of a Call, so ApiCall decides when the request is built.
        // The projection string is forwarded unchanged.
        ApiCall.getInstance().enqueue(context, object : RequestSupplier<Call<HashTagLocationsResponse>> {
            override fun get(): Call<HashTagLocationsResponse> {
                return retrofit.create(AthletesService::class.java).getRankedLocations(projection)
            }
        }, dataCallback)
    }


    /**
     * Same shape as fetchRankedLocations but calls getRankedHashtags; both results decode into
     * HashTagLocationsResponse.
     */
    fun fetchRankedHashtags(
        context: Context, dataCallback: DataCallback<HashTagLocationsResponse>, projection: String
    ) {
        ApiCall.getInstance().enqueue(context, object : RequestSupplier<Call<HashTagLocationsResponse>> {
            override fun get(): Call<HashTagLocationsResponse> {
                return retrofit.create(AthletesService::class.java)
                    .getRankedHashtags(projection)
            }
        }, dataCallback)
    }


    fun fetchSportLeaderBoard(
        context: Context,
        dataCallback: DataCallback<AthletesResponse>,
        sportId: String,
        projection: String
    ) {
        // Sends no auth headers: sportId and projection are the only inputs, unlike
        // fetchSportLeaderBoardForSession below.
        ApiCall.getInstance().enqueue(context, object : RequestSupplier<Call<AthletesResponse>> {
            override fun get(): Call<AthletesResponse> {
                return retrofit.create(AthletesService::class.java)
                    .getTopAthletes(sportId, projection)
            }
        }, dataCallback)

    }


    fun fetchSportLeaderBoardForSession(
        context: Context,
        dataCallback: DataCallback<AthletesResponse>,
        sportId: String,
        projection: String
    ) {
        ApiCall.getInstance().enqueue(context, object : RequestSupplier<Call<AthletesResponse>> {
            override fun get(): Call<AthletesResponse> {
                // The session token is read from DbPreferences when get() runs rather than
                // captured when this method is called. If no token is stored, the empty default is
                // handed to AuthHeaders.getHeaders.
                return retrofit.create(AthletesService::class.java).getUserTopAthletes(
                    AuthHeaders.getHeaders(
                        DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")
                    ), sportId, projection
                )
            }
        }, dataCallback)
    }


}

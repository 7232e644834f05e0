/*
 * Creates hashtags and searches existing ones on the backend through HashtagService. Each method
 * passes ApiCall a supplier and the caller's callback. When the supplier is asked, it builds the
 * service from the Retrofit instance inherited from BaseApiProxy, reads the stored session token
 * and returns the Call. addHashTag calls createHashtag with the request body. searchHashtags calls
 * getHashtags with paging and search text.
 */
package app.uploadvideo

import android.content.Context
import app.database.DbPreferences
import app.hashtag.api.HashtagService
import app.api.model.Hashtag
import app.api.model.HashtagPage
import app.hashtag.request.HashtagRequest
import app.network.auth.AuthHeaders
import app.network.calls.ApiCall
import app.network.calls.BaseApiProxy
import app.network.calls.DataCallback
import app.network.calls.RequestSupplier
import retrofit2.Call

class HashtagApiProxy private constructor(vararg certificatePinningInfo: String) : BaseApiProxy(*certificatePinningInfo) {
    companion object {
        private var instance: HashtagApiProxy? = null

        @JvmStatic
        @Synchronized
        fun getInstance(vararg certificatePinningInfo: String): HashtagApiProxy {
            // Synchronized lazy creation; only the first caller's pinning arguments reach the
            // constructor.
            if (instance == null) { instance = HashtagApiProxy(*certificatePinningInfo) }
            return instance as HashtagApiProxy
        }
    }

    /**
     * Both methods go to HashtagService and send the SESSION_TOKEN
     * header.
     */
    fun addHashTag(context: Context, dataCallback: DataCallback<Hashtag>, addHashTagRequestModel: HashtagRequest) {
        ApiCall.getInstance().enqueue(context, object : RequestSupplier<Call<Hashtag>> {
            override fun get(): Call<Hashtag> {
                val hashtagService = getRetrofit().create(HashtagService::class.java)
                // The token is read when get() runs, not when addHashTag is called, so a token
                // stored in between is the one sent.
                val token = DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")
                return hashtagService.createHashtag(AuthHeaders.getHeaders(token), addHashTagRequestModel)
            }

        }, dataCallback)
    }

    /**
     * The arguments keep the order limit, offset, searchString, projection all the way into
     * getHashtags. SearchApiProxy takes projection first, so match by name when moving calls
     * between the two.
     */
    fun searchHashtags(context : Context, dataCallback: DataCallback<HashtagPage>, limit: String, offset: String, searchString: String, projection: String) {
        ApiCall.getInstance().enqueue(context, object : RequestSupplier<Call<HashtagPage>> {
            override fun get(): Call<HashtagPage> {
                val hashtagService = getRetrofit().create(HashtagService::class.java)
                val token = DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")
                return hashtagService.getHashtags(AuthHeaders.getHeaders(token), limit, offset, searchString, projection)
            }

        }, dataCallback)

    }

}

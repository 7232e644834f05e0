/*
 * Runs searches against the backend through SearchApi. Both methods hand ApiCall a supplier plus
 * the caller's SearchAllResponse callback. When the supplier's get() runs, it creates the service
 * from the Retrofit instance inherited from BaseApiProxy, reads the stored session token and
 * returns a Call. searchPublic calls the service's searchPublic endpoint and search calls its
 * search endpoint; otherwise the two are identical.
 */
package app.search

import android.content.Context
import app.database.DbPreferences
import app.network.auth.AuthHeaders
import app.network.calls.ApiCall
import app.network.calls.BaseApiProxy
import app.network.calls.DataCallback
import app.network.calls.RequestSupplier
import app.search.api.SearchApi
import app.search.model.challenge.SearchAllResponse
import retrofit2.Call

class SearchApiProxy private constructor(vararg certificatePinningInfo: String) : BaseApiProxy(*certificatePinningInfo) {

    companion object {

        private var instance: SearchApiProxy? = null

        @JvmStatic
        @Synchronized
        fun getInstance(vararg certificatePinningInfo: String): SearchApiProxy {
            if (instance == null) {
                instance = SearchApiProxy(*certificatePinningInfo)
            }
            return instance as SearchApiProxy
        }
    }

    /**
     * The four strings go to the service unchanged and in the same order: projection, search,
     * limit, offset. Paging values arrive as text, so the caller must format them, e.g. limit "20"
     * and offset "40".
     */
    fun searchPublic(context : Context, dataCallback: DataCallback<SearchAllResponse>,
               projection : String, search : String, limit : String, offset : String) {
        ApiCall.getInstance().enqueue(context, object : RequestSupplier<Call<SearchAllResponse>> {

            override fun get(): Call<SearchAllResponse> {
                val apiService = getRetrofit().create(SearchApi::class.java)
                // The token is read inside get() rather than when searchPublic is called, so the
                // Call carries whatever token is stored when it is built.
                val token = DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")

                return apiService.searchPublic(AuthHeaders.getHeaders(token), projection, search, limit, offset)
            }

        }, dataCallback)

    }

    /**
     * Same parameters as searchPublic, but this calls the service's search endpoint rather than
     * searchPublic.
     */
    fun search(context : Context, dataCallback: DataCallback<SearchAllResponse>,
               projection : String, search : String, limit : String, offset : String) {
        ApiCall.getInstance().enqueue(context, object : RequestSupplier<Call<SearchAllResponse>> {

            override fun get(): Call<SearchAllResponse> {
                val apiService = getRetrofit().create(SearchApi::class.java)
                val token = DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")

                return apiService.search(AuthHeaders.getHeaders(token), projection, search, limit, offset)
            }

        }, dataCallback)

    }


}

/*
 * Sends chat-group REST requests through one shared instance per process, obtained with
 * getInstance. Each public method first calls configureClient, which points RetrofitClient at
 * Hosts.chat() and stores a fresh Retrofit in the retrofit field. It then gives ApiCallHelper a
 * RequestSupplier whose get() builds the ChatGroupApi call from that field, and the result is
 * delivered to the caller's DataCallback. Because get() reads the field when it runs, not when it
 * is enqueued, it uses whichever client the most recent configureClient call stored. A null
 * context throws before anything is enqueued, and a null authorization or token throws inside
 * get().
 */
package app.chat.api

import android.content.Context
import app.request.params.RequestParams
import app.api.chatgroup.ChatGroupApi
import app.network.calls.ApiCallHelper
import app.network.calls.DataCallback
import app.network.calls.RequestSupplier
import app.network.calls.Hosts
import app.network.calls.RetrofitClient
import app.network.auth.AuthHeaders
import app.network.errors.ApiError2
import com.telrilio.chat.proxy.model.ChatGroup
import com.telrilio.chat.proxy.model.ChatGroupMessage
import com.telrilio.chat.proxy.model.ChatGroupUser
import com.telrilio.chat.proxy.model.request.BulkChatGroupUserModel
import com.telrilio.chat.proxy.model.response.BulkChatGroupUsersResponseModel
import com.telrilio.chat.syncservice.model.GroupBackwardSyncModel
import com.telrilio.chat.syncservice.model.GroupForwardSyncModel
import retrofit2.Call
import retrofit2.Retrofit

/**
 * The constructor is private, so instances come only from the companion's getInstance.
 */
class ChatApiProxy private constructor(vararg certificatePinningInfo: String) {


    /**
     * The field is null until the first request calls configureClient, and each later request
     * replaces it; callers can read it but only this class can assign it.
     */
    var retrofit: Retrofit?=null
        private set

    companion object{
        private var instance: ChatApiProxy? = null

        @JvmStatic

        @Synchronized
        fun getInstance(vararg certificatePinningInfo: String): ChatApiProxy {
            // Creation is lazy and guarded by @Synchronized. Once an instance exists, later calls
            // return it and their arguments are not used.
            if (instance==null){
                instance = ChatApiProxy(*certificatePinningInfo)
            }
            // The cast cannot fail here, since the branch above has just assigned instance
            // whenever it was null.
            return instance as ChatApiProxy
        }
    }

    // rebuilds the Retrofit client before every request
    private fun configureClient() {
        // The base URL is set before createRetrofit runs. Every request method calls this first,
        // so each request starts from a client that was built after the chat host was applied.
        RetrofitClient.setBaseUrl(Hosts.chat())
        retrofit=RetrofitClient.builder.createRetrofit()
    }

    fun deleteChatGroup(
        context:Context?,
        authorization:String?,
        tenantId:String?,
        groupId:String?,
        userId:String?,
        dataCallback: DataCallback<ApiError2>
    ){
        configureClient()
        // context!! throws NullPointerException at once when context is null. The supplier object
        // is only a recipe, and ApiCallHelper decides when get() builds the actual Call.
        ApiCallHelper.getInstance().enqueue(context!!,object : RequestSupplier<Call<ApiError2>>{
            override fun get(): Call<ApiError2> {
                // A new ChatGroupApi service is created on every get(). AuthHeaders.getHeaders
                // must return non-null for the authorization string, or the second !! throws.
                return retrofit!!.create(ChatGroupApi::class.java)
                    .deleteChatGroup(
                        AuthHeaders.getHeaders(authorization!!)!!,
                        tenantId,
                        groupId,
                        userId
                    )
            }

        }, dataCallback)
    }
    /**
     * Passes the list and tenantId to bulkUpdateChatGroupUsers exactly as given, including when
     * they are null, and expects a list of per-user response models back.
     */
    fun bulkFetchGroupUsers(
        context:Context?,
        authorization:String?,
        dataCallback: DataCallback<ArrayList<BulkChatGroupUsersResponseModel>>,
        list: List<BulkChatGroupUserModel>?,
        tenantId:String?
    ){
        configureClient()
        ApiCallHelper.getInstance().enqueue(context!!,object : RequestSupplier<Call<ArrayList<BulkChatGroupUsersResponseModel>>>{
            override fun get(): Call<ArrayList<BulkChatGroupUsersResponseModel>> {
                return retrofit!!.create(ChatGroupApi::class.java)
                    .bulkUpdateChatGroupUsers(
                        AuthHeaders.getHeaders(authorization!!)!!,
                        list,
                        tenantId
                    )
            }

        }, dataCallback)
    }

    /**
     * Sends tenantId as the path's tenant, with the query parameters from groupMessagesParams.
     */
    fun fetchGroupMessages(
        context:Context?,
        authorization:String?,
        groupId:String?,
        count:String?,
        beforePosition:String?,
        dataCallback: DataCallback<ArrayList<ChatGroupMessage>>,
       tenantId:String?
    ){
        configureClient()
        ApiCallHelper.getInstance().enqueue(context!!,object : RequestSupplier<Call<ArrayList<ChatGroupMessage>>>{
            override fun get(): Call<ArrayList<ChatGroupMessage>> {
                // Pages backward: groupId, count and beforePosition are all passed as strings to
                // groupMessagesParams, which builds the query.
                return retrofit!!.create(ChatGroupApi::class.java)
                    .getChatGroupMessages(
                        AuthHeaders.getHeaders(authorization!!)!!,
                        tenantId,
                        RequestParams.Companion.groupMessagesParams(
                            groupId,
                            count,
                            beforePosition
                        )
                    )
            }

        }, dataCallback)
    }
    /**
     * Uses the same getChatGroupMessages endpoint as fetchGroupMessages. The only difference is
     * that the query comes from groupAfterParams with afterPosition, which pages forward.
     */
    fun fetchGroupMessagesForward(
        context:Context?,
        authorization:String?,
        groupId:String?,
        count:String?,
        afterPosition:String?,
        dataCallback: DataCallback<ArrayList<ChatGroupMessage>>,
        tenantId:String?
    ){
        configureClient()
        ApiCallHelper.getInstance().enqueue(context!!,object : RequestSupplier<Call<ArrayList<ChatGroupMessage>>>{
            override fun get(): Call<ArrayList<ChatGroupMessage>> {
                return retrofit!!.create(ChatGroupApi::class.java)
                    .getChatGroupMessages(
                        AuthHeaders.getHeaders(authorization!!)!!,
                        tenantId,
                        RequestParams.Companion.groupAfterParams(
                            groupId,
                            count,
                            afterPosition
                        )
                    )
            }

        }, dataCallback)
    }

     /**
      * Pages through a group's members, using count and afterPosition in the query built by
      * groupUsersParams.
      */
     fun fetchGroupUserList(
        context:Context?,
        authorization:String?,
        groupId:String?,
        count:String?,
        afterPosition:String?,
        dataCallback: DataCallback<ArrayList<ChatGroupUser>>,
        tenantId:String?
    ){
        configureClient()
        ApiCallHelper.getInstance().enqueue(context!!,object : RequestSupplier<Call<ArrayList<ChatGroupUser>>>{
            override fun get(): Call<ArrayList<ChatGroupUser>> {
                return retrofit!!.create(ChatGroupApi::class.java)
                    .getChatGroupUsers(
                        AuthHeaders.getHeaders(authorization!!)!!,
                        tenantId,
                        RequestParams.Companion.groupUsersParams(
                            groupId,
                            count,
                            afterPosition
                        )
                    )
            }

        }, dataCallback)
    }

    /**
     * Takes the auth token from the sync model rather than a separate parameter. Both token and
     * userId are asserted non-null inside get(), so a missing value throws when ApiCallHelper asks
     * for the call, not when this method is called.
     */
    fun syncGroupsBackward(
        context: Context?,
        groupBackwardSyncModel: GroupBackwardSyncModel,
        dataCallback: DataCallback<ArrayList<ChatGroup>>,
        tenantId: String?
    ){
        configureClient()
        ApiCallHelper.getInstance().enqueue(context!!,object : RequestSupplier<Call<ArrayList<ChatGroup>>>{
            override fun get(): Call<ArrayList<ChatGroup>> {
                // The query is built by userUnreadParams from the model's count, offset and
                // beforeTimestamp, and the request goes to getChatGroups.
                return retrofit!!.create(ChatGroupApi::class.java)
                    .getChatGroups(
                        AuthHeaders.getHeaders(groupBackwardSyncModel.token!!)!!,
                        tenantId,
                        RequestParams.Companion.userUnreadParams(
                            groupBackwardSyncModel.userId!!,
                            groupBackwardSyncModel.count,
                            groupBackwardSyncModel.offset,
                            groupBackwardSyncModel.beforeTimestamp
                        )
                    )
            }

        }, dataCallback)
    }
    /**
     * Mirrors syncGroupsBackward but uses userReadParams with afterTimestamp. Only the token is
     * asserted non-null here, and userId is passed on even when it is null.
     */
    fun syncGroupsForward(
        context: Context?,
        groupForwardSyncModel: GroupForwardSyncModel,
        dataCallback: DataCallback<ArrayList<ChatGroup>>,
        tenantId: String?
    ){
        configureClient()
        ApiCallHelper.getInstance().enqueue(context!!,object : RequestSupplier<Call<ArrayList<ChatGroup>>>{
            override fun get(): Call<ArrayList<ChatGroup>> {
                return retrofit!!.create(ChatGroupApi::class.java)
                    .getChatGroups(
                        AuthHeaders.getHeaders(groupForwardSyncModel.token!!)!!,
                        tenantId,
                        RequestParams.Companion.userReadParams(
                            groupForwardSyncModel.userId,
                            groupForwardSyncModel.count,
                            groupForwardSyncModel.offset,
                            groupForwardSyncModel.afterTimestamp
                        )
                    )
            }

        }, dataCallback)
    }
}

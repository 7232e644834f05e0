/*
 * Declares Retrofit calls against tenant-scoped chat endpoints. Each method takes the caller's
 * header map and a tenant id that is substituted into the path. It returns a Call that the caller
 * must execute or enqueue itself.
 */
package app.api.chatgroup;

import app.network.errors.ApiError2;
import com.telrilio.chat.proxy.model.ChatGroup;
import com.telrilio.chat.proxy.model.ChatGroupMessage;
import com.telrilio.chat.proxy.model.ChatGroupUser;
import com.telrilio.chat.proxy.model.request.BulkChatGroupUserModel;
import com.telrilio.chat.proxy.model.response.BulkChatGroupUsersResponseModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.Call;

public interface ChatGroupApi {

    @DELETE("api/{tenantid}/secure/chat-groups/{chatgroupid}")
    Call<ApiError2> deleteChatGroup(@HeaderMap Map<String, String> headerSet, @Path("tenantid") String tenantId, @Path("chatgroupid") String chatGroupId, @Query("ui") String userId);

    /**
     * Sends the whole list as one JSON body and expects a list of response models back.
     */
    @PUT("api/{tenantId}/secure/chat-group-users/bulk")
    Call<ArrayList<BulkChatGroupUsersResponseModel>> bulkUpdateChatGroupUsers(@HeaderMap Map<String, String> headerSet, @Body List<BulkChatGroupUserModel> updateList, @Path("tenantId") String tenantId);

    /**
     * The params map is expanded into query parameters. RequestParams builds maps of this shape.
     */
    @GET("api/{tenantId}/secure/messages")
    Call<ArrayList<ChatGroupMessage>> getChatGroupMessages(@HeaderMap Map<String, String> headerSet, @Path("tenantId") String tenantId, @QueryMap Map<String, String> params);

    @GET("api/{tenantId}/secure/chat-groups")
    Call<ArrayList<ChatGroup>> getChatGroups(@HeaderMap Map<String, String> headerSet, @Path("tenantId") String tenantId, @QueryMap Map<String, String> params);

    @GET("api/{tenantId}/secure/chat-group-users")
    Call<ArrayList<ChatGroupUser>> getChatGroupUsers(@HeaderMap Map<String, String> headerSet, @Path("tenantId") String tenantId, @QueryMap Map<String, String> params);


}

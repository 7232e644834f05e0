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

import m.a0.a;
import m.a0.b;
import m.a0.f_2;
import m.a0.j_2;
import m.a0.p;
import m.a0.s;
import m.a0.t;
import m.a0.u;
import m.d_2;

/**
 * Every path placeholder must match its parameter annotation's name exactly, including case.
 */
public interface ChatGroupApi {

    /**
     * This path spells the placeholder {tenantid} in lowercase, as does its parameter. The other
     * methods use tenantId.
     */
    @b("api/{tenantid}/secure/chat-groups/{chatgroupid}")
    d_2<ApiError2> deleteChatGroup(@j_2 Map<String, String> headerSet, @s("tenantid") String tenantId, @s("chatgroupid") String chatGroupId, @t("ui") String userId);

    @p("api/{tenantId}/secure/chat-group-users/bulk")
    d_2<ArrayList<BulkChatGroupUsersResponseModel>> bulkUpdateChatGroupUsers(@j_2 Map<String, String> headerSet, @a List<BulkChatGroupUserModel> updateList, @s("tenantId") String tenantId);

    /**
     * The query map is passed through as given, so keys with null values are whatever
     * RequestParams produced.
     */
    @f_2("api/{tenantId}/secure/messages")
    d_2<ArrayList<ChatGroupMessage>> getChatGroupMessages(@j_2 Map<String, String> headerSet, @s("tenantId") String tenantId, @u Map<String, String> params);

    @f_2("api/{tenantId}/secure/chat-groups")
    d_2<ArrayList<ChatGroup>> getChatGroups(@j_2 Map<String, String> headerSet, @s("tenantId") String tenantId, @u Map<String, String> params);

    @f_2("api/{tenantId}/secure/chat-group-users")
    d_2<ArrayList<ChatGroupUser>> getChatGroupUsers(@j_2 Map<String, String> headerSet, @s("tenantId") String tenantId, @u Map<String, String> params);


}

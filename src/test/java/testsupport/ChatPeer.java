package testsupport;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import stub.backend.BackendStub;
import stub.backend.ChatRoutes;
import stub.backend.User;
import stub.backend.Users;

/**
 * The other person's phone in a chat test: a user of the backend stand-in signed in on a second
 * device, talking to the chat WebSocket in the {name, channel, data} events the app speaks.
 */
public final class ChatPeer extends WebSocketListener {
    public final User user;
    public final Users.Session session;
    private final List<JsonObject> received = new CopyOnWriteArrayList<>();
    private volatile boolean open;
    private final WebSocket socket;
    private long nextMessageId = System.currentTimeMillis() * 10;

    /** Makes a user with this first name on the stand-in and connects their device. */
    public ChatPeer(String email, String firstName) {
        user = BackendStub.backend().users().create(email);
        user.firstName = firstName;
        user.lastName = "Peer";
        user.emailVerified = true;
        session = BackendStub.backend().users().open(user, null);
        socket = new OkHttpClient().newWebSocket(new Request.Builder()
                .url(BackendStub.webSocketUrl() + "?authorization=" + session.chatAuthKey).build(), this);
        long end = System.currentTimeMillis() + 5_000;
        while (!open && System.currentTimeMillis() < end) {
            Thread.yield();
        }
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        open = true;
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        received.add(JsonParser.parseString(text).getAsJsonObject());
    }

    private void send(String name, String channel, JsonObject data) {
        JsonObject event = new JsonObject();
        event.addProperty("name", name);
        if (channel != null) {
            event.addProperty("channel", channel);
        }
        event.add("data", data);
        socket.send(event.toString());
    }

    /** Starts (or reopens) the one-to-one conversation with that chat user; returns its group id. */
    public String startConversation(String otherChatUserId) {
        JsonObject data = new JsonObject();
        data.addProperty("ti", "1");
        data.addProperty("id", "-1");
        data.addProperty("oto", true);
        data.addProperty("gn", " ");
        data.addProperty("ou", otherChatUserId);
        send("client-10000", null, data);
        long end = System.currentTimeMillis() + 5_000;
        while (System.currentTimeMillis() < end) {
            for (JsonObject e : received) {
                if ("client-10000".equals(e.get("name").getAsString())) {
                    return e.getAsJsonObject("data").get("id").getAsString();
                }
            }
            Thread.yield();
        }
        throw new AssertionError("no client-10000 answer");
    }

    /** Posts a text message (type 1) in the group; returns its id. */
    public String say(String groupId, String text) {
        return post(groupId, 1, text, new JsonObject());
    }

    /** Posts a message of this type and extra data (a share link is type 5 with its preview); returns its id. */
    public String post(String groupId, int type, String text, JsonObject extraData) {
        String id = String.valueOf(nextMessageId++);
        long now = System.currentTimeMillis();
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        data.addProperty("gi", groupId);
        data.addProperty("ti", "1");
        data.addProperty("mt", type);
        data.addProperty("ca", now);
        data.addProperty("sbca", now);
        data.addProperty("msg", text);
        data.add("ed", extraData);
        send("client-10050", "channel-" + groupId, data);
        long end = System.currentTimeMillis() + 5_000;
        while (!stored(groupId, id) && System.currentTimeMillis() < end) {
            Thread.yield();
        }
        return id;
    }

    private static boolean stored(String groupId, String id) {
        synchronized (BackendStub.backend()) {
            ChatRoutes.Group g = BackendStub.backend().area(ChatRoutes.class).group(groupId);
            if (g != null) {
                for (ChatRoutes.Message m : g.messages) {
                    if (m.id.equals(id)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /** Deletes the conversation on this device's side (DELETE chat-groups/{id}?ui), as the inbox's swipe does. */
    public void deleteConversation(String groupId) throws java.io.IOException {
        Request delete = new Request.Builder().delete()
                .url(BackendStub.chatUrl() + "api/1/secure/chat-groups/" + groupId + "?ui=" + user.chatUserId)
                .header("Authorization", "Bearer " + session.token).build();
        try (Response response = new OkHttpClient().newCall(delete).execute()) {
            if (!response.isSuccessful()) {
                throw new AssertionError("DELETE chat-groups/" + groupId + ": " + response.code());
            }
        }
    }

    /** The events the server sent this device so far. */
    public List<JsonObject> received() {
        return received;
    }

    public void close() {
        socket.close(1000, null);
    }
}

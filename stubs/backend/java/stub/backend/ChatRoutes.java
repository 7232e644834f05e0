package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Stand-in for the app's chat server: the WebSocket at the socket prefix
 * (?authorization=<chatAuthKey>) speaking {name, channel, data} events, and the five chat REST
 * routes under the chat prefix (flat error form):
 *   GET    api/{tenantId}/secure/chat-groups?userId&count&offset&urua|urub
 *   PUT    api/{tenantId}/secure/chat-group-users/bulk   [{gi, urua}]
 *   GET    api/{tenantId}/secure/messages?gi&count&uap|ubp
 *   GET    api/{tenantId}/secure/chat-group-users?gi&count&uap
 *   DELETE api/{tenantId}/secure/chat-groups/{groupId}?ui
 * and, on the main backend, the share-link preview a chat message shows and the new-chat user search:
 *   GET    links/{linkId}   (linkId = the part after https://share.example/: a video id or a user id)
 *   GET    users?search&limit&offset&projection=chat-users
 * Chat users are the backend's users under their chatUserId; the tenant is always "1".
 */
public final class ChatRoutes implements Area {
    static final String TENANT = "1";

    /** A conversation. */
    public static final class Group {
        public final String id;
        public final boolean oneToOne;
        public final String createdBy;
        public final long createdAt;
        public String updatedBy;
        public long updatedAt;
        public final List<String> admins = new ArrayList<>();
        /** Members (chatUserIds) in joining order, with when each joined. */
        public final Map<String, Long> members = new LinkedHashMap<>();
        /** Member -> the members who blocked them here. */
        public final Map<String, Set<String>> blockedBy = new LinkedHashMap<>();
        /** Members who deleted (hid) the conversation; a new message brings it back. */
        public final Set<String> deletedBy = new LinkedHashSet<>();
        public final List<Message> messages = new ArrayList<>();

        Group(String id, boolean oneToOne, String createdBy, long now) {
            this.id = id;
            this.oneToOne = oneToOne;
            this.createdBy = createdBy;
            this.createdAt = now;
            this.updatedBy = createdBy;
            this.updatedAt = now;
        }
    }

    /** A message; id is the sender's own message id, which its 10051 receipt names. */
    public static final class Message {
        public final String id;
        public final String groupId;
        public final String createdBy;
        public final long createdAt;
        public long updatedAt;
        public final long receivedAtServer;
        public final long sentByClientAt;
        public final int type;
        public final String text;
        public final JsonObject extraData;
        public final Set<String> readBy = new LinkedHashSet<>();

        Message(String id, String groupId, String createdBy, long createdAt, long now, long sentByClientAt, int type,
                String text, JsonObject extraData) {
            this.id = id;
            this.groupId = groupId;
            this.createdBy = createdBy;
            this.createdAt = createdAt;
            this.updatedAt = now;
            this.receivedAtServer = now;
            this.sentByClientAt = sentByClientAt;
            this.type = type;
            this.text = text;
            this.extraData = extraData;
        }
    }

    /** One open socket. */
    final class Connection extends WebSocketListener {
        final Users.Session session;
        final Set<String> channels = new LinkedHashSet<>();
        WebSocket socket;

        Connection(Users.Session session) {
            this.session = session;
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            synchronized (backend) {
                socket = webSocket;
                connections.add(this);
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            synchronized (backend) {
                receive(this, text);
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
            closed();
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            closed();
        }

        private void closed() {
            synchronized (backend) {
                connections.remove(this);
                User u = backend.users().get(session.userId);
                if (u != null && connectionsOf(u.chatUserId).isEmpty()) {
                    online.remove(u.chatUserId);
                    lastSeen.put(u.chatUserId, Users.now());
                }
            }
        }

        String chatUserId() {
            User u = backend.users().get(session.userId);
            return u == null ? null : u.chatUserId;
        }
    }

    private final Backend backend;
    private final Map<String, Group> groups = new LinkedHashMap<>();
    private final List<Connection> connections = new ArrayList<>();
    private final Set<String> online = new LinkedHashSet<>();
    private final Map<String, Long> lastSeen = new LinkedHashMap<>();
    private long nextGroupId = 1;

    public ChatRoutes(Backend backend) {
        this.backend = backend;
    }

    @Override
    public void routes(Router r) {
        r.add("GET", Hosts.WEB_SOCKET, Router.Auth.NONE, this::open, true);
        r.chat("GET", "api/{tenantId}/secure/chat-groups", Router.Auth.REQUIRED, this::groupList);
        r.chat("PUT", "api/{tenantId}/secure/chat-group-users/bulk", Router.Auth.REQUIRED, this::bulkMembers);
        r.chat("GET", "api/{tenantId}/secure/messages", Router.Auth.REQUIRED, this::messages);
        r.chat("GET", "api/{tenantId}/secure/chat-group-users", Router.Auth.REQUIRED, this::members);
        r.chat("DELETE", "api/{tenantId}/secure/chat-groups/{groupId}", Router.Auth.REQUIRED, this::hide);
        r.api("GET", "links/{linkId}", Router.Auth.REQUIRED, this::link);
        r.api("GET", "users", Router.Auth.REQUIRED, this::chatUsers).whenQuery("projection", "chat-users");
    }

    /**
     * GET users?search&limit&offset&projection=chat-users: the active users one can chat with
     * (not oneself, no block either way) whose name starts with search, as the paged User list.
     */
    private Reply chatUsers(Exchange ex) {
        User me = ex.user();
        String search = ex.query("search") == null ? "" : ex.query("search").trim().toLowerCase(java.util.Locale.ROOT);
        List<JsonElement> rows = new ArrayList<>();
        for (User u : backend.users().all()) {
            if (u != me && u.active && !backend.users().blockedBetween(me, u)
                    && u.name().toLowerCase(java.util.Locale.ROOT).startsWith(search)) {
                rows.add(Json.obj("userId", u.id, "chatUserId", u.chatUserId, "name", u.name(),
                        "profileImageId", u.profileImageFileId, "createdAt", u.createdAt));
            }
        }
        return Reply.ok(Json.page(rows, ex.intQuery("limit", 10), ex.intQuery("offset", 0), ex.query("search"),
                ex.query("projection"), "", ""));
    }

    /** ChatLink {type, details}: a shared video (type video) or a user's profile (type profile). */
    private Reply link(Exchange ex) {
        String id = ex.path("linkId");
        VideoRoutes.Video video = backend.area(VideoRoutes.class).video(id);
        if (video != null) {
            User owner = backend.users().get(video.ownerId);
            return Reply.ok(Json.obj("type", "video", "details", Json.obj("linkType", "video",
                    "videoId", video.id, "videoTitle", video.title,
                    "videoThumbnailUrl", video.activeThumbnailFileId == null ? "" : video.activeThumbnailFileId,
                    "videoOwnerId", video.ownerId, "videoOwnerName", owner == null ? "" : fullName(owner))));
        }
        User user = backend.users().get(id);
        if (user != null) {
            return Reply.ok(Json.obj("type", "profile", "details", Json.obj("linkType", "profile",
                    "userId", user.id, "userName", fullName(user), "userProfileUrl", user.profileImageFileId,
                    "userType", user.accountType)));
        }
        throw Reply.fail(404, "linkId", "error.notFound.link", "Unknown link.");
    }

    private static String fullName(User u) {
        return ((u.firstName == null ? "" : u.firstName) + " " + (u.lastName == null ? "" : u.lastName)).trim();
    }

    public synchronized Group group(String id) {
        return groups.get(id);
    }

    /** True while the chat user has an open socket and said they are online (client-10200). */
    public boolean isOnline(String chatUserId) {
        synchronized (backend) {
            return online.contains(chatUserId);
        }
    }

    // ---- WebSocket -------------------------------------------------------------------------

    private Reply open(Exchange ex) {
        Users.Session s = ex.users().sessionByChatKey(ex.query("authorization"));
        if (s == null) {
            throw Reply.fail(401, "authorization", "error.unauthorized", "Unknown chat key.");
        }
        return Reply.webSocket(new Connection(s));
    }

    private void receive(Connection c, String text) {
        JsonObject event;
        try {
            event = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        String name = Json.str(event, "name");
        String channel = Json.str(event, "channel");
        JsonObject data = Json.child(event, "data");
        String me = c.chatUserId();
        if (name == null || data == null || me == null) {
            return;
        }
        switch (name) {
            case "subscribe":
                subscribe(c, me, channel, data);
                break;
            case "client-10000":
                createGroup(me, data);
                break;
            case "client-10050":
                post(me, data);
                break;
            case "client-10054":
                read(me, data);
                break;
            case "client-10200":
                online.add(me);
                break;
            case "client-10202":
                online.remove(me);
                lastSeen.put(me, Users.now());
                break;
            case "client-10400":
                block(me, data, true);
                break;
            case "client-10402":
                block(me, data, false);
                break;
            default:
                break;
        }
    }

    /** A channel of one's own (channel-<chatUserId>) or of a group one belongs to; ak must be one's session. */
    private void subscribe(Connection c, String me, String channel, JsonObject data) {
        Users.Session s = backend.users().session(Json.str(data, "ak"));
        if (channel == null || s == null || !s.userId.equals(c.session.userId)) {
            return;
        }
        String id = channel.startsWith("channel-") ? channel.substring(8) : null;
        Group g = id == null ? null : groups.get(id);
        if (me.equals(id) || (g != null && g.members.containsKey(me))) {
            c.channels.add(channel);
        }
    }

    /** client-10000: the one-to-one conversation with ou, made once; 10000 to the maker, 10001 to the other. */
    private void createGroup(String me, JsonObject data) {
        String other = Json.text(data, "ou");
        if (other == null || other.equals(me) || userByChatId(other) == null) {
            return;
        }
        Group g = null;
        for (Group existing : groups.values()) {
            if (existing.oneToOne && existing.members.containsKey(me) && existing.members.containsKey(other)) {
                g = existing;
            }
        }
        long now = Users.now();
        if (g == null) {
            g = new Group(String.valueOf(nextGroupId++), true, me, now);
            g.admins.add(me);
            g.members.put(me, now);
            g.members.put(other, now);
            groups.put(g.id, g);
        } else {
            g.deletedBy.remove(me);
        }
        JsonObject out = createGroupData(g, other);
        sendToUser(me, "client-10000", out);
        sendToUser(other, "client-10001", createGroupData(g, me));
    }

    private JsonObject createGroupData(Group g, String other) {
        return Json.obj("id", g.id, "ti", TENANT, "ca", g.createdAt, "ua", g.updatedAt, "cb", g.createdBy,
                "ub", g.updatedBy, "oto", g.oneToOne, "adms", g.admins, "gn", " ", "ou", other);
    }

    /**
     * client-10050: stores the message (once per id) and answers client-10051 on the group's
     * channel; members without that channel get client-10001 so they sync the conversation.
     */
    private void post(String me, JsonObject data) {
        Group g = groups.get(Json.str(data, "gi"));
        String id = Json.str(data, "id");
        if (g == null || id == null || !g.members.containsKey(me) || blockedIn(g, me)) {
            return;
        }
        Message m = null;
        for (Message existing : g.messages) {
            if (existing.id.equals(id)) {
                m = existing;
            }
        }
        if (m == null) {
            long now = Users.now();
            Long ca = Json.number(data, "ca") == null ? null : Json.number(data, "ca").longValue();
            Long sbca = Json.number(data, "sbca") == null ? null : Json.number(data, "sbca").longValue();
            Double mt = Json.number(data, "mt");
            m = new Message(id, g.id, me, ca == null ? now : ca, now, sbca == null ? now : sbca,
                    mt == null ? 1 : mt.intValue(), Json.str(data, "msg"), Json.child(data, "ed"));
            m.readBy.add(me);
            g.messages.add(m);
            g.updatedAt = now;
            g.updatedBy = me;
            g.deletedBy.clear();
        }
        JsonObject receipt = Json.obj("id", m.id, "gi", g.id, "ti", TENANT, "ras", m.receivedAtServer, "mt", m.type,
                "urua", g.updatedAt);
        for (String member : g.members.keySet()) {
            for (Connection c : connectionsOf(member)) {
                if (c.channels.contains("channel-" + g.id)) {
                    send(c, "client-10051", "channel-" + g.id, receipt);
                } else {
                    send(c, "client-10001", "channel-" + member, createGroupData(g, otherMember(g, member)));
                }
            }
        }
    }

    /** True when someone in the conversation blocked this member there. */
    private static boolean blockedIn(Group g, String member) {
        Set<String> by = g.blockedBy.get(member);
        return by != null && !by.isEmpty();
    }

    /** client-10054 {id, gi, ui}: the message is read by ui; client-10055 tells the group. */
    private void read(String me, JsonObject data) {
        Group g = groups.get(Json.str(data, "gi"));
        if (g == null || !g.members.containsKey(me)) {
            return;
        }
        for (Message m : g.messages) {
            if (m.id.equals(Json.str(data, "id")) && m.readBy.add(me)) {
                m.updatedAt = Users.now();
                sendToChannel(g, "client-10055", Json.obj("id", m.id, "gi", g.id, "ti", TENANT, "ui", me));
            }
        }
    }

    /** client-10400 {id, bb, gi} / client-10402 {id, ubb, gi}: (un)blocks member id in the group; 10401/10403 to both. */
    private void block(String me, JsonObject data, boolean block) {
        Group g = groups.get(Json.str(data, "gi"));
        String target = Json.str(data, "id");
        if (g == null || target == null || !g.members.containsKey(me) || !g.members.containsKey(target) || target.equals(me)) {
            return;
        }
        Set<String> by = g.blockedBy.computeIfAbsent(target, k -> new LinkedHashSet<>());
        if (block) {
            by.add(me);
        } else {
            by.remove(me);
        }
        g.updatedAt = Users.now();
        JsonObject out = block ? Json.obj("id", target, "bb", me, "gi", g.id, "ti", TENANT)
                : Json.obj("id", target, "ubb", me, "gi", g.id, "ti", TENANT);
        sendToUser(me, block ? "client-10401" : "client-10403", out);
        sendToUser(target, block ? "client-10401" : "client-10403", out);
    }

    private List<Connection> connectionsOf(String chatUserId) {
        List<Connection> list = new ArrayList<>();
        for (Connection c : connections) {
            if (chatUserId.equals(c.chatUserId())) {
                list.add(c);
            }
        }
        return list;
    }

    private void sendToUser(String chatUserId, String name, JsonObject data) {
        for (Connection c : connectionsOf(chatUserId)) {
            send(c, name, "channel-" + chatUserId, data);
        }
    }

    private void sendToChannel(Group g, String name, JsonObject data) {
        for (Connection c : connections) {
            if (c.channels.contains("channel-" + g.id)) {
                send(c, name, "channel-" + g.id, data);
            }
        }
    }

    private static void send(Connection c, String name, String channel, JsonObject data) {
        if (c.socket != null) {
            c.socket.send(Json.obj("name", name, "channel", channel, "data", data).toString());
        }
    }

    // ---- REST ------------------------------------------------------------------------------

    private String me(Exchange ex) {
        if (!TENANT.equals(ex.path("tenantId"))) {
            throw Reply.fail(404, "tenantId", "error.notFound.tenant", "Unknown tenant.");
        }
        return ex.user().chatUserId;
    }

    private Group memberGroup(Exchange ex, String me, String groupId) {
        Group g = groupId == null ? null : groups.get(groupId);
        if (g == null || !g.members.containsKey(me)) {
            throw Reply.fail(404, "gi", "error.notFound.chatGroup", "This conversation does not exist.");
        }
        return g;
    }

    /** The user's conversations changed after urua (forward) or before urub (backward), newest first. */
    private Reply groupList(Exchange ex) {
        String me = me(ex);
        if (!me.equals(ex.query("userId"))) {
            throw Reply.fail(400, "userId", "error.notAllowed", "Only your own conversations can be listed.");
        }
        long after = longQuery(ex, "urua", Long.MIN_VALUE);
        long before = longQuery(ex, "urub", Long.MAX_VALUE);
        List<Group> list = new ArrayList<>();
        for (Group g : groups.values()) {
            if (g.members.containsKey(me) && !g.deletedBy.contains(me) && g.updatedAt > after && g.updatedAt < before) {
                list.add(g);
            }
        }
        list.sort(Comparator.comparingLong((Group g) -> g.updatedAt).reversed());
        JsonArray out = new JsonArray();
        for (Group g : slice(list, ex.intQuery("offset", 0), ex.intQuery("count", 50))) {
            String other = otherMember(g, me);
            out.add(Json.obj("id", g.id, "adms", g.admins, "ti", TENANT, "cb", g.createdBy, "ca", g.createdAt,
                    "ub", g.updatedBy, "ua", g.updatedAt, "db", new ArrayList<>(g.deletedBy), "gn", " ",
                    "urua", g.updatedAt, "ou", other == null ? null : chatUser(other)));
        }
        return Reply.ok(out);
    }

    /** [{gi, urua}] -> [{gi, urua, cgu: members who joined or changed at or after urua}]. */
    private Reply bulkMembers(Exchange ex) {
        String me = me(ex);
        JsonArray out = new JsonArray();
        for (JsonElement e : ex.jsonArray()) {
            JsonObject req = e.getAsJsonObject();
            Group g = memberGroup(ex, me, Json.str(req, "gi"));
            Double since = Json.number(req, "urua");
            out.add(Json.obj("gi", g.id, "urua", g.updatedAt,
                    "cgu", groupUsers(g, since == null ? Long.MIN_VALUE : since.longValue() - 1, Integer.MAX_VALUE)));
        }
        return Reply.ok(out);
    }

    /** A conversation's messages: updated after uap (oldest first) or created before ubp (newest first). */
    private Reply messages(Exchange ex) {
        String me = me(ex);
        Group g = memberGroup(ex, me, ex.query("gi"));
        int count = ex.intQuery("count", 50);
        List<Message> list = new ArrayList<>();
        if (ex.query("uap") != null) {
            long after = longQuery(ex, "uap", Long.MIN_VALUE);
            for (Message m : g.messages) {
                if (m.updatedAt > after) {
                    list.add(m);
                }
            }
            list.sort(Comparator.comparingLong(m -> m.updatedAt));
        } else {
            long before = longQuery(ex, "ubp", Long.MAX_VALUE);
            for (Message m : g.messages) {
                if (m.createdAt < before) {
                    list.add(m);
                }
            }
            list.sort(Comparator.comparingLong((Message m) -> m.createdAt).reversed());
        }
        JsonArray out = new JsonArray();
        for (Message m : slice(list, 0, count)) {
            List<String> deliveredTo = new ArrayList<>(g.members.keySet());
            out.add(Json.obj("id", m.id, "ti", TENANT, "ca", m.createdAt, "ua", m.updatedAt, "cb", m.createdBy,
                    "ub", m.createdBy, "gi", g.id, "mt", m.type, "msg", m.text, "ras", m.receivedAtServer,
                    "sbca", m.sentByClientAt, "dt", deliveredTo, "rb", new ArrayList<>(m.readBy), "ed", m.extraData));
        }
        return Reply.ok(out);
    }

    /** GET chat-group-users?gi&count&uap: a conversation's members changed after uap. */
    private Reply members(Exchange ex) {
        String me = me(ex);
        Group g = memberGroup(ex, me, ex.query("gi"));
        return Reply.ok(groupUsers(g, longQuery(ex, "uap", Long.MIN_VALUE), ex.intQuery("count", 50)));
    }

    /** DELETE chat-groups/{groupId}?ui: hides the conversation for ui (oneself) until a new message. */
    private Reply hide(Exchange ex) {
        String me = me(ex);
        Group g = memberGroup(ex, me, ex.path("groupId"));
        if (!me.equals(ex.query("ui"))) {
            throw Reply.fail(400, "ui", "error.notAllowed", "Only you can delete your conversation.");
        }
        g.deletedBy.add(me);
        return Reply.ok();
    }

    private JsonArray groupUsers(Group g, long after, int count) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, Long> e : g.members.entrySet()) {
            long changed = Math.max(e.getValue(), g.updatedAt);
            if (changed > after && out.size() < count) {
                Set<String> by = g.blockedBy.getOrDefault(e.getKey(), Set.of());
                out.add(Json.obj("id", g.id + "-" + e.getKey(), "bb", new ArrayList<>(by), "gi", g.id,
                        "usr", chatUser(e.getKey()), "ti", TENANT, "cb", g.createdBy, "ca", e.getValue(),
                        "ub", g.updatedBy, "ua", changed, "aa", List.of(e.getValue())));
            }
        }
        return out;
    }

    /** The chat server's view of a user (ChatUser). */
    private JsonObject chatUser(String chatUserId) {
        User u = userByChatId(chatUserId);
        if (u == null) {
            return Json.obj("id", chatUserId, "ti", TENANT, "act", false);
        }
        return Json.obj("id", u.chatUserId, "ti", TENANT, "ca", u.createdAt, "ua", u.updatedAt, "act", u.active,
                "nm", u.name(), "onl", online.contains(u.chatUserId), "lsoa", lastSeen.get(u.chatUserId),
                "piu", u.profileImageFileId, "csi", u.id);
    }

    private User userByChatId(String chatUserId) {
        for (User u : backend.users().all()) {
            if (u.chatUserId.equals(chatUserId)) {
                return u;
            }
        }
        return null;
    }

    private static String otherMember(Group g, String me) {
        for (String m : g.members.keySet()) {
            if (!m.equals(me)) {
                return m;
            }
        }
        return null;
    }

    private static long longQuery(Exchange ex, String name, long def) {
        String v = ex.query(name);
        try {
            return v == null || v.trim().isEmpty() ? def : Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static <T> List<T> slice(List<T> list, int offset, int count) {
        int from = Math.min(Math.max(0, offset), list.size());
        int to = count <= 0 ? list.size() : Math.min(list.size(), from + count);
        return list.subList(from, to);
    }
}

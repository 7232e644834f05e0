package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app's backend, in-app notifications area (NotificationApi): list, mark
 * read (some or all), delete, unread count. Other areas add notifications with {@link #add}.
 */
public final class NotificationRoutes implements Area {
    /** One notification; payload holds the NotificationPayload keys (type, title, message, ids). */
    public static final class Notification {
        public final String id;
        public final String userId;
        public final JsonObject payload;
        public final long createdAt;
        public boolean read;

        Notification(String id, String userId, JsonObject payload, long createdAt) {
            this.id = id;
            this.userId = userId;
            this.payload = payload;
            this.createdAt = createdAt;
        }
    }

    private final List<Notification> notifications = new ArrayList<>();
    private long nextId = 1;

    public NotificationRoutes(Backend backend) {
    }

    /**
     * Notifies a user. payload: type (CN, CWN, SCN, VN, VCN, FVN, LBN, WL, SN, FWN, CNC, AN, MN),
     * title, message and the ids the type needs (videoId, challengeId, channelName, userId, ...).
     */
    public synchronized Notification add(String userId, JsonObject payload) {
        Notification n = new Notification(String.valueOf(nextId++), userId, payload.deepCopy(), Users.now());
        notifications.add(n);
        return n;
    }

    /** The user's notifications, newest first. */
    public synchronized List<Notification> of(String userId) {
        List<Notification> list = new ArrayList<>();
        for (int i = notifications.size() - 1; i >= 0; i--) {
            if (notifications.get(i).userId.equals(userId)) {
                list.add(notifications.get(i));
            }
        }
        return list;
    }

    @Override
    public void routes(Router r) {
        r.api("GET", "notifications", Router.Auth.REQUIRED, this::list);
        r.api("GET", "notifications/unread-count", Router.Auth.REQUIRED, this::unreadCount);
        r.api("PUT", "notifications/read", Router.Auth.REQUIRED, this::readAll);
        r.api("PUT", "notifications", Router.Auth.REQUIRED, this::read);
        r.api("DELETE", "notifications/{notificationId}", Router.Auth.REQUIRED, this::delete);
    }

    /** GET notifications?limit&offset: NotificationListResponse{notificationList}. */
    private Reply list(Exchange ex) {
        List<Notification> mine = of(ex.user().id);
        int offset = Math.max(0, ex.intQuery("offset", 0));
        int limit = ex.intQuery("limit", 0);
        JsonArray page = new JsonArray();
        for (int i = offset; i < mine.size() && (limit <= 0 || i < offset + limit); i++) {
            Notification n = mine.get(i);
            page.add(Json.obj("notificationId", n.id, "userId", n.userId, "payload", n.payload,
                    "read", n.read, "createdAt", n.createdAt));
        }
        return Reply.ok(Json.obj("notificationList", page));
    }

    /** GET notifications/unread-count: a bare number. */
    private Reply unreadCount(Exchange ex) {
        int unread = 0;
        for (Notification n : of(ex.user().id)) {
            unread += n.read ? 0 : 1;
        }
        return Reply.ok(new JsonPrimitive(unread));
    }

    /** PUT notifications/read: marks all of the user's notifications read. */
    private Reply readAll(Exchange ex) {
        for (Notification n : of(ex.user().id)) {
            n.read = true;
        }
        return Reply.ok();
    }

    /** PUT notifications [{notificationId}]: marks those read. */
    private Reply read(Exchange ex) {
        List<Notification> mine = of(ex.user().id);
        List<Notification> chosen = new ArrayList<>();
        for (JsonElement e : ex.jsonArray()) {
            String id = e.isJsonObject() ? Json.str(e.getAsJsonObject(), "notificationId") : null;
            chosen.add(own(mine, id));
        }
        for (Notification n : chosen) {
            n.read = true;
        }
        return Reply.ok();
    }

    /** DELETE notifications/{notificationId}. */
    private Reply delete(Exchange ex) {
        Notification n = own(of(ex.user().id), ex.path("notificationId"));
        synchronized (this) {
            notifications.remove(n);
        }
        return Reply.ok();
    }

    private static Notification own(List<Notification> mine, String id) {
        for (Notification n : mine) {
            if (n.id.equals(id)) {
                return n;
            }
        }
        throw Reply.fail(404, "notificationId", "error.notFound.notification", "This notification no longer exists.");
    }
}

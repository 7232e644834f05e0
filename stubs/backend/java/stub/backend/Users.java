package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's backend: accounts, sessions and the mail the server sends. A session
 * token is issued at login or sign-up and checked on every secured route.
 */
public final class Users {
    /** Notification preferences every account has (id -> label); 1001 is the app's sponsor switch. */
    static final Map<String, String> PREFERENCES = new LinkedHashMap<>();

    static {
        PREFERENCES.put("1001", "Sponsorship requests");
        PREFERENCES.put("1002", "New followers");
        PREFERENCES.put("1003", "Comments on my videos");
        PREFERENCES.put("1004", "Ratings on my videos");
        PREFERENCES.put("1005", "Challenge invitations");
        PREFERENCES.put("1006", "Chat messages");
    }

    /** One signed-in device. */
    public static final class Session {
        public final String token;
        public final String userId;
        /** The key the chat WebSocket takes as ?authorization=. */
        public final String chatAuthKey;
        public final long createdAt;
        public String deviceName;
        public String deviceType;
        public String deviceToken;

        Session(String token, String userId, String chatAuthKey, long createdAt) {
            this.token = token;
            this.userId = userId;
            this.chatAuthKey = chatAuthKey;
            this.createdAt = createdAt;
        }
    }

    /** A mail the server sent: a verification link or a password-reset link. */
    public static final class Mail {
        public final String to;
        public final String kind;
        public final String token;
        public final long sentAt;

        Mail(String to, String kind, String token, long sentAt) {
            this.to = to;
            this.kind = kind;
            this.token = token;
            this.sentAt = sentAt;
        }
    }

    public static final String VERIFY_EMAIL = "verify-email";
    public static final String RESET_PASSWORD = "reset-password";

    /** Adds fields that other areas own (videos, followers, ...) to a profile. */
    public interface ProfileExtra {
        void add(User subject, User viewer, JsonObject profile);
    }

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    /** Firebase custom tokens minted for users (users/{id}/refresh-token and at login). */
    private final Map<String, String> firebaseTokens = new HashMap<>();
    private final List<Mail> outbox = new ArrayList<>();
    final List<ProfileExtra> profileExtras = new ArrayList<>();
    private long nextId = 1001;

    static long now() {
        return System.currentTimeMillis();
    }

    static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static String normalEmail(String email) {
        return email == null ? null : email.trim().toLowerCase(java.util.Locale.ROOT);
    }

    public synchronized User create(String email) {
        String id = String.valueOf(nextId++);
        User u = new User(id, "c" + id, now());
        u.email = normalEmail(email);
        for (String pref : PREFERENCES.keySet()) {
            u.preferences.put(pref, true);
        }
        users.put(id, u);
        return u;
    }

    public synchronized User get(String id) {
        return id == null ? null : users.get(id);
    }

    public synchronized List<User> all() {
        return new ArrayList<>(users.values());
    }

    public synchronized User byEmail(String email) {
        String e = normalEmail(email);
        for (User u : users.values()) {
            if (e != null && e.equals(u.email)) {
                return u;
            }
        }
        return null;
    }

    public synchronized User byProvider(String provider, String providerId) {
        if (providerId == null || providerId.isEmpty()) {
            return null;
        }
        for (User u : users.values()) {
            String id = "facebook".equals(provider) ? u.facebookId : "google".equals(provider) ? u.googleId : u.appleId;
            if (providerId.equals(id)) {
                return u;
            }
        }
        return null;
    }

    /** Signs the user in on one more device. */
    public synchronized Session open(User u, JsonObject deviceInfo) {
        Session s = new Session(newToken(), u.id, newToken(), now());
        setDevice(s, deviceInfo);
        sessions.put(s.token, s);
        u.logins++;
        firebaseTokens.put(u.id, newToken());
        return s;
    }

    static void setDevice(Session s, JsonObject deviceInfo) {
        if (deviceInfo != null) {
            s.deviceName = Json.str(deviceInfo, "deviceName");
            s.deviceType = Json.str(deviceInfo, "deviceType");
            s.deviceToken = Json.str(deviceInfo, "deviceToken");
        }
    }

    public synchronized Session session(String token) {
        Session s = token == null ? null : sessions.get(token);
        return s != null && users.containsKey(s.userId) ? s : null;
    }

    /** The session behind a chat WebSocket key. */
    public synchronized Session sessionByChatKey(String chatAuthKey) {
        for (Session s : sessions.values()) {
            if (s.chatAuthKey.equals(chatAuthKey) && users.containsKey(s.userId)) {
                return s;
            }
        }
        return null;
    }

    public synchronized void close(Session s) {
        sessions.remove(s.token);
    }

    public synchronized List<Session> sessionsOf(User u) {
        List<Session> list = new ArrayList<>();
        for (Session s : sessions.values()) {
            if (s.userId.equals(u.id)) {
                list.add(s);
            }
        }
        return list;
    }

    /** Deletes the account, its sessions and every block naming it. */
    public synchronized void delete(User u) {
        users.remove(u.id);
        sessions.values().removeIf(s -> s.userId.equals(u.id));
        firebaseTokens.remove(u.id);
        for (User other : users.values()) {
            other.blocked.remove(u.id);
        }
    }

    public synchronized String mintFirebaseToken(User u) {
        String t = newToken();
        firebaseTokens.put(u.id, t);
        return t;
    }

    public synchronized String firebaseToken(User u) {
        return firebaseTokens.get(u.id);
    }

    public synchronized Mail send(User u, String kind) {
        Mail m = new Mail(u.email, kind, newToken(), now());
        outbox.add(m);
        return m;
    }

    public synchronized List<Mail> outbox() {
        return new ArrayList<>(outbox);
    }

    /**
     * Follows the link of the latest verification mail sent to this address, as the user would from
     * their inbox. False when no such mail was sent.
     */
    public synchronized boolean followVerificationLink(String email) {
        String e = normalEmail(email);
        for (int i = outbox.size() - 1; i >= 0; i--) {
            Mail m = outbox.get(i);
            if (m.kind.equals(VERIFY_EMAIL) && m.to.equals(e)) {
                User u = byEmail(e);
                if (u == null) {
                    return false;
                }
                u.emailVerified = true;
                u.updatedAt = now();
                return true;
            }
        }
        return false;
    }

    /** True when a (viewer) has blocked b, or b has blocked a. */
    public synchronized boolean blockedBetween(User a, User b) {
        return a != null && b != null && (a.blocked.contains(b.id) || b.blocked.contains(a.id));
    }

    /**
     * The profile as app.model.response.UserProfile parses it. blocked: the viewer has blocked this
     * user; blockedByUserID: this user's id when this user has blocked the viewer.
     */
    public synchronized JsonObject profile(User u, User viewer, MetadataRoutes metadata) {
        JsonArray settings = new JsonArray();
        for (Map.Entry<String, Boolean> e : u.preferences.entrySet()) {
            settings.add(Json.obj("notificationPreferenceId", e.getKey(),
                    "preference", PREFERENCES.get(e.getKey()), "enabled", e.getValue()));
        }
        JsonObject p = Json.obj(
                "id", u.id,
                "chatUserId", u.chatUserId,
                "firstName", u.firstName,
                "lastName", u.lastName,
                "email", u.email,
                "emailVerified", u.emailVerified,
                "active", u.active,
                "firstTimeLogin", u.logins <= 1,
                "accountType", u.accountType,
                "openToSponsor", u.openToSponsor,
                // Sponsorship goes to the PayPal account the athlete connected: none, none to show.
                "sponsorshipInfo", u.paypalEmail,
                "sponsorName", u.paypalEmail.isEmpty() ? "" : u.name(),
                "wifiUpload", u.wifiUpload,
                "videoAutoEligible", u.videoAutoEligible,
                "paypalAccountEmail", u.paypalEmail,
                "facebookId", u.facebookId,
                "googleId", u.googleId,
                "appleId", u.appleId,
                "profileImageFileId", u.profileImageFileId,
                "coverImageFileId", u.coverImageFileId,
                "bio", u.bio,
                "website", u.website,
                "countryId", u.countryId,
                "cityId", u.cityId,
                "city", metadata.cityJson(u.cityId),
                "timezone", u.timezone,
                "userSettings", settings,
                "createdAt", u.createdAt,
                "updatedAt", u.updatedAt);
        if (viewer != null && viewer != u) {
            p.addProperty("blocked", viewer.blocked.contains(u.id));
            p.addProperty("blockedByUserID", u.blocked.contains(viewer.id) ? u.id : "");
        }
        for (ProfileExtra extra : profileExtras) {
            extra.add(u, viewer, p);
        }
        return p;
    }

    /** A user in a user list (app.model.user.User). */
    public synchronized JsonObject summary(User u) {
        return Json.obj("userId", u.id, "chatUserId", u.chatUserId, "name", u.name(),
                "profileImageId", u.profileImageFileId, "createdAt", u.createdAt);
    }
}

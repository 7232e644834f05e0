package stub.backend;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** Stand-in for the app's backend: one account as the server keeps it. */
public final class User {
    public final String id;
    /** The user's id on the chat server (the WebSocket needs it non-empty). */
    public final String chatUserId;
    public final long createdAt;
    public long updatedAt;

    public String email;
    /** Null for accounts made through a sign-in provider only. */
    public String password;
    public boolean emailVerified;
    public boolean active = true;
    public String firstName;
    public String lastName;
    public String facebookId = "";
    public String googleId = "";
    public String appleId = "";

    /** A (athlete), V (videographer) or B (brand). */
    public String accountType = "A";
    public boolean openToSponsor;
    public boolean wifiUpload;
    public boolean videoAutoEligible;
    public String paypalEmail = "";

    public String profileImageFileId = "";
    public String coverImageFileId = "";
    public String bio = "";
    public String website = "";
    public String countryId = "";
    public String cityId = "";
    public String timezone = "";

    /** Sessions ever opened; the first one is the user's first login. */
    public int logins;
    /** Notification preference id -> enabled, one entry per preference the server offers. */
    public final Map<String, Boolean> preferences = new LinkedHashMap<>();
    /** Ids of the users this user has blocked. */
    public final Set<String> blocked = new LinkedHashSet<>();

    User(String id, String chatUserId, long now) {
        this.id = id;
        this.chatUserId = chatUserId;
        this.createdAt = now;
        this.updatedAt = now;
    }

    public String name() {
        String last = lastName == null ? "" : lastName;
        return (firstName == null ? "" : firstName) + (last.isEmpty() ? "" : " " + last);
    }
}

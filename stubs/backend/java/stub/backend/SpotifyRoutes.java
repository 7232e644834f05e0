package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the Spotify Web API (https://api.spotify.com, here under {@link Hosts#SPOTIFY}),
 * the calls SpotifyService makes:
 *   GET v1/me                          the signed-in Spotify user
 *   GET v1/me/playlists?limit&offset   their playlists, one page (limit 1..50, default 20)
 *   GET v1/playlists/{playlistId}      one playlist
 * Each call carries "Authorization: Bearer <access token>". Tokens come from Spotify's sign-in,
 * which the app reaches through its SDK, not through this server: {@link #signIn} stands for it
 * and hands out the token the app then stores. Playlists are kept per Spotify user. Errors take
 * Spotify's form {"error":{"status","message"}}.
 */
public final class SpotifyRoutes implements Area {
    /** One Spotify user: id, display name, an optional picture, their playlists. */
    public static final class Account {
        public final String id;
        public final String displayName;
        public final String imageUrl;
        final List<Playlist> playlists = new ArrayList<>();

        Account(String id, String displayName, String imageUrl) {
            this.id = id;
            this.displayName = displayName;
            this.imageUrl = imageUrl;
        }
    }

    /** One playlist: id, name, owner, cover picture and its number of tracks. */
    public static final class Playlist {
        public final String id;
        public final String name;
        public final String ownerId;
        public final String imageUrl;
        public final int trackCount;

        Playlist(String id, String name, String ownerId, String imageUrl, int trackCount) {
            this.id = id;
            this.name = name;
            this.ownerId = ownerId;
            this.imageUrl = imageUrl;
            this.trackCount = trackCount;
        }
    }

    private final Backend backend;
    private final Map<String, Account> accountsByToken = new LinkedHashMap<>();
    private final Map<String, Playlist> playlists = new LinkedHashMap<>();

    public SpotifyRoutes(Backend backend) {
        this.backend = backend;
    }

    /**
     * Spotify's sign-in: a Spotify user with this display name (made on first use) gets a new
     * access token. Returns the token.
     */
    public synchronized String signIn(String displayName, String imageUrl) {
        Account account = null;
        for (Account a : accountsByToken.values()) {
            if (a.displayName.equals(displayName)) {
                account = a;
                break;
            }
        }
        if (account == null) {
            account = new Account(displayName.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]", "") + Users.newToken().substring(0, 6),
                    displayName, imageUrl);
        }
        String token = Users.newToken();
        accountsByToken.put(token, account);
        return token;
    }

    /** Ends a token (as when it expires), so calls with it answer 401. */
    public synchronized void expire(String token) {
        accountsByToken.remove(token);
    }

    /** Adds a playlist to the Spotify user signed in with this token; returns its id. */
    public synchronized String addPlaylist(String token, String name, int trackCount, String imageUrl) {
        Account account = accountsByToken.get(token);
        if (account == null) {
            throw new IllegalArgumentException("unknown Spotify token");
        }
        Playlist p = new Playlist(Users.newToken().substring(0, 22), name, account.id, imageUrl, trackCount);
        playlists.put(p.id, p);
        account.playlists.add(p);
        return p.id;
    }

    @Override
    public void routes(Router r) {
        r.add("GET", Hosts.SPOTIFY + "v1/me", Router.Auth.NONE, this::me, true);
        r.add("GET", Hosts.SPOTIFY + "v1/me/playlists", Router.Auth.NONE, this::myPlaylists, true);
        r.add("GET", Hosts.SPOTIFY + "v1/playlists/{playlistId}", Router.Auth.NONE, this::playlist, true);
    }

    private static Reply spotifyError(int status, String message) {
        return Reply.json(status, Json.obj("error", Json.obj("status", status, "message", message)));
    }

    private synchronized Account account(Exchange ex) {
        String token = Backend.bearer(ex.header("Authorization"));
        return token == null ? null : accountsByToken.get(token);
    }

    private static JsonArray images(String url) {
        JsonArray images = new JsonArray();
        if (url != null) {
            images.add(Json.obj("url", url, "height", 300, "width", 300));
        }
        return images;
    }

    private synchronized JsonObject playlistJson(Playlist p) {
        return Json.obj("id", p.id, "name", p.name, "uri", "spotify:playlist:" + p.id,
                "images", images(p.imageUrl),
                "owner", Json.obj("id", p.ownerId),
                "tracks", Json.obj("total", p.trackCount,
                        "href", backend.rootUrl() + Hosts.SPOTIFY.substring(1) + "v1/playlists/" + p.id + "/tracks"));
    }

    private Reply me(Exchange ex) {
        Account a = account(ex);
        if (a == null) {
            return spotifyError(401, "Invalid access token");
        }
        return Reply.ok(Json.obj("id", a.id, "display_name", a.displayName, "images", images(a.imageUrl),
                "uri", "spotify:user:" + a.id));
    }

    private Reply myPlaylists(Exchange ex) {
        Account a = account(ex);
        if (a == null) {
            return spotifyError(401, "Invalid access token");
        }
        int limit;
        int offset;
        try {
            limit = ex.query("limit") == null ? 20 : Integer.parseInt(ex.query("limit"));
            offset = ex.query("offset") == null ? 0 : Integer.parseInt(ex.query("offset"));
        } catch (NumberFormatException e) {
            return spotifyError(400, "Invalid limit or offset");
        }
        if (limit < 1 || limit > 50) {
            return spotifyError(400, "Invalid limit");
        }
        if (offset < 0 || offset > 100000) {
            return spotifyError(400, "Invalid offset");
        }
        JsonArray items = new JsonArray();
        int total;
        synchronized (this) {
            total = a.playlists.size();
            for (int i = offset; i < Math.min(total, offset + limit); i++) {
                items.add(playlistJson(a.playlists.get(i)));
            }
        }
        return Reply.ok(Json.obj("items", items, "limit", limit, "offset", offset, "total", total));
    }

    private Reply playlist(Exchange ex) {
        if (account(ex) == null) {
            return spotifyError(401, "Invalid access token");
        }
        Playlist p;
        synchronized (this) {
            p = playlists.get(ex.path("playlistId"));
        }
        if (p == null) {
            return spotifyError(404, "Not found.");
        }
        return Reply.ok(playlistJson(p));
    }
}

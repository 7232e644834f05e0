package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's backend, follow / feed / channel area: PUT follows, the
 * followed lists (following/peoples|hashtags|locations|challenges|recent-videos), a user's followers
 * and followings (GET users?projection=followers|following), who to follow (POST users/recommended),
 * channel details (channel/{id}, public/channel/{id}) and their video lists, favourite videos.
 * Everything is computed from the stored users and follows; entity types UF (user), HF (hashtag),
 * LF (location), CF (challenge or sport channel). Hashtags and locations are known once someone
 * follows them. Video lists come from the videos VideoRoutes stores.
 */
public final class FeedRoutes implements Area {
    /** What one user follows: entity type, then the followed ids in follow order. */
    private final Map<String, Map<String, Set<String>>> follows = new LinkedHashMap<>();
    /** Names of hashtags and locations as first seen in a follow or a channel request. */
    private final Map<String, String> names = new LinkedHashMap<>();
    private final Backend backend;

    public FeedRoutes(Backend backend) {
        this.backend = backend;
        // Profiles carry their follower counts and whether the viewer follows them.
        backend.users().profileExtras.add((subject, viewer, profile) -> {
            profile.addProperty("followers", followersOf("UF", subject.id).size());
            profile.addProperty("following", followed(subject.id, "UF").size());
            profile.addProperty("followed", viewer != null && isFollowing(viewer.id, "UF", subject.id));
        });
    }

    @Override
    public void routes(Router r) {
        r.api("PUT", "follows", Router.Auth.REQUIRED, this::follow);
        r.api("GET", "following/peoples", Router.Auth.REQUIRED, this::followingPeople);
        r.api("GET", "following/hashtags", Router.Auth.REQUIRED, ex -> followedChannels(ex, "HF"));
        r.api("GET", "following/locations", Router.Auth.REQUIRED, ex -> followedChannels(ex, "LF"));
        r.api("GET", "following/challenges", Router.Auth.REQUIRED, ex -> page(ex, new ArrayList<>()));
        r.api("GET", "following/recent-videos", Router.Auth.REQUIRED, this::followingVideos);
        r.api("GET", "users", Router.Auth.REQUIRED, ex -> connections(ex, true)).whenQuery("projection", "followers");
        r.api("GET", "users", Router.Auth.REQUIRED, ex -> connections(ex, false)).whenQuery("projection", "following");
        r.api("POST", "users/recommended", Router.Auth.REQUIRED, this::recommended);
        r.api("GET", "channel/{channelId}", Router.Auth.REQUIRED, this::channel);
        r.api("GET", "public/channel/{channelId}", Router.Auth.OPTIONAL, this::channel);
        r.api("GET", "channel/{channelId}/videos", Router.Auth.REQUIRED, this::channelVideos);
        r.api("GET", "public/channel/{channelId}/videos", Router.Auth.NONE, this::channelVideos);
        r.api("GET", "videos/favorites", Router.Auth.REQUIRED,
                ex -> videos(ex, backend.area(VideoRoutes.class).favoritesOf(ex.user().id)));
    }

    private synchronized Set<String> followed(String userId, String type) {
        return follows.computeIfAbsent(userId, k -> new LinkedHashMap<>()).computeIfAbsent(type, k -> new LinkedHashSet<>());
    }

    synchronized boolean isFollowing(String userId, String type, String entityId) {
        return followed(userId, type).contains(entityId);
    }

    synchronized List<String> followersOf(String type, String entityId) {
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, Map<String, Set<String>>> e : follows.entrySet()) {
            Set<String> ids = e.getValue().get(type);
            if (ids != null && ids.contains(entityId)) {
                out.add(e.getKey());
            }
        }
        return out;
    }

    /** PUT follows (FollowRequest): follows or unfollows; a user can't follow themself. */
    private Reply follow(Exchange ex) {
        JsonObject req = ex.json();
        User me = ex.user();
        String type = Json.text(req, "entityType");
        String entityId = Json.text(req, "entityId");
        Boolean followed = Json.bool(req, "followed");
        if (type == null || !List.of("UF", "HF", "LF", "CF").contains(type)) {
            throw Reply.fail(400, "entityType", "invalid.EntityType", "Unknown follow type " + type + ".");
        }
        if (entityId == null) {
            throw Reply.fail(400, "entityId", "required.EntityId", "What to follow is missing.");
        }
        if ("UF".equals(type)) {
            User other = AccountRoutes.existing(ex, entityId);
            if (other == me) {
                throw Reply.fail(400, "entityId", "error.notAllowed", "You can't follow yourself.");
            }
        }
        synchronized (this) {
            Set<String> ids = followed(me.id, type);
            if (followed == null || followed) {
                ids.add(entityId);
            } else {
                ids.remove(entityId);
            }
        }
        return Reply.ok(Json.obj("message", followed == null || followed ? "Followed" : "Unfollowed"));
    }

    private JsonObject person(User u, User viewer) {
        return Json.obj("id", u.id, "userId", u.id, "chatUserId", u.chatUserId, "name", u.name(),
                "profileImageId", u.profileImageFileId, "followers", followersOf("UF", u.id).size(),
                "videos", 0, "createdAt", u.createdAt, "accountType", u.accountType,
                "followed", viewer != null && isFollowing(viewer.id, "UF", u.id));
    }

    /** GET following/peoples: the users I follow. */
    private Reply followingPeople(Exchange ex) {
        User me = ex.user();
        List<JsonElement> rows = new ArrayList<>();
        for (String id : new ArrayList<>(followed(me.id, "UF"))) {
            User u = ex.users().get(id);
            if (u != null && u.active) {
                rows.add(person(u, me));
            }
        }
        return page(ex, rows);
    }

    /** GET following/hashtags|locations: the hashtags (HF) or locations (LF) I follow. */
    private Reply followedChannels(Exchange ex, String type) {
        User me = ex.user();
        List<JsonElement> rows = new ArrayList<>();
        for (String id : new ArrayList<>(followed(me.id, type))) {
            rows.add(channelRow(type, id, me));
        }
        return page(ex, rows);
    }

    private JsonObject channelRow(String type, String id, User viewer) {
        String name = nameOf(id);
        JsonObject row = Json.obj("id", id, "followers", followersOf(type, id).size(), "videos", 0,
                "followed", viewer != null && isFollowing(viewer.id, type, id));
        if ("HF".equals(type)) {
            row.addProperty("hashTagName", name);
        } else {
            row.addProperty("locationName", name);
            row.add("country", Json.obj("name", "", "flag", ""));
        }
        return row;
    }

    private synchronized String nameOf(String id) {
        String name = names.get(id);
        return name == null ? id : name;
    }

    /** GET users?projection=followers|following: my followers or the users I follow, searchable by name. */
    private Reply connections(Exchange ex, boolean followers) {
        User me = ex.user();
        String search = ex.query("search");
        List<String> ids = followers ? followersOf("UF", me.id) : new ArrayList<>(followed(me.id, "UF"));
        List<JsonElement> rows = new ArrayList<>();
        for (String id : ids) {
            User u = ex.users().get(id);
            if (u != null && u.active && matches(u, search)) {
                rows.add(person(u, me));
            }
        }
        return page(ex, rows);
    }

    private static boolean matches(User u, String search) {
        return search == null || search.isEmpty() || u.name().toLowerCase(Locale.ROOT).startsWith(search.toLowerCase(Locale.ROOT));
    }

    /**
     * POST users/recommended ({"token": facebook token or ""}): users I don't follow yet, the most
     * followed first; reason MF (has followers) or UF (new user).
     */
    private Reply recommended(Exchange ex) {
        User me = ex.user();
        List<User> candidates = new ArrayList<>();
        for (User u : ex.users().all()) {
            if (u != me && u.active && !isFollowing(me.id, "UF", u.id) && !me.blocked.contains(u.id)) {
                candidates.add(u);
            }
        }
        candidates.sort(Comparator.comparingInt((User u) -> followersOf("UF", u.id).size()).reversed());
        List<JsonElement> rows = new ArrayList<>();
        for (User u : candidates) {
            int count = followersOf("UF", u.id).size();
            rows.add(Json.obj("userId", u.id, "name", u.name(), "profileImageId", u.profileImageFileId,
                    "followers", String.valueOf(count), "followed", false, "reason", count > 0 ? "MF" : "UF",
                    "facebookId", u.facebookId));
        }
        return page(ex, rows);
    }

    /**
     * GET (public/)channel/{channelId}?channelType=hashtag|location|sport: the channel's details,
     * follower count and whether I follow it.
     */
    private Reply channel(Exchange ex) {
        String id = ex.path("channelId");
        String kind = ex.query("channelType");
        User me = ex.user();
        String type = "hashtag".equals(kind) ? "HF" : "location".equals(kind) ? "LF" : "CF";
        boolean followed = me != null && isFollowing(me.id, type, id);
        int followers = followersOf(type, id).size();
        String name = nameOf(id);
        JsonObject body = Json.obj("createdBy", "", "updatedBy", "", "createdAt", 0, "updatedAt", 0,
                "followed", followed, "followers", followers, "videos", channelList(type, id).size());
        if ("HF".equals(type)) {
            body.addProperty("hashTagName", name);
        } else if ("LF".equals(type)) {
            body.addProperty("locationName", name);
            body.addProperty("locationShortName", name);
            body.addProperty("flag", "");
        } else {
            body.addProperty("sportName", SPORTS.getOrDefault(id, name));
            body.addProperty("iconName", "");
            body.addProperty("flag", "");
        }
        return Reply.ok(body);
    }

    static final Map<String, String> SPORTS = Map.of("1", "Surf", "2", "Skate", "3", "Snow", "4", "Extreme");

    /** Whether a public video belongs to a channel: its hashtag (HF), location (LF) or sport (CF). */
    private static boolean inChannel(VideoRoutes.Video v, String type, String id) {
        if ("HF".equals(type)) {
            return v.hashTagIds.contains(id);
        }
        if ("LF".equals(type)) {
            return v.location != null && id.equals(Json.text(v.location, "locationId"));
        }
        return id.equals(v.sportId);
    }

    private List<VideoRoutes.Video> channelList(String type, String id) {
        List<VideoRoutes.Video> out = new ArrayList<>();
        for (VideoRoutes.Video v : backend.area(VideoRoutes.class).videos()) {
            if (v.isPublic && inChannel(v, type, id)) {
                out.add(v);
            }
        }
        return out;
    }

    /** An athlete's channel (channelType=athlete, id = the user): their public videos, or with type=tagged those they are tagged in. */
    private List<VideoRoutes.Video> athleteList(String userId, boolean tagged) {
        List<VideoRoutes.Video> out = new ArrayList<>();
        for (VideoRoutes.Video v : backend.area(VideoRoutes.class).videos()) {
            if (v.isPublic && (tagged ? v.athletes.containsKey(userId) : v.ownerId.equals(userId))) {
                out.add(v);
            }
        }
        return out;
    }

    /** GET (public/)channel/{id}/videos?channelType&type=most-recent|top-rated: the channel's public videos. */
    private Reply channelVideos(Exchange ex) {
        String kind = ex.query("channelType");
        String type = "hashtag".equals(kind) ? "HF" : "location".equals(kind) ? "LF" : "CF";
        List<VideoRoutes.Video> list = "athlete".equals(kind) ? athleteList(ex.path("channelId"), "tagged".equals(ex.query("type")))
                : channelList(type, ex.path("channelId"));
        if ("top-rated".equals(ex.query("type"))) {
            list.sort(Comparator.comparingDouble((VideoRoutes.Video v) -> v.averageRating()).reversed());
        }
        return videos(ex, list);
    }

    /** GET following/recent-videos: public videos of the people, hashtags and locations I follow, newest first. */
    private Reply followingVideos(Exchange ex) {
        String me = ex.user().id;
        List<VideoRoutes.Video> list = new ArrayList<>();
        for (VideoRoutes.Video v : backend.area(VideoRoutes.class).videos()) {
            boolean followedChannel = false;
            for (String tag : v.hashTagIds) {
                followedChannel |= isFollowing(me, "HF", tag);
            }
            if (v.location != null && Json.text(v.location, "locationId") != null) {
                followedChannel |= isFollowing(me, "LF", Json.text(v.location, "locationId"));
            }
            if (v.isPublic && (isFollowing(me, "UF", v.ownerId) || followedChannel)) {
                list.add(v);
            }
        }
        return videos(ex, list);
    }

    /** Video lists (channel, following, favourites): a page of the given videos in the VideoPage form. */
    private Reply videos(Exchange ex, List<VideoRoutes.Video> list) {
        User viewer = ex.session() == null ? null : ex.user();
        List<JsonElement> rows = new ArrayList<>();
        for (VideoRoutes.Video v : list) {
            JsonObject full = backend.area(VideoRoutes.class).json(v, viewer, null);
            full.addProperty("videoId", v.id);
            rows.add(full);
        }
        return Reply.ok(Json.page(rows, ex.intQuery("limit", 10), ex.intQuery("offset", 0), "", "", "", ""));
    }

    private Reply page(Exchange ex, List<JsonElement> rows) {
        return Reply.ok(Json.page(rows, ex.intQuery("limit", 10), ex.intQuery("offset", 0), ex.query("search"),
                ex.query("projection"), "", ""));
    }

    /** Remembers a hashtag's or location's name (from a search or channel link) under its id. */
    public synchronized void name(String id, String name) {
        names.put(id, name);
    }
}

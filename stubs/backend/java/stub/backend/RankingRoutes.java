package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Stand-in for the app's backend, Watch feed and leaderboard area: the Watch
 * feed's lists (highlight reels, featured, trending, recommended videos) and the rankings (top
 * athletes per sport, ranked hashtags and locations, all-time or the last 30 days). Everything is
 * computed from the videos, ratings and views {@link VideoRoutes} stores and the users and follows.
 * Reels and featured videos need a played file, so only videos whose upload arrived are in them.
 */
public final class RankingRoutes implements Area {
    private static final long THIRTY_DAYS = 30L * 24 * 60 * 60 * 1000;
    private final Backend backend;

    public RankingRoutes(Backend backend) {
        this.backend = backend;
    }

    @Override
    public void routes(Router r) {
        r.api("GET", "public/highlight-reels", Router.Auth.OPTIONAL, this::highlightReels);
        r.api("GET", "feature-videos/mux", Router.Auth.OPTIONAL, this::featured);
        r.api("GET", "videos/trending", Router.Auth.OPTIONAL, this::trending);
        r.api("GET", "recommended-videos", Router.Auth.REQUIRED, this::recommended);
        r.api("GET", "public/recommended-videos", Router.Auth.NONE, this::recommended);
        r.api("GET", "public/users/top-athletes", Router.Auth.OPTIONAL, this::topAthletes);
        r.api("GET", "users/top-athletes", Router.Auth.REQUIRED, this::topAthletes);
        r.api("GET", "public/ranked-hashtags", Router.Auth.OPTIONAL, ex -> ranked(ex, true));
        r.api("GET", "public/ranked-locations", Router.Auth.OPTIONAL, ex -> ranked(ex, false));
    }

    private VideoRoutes videos() {
        return backend.area(VideoRoutes.class);
    }

    private List<VideoRoutes.Video> publicVideos() {
        List<VideoRoutes.Video> out = new ArrayList<>();
        for (VideoRoutes.Video v : videos().videos()) {
            if (v.isPublic && backend.users().get(v.ownerId) != null && backend.users().get(v.ownerId).active) {
                out.add(v);
            }
        }
        return out;
    }

    private List<VideoRoutes.Video> playable() {
        List<VideoRoutes.Video> out = new ArrayList<>();
        for (VideoRoutes.Video v : publicVideos()) {
            JsonObject mux = Json.child(videos().json(v, null, null), "muxVideoData");
            if (Json.text(mux, "playbackId") != null) {
                out.add(v);
            }
        }
        return out;
    }

    private static final Comparator<VideoRoutes.Video> BEST_RATED =
            Comparator.comparingDouble((VideoRoutes.Video v) -> v.averageRating())
                    .thenComparingInt(v -> v.ratings.size()).reversed();

    private static final Comparator<VideoRoutes.Video> MOST_VIEWED =
            Comparator.comparingInt((VideoRoutes.Video v) -> v.views)
                    .thenComparingInt(v -> v.ratings.size()).reversed();

    private JsonObject owner(String userId) {
        User u = backend.users().get(userId);
        return Json.obj("userId", u.id, "name", u.name(), "imageId", u.profileImageFileId,
                "accountType", u.accountType, "email", u.email);
    }

    /** A video card as the feed's list models read it (videoId, owner, sport channel). */
    private JsonObject card(VideoRoutes.Video v, User viewer) {
        JsonObject o = videos().json(v, viewer, null);
        o.addProperty("videoId", v.id);
        JsonObject mux = Json.child(o, "muxVideoData");
        if (mux != null) {
            mux.remove("id"); // the trending model reads a numeric asset row id; the upload id stays
        }
        o.add("ownerUser", owner(v.ownerId));
        o.add("videoOwner", owner(v.ownerId));
        String sport = FeedRoutes.SPORTS.getOrDefault(v.sportId, "");
        o.add("channelMetadata", Json.obj("channelId", v.sportId, "channelType", "sport", "channelName", sport, "flag", ""));
        return o;
    }

    private Reply page(Exchange ex, List<VideoRoutes.Video> list, Function<VideoRoutes.Video, JsonObject> row) {
        List<JsonElement> rows = new ArrayList<>();
        for (VideoRoutes.Video v : list) {
            rows.add(row.apply(v));
        }
        return Reply.ok(Json.page(rows, ex.intQuery("limit", 10), ex.intQuery("offset", 0), "", "", "", ""));
    }

    /** GET public/highlight-reels: the best-rated playable videos. */
    private Reply highlightReels(Exchange ex) {
        List<VideoRoutes.Video> list = playable();
        list.sort(BEST_RATED);
        return page(ex, list, v -> card(v, ex.user()));
    }

    /** GET feature-videos/mux?videoType=home: the most viewed playable videos, as plain ("default") features. */
    private Reply featured(Exchange ex) {
        List<VideoRoutes.Video> list = playable();
        list.sort(MOST_VIEWED);
        return page(ex, list, v -> {
            JsonObject o = card(v, ex.user());
            o.addProperty("featureType", "default");
            return o;
        });
    }

    /** GET videos/trending: public videos, the most viewed first. */
    private Reply trending(Exchange ex) {
        List<VideoRoutes.Video> list = publicVideos();
        list.sort(MOST_VIEWED);
        return page(ex, list, v -> card(v, ex.user()));
    }

    /**
     * GET (public/)recommended-videos: public videos, the best rated first; signed in, only other
     * people's videos the viewer has not rated yet.
     */
    private Reply recommended(Exchange ex) {
        User me = ex.user();
        List<VideoRoutes.Video> list = new ArrayList<>();
        for (VideoRoutes.Video v : publicVideos()) {
            if (me == null || (!v.ownerId.equals(me.id) && !v.ratings.containsKey(me.id))) {
                list.add(v);
            }
        }
        list.sort(BEST_RATED);
        return page(ex, list, v -> card(v, me));
    }

    /** The rated public videos of the period ("last-30days" or all time). */
    private List<VideoRoutes.Video> rated(Exchange ex) {
        boolean month = "last-30days".equals(ex.query("projection"));
        long since = Users.now() - THIRTY_DAYS;
        List<VideoRoutes.Video> out = new ArrayList<>();
        for (VideoRoutes.Video v : publicVideos()) {
            if (!v.ratings.isEmpty() && (!month || v.createdAt >= since)) {
                out.add(v);
            }
        }
        out.sort(BEST_RATED);
        return out;
    }

    /** Averages the ratings of a group of videos; the groups rank by it, then by how many ratings. */
    private static final class Group {
        final String id;
        final List<VideoRoutes.Video> videos = new ArrayList<>();
        double sum;
        int count;

        Group(String id) {
            this.id = id;
        }

        void add(VideoRoutes.Video v) {
            videos.add(v);
            for (int r : v.ratings.values()) {
                sum += r;
                count++;
            }
        }

        double average() {
            return count == 0 ? 0 : Math.round(sum * 10 / count) / 10.0;
        }
    }

    private static List<Group> ranking(Map<String, Group> groups) {
        List<Group> out = new ArrayList<>(groups.values());
        out.sort(Comparator.comparingDouble(Group::average).thenComparingInt(g -> g.count).reversed());
        return out;
    }

    /**
     * GET (public/)users/top-athletes?sportId&projection=all-time|last-30days: the owners of rated
     * videos in that sport, by the average rating of those videos; each with their best video.
     */
    private Reply topAthletes(Exchange ex) {
        String sport = ex.query("sportId");
        User viewer = ex.user();
        Map<String, Group> groups = new LinkedHashMap<>();
        for (VideoRoutes.Video v : rated(ex)) {
            if (sport == null || sport.isEmpty() || sport.equals(v.sportId)) {
                groups.computeIfAbsent(v.ownerId, Group::new).add(v);
            }
        }
        FeedRoutes follows = backend.area(FeedRoutes.class);
        List<JsonElement> rows = new ArrayList<>();
        int rank = 0;
        for (Group g : ranking(groups)) {
            User u = backend.users().get(g.id);
            rows.add(Json.obj("userId", u.id, "name", u.name(), "profileImageId", u.profileImageFileId,
                    "country", u.countryId.isEmpty() ? null : Json.obj("id", u.countryId, "name", "", "flag", ""),
                    "videoId", g.videos.get(0).id, "averageRating", g.average(), "noOfRatings", g.count,
                    "rank", ++rank, "followed", viewer != null && follows.isFollowing(viewer.id, "UF", u.id)));
        }
        return Reply.ok(Json.page(rows, ex.intQuery("limit", 0), ex.intQuery("offset", 0), "",
                ex.query("projection"), "averageRating", "desc"));
    }

    /**
     * GET public/ranked-hashtags|ranked-locations?projection=all-time|last-30days: the hashtags (or
     * video locations) of rated videos, by the average rating of their videos, with the top three.
     */
    private Reply ranked(Exchange ex, boolean hashtags) {
        Map<String, Group> groups = new LinkedHashMap<>();
        Map<String, JsonObject> locations = new LinkedHashMap<>();
        for (VideoRoutes.Video v : rated(ex)) {
            if (hashtags) {
                for (String tag : v.hashTagIds) {
                    groups.computeIfAbsent(tag, Group::new).add(v);
                }
            } else if (v.location != null && Json.text(v.location, "locationId") != null) {
                String id = Json.text(v.location, "locationId");
                locations.putIfAbsent(id, v.location);
                groups.computeIfAbsent(id, Group::new).add(v);
            }
        }
        List<JsonElement> rows = new ArrayList<>();
        int rank = 0;
        for (Group g : ranking(groups)) {
            JsonArray top = new JsonArray();
            for (VideoRoutes.Video v : g.videos.subList(0, Math.min(3, g.videos.size()))) {
                top.add(Json.obj("videoId", v.id, "title", v.title, "activeThumbnailFileId", v.activeThumbnailFileId,
                        "ownerUser", owner(v.ownerId)));
            }
            int followers = backend.area(FeedRoutes.class).followersOf(hashtags ? "HF" : "LF", g.id).size();
            JsonObject row = Json.obj("videos", g.videos.size(), "followers", followers, "rank", ++rank, "topVideos", top);
            if (hashtags) {
                String name = videos().hashtagName(g.id);
                row.addProperty("hashTagId", g.id);
                row.addProperty("hashTagName", name == null ? g.id : name);
            } else {
                JsonObject place = locations.get(g.id);
                String code = Json.str(place, "countryCode");
                row.addProperty("locationId", g.id);
                row.addProperty("locationName", Json.str(place, "locationName"));
                row.add("country", Json.obj("id", code == null ? "" : code, "name", code == null ? "" : code, "flag", ""));
            }
            rows.add(row);
        }
        return Reply.ok(Json.page(rows, ex.intQuery("limit", 0), ex.intQuery("offset", 0), "",
                ex.query("projection"), "averageRating", "desc"));
    }
}

package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend, another athlete's public profile: the profile itself
 * (GET public/users/{id}) with its respect, its challenge videos (the user's public videos submitted to a
 * challenge), its victory videos and the hashtags it is on board with (the hashtags of its public
 * videos, the most used first). Everything is computed from the stored users, videos and follows;
 * the stand-in keeps no challenge results, so nobody has a victory video yet.
 */
public final class AthleteRoutes implements Area {
    private final Backend backend;

    public AthleteRoutes(Backend backend) {
        this.backend = backend;
        // Profiles, public or read signed in, carry their respect.
        backend.users().profileExtras.add((subject, viewer, profile) -> profile.addProperty("respect", respect(subject)));
    }

    @Override
    public void routes(Router r) {
        r.api("GET", "public/users/{userId}", Router.Auth.OPTIONAL, this::profile);
        r.api("GET", "users/{userId}/challenge-videos", Router.Auth.OPTIONAL, this::challengeVideos);
        r.api("GET", "users/{userId}/victory-videos", Router.Auth.OPTIONAL, this::victoryVideos);
        r.api("GET", "users/{userId}/on-board", Router.Auth.REQUIRED, this::onBoard);
        r.api("GET", "public/users/{userId}/on-board", Router.Auth.OPTIONAL, this::onBoard);
    }

    private static User athlete(Exchange ex) {
        User u = ex.users().get(ex.path("userId"));
        if (u == null || !u.active) {
            throw Reply.fail(404, "userId", "error.notFound.user", "This user no longer exists.");
        }
        return u;
    }

    /** GET public/users/{userId}: the profile as the viewer (if signed in) sees it. */
    private Reply profile(Exchange ex) {
        return Reply.ok(ex.users().profile(athlete(ex), ex.user(), backend.area(MetadataRoutes.class)));
    }

    /** The average rating of the user's rated public videos, one decimal, 0.0 before any rating. */
    private String respect(User u) {
        double sum = 0;
        int rated = 0;
        for (VideoRoutes.Video v : publicVideosOf(u)) {
            if (!v.ratings.isEmpty()) {
                sum += v.averageRating();
                rated++;
            }
        }
        return String.valueOf(rated == 0 ? 0.0 : Math.round(sum / rated * 10) / 10.0);
    }

    private List<VideoRoutes.Video> publicVideosOf(User u) {
        List<VideoRoutes.Video> out = new ArrayList<>();
        for (VideoRoutes.Video v : backend.area(VideoRoutes.class).videos()) {
            if (v.isPublic && v.ownerId.equals(u.id)) {
                out.add(v);
            }
        }
        return out;
    }

    /** GET users/{userId}/victory-videos: no challenge results are kept, so an empty page. */
    private Reply victoryVideos(Exchange ex) {
        athlete(ex);
        return page(ex, new ArrayList<>());
    }

    /** GET users/{userId}/challenge-videos: the user's public challenge submissions, newest first. */
    private Reply challengeVideos(Exchange ex) {
        User u = athlete(ex);
        List<JsonElement> rows = new ArrayList<>();
        for (VideoRoutes.Video v : publicVideosOf(u)) {
            if (v.challengeId != null) {
                JsonObject row = backend.area(VideoRoutes.class).json(v, ex.user(), null);
                row.addProperty("videoId", v.id);
                row.add("channelMetadata", Json.obj("channelType", "challenge", "channelId", v.challengeId));
                rows.add(row);
            }
        }
        return page(ex, rows);
    }

    /** GET (public/)users/{userId}/on-board: the hashtags of the user's public videos, the most used first. */
    private Reply onBoard(Exchange ex) {
        User u = athlete(ex);
        VideoRoutes videos = backend.area(VideoRoutes.class);
        Map<String, Integer> uses = new LinkedHashMap<>();
        for (VideoRoutes.Video v : publicVideosOf(u)) {
            for (String tag : v.hashTagIds) {
                uses.merge(tag, 1, Integer::sum);
            }
        }
        List<String> tags = new ArrayList<>(uses.keySet());
        tags.sort(Comparator.comparingInt((String t) -> uses.get(t)).reversed());
        FeedRoutes feed = backend.area(FeedRoutes.class);
        User viewer = ex.user();
        List<JsonElement> rows = new ArrayList<>();
        for (String tag : tags) {
            String name = videos.hashtagName(tag);
            rows.add(Json.obj("id", tag, "hashTagName", name == null ? tag : name, "videos", uses.get(tag),
                    "rank", rows.size() + 1, "followers", feed.followersOf("HF", tag).size(),
                    "followed", viewer != null && feed.isFollowing(viewer.id, "HF", tag)));
        }
        return page(ex, rows);
    }

    private static Reply page(Exchange ex, List<JsonElement> rows) {
        return Reply.ok(Json.page(rows, ex.intQuery("limit", 10), ex.intQuery("offset", 0), "", "", "", ""));
    }
}

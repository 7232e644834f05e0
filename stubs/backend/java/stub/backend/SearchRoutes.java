package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the app's backend, search area: GET search (signed in) and GET
 * public/search (guests), ?projection=all&search&limit&offset, answering SearchAllResponse: the
 * public videos whose title, the hashtags and locations (those of public videos) whose name, the
 * people whose name and the public challenges whose name contain the text, without case. Each
 * list is paged by limit/offset; the counts are the full matches. Also the athletes to pick as
 * rivals.
 */
public final class SearchRoutes implements Area {
    private final Backend backend;

    public SearchRoutes(Backend backend) {
        this.backend = backend;
    }

    @Override
    public void routes(Router r) {
        r.api("GET", "search", Router.Auth.REQUIRED, this::search);
        r.api("GET", "public/search", Router.Auth.OPTIONAL, this::search);
        r.api("GET", "users", Router.Auth.REQUIRED, this::athletes).whenQuery("projection", "athletesUsers");
    }

    /**
     * GET users?projection=athletesUsers&search&limit&offset&challengeId: athletes to pick
     * as rivals, by name; not oneself, nobody blocked either way, nobody already competing in (or
     * invited to) the given challenge.
     */
    private Reply athletes(Exchange ex) {
        String text = ex.query("search") == null ? "" : ex.query("search").trim().toLowerCase(Locale.ROOT);
        User me = ex.user();
        Map<String, String> inChallenge = new LinkedHashMap<>();
        for (ChallengeRoutes.Challenge c : backend.area(ChallengeRoutes.class).all()) {
            if (c.id.equals(ex.query("challengeId"))) {
                inChallenge = c.competitors;
            }
        }
        FeedRoutes feed = backend.area(FeedRoutes.class);
        List<JsonElement> rows = new ArrayList<>();
        for (User u : ex.users().all()) {
            String status = inChallenge.get(u.id);
            boolean competing = ChallengeRoutes.ACCEPTED.equals(status) || ChallengeRoutes.PENDING.equals(status);
            if (u.active && u != me && !ex.users().blockedBetween(me, u) && !competing && has(u.name(), text)) {
                rows.add(Json.obj("userId", u.id, "chatUserId", u.chatUserId, "name", u.name(),
                        "profileImageId", u.profileImageFileId, "followers", feed.followersOf("UF", u.id).size(),
                        "followed", feed.isFollowing(me.id, "UF", u.id), "createdAt", u.createdAt,
                        "accountType", u.accountType));
            }
        }
        return Reply.ok(Json.page(rows, ex.intQuery("limit", 10), ex.intQuery("offset", 0), ex.query("search"),
                "athletesUsers", "name", "asc"));
    }

    private static boolean has(String name, String text) {
        return name != null && name.toLowerCase(Locale.ROOT).contains(text);
    }

    private Reply search(Exchange ex) {
        String text = ex.query("search") == null ? "" : ex.query("search").trim().toLowerCase(Locale.ROOT);
        User viewer = ex.user();
        VideoRoutes videoArea = backend.area(VideoRoutes.class);
        FeedRoutes feed = backend.area(FeedRoutes.class);

        List<JsonElement> videos = new ArrayList<>();
        Map<String, Integer> tagVideos = new LinkedHashMap<>();
        Map<String, Integer> placeVideos = new LinkedHashMap<>();
        Map<String, JsonObject> places = new LinkedHashMap<>();
        for (VideoRoutes.Video v : videoArea.videos()) {
            if (!v.isPublic) {
                continue;
            }
            if (has(v.title, text)) {
                JsonObject row = videoArea.json(v, viewer, null);
                row.addProperty("videoId", v.id);
                videos.add(row);
            }
            for (String tag : v.hashTagIds) {
                tagVideos.merge(tag, 1, Integer::sum);
            }
            String placeId = v.location == null ? null : Json.text(v.location, "locationId");
            if (placeId != null) {
                placeVideos.merge(placeId, 1, Integer::sum);
                places.putIfAbsent(placeId, v.location);
            }
        }

        List<JsonElement> tags = new ArrayList<>();
        for (Map.Entry<String, Integer> e : tagVideos.entrySet()) {
            String name = videoArea.hashtagName(e.getKey());
            if (has(name, text)) {
                tags.add(Json.obj("id", e.getKey(), "hashTagName", name, "videos", e.getValue(),
                        "followers", feed.followersOf("HF", e.getKey()).size(),
                        "followed", viewer != null && feed.isFollowing(viewer.id, "HF", e.getKey())));
            }
        }

        List<JsonElement> locations = new ArrayList<>();
        for (Map.Entry<String, JsonObject> e : places.entrySet()) {
            String name = Json.text(e.getValue(), "locationName");
            if (has(name, text)) {
                JsonObject row = Json.obj("locationId", e.getKey(), "locationName", name,
                        "videos", placeVideos.get(e.getKey()), "followers", feed.followersOf("LF", e.getKey()).size(),
                        "followed", viewer != null && feed.isFollowing(viewer.id, "LF", e.getKey()));
                row.add("country", Json.obj("name", Json.text(e.getValue(), "countryCode"), "flag", ""));
                locations.add(row);
            }
        }

        List<JsonElement> people = new ArrayList<>();
        for (User u : ex.users().all()) {
            if (u.active && u != viewer && !ex.users().blockedBetween(viewer, u) && has(u.name(), text)) {
                int count = 0;
                for (VideoRoutes.Video v : videoArea.videos()) {
                    count += v.isPublic && v.ownerId.equals(u.id) ? 1 : 0;
                }
                people.add(Json.obj("userId", u.id, "chatUserId", u.chatUserId, "name", u.name(),
                        "profileImageId", u.profileImageFileId, "followers", feed.followersOf("UF", u.id).size(),
                        "followed", viewer != null && feed.isFollowing(viewer.id, "UF", u.id), "videos", count,
                        "createdAt", u.createdAt, "accountType", u.accountType));
            }
        }

        List<JsonElement> challenges = new ArrayList<>();
        long now = Users.now();
        ChallengeRoutes challengeArea = backend.area(ChallengeRoutes.class);
        for (ChallengeRoutes.Challenge c : challengeArea.all()) {
            if (c.isPublic && has(c.name, text)) {
                challenges.add(challengeArea.json(c, viewer, now));
            }
        }

        int limit = ex.intQuery("limit", 10);
        int offset = ex.intQuery("offset", 0);
        JsonObject body = Json.obj("noOfvideos", videos.size(), "noOfTags", tags.size(), "noOfPeople", people.size(),
                "noOfLocations", locations.size(), "noOfChallenges", challenges.size(),
                "totalCount", videos.size() + tags.size() + people.size() + locations.size() + challenges.size());
        body.add("videosData", slice(videos, limit, offset));
        body.add("tagsData", slice(tags, limit, offset));
        body.add("peoplesData", slice(people, limit, offset));
        body.add("locationsData", slice(locations, limit, offset));
        body.add("challengesData", slice(challenges, limit, offset));
        body.add("pagination", Json.obj("iProjection", ex.query("projection"), "limit", limit, "offset", offset,
                "search", ex.query("search"), "totalRecords", videos.size() + tags.size() + people.size()
                        + locations.size() + challenges.size(), "sortColumn", "", "sortType", "",
                "userId", viewer == null ? "" : viewer.id));
        return Reply.ok(body);
    }

    private static JsonArray slice(List<JsonElement> all, int limit, int offset) {
        return Json.page(all, limit, offset, "", "", "", "").getAsJsonArray("data");
    }
}

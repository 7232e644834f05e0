package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Stand-in for the app's backend, challenge area: creating a challenge (POST
 * challenges), the lists of the Challenges tab (challenges?type, challenges/judge, the two
 * invitation lists, public recommended and a user's challenges), one challenge with its
 * competitors, submitted videos and judges, the actions accept / reject / join / leave, inviting
 * more competitors, deleting a challenge and removing a video from it. State: the challenges with
 * their competitors and judges (user id to invitation status); the submissions are the videos of
 * {@link VideoRoutes} mapped to a challenge. Open and closed come from the dates, as the app
 * computes them: past once the end has gone by, no more videos once the submission date has.
 * A brand's challenges are sponsored by that brand.
 */
public final class ChallengeRoutes implements Area {
    static final String ACCEPTED = "accepted";
    static final String PENDING = "pending";
    static final String REJECTED = "rejected";
    static final String LEFT = "left";
    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final String[] SPORTS = {"All", "Surf", "Skate", "Snow", "Extreme"};

    /** One challenge. */
    static final class Challenge {
        final String id;
        final String ownerId;
        final long createdAt;
        long updatedAt;
        String name = "";
        String type = "V";
        String description = "";
        String sportId = "1";
        long start;
        long end;
        long submission;
        boolean isPublic = true;
        JsonObject location;
        String locationId;
        String timezone = "";
        /** Competitors in invitation order: user id to status. */
        final Map<String, String> competitors = new LinkedHashMap<>();
        /** Judges: user id to status. */
        final Map<String, String> judges = new LinkedHashMap<>();

        Challenge(String id, String ownerId, long createdAt) {
            this.id = id;
            this.ownerId = ownerId;
            this.createdAt = createdAt;
            this.updatedAt = createdAt;
        }

        boolean past(long now) {
            return end < now;
        }
    }

    private final Map<String, Challenge> challenges = new LinkedHashMap<>();
    private final Backend backend;

    public ChallengeRoutes(Backend backend) {
        this.backend = backend;
    }

    @Override
    public void routes(Router r) {
        r.api("POST", "challenges", Router.Auth.REQUIRED, this::create);
        r.api("GET", "challenges", Router.Auth.REQUIRED, this::mine);
        r.api("GET", "challenges/judge", Router.Auth.REQUIRED, this::judged);
        r.api("GET", "challenges/invitations", Router.Auth.REQUIRED, ex -> invitations(ex, false));
        r.api("GET", "challenges/judge-invitations", Router.Auth.REQUIRED, ex -> invitations(ex, true));
        r.api("GET", "public/challenges/recommended", Router.Auth.OPTIONAL, this::recommended);
        r.api("GET", "public/challenges/watch/recommended", Router.Auth.OPTIONAL, this::recommended);
        r.api("GET", "public/users/{userId}/challenges", Router.Auth.OPTIONAL, this::ofUser);
        r.api("GET", "challenges/{challengeId}", Router.Auth.REQUIRED, this::one);
        r.api("GET", "public/challenges/{challengeId}", Router.Auth.OPTIONAL, this::one);
        r.api("GET", "challenges/{challengeId}/competitors", Router.Auth.REQUIRED, this::competitors);
        r.api("GET", "public/challenges/{challengeId}/competitors", Router.Auth.OPTIONAL, this::competitors);
        r.api("GET", "challenges/{challengeId}/videos", Router.Auth.REQUIRED, this::videos);
        r.api("GET", "public/challenges/{challengeId}/videos", Router.Auth.OPTIONAL, this::videos);
        r.api("GET", "public/challenges/{challengeId}/judges", Router.Auth.OPTIONAL, this::judges);
        r.api("POST", "challenges/{challengeId}/action", Router.Auth.REQUIRED, this::action);
        r.api("POST", "challenges/{challengeId}/invitations", Router.Auth.REQUIRED, this::invite);
        r.api("DELETE", "challenges/{challengeId}", Router.Auth.REQUIRED, this::delete);
        r.api("DELETE", "challenges/{challengeId}/videos/{videoId}", Router.Auth.REQUIRED, this::removeVideo);
    }

    /**
     * A public virtual challenge of the owner's that nobody competes in yet (listed to be joined,
     * the challenger not competing): it started now, takes videos for 15 days and ends in 30. For
     * tests.
     */
    public synchronized String listed(User owner, String name) {
        long now = Users.now();
        Challenge c = new Challenge(Users.newToken(), owner.id, now);
        c.name = name;
        c.description = "Best wave wins";
        c.start = now;
        c.submission = now + 15 * DAY;
        c.end = now + 30 * DAY;
        challenges.put(c.id, c);
        return c.id;
    }

    /** The stored challenges, newest first. */
    synchronized List<Challenge> all() {
        List<Challenge> out = new ArrayList<>(challenges.values());
        out.sort(Comparator.comparingLong((Challenge c) -> c.createdAt).reversed());
        return out;
    }

    private synchronized Challenge found(Exchange ex) {
        Challenge c = challenges.get(ex.path("challengeId"));
        if (c == null) {
            throw Reply.fail(404, "challengeId", "error.notFound.challenge", "This challenge has been deleted.");
        }
        return c;
    }

    private Challenge owned(Exchange ex) {
        Challenge c = found(ex);
        if (!c.ownerId.equals(ex.user().id)) {
            throw Reply.fail(403, "challengeId", "error.forbidden.challenge", "Only the challenger can do this.");
        }
        return c;
    }

    /** POST challenges (CreateChallengeBody): the creator joins it; the listed users are invited. */
    private Reply create(Exchange ex) {
        JsonObject req = ex.json();
        String name = Json.text(req, "challengeName");
        if (name == null || name.trim().isEmpty()) {
            throw Reply.fail(400, "challengeName", "error.required.challengeName", "Please enter a name for the challenge.");
        }
        Double start = Json.number(req, "startDate");
        Double end = Json.number(req, "endDate");
        if (start == null || end == null || end <= start) {
            throw Reply.fail(400, "endDate", "error.invalid.endDate", "The challenge must end after it starts.");
        }
        User me = ex.user();
        Challenge c = new Challenge(Users.newToken(), me.id, Users.now());
        c.name = name.trim();
        String type = Json.text(req, "challengeType");
        c.type = type == null || type.isEmpty() ? "V" : type;
        String description = Json.text(req, "description");
        c.description = description == null ? "" : description;
        String sport = Json.text(req, "sportId");
        c.sportId = sport == null || sport.isEmpty() ? "1" : sport;
        c.start = start.longValue();
        c.end = end.longValue();
        Double submission = Json.number(req, "submissionDate");
        c.submission = submission == null || submission <= 0 ? c.end : Math.min(submission.longValue(), c.end);
        JsonObject location = Json.child(req, "location");
        if (location != null && Json.text(location, "locationName") != null) {
            c.location = location.deepCopy();
            c.locationId = Users.newToken();
            c.location.addProperty("locationId", c.locationId);
            String tz = Json.text(location, "timezone");
            c.timezone = tz == null ? "" : tz;
        }
        c.competitors.put(me.id, ACCEPTED);
        JsonElement invited = req.get("challengeParticipants");
        if (invited != null && invited.isJsonArray()) {
            for (JsonElement e : invited.getAsJsonArray()) {
                String userId = e.isJsonObject() ? Json.text(e.getAsJsonObject(), "userId") : null;
                if (userId != null && ex.users().get(userId) != null && !userId.equals(me.id)) {
                    c.competitors.put(userId, PENDING);
                }
            }
        }
        synchronized (this) {
            challenges.put(c.id, c);
        }
        return Reply.ok(Json.obj("id", c.id, "challengeName", c.name, "challengeType", c.type,
                "description", c.description, "sportId", c.sportId, "ownerUserId", c.ownerId,
                "startDateTime", c.start, "endDateTime", c.end, "locationId", c.locationId,
                "timezone", c.timezone, "createdAt", c.createdAt, "updatedAt", c.updatedAt,
                "createdBy", c.ownerId, "updatedBy", c.ownerId, "blocked", false, "blockedByUserID", null));
    }

    private static boolean sportMatches(Exchange ex, Challenge c) {
        String sport = ex.query("sportId");
        return sport == null || sport.isEmpty() || "0".equals(sport) || sport.equals(c.sportId);
    }

    private static boolean typeMatches(Exchange ex, Challenge c, long now) {
        return "past".equals(ex.query("type")) == c.past(now);
    }

    private Reply page(Exchange ex, Predicate<Challenge> filter) {
        long now = Users.now();
        User viewer = ex.user();
        List<JsonElement> rows = new ArrayList<>();
        for (Challenge c : all()) {
            if (filter.test(c) && sportMatches(ex, c)) {
                rows.add(json(c, viewer, now));
            }
        }
        return Reply.ok(Json.page(rows, ex.intQuery("limit", 10), ex.intQuery("offset", 0), "", "", "createdAt", "desc"));
    }

    /** GET challenges?type=active|past|recommended: the viewer's challenges, or public ones they are not in. */
    private Reply mine(Exchange ex) {
        String me = ex.user().id;
        long now = Users.now();
        if ("recommended".equals(ex.query("type"))) {
            return page(ex, c -> c.isPublic && !c.past(now) && !ACCEPTED.equals(status(c.competitors, me)));
        }
        return page(ex, c -> ACCEPTED.equals(status(c.competitors, me)) && typeMatches(ex, c, now));
    }

    /** GET challenges/judge?type=active|past: challenges the viewer judges. */
    private Reply judged(Exchange ex) {
        String me = ex.user().id;
        long now = Users.now();
        return page(ex, c -> ACCEPTED.equals(status(c.judges, me)) && typeMatches(ex, c, now));
    }

    /** GET public/challenges/recommended: public challenges still running. */
    private Reply recommended(Exchange ex) {
        long now = Users.now();
        return page(ex, c -> c.isPublic && !c.past(now));
    }

    /** GET public/users/{userId}/challenges?type=active|past: the challenges a user is in. */
    private Reply ofUser(Exchange ex) {
        String userId = ex.path("userId");
        long now = Users.now();
        return page(ex, c -> ACCEPTED.equals(status(c.competitors, userId)) && typeMatches(ex, c, now));
    }

    /**
     * GET challenges/invitations and challenges/judge-invitations: the viewer's pending
     * invitations, with how many active and past challenges the viewer is in (as judge for the
     * judge list).
     */
    private Reply invitations(Exchange ex, boolean judge) {
        String me = ex.user().id;
        long now = Users.now();
        JsonArray data = new JsonArray();
        int active = 0;
        int past = 0;
        for (Challenge c : all()) {
            String s = status(judge ? c.judges : c.competitors, me);
            if (PENDING.equals(s) && !c.past(now)) {
                data.add(Json.obj("id", c.id, "challengeName", c.name, "challengeType", c.type));
                JsonObject summary = data.get(data.size() - 1).getAsJsonObject();
                summary.add("challenger", challenger(c));
                summary.add("sport", sport(c));
            } else if (ACCEPTED.equals(s)) {
                if (c.past(now)) {
                    past++;
                } else {
                    active++;
                }
            }
        }
        JsonObject out = Json.page(toList(data), 0, 0, "", "", "createdAt", "desc");
        out.addProperty("activeChallenges", active);
        out.addProperty("pastChallenges", past);
        return Reply.ok(out);
    }

    /** GET (public/)challenges/{id}: one challenge as the viewer sees it. */
    private Reply one(Exchange ex) {
        return Reply.ok(json(found(ex), ex.user(), Users.now()));
    }

    /** GET (public/)challenges/{id}/competitors: everyone invited who has not refused or left. */
    private Reply competitors(Exchange ex) {
        Challenge c = found(ex);
        User viewer = ex.user();
        List<JsonElement> rows = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<String, String> e : c.competitors.entrySet()) {
                if (ACCEPTED.equals(e.getValue()) || PENDING.equals(e.getValue())) {
                    rows.add(participant(c, e.getKey(), e.getValue(), viewer));
                }
            }
        }
        return Reply.ok(Json.page(rows, ex.intQuery("limit", 10), ex.intQuery("offset", 0), "", "", "", ""));
    }

    /** GET (public/)challenges/{id}/videos?type=most-recent|top-rated|oldest: the submissions. */
    private Reply videos(Exchange ex) {
        Challenge c = found(ex);
        List<VideoRoutes.Video> list = submissions(c);
        String type = ex.query("type");
        if ("top-rated".equals(type)) {
            list.sort(Comparator.comparingDouble(VideoRoutes.Video::averageRating).reversed());
        } else if ("oldest".equals(type)) {
            list.sort(Comparator.comparingLong(v -> v.createdAt));
        }
        List<JsonElement> rows = new ArrayList<>();
        int rank = 1;
        for (VideoRoutes.Video v : list) {
            User owner = ex.users().get(v.ownerId);
            JsonObject o = Json.obj("id", v.id, "videoFileId", v.videoFileId, "videoThumbnailFileId", v.activeThumbnailFileId,
                    "title", v.title, "averageRating", v.ratings.isEmpty() ? null : v.averageRating(),
                    "noOfRatings", v.ratings.size(), "rank", rank++, "sponsored", false,
                    "judgeRating", null, "judgeAverageRating", null);
            o.add("contributor", Json.obj("userId", v.ownerId, "name", owner == null ? "" : owner.name(),
                    "imageId", owner == null ? "" : owner.profileImageFileId));
            rows.add(o);
        }
        return Reply.ok(Json.page(rows, ex.intQuery("limit", 10), ex.intQuery("offset", 0), "", "", "", ""));
    }

    /** GET public/challenges/{id}/judges. */
    private Reply judges(Exchange ex) {
        Challenge c = found(ex);
        List<JsonElement> rows = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<String, String> e : c.judges.entrySet()) {
                User u = ex.users().get(e.getKey());
                if (u != null && !REJECTED.equals(e.getValue())) {
                    rows.add(Json.obj("userId", u.id, "name", u.name(), "imageId", u.profileImageFileId,
                            "website", "", "invitationStatus", e.getValue(), "videoScore", null));
                }
            }
        }
        return Reply.ok(Json.page(rows, ex.intQuery("limit", 10), ex.intQuery("offset", 0), "", "", "", ""));
    }

    /**
     * POST challenges/{id}/action?action=accept|reject|join|leave&judge= (UserIdRequest): answers an
     * invitation (as judge when judge=true), joins a public challenge or leaves one.
     */
    private Reply action(Exchange ex) {
        Challenge c = found(ex);
        String me = ex.user().id;
        String action = ex.query("action");
        boolean judge = "true".equals(ex.query("judge"));
        long now = Users.now();
        synchronized (this) {
            Map<String, String> people = judge ? c.judges : c.competitors;
            String s = people.get(me);
            switch (action == null ? "" : action) {
                case "accept":
                case "reject":
                    if (!PENDING.equals(s)) {
                        throw Reply.fail(400, "action", "error.notFound.invitation", "There is no open invitation for you.");
                    }
                    if (c.past(now)) {
                        throw Reply.fail(400, "action", "error.challenge.closed", "This challenge has ended.");
                    }
                    people.put(me, "accept".equals(action) ? ACCEPTED : REJECTED);
                    break;
                case "join":
                    if (ACCEPTED.equals(s)) {
                        throw Reply.fail(400, "action", "error.challenge.alreadyJoined", "You are already in this challenge.");
                    }
                    if (!c.isPublic && !PENDING.equals(s)) {
                        throw Reply.fail(403, "action", "error.challenge.inviteOnly", "This challenge is invite only.");
                    }
                    if (c.submission < now) {
                        throw Reply.fail(400, "action", "error.challenge.closed", "This challenge no longer accepts competitors.");
                    }
                    c.competitors.put(me, ACCEPTED);
                    break;
                case "leave":
                    if (!ACCEPTED.equals(s)) {
                        throw Reply.fail(400, "action", "error.challenge.notJoined", "You are not in this challenge.");
                    }
                    if (c.ownerId.equals(me)) {
                        throw Reply.fail(400, "action", "error.challenge.ownerLeave", "The challenger can only delete the challenge.");
                    }
                    people.put(me, LEFT);
                    break;
                default:
                    throw Reply.fail(400, "action", "error.invalid.action", "Unknown action.");
            }
            c.updatedAt = now;
        }
        if ("leave".equals(action)) {
            for (VideoRoutes.Video v : submissions(c)) {
                if (v.ownerId.equals(me)) {
                    v.challengeId = null;
                }
            }
        }
        return Reply.ok(new JsonObject());
    }

    /** POST challenges/{id}/invitations (ParticipantsBody): the challenger invites more competitors. */
    private Reply invite(Exchange ex) {
        Challenge c = owned(ex);
        JsonElement list = ex.json().get("challengeParticipants");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            throw Reply.fail(400, "challengeParticipants", "error.required.participants", "Please select at least one athlete.");
        }
        synchronized (this) {
            for (JsonElement e : list.getAsJsonArray()) {
                String userId = e.isJsonObject() ? Json.text(e.getAsJsonObject(), "userId") : null;
                if (userId != null && ex.users().get(userId) != null && !ACCEPTED.equals(c.competitors.get(userId))) {
                    c.competitors.put(userId, PENDING);
                }
            }
            c.updatedAt = Users.now();
        }
        return Reply.ok(new JsonObject());
    }

    /** DELETE challenges/{id}: the challenger deletes it; its videos stay on their owners' profiles. */
    private Reply delete(Exchange ex) {
        Challenge c = owned(ex);
        for (VideoRoutes.Video v : submissions(c)) {
            v.challengeId = null;
        }
        synchronized (this) {
            challenges.remove(c.id);
        }
        return Reply.ok(new JsonObject());
    }

    /** DELETE challenges/{id}/videos/{videoId}: the challenger (or the video's owner) takes a video out. */
    private Reply removeVideo(Exchange ex) {
        Challenge c = found(ex);
        VideoRoutes.Video v = videos().video(ex.path("videoId"));
        if (v == null || !c.id.equals(v.challengeId)) {
            throw Reply.fail(404, "videoId", "error.notFound.video", "This video is not in the challenge.");
        }
        String me = ex.user().id;
        if (!c.ownerId.equals(me) && !v.ownerId.equals(me)) {
            throw Reply.fail(403, "videoId", "error.forbidden.video", "Only the challenger can remove this video.");
        }
        v.challengeId = null;
        return Reply.ok(new JsonObject());
    }

    private VideoRoutes videos() {
        return backend.area(VideoRoutes.class);
    }

    /** The videos mapped to the challenge, newest first. */
    private List<VideoRoutes.Video> submissions(Challenge c) {
        List<VideoRoutes.Video> out = new ArrayList<>();
        for (VideoRoutes.Video v : videos().videos()) {
            if (c.id.equals(v.challengeId)) {
                out.add(v);
            }
        }
        return out;
    }

    private static String status(Map<String, String> people, String userId) {
        return userId == null ? null : people.get(userId);
    }

    private static List<JsonElement> toList(JsonArray a) {
        List<JsonElement> out = new ArrayList<>();
        a.forEach(out::add);
        return out;
    }

    private JsonObject challenger(Challenge c) {
        User owner = backend.users().get(c.ownerId);
        return Json.obj("userId", c.ownerId, "name", owner == null ? "" : owner.name(),
                "imageId", owner == null ? "" : owner.profileImageFileId, "website", "");
    }

    private static JsonObject sport(Challenge c) {
        int i;
        try {
            i = Integer.parseInt(c.sportId);
        } catch (NumberFormatException e) {
            i = 1;
        }
        String name = i >= 0 && i < SPORTS.length ? SPORTS[i] : SPORTS[1];
        return Json.obj("id", String.valueOf(i), "sportName", name, "iconName", name.toLowerCase());
    }

    private JsonObject participant(Challenge c, String userId, String status, User viewer) {
        User u = backend.users().get(userId);
        VideoRoutes.Video video = null;
        for (VideoRoutes.Video v : submissions(c)) {
            if (v.ownerId.equals(userId)) {
                video = v;
                break;
            }
        }
        return Json.obj("userId", userId, "name", u == null ? "" : u.name(),
                "imageId", u == null ? "" : u.profileImageFileId, "accountType", u == null ? "A" : u.accountType,
                "invitationStatus", status, "videoId", video == null ? null : video.id,
                "videoThumbnailFileId", video == null ? null : video.activeThumbnailFileId,
                "averageRating", video == null || video.ratings.isEmpty() ? null : video.averageRating(),
                "noOfRatings", video == null ? 0 : video.ratings.size(), "judgeRating", null, "judgeAverageRating", null,
                "followed", false, "country", null);
    }

    /** A challenge (app.challenge.model.Challenge) with the viewer's own state in it. */
    JsonObject json(Challenge c, User viewer, long now) {
        String me = viewer == null ? null : viewer.id;
        List<VideoRoutes.Video> submitted = submissions(c);
        VideoRoutes.Video mine = null;
        for (VideoRoutes.Video v : submitted) {
            if (v.ownerId.equals(me)) {
                mine = v;
                break;
            }
        }
        JsonArray participants = new JsonArray();
        int competitors = 0;
        synchronized (this) {
            for (Map.Entry<String, String> e : c.competitors.entrySet()) {
                if (ACCEPTED.equals(e.getValue()) || PENDING.equals(e.getValue())) {
                    participants.add(participant(c, e.getKey(), e.getValue(), viewer));
                    competitors++;
                }
            }
        }
        String myStatus = status(c.competitors, me);
        User owner = backend.users().get(c.ownerId);
        // A brand's challenge is sponsored by that brand.
        boolean sponsored = owner != null && "B".equals(owner.accountType);
        JsonObject o = Json.obj("id", c.id, "ownerUserId", c.ownerId, "challengeName", c.name,
                "challengeType", c.type, "description", c.description, "sportId", Integer.valueOf(sport(c).get("id").getAsString()),
                "createdAt", c.createdAt, "updatedAt", c.updatedAt, "startDateTime", c.start, "endDateTime", c.end,
                "submissionDateTime", c.submission, "totalPrice", 0, "rankOnePrice", 0, "createdBy", c.ownerId,
                "updatedBy", c.ownerId, "sponsored", sponsored, "public", c.isPublic, "pastChallenge", c.past(now),
                "panelJudging", false, "fanScoring", true, "judgeInvitationStatus", status(c.judges, me),
                "notScoredVideoId", null, "joined", ACCEPTED.equals(myStatus), "videoSubmitted", mine != null,
                "videoThumbnailFileId", mine != null ? mine.activeThumbnailFileId : null, "followed", false,
                "locationId", c.locationId, "noOfCompetitors", competitors, "noOfSubmissions", submitted.size(),
                "timezone", c.timezone, "invitationStatus", myStatus, "rank", null, "blocked", false, "blockedByUserID", null);
        o.add("sport", sport(c));
        o.add("challenger", challenger(c));
        o.add("location", c.location);
        o.add("challengeParticipants", participants);
        JsonArray sponsors = new JsonArray();
        if (sponsored) {
            JsonObject brand = challenger(c);
            brand.addProperty("totalPrice", 0);
            brand.addProperty("rankOnePrice", 0);
            sponsors.add(brand);
        }
        o.add("challengeSponsors", sponsors);
        o.add("challengePrices", new JsonArray());
        return o;
    }
}

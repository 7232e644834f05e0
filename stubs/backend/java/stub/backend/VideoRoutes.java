package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend, video area: the signed-URL broker in front of the
 * upload host (mux/uploads, its asset and status), the video records (POST/GET/PUT/DELETE videos,
 * the brand form, mapping to the uploaded file), views, ratings, favourites, comments, tag
 * removal and downloads, a user's own video list, and the hashtags videos are tagged with.
 * Everything is computed from the stored videos, hashtags and uploads ({@link UploadRoutes}).
 * Refusals answer 400, never 401/403: the app's dispatcher (ApiCall) takes those as an ended
 * session and logs out.
 */
public final class VideoRoutes implements Area {

    /** One video record. */
    public static final class Video {
        public final String id;
        public final String ownerId;
        public final long createdAt;
        public long updatedAt;
        public String title = "";
        public String description = "";
        public String sportId = "";
        public boolean isPublic = true;
        public boolean originalAudio = true;
        public String spotifyPlaylistId;
        public String activeThumbnailFileId;
        public String challengeId;
        public String videoFileId;
        public boolean videoCredit;
        public String videoCreditUserId;
        public JsonObject location;
        public final List<String> hashTagIds = new ArrayList<>();
        /** Tagged athletes: user id, then whether primary. */
        public final Map<String, Boolean> athletes = new LinkedHashMap<>();
        public final List<String> thumbnailFileIds = new ArrayList<>();
        public int views;
        /** Ratings by rater (user id, or device id when signed out). */
        public final Map<String, Integer> ratings = new LinkedHashMap<>();
        public final List<String> favoriteOf = new ArrayList<>();
        public final List<Comment> comments = new ArrayList<>();
        /** Judge scores by judge (accepted judges of the video's challenge), one each. */
        public final Map<String, Integer> judgeRatings = new LinkedHashMap<>();

        Video(String id, String ownerId, long createdAt) {
            this.id = id;
            this.ownerId = ownerId;
            this.createdAt = createdAt;
            this.updatedAt = createdAt;
        }

        public double averageRating() {
            if (ratings.isEmpty()) {
                return 0;
            }
            double sum = 0;
            for (int r : ratings.values()) {
                sum += r;
            }
            return Math.round(sum * 10 / ratings.size()) / 10.0;
        }
    }

    /** One comment on a video. */
    public static final class Comment {
        public final long id;
        public final String videoId;
        public final String userId;
        public final String text;
        public final long createdAt;

        Comment(long id, String videoId, String userId, String text, long createdAt) {
            this.id = id;
            this.videoId = videoId;
            this.userId = userId;
            this.text = text;
            this.createdAt = createdAt;
        }
    }

    private final Backend backend;
    private final Map<String, Video> videos = new LinkedHashMap<>();
    /** Hashtags: id, then name. */
    private final Map<String, String> hashtags = new LinkedHashMap<>();
    private long nextCommentId = 1;

    public VideoRoutes(Backend backend) {
        this.backend = backend;
    }

    /** All videos, newest first. */
    public synchronized List<Video> videos() {
        List<Video> all = new ArrayList<>(videos.values());
        all.sort(Comparator.comparingLong((Video v) -> v.createdAt).reversed());
        return all;
    }

    public synchronized Video video(String id) {
        return videos.get(id);
    }

    /**
     * The state an upload ends in (POST videos, the file's PUT, PUT videos/{id}/map): a public
     * video of the owner, mapped to a received upload of the given seconds. For tests and the
     * start command.
     */
    public Video published(User owner, String title, String sportId, int seconds) {
        UploadRoutes.Upload u = uploads().create(owner, seconds);
        synchronized (uploads()) {
            u.size = 1024;
            u.contentType = "video/mp4";
            u.assetId = Users.newToken();
            u.playbackId = Users.newToken();
        }
        Video v;
        synchronized (this) {
            v = new Video(Users.newToken(), owner.id, Users.now());
            v.title = title;
            v.sportId = sportId;
            v.videoFileId = u.id;
            v.activeThumbnailFileId = Users.newToken(); // the two frames the thumbnail step offers
            v.thumbnailFileIds.add(v.activeThumbnailFileId);
            v.thumbnailFileIds.add(Users.newToken());
            videos.put(v.id, v);
        }
        return v;
    }

    @Override
    public void routes(Router r) {
        r.api("POST", "mux/uploads", Router.Auth.REQUIRED, this::requestUpload);
        r.api("GET", "mux/uploads/asset", Router.Auth.REQUIRED, this::uploadAsset);
        r.api("PUT", "mux/uploads/status", Router.Auth.REQUIRED, this::uploadStatus);
        r.api("GET", "mux/assets/{assetId}", Router.Auth.OPTIONAL, this::asset);

        r.api("POST", "videos", Router.Auth.REQUIRED, this::create);
        r.api("POST", "videos/brand", Router.Auth.REQUIRED, this::create);
        r.api("GET", "videos", Router.Auth.REQUIRED, this::ownVideos);
        r.api("GET", "videos/{videoId}", Router.Auth.OPTIONAL, this::get);
        r.api("GET", "public/videos/{videoId}", Router.Auth.OPTIONAL, this::get);
        r.api("PUT", "videos/{videoId}", Router.Auth.REQUIRED, this::update);
        r.api("PUT", "videos/{videoId}/brand", Router.Auth.REQUIRED, this::update);
        r.api("DELETE", "videos/{videoId}", Router.Auth.REQUIRED, this::delete);
        r.api("PUT", "videos/{videoId}/map", Router.Auth.REQUIRED, this::map);
        r.api("PUT", "videos/{videoId}/view", Router.Auth.OPTIONAL, this::view);
        r.api("GET", "videos/{videoId}/download", Router.Auth.REQUIRED, this::download);
        r.api("DELETE", "videos/{videoId}/remove-tag", Router.Auth.REQUIRED, this::removeTag);
        r.api("POST", "videos/{videoId}/rate", Router.Auth.OPTIONAL, this::rate);
        r.api("POST", "videos/{videoId}/mark-as-favorite", Router.Auth.REQUIRED, this::favorite);
        r.api("GET", "videos/{videoId}/comments", Router.Auth.OPTIONAL, this::comments);
        r.api("POST", "videos/{videoId}/comments", Router.Auth.REQUIRED, this::comment);
        r.api("DELETE", "videos/{videoId}/comments/{commentId}", Router.Auth.REQUIRED, this::deleteComment);
        r.api("GET", "public/videos/{videoId}/judges-score", Router.Auth.NONE, this::judgesScore);
        r.api("GET", "public/share/{entityType}/{entityId}", Router.Auth.NONE, this::shareLink);
        r.api("GET", "users/{userId}/recent-videos", Router.Auth.OPTIONAL, this::recentVideosOf);
        r.api("POST", "hashtags", Router.Auth.REQUIRED, this::createHashtag);
        r.api("GET", "hashtags", Router.Auth.REQUIRED, this::searchHashtags);
    }

    /**
     * GET public/share/{entityType}/{entityId}: the link to share, in the form the app's link
     * handling reads (?vid= for a video, ?cid= for a challenge, ?uid= for anything else).
     */
    private Reply shareLink(Exchange ex) {
        String type = ex.path("entityType");
        String id = ex.path("entityId");
        if ("video".equals(type) && video(id) == null) {
            throw Reply.fail(404, "entityId", "error.notFound.video", "This video does not exist.");
        }
        String key = "video".equals(type) ? "vid" : "challenge".equals(type) ? "cid" : "uid";
        return Reply.ok(Json.obj("link", "https://velverix.example/share?" + key + "=" + id));
    }

    // ---- hashtags ------------------------------------------------------------------------------

    public synchronized String hashtagName(String id) {
        return hashtags.get(id);
    }

    private synchronized int videoCount(String hashtagId) {
        int n = 0;
        for (Video v : videos.values()) {
            if (v.hashTagIds.contains(hashtagId)) {
                n++;
            }
        }
        return n;
    }

    private synchronized JsonObject hashtagJson(String id) {
        return Json.obj("id", id, "hashTagName", hashtags.get(id), "followers", 0, "videos", videoCount(id), "followed", false);
    }

    /** POST hashtags {hashTagName}: the hashtag of that name (made once, names compared without case or '#'). */
    private Reply createHashtag(Exchange ex) {
        String name = Json.text(ex.json(), "hashTagName");
        if (name == null) {
            throw Reply.fail(400, "hashTagName", "required.HashTagName", "Please type a hashtag.");
        }
        String clean = name.startsWith("#") ? name.substring(1).trim() : name;
        synchronized (this) {
            for (Map.Entry<String, String> e : hashtags.entrySet()) {
                if (e.getValue().equalsIgnoreCase(clean)) {
                    return Reply.ok(hashtagJson(e.getKey()));
                }
            }
            String id = Users.newToken();
            hashtags.put(id, clean);
            backend.area(FeedRoutes.class).name(id, clean);
            return Reply.ok(hashtagJson(id));
        }
    }

    /** GET hashtags?limit&offset&search&projection: names starting with the search; "popular" orders by videos. */
    private Reply searchHashtags(Exchange ex) {
        String search = ex.query("search") == null ? "" : ex.query("search").trim().toLowerCase(java.util.Locale.ROOT);
        List<String> ids = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<String, String> e : hashtags.entrySet()) {
                if (e.getValue().toLowerCase(java.util.Locale.ROOT).startsWith(search)) {
                    ids.add(e.getKey());
                }
            }
            if ("popular".equals(ex.query("projection"))) {
                ids.sort(Comparator.comparingInt((String id) -> videoCount(id)).reversed());
            }
        }
        List<JsonElement> rows = new ArrayList<>();
        for (String id : ids) {
            rows.add(hashtagJson(id));
        }
        return Reply.ok(Json.page(rows, ex.intQuery("limit", 10), ex.intQuery("offset", 0), ex.query("search"),
                ex.query("projection"), "hashTagName", "asc"));
    }

    // ---- uploads -------------------------------------------------------------------------------

    private UploadRoutes uploads() {
        return backend.area(UploadRoutes.class);
    }

    private UploadRoutes.Upload ownUpload(Exchange ex) {
        UploadRoutes.Upload u = uploads().upload(ex.query("uploadId"));
        if (u == null || !u.ownerId.equals(ex.user().id)) {
            throw Reply.fail(404, "uploadId", "error.notFound.upload", "This upload does not exist.");
        }
        return u;
    }

    /** POST mux/uploads (UploadRequest {duration, passthrough}): a signed upload target. */
    private Reply requestUpload(Exchange ex) {
        JsonObject req = ex.json();
        Double duration = Json.number(req, "duration");
        if (duration == null || duration <= 0) {
            throw Reply.fail(400, "duration", "required.Duration", "The video's duration is required.");
        }
        UploadRoutes.Upload u = uploads().create(ex.user(), (int) Math.ceil(duration));
        // The timeout of 3600 seconds is only reported. In this stub an upload never expires,
        // unlike a Mux direct upload, which times out when no file arrives within its timeout.
        return Reply.ok(Json.obj("id", u.id, "url", uploads().putUrl(u), "timeout", 3600));
    }

    /**
     * In this stub the asset is "ready" as soon as the PUT delivers the bytes, and its duration is
     * the app's announced seconds rounded up. Mux instead passes an asset through "preparing"
     * before "ready" and measures its duration from the file itself.
     */
    private JsonObject assetJson(UploadRoutes.Upload u) {
        return Json.obj("id", u.id, "uploadId", u.id, "createdBy", u.ownerId, "createdAt", u.createdAt,
                "updatedAt", u.createdAt, "assetId", u.received() ? u.assetId : "",
                "playbackId", u.received() ? u.playbackId : "",
                "assetStatus", u.received() ? "ready" : "waiting", "duration", u.duration,
                "videoUrl", u.received() ? backend.rootUrl() + Hosts.MUX_STREAM.substring(1) + u.playbackId + ".m3u8" : "");
    }

    /** GET mux/uploads/asset?uploadId: the upload's asset; playbackId stays empty until the file arrived. */
    private Reply uploadAsset(Exchange ex) {
        return Reply.ok(assetJson(ownUpload(ex)));
    }

    /** PUT mux/uploads/status?uploadId: the app says it sent the file; it must have arrived. */
    private Reply uploadStatus(Exchange ex) {
        UploadRoutes.Upload u = ownUpload(ex);
        if (!u.received()) {
            throw Reply.fail(409, "uploadId", "error.upload.notReceived", "The video file has not arrived.");
        }
        return Reply.ok(new JsonObject());
    }

    /** GET mux/assets/{assetId}: the asset's shape. */
    private Reply asset(Exchange ex) {
        for (Video v : videos()) {
            UploadRoutes.Upload u = v.videoFileId == null ? null : uploads().upload(v.videoFileId);
            if (u != null && ex.path("assetId").equals(u.assetId)) {
                // The aspect ratio is always "16:9" in this stub, whatever file arrived, unlike
                // Mux, which derives an asset's aspect ratio from the video's own dimensions.
                return Reply.ok(Json.obj("aspectRatio", "16:9", "duration", u.duration, "playbackId", u.playbackId));
            }
        }
        throw Reply.fail(404, "assetId", "error.notFound.asset", "This asset does not exist.");
    }

    // ---- video records ---------------------------------------------------------------------

    private Video found(Exchange ex) {
        Video v = video(ex.path("videoId"));
        if (v == null) {
            throw Reply.fail(404, "videoId", "error.notFound.video", "This video does not exist.");
        }
        return v;
    }

    private Video owned(Exchange ex) {
        Video v = found(ex);
        if (!v.ownerId.equals(ex.user().id)) {
            throw Reply.fail(400, "videoId", "error.forbidden.video", "Only the owner can change this video.");
        }
        return v;
    }

    /** Reads a VideoRequest (or the brand form) into the video. */
    private void apply(Video v, JsonObject req, boolean creating) {
        String title = Json.text(req, "title");
        if (title != null) {
            v.title = title;
        } else if (creating) {
            throw Reply.fail(400, "title", "required.Title", "Please give the video a title.");
        }
        if (req.has("description")) {
            String d = Json.str(req, "description");
            v.description = d == null ? "" : d;
        }
        String sport = Json.text(req, "sportId");
        if (sport != null) {
            v.sportId = sport;
        }
        Boolean pub = Json.bool(req, "public");
        if (pub != null) {
            v.isPublic = pub;
        }
        Boolean audio = Json.bool(req, "originalAudio");
        if (audio != null) {
            v.originalAudio = audio;
        }
        if (req.has("spotifyPlaylistId")) {
            v.spotifyPlaylistId = Json.text(req, "spotifyPlaylistId");
        }
        String thumb = Json.text(req, "activeThumbnailId");
        if (thumb == null) {
            thumb = Json.text(req, "activeThumbnailFileId");
        }
        if (thumb != null) {
            v.activeThumbnailFileId = thumb;
        }
        String challenge = Json.text(req, "challengeId");
        if (challenge != null) {
            v.challengeId = challenge;
        }
        String file = Json.text(req, "videoFileId");
        if (file != null) {
            v.videoFileId = file;
        }
        Boolean credit = Json.bool(req, "videoCredit");
        if (credit != null) {
            v.videoCredit = credit;
        }
        if (req.has("videoCreditUserId")) {
            v.videoCreditUserId = Json.text(req, "videoCreditUserId");
        }
        JsonObject location = Json.child(req, "location");
        if (location != null) {
            v.location = location;
        }
        if (req.has("videoHashTags") && req.get("videoHashTags").isJsonArray()) {
            v.hashTagIds.clear();
            for (JsonElement e : req.getAsJsonArray("videoHashTags")) {
                String id = e.isJsonObject() ? Json.text(e.getAsJsonObject(), "hashTagId") : null;
                if (id != null) {
                    v.hashTagIds.add(id);
                }
            }
        }
        if (req.has("videoAthletes") && req.get("videoAthletes").isJsonArray()) {
            v.athletes.clear();
            for (JsonElement e : req.getAsJsonArray("videoAthletes")) {
                if (!e.isJsonObject()) {
                    continue;
                }
                String id = Json.text(e.getAsJsonObject(), "athleteUserId");
                if (id != null && backend.users().get(id) != null) {
                    v.athletes.put(id, Boolean.TRUE.equals(Json.bool(e.getAsJsonObject(), "primaryAthlete")));
                }
            }
        }
        if (req.has("videoThumbnails") && req.get("videoThumbnails").isJsonArray()) {
            v.thumbnailFileIds.clear();
            for (JsonElement e : req.getAsJsonArray("videoThumbnails")) {
                String id = e.isJsonObject() ? Json.text(e.getAsJsonObject(), "thumbnailFileId") : null;
                if (id != null) {
                    v.thumbnailFileIds.add(id);
                }
            }
        }
        v.updatedAt = Users.now();
    }

    private JsonObject userJson(String userId, User viewer) {
        User u = userId == null ? null : backend.users().get(userId);
        if (u == null) {
            return null;
        }
        return Json.obj("userId", u.id, "name", u.name(), "profileImageId", u.profileImageFileId,
                "accountType", u.accountType, "followed", false, "followers", 0, "videos", videosOf(u.id).size());
    }

    /** The video as the app reads it (VideoCreateResponse and Video share these keys). */
    public synchronized JsonObject json(Video v, User viewer, String deviceUuid) {
        String rater = viewer != null ? viewer.id : deviceUuid;
        Integer mine = rater == null ? null : v.ratings.get(rater);
        UploadRoutes.Upload upload = v.videoFileId == null ? null : uploads().upload(v.videoFileId);
        JsonArray tags = new JsonArray();
        for (String id : v.hashTagIds) {
            String name = hashtags.get(id);
            tags.add(Json.obj("videoId", v.id, "hashTagId", id, "id", id, "tagName", name == null ? id : name));
        }
        JsonArray athletes = new JsonArray();
        for (Map.Entry<String, Boolean> a : v.athletes.entrySet()) {
            JsonObject athlete = userJson(a.getKey(), viewer);
            if (athlete != null) {
                athlete.addProperty("primaryAthlete", a.getValue());
                athletes.add(athlete);
            }
        }
        JsonArray thumbnails = new JsonArray();
        for (String id : v.thumbnailFileIds) {
            thumbnails.add(Json.obj("thumbnailFileId", id, "custom", false));
        }
        JsonObject o = Json.obj("id", v.id, "title", v.title, "description", v.description,
                "sportId", v.sportId, "public", v.isPublic, "originalAudio", v.originalAudio,
                "spotifyPlaylistId", v.spotifyPlaylistId, "activeThumbnailFileId", v.activeThumbnailFileId,
                "challengeId", v.challengeId, "videoCredit", v.videoCredit,
                "createdBy", v.ownerId, "updatedBy", v.ownerId, "createdAt", v.createdAt, "updatedAt", v.updatedAt,
                "views", v.views, "ratings", v.ratings.size(), "averageRating", v.averageRating(),
                "userRating", mine, "deviceRated", mine != null, "comments", v.comments.size(),
                "favorite", viewer != null && v.favoriteOf.contains(viewer.id), "participantVideo", v.challengeId != null);
        o.add("ownerUser", userJson(v.ownerId, viewer));
        o.add("videoCreditUser", v.videoCreditUserId == null ? null : userJson(v.videoCreditUserId, viewer));
        o.add("location", v.location);
        o.add("videoHashTags", tags);
        o.add("videoAthletes", athletes);
        o.add("videoThumbnails", thumbnails);
        o.add("muxVideoData", upload == null ? null : assetJson(upload));
        o.add("challenge", challengeJson(v, viewer));
        Integer judged = viewer == null ? null : v.judgeRatings.get(viewer.id);
        o.addProperty("judgeRating", judged);
        double judgeSum = 0;
        for (int r : v.judgeRatings.values()) {
            judgeSum += r;
        }
        o.addProperty("judgeAverageRating", v.judgeRatings.isEmpty() ? null : Math.round(judgeSum * 10 / v.judgeRatings.size()) / 10.0);
        return o;
    }

    private synchronized List<Video> videosOf(String userId) {
        List<Video> out = new ArrayList<>();
        for (Video v : videos()) {
            if (v.ownerId.equals(userId)) {
                out.add(v);
            }
        }
        return out;
    }

    /** POST videos (VideoRequest) and POST videos/brand: a new video record of the signed-in user. */
    private Reply create(Exchange ex) {
        Video v;
        synchronized (this) {
            v = new Video(Users.newToken(), ex.user().id, Users.now());
        }
        apply(v, ex.json(), true);
        synchronized (this) {
            videos.put(v.id, v);
        }
        return Reply.ok(json(v, ex.user(), null));
    }

    /**
     * GET videos?projection&challengeId&limit&offset: the signed-in user's videos, newest first;
     * projection "tagged" gives the videos they are tagged in, "top-rated" orders by rating.
     */
    private Reply ownVideos(Exchange ex) {
        String me = ex.user().id;
        String projection = ex.query("projection");
        List<Video> list;
        if ("tagged".equals(projection)) {
            list = new ArrayList<>();
            for (Video v : videos()) {
                if (v.athletes.containsKey(me) || me.equals(v.videoCreditUserId)) {
                    list.add(v);
                }
            }
        } else {
            list = videosOf(me);
            if ("top-rated".equals(projection)) {
                list.sort(Comparator.comparingDouble((Video v) -> v.averageRating()).reversed());
            }
        }
        List<JsonElement> rows = new ArrayList<>();
        for (Video v : list) {
            JsonObject row = json(v, ex.user(), null);
            row.addProperty("videoId", v.id); // the list's rows are read as VideoSummary
            rows.add(row);
        }
        return Reply.ok(Json.page(rows, ex.intQuery("limit", 10), ex.intQuery("offset", 0), "",
                ex.query("projection"), "createdAt", "desc"));
    }

    /** GET users/{userId}/recent-videos: a user's public videos, newest first (the brief form). */
    private Reply recentVideosOf(Exchange ex) {
        List<JsonElement> rows = new ArrayList<>();
        for (Video v : videosOf(ex.path("userId"))) {
            if (v.isPublic) {
                JsonObject full = json(v, null, null);
                rows.add(Json.obj("videoId", v.id, "title", v.title, "averageRating", v.averageRating(),
                        "ratings", v.ratings.size(), "views", v.views, "activeThumbnailFileId", v.activeThumbnailFileId,
                        "muxVideoData", full.get("muxVideoData")));
            }
        }
        return Reply.ok(Json.page(rows, ex.intQuery("limit", 10), ex.intQuery("offset", 0), "", "", "createdAt", "desc"));
    }

    /** GET videos/{id} and public/videos/{id}: a private video is only its owner's. */
    private Reply get(Exchange ex) {
        Video v = found(ex);
        User viewer = ex.session() == null ? null : ex.user();
        if (!v.isPublic && (viewer == null || !viewer.id.equals(v.ownerId))) {
            throw Reply.fail(400, "videoId", "error.private.video", "This video is private.");
        }
        return Reply.ok(json(v, viewer, ex.query("deviceUUID")));
    }

    /** PUT videos/{id} (VideoRequest) and PUT videos/{id}/brand: the owner edits the details. */
    private Reply update(Exchange ex) {
        Video v = owned(ex);
        apply(v, ex.json(), false);
        return Reply.ok(json(v, ex.user(), null));
    }

    private Reply delete(Exchange ex) {
        Video v = owned(ex);
        synchronized (this) {
            videos.remove(v.id);
        }
        return Reply.ok(new JsonObject());
    }

    /** PUT videos/{id}/map (VideoUpdateRequest {videoFileId, challengeId}): links the uploaded file. */
    private Reply map(Exchange ex) {
        Video v = owned(ex);
        JsonObject req = ex.json();
        String file = Json.text(req, "videoFileId");
        UploadRoutes.Upload u = file == null ? null : uploads().upload(file);
        if (u == null || !u.ownerId.equals(v.ownerId)) {
            throw Reply.fail(400, "videoFileId", "error.notFound.upload", "The uploaded file was not found.");
        }
        if (!u.received()) {
            throw Reply.fail(409, "videoFileId", "error.upload.notReceived", "The video file has not arrived.");
        }
        synchronized (this) {
            v.videoFileId = file;
            String challenge = Json.text(req, "challengeId");
            if (challenge != null) {
                v.challengeId = challenge;
            }
            v.updatedAt = Users.now();
        }
        return Reply.ok(new JsonObject());
    }

    private Reply view(Exchange ex) {
        Video v = found(ex);
        synchronized (this) {
            v.views++;
        }
        return Reply.ok(new JsonObject());
    }

    /** GET videos/{id}/download: the file's address, once it has arrived. */
    private Reply download(Exchange ex) {
        Video v = found(ex);
        UploadRoutes.Upload u = v.videoFileId == null ? null : uploads().upload(v.videoFileId);
        if (u == null || !u.received()) {
            throw Reply.fail(409, "videoId", "error.video.notReady", "The video is not ready yet.");
        }
        return Reply.ok(Json.obj("url", backend.rootUrl() + Hosts.MUX_STREAM.substring(1) + u.playbackId + "/high.mp4"));
    }

    /** DELETE videos/{id}/remove-tag: the signed-in user untags themself. */
    private Reply removeTag(Exchange ex) {
        Video v = found(ex);
        synchronized (this) {
            if (v.athletes.remove(ex.user().id) == null && !ex.user().id.equals(v.videoCreditUserId)) {
                throw Reply.fail(400, "videoId", "error.notTagged.video", "You are not tagged in this video.");
            }
            if (ex.user().id.equals(v.videoCreditUserId)) {
                v.videoCreditUserId = null;
                v.videoCredit = false;
            }
        }
        return Reply.ok(new JsonObject());
    }

    private JsonObject ratingJson(Video v, String rater, int rating) {
        long now = Users.now();
        return Json.obj("id", v.id + ":" + rater, "videoId", v.id, "rateByUserId", rater, "rating", rating,
                "ratedAt", now, "createdAt", now, "updatedAt", now, "createdBy", rater, "updatedBy", rater);
    }

    /** POST videos/{id}/rate?deviceUUID[&isUpdate] (RatingRequest {rateByUserId, rating}): 1 to 10. */
    private Reply rate(Exchange ex) {
        Video v = found(ex);
        Double rating = Json.number(ex.json(), "rating");
        if (rating == null || rating < 1 || rating > 10 || rating != Math.floor(rating)) {
            throw Reply.fail(400, "rating", "invalid.Rating", "A rating is a whole number from 1 to 10.");
        }
        String rater = ex.session() != null ? ex.user().id : ex.query("deviceUUID");
        if (rater == null || rater.isEmpty()) {
            throw Reply.fail(400, "deviceUUID", "required.DeviceUUID", "The device id is required.");
        }
        if (v.ownerId.equals(rater)) {
            throw Reply.fail(400, "videoId", "error.rate.ownVideo", "You can't rate your own video.");
        }
        if (judges(v, rater)) { // a judge's rating is the judge score, given once
            synchronized (this) {
                if (v.judgeRatings.containsKey(rater)) {
                    throw Reply.fail(409, "videoId", "error.rate.alreadyScored", "You already scored this video.");
                }
                v.judgeRatings.put(rater, rating.intValue());
            }
            return Reply.ok(ratingJson(v, rater, rating.intValue()));
        }
        synchronized (this) {
            boolean update = "true".equals(ex.query("isUpdate"));
            if (v.ratings.containsKey(rater) && !update) {
                throw Reply.fail(409, "videoId", "error.rate.alreadyRated", "You already rated this video.");
            }
            v.ratings.put(rater, rating.intValue());
        }
        return Reply.ok(ratingJson(v, rater, rating.intValue()));
    }

    /** POST videos/{id}/mark-as-favorite?favorite=true|false. */
    private Reply favorite(Exchange ex) {
        Video v = found(ex);
        String me = ex.user().id;
        boolean favorite = !"false".equals(ex.query("favorite"));
        synchronized (this) {
            v.favoriteOf.remove(me);
            if (favorite) {
                v.favoriteOf.add(me);
            }
        }
        Integer mine = v.ratings.get(me);
        return Reply.ok(ratingJson(v, me, mine == null ? 0 : mine));
    }

    /** Favourite videos of a user, newest first (for the favourites list). */
    public synchronized List<Video> favoritesOf(String userId) {
        List<Video> out = new ArrayList<>();
        for (Video v : videos()) {
            if (v.favoriteOf.contains(userId)) {
                out.add(v);
            }
        }
        return out;
    }

    private JsonObject commentJson(Comment c) {
        User u = backend.users().get(c.userId);
        JsonObject by = u == null ? null : Json.obj("userId", u.id, "name", u.name(), "profileImageId",
                u.profileImageFileId, "followers", 0, "followed", false, "videos", videosOf(u.id).size());
        JsonObject o = Json.obj("id", c.id, "videoId", c.videoId, "comment", c.text, "commentByUserId", c.userId,
                "commentedAt", c.createdAt, "createdAt", c.createdAt, "updatedAt", c.createdAt,
                "createdBy", c.userId, "updatedBy", c.userId);
        o.add("commentByUser", by);
        return o;
    }

    /** GET videos/{id}/comments?limit&offset: newest first. */
    private Reply comments(Exchange ex) {
        Video v = found(ex);
        List<JsonElement> rows = new ArrayList<>();
        synchronized (this) {
            for (int i = v.comments.size() - 1; i >= 0; i--) {
                rows.add(commentJson(v.comments.get(i)));
            }
        }
        return Reply.ok(Json.page(rows, ex.intQuery("limit", 10), ex.intQuery("offset", 0), "", "", "commentedAt", "desc"));
    }

    /** POST videos/{id}/comments (VideoCommentRequest {comment, commentByUserId}). */
    private Reply comment(Exchange ex) {
        Video v = found(ex);
        String text = Json.text(ex.json(), "comment");
        if (text == null) {
            throw Reply.fail(400, "comment", "required.Comment", "Please write a comment.");
        }
        Comment c;
        synchronized (this) {
            c = new Comment(nextCommentId++, v.id, ex.user().id, text, Users.now());
            v.comments.add(c);
        }
        return Reply.ok(commentJson(c));
    }

    /** DELETE videos/{id}/comments/{commentId}: by the comment's writer or the video's owner. */
    private Reply deleteComment(Exchange ex) {
        Video v = found(ex);
        String me = ex.user().id;
        synchronized (this) {
            for (Comment c : v.comments) {
                if (String.valueOf(c.id).equals(ex.path("commentId"))) {
                    if (!c.userId.equals(me) && !v.ownerId.equals(me)) {
                        throw Reply.fail(400, "commentId", "error.forbidden.comment", "You can't delete this comment.");
                    }
                    v.comments.remove(c);
                    return Reply.ok(new JsonObject());
                }
            }
        }
        throw Reply.fail(404, "commentId", "error.notFound.comment", "This comment does not exist.");
    }

    /**
     * The state a judge invitation ends in once accepted: the user judges the challenge. No app
     * route invites judges, so tests and the start command seat them here.
     */
    public void judgeAccepted(String challengeId, User judge) {
        for (ChallengeRoutes.Challenge c : backend.area(ChallengeRoutes.class).all()) {
            if (c.id.equals(challengeId)) {
                synchronized (backend.area(ChallengeRoutes.class)) {
                    c.judges.put(judge.id, ChallengeRoutes.ACCEPTED);
                }
            }
        }
    }

    /** Whether the user is an accepted judge of the challenge the video is in. */
    private boolean judges(Video v, String userId) {
        ChallengeRoutes.Challenge c = challengeOf(v);
        return c != null && userId != null && ChallengeRoutes.ACCEPTED.equals(c.judges.get(userId));
    }

    private ChallengeRoutes.Challenge challengeOf(Video v) {
        if (v.challengeId == null) {
            return null;
        }
        for (ChallengeRoutes.Challenge c : backend.area(ChallengeRoutes.class).all()) {
            if (c.id.equals(v.challengeId)) {
                return c;
            }
        }
        return null;
    }

    /** The video's challenge as the watch screen reads it (the viewer a judge of it; panel judging once it has judges). */
    private JsonObject challengeJson(Video v, User viewer) {
        ChallengeRoutes.Challenge c = challengeOf(v);
        if (c == null) {
            return null;
        }
        return Json.obj("challengeId", c.id, "sportId", c.sportId, "challengeType", c.type, "challengeName", c.name,
                "sponsored", false, "description", c.description, "isAJudge", viewer != null && judges(v, viewer.id),
                "panelJudging", !c.judges.isEmpty(), "fanScoring", true);
    }

    /** GET public/videos/{id}/judges-score: the judges of the video's challenge and their scores. */
    private Reply judgesScore(Exchange ex) {
        Video v = found(ex);
        ChallengeRoutes.Challenge c = challengeOf(v);
        List<JsonElement> rows = new ArrayList<>();
        if (c != null) {
            for (Map.Entry<String, String> e : c.judges.entrySet()) {
                User u = backend.users().get(e.getKey());
                if (u != null && ChallengeRoutes.ACCEPTED.equals(e.getValue())) {
                    rows.add(Json.obj("userId", u.id, "name", u.name(), "imageId", u.profileImageFileId, "website", "",
                            "invitationStatus", e.getValue(), "videoScore", v.judgeRatings.get(u.id)));
                }
            }
        }
        return Reply.ok(Json.page(rows, ex.intQuery("limit", 10), ex.intQuery("offset", 0), "", "", "", ""));
    }
}

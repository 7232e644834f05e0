package stub.backend;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the video provider's signed-URL upload host: the backend hands out an
 * upload (see {@link #create}) whose absolute URL takes one PUT of the file; once it has arrived the
 * upload has an asset and a playback id. The backend routes that hand out uploads and report their
 * status are VideoRoutes'. Mux's hosts then serve the received file by its playback id:
 *   PUT upload/{uploadId}                  the file bytes
 *   GET mux-stream/{playbackId}.m3u8       an HLS playlist whose one segment is the file
 *   GET mux-stream/{playbackId}/{x}.mp4    the file (low.mp4, high.mp4: the download form)
 *   GET mux-image/{playbackId}/{image}     the thumbnail the app stored for the video (VideoRoutes'
 *                                          activeThumbnailFileId in StorageRoutes' images/), else 404
 */
public final class UploadRoutes implements Area {
    /** One signed upload. */
    public static final class Upload {
        public final String id;
        public final String ownerId;
        public final long createdAt;
        /** Seconds of video the app announced. */
        public final int duration;
        /** Bytes received, -1 until the PUT arrives. */
        public long size = -1;
        public String contentType;
        public byte[] bytes;
        public String assetId;
        public String playbackId;

        Upload(String id, String ownerId, int duration, long createdAt) {
            this.id = id;
            this.ownerId = ownerId;
            this.duration = duration;
            this.createdAt = createdAt;
        }

        public boolean received() {
            return size >= 0;
        }
    }

    private final Backend backend;
    private final Map<String, Upload> uploads = new LinkedHashMap<>();

    public UploadRoutes(Backend backend) {
        this.backend = backend;
    }

    /** A new upload for this user; its PUT target is {@link #putUrl}. */
    public synchronized Upload create(User owner, int durationSeconds) {
        Upload u = new Upload(Users.newToken(), owner.id, durationSeconds, Users.now());
        uploads.put(u.id, u);
        return u;
    }

    public synchronized Upload upload(String id) {
        return uploads.get(id);
    }

    /** The absolute URL the app PUTs the file to. */
    public String putUrl(Upload u) {
        return backend.rootUrl() + Hosts.UPLOAD.substring(1) + u.id;
    }

    @Override
    public void routes(Router r) {
        r.add("PUT", Hosts.UPLOAD + "{uploadId}", Router.Auth.NONE, this::put, false);
        r.add("GET", Hosts.MUX_STREAM + "{playlist}", Router.Auth.NONE, this::playlist, false);
        r.add("GET", Hosts.MUX_STREAM + "{playbackId}/{file}", Router.Auth.NONE, this::file, false);
        r.add("GET", Hosts.MUX_IMAGE + "{playbackId}/{image}", Router.Auth.NONE, this::thumbnail, false);
    }

    /** The upload whose file arrived under this playback id, else 404. */
    private synchronized Upload played(String playbackId) {
        for (Upload u : uploads.values()) {
            if (u.bytes != null && playbackId.equals(u.playbackId)) {
                return u;
            }
        }
        throw Reply.fail(404, "playbackId", "error.notFound.playback", "No video has this playback id.");
    }

    private Reply playlist(Exchange ex) {
        String name = ex.path("playlist");
        Upload u = played(name.endsWith(".m3u8") ? name.substring(0, name.length() - 5) : "");
        int seconds = Math.max(1, u.duration);
        return Reply.bytes(200, "application/vnd.apple.mpegurl", "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:"
                + seconds + "\n#EXT-X-PLAYLIST-TYPE:VOD\n#EXTINF:" + seconds + ".0,\n" + u.playbackId + "/high.mp4\n#EXT-X-ENDLIST\n");
    }

    private Reply file(Exchange ex) {
        Upload u = played(ex.path("file").endsWith(".mp4") ? ex.path("playbackId") : "");
        return Reply.file(u.contentType == null ? "video/mp4" : u.contentType, u.bytes);
    }

    private Reply thumbnail(Exchange ex) {
        Upload u = played(ex.path("playbackId"));
        for (VideoRoutes.Video v : backend.area(VideoRoutes.class).videos()) {
            if (u.id.equals(v.videoFileId) && v.activeThumbnailFileId != null) {
                return backend.area(StorageRoutes.class).object("images/" + v.activeThumbnailFileId);
            }
        }
        throw Reply.fail(404, "playbackId", "error.notFound.thumbnail", "This video has no thumbnail.");
    }

    /** Takes the file once; the upload then gets its asset and playback ids. */
    private Reply put(Exchange ex) {
        Upload u = upload(ex.path("uploadId"));
        if (u == null) {
            throw Reply.fail(404, "uploadId", "error.notFound.upload", "This upload URL is not valid.");
        }
        if (u.received()) {
            throw Reply.fail(409, "uploadId", "error.upload.alreadyReceived", "This upload URL was already used.");
        }
        long size = ex.request.getBodySize();
        if (size <= 0) {
            throw Reply.fail(400, "file", "required.File", "The upload is empty.");
        }
        u.size = size;
        u.contentType = ex.header("Content-Type");
        u.bytes = ex.bytes();
        u.assetId = Users.newToken();
        u.playbackId = Users.newToken();
        return Reply.ok();
    }
}

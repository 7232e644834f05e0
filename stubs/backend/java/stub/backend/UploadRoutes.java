package stub.backend;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the video provider's signed-URL upload host (jobs V5, M8): the backend hands out an
 * upload (see {@link #create}) whose absolute URL takes one PUT of the file; once it has arrived the
 * upload has an asset and a playback id. The backend routes that hand out uploads and report their
 * status come with the video issue.
 *   PUT upload/{uploadId}   the file bytes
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
        u.assetId = Users.newToken();
        u.playbackId = Users.newToken();
        return Reply.ok();
    }
}

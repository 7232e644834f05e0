package app.video.model2;

/**
 * Answer of GET videos/{videoId}/download; nobody reads its content yet.
 */
public class VideoDownloadResponse {
}

package app.common.utils.playlist;

/**
 * Where the watch screen is in its up-next list: index 0 is the video it was opened with, index n
 * the n-th up-next video. The offset is where the up-next list starts in the channel's videos.
 */
public final class PlaylistNavigator {

    private static int index;
    private static int offset;

    private PlaylistNavigator() {
    }

    public static synchronized Integer currentIndex() {
        return index;
    }

    public static synchronized void setIndex(int newIndex) {
        index = Math.max(0, newIndex);
    }

    public static synchronized void next() {
        index++;
    }

    public static synchronized void previous() {
        if (index > 0) {
            index--;
        }
    }

    public static synchronized int getOffset() {
        return offset;
    }

    public static synchronized void setOffset(int newOffset) {
        offset = Math.max(0, newOffset);
    }

    /** Back to the opened video. */
    public static synchronized void reset() {
        index = 0;
        offset = 0;
    }
}

package stub.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the device's media store (the MediaStore provider, authority "media"), which
 * Robolectric lacks: it keeps the videos and pictures put on the device as rows of the columns the
 * app reads (_data, _display_name, bucket_display_name, bucket_id) and answers queries of
 * MediaStore.Video.Media and MediaStore.Images.Media with them. DeviceSetup.boot registers it.
 */
public class MediaStoreStandIn extends ContentProvider {
    private final List<ContentValues> videos = new ArrayList<>();
    private final List<ContentValues> images = new ArrayList<>();

    /** Puts a video file on the device as the media scanner lists it: in the folder that holds it. */
    public static void addVideo(Context context, File file) {
        ContentValues row = new ContentValues();
        row.put("_data", file.getAbsolutePath());
        row.put("_display_name", file.getName());
        row.put("bucket_display_name", file.getParentFile().getName());
        row.put("bucket_id", String.valueOf(file.getParentFile().getAbsolutePath().hashCode()));
        context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
    }

    private List<ContentValues> rowsOf(Uri uri) {
        return uri.getPathSegments().contains("video") ? videos : images;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = projection != null ? projection : new String[]{"_data", "_display_name", "bucket_display_name", "bucket_id"};
        MatrixCursor cursor = new MatrixCursor(columns);
        for (ContentValues row : rowsOf(uri)) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                values[i] = row.get(columns[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        List<ContentValues> rows = rowsOf(uri);
        rows.add(new ContentValues(values));
        return ContentUris.withAppendedId(uri, rows.size());
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}

/*
 * Queries the MediaStore content provider for external images and videos and turns each row into a
 * RecordsItem, either as a flat list or grouped in a HashMap keyed by the bucket display name.
 * Each method runs a query, walks the cursor, closes it and then reverses what it collected, so
 * items come back in the opposite of the cursor's row order. Video look-ups keep only paths ending
 * in ".mp4"; getImagePaths drops rows without a path, while the image grouping keeps every row.
 * The methods share no state and can be called in any order.
 */
package app.gallery;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import app.logging.AppLogger;

import com.velverix.app.model.RecordsItem;

import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class GalleryUtils {
    // The Companion's look-ups are static so Kotlin callers reach them as GalleryUtils.Companion.x
    // (in Kotlin the name Companion means the nested class, not the field).

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Reads path, display name, bucket name and bucket id from the external images table,
         * though only the bucket name and path are used. The first row seen for a folder creates
         * its list and later rows append to it, so each list follows cursor order until the
         * reversal below.
         */
        public static final HashMap<String, ArrayList<RecordsItem>> getImagesGroupedByFolder( Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            HashMap<String, ArrayList<RecordsItem>>  itemsByFolder = new HashMap();
            HashMap<String, ArrayList<RecordsItem>> galleryMap = new HashMap();
            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            String folderName = "bucket_display_name";
            String folderId = "bucket_id";
            String datapath = "_data";
            String displayNamePath = "_display_name";
            String[] projections = new String[]{datapath, displayNamePath, folderName, folderId};
            // A null cursor makes checkNotNull throw before the try block, so that failure reaches
            // the caller instead of the log.
            Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projections, null, null, null);
            Intrinsics.checkNotNull(cursor);
            RecordsItem item = null;
            try {
                // With no rows, the first getString call throws; the catch below logs it and
                // closes the cursor, and the method goes on to return an empty map.
                cursor.moveToFirst();
                do {
                    String folder = cursor.getString(cursor.getColumnIndexOrThrow(folderName));
                    String filePath = cursor.getString(cursor.getColumnIndexOrThrow(datapath));
                    // Reads the same _data column as filePath, so name and thumbnail hold the same
                    // path.
                    String thumbnail = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                    // Rows are not filtered here, so a row with a null or empty path is still
                    // added, and a null bucket name becomes a null key, which HashMap accepts.
                    if (itemsByFolder.containsKey(folder)) {
                        ArrayList temp = itemsByFolder.get(folder);
                        item = new RecordsItem();
                        item.setName(filePath);
                        item.setFolderName(folder);
                        item.setThumbnail(thumbnail);
                        Intrinsics.checkNotNull(temp);
                        temp.add(item);
                    } else {
                        ArrayList items = new ArrayList();
                        item = new RecordsItem();
                        item.setName(filePath);
                        item.setFolderName(folder);
                        item.setThumbnail(thumbnail);
                        items.add(item);
                        itemsByFolder.put(folder, items);
                    }
                } while(cursor.moveToNext());

                cursor.close();
            } catch (Exception e) {
                Log.d("Gallery Utils2", "#===> Exception in getAllGalleryMediaWithFolderName"+e.getMessage());
                cursor.close();
            }

            // Each list passes through CollectionsKt.reverse before it is copied into the returned map.
            if (itemsByFolder.keySet ().size() > 0) {
                Iterator iterator = itemsByFolder.entrySet().iterator();

                while(iterator.hasNext()) {
                    Map.Entry pair = (Map.Entry) iterator.next();
                    String key = (String) pair.getKey();
                    ArrayList value = (ArrayList) pair.getValue();
                    // Reverses in place, so the lists put into galleryMap are the same objects
                    // built above. Example: rows a, b, c in folder X give X mapped to [c, b, a].
                    CollectionsKt.reverse(value);
                    galleryMap.put(key, value);
                }
            }

            return galleryMap;
        }


        /**
         * Keeps only rows whose path is non-empty and for which StringsKt.endsWith with ".mp4" returns true.
         */
        public static final ArrayList<RecordsItem> getVideos( Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            ArrayList<RecordsItem> videos = new ArrayList();
            String datapath = "_data";
            String displayNamePath = "_display_name";
            String[] projections = new String[]{datapath, displayNamePath};
            // Queries the external video table for path and display name; only the path is read.
            Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projections, null, null, null);
            Intrinsics.checkNotNull(cursor);
            RecordsItem item = null;
            try {
                // With no rows, the first read throws and the catch closes the cursor, so an empty
                // list is returned.
                cursor.moveToFirst();
                do {
                    // A RecordsItem is built for every row but kept only when its path passes the
                    // test below, and only its name is set.
                    item = new RecordsItem();
                    String filePath = cursor.getString(cursor.getColumnIndexOrThrow(datapath));
                    boolean isEmpty;
                    if (filePath != null && filePath.length() != 0) {
                        isEmpty = false;
                    } else {
                        isEmpty = true;
                    }
                    // endsWith is called with ignoreCase false, so the match is case-sensitive:
                    // "clip.mp4" is kept while "clip.MP4" is dropped.
                    if (!isEmpty && StringsKt.endsWith(filePath, ".mp4", false)) {
                        item.setName(filePath);
                        // Each accepted path also goes through AppLogger.log, which emits it only
                        // when the logger's level is 3 or higher.
                        AppLogger.Companion.log("=====>"+filePath);
                        videos.add(item);
                    }
                } while(cursor.moveToNext());

                cursor.close();
            } catch (Exception e) {
                Log.d("Gallery Utils", "#===> Exception in getAllVideoMedia"+e.getMessage());
                cursor.close();
            }

            // CollectionsKt.reverse runs only when there are at least two items.
            if (videos.size() > 1) {
                CollectionsKt.reverse(videos);
            }

            // Returns a new ArrayList built from the reversed list rather than the working list
            // itself.
            return new ArrayList(videos);
        }


        /**
         * A folder gets an entry only when its first accepted file arrives, so every returned list
         * holds at least one item. Rows with an empty path, or that StringsKt.endsWith rejects, never create a
         * key.
         */
        public static final HashMap<String, ArrayList<RecordsItem>> getVideosGroupedByFolder( Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            HashMap<String, ArrayList<RecordsItem>>  itemsByFolder = new HashMap();
            HashMap<String, ArrayList<RecordsItem>> galleryMap = new HashMap();
            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            String folderName = "bucket_display_name";
            String folderId = "bucket_id";
            String datapath = "_data";
            String displayNamePath = "_display_name";
            String[] projections = new String[]{datapath, displayNamePath, folderName, folderId};
            // Same four columns as the image grouping, read from the external video table instead.
            Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projections, null, null, null);
            Intrinsics.checkNotNull(cursor);
            RecordsItem item = null;
            try {
                cursor.moveToFirst();
                do {
                    String folder = cursor.getString(cursor.getColumnIndexOrThrow(folderName));
                    String filePath = cursor.getString(cursor.getColumnIndexOrThrow(datapath));
                    // Same _data column as filePath, so the thumbnail is the video's own path.
                    String thumbnail = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                    boolean isEmpty;
                    // Both branches apply the same non-empty and case-sensitive ".mp4" test; they
                    // differ only in appending to an existing list or creating a new one.
                    if (itemsByFolder.containsKey(folder)) {
                        ArrayList temp = itemsByFolder.get(folder);
                        if (filePath != null && filePath.length() != 0) {
                            isEmpty = false;
                        } else {
                            isEmpty = true;
                        }

                        if (!isEmpty) {
                            // filePath is already known to be non-empty here, so this check only
                            // guards the endsWith call that follows.
                            Intrinsics.checkNotNullExpressionValue(filePath, "datapath");
                            if (StringsKt.endsWith(filePath, ".mp4", false)) {
                                item = new RecordsItem();
                                item.setName(filePath);
                                item.setFolderName(folder);
                                item.setThumbnail(thumbnail);
                                Intrinsics.checkNotNull(temp);
                                temp.add(item);
                            }
                        }
                    } else {
                        if (filePath != null && filePath.length() != 0) {
                            isEmpty = false;
                        } else {
                            isEmpty = true;
                        }

                        if (!isEmpty) {
                            Intrinsics.checkNotNullExpressionValue(filePath, "datapath");
                            if (StringsKt.endsWith(filePath, ".mp4", false)) {
                                ArrayList items = new ArrayList();
                                item = new RecordsItem();
                                item.setName(filePath);
                                item.setFolderName(folder);
                                item.setThumbnail(thumbnail);
                                items.add(item);
                                itemsByFolder.put(folder, items);
                            }
                        }
                    }
                } while(cursor.moveToNext());

                cursor.close();
            } catch (Exception e) {
                Log.d("Gallery Utils1", "#===> Exception in getAllVideoMediaWithFolderName"+e.getMessage());
                cursor.close();
            }

            if (itemsByFolder.keySet ().size() > 0) {
                Iterator iterator = itemsByFolder.entrySet().iterator();

                while(iterator.hasNext()) {
                    Map.Entry pair = (Map.Entry) iterator.next();
                    String key = (String) pair.getKey();
                    ArrayList value = (ArrayList) pair.getValue();
                    // Example: a folder whose cursor rows are a.mp4 then b.mp4 is returned as
                    // [b.mp4, a.mp4].
                    CollectionsKt.reverse(value);
                    galleryMap.put(key, value);
                }
            }

            return galleryMap;
        }


        /**
         * Walks with moveToNext from before the first row, so an empty cursor skips the loop and
         * yields an empty list; there is no try block, so cursor exceptions reach the caller.
         */
        public static final ArrayList<RecordsItem> getImagePaths( Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            ArrayList<RecordsItem> listOfAllImages = new ArrayList();
            String folderName = "bucket_display_name";
            String datapath = "_data";
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            // The bucket name is requested but only the path column is read.
            String[] projections = new String[]{datapath, folderName};
            Cursor cursor = context.getContentResolver().query(uri, projections, null, null, null);
            Intrinsics.checkNotNull(cursor);
             // Looked up once before the loop, since the column index is the same for every row.
             int columnIndex = cursor.getColumnIndexOrThrow(datapath);

            RecordsItem item;
            boolean isEmpty;
            while (cursor.moveToNext()) {
                item = new RecordsItem();
                String absolutePathOfImage = cursor.getString(columnIndex);
                // Null and empty paths are skipped; there is no extension check, so every
                // non-empty image path is kept.
                if (absolutePathOfImage != null && absolutePathOfImage.length() != 0) {
                    isEmpty = false;
                } else {
                    isEmpty = true;
                }

                if (!isEmpty) {
                    item.setName(absolutePathOfImage);
                    listOfAllImages.add(item);
                }
            }

            // CollectionsKt.reverse runs only when there are at least two items.
            if (listOfAllImages.size() > 1) {
                CollectionsKt.reverse(listOfAllImages);
            }

            cursor.close();
            return listOfAllImages;
        }
    }
}

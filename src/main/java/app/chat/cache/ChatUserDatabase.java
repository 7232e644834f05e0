/*
 * Caches chat users in the ChatUser table of a SQLCipher database, converting between ChatUser
 * objects and rows. insertUsers splits group lists into batches of at most 50 and writes each
 * batch in its own transaction, taking each group's other user. A stored row is replaced only when
 * the incoming updatedAt is strictly newer. getUserById reads one row back, and it and both write
 * paths filter through isValidUser, so incomplete users are neither written nor returned. The
 * shared instance lives in a static field, created lazily by the synchronized
 * getInstance(context).
 */
package app.chat.cache;

import android.content.ContentValues;
import android.content.Context;

import app.db.DatabaseHolder;
import app.logging.AppLogger;

import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.telrilio.chat.proxy.model.ChatGroup;
import com.telrilio.chat.proxy.model.ChatUser;
import com.telrilio.chat.proxy.model.ChatUserExtraData;


import java.util.Iterator;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * Local cache of chat users in the "ChatUser" table of a SQLCipher database. Obtain it through
 * getInstance(context).
 */
public final class ChatUserDatabase extends DatabaseHolder {

    /**
     * Shared instance. It stays null until getInstance(context) or setInstance assigns it.
     */
    private static ChatUserDatabase instance;


    /**
     * Projection used by getUserById. Every name must match a column that cursorToUser looks up,
     * since getColumnIndex returns -1 for a missing one.
     */
    private static final String[] columns = {"user_id", "tenant_id", "created_at", "updated_at", "created_by", "updated_by", "client_system_id", "username", "profile_image_url", "profile_image_thumb_url", "last_seen_online_at", "is_active", "is_online", "extra_data"};

    public ChatUserDatabase(Context context) {
        super(context);
    }

    /**
     * These accessors are not synchronized. Only getInstance(context) guards the lazy
     * creation.
     */
    public static final ChatUserDatabase getInstance() {
        return instance;
    }

    public static final void setInstance(ChatUserDatabase database) {
        instance = database;
    }

    /**
     * Runs one transaction over the given groups. If any step throws, the exception is logged and
     * setTransactionSuccessful is skipped, so endTransaction rolls back every row of this batch.
     * Batches committed earlier stay committed.
     */
    private final void insertGroupUsers(List<ChatGroup> list) {
        SQLiteDatabase database = getDatabase();
        database.beginTransaction();

        try {

            for (ChatGroup group : list) {

                // Groups whose other user lacks a required field are skipped silently. isValidUser
                // also returns false for a null user.
                if (isValidUser(group.getOtherUser())) {

                    ChatUser otherUser = group.getOtherUser();
                    // getUserById returns null both when no row exists and when the read fails.
                    // Either case falls through to a plain insert.
                    ChatUser user = getUserById(otherUser.getUserId());

                    ContentValues values;

                    if (isValidUser(user)) {

                        // A stored user is only replaced by a newer one
                        otherUser = group.getOtherUser();
                        Long updatedAt = otherUser.getUpdatedAt();
                        long lastTimeStamp;
                        lastTimeStamp = updatedAt.longValue();
                        Long timeStampUpdatedAt = user.getUpdatedAt();
                        // Example: incoming 1001 against stored 1000 replaces the row, while
                        // incoming 1000 against stored 1000 keeps the stored row.
                        if (lastTimeStamp <= timeStampUpdatedAt) {
                            continue;
                        }

                        values = toContentValues(group.getOtherUser());

                    } else {
                        values = toContentValues(group.getOtherUser());
                    }

                    // With CONFLICT_REPLACE, a conflicting existing row is overwritten instead of
                    // making the insert fail.
                    database.insertWithOnConflict("ChatUser", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                }
            }

            database.setTransactionSuccessful();

        } catch (Exception exception) {

            AppLogger.Companion.error(exception.getMessage());

        } finally {
            database.endTransaction();
        }

    }

    /**
     * Requires userId, createdAt, updatedAt, clientSystemId and both flags to be non-null. The
     * conditional on userId makes a null user return false before any other getter runs.
     */
    private final boolean isValidUser(ChatUser user) {
        return (user == null ? null : user.getUserId()) != null && user.getCreatedAt() != null && user.getUpdatedAt() != null && user.getClientSystemId() != null && user.isOnline() != null && user.isActive() != null;
    }

    /**
     * Both callers pass only users accepted by isValidUser, which keeps the unboxing of isActive
     * below from throwing.
     */
    private final ContentValues toContentValues(ChatUser user) {
        ContentValues values = new ContentValues();
        values.put("user_id", user.getUserId());
        values.put("tenant_id", user.getTenantId());
        values.put("created_at", user.getCreatedAt());
        values.put("updated_at", user.getUpdatedAt());
        values.put("created_by", user.getCreatedBy());
        values.put("updated_by", user.getUpdatedBy());
        values.put("client_system_id", user.getClientSystemId());
        values.put("username", user.getUserName());
        values.put("profile_image_url", user.getProfileImageUrl());
        values.put("profile_image_thumb_url", user.getProfileImageThumbUrl());
        values.put("last_seen_online_at", user.getLastSeenOnlineAt());
        values.put("is_online", user.isOnline());
        Boolean active = user.isActive();
        // is_active is stored as 1 or 0, matching the == 1 test in cursorToUser.
        values.put("is_active", Integer.valueOf(active.booleanValue() ? 1 : 0));
        // extra_data holds the Gson JSON of the extra-data object, which cursorToUser parses back
        // with ChatUserExtraDataType.
        values.put("extra_data", (new Gson())
                .toJson(user.getExtraData()));
        return values;
    }

    /**
     * Rebuilds a ChatUser from the cursor's current row, reading each column by name. Timestamps
     * are read as primitive longs and boxed. Both flags become true only when the stored integer
     * is 1.
     */
    private final ChatUser cursorToUser(Cursor cursor) {

        ChatUser user = new ChatUser();

        user.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
        user.setTenantId(cursor.getString(cursor.getColumnIndex("tenant_id")));
        user.setCreatedAt(Long.valueOf(cursor.getLong(cursor.getColumnIndex("created_at"))));
        user.setUpdatedAt(Long.valueOf(cursor.getLong(cursor.getColumnIndex("updated_at"))));
        user.setCreatedBy(cursor.getString(cursor.getColumnIndex("created_by")));
        user.setUpdatedBy(cursor.getString(cursor.getColumnIndex("updated_by")));
        user.setClientSystemId(cursor.getString(cursor.getColumnIndex("client_system_id")));
        user.setUserName(cursor.getString(cursor.getColumnIndex("username")));
        user.setProfileImageUrl(cursor.getString(cursor.getColumnIndex("profile_image_url")));
        user.setProfileImageThumbUrl(cursor.getString(cursor.getColumnIndex("profile_image_thumb_url")));
        user.setLastSeenOnlineAt(Long.valueOf(cursor.getLong(cursor.getColumnIndex("last_seen_online_at"))));
        user.setOnline(Boolean.valueOf(cursor.getInt(cursor.getColumnIndex("is_online")) == 1));
        user.setActive(Boolean.valueOf(cursor.getInt(cursor.getColumnIndex("is_active")) == 1));

        String extraData = cursor.getString(cursor.getColumnIndex("extra_data"));

        user.setExtraData((ChatUserExtraData) (new Gson())
                .fromJson(extraData, (new ChatUserExtraDataType()).getType()));

        return user;
    }

    /**
     * Deletes every row of ChatUser, outside any transaction.
     */
    public final void clearUsers() {
        SQLiteDatabase database = getDatabase();
        database.delete("ChatUser", null, null);
    }

    /**
     * Returns the stored user for userId, or null when no row matches, the row fails isValidUser,
     * or the query throws. A thrown error is only logged.
     */
    public final ChatUser getUserById(String userId) {

        SQLiteDatabase database = getDatabase();
        // Starts as an empty ChatUser whose null userId fails isValidUser, which is how the no-row
        // case turns into null.
        ChatUser user = new ChatUser();

        try {

            Cursor cursor = database.query("ChatUser", columns, "user_id = ?", new String[]{userId}, null, null, null);
            // Only the first matching row is read.
            if (cursor.moveToNext()) {
                user = cursorToUser(cursor);
            }
            cursor.close();

        } catch (Exception exception) {

            AppLogger.Companion.error(exception.getMessage());

        }

        if (!isValidUser(user)) {
            return null;
        }

        return user;
    }

    /**
     * Example: 120 groups become batches of 50, 50 and 20, each in its own transaction, and 30
     * groups go in one call. An empty list yields no partitions, so nothing is written.
     */
    public final void insertUsers(List<ChatGroup> list) {
        // Lists that are empty or larger than 50 go through in chunks of 50
        if (!list.isEmpty() && list.size() <= 50) {
            insertGroupUsers(list);
        } else {
            List partitions = Lists.partition(list, 50);
            Iterator iterator = partitions.iterator();

            while (iterator.hasNext()) {
                List subList = (List) iterator.next();
                insertGroupUsers(subList);
            }
        }

    }

    /**
     * Writes a single user outside any transaction, replacing a stored row regardless of
     * updatedAt. Invalid users are ignored.
     */
    public final void insertUser(ChatUser user) {

        if (isValidUser(user)) {
            SQLiteDatabase database = getDatabase();
            database.insertWithOnConflict("ChatUser", null, toContentValues(user), SQLiteDatabase.CONFLICT_REPLACE);
        }
    }


    /**
     * Synchronized on the class, so concurrent callers of this method create only one instance.
     * Once it is set, later calls ignore their context.
     */
    public static synchronized ChatUserDatabase getInstance(Context context) {
        if (ChatUserDatabase.getInstance() == null) {
            ChatUserDatabase.setInstance(new ChatUserDatabase(context));
        }
        return ChatUserDatabase.getInstance();
    }
}

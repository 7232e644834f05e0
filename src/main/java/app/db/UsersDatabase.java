/*
 * Stores the signed-in user's profile and session tokens in the SQLCipher Users table and reads
 * them back. toContentValues writes all 29 columns listed in columns: 24 are copied directly and
 * five booleans are written as 0 or 1 by the put helpers. fromCursor reverses the mapping and
 * turns 1 into true and any other value into false. saveUser is the entry point after login. It
 * merges the tokens from the response into the profile, inserts the row through the lazily created
 * shared instance, and then starts chat sync.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;

import app.chat.sync.SyncManager;
import app.logging.AppLogger;

import kotlin.jvm.internal.Intrinsics;

import app.model.response.LoginResponse;
import app.model.response.UserProfile;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public final class UsersDatabase extends DatabaseHolder {
    /**
     * Null until getInstance(context) or setInstance assigns it.
     */
    private static UsersDatabase instance;
    /**
     * Projection for getUser. Every name must also be written by toContentValues and read by
     * fromCursor.
     */
    private static final String[] columns = {"id", "created_by", "updated_by", "created_at", "updated_at", "first_name", "last_name", "email", "email_verified", "facebook_id", "google_id", "apple_id", "account_type", "open_to_sponsor", "bio", "video_auto_eligible", "wifi_upload", "country_id", "city_id", "paypal_account_email", "time_zone", "active", "blocked_by_user_id", "profile_image_file_id", "cover_image_file_id", "chat_user_id", "session_token", "firebase_token", "chat_auth_key"};

    public UsersDatabase(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public static final UsersDatabase getInstance() {
        return instance;
    }

    public static final void setInstance(UsersDatabase usersDatabase) {
        instance = usersDatabase;
    }

    /**
     * The five boolean columns are handled by the helper calls at the end. Each helper writes 0
     * when the profile value is null.
     */
    private final ContentValues toContentValues(UserProfile userProfile) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", userProfile.getId());
        contentValues.put("created_by", userProfile.getCreatedBy());
        contentValues.put("updated_by", userProfile.getUpdatedBy());
        contentValues.put("created_at", userProfile.getCreatedAt());
        contentValues.put("updated_at", userProfile.getUpdatedAt());
        contentValues.put("first_name", userProfile.getFirstName());
        contentValues.put("last_name", userProfile.getLastName());
        contentValues.put("email", userProfile.getEmail());
        contentValues.put("facebook_id", userProfile.getFacebookId());
        contentValues.put("google_id", userProfile.getGoogleId());
        contentValues.put("apple_id", userProfile.getAppleId());
        contentValues.put("account_type", userProfile.getAccountType());
        contentValues.put("bio", userProfile.getBio());
        contentValues.put("country_id", userProfile.getCountryId());
        contentValues.put("city_id", userProfile.getCityId());
        contentValues.put("paypal_account_email", userProfile.getPaypalAccountEmail());
        contentValues.put("time_zone", userProfile.getTimezone());
        contentValues.put("blocked_by_user_id", userProfile.getBlockedByUserID());
        contentValues.put("profile_image_file_id", userProfile.getProfileImageFileId());
        contentValues.put("cover_image_file_id", userProfile.getCoverImageFileId());
        contentValues.put("chat_user_id", userProfile.getChatUserId());
        contentValues.put("session_token", userProfile.getSessionToken());
        contentValues.put("firebase_token", userProfile.getFirebaseToken());
        contentValues.put("chat_auth_key", userProfile.getChatAuthKey());
        putNullableBooleans(userProfile, contentValues);
        putVideoAndWifiFlags(userProfile, contentValues);
        putActive(userProfile, contentValues);
        return contentValues;
    }

    /**
     * Boolean columns come back as non-null Booleans. A null that was stored as 0 is therefore
     * read back as false, not null. For example, emailVerified null is written as 0 and read as
     * Boolean.FALSE.
     */
    private final UserProfile fromCursor(Cursor cursor) {
        UserProfile userProfile = new UserProfile();
        userProfile.setId(cursor.getString(cursor.getColumnIndex("id")));
        userProfile.setCreatedBy(cursor.getString(cursor.getColumnIndex("created_by")));
        userProfile.setUpdatedBy(cursor.getString(cursor.getColumnIndex("updated_by")));
        userProfile.setCreatedAt(cursor.getLong(cursor.getColumnIndex("created_at")));
        userProfile.setUpdatedAt(cursor.getLong(cursor.getColumnIndex("updated_at")));
        userProfile.setFirstName(cursor.getString(cursor.getColumnIndex("first_name")));
        userProfile.setLastName(cursor.getString(cursor.getColumnIndex("last_name")));
        userProfile.setEmail(cursor.getString(cursor.getColumnIndex("email")));
        userProfile.setEmailVerified(Boolean.valueOf(cursor.getInt(cursor.getColumnIndex("email_verified")) == 1));
        userProfile.setFacebookId(cursor.getString(cursor.getColumnIndex("facebook_id")));
        userProfile.setGoogleId(cursor.getString(cursor.getColumnIndex("google_id")));
        userProfile.setAppleId(cursor.getString(cursor.getColumnIndex("apple_id")));
        userProfile.setAccountType(cursor.getString(cursor.getColumnIndex("account_type")));
        userProfile.setOpenToSponsor(Boolean.valueOf(cursor.getInt(cursor.getColumnIndex("open_to_sponsor")) == 1));
        userProfile.setBio(cursor.getString(cursor.getColumnIndex("bio")));
        userProfile.setVideoAutoEligible(Boolean.valueOf(cursor.getInt(cursor.getColumnIndex("video_auto_eligible")) == 1));
        userProfile.setWifiUpload(Boolean.valueOf(cursor.getInt(cursor.getColumnIndex("wifi_upload")) == 1));
        userProfile.setCountryId(cursor.getString(cursor.getColumnIndex("country_id")));
        userProfile.setCityId(cursor.getString(cursor.getColumnIndex("city_id")));
        userProfile.setPaypalAccountEmail(cursor.getString(cursor.getColumnIndex("paypal_account_email")));
        userProfile.setTimezone(cursor.getString(cursor.getColumnIndex("time_zone")));
        userProfile.setActive(Boolean.valueOf(cursor.getInt(cursor.getColumnIndex("active")) == 1));
        userProfile.setBlockedByUserID(cursor.getString(cursor.getColumnIndex("blocked_by_user_id")));
        userProfile.setProfileImageFileId(cursor.getString(cursor.getColumnIndex("profile_image_file_id")));
        userProfile.setCoverImageFileId(cursor.getString(cursor.getColumnIndex("cover_image_file_id")));
        userProfile.setChatUserId(cursor.getString(cursor.getColumnIndex("chat_user_id")));
        userProfile.setSessionToken(cursor.getString(cursor.getColumnIndex("session_token")));
        userProfile.setFirebaseToken(cursor.getString(cursor.getColumnIndex("firebase_token")));
        userProfile.setChatAuthKey(cursor.getString(cursor.getColumnIndex("chat_auth_key")));
        return userProfile;
    }

    /**
     * Writes email_verified and open_to_sponsor: true becomes 1, and false or null becomes 0.
     */
    private final ContentValues putNullableBooleans(UserProfile userProfile, ContentValues contentValues) {
        Boolean emailVerified = userProfile.getEmailVerified();
        if (emailVerified != null) {
            Boolean emailVerified2 = userProfile.getEmailVerified();
            Intrinsics.checkNotNull(emailVerified2);
            contentValues.put("email_verified", Integer.valueOf(emailVerified2 ? 1 : 0));
        } else {
            contentValues.put("email_verified", 0);
        }
        if (userProfile.getOpenToSponsor() != null) {
            Boolean openToSponsor = userProfile.getOpenToSponsor();
            Intrinsics.checkNotNull(openToSponsor);
            contentValues.put("open_to_sponsor", Integer.valueOf(openToSponsor ? 1 : 0));
        } else {
            contentValues.put("open_to_sponsor", 0);
        }
        return contentValues;
    }

    /**
     * Writes active as 1 only for true. The flag starts at 0, so a null or false value stores 0.
     */
    private final ContentValues putActive(UserProfile userProfile, ContentValues contentValues) {
        int activeFlag = 0;
        if (userProfile.getActive() != null) {
            Boolean active = userProfile.getActive();
            Intrinsics.checkNotNull(active);
            activeFlag = active.booleanValue() ? 1 : 0;
        }
        contentValues.put("active", Integer.valueOf(activeFlag));
        return contentValues;
    }

    /**
     * Writes video_auto_eligible and wifi_upload with the same mapping: null becomes 0.
     */
    private final ContentValues putVideoAndWifiFlags(UserProfile userProfile, ContentValues contentValues) {
        Boolean videoAutoEligible = userProfile.getVideoAutoEligible();
        if (videoAutoEligible != null) {
            Boolean videoAutoEligible2 = userProfile.getVideoAutoEligible();
            Intrinsics.checkNotNull(videoAutoEligible2);
            contentValues.put("video_auto_eligible", Integer.valueOf(videoAutoEligible2 ? 1 : 0));
        } else {
            contentValues.put("video_auto_eligible", 0);
        }
        if (userProfile.getWifiUpload() != null) {
            Boolean wifiUpload = userProfile.getWifiUpload();
            Intrinsics.checkNotNull(wifiUpload);
            contentValues.put("wifi_upload", Integer.valueOf(wifiUpload ? 1 : 0));
        } else {
            contentValues.put("wifi_upload", 0);
        }
        return contentValues;
    }

    /**
     * Clears the stored profile, for example on logout. A null where clause deletes every row.
     */
    public final void deleteAll() {
        SQLiteDatabase database = getDatabase();
        Intrinsics.checkNotNull(database);
        database.delete("Users", null, null);
    }

    /**
     * Reads only the first row returned, with no ordering. When the table is empty, it returns a
     * fresh UserProfile with unset fields rather than null.
     */
    public final UserProfile getUser() {
        UserProfile userProfile;
        SQLiteDatabase database = getDatabase();
        UserProfile userProfile2 = new UserProfile();
        try {
            Intrinsics.checkNotNull(database);
            Cursor cursor = database.query("Users", columns, null, null, null, null, null);
            try {
                // moveToNext moves to the first row. If it returns false, userProfile2 stays the
                // empty profile.
                if (cursor.moveToNext()) {
                    Intrinsics.checkNotNullExpressionValue(cursor, "cursor");
                    userProfile2 = fromCursor(cursor);
                }
            } finally {
                // The finally closes the cursor even when fromCursor throws. The outer catch then
                // logs the error and returns the empty profile.
                cursor.close();
            }
            userProfile = userProfile2;
        } catch (Exception e) {
            String message = e.getMessage();
            Intrinsics.checkNotNull(message);
            AppLogger.Companion.error(message);
            userProfile = userProfile2;
        }
        return userProfile;
    }

    public final void insert(UserProfile userProfile) {
        Intrinsics.checkNotNullParameter(userProfile, "userModel");
        // CONFLICT_REPLACE makes a second save of the same user replace the stored row instead of
        // failing on a unique constraint.
        getDatabase().insertWithOnConflict("Users", null, toContentValues(userProfile), SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Synchronized lazy creation. Only the first caller's context is used to build the instance.
     */
    public static synchronized UsersDatabase getInstance(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (UsersDatabase.getInstance() == null) {
            UsersDatabase.setInstance(new UsersDatabase(context));
        }
        return UsersDatabase.getInstance();
    }

    /**
     * The response and its user must be non-null, or the checks throw before anything is written.
     */
    public static UserProfile saveUser(Context context, LoginResponse response) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNull(response);
        UserProfile userProfile = response.getUser();
        Intrinsics.checkNotNull(userProfile);
        UserProfile user = userProfile;
        // The tokens come on the login response, not on the profile, so they are copied onto the
        // profile before it is stored.
        user.setChatAuthKey(response.getChatAuthKey());
        user.setSessionToken(response.getSessionToken());
        user.setFirebaseToken(response.getFirebaseToken());
        AppLogger.Companion companion2 = AppLogger.Companion;
        // Only the id is logged; the profile carries session and chat tokens
        companion2.log(Intrinsics.stringPlus("Insert User in to DB===>", user.getId()));
        UsersDatabase usersDatabase = getInstance(context);
        Intrinsics.checkNotNull(usersDatabase);
        usersDatabase.insert(user);
        companion2.log(Intrinsics.stringPlus("Get User from DB ===>", user.getId()));
        // Chat sync is started only after the insert call has returned.
        SyncManager.instance.startChatSync(context);
        return user;
    }
}

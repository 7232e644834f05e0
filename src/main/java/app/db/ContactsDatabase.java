/*
 * Maps contact models to and from rows of the PhoneContacts table in the SQLCipher database that
 * DatabaseHolder supplies. toContentValues and fromCursor convert in opposite directions over the
 * same nine columns, so a column added to one must be added to the other and to the columns array.
 * insert, update and getAll go through these converters, and saveContact is the static entry that
 * gets the shared instance and inserts. The instance is created lazily by the synchronized
 * getInstance(context).
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;

import app.logging.AppLogger;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

import com.velverix.app.model.contact.UserContactModel;

import java.util.ArrayList;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * Contact rows live in the PhoneContacts table. Code is expected to share one instance obtained
 * through getInstance(context).
 */
public final class ContactsDatabase extends DatabaseHolder {
    /**
     * Shared instance. It is null until getInstance(context) or setInstance first assigns it.
     */
    private static ContactsDatabase instance;
    /**
     * Projection used by getAll. Its nine names match the keys written by toContentValues and read
     * by fromCursor.
     */
    private static final String[] columns = {"id", "created_by", "updated_by", "created_at", "updated_at", "name", "number", "photo", "invited"};


    public ContactsDatabase(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public static final ContactsDatabase getInstance() {
        return instance;
    }

    public static final void setInstance(ContactsDatabase contactsDatabase) {
        instance = contactsDatabase;
    }

    /**
     * Writes every model field under its column name. The invite flag is stored as an Integer.
     */
    private final ContentValues toContentValues(UserContactModel userModel) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", userModel.getContactId());
        contentValues.put("created_by", userModel.getCreatedBy());
        contentValues.put("updated_by", userModel.getUpdatedBy());
        contentValues.put("created_at", userModel.getCreatedAt());
        contentValues.put("updated_at", userModel.getUpdatedAt());
        contentValues.put("name", userModel.getContactName());
        contentValues.put("number", userModel.getContactNumbers());
        contentValues.put("photo", userModel.getContactPhoto());
        contentValues.put("invited", Integer.valueOf(userModel.getInviteFlag()));
        return contentValues;
    }

    /**
     * Starts from an empty model and fills each field from the current cursor row. getColumnIndex
     * looks names up, so the projection order does not matter, but each name must be in the
     * projection or the lookup finds no column.
     */
    private final UserContactModel fromCursor(Cursor cursor) {
        UserContactModel userModel = new UserContactModel(null, null, null, null, null, null, null, null, 0, 511, null);
        userModel.setContactId(cursor.getString(cursor.getColumnIndex("id")));
        userModel.setCreatedBy(cursor.getString(cursor.getColumnIndex("created_by")));
        userModel.setUpdatedBy(cursor.getString(cursor.getColumnIndex("updated_by")));
        userModel.setCreatedAt(cursor.getLong(cursor.getColumnIndex("created_at")));
        userModel.setUpdatedAt(cursor.getLong(cursor.getColumnIndex("updated_at")));
        userModel.setContactName(cursor.getString(cursor.getColumnIndex("name")));
        userModel.setContactNumbers(cursor.getString(cursor.getColumnIndex("number")));
        userModel.setContactPhoto(cursor.getString(cursor.getColumnIndex("photo")));
        userModel.setInviteFlag(cursor.getInt(cursor.getColumnIndex("invited")));
        return userModel;
    }

    /**
     * Passing a null where clause removes every row in the table.
     */
    public final void deleteAll() {
        SQLiteDatabase database = getDatabase();
        Intrinsics.checkNotNull(database);
        database.delete("PhoneContacts", null, null);
    }

    /**
     * Returns contacts sorted by name ascending. If the query or a row read throws, the error is
     * logged and the rows read so far are returned, so callers get an empty or partial list rather
     * than an exception.
     */
    public final ArrayList<UserContactModel> getAll() {
        SQLiteDatabase database = getDatabase();
        ArrayList<UserContactModel> contactsList = new ArrayList<>();
        try {
            Cursor cursor = database.query("PhoneContacts", columns, null, null, null, null, "name ASC", null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    contactsList.add(fromCursor(cursor));
                }
                cursor.close();
            }
        } catch (Exception e) {
            // getMessage can be null, so toString is the fallback; this keeps the null check below
            // from throwing inside the handler.
            String message = e.getMessage() != null ? e.getMessage() : e.toString();
            Intrinsics.checkNotNull(message);
            AppLogger.Companion.error(message);
        }
        return contactsList;
    }

    /**
     * Adds one contact as a row built by toContentValues.
     */
    public final void insert(UserContactModel userModel) {
        Intrinsics.checkNotNullParameter(userModel, "userModel");
        SQLiteDatabase database = getDatabase();
        ContentValues contentValues = toContentValues(userModel);
        Intrinsics.checkNotNull(database);
        // With CONFLICT_REPLACE, a row that breaks a unique constraint such as a key on id
        // replaces the stored row instead of failing. Saving the same contact twice leaves one
        // row.
        database.insertWithOnConflict("PhoneContacts", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Rewrites the row whose id equals the model's contact id. If no row has that id, nothing
     * changes; insert is the path that adds rows.
     */
    public final void update(UserContactModel userModel) {
        Intrinsics.checkNotNullParameter(userModel, "userModel");
        getDatabase().updateWithOnConflict("PhoneContacts", toContentValues(userModel), "id = ?", new String[]{userModel.getContactId()}, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Synchronized, so concurrent first calls create a single instance. The context from the first
     * call is kept; contexts passed on later calls are ignored.
     */
    public static synchronized ContactsDatabase getInstance(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (ContactsDatabase.getInstance() == null) {
            ContactsDatabase.setInstance(new ContactsDatabase(context));
        }
        return ContactsDatabase.getInstance();
    }

    /**
     * Throws from the null check when the model is null. Otherwise it inserts the model through
     * the shared instance and returns the same object.
     */
    public static UserContactModel saveContact(Context context, UserContactModel userContactModel) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNull(userContactModel);
        userContactModel.setContactId(userContactModel.getContactId());
        userContactModel.setContactName(userContactModel.getContactName());
        userContactModel.setContactNumbers(userContactModel.getContactNumbers());
        userContactModel.setContactPhoto(userContactModel.getContactPhoto());
        userContactModel.setInviteFlag(userContactModel.getInviteFlag());
        AppLogger.Companion companion2 = AppLogger.Companion;
        // Logs the whole model serialized to JSON with Gson.
        companion2.log(Intrinsics.stringPlus("Insert contacts in to DB===>", new Gson().toJson(userContactModel)));
        ContactsDatabase contactsDatabase = getInstance(context);
        Intrinsics.checkNotNull(contactsDatabase);
        contactsDatabase.insert(userContactModel);
        // Serializes the same in-memory object again; it does not read the row back from the
        // table.
        companion2.log(Intrinsics.stringPlus("Get contacts from DB ===>", new Gson().toJson(userContactModel)));
        return userContactModel;
    }
}

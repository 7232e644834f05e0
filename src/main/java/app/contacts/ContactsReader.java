/*
 * Reads the device contacts into a list of UserContactModel and also saves each added contact
 * through ContactsDatabase. readContacts walks the contact rows sorted by display name. For each
 * one, readContact scans that contact's data rows: readPhoneNumber tracks a mobile number and an
 * other number, and savePhoto caches any photo as a PNG. pickNumber then chooses one number, and
 * addContact keeps the contact only if no earlier contact in the same call used that exact number.
 * The found-number set and the result list are created fresh in each readContacts call and passed
 * down so every step shares them.
 */
package app.contacts;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.ContactsContract;
import android.util.Log;

import app.db.ContactsDatabase;

import com.velverix.app.model.contact.UserContactModel;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;

public class ContactsReader {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        // Caches the photo as a PNG and returns its path, or the fallback when the path is empty
        private final String savePhoto(byte[] photoBytes, Context context, long contactId, String fallbackPath) {
            int length = photoBytes.length;
            boolean isEmpty = true;
            Bitmap bmp = BitmapFactory.decodeByteArray(photoBytes, 0, length);
            File cacheDir = context.getCacheDir();
            Intrinsics.checkNotNullExpressionValue(cacheDir, "context.cacheDir");

            FileOutputStream fOut = null;
            // There is one file per contact id in the app cache directory, so each read of the
            // same contact overwrites that contact's earlier photo file; PNG is lossless, so
            // Bitmap.compress ignores the quality value of 100.
            File tmp = new File(cacheDir.getPath() + "/_androhub" + contactId + ".png");
            try {
                fOut = new FileOutputStream(tmp);
                // A decode or write failure lands in the catch below, is logged, and the fallback
                // is returned.
                bmp.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                fOut.flush();
                fOut.close();
            } catch (Exception exception) {
                Log.d("Contacts Utils", Intrinsics.stringPlus("#===> Exception in readContacts", exception.getMessage()));
                return fallbackPath;
            } finally {
                if (fOut != null) {
                    try {
                        fOut.close();
                    } catch (Exception ignored) {
                    }
                }
            }

            String path = tmp.getPath();
            Intrinsics.checkNotNullExpressionValue(path, "tmp.path");

            // The file name is built from a non-empty string, so this path is non-empty and is
            // returned once the write succeeds.
            if (path.length() != 0) {
                isEmpty = false;
            }

            if (!isEmpty) {
                return path;
            }

            return fallbackPath;
        }

        /**
         * Only the first contact seen with a given number is stored, both in the database and in
         * the list. pickNumber returns "" when a contact has no mobile or other number, so only the
         * first such contact is added.
         */
        private final void addContact(HashSet<String> numbersFound, String number, long contactId, Context context, String name, String imagePath, ArrayList<UserContactModel> contacts) {
            // The match is on the exact string, so numbers written with different spacing or
            // prefixes count as distinct numbers.
            if (!numbersFound.contains(number)) {
                // Two separate but equal models are built, one for the database and one for the
                // returned list; the trailing arguments are the same constants for every contact.
                UserContactModel model = new UserContactModel(String.valueOf(contactId), name, number, imagePath, 0L, null, null, null, 0);
                ContactsDatabase.saveContact(context, model);
                contacts.add(
                        new UserContactModel(String.valueOf(contactId), name, number, imagePath, 0L, null, null, null, 0));
                numbersFound.add(number);
            }
        }

        /**
         * Prefers the mobile number, falls back to the other number, and returns an empty string
         * when both are empty; for example ("", "5551234") gives "5551234".
         */
        private final String pickNumber(String mobileNumber, String otherNumber) {
            boolean firstEmpty;
            int length = mobileNumber.length();
            boolean secondEmpty = true;
            if (length == 0) {
                firstEmpty = true;
            } else {
                firstEmpty = false;
            }
            if (firstEmpty) {
                if (otherNumber.length() != 0) {
                    secondEmpty = false;
                }
                if (secondEmpty) {
                    return "";
                }
            }
            if (mobileNumber.length() == 0) {
                return otherNumber;
            }
            return mobileNumber;
        }

        /**
         * Takes the numbers found so far and returns them, replacing the mobile or the other
         * number when the current data row is a phone row of that type. Rows of other kinds, and
         * phone rows of other types, pass the numbers through unchanged. A null data1 value makes
         * the not-null check throw NullPointerException.
         */
        private final Pair<String, String> readPhoneNumber(Cursor cursor, String mobileNumber, String otherNumber) {
            String mobileValue;
            String otherValue;
            if (Intrinsics.areEqual(cursor.getString(cursor.getColumnIndex("mimetype")), "vnd.android.cursor.item/phone_v2")) {
                // data2 holds the phone type
                int phoneType = cursor.getInt(cursor.getColumnIndex("data2"));
                if (phoneType != ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE) {
                    if (phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_OTHER) {
                        otherValue = cursor.getString(cursor.getColumnIndex("data1"));
                        Intrinsics.checkNotNullExpressionValue(otherValue, "dataCursor.getString(\n                            dataCursor\n                                .getColumnIndex(\"data1\")\n                        )");
                        otherNumber = otherValue;
                    }
                } else {
                    mobileValue = cursor.getString(cursor.getColumnIndex("data1"));
                    Intrinsics.checkNotNullExpressionValue(mobileValue, "dataCursor.getString(\n                            dataCursor\n                                .getColumnIndex(\"data1\")\n                        )");
                    mobileNumber = mobileValue;
                }
            }
            return new Pair<>(mobileNumber, otherNumber);
        }


        /**
         * Reads one contact. Its id selects that contact's rows in ContactsContract.Data, and the
         * display name comes from the first row. Every row goes through readPhoneNumber and the
         * photo check. Because later rows overwrite earlier ones, the contact's last mobile
         * number, last other number and last saved photo are the ones kept.
         */
        private final void readContact(Cursor cursor, Context context, HashSet<String> numbersFound, ArrayList<UserContactModel> contacts) {
            long contactId = cursor.getLong(cursor.getColumnIndex("_ID"));
            Cursor dataCursor = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, null, Intrinsics.stringPlus("contact_id = ", Long.valueOf(contactId)), null, null);
            // If the resolver returns a null cursor, this check throws.
            Intrinsics.checkNotNull(dataCursor);
            if (dataCursor.moveToFirst()) {
                String name = dataCursor.getString(dataCursor.getColumnIndex("display_name"));
                String mobileNumber = "";
                String otherNumber = "";
                // A contact without a display name is stored with an empty name.
                if (name == null) {
                    name = "";
                }
                // Resource id used when the contact has no photo
                String imageUri = "2131230955";

                // The loop is a do-while because moveToFirst has already placed the cursor on the
                // first row.
                do {
                    Pair<String, String> numbers = readPhoneNumber(dataCursor, mobileNumber, otherNumber);
                    String nextMobile = numbers.getFirst();
                    String nextOther = numbers.getSecond();



                    if (Intrinsics.areEqual(dataCursor.getString(dataCursor.getColumnIndex("mimetype")), "vnd.android.cursor.item/photo")) {
                        byte[] blob = dataCursor.getBlob(dataCursor.getColumnIndex("data15"));
                        if (blob != null) {
                            // The current imageUri is passed as the fallback, so a failed save
                            // keeps the previous photo path or the starting value.
                            imageUri = savePhoto(blob, context, contactId, imageUri);
                        }

                    }

                    mobileNumber = nextMobile;
                    otherNumber = nextOther;
                } while (dataCursor.moveToNext());


                // This runs once per contact, after all of its rows are read, so a contact with
                // several numbers adds at most one entry.
                addContact(numbersFound, pickNumber(mobileNumber, otherNumber), contactId, context, name, imageUri, contacts);
            }

            dataCursor.close();
        }

        public final ArrayList<UserContactModel> readContacts(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");

            // Read all the contacts
            ArrayList<UserContactModel> contacts = new ArrayList<>();
            // Numbers already added, so that repeats are skipped
            HashSet<String> numbersFound = new HashSet<>();
            // A null projection returns all columns. Sorting by display name in ascending order
            // decides which contact is kept when two share a number, because the first one seen
            // wins.
            Cursor contactsCursor = context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null,
                    null, null, ContactsContract.Contacts.DISPLAY_NAME + " ASC ");
            Intrinsics.checkNotNull(contactsCursor);
            // Loop through all contacts
            if (contactsCursor.moveToFirst()) {
                // An empty contacts table skips the loop and returns an empty list.
                do {
                    readContact(contactsCursor, context, numbersFound, contacts);
                } while (contactsCursor.moveToNext());
            }
            contactsCursor.close();
            return contacts;
        }
    }
}

/*
 * Stand-in for SQLCipher for Android (net.zetetic:android-database-sqlcipher) net.sqlcipher.Cursor:
 * SQLCipher's native library can't load under Robolectric, so its called members run over
 * android.database.sqlite. Only what the app calls.
 */
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}

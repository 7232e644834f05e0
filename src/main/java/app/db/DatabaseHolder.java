/*
 * Base class for the table helpers: it holds the context and lazily obtains the SQLCipher database
 * from DatabaseConfig, so subclasses call getDatabase before each operation.
 */
package app.db;

import android.content.Context;

import app.database.DatabaseConfig;

import kotlin.jvm.internal.Intrinsics;

import net.sqlcipher.database.SQLiteDatabase;

public class DatabaseHolder {
    private final Context context;
    private SQLiteDatabase database;

    /**
     * Fetches the database at construction. If that returns null, getDatabase tries again later.
     */
    public DatabaseHolder(Context context) {
        this.context = context;
        Intrinsics.checkNotNull(context);
        this.database = DatabaseConfig.getDatabase(this.context);
    }

    /**
     * Retries DatabaseConfig while the cached handle is null. If the result is still null, the
     * check throws, so callers never receive null.
     */
    public final SQLiteDatabase getDatabase() {
        if (this.database == null) {
            Intrinsics.checkNotNull(this.context);
            this.database = DatabaseConfig.getDatabase(this.context);
        }
        SQLiteDatabase database = this.database;
        Intrinsics.checkNotNull(database);
        return database;
    }
}

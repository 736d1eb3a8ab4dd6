/*
 * Holds the schema version and the create and upgrade steps that an open helper such as
 * FrameworkOpenHelper hands its work to.
 */
package database;

import android.database.sqlite.SQLiteDatabase;

/**
 * Creates and upgrades a database to version.
 */
public abstract class DatabaseCallback {
    public final int version;

    public DatabaseCallback(int version) {
        this.version = version;
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}

package sqlitehelper;

import android.database.sqlite.SQLiteDatabase;

/**
 * Opens one database, creating or upgrading it first when needed.
 */
public interface OpenHelper {
    SQLiteDatabase getWritableDatabase();

    void close();
}

package sqliteframework;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

import database.DatabaseCallback;
import sqlitehelper.OpenHelper;

/**
 * OpenHelper over the framework's SQLiteOpenHelper; creation and upgrades go to the callback, at
 * the callback's version.
 */
public final class FrameworkOpenHelper extends SQLiteOpenHelper implements OpenHelper {
    public final DatabaseCallback callback;

    /**
     * With useNoBackupDirectory the database lives in the no-backup files directory, passed on as
     * an absolute path.
     */
    public FrameworkOpenHelper(Context context, String name, DatabaseCallback callback, boolean useNoBackupDirectory) {
        super(context, useNoBackupDirectory ? new File(context.getNoBackupFilesDir(), name).getAbsolutePath() : name, null, callback.version);
        this.callback = callback;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        callback.onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        callback.onUpgrade(db, oldVersion, newVersion);
    }
}

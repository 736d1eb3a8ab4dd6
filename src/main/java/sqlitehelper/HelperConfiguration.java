/*
 * Bundles into one value the context, the database file name, the callback that carries the
 * version and migrations, and whether the file goes in the no-backup directory.
 */
package sqlitehelper;

import android.content.Context;

import database.DatabaseCallback;

/**
 * What a HelperFactory needs to build an OpenHelper.
 */
public final class HelperConfiguration {
    public final Context context;
    public final String name;
    public final DatabaseCallback callback;
    public final boolean useNoBackupDirectory;

    public HelperConfiguration(Context context, String name, DatabaseCallback callback, boolean useNoBackupDirectory) {
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.useNoBackupDirectory = useNoBackupDirectory;
    }
}

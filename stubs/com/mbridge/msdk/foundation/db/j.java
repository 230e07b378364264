package com.mbridge.msdk.foundation.db;

import android.database.DatabaseUtils;

/** Stand-in for the Mintegral SDK's frequency dao (an ad SDK, not rebuilt here), over the table of g. */
public class j {
    private final g database;

    private j(g database) {
        this.database = database;
    }

    /** The dao of this database; none without a database. */
    public static j a(g database) {
        return database == null ? null : new j(database);
    }

    /** Whether a record of this campaign id exists. */
    public boolean b(String id) {
        return DatabaseUtils.queryNumEntries(database.getReadableDatabase(), "frequency", "id = ?", new String[]{id}) > 0;
    }

    public void a(com.mbridge.msdk.foundation.entity.g record) {
        database.getWritableDatabase().insert("frequency", null, record.values);
    }

    /** Counts one more sight of this campaign id. */
    public void a(String id) {
        database.getWritableDatabase().execSQL("UPDATE frequency SET sights = sights + 1 WHERE id = ?", new Object[]{id});
    }
}

package com.mbridge.msdk.foundation.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Stand-in for the Mintegral SDK's database (an ad SDK, not rebuilt here): one table of campaign frequency records. */
public class g extends SQLiteOpenHelper {
    private g(Context context) {
        super(context, "mbridge.db", null, 1);
    }

    /** The database of this context; none without a context. */
    public static g a(Context context) {
        return context == null ? null : new g(context);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE frequency (id TEXT PRIMARY KEY, fca INTEGER, fcb INTEGER, impressions INTEGER, sights INTEGER, ts INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

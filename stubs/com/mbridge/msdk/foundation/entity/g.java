package com.mbridge.msdk.foundation.entity;

import android.content.ContentValues;

/** Stand-in for the Mintegral SDK's frequency record (an ad SDK, not rebuilt here): a row of db.g's table. */
public class g {
    public final ContentValues values = new ContentValues();

    public void a(String id) {
        values.put("id", id);
    }

    public void b(int fca) {
        values.put("fca", fca);
    }

    public void c(int fcb) {
        values.put("fcb", fcb);
    }

    public void a(int impressions) {
        values.put("impressions", impressions);
    }

    public void d(int sights) {
        values.put("sights", sights);
    }

    public void a(long time) {
        values.put("ts", time);
    }
}

package com.mbridge.msdk.foundation.tools;

import android.util.Log;

/** Stand-in for the Mintegral SDK's logger (an ad SDK, not rebuilt here): error lines in Android's log. */
public class af {
    public static void b(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void b(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }
}

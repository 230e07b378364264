package com.mbridge.msdk.foundation.same.f;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Stand-in for the Mintegral SDK's thread helper (an ad SDK, not rebuilt here). */
public class a {
    private static final Executor BACKGROUND = Executors.newCachedThreadPool();

    /** The executor for background work. */
    public static Executor b() {
        return BACKGROUND;
    }

    /** A handler on the main thread. */
    public static Handler c() {
        return new Handler(Looper.getMainLooper());
    }
}

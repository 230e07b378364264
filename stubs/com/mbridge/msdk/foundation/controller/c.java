package com.mbridge.msdk.foundation.controller;

import android.content.Context;

/** Stand-in for the Mintegral SDK's controller (an ad SDK, not rebuilt here): it holds the context that the SDK's start hands in with a(Context). */
public class c {
    private static final c INSTANCE = new c();
    private Context context;

    public static c m() {
        return INSTANCE;
    }

    public void a(Context context) {
        this.context = context;
    }

    public Context c() {
        return context;
    }
}

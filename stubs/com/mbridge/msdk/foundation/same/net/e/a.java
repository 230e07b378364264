package com.mbridge.msdk.foundation.same.net.e;

/** Stand-in for the Mintegral SDK's error helper (an ad SDK, not rebuilt here). */
public class a {
    /** The message that a request error carries. */
    public static String a(com.mbridge.msdk.foundation.same.net.a.a error) {
        return error.getMessage();
    }
}

package com.mbridge.msdk.foundation.same.net.a;

/** Stand-in for the Mintegral SDK's request error (an ad SDK, not rebuilt here): a is its code. */
public class a extends Exception {
    public final int a;

    public a(int code, String message) {
        super(message);
        this.a = code;
    }
}

package com.mbridge.msdk.foundation.same.net;

import com.mbridge.msdk.tracker.network.h;

import java.util.List;

/**
 * Stand-in for the Mintegral SDK's parsed response (an ad SDK, not rebuilt here): b is the network
 * response with its headers, c the parsed body.
 */
public class d_2<T> {
    public final NetworkResponse b;
    public final T c;

    public d_2(NetworkResponse b, T c) {
        this.b = b;
        this.c = c;
    }

    public static class NetworkResponse {
        public final List<h> b;

        public NetworkResponse(List<h> b) {
            this.b = b;
        }
    }
}

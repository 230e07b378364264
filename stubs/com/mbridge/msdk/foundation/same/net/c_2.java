package com.mbridge.msdk.foundation.same.net;

import com.mbridge.msdk.foundation.same.net.a.a;

/**
 * Stand-in for the Mintegral SDK's request listener (an ad SDK, not rebuilt here): the SDK calls
 * one of its callbacks per request; the request-time bookkeeping does nothing here.
 */
public abstract class c_2<T> {
    public void onPreExecute() {
    }

    public void onSuccess(d_2<T> response) {
    }

    public abstract void onError(a error);

    public void calcRequestTime(long time) {
    }

    public void saveRequestTime(int count) {
    }
}

package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

/**
 * Stand-in for AppLovin MAX's interstitial (an ad service, not rebuilt here): a load makes the ad
 * ready; a show uses it up and reports it displayed, then hidden as if the viewer closed it. Every
 * callback comes on the main thread, and none after destroy.
 */
public class MaxInterstitialAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MaxAd ad = new MaxAd() {
    };
    private MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        mainHandler.post(() -> {
            ready = true;
            listener.onAdLoaded(ad);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(Activity activity) {
        ready = false;
        mainHandler.post(() -> listener.onAdDisplayed(ad));
        mainHandler.post(() -> listener.onAdHidden(ad));
    }

    public void destroy() {
        mainHandler.removeCallbacksAndMessages(null);
    }
}

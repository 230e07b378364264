/*
 * Hosts a bundled HTML page in a WebView, with looping background music, a banner ad and an
 * interstitial ad shown on a timer. Each time the interstitial finishes loading, a two-minute
 * timer starts. When it fires, a loading dialog appears, and four seconds later the ad is shown if
 * it is ready and the dialog is closed. Hiding the ad or failing to show it starts a new load, so
 * the cycle repeats while the screen lives. Failed loads are retried after a growing delay, and
 * every timer goes through the one shared handler.
 */
package com.belvarel.btschat.messenger;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.concurrent.TimeUnit;

public class MainActivity extends AppCompatActivity implements MaxAdListener {
    /**
     * Two minutes in milliseconds (1000 × 120 = 120000), counted from each interstitial load to
     * the appearance of the loading dialog.
     */
    private static final long AD_DELAY = 1000 * 120;
    /**
     * Playback position in milliseconds. onPause saves it and onResume seeks back to it; it starts
     * at 0.
     */
    public int PauseLenght;
    /**
     * Holds only the most recent loading dialog, because showLoading replaces it on every call,
     * and HideLoading closes just that one.
     */
    private Dialog dialog;
    /**
     * Bound to the main looper, so the posted timers run on the UI thread, where dialogs and ads
     * can be touched.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MaxInterstitialAd interstitialAd;
    MediaPlayer player;
    /**
     * Counts consecutive failed interstitial loads and is reset to 0 when a load succeeds; it sets
     * the retry delay.
     */
    private int retryAttempt;
    private WebView webView;

    @SuppressLint({"SetJavaScriptEnabled"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(MainActivity.this);
        setContentView(R.layout.activity_main);
        // MediaPlayer.create returns an already prepared player, so start can follow directly
        // without a prepare call.
        player = MediaPlayer.create(MainActivity.this, R.raw.romanticsound);
        player.start();
        player.setLooping(true);
        final MaxAdView adView = findViewById(R.id.bannermain);
        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(MaxAd maxAd) {

            }

            @Override
            public void onAdCollapsed(MaxAd maxAd) {

            }

            @Override
            public void onAdLoaded(MaxAd maxAd) {
                // The banner is made visible only once an ad has loaded; none of the other banner
                // callbacks does anything.
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {

            }

            @Override
            public void onAdHidden(MaxAd maxAd) {

            }

            @Override
            public void onAdClicked(MaxAd maxAd) {

            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {

            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

            }
        });
        adView.loadAd();
        // From here the listener methods below drive the loads: a successful load starts the
        // display timer, and a failure schedules a retry.
        interstitialAd = new MaxInterstitialAd("YOUR_AD_UNIT_ID", this);
        interstitialAd.setListener(this);
        interstitialAd.loadAd();
        webView = findViewById(R.id.webView);
        // JavaScript and DOM storage are switched on for the bundled page, and LOAD_NO_CACHE makes
        // each load bypass the cache.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link, whatever its scheme or host, is loaded in this same WebView.
                // Returning true tells the WebView that the load was handled here.
                view.loadUrl(url);
                return true;
            }
        }
        );
        webView.loadUrl("file:///android_asset/index.html");
    }

    private void Whenshowmsg() {
        // Posted on the main-thread handler, so onDestroy can cancel it along with the other
        // pending timers.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ShowMSGAndAd();
            }
        }, AD_DELAY);
    }

    private void ShowMSGAndAd() {
        // The dialog is not cancelable, so it stays up for the full four seconds until
        // ShowInterstitialAd closes it.
        showLoading(MainActivity.this, false);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ShowInterstitialAd();
            }
        }, 4000);
    }

    public void ShowInterstitialAd() {
        // Both branches close the loading dialog. When the ad is not ready, nothing else is
        // scheduled here, so the next timer waits for another onAdLoaded.
        if (interstitialAd.isReady()) {
            HideLoading();
            interstitialAd.showAd(this);
        } else {
            HideLoading();
        }
    }

    public void showLoading(Activity activity, boolean isCancelable) {
        dialog = new Dialog(activity);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window feature is requested before setContentView, because Android rejects features
        // requested after the content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.loading_dialog);
        dialog.setCancelable(isCancelable);
        // A freshly built Dialog is never showing yet, so in practice this check skips the dialog
        // only when the activity is finishing.
        if (!dialog.isShowing() && !activity.isFinishing()) {
            dialog.show();
        }

    }

    public void HideLoading() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.cancel();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Seeks to the position saved in onPause. On first launch PauseLenght is 0, so the player,
        // already started in onCreate, restarts from the beginning.
        player.seekTo(PauseLenght);
        player.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.pause();
        // The position is read after pausing, so resuming continues from the exact point where
        // playback stopped.
        PauseLenght = player.getCurrentPosition();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is set to null after release, so this block frees it at most once. stop is
        // called only while it is playing.
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
        }
        // Pending show and retry attempts end with the screen, and so does the interstitial.
        handler.removeCallbacksAndMessages(null);
        interstitialAd.destroy();
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's own history, and the exit dialog appears only once there
        // is no earlier page.
        if (webView.canGoBack()) {
            webView.goBack();

        } else {
            @SuppressLint({"MissingInflatedId", "LocalSuppress"}) View AlertBack = getLayoutInflater().inflate(R.layout.dialog_choose, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
            builder.setView(AlertBack);
            final AlertDialog dialog = builder.create();
            // A transparent window background lets only the inflated layout's own drawing show.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Button neutralButton = AlertBack.findViewById(R.id.neutralButton);
            Button negativebtn = AlertBack.findViewById(R.id.negativeButton);
            Button posbtn = AlertBack.findViewById(R.id.positiveButton);
            // The neutral button only closes the dialog and leaves the current page as it was.
            neutralButton.setOnClickListener(v -> dialog.dismiss());
            // Opens the first store link, falls back to the second if no app handles it, then
            // reloads the start page, also when neither can be opened.
            negativebtn.setOnClickListener(v -> {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.belvarel.btschat.messenger")));
                } catch (ActivityNotFoundException anfe) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")));
                    } catch (ActivityNotFoundException ignored) {
                    }
                }
                webView.loadUrl("file:///android_asset/index.html");
                dialog.dismiss();
            });
            // The WebView is destroyed first. finishAffinity then finishes this activity and every
            // activity below it in the task that shares its affinity.
            posbtn.setOnClickListener(v -> {
                webView.destroy();
                finishAffinity();
            });
            dialog.show();
        }
    }

    /*<---------------------APPLOVIN_AD_LISTENER--------------------->*/
    @Override
    public void onAdLoaded(MaxAd ad) {
        // Each successful load restarts the wait. Because onAdHidden reloads after each display,
        // an ad appears about every two minutes, plus four seconds, plus the load time.
        Whenshowmsg();
        retryAttempt = 0;
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // Loading the next ad once this one closes is what keeps the display cycle going.
        interstitialAd.loadAd();
    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        retryAttempt++;
        // The delay doubles with each failure and is capped at 2^6. Attempt 1 waits 2 s, attempt 3
        // waits 8 s, and attempt 6 or later waits 64 s (64000 ms).
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                interstitialAd.loadAd();
            }
        }, delayMillis);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // A failed display also reloads, and once that load succeeds, onAdLoaded starts a fresh
        // two-minute timer.
        interstitialAd.loadAd();
    }
}

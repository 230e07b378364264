/*
 * Robolectric tests of MainActivity. Each test launches it with its raw sound registered, then
 * moves the main looper's clock with StartTest.idle and checks the looping sound, the banner, the
 * timed and retried interstitial, the WebView setup and the back-button dialog. launch, field and
 * recordAdCallbacks are shared: StartTest reads the interstitial through field, and the backoff
 * test also runs on Start. Private members are reached by reflection, so renaming a field such as
 * interstitialAd breaks these tests at run time, not at compile time.
 */
package com.belvarel.btschat.messenger;

import static com.belvarel.btschat.messenger.StartTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String INDEX = "file:///android_asset/index.html";

    static ActivityController<MainActivity> launch() {
        // Robolectric's media player rejects a data source it has no info for, so the URI must
        // match the one the activity builds. The info gives a 60000 ms duration and no preparation
        // delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.belvarel.btschat.messenger/" + R.raw.romanticsound),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        // setup() takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    /** Puts a recorder between the screen's interstitial and the screen; returns the callbacks' names. */
    static List<String> recordAdCallbacks(Activity screen) throws Exception {
        List<String> calls = new ArrayList<>();
        // This replaces whatever listener the screen set, so it must run after launch. Each call
        // is recorded before it is forwarded to the screen itself, so the screen must implement
        // every MaxAdListener method, and the list keeps call order.
        MainActivityTest.<MaxInterstitialAd>field(screen, "interstitialAd").setListener((MaxAdListener) Proxy.newProxyInstance(
                MaxAdListener.class.getClassLoader(), new Class<?>[]{MaxAdListener.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return method.invoke(screen, args);
                }));
        return calls;
    }

    @Test
    public void soundLoopsAndResumesWhereItPaused() {
        ActivityController<MainActivity> controller = launch();
        MainActivity main = controller.get();
        assertTrue(main.player.isPlaying());
        assertTrue(main.player.isLooping());
        // The media player's position follows the looper clock, so three seconds of idling put it
        // at 3000 ms or more.
        idle(3000);
        controller.pause();
        assertFalse(main.player.isPlaying());
        int position = main.player.getCurrentPosition();
        assertEquals(position, main.PauseLenght);
        assertTrue(position >= 3000);
        // Moving the player to 0 means the matching position after resume can only come from the
        // activity seeking back to PauseLenght.
        main.player.seekTo(0);
        idle(0);
        controller.resume();
        idle(0);
        assertEquals(position, main.player.getCurrentPosition());
        assertTrue(main.player.isPlaying());
        controller.pause().stop().destroy();
        // Destroy must release the player and clear the field.
        assertNull(main.player);
    }

    @Test
    public void bannerHiddenInTheLayoutShowsOnItsFirstLoad() {
        MainActivity main = launch().get();
        View layout = main.getLayoutInflater().inflate(R.layout.activity_main, null);
        // A fresh inflation shows the layout's initial GONE. The live banner is VISIBLE because
        // MaxAdView posts onAdLoaded on load, and the activity's callback must reveal it.
        assertEquals(View.GONE, layout.findViewById(R.id.bannermain).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.bannermain).getVisibility());
    }

    @Test
    public void interstitialIsOfferedTwoMinutesAfterEachLoad() throws Exception {
        MainActivity main = launch().get();
        List<String> calls = recordAdCallbacks(main);
        // One millisecond short of two minutes, no dialog may exist yet.
        idle(119000);
        assertNull(ShadowDialog.getLatestDialog());
        idle(1000);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        idle(4000);
        assertFalse(loading.isShowing());
        // Shown, closed, loaded again.
        assertEquals(List.of("onAdDisplayed", "onAdHidden", "onAdLoaded"), calls);

        calls.clear();
        // A display failure must trigger exactly one reload.
        main.onAdDisplayFailed(null, null);
        idle(0);
        assertEquals(List.of("onAdLoaded"), calls);

        // With no ad ready the loading dialog still goes away.
        Field ad = MainActivity.class.getDeclaredField("interstitialAd");
        ad.setAccessible(true);
        // A fresh ad is never loaded, so isReady stays false while the activity still holds it.
        ad.set(main, new MaxInterstitialAd("YOUR_AD_UNIT_ID", main));
        // Another two minutes from the last reload brings the loading dialog back.
        idle(120000);
        loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        idle(4000);
        assertFalse(loading.isShowing());
    }

    @Test
    public void failedInterstitialLoadsRetryWithBackoffResetByALoad() throws Exception {
        // Both screens are cast to MaxAdListener, so both must implement it and share the same
        // retry rule.
        for (Activity screen : new Activity[]{launch().get(), Robolectric.buildActivity(Start.class).setup().get()}) {
            List<String> calls = recordAdCallbacks(screen);
            for (int i = 0; i < 7; i++) {
                ((MaxAdListener) screen).onAdLoadFailed("YOUR_AD_UNIT_ID", null);
            }
            long elapsed = 0;
            // Seven queued failures wait 2, 4, 8, 16, 32 and 64 s, and the seventh also waits 64
            // s. At 64 s two retries land together, which is why index 5 expects 7 calls.
            int[] seconds = {2, 4, 8, 16, 32, 64};
            for (int i = 0; i < seconds.length; i++) {
                // The clock is absolute. For i=1, idling 4000-2000-1=1999 ms reaches 3999 ms,
                // where only one retry has fired.
                idle(seconds[i] * 1000L - elapsed - 1);
                assertEquals(i, calls.size());
                idle(1);
                assertEquals(i == 5 ? 7 : i + 1, calls.size());
                elapsed = seconds[i] * 1000L;
            }
            ((MaxAdListener) screen).onAdLoadFailed("YOUR_AD_UNIT_ID", null);
            // After the seven reloads succeed, a new failure waits 2 s again, showing a load
            // resets the backoff.
            idle(1999);
            assertEquals(7, calls.size());
            idle(1);
            assertEquals(List.of("onAdLoaded"), calls.subList(7, 8));
        }
    }

    @Test
    public void webViewLoadsTheBundledPageAndKeepsLinksInside() {
        WebView web = launch().get().findViewById(R.id.webView);
        ShadowWebView shadow = Shadow.extract(web);
        assertEquals(INDEX, shadow.getLastLoadedUrl());
        WebSettings settings = web.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getDomStorageEnabled());
        assertEquals(WebSettings.LOAD_NO_CACHE, settings.getCacheMode());
        // Returning true with the URL now last loaded means the client loads links into the same
        // WebView itself.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "file:///android_asset/about.html"));
        assertEquals("file:///android_asset/about.html", shadow.getLastLoadedUrl());
    }

    @Test
    public void backWalksTheHistoryThenAsksBeforeLeaving() {
        MainActivity main = launch().get();
        WebView web = main.findViewById(R.id.webView);
        ShadowWebView shadow = Shadow.extract(web);
        shadow.setCanGoBack(true);
        main.onBackPressed();
        // With history available, back only calls goBack and opens no dialog.
        assertEquals(1, shadow.getGoBackInvocations());
        assertNull(ShadowDialog.getLatestDialog());

        shadow.setCanGoBack(false);
        main.onBackPressed();
        Dialog choose = ShadowDialog.getLatestDialog();
        assertTrue(choose.isShowing());
        choose.findViewById(R.id.neutralButton).performClick();
        assertFalse(choose.isShowing());

        main.onBackPressed();
        // The WebView is moved away first, so the check that INDEX is reloaded after the negative
        // button means something.
        web.loadUrl("file:///android_asset/about.html");
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.belvarel.btschat.messenger",
                shadowOf(main).getNextStartedActivity().getDataString());
        assertEquals(INDEX, shadow.getLastLoadedUrl());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Where no app handles the store page, the developer page opens.
        Intent developerPage = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(developerPage, browser);
        // With activity checking on, starting an intent nothing resolves throws. Only the
        // developer page resolves, so the store link fails and the activity must fall back to it.
        shadowOf(main.getApplication()).checkActivities(true);
        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
        assertEquals(developerPage.getData(), shadowOf(main).getNextStartedActivity().getData());

        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // The positive button must destroy the WebView and finish the activity.
        assertTrue(shadow.wasDestroyCalled());
        assertTrue(main.isFinishing());
    }
}

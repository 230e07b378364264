/*
 * Robolectric tests of Start: the promo image and link read from Firebase, whose data here comes
 * from the JSON file named by the system property firebase.database.file. The second test follows
 * the Next button's unclosable loading dialog, then the interstitial, then MainActivity. idle and
 * assertOpened are helpers that MainActivityTest also uses.
 */
package com.belvarel.btschat.messenger;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;

import com.applovin.mediation.ads.MaxInterstitialAd;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    static void idle(long millis) {
        // This runs every task due within millis of looper time. With 0 it runs only what is
        // already due.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void assertOpened(Class<?> screen, android.app.Activity from) {
        // getNextStartedActivity removes the intent it returns, so each call consumes one start,
        // and none started throws NullPointerException here.
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void promoShowsTheDatabaseImageAndOpensItsLink() throws Exception {
        // With no property, the database read throws and reports cancellation, so no promo image
        // is set.
        System.clearProperty("firebase.database.file");
        Start start = Robolectric.buildActivity(Start.class).setup().get();
        assertNull(((ImageView) start.findViewById(R.id.PromoteAd)).getDrawable());

        File image = File.createTempFile("promo", ".png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", image);
        File database = File.createTempFile("database", ".json");
        // The JSON holds the image's temp path under Admobita.linkAdImg and the click target under
        // linkAd.
        Files.writeString(database.toPath(), "{\"Admobita\": {\"linkAdImg\": \"" + image + "\", \"linkAd\": \"https://example.com/promo\"}}");
        System.setProperty("firebase.database.file", database.getPath());
        start = Robolectric.buildActivity(Start.class).setup().get();
        ImageView promo = start.findViewById(R.id.PromoteAd);
        // The image loads asynchronously, so this polls for up to 100 × 50 ms.
        for (int i = 0; i < 100 && promo.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertNotNull(promo.getDrawable());
        promo.performClick();
        Intent link = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/promo", link.getDataString());
    }

    @Test
    public void nextShowsTheLoadingDialogThenTheAdThenMainActivity() throws Exception {
        Start start = Robolectric.buildActivity(Start.class).setup().get();
        start.findViewById(R.id.nextBtn).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertFalse(shadowOf(loading).isCancelable());
        // At 3999 ms nothing has started. At 4000 ms the dialog closes and the ad is shown.
        idle(3999);
        assertNull(shadowOf(start).getNextStartedActivity());
        idle(1);
        assertFalse(loading.isShowing());
        // showAd marks the interstitial used, so it is not ready again until a new load completes.
        assertFalse(MainActivityTest.<MaxInterstitialAd>field(start, "interstitialAd").isReady());
        assertOpened(MainActivity.class, start);

        // The shown ad is used up: the next tap finds none ready and opens MainActivity at once.
        start.findViewById(R.id.nextBtn).performClick();
        idle(4000);
        assertOpened(MainActivity.class, start);

        // A display failure must also send the user on to MainActivity.
        start.onAdDisplayFailed(null, null);
        assertOpened(MainActivity.class, start);
    }
}

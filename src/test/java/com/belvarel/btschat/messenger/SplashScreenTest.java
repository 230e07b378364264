/*
 * Robolectric tests of SplashScreen's launch: a progress bar filled in real time, AppLovin set to
 * the max provider and initialised, and after five seconds a hand-off chosen by an internet check
 * run off the main thread. The screen is MainActivity when the check fails and Start when it
 * passes; Online forces a pass and records the thread that ran the check.
 */
package com.belvarel.btschat.messenger;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.widget.ProgressBar;

import com.applovin.sdk.AppLovinSdk;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    /** The launch as a device with a network sees it: the ping replies. */
    public static class Online extends SplashScreen {
        /**
         * This is static and written by whichever thread runs the check, so the second test reads
         * it after nextScreen returns.
         */
        static Thread pingThread;

        @Override
        public boolean internetIsConnected() {
            pingThread = Thread.currentThread();
            return true;
        }
    }

    /** Waits for the ping's thread to hand the chosen screen back to the main thread. */
    private static Intent nextScreen(SplashScreen splash) throws InterruptedException {
        Intent next = null;
        // This polls for up to 400 × 50 ms = 20 s of real time. Each round idles the main looper
        // so a start posted from the worker runs, and it returns null if nothing started.
        for (int i = 0; i < 400 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void launchFillsTheBarInitialisesAdsAndHandsOnAfterFiveSeconds() throws Exception {
        // The clock is read before setup so the five seconds are measured from creation.
        long created = SystemClock.uptimeMillis();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        ProgressBar bar = splash.findViewById(R.id.progressBar);
        // The bar fills in real time rather than on the looper clock, so this sleeps and idles for
        // up to 10 s.
        for (int i = 0; i < 200 && bar.getProgress() < 100; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(100, bar.getProgress());
        assertEquals("max", AppLovinSdk.getInstance(splash).getMediationProvider());
        assertTrue(AppLovinSdk.getInstance(splash).isInitialized());

        // Real sleeps do not move Robolectric's clock, so this lands exactly 1 ms before five
        // seconds from creation. If nothing else advanced it, that is 4999 ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(created + 4999 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        // No ping answers on these machines, so the launch goes straight to MainActivity.
        Intent next = nextScreen(splash);
        System.out.println("SplashScreen handed on to " + next.getComponent().getShortClassName());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void launchWithAReplyOpensStartAndPingsOffTheMainThread() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(Online.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(Start.class.getName(), nextScreen(splash).getComponent().getClassName());
        // The check must not run on the main looper's thread.
        assertNotSame(getMainLooper().getThread(), Online.pingThread);
        assertTrue(splash.isFinishing());
    }
}

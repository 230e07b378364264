/*
 * Shows a splash screen whose progress bar fills over about five seconds while the ad SDK
 * initializes, then chooses the next screen from a network check. After five seconds a worker
 * thread runs a ping. The result is posted back to the main thread, which opens Start when a reply
 * came and MainActivity when none did, and then finishes the splash.
 */
package com.belvarel.btschat.messenger;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

public class SplashScreen extends AppCompatActivity {
    ProgressBar progressBar;
    private int progressStatus = 0;
    /**
     * Created during field initialization on the main thread, so it posts to the main looper. Both
     * the progress thread and the ping thread use it to reach the UI.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(SplashScreen.this);
        setContentView(R.layout.activity_splash_screen);
        // The mediation provider is set before initializeSdk is called. The initialization
        // callback is empty, so nothing here waits for it to finish.
        AppLovinSdk.getInstance(getApplicationContext()).setMediationProvider("max");
        AppLovinSdk.initializeSdk(getApplicationContext(), new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {

            }
        });
        progressBar = findViewById(R.id.progressBar);
        startProgressUpdate();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The ping runs on its own thread so the main thread never waits for it.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final boolean connected = internetIsConnected();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Intent intenttoViewer = new Intent(getApplicationContext(), Start.class);
                                Intent intenttoMainPage = new Intent(getApplicationContext(), MainActivity.class);
                                if (connected) {
                                    startActivity(intenttoViewer);
                                } else {
                                    startActivity(intenttoMainPage);
                                }
                                // finish removes the splash, so pressing Back on the next screen
                                // does not return to it.
                                finish();
                            }
                        });
                    }
                }).start();
            }
        }, 5000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash left before the five seconds pass opens no screen later.
        handler.removeCallbacksAndMessages(null);
    }

    private void startProgressUpdate() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // One hundred steps of 50 ms take about 5000 ms, which matches the delay before
                // the network check.
                while (progressStatus < 100) {
                    progressStatus += 1;
                    // Each posted update reads progressStatus when it runs, not when it was
                    // posted, so the bar shows the latest count.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setProgress(progressStatus);
                        }
                    });
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    public boolean internetIsConnected() {
        try {
            // The -c 1 option limits the ping to a single request.
            String Command = "ping -c 1 google.com";
            // Runs one ping and blocks the calling thread until it exits; the process is then
            // destroyed, which closes its streams. Exit code 0 means a reply; any exception counts
            // as offline.
            Process process = Runtime.getRuntime().exec(Command);
            try {
                return process.waitFor() == 0;
            } finally {
                process.destroy();
            }
        } catch (Exception e) {
            return false;
        }
    }
}

/*
 * Shows a promotional image and link read from a Firebase Realtime Database node, plus a next
 * button that leads to MainActivity by way of an interstitial ad. The ad starts loading when the
 * screen is created. Pressing next shows a four-second loading dialog, then either shows the ad
 * or, if none is ready, opens MainActivity at once. Closing the ad and a failed display each open
 * MainActivity too, so each of the three outcomes handled here ends there. Failed loads are
 * retried with a doubling delay capped at 64 seconds.
 */
package com.belvarel.btschat.messenger;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.bumptech.glide.Glide;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.concurrent.TimeUnit;

public class Start extends AppCompatActivity implements MaxAdListener {
    private Dialog dialog;
    private MaxInterstitialAd interstitialAd;
    private ImageView promotead;
    DatabaseReference adsDatabase;
    private int retryAttempt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(Start.this);
        setContentView(R.layout.activity_start);
        interstitialAd = new MaxInterstitialAd("YOUR_AD_UNIT_ID", this);
        interstitialAd.setListener(this);
        // The ad starts loading here, so it has time to become ready before the button's
        // four-second delay ends.
        interstitialAd.loadAd();
        promotead = findViewById(R.id.PromoteAd);
        ImageView nextbtn = findViewById(R.id.nextBtn);
        adsDatabase = FirebaseDatabase.getInstance().getReference().child("Admobita");
        // addValueEventListener delivers the current value and then every later change, so the
        // image and the click target are rebound each time the node is updated.
        adsDatabase.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // linkAd is the target opened on click and linkAdImg is the image URL. urlforlink
                // is final, so the click listener keeps this snapshot's value.
                final String urlforlink = snapshot.child("linkAd").getValue().toString();
                String urlforimag = snapshot.child("linkAdImg").getValue().toString();
                Glide.with(Start.this).load(urlforimag).into(promotead);
                promotead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // ACTION_VIEW lets the system choose an app to open the link.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlforlink)));
                    }
                });
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
        nextbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The non-cancelable dialog covers the four seconds before showInterstitialAd
                // decides where to go. This Handler uses the main looper because onClick runs on
                // that thread.
                showLoading(Start.this, false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showInterstitialAd();
                    }
                }, 4000);
            }
        });
    }

    /**
     * Each call builds a new Dialog and replaces the field, so hideLoading closes only the most
     * recent one.
     */
    public void showLoading(Activity activity, boolean isCancelable) {
        dialog = new Dialog(activity);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.loading_dialog);
        dialog.setCancelable(isCancelable);
        if (!dialog.isShowing() && !activity.isFinishing()) {
            dialog.show();
        }

    }

    public void hideLoading() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.cancel();
            }
        }
    }

    public void showInterstitialAd() {
        // When the ad is ready, navigation waits for onAdHidden or onAdDisplayFailed; otherwise
        // MainActivity opens right away.
        if (interstitialAd.isReady()) {
            hideLoading();
            interstitialAd.showAd(this);
        } else {
            hideLoading();
            Intent intenttoMainPage = new Intent(this, MainActivity.class);
            startActivity(intenttoMainPage);
        }
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // Resetting the count makes the next failure wait 2 s again.
        retryAttempt = 0;
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {
        Intent intenttoMainPage = new Intent(this, MainActivity.class);
        startActivity(intenttoMainPage);
    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        retryAttempt++;
        // With retryAttempt at 1, 2, or 6 and above, the delay is 2 s, 4 s and 64 s respectively.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                interstitialAd.loadAd();
            }
        }, delayMillis);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        Intent intenttoMainPage = new Intent(this, MainActivity.class);
        startActivity(intenttoMainPage);
    }
}

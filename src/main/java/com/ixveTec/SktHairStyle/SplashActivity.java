/*
 * Shows a spinner for three seconds, then closes itself, opens DrawerActivity and shows whichever
 * interstitial has loaded, AdMob first. Both interstitials are requested in onCreate, so the delay
 * gives them time to load. The delayed step is held by handler, which onDestroy cancels.
 */
package com.ixveTec.SktHairStyle;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.github.ybq.android.spinkit.style.DoubleBounce;
import com.google.android.gms.ads.AdRequest;

public class SplashActivity extends AppCompatActivity {
    ProgressBar spinner;
    Handler handler;
    com.google.android.gms.ads.InterstitialAd admobInterstitial;
    Ad loadedAd;
    InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(getApplicationContext());
        admobInterstitial.setAdUnitId(getString(R.string.ad_interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        admobInterstitial.loadAd(adRequest);

        AudienceNetworkAds.initialize(this);

        interstitialAd = new InterstitialAd(getApplicationContext(), getString(R.string.facebook_interstial));
        interstitialAd.setAdListener(new AbstractAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                loadedAd = ad;
            }
        });
        interstitialAd.loadAd();

        spinner = findViewById(R.id.spin_kit);
        DoubleBounce doubleBounce = new DoubleBounce();
        spinner.setIndeterminateDrawable(doubleBounce);
        // The no-argument Handler binds to the current thread's looper, here the main thread, so
        // the delayed step runs on the UI thread.
        handler = new Handler();
        handler.postDelayed(new Runnable() {


            @Override
            public void run() {
                spinner.setVisibility(View.GONE);
                // Finishing before starting DrawerActivity keeps the splash off the back stack.
                SplashActivity.this.finish();
                SplashActivity.this.startActivity(new Intent(SplashActivity.this, DrawerActivity.class));
                // If neither interstitial has loaded by then, none is shown.
                if (admobInterstitial.isLoaded())
                    admobInterstitial.show();
                else {
                    if (interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                    }
                }
            }
        }, 3000);

    }

    @Override
    public void onDestroy() {
        // Leaving the splash before the delay ends drops the pending opening of the home screen.
        handler.removeCallbacksAndMessages(null);
        // Releases the Audience Network interstitial's resources when the splash goes away.
        interstitialAd.destroy();
        super.onDestroy();
    }
}

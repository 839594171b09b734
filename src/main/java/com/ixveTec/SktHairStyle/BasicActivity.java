/*
 * Shows the activity_basic layout and, on a fresh start, places a CropFragment in the container
 * view. A Google Mobile Ads banner is requested first; if it fails, an Audience Network banner is
 * built and added to banner_container instead. The Up arrow is routed through onBackPressed, so
 * both exits behave the same way.
 */
package com.ixveTec.SktHairStyle;

import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdRequest;

public class BasicActivity extends androidx.appcompat.app.AppCompatActivity {

    AdView bannerAd;
    private static final String TAG = "BasicActivity";
    com.facebook.ads.AdView fbadBannerView;
    @Override
    public final boolean onSupportNavigateUp() {
        // Up is handled as a system back press so that both paths share one exit route; the
        // superclass result is still returned.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_basic);
        bannerAd = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // This runs only after the Google banner fails. It creates a 50dp-high Audience
                // Network banner from the facebook_banner string, adds it to banner_container and
                // then requests its ad.
                fbadBannerView = new com.facebook.ads.AdView(BasicActivity.this, getResources().getString(R.string.facebook_banner), com.facebook.ads.AdSize.BANNER_HEIGHT_50);

                // Find the Ad Container
                LinearLayout adContainer = findViewById(R.id.banner_container);

                // Add the ad view to your activity layout
                adContainer.addView(fbadBannerView);

                // Request an ad
                fbadBannerView.loadAd();
                super.onAdFailedToLoad(loadAdError);
            }
        });


        AudienceNetworkAds.initialize(this);
        // Set up the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.app_name));
        // A null bundle means a first launch. On recreation the fragment manager restores the
        // existing CropFragment, so adding one again here would stack a second copy in the
        // container.
        if (savedInstanceState == null) {
            final androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.container, CropFragment.newInstance(), null);
            transaction.commit();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


}

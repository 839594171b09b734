/*
 * Lists the frame categories in a two-column grid through CategoryAdapter, each entry being a
 * thumbnail drawable and a title. A Google Mobile Ads banner is loaded with an Audience Network
 * banner as the fallback. One interstitial from each network is also preloaded in onCreate. When
 * the user leaves by back or Up, the Google interstitial is shown if it has loaded; otherwise the
 * Audience Network one is shown if it has loaded.
 */
package com.ixveTec.SktHairStyle;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;

public class CategoryActivity extends androidx.appcompat.app.AppCompatActivity {

    // UI tools
    RecyclerView recyclerView;
    com.google.android.gms.ads.AdView adView;
    AdView facebookBanner;
    InterstitialAd facebookInterstitial;
    /**
     * Receives the ad passed to the Audience Network listener's onAdLoaded.
     */
    Ad loadedAd;
    com.google.android.gms.ads.InterstitialAd interstitialAd;
    @Override
    public final boolean onSupportNavigateUp()
    {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
    @Override
    public void onBackPressed()
    {
        // The activity is finished first and then at most one interstitial is shown. The Google ad
        // has priority, and the Audience Network ad is only checked when the Google one is not
        // loaded.
        super.onBackPressed();
        // admob
        if(interstitialAd.isLoaded())
        {
            interstitialAd.show();
        }
        // fb
        else if(facebookInterstitial.isAdLoaded()){

            facebookInterstitial.show();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        // Set up the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Frame's Categories");

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Fallback path that runs only on a Google banner failure: it builds a 50dp
                // Audience Network banner, attaches it to banner_container and requests it.
                facebookBanner = new AdView(CategoryActivity.this, getResources().getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_50);

                // Find the Ad Container
                LinearLayout adContainer = findViewById(R.id.banner_container);

                // Add the ad view to your activity layout
                adContainer.addView(facebookBanner);

                // Request an ad
                facebookBanner.loadAd();
                super.onAdFailedToLoad(loadAdError);
            }
        });
//Load Interstitial Ad For (Facebook and Admob) at this Activity

        Context context = getApplicationContext();
        // Both interstitials start loading in onCreate so that one may be ready by the time
        // onBackPressed checks isLoaded or isAdLoaded.
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(context);
        interstitialAd.setAdUnitId(getString(R.string.ad_interstitial));
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(interstitialRequest);
        AudienceNetworkAds.initialize(this);
        facebookInterstitial = new InterstitialAd(getApplicationContext(),getResources().getString(R.string.facebook_interstial));
        facebookInterstitial.setAdListener(new AbstractAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                loadedAd = ad;
            }
        });

        // Request an ad

        facebookInterstitial.loadAd();

        // Initialize tools and set up their Properties/Attributes
        recyclerView = findViewById(R.id.recyclerViewVertical);
        // List order is grid order. With two columns, Birthday and Romantic share row one, and the
        // thirteenth item, Photo Book, sits alone in row seven. These titles are the same literals
        // that ChooseFrameActivity compares its "name" extra against.
        List<CategoryItem> categoryItems = new ArrayList<CategoryItem>();
        categoryItems.add(new CategoryItem(R.drawable.birth10, "Birthday"));
        categoryItems.add(new CategoryItem(R.drawable.romantic1, "Romantic"));
        categoryItems.add(new CategoryItem(R.drawable.aug8, "14 August"));
        categoryItems.add(new CategoryItem(R.drawable.year8, "New Year"));
        categoryItems.add(new CategoryItem(R.drawable.fday4, "Father's Day"));
        categoryItems.add(new CategoryItem(R.drawable.mday1, "Mother's Day"));
        categoryItems.add(new CategoryItem(R.drawable.tday1, "Teacher's Day"));
        categoryItems.add(new CategoryItem(R.drawable.rabi1, "Eid Milad"));
        categoryItems.add(new CategoryItem(R.drawable.mug1, "Mug Frames"));
        categoryItems.add(new CategoryItem(R.drawable.kids1, "Kids"));
        categoryItems.add(new CategoryItem(R.drawable.nature1, "Nature"));
        categoryItems.add(new CategoryItem(R.drawable.broom5, "Bedroom"));
        categoryItems.add(new CategoryItem(R.drawable.book1, "Photo Book"));

        // The adapter is given the Application rather than this activity as its context.
        RecyclerView.Adapter adapter = new CategoryAdapter(categoryItems, this.getApplication());
        // Two columns here, compared with three in ChooseFrameActivity.
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

}

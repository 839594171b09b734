/*
 * Shows a three-column grid of frame drawables for the category named by the "name" intent extra,
 * using FrameAdapter. onCreate compares the extra against fixed category titles. The matching
 * branch builds a fresh list of ResourceItem entries and records the title in the static
 * selectedCategory. A Google Mobile Ads banner is requested, with an Audience Network banner added
 * to banner_container if it fails. The Up arrow is routed through onBackPressed.
 */
package com.ixveTec.SktHairStyle;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;

public class ChooseFrameActivity extends androidx.appcompat.app.AppCompatActivity {

    // UI tools
    RecyclerView recyclerView;
    com.google.android.gms.ads.AdView adView;
    AdView facebookBanner;
    /**
     * This field is static, so the last matched title outlives this activity and can be read
     * through the class without an instance. It starts as an empty string, and each recognised
     * category overwrites it.
     */
    public static String selectedCategory = "";

    /**
     * Holds the frames of the current category in display order. It is replaced by a new list in
     * whichever branch matches, rather than cleared and refilled.
     */
    List<ResourceItem> frames;

    @Override
    public final boolean onSupportNavigateUp() {
        // Up is treated as a system back press; the superclass result is still returned.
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
        setContentView(R.layout.activity_cooseframe);

        // Set up the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Choose Frame");

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // This runs only when the Google banner fails. It creates a 50dp Audience Network
                // banner from facebook_banner, adds it to banner_container and then loads it.
                facebookBanner = new AdView(ChooseFrameActivity.this, getResources().getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_50);

                // Find the Ad Container
                LinearLayout adContainer = findViewById(R.id.banner_container);

                // Add the ad view to your activity layout
                adContainer.addView(facebookBanner);

                // Request an ad
                facebookBanner.loadAd();
                super.onAdFailedToLoad(loadAdError);
            }
        });
        AudienceNetworkAds.initialize(ChooseFrameActivity.this);

        // Initialize UI tools


        recyclerView = findViewById(R.id.recyclerViewVertical);
        // The extra carries a category title. Matching uses equals, so it is case and spacing
        // sensitive; for example, "birthday" or "New year" would match no branch below.
        String category = getIntent().getStringExtra("name");
        if(category.equals("Birthday"))
        {
            // Birthday has ten frames, birth2 through birth11. Ten items in three columns give
            // three full rows plus one frame on a fourth row.
            frames = new ArrayList<>();
            frames.add(new ResourceItem(R.drawable.birth2));
            frames.add(new ResourceItem(R.drawable.birth3));
            frames.add(new ResourceItem(R.drawable.birth4));
            frames.add(new ResourceItem(R.drawable.birth5));
            frames.add(new ResourceItem(R.drawable.birth6));
            frames.add(new ResourceItem(R.drawable.birth7));
            frames.add(new ResourceItem(R.drawable.birth8));
            frames.add(new ResourceItem(R.drawable.birth9));
            frames.add(new ResourceItem(R.drawable.birth10));
            frames.add(new ResourceItem(R.drawable.birth11));
            // Each branch stores the same literal it matched, so after a match selectedCategory
            // equals the incoming extra.
            selectedCategory = "Birthday";
        }
        else if(category.equals("Bedroom"))
        {

            // Bedroom has twelve frames: broom1 to broom10 plus romantic3 and romantic4, which the
            // Romantic branch does not list. Twelve frames fill exactly four rows of three.
            frames = new ArrayList<>();
            frames.add(new ResourceItem(R.drawable.broom1));
            frames.add(new ResourceItem(R.drawable.broom2));
            frames.add(new ResourceItem(R.drawable.broom3));
            frames.add(new ResourceItem(R.drawable.broom4));
            frames.add(new ResourceItem(R.drawable.broom5));
            frames.add(new ResourceItem(R.drawable.broom6));
            frames.add(new ResourceItem(R.drawable.broom7));
            frames.add(new ResourceItem(R.drawable.broom8));
            frames.add(new ResourceItem(R.drawable.broom9));
            frames.add(new ResourceItem(R.drawable.broom10));
            frames.add(new ResourceItem(R.drawable.romantic3));
            frames.add(new ResourceItem(R.drawable.romantic4));
            selectedCategory = "Bedroom";

        }
        else if(category.equals("Eid Milad"))
        {
            // Eid Milad has nine frames, rabi1 to rabi9, which fill three complete rows.
            frames = new ArrayList<>();
            frames.add(new ResourceItem(R.drawable.rabi1));
            frames.add(new ResourceItem(R.drawable.rabi2));
            frames.add(new ResourceItem(R.drawable.rabi3));
            frames.add(new ResourceItem(R.drawable.rabi4));
            frames.add(new ResourceItem(R.drawable.rabi5));
            frames.add(new ResourceItem(R.drawable.rabi6));
            frames.add(new ResourceItem(R.drawable.rabi7));
            frames.add(new ResourceItem(R.drawable.rabi8));
            frames.add(new ResourceItem(R.drawable.rabi9));

            selectedCategory = "Eid Milad";
        }
        else if(category.equals("New Year"))
        {
            // New Year has twelve frames, year1 to year12, in four full rows. Its category
            // thumbnail, year8, is one of them.
            frames = new ArrayList<>();
            frames.add(new ResourceItem(R.drawable.year1));
            frames.add(new ResourceItem(R.drawable.year2));
            frames.add(new ResourceItem(R.drawable.year3));
            frames.add(new ResourceItem(R.drawable.year4));
            frames.add(new ResourceItem(R.drawable.year5));
            frames.add(new ResourceItem(R.drawable.year6));
            frames.add(new ResourceItem(R.drawable.year7));
            frames.add(new ResourceItem(R.drawable.year8));
            frames.add(new ResourceItem(R.drawable.year9));
            frames.add(new ResourceItem(R.drawable.year10));
            frames.add(new ResourceItem(R.drawable.year11));
            frames.add(new ResourceItem(R.drawable.year12));
            selectedCategory = "New Year";
        }
        else if(category.equals("Father's Day"))
        {
            // Father's Day has seven frames, fday1 to fday7: two full rows plus one frame alone on
            // the third.
            frames = new ArrayList<>();
            frames.add(new ResourceItem(R.drawable.fday1));
            frames.add(new ResourceItem(R.drawable.fday2));
            frames.add(new ResourceItem(R.drawable.fday3));
            frames.add(new ResourceItem(R.drawable.fday4));
            frames.add(new ResourceItem(R.drawable.fday5));
            frames.add(new ResourceItem(R.drawable.fday6));
            frames.add(new ResourceItem(R.drawable.fday7));
            selectedCategory = "Father's Day";
        }
        else if(category.equals("Mother's Day"))
        {
            // Mother's Day has eight frames, mday1 to mday8: two full rows and a third row of two.
            frames = new ArrayList<>();
            frames.add(new ResourceItem(R.drawable.mday1));
            frames.add(new ResourceItem(R.drawable.mday2));
            frames.add(new ResourceItem(R.drawable.mday3));
            frames.add(new ResourceItem(R.drawable.mday4));
            frames.add(new ResourceItem(R.drawable.mday5));
            frames.add(new ResourceItem(R.drawable.mday6));
            frames.add(new ResourceItem(R.drawable.mday7));
            frames.add(new ResourceItem(R.drawable.mday8));
            selectedCategory = "Mother's Day";

        }
        else if(category.equals("Teacher's Day"))
        {
            // Teacher's Day has twelve frames, tday1 to tday12, filling four rows exactly.
            frames = new ArrayList<>();
            frames.add(new ResourceItem(R.drawable.tday1));
            frames.add(new ResourceItem(R.drawable.tday2));
            frames.add(new ResourceItem(R.drawable.tday3));
            frames.add(new ResourceItem(R.drawable.tday4));
            frames.add(new ResourceItem(R.drawable.tday5));
            frames.add(new ResourceItem(R.drawable.tday6));
            frames.add(new ResourceItem(R.drawable.tday7));
            frames.add(new ResourceItem(R.drawable.tday8));
            frames.add(new ResourceItem(R.drawable.tday9));
            frames.add(new ResourceItem(R.drawable.tday10));
            frames.add(new ResourceItem(R.drawable.tday11));
            frames.add(new ResourceItem(R.drawable.tday12));
            selectedCategory = "Teacher's Day";

        }
        else if(category.equals("Kids"))
        {
            // Kids has eight frames, kids1 to kids8, laid out as rows of 3, 3 and 2.
            frames = new ArrayList<>();
            frames.add(new ResourceItem(R.drawable.kids1));
            frames.add(new ResourceItem(R.drawable.kids2));
            frames.add(new ResourceItem(R.drawable.kids3));
            frames.add(new ResourceItem(R.drawable.kids4));
            frames.add(new ResourceItem(R.drawable.kids5));
            frames.add(new ResourceItem(R.drawable.kids6));
            frames.add(new ResourceItem(R.drawable.kids7));
            frames.add(new ResourceItem(R.drawable.kids8));
            selectedCategory = "Kids";

        }
        else if(category.equals("Romantic"))
        {
            // Romantic has eight frames: romantic1, romantic2 and romantic5 to romantic10.
            // Romantic3 and romantic4 appear under Bedroom instead.
            frames = new ArrayList<>();
            frames.add(new ResourceItem(R.drawable.romantic1));
            frames.add(new ResourceItem(R.drawable.romantic2));
           frames.add(new ResourceItem(R.drawable.romantic5));
            frames.add(new ResourceItem(R.drawable.romantic6));
            frames.add(new ResourceItem(R.drawable.romantic7));
            frames.add(new ResourceItem(R.drawable.romantic8));
            frames.add(new ResourceItem(R.drawable.romantic9));
            frames.add(new ResourceItem(R.drawable.romantic10));
            selectedCategory = "Romantic";

        }
        else if(category.equals("Mug Frames"))
        {
            // Mug Frames has only two frames, so the grid shows a single row with one empty
            // column.
            frames = new ArrayList<>();
            frames.add(new ResourceItem(R.drawable.mug1));
            frames.add(new ResourceItem(R.drawable.mug2));
            selectedCategory = "Mug Frames";

        }
        else if(category.equals("Nature"))
        {
            // Nature has fourteen frames, nature1 to nature14, the largest set. They give four
            // full rows and two frames on a fifth.
            frames = new ArrayList<>();
            frames.add(new ResourceItem(R.drawable.nature1));
            frames.add(new ResourceItem(R.drawable.nature2));
            frames.add(new ResourceItem(R.drawable.nature3));
            frames.add(new ResourceItem(R.drawable.nature4));
            frames.add(new ResourceItem(R.drawable.nature5));
            frames.add(new ResourceItem(R.drawable.nature6));
            frames.add(new ResourceItem(R.drawable.nature7));
            frames.add(new ResourceItem(R.drawable.nature8));
            frames.add(new ResourceItem(R.drawable.nature9));
            frames.add(new ResourceItem(R.drawable.nature10));
            frames.add(new ResourceItem(R.drawable.nature11));
            frames.add(new ResourceItem(R.drawable.nature12));
            frames.add(new ResourceItem(R.drawable.nature13));
            frames.add(new ResourceItem(R.drawable.nature14));
            selectedCategory = "Nature";

        }
        else if(category.equals("14 August"))
        {
            // 14 August has eight frames, aug1 to aug8, shown as rows of 3, 3 and 2.
            frames = new ArrayList<>();
            frames.add(new ResourceItem(R.drawable.aug1));
            frames.add(new ResourceItem(R.drawable.aug2));
            frames.add(new ResourceItem(R.drawable.aug3));
            frames.add(new ResourceItem(R.drawable.aug4));
            frames.add(new ResourceItem(R.drawable.aug5));
            frames.add(new ResourceItem(R.drawable.aug6));
            frames.add(new ResourceItem(R.drawable.aug7));
            frames.add(new ResourceItem(R.drawable.aug8));
            selectedCategory = "14 August";

        }

        else if(category.equals("Photo Book"))
        {
            // Photo Book has seven frames, book1 to book7, shown as two full rows plus one.
            frames = new ArrayList<>();
            frames.add(new ResourceItem(R.drawable.book1));
            frames.add(new ResourceItem(R.drawable.book2));
            frames.add(new ResourceItem(R.drawable.book3));
            frames.add(new ResourceItem(R.drawable.book4));
            frames.add(new ResourceItem(R.drawable.book5));
            frames.add(new ResourceItem(R.drawable.book6));
            frames.add(new ResourceItem(R.drawable.book7));
            selectedCategory = "Photo Book";

        }

        // Initialize tools and set up their Properties/Attributes
        RecyclerView.Adapter adapter = new FrameAdapter( frames, this.getApplication());
        // Three columns give ceil(n/3) rows; for example, Nature's 14 frames make 5 rows and Mug
        // Frames' 2 make 1.
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(),3);
        recyclerView.setLayoutManager(layoutManager);


        // The adapter is attached after the layout manager, and the frames list was fully built
        // before the adapter was created.
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

}

/*
 * Shows the saved .png images from a fixed Pictures subfolder in a grid and lets the user open,
 * delete or share them. loadImages fills imageList from disk, and CollectionAdapter is given that
 * list together with selectedItems; refreshAdapter re-points the adapter at both lists after they
 * change. A tap opens SavedActivity with the file name as an extra and the bitmap in the static
 * selectedBitmap. A long press starts a contextual action mode whose menu routes to performAction,
 * and ending that mode resets the selection. Banner and interstitial ads are requested in
 * onCreate, and an interstitial is offered on back navigation.
 */
package com.ixveTec.SktHairStyle;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class MyCollection extends AppCompatActivity {
    /**
     * Audience Network interstitial, requested in onCreate and shown in onBackPressed only when
     * the AdMob one is not loaded.
     */
    InterstitialAd interstitialAd;
    Ad loadedAd;
    com.google.android.gms.ads.InterstitialAd admobInterstitial;
    com.google.android.gms.ads.AdView adView;
    /**
     * True while the contextual action mode is active. A long press sets it and
     * onDestroyActionMode clears it, and it decides whether a tap toggles selection or opens the
     * image.
     */
    boolean multiSelectMode = false;
    /**
     * Grid items, oldest file first. loadImages only appends to this list and never clears it.
     */
    ArrayList<CollectionItem> imageList = new ArrayList<CollectionItem>();
    private GridView gridView;

    String selectedFileName;
    TextView emptyText;

    /**
     * Holds the last code passed to performAction, using the same values.
     */
    int pendingAction = 0;
    /**
     * Current multi-selection, checked with contains and remove. A new list replaces it when a
     * mode starts or ends, so refreshAdapter must hand the new list to the adapter.
     */
    ArrayList<CollectionItem> selectedItems = new ArrayList<CollectionItem>();

    /**
     * Builds the contextual bar with delete, share and select-all items, and maps them to
     * performAction codes 1, 2 and 4.
     */
    private ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.menu_multi_select_download, menu);
            // Kept so tap handling and performAction can retitle menu.getItem(2) between Select
            // all and Unselect all.
            MyCollection.this.menu = menu;
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the framework the menu was not changed.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {

                case R.id.action_delete:
                    performAction(1);
                    return true;
                case R.id.action_share:
                    performAction(2);
                    return true;
                case R.id.action_selectall:
                    performAction(4);
                    return true;

            }
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Clears the static handle so later checks see no running mode, then swaps in an empty
            // selection and redraws so no cell stays checked.
            actionMode = null;
            multiSelectMode = false;
            selectedItems = new ArrayList<CollectionItem>();
            refreshAdapter();
        }
    };
    private CollectionAdapter adapter;
    private int actionType;

    /**
     * Static, so it outlives a single activity instance. A non-null value means a contextual mode
     * is running, and several methods test it before calling finish.
     */
    public static ActionMode actionMode;
    String currentFileName;
    Drawable selectedDrawable;
    Menu menu;

    public static int resultCode;
    public static int requestCode;
    /**
     * Bitmap of the last tapped cell, handed to SavedActivity through this static field rather
     * than through the intent.
     */
    public static Bitmap selectedBitmap;

    /**
     * Lists the fixed folder and deletes the entry whose name equals name exactly; if no entry
     * matches, nothing happens. The delete confirmation in performAction calls it once per
     * selected item.
     */
    public static void deleteSavedFile(String name) {
        String path = Environment.getExternalStorageDirectory().toString() + "/Pictures/" + "Photo Editor & Photo Frames/";

        File dir = new File(path);
        File[] files = dir.listFiles();

        for (int i = 0; i < files.length; i++) {
            Log.d("Files", "FileName:" + files[i].getName());
            File fdelete = new File(path + files[i].getName());
            if (fdelete.exists()) {
                if (files[i].getName().equals(name)) {
                    fdelete.delete();
                }
            }
        }
    }

    /**
     * Appends every .png in the folder to imageList, decoding each as a full bitmap. Any exception
     * is printed and the list is returned as filled so far. A missing folder lists as empty, and a
     * name with no dot is compared whole, so it is skipped.
     */
    private ArrayList<CollectionItem> loadImages() {
        try {
            String path = Environment.getExternalStorageDirectory().toString() + "/Pictures/" + "Photo Editor & Photo Frames/";

            File dir = new File(path);
            File[] files = dir.listFiles();
            if (files == null) files = new File[0];
            // Ascending modification time puts the oldest image first in the grid.
            Arrays.sort(files, new Comparator<File>() {
                public int compare(File f1, File f2) {
                    return Long.compare(f1.lastModified(), f2.lastModified());
                }
            });

            for (int i = 0; i < files.length; i++) {
                Log.d("Files", "FileName:" + files[i].getName());
                File file = new File(path + files[i].getName());
                if (file.exists()) {
                    String fileName = files[i].getName();
                    // The text after the last dot is compared case-sensitively. For example,
                    // "a.b.png" gives ".png" and is kept, while "x.PNG" gives ".PNG" and is
                    // skipped.
                    String fileExtension = fileName.substring(Math.max(0, fileName.lastIndexOf(".")));
                    if (fileExtension.equals(".png")) {

                        // Decodes at full size, so every listed image keeps a whole bitmap in
                        // memory while it stays in imageList.
                        Bitmap bm = BitmapFactory.decodeFile(file.getAbsolutePath());
                        imageList.add(new CollectionItem(bm, files[i].getName()));


                    }
                }
            }

            // Replaces the grid with the empty-state text when no image was found.
            if (imageList.size() <= 0) {
                gridView.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
            } else {
                gridView.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imageList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mycollection);

        // AdMob banner first. Its failure callback adds an Audience Network banner to
        // banner_container instead.
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // fall back to the Audience Network banner
                loadBannerAd();
                super.onAdFailedToLoad(loadAdError);
            }
        });

        // Both interstitials are requested up front so one may be ready when the user leaves;
        // onBackPressed prefers the AdMob one.
        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(getApplicationContext());
        admobInterstitial.setAdUnitId(getString(R.string.ad_interstitial));
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        admobInterstitial.loadAd(interstitialRequest);

        AudienceNetworkAds.initialize(this);

        interstitialAd = new InterstitialAd(getApplicationContext(), getString(R.string.facebook_interstial));
        interstitialAd.setAdListener(new AbstractAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                loadedAd = ad;
            }
        });
        interstitialAd.loadAd();

        // SavedActivity reads this value and hides its edit item when it is "Work".
        DrawerActivity.openedFrom = "Work";


        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("My Work");
        actionBar.setDisplayHomeAsUpEnabled(true);


        gridView = findViewById(R.id.gridView);
        emptyText = findViewById(R.id.nofoundtv);
        // loadImages returns imageList itself, which is passed to the adapter with selectedItems;
        // refreshAdapter later reassigns both fields on the adapter.
        adapter = new CollectionAdapter(getApplicationContext(), loadImages(), selectedItems);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In selection mode a tap toggles the item and updates the select-all title; for
                // example, 3 of 3 selected shows Unselect all. The mode ends once nothing is left
                // selected.
                if (multiSelectMode) {
                    toggleSelection(position);
                    if (selectedItems.size() == imageList.size()) {
                        menu.getItem(2).setTitle("Unselect all");
                    } else {
                        menu.getItem(2).setTitle("Select all");
                    }
                    if (selectedItems.size() <= 0) {
                        if (actionMode != null) {
                            actionMode.finish();
                        }
                    }
                } else {
                    // Outside selection mode, the cell's title and displayed drawable identify the
                    // file. The name goes to SavedActivity as the messageDelete extra and the
                    // bitmap through selectedBitmap.
                    selectedFileName = ((TextView) view.findViewById(R.id.titleTV)).getText().toString();
                    selectedDrawable = ((ImageView) view.findViewById(R.id.image)).getDrawable();
                    selectedBitmap = ((BitmapDrawable) selectedDrawable).getBitmap();
                    String fileExtension = selectedFileName.substring(selectedFileName.lastIndexOf("."));

                    if (fileExtension.equals(".png")) {
                        Log.d("messagee", "messagee: " + selectedFileName);
                        Context context = getApplicationContext();
                        Intent intent = new Intent(context, SavedActivity.class);
                        intent.putExtra("messageDelete", selectedFileName);
                        MyCollection.this.startActivity(intent);

                    }
                }
            }
        });
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
                                           long id) {
                // The first long press starts the mode with a fresh selection; later long presses
                // only toggle, like a tap.
                if (!multiSelectMode) {
                    selectedItems = new ArrayList<CollectionItem>();
                    multiSelectMode = true;
                    if (actionMode == null) {
                        actionMode = MyCollection.this
                                .startActionMode(actionModeCallback);
                    }
                }

                toggleSelection(position);

                return true;
            }
        });


    }


    /**
     * Adds or removes the item at position, shows the selected count as the mode title (empty at
     * zero) and redraws. It does nothing while actionMode is null, so the mode must already be
     * started.
     */
    public final void toggleSelection(int position) {
        if (actionMode != null) {
            if (selectedItems.contains(imageList.get(position))) {
                selectedItems.remove(imageList.get(position));
            } else {
                selectedItems.add(imageList.get(position));
            }
            actionMode.setTitle(selectedItems.size() > 0 ? (selectedItems.size()) + "" : "");
            refreshAdapter();
        }
    }

    // 1 = delete, 2 = share, 3 = walk the selection only, 4 = toggle select all
    public final void performAction(int action) {
        actionType = action;

        pendingAction = action;
        // Delete asks for confirmation first. On OK, each selected file is removed from disk and
        // from imageList, and then the activity recreates itself so the grid is rebuilt from the
        // folder.
        if (pendingAction == 1) {
            final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle("Delete Alert");
            alertDialog.setMessage("Are you sure want to delete?");

            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (selectedItems.size() > 0) {

                        for (int i = 0; i < selectedItems.size(); i++) {
                            currentFileName = selectedItems.get(i).title;
                            deleteSavedFile(currentFileName);
                            imageList.remove(selectedItems.get(i));
                            adapter.notifyDataSetChanged();
                        }
                        Toast.makeText(getApplicationContext(), "Deleted Successfully", Toast.LENGTH_SHORT).show();
                        // finish followed by startActivity(getIntent()) relaunches this screen;
                        // the zero transitions keep the swap from animating.
                        finish();
                        overridePendingTransition(0, 0);
                        startActivity(getIntent());
                        overridePendingTransition(0, 0);
                        if (actionMode != null) {
                            actionMode.finish();
                        }
                    } else {
                        if (pendingAction == 2) {
                            if (actionMode != null) {
                                actionMode.finish();
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            });
            // Cancel ends the mode, which also empties the selection in onDestroyActionMode.
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (actionMode != null) {
                        actionMode.finish();
                    }
                }
            });
            alertDialog.show();
        } else if (pendingAction == 2) {
            // Share builds one FileProvider content URI per selected name and sends them all
            // through a single ACTION_SEND_MULTIPLE chooser.
            final ArrayList<Uri> files = new ArrayList<Uri>();
            for (int i = 0; i < selectedItems.size(); i++) {
                currentFileName = selectedItems.get(i).title;
                // getUriForFile throws IllegalArgumentException unless a provider registered under
                // this authority covers the folder.
                files.add(FileProvider.getUriForFile(MyCollection.this, "com.example.homefolder.example.hairstyle", new File(Environment.getExternalStorageDirectory()
                        + "/Pictures/" + "Photo Editor & Photo Frames" + "/" + currentFileName + "/")));

            }
            final Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, files);
            startActivity(Intent.createChooser(intent, "Share using"));
            actionMode.finish();
        } else if (pendingAction == 3) {
            for (int i = 0; i < selectedItems.size(); i++) {

                currentFileName = selectedItems.get(i).title;
            }
            actionMode.finish();

        } else if (action == 4) {
            if (selectedItems.size() == imageList.size()) {
                selectedItems.clear();
                adapter.notifyDataSetChanged();
            } else {

                for (int i = 0; i < imageList.size(); i++) {
                    if (selectedItems.contains(imageList.get(i))) {
                        selectedItems.remove(imageList.get(i));
                    }
                    toggleSelection(i);
                }
            }
            // After a clear the counts differ, unless the grid is empty, so the title returns to
            // Select all and the mode is closed.
            if (selectedItems.size() == imageList.size()) {
                menu.getItem(2).setTitle("Unselect all");
            } else {
                menu.getItem(2).setTitle("Select all");
                actionMode.finish();
            }

        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * The AdMob interstitial is preferred; the Audience Network one is shown only when AdMob has
     * none loaded.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (admobInterstitial.isLoaded())
            admobInterstitial.show();
        else {
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            }
        }
    }

    /**
     * Runs after onCreate and again on every return to this screen, for example after
     * SavedActivity deletes a file, and reloads the folder each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        adapter.clear();
        loadImages();
    }

    /**
     * Needed because selectedItems is replaced by new lists elsewhere. Re-pointing the adapter's
     * fields keeps it drawing the current selection and items.
     */
    public final void refreshAdapter() {
        adapter.selectedItems = selectedItems;
        adapter.items = imageList;
        adapter.notifyDataSetChanged();
    }



    /**
     * Called only from the AdMob banner's failure callback. Each call adds one more view to
     * banner_container.
     */
    final void loadBannerAd() {
        bannerAd = new AdView(this, getResources().getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout bannerLayout = findViewById(R.id.banner_container);
        bannerLayout.addView(bannerAd);
        bannerAd.loadAd();
    }

    com.facebook.ads.AdView bannerAd;
}

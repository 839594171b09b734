/*
 * Shows one image in a zoomable view and offers edit, share and delete for it. The image comes
 * from the crop screen's current crop when the "saved" extra equals "saved", and otherwise from
 * MyCollection.selectedBitmap. The file name arrives as the messageDelete extra and is kept in the
 * static fileToDelete for the menu actions. The edit item is visible when
 * DrawerActivity.openedFrom is "Editor". Back resets EditorActivity.pickSource to 0, while edit
 * sets it to 1 before finishing.
 */
package com.ixveTec.SktHairStyle;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.facebook.ads.AdSize;
import com.facebook.ads.AudienceNetworkAds;
import com.jsibbold.zoomage.ZoomageView;

import java.io.File;

public class SavedActivity extends AppCompatActivity {



    ZoomageView imageView;
    MenuItem editMenuItem;
    com.facebook.ads.AdView bannerAd;
     String savedSource = "";
    String savedKey = "saved";



    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();

    }

    @Override
    public void onBackPressed() {
        EditorActivity.pickSource=0;
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        AudienceNetworkAds.initialize(this);
        bannerAd = new com.facebook.ads.AdView(this, getResources().getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout bannerLayout = findViewById(R.id.banner_container);
        bannerLayout.addView(bannerAd);
        bannerAd.loadAd();
         imageView=findViewById(R.id.imageview);
        savedSource =getIntent().getStringExtra(savedKey);
        // String.valueOf turns a missing extra into "null", so only an extra equal to "saved"
        // selects the crop view's bitmap.
        if(savedKey.equals(String.valueOf(savedSource)))
        {
            imageView.setImageBitmap(CropFragment.cropView.getCroppedBitmap());
        }
        else{
            imageView.setImageBitmap(MyCollection.selectedBitmap);
        }

        // The name is read for both image sources; a missing messageDelete extra leaves
        // fileToDelete null.
        fileToDelete = getIntent().getExtras().getString("messageDelete");

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_delete, menu);
        return true;
    }

    /**
     * Static, so it keeps the last opened name across instances; both share and delete build their
     * path from it.
     */
    public static String fileToDelete="";
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // Edit sets pickSource to 1 before finishing, while back sets it to 0, so code reading it
        // afterwards can tell the two exits apart.
        if (id == R.id.item_edit) {
            EditorActivity.pickSource=1;
            finish();
        }

        // Single-image share through the same FileProvider authority that MyCollection uses.
        if (id == R.id.item_share) {
            Intent share = new Intent(Intent.ACTION_SEND);
            Uri uri = FileProvider.getUriForFile(this, "com.example.homefolder.example.hairstyle",
                    new File(Environment.getExternalStorageDirectory() + "/Pictures/" + "Photo Editor & Photo Frames" + "/" + fileToDelete + "/"));
            Log.e("", "imgpath" + uri);
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(share, "Share image using"));
        }
        if (id == R.id.item_delete) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("DELETE");
            builder.setMessage("Are you sure want to delete?");
            builder.setPositiveButton("CONFIRM", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String path = Environment.getExternalStorageDirectory().toString() + "/Pictures/" + "Photo Editor & Photo Frames/";
                    // path already ends with a slash, and java.io.File collapses the doubled
                    // separator. The toast reports whether the delete succeeded.
                    File file = new File(path + "/" + fileToDelete);
                    Toast.makeText(SavedActivity.this, file.delete() ? "Deleted successfully" : "Something went wrong", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }).setNegativeButton("No", null).show();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        editMenuItem=menu.findItem(R.id.item_edit);
        // Any other value leaves the item's visibility as the menu resource sets it.
        if(DrawerActivity.openedFrom.equals("Editor")){
            editMenuItem.setVisible(true);
        }
       else if (DrawerActivity.openedFrom.equals("Work")){
            editMenuItem.setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }
}

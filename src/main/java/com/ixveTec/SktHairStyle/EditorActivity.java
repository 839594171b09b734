/*
 * Runs a photo-editing screen where one or two gallery photos sit under a frame image. The user
 * drags, pinches and rotates the photos, adds style and text stickers, tints the scene through a
 * colored filter layer, and saves a PNG capture of the sticker view. onCreate wires every toolbar
 * button. Each button opens one bottom panel and hides the others, and currentTab decides whether
 * a repeat press toggles that panel instead. Static fields hold gesture state shared by both photo
 * listeners and pass the saved bitmap and URI on. Back and up first close the style grid, then
 * finish the screen, showing an interstitial ad if one has loaded.
 */
package com.ixveTec.SktHairStyle;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.InputFilter;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.BuildConfig;
import com.facebook.ads.InterstitialAd;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.Utils;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.flask.colorpicker.builder.ColorWheelRendererBuilder;
import com.flask.colorpicker.builder.PositiveButtonListener;
import com.flask.colorpicker.renderer.ColorWheelRenderer;
import com.flask.colorpicker.slider.AlphaSlider;
import com.flask.colorpicker.slider.LightnessSlider;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.shashi.mysticker.DrawableSticker;
import com.shashi.mysticker.StickerView;
import com.shashi.mysticker.TextSticker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Expects a launch Intent with these extras: imageUri (a string URI for the first photo), category
 * and position (strings, defaulting to empty), and image (a frame drawable resource id, defaulting
 * to 0).
 */
public class EditorActivity extends AppCompatActivity {


    /**
     * Static selection index, where -1 means nothing is selected. Set to the tapped filter or
     * style-category position, and reset to -1 when a panel opens fresh or is closed by a repeat
     * press.
     */
    public static int selectedPosition = -1;

    /**
     * Bitmap from the last successful save. It is static, so it outlives this activity instance
     * and other classes can read it.
     */
    public static Bitmap savedBitmap;
    public StickerView stickerView;
    public RecyclerView horizontalRecycler;
    public RecyclerView verticalRecycler;
    public RecyclerView filterRecycler;
    public ImageView frameImage;

    ImageView photoView1, photoView2;

    /**
     * True while the second photo slot is visible. onActivityResult uses it to route a picked
     * image, and the gallery button uses it to decide whether to ask which slot to fill.
     */
    boolean secondPhotoEnabled = false;

    ImageView textDoneView, textColorView;

    Button frameButton, hairButton, textButton, filterButton, galleryButton, lockButton;
    TextItemAdapter styleCategoryAdapter;

    List<ResourceItem> currentItems;

    /**
     * currentCategory names the frame list last loaded by the frame button and is checked against
     * "Romantic" to show the second slot. pickTarget becomes "first" or "second" once the slot
     * dialog has been used, and stays empty before that.
     */
    String currentCategory = "", pickTarget = "";

    EditText textInput;

    LinearLayout textLayout;
    /**
     * Color given to the next text sticker. It resets to the white resource whenever the text
     * panel opens fresh, and the color picker's listener changes it.
     */
    int textColor;

    /**
     * Last pinch scale that passed the 0.6 floor. It is written by whichever photo listener is
     * pinching.
     */
    public static float scaleValue;
    /**
     * Values for touchMode: no gesture, one-finger drag, or two-finger pinch and rotate.
     */
    public static int modeNone = 0, modeDrag = 1, modeZoom = 2;

    RelativeLayout filterLayout, secondPhotoLayout;

    InterstitialAd interstitialAd;
    AdView bannerAdView;

    com.google.android.gms.ads.AdView adMobBanner;
    com.google.android.gms.ads.InterstitialAd adMobInterstitial;

    Ad loadedAd;

    /**
     * Lock button press counter. An even value means the photos can be moved and an odd value
     * means they are locked, so 0 starts unlocked and the first press locks.
     */
    int lockCount = 0;

    /**
     * File name used by the most recent save. It is static so it stays readable after this screen
     * is gone.
     */
    public static String savedFileName = "";

    /**
     * Gesture state shared by both photo listeners through static fields. It holds the mode, the
     * finger spread and angle taken when the second finger landed, and the last angle measured
     * during a move.
     */
    public static int touchMode = modeNone;
    public static float initialSpread = 1f;
    public static float initialRotation = 0f;
    public static float currentRotation = 0f;

    LinearLayout imagesLayout;

    /**
     * File URI of the last saved image, set just before the next activity is started.
     */
    public static Uri savedUri;

    int spareCounter = 0;

    /**
     * currentTab is "text", "filters", "frames" or "styles" for the last toolbar panel opened, and
     * empty at start. category is the launch extra that chooses which frame set the frame button
     * loads.
     */
    String currentTab = "", category = "";

    /**
     * Read by the save action: when it equals 1, the file name comes from
     * SavedActivity.fileToDelete instead of the clock.
     */
    public static int pickSource;


    /**
     * Builds a new list of the twenty moustache drawables on each call, so every caller gets its
     * own list. The int stored in each item is later passed to ContextCompat.getDrawable as a
     * resource id.
     */
    public static List<ResourceItem> getMoustaches() {
        List<ResourceItem> items = new ArrayList<>();

        items.add(new ResourceItem(R.drawable.moustache1));
        items.add(new ResourceItem(R.drawable.moustache2));
        items.add(new ResourceItem(R.drawable.moustache3));
        items.add(new ResourceItem(R.drawable.moustache4));
        items.add(new ResourceItem(R.drawable.moustache5));
        items.add(new ResourceItem(R.drawable.moustache6));
        items.add(new ResourceItem(R.drawable.moustache7));
        items.add(new ResourceItem(R.drawable.moustache8));
        items.add(new ResourceItem(R.drawable.moustache9));
        items.add(new ResourceItem(R.drawable.moustache10));
        items.add(new ResourceItem(R.drawable.moustache11));
        items.add(new ResourceItem(R.drawable.moustache12));
        items.add(new ResourceItem(R.drawable.moustache13));
        items.add(new ResourceItem(R.drawable.moustache14));
        items.add(new ResourceItem(R.drawable.moustache15));
        items.add(new ResourceItem(R.drawable.moustache16));
        items.add(new ResourceItem(R.drawable.moustache17));
        items.add(new ResourceItem(R.drawable.moustache18));
        items.add(new ResourceItem(R.drawable.moustache19));
        items.add(new ResourceItem(R.drawable.moustache20));
        return items;
    }

    /**
     * Same pattern as the moustache list: twenty beard drawables in a new list per call.
     */
    public static List<ResourceItem> getBeards() {
        List<ResourceItem> items = new ArrayList<>();

        items.add(new ResourceItem(R.drawable.beard1));
        items.add(new ResourceItem(R.drawable.beard2));
        items.add(new ResourceItem(R.drawable.beard3));
        items.add(new ResourceItem(R.drawable.beard4));
        items.add(new ResourceItem(R.drawable.beard5));
        items.add(new ResourceItem(R.drawable.beard6));
        items.add(new ResourceItem(R.drawable.beard7));
        items.add(new ResourceItem(R.drawable.beard8));
        items.add(new ResourceItem(R.drawable.beard9));
        items.add(new ResourceItem(R.drawable.beard10));
        items.add(new ResourceItem(R.drawable.beard11));
        items.add(new ResourceItem(R.drawable.beard12));
        items.add(new ResourceItem(R.drawable.beard13));
        items.add(new ResourceItem(R.drawable.beard14));
        items.add(new ResourceItem(R.drawable.beard15));
        items.add(new ResourceItem(R.drawable.beard16));
        items.add(new ResourceItem(R.drawable.beard17));
        items.add(new ResourceItem(R.drawable.beard18));
        items.add(new ResourceItem(R.drawable.beard19));
        items.add(new ResourceItem(R.drawable.beard20));
        return items;
    }

    /**
     * Twenty glasses drawables, in a new list per call.
     */
    public static List<ResourceItem> getGlasses() {
        List<ResourceItem> items = new ArrayList<>();

        items.add(new ResourceItem(R.drawable.glasses1));
        items.add(new ResourceItem(R.drawable.glasses2));
        items.add(new ResourceItem(R.drawable.glasses3));
        items.add(new ResourceItem(R.drawable.glasses4));
        items.add(new ResourceItem(R.drawable.glasses5));
        items.add(new ResourceItem(R.drawable.glasses6));
        items.add(new ResourceItem(R.drawable.glasses7));
        items.add(new ResourceItem(R.drawable.glasses8));
        items.add(new ResourceItem(R.drawable.glasses9));
        items.add(new ResourceItem(R.drawable.glasses10));
        items.add(new ResourceItem(R.drawable.glasses11));
        items.add(new ResourceItem(R.drawable.glasses12));
        items.add(new ResourceItem(R.drawable.glasses13));
        items.add(new ResourceItem(R.drawable.glasses14));
        items.add(new ResourceItem(R.drawable.glasses15));
        items.add(new ResourceItem(R.drawable.glasses16));
        items.add(new ResourceItem(R.drawable.glasses17));
        items.add(new ResourceItem(R.drawable.glasses18));
        items.add(new ResourceItem(R.drawable.glasses19));
        items.add(new ResourceItem(R.drawable.glasses20));
        return items;
    }

    /**
     * Twenty cap drawables, in a new list per call.
     */
    public static List<ResourceItem> getCaps() {
        List<ResourceItem> items = new ArrayList<>();

        items.add(new ResourceItem(R.drawable.cap1));
        items.add(new ResourceItem(R.drawable.cap2));
        items.add(new ResourceItem(R.drawable.cap3));
        items.add(new ResourceItem(R.drawable.cap4));
        items.add(new ResourceItem(R.drawable.cap5));
        items.add(new ResourceItem(R.drawable.cap6));
        items.add(new ResourceItem(R.drawable.cap7));
        items.add(new ResourceItem(R.drawable.cap8));
        items.add(new ResourceItem(R.drawable.cap9));
        items.add(new ResourceItem(R.drawable.cap10));
        items.add(new ResourceItem(R.drawable.cap11));
        items.add(new ResourceItem(R.drawable.cap12));
        items.add(new ResourceItem(R.drawable.cap13));
        items.add(new ResourceItem(R.drawable.cap14));
        items.add(new ResourceItem(R.drawable.cap15));
        items.add(new ResourceItem(R.drawable.cap16));
        items.add(new ResourceItem(R.drawable.cap17));
        items.add(new ResourceItem(R.drawable.cap18));
        items.add(new ResourceItem(R.drawable.cap19));
        items.add(new ResourceItem(R.drawable.cap20));
        return items;
    }

    /**
     * Straight-line distance between pointers 0 and 1, so the event must carry at least two
     * pointers. Both callers ensure this: one runs on ACTION_POINTER_DOWN and the other checks for
     * a pointer count of 2. Example: points (0,0) and (30,40) give sqrt(900+1600) = 50.
     */
    public static float spacing(MotionEvent motionEvent) {
        float dx = motionEvent.getX(0) - motionEvent.getX(1);
        float dy = motionEvent.getY(0) - motionEvent.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Angle in degrees, from -180 to 180, of the line from pointer 1 to pointer 0, via atan2(dy,
     * dx). Example: pointer 0 at (10,10) and pointer 1 at (0,0) give atan2(10,10) = 45. It needs
     * two pointers, like spacing.
     */
    public static float angleBetween(MotionEvent motionEvent) {
        return (float) Math.toDegrees(Math.atan2(motionEvent.getY(0) - motionEvent.getY(1), motionEvent.getX(0) - motionEvent.getX(1)));
    }

    /**
     * These names must match the strings tested in the hair button's category handler. A name with
     * no match leaves currentItems as it was before the tap.
     */
    public static List<PathHolder> getCategories() {
        List<PathHolder> assetList = new ArrayList<>();
        assetList.add(new PathHolder("Hair"));
        assetList.add(new PathHolder("Moustache"));
        assetList.add(new PathHolder("Beard"));
        assetList.add(new PathHolder("Glasses"));
        assetList.add(new PathHolder("Caps"));
        assetList.add(new PathHolder("Crowns"));
        return assetList;
    }

    /**
     * Frame getters return new lists of frame drawables. The frame button picks one of them from
     * the launch category string.
     */
    public static List<ResourceItem> getAugustFrames() {
        List<ResourceItem> items = new ArrayList<>();
        items.add(new ResourceItem(R.drawable.aug1));
        items.add(new ResourceItem(R.drawable.aug2));
        items.add(new ResourceItem(R.drawable.aug3));
        items.add(new ResourceItem(R.drawable.aug4));
        items.add(new ResourceItem(R.drawable.aug5));
        items.add(new ResourceItem(R.drawable.aug6));
        items.add(new ResourceItem(R.drawable.aug7));
        items.add(new ResourceItem(R.drawable.aug8));
        return items;
    }

    public static List<ResourceItem> getKidsFrames() {
        List<ResourceItem> items = new ArrayList<>();
        items.add(new ResourceItem(R.drawable.kids1));
        items.add(new ResourceItem(R.drawable.kids2));
        items.add(new ResourceItem(R.drawable.kids3));
        items.add(new ResourceItem(R.drawable.kids4));
        items.add(new ResourceItem(R.drawable.kids5));
        items.add(new ResourceItem(R.drawable.kids6));
        items.add(new ResourceItem(R.drawable.kids7));
        items.add(new ResourceItem(R.drawable.kids8));
        return items;
    }

    public static List<ResourceItem> getMothersDayFrames() {
        List<ResourceItem> items = new ArrayList<>();
        items.add(new ResourceItem(R.drawable.mday1));
        items.add(new ResourceItem(R.drawable.mday2));
        items.add(new ResourceItem(R.drawable.mday3));
        items.add(new ResourceItem(R.drawable.mday4));
        items.add(new ResourceItem(R.drawable.mday5));
        items.add(new ResourceItem(R.drawable.mday6));
        items.add(new ResourceItem(R.drawable.mday7));
        items.add(new ResourceItem(R.drawable.mday8));
        return items;
    }

    public static List<ResourceItem> getNatureFrames() {
        List<ResourceItem> items = new ArrayList<>();
        items.add(new ResourceItem(R.drawable.nature1));
        items.add(new ResourceItem(R.drawable.nature2));
        items.add(new ResourceItem(R.drawable.nature3));
        items.add(new ResourceItem(R.drawable.nature4));
        items.add(new ResourceItem(R.drawable.nature5));
        items.add(new ResourceItem(R.drawable.nature6));
        items.add(new ResourceItem(R.drawable.nature7));
        items.add(new ResourceItem(R.drawable.nature8));
        items.add(new ResourceItem(R.drawable.nature9));
        items.add(new ResourceItem(R.drawable.nature10));
        items.add(new ResourceItem(R.drawable.nature11));
        items.add(new ResourceItem(R.drawable.nature12));
        items.add(new ResourceItem(R.drawable.nature13));
        items.add(new ResourceItem(R.drawable.nature14));
        return items;
    }

    /**
     * Lists romantic1, romantic2 and romantic5 to romantic10. romantic3 and romantic4 appear at
     * the end of the bedroom list instead. Index 1 here is the frame that turns on the second
     * photo slot.
     */
    public static List<ResourceItem> getRomanticFrames() {
        List<ResourceItem> items = new ArrayList<>();
        items.add(new ResourceItem(R.drawable.romantic1));
        items.add(new ResourceItem(R.drawable.romantic2));
        items.add(new ResourceItem(R.drawable.romantic5));
        items.add(new ResourceItem(R.drawable.romantic6));
        items.add(new ResourceItem(R.drawable.romantic7));
        items.add(new ResourceItem(R.drawable.romantic8));
        items.add(new ResourceItem(R.drawable.romantic9));
        items.add(new ResourceItem(R.drawable.romantic10));
        return items;
    }

    public static List<ResourceItem> getBedroomFrames() {
        List<ResourceItem> items = new ArrayList<>();
        items.add(new ResourceItem(R.drawable.broom1));
        items.add(new ResourceItem(R.drawable.broom2));
        items.add(new ResourceItem(R.drawable.broom3));
        items.add(new ResourceItem(R.drawable.broom4));
        items.add(new ResourceItem(R.drawable.broom5));
        items.add(new ResourceItem(R.drawable.broom6));
        items.add(new ResourceItem(R.drawable.broom7));
        items.add(new ResourceItem(R.drawable.broom8));
        items.add(new ResourceItem(R.drawable.broom9));
        items.add(new ResourceItem(R.drawable.broom10));
        items.add(new ResourceItem(R.drawable.romantic3));
        items.add(new ResourceItem(R.drawable.romantic4));
        return items;
    }

    public static List<ResourceItem> getTeachersDayFrames() {
        List<ResourceItem> items = new ArrayList<>();
        items.add(new ResourceItem(R.drawable.tday1));
        items.add(new ResourceItem(R.drawable.tday2));
        items.add(new ResourceItem(R.drawable.tday3));
        items.add(new ResourceItem(R.drawable.tday4));
        items.add(new ResourceItem(R.drawable.tday5));
        items.add(new ResourceItem(R.drawable.tday6));
        items.add(new ResourceItem(R.drawable.tday7));
        items.add(new ResourceItem(R.drawable.tday8));
        items.add(new ResourceItem(R.drawable.tday9));
        items.add(new ResourceItem(R.drawable.tday10));
        items.add(new ResourceItem(R.drawable.tday11));
        items.add(new ResourceItem(R.drawable.tday12));
        return items;
    }

    /**
     * Only two mug frames, so the frame strip has two entries for that category.
     */
    public static List<ResourceItem> getMugFrames() {
        List<ResourceItem> items = new ArrayList<>();
        items.add(new ResourceItem(R.drawable.mug1));
        items.add(new ResourceItem(R.drawable.mug2));
        return items;
    }

    public static List<ResourceItem> getBirthdayFrames() {
        List<ResourceItem> items = new ArrayList<>();
        items.add(new ResourceItem(R.drawable.birth2));
        items.add(new ResourceItem(R.drawable.birth3));
        items.add(new ResourceItem(R.drawable.birth4));
        items.add(new ResourceItem(R.drawable.birth5));
        items.add(new ResourceItem(R.drawable.birth6));
        items.add(new ResourceItem(R.drawable.birth7));
        items.add(new ResourceItem(R.drawable.birth8));
        items.add(new ResourceItem(R.drawable.birth9));
        items.add(new ResourceItem(R.drawable.birth10));
        items.add(new ResourceItem(R.drawable.birth11));
        return items;
    }

    public static List<ResourceItem> getEidMiladFrames() {
        List<ResourceItem> items = new ArrayList<>();
        items.add(new ResourceItem(R.drawable.rabi1));
        items.add(new ResourceItem(R.drawable.rabi2));
        items.add(new ResourceItem(R.drawable.rabi3));
        items.add(new ResourceItem(R.drawable.rabi4));
        items.add(new ResourceItem(R.drawable.rabi5));
        items.add(new ResourceItem(R.drawable.rabi6));
        items.add(new ResourceItem(R.drawable.rabi7));
        items.add(new ResourceItem(R.drawable.rabi8));
        items.add(new ResourceItem(R.drawable.rabi9));
        return items;
    }

    public static List<ResourceItem> getFathersDayFrames() {
        List<ResourceItem> items = new ArrayList<>();

        items.add(new ResourceItem(R.drawable.fday1));
        items.add(new ResourceItem(R.drawable.fday2));
        items.add(new ResourceItem(R.drawable.fday3));
        items.add(new ResourceItem(R.drawable.fday4));
        items.add(new ResourceItem(R.drawable.fday5));
        items.add(new ResourceItem(R.drawable.fday6));
        items.add(new ResourceItem(R.drawable.fday7));
        return items;
    }

    public static List<ResourceItem> getNewYearFrames() {
        List<ResourceItem> items = new ArrayList<>();

        items.add(new ResourceItem(R.drawable.year1));
        items.add(new ResourceItem(R.drawable.year2));
        items.add(new ResourceItem(R.drawable.year3));
        items.add(new ResourceItem(R.drawable.year4));
        items.add(new ResourceItem(R.drawable.year5));
        items.add(new ResourceItem(R.drawable.year6));
        items.add(new ResourceItem(R.drawable.year7));
        items.add(new ResourceItem(R.drawable.year8));
        items.add(new ResourceItem(R.drawable.year9));
        items.add(new ResourceItem(R.drawable.year10));
        items.add(new ResourceItem(R.drawable.year11));
        items.add(new ResourceItem(R.drawable.year12));
        return items;
    }

    public static List<ResourceItem> getPhotoBookFrames() {
        List<ResourceItem> items = new ArrayList<>();
        items.add(new ResourceItem(R.drawable.book1));
        items.add(new ResourceItem(R.drawable.book2));
        items.add(new ResourceItem(R.drawable.book3));
        items.add(new ResourceItem(R.drawable.book4));
        items.add(new ResourceItem(R.drawable.book5));
        items.add(new ResourceItem(R.drawable.book6));
        items.add(new ResourceItem(R.drawable.book7));
        return items;
    }

    /**
     * Thirty-five hair drawables, hair1 to hair35 in order. This is the longest sticker list.
     */
    public static List<ResourceItem> getHairStyles() {
        List<ResourceItem> items = new ArrayList<>();

        items.add(new ResourceItem(R.drawable.hair1));
        items.add(new ResourceItem(R.drawable.hair2));
        items.add(new ResourceItem(R.drawable.hair3));
        items.add(new ResourceItem(R.drawable.hair4));
        items.add(new ResourceItem(R.drawable.hair5));
        items.add(new ResourceItem(R.drawable.hair6));
        items.add(new ResourceItem(R.drawable.hair7));
        items.add(new ResourceItem(R.drawable.hair8));
        items.add(new ResourceItem(R.drawable.hair9));
        items.add(new ResourceItem(R.drawable.hair10));
        items.add(new ResourceItem(R.drawable.hair11));
        items.add(new ResourceItem(R.drawable.hair12));
        items.add(new ResourceItem(R.drawable.hair13));
        items.add(new ResourceItem(R.drawable.hair14));
        items.add(new ResourceItem(R.drawable.hair15));
        items.add(new ResourceItem(R.drawable.hair16));
        items.add(new ResourceItem(R.drawable.hair17));
        items.add(new ResourceItem(R.drawable.hair18));
        items.add(new ResourceItem(R.drawable.hair19));
        items.add(new ResourceItem(R.drawable.hair20));
        items.add(new ResourceItem(R.drawable.hair21));
        items.add(new ResourceItem(R.drawable.hair22));
        items.add(new ResourceItem(R.drawable.hair23));
        items.add(new ResourceItem(R.drawable.hair24));
        items.add(new ResourceItem(R.drawable.hair25));
        items.add(new ResourceItem(R.drawable.hair26));
        items.add(new ResourceItem(R.drawable.hair27));
        items.add(new ResourceItem(R.drawable.hair28));
        items.add(new ResourceItem(R.drawable.hair29));
        items.add(new ResourceItem(R.drawable.hair30));
        items.add(new ResourceItem(R.drawable.hair31));
        items.add(new ResourceItem(R.drawable.hair32));
        items.add(new ResourceItem(R.drawable.hair33));
        items.add(new ResourceItem(R.drawable.hair34));
        items.add(new ResourceItem(R.drawable.hair35));
        return items;
    }

    /**
     * Twenty-three crown drawables, crown1 to crown23.
     */
    public static List<ResourceItem> getCrowns() {
        List<ResourceItem> items = new ArrayList<>();

        items.add(new ResourceItem(R.drawable.crown1));
        items.add(new ResourceItem(R.drawable.crown2));
        items.add(new ResourceItem(R.drawable.crown3));
        items.add(new ResourceItem(R.drawable.crown4));
        items.add(new ResourceItem(R.drawable.crown5));
        items.add(new ResourceItem(R.drawable.crown6));
        items.add(new ResourceItem(R.drawable.crown7));
        items.add(new ResourceItem(R.drawable.crown8));
        items.add(new ResourceItem(R.drawable.crown9));
        items.add(new ResourceItem(R.drawable.crown10));
        items.add(new ResourceItem(R.drawable.crown11));
        items.add(new ResourceItem(R.drawable.crown12));
        items.add(new ResourceItem(R.drawable.crown13));
        items.add(new ResourceItem(R.drawable.crown14));
        items.add(new ResourceItem(R.drawable.crown15));
        items.add(new ResourceItem(R.drawable.crown16));
        items.add(new ResourceItem(R.drawable.crown17));
        items.add(new ResourceItem(R.drawable.crown18));
        items.add(new ResourceItem(R.drawable.crown19));
        items.add(new ResourceItem(R.drawable.crown20));
        items.add(new ResourceItem(R.drawable.crown21));
        items.add(new ResourceItem(R.drawable.crown22));
        items.add(new ResourceItem(R.drawable.crown23));
        return items;
    }

    /**
     * Gives photoView1 a new gesture handler whose instance fields keep the drag offset and layout
     * params between events. Calling this again drops the old handler and its state. The lock
     * button replaces this handler with one that ignores input, and calls this method again on
     * unlock.
     */
    public final void setupFirstPhotoTouch() {

        photoView1.setOnTouchListener(new View.OnTouchListener() {


            float rawX = 0.0f;
            float rawY = 0.0f;
            float rotationDelta = 0.0f;
            float dX;
            float dY;
            // Captured on ACTION_DOWN. Each later move changes this same object and applies it
            // back to the view.
            RelativeLayout.LayoutParams layoutParams;
            int originalWidth, originalHeight;

            public boolean onTouch(View v, MotionEvent event) {

                // The photo's drawable must be a BitmapDrawable for this cast to succeed. Images
                // set through setImageURI or setImageBitmap are used here.
                ImageView targetView = (ImageView) v;
                BitmapDrawable drawable = (BitmapDrawable) targetView.getDrawable();
                drawable.setAntiAlias(true);

                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        // During a gesture the images layer is raised above the frame, so the
                        // photo shows over it. ACTION_UP puts the frame back on top.
                        imagesLayout.bringToFront();
                        photoView1.setAlpha(200);
                        layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
                        originalWidth = layoutParams.width;
                        originalHeight = layoutParams.height;

                        // Stores how far the finger sits from the view's left and top margins, so
                        // the photo follows the finger without jumping. Example: a touch at raw x
                        // 300 with leftMargin 100 gives dX 200. A move to 350 then sets leftMargin
                        // to 150.
                        dX = event.getRawX() - layoutParams.leftMargin;
                        dY = event.getRawY() - layoutParams.topMargin;
                        touchMode = modeDrag;
                        break;


                    case MotionEvent.ACTION_POINTER_DOWN:
                        // Zoom mode starts only if the two fingers land more than 10 px apart. If
                        // they land closer, touchMode stays at drag and later moves keep dragging
                        // by the first pointer's raw position.
                        initialSpread = spacing(event);
                        if (initialSpread > 10f) {
                            touchMode = modeZoom;
                        }
                        // The rotation baseline is taken when the second finger lands, and each
                        // move measures against it. The event's points are in the photo's own
                        // coordinates, which turn and scale with it, so a move's angle and spread
                        // already leave out what the earlier moves applied.
                        initialRotation = angleBetween(event);
                        break;

                    case MotionEvent.ACTION_MOVE:

                        // Drag with one finger, rotate and scale with two
                        if (touchMode == modeDrag) {
                            rawX = event.getRawX();
                            rawY = event.getRawY();

                            layoutParams.leftMargin = (int) ((rawX - dX));
                            layoutParams.topMargin = (int) ((rawY - dY));
                        } else {
                            // A pinch needs exactly two pointers. With three fingers, or after
                            // POINTER_UP has cleared the mode, the move breaks out without
                            // changing the layout.
                            if (touchMode == modeZoom && event.getPointerCount() == 2) {
                                currentRotation = angleBetween(event);
                                rotationDelta = currentRotation - initialRotation;

                                rawX = event.getRawX();
                                rawY = event.getRawY();

                                float newSpread = spacing(event);

                                if (newSpread > 10f) {
                                    // The spread ratio is multiplied by the current scale.
                                    // Example: initialSpread 100, newSpread 120 and scaleX 1.0
                                    // give 1.2, which is applied. A spread of 50 gives 0.5, which
                                    // is below the 0.6 floor, so the scale is left as it was.
                                    float scaleFactor = (newSpread / initialSpread) * targetView.getScaleX();
                                    if (scaleFactor > 0.6) {
                                        scaleValue = scaleFactor;
                                        targetView.setScaleX(scaleFactor);
                                        targetView.setScaleY(scaleFactor);
                                    }
                                }

                                // rotationBy adds the angle change to the view's current rotation.
                                // A duration of 0 makes the turn happen at once instead of
                                // animating.
                                targetView.animate().rotationBy(rotationDelta).setDuration(0).setInterpolator(new LinearInterpolator()).start();

                                rawX = event.getRawX();
                                rawY = event.getRawY();

                                layoutParams.leftMargin = (int) ((rawX - dX + scaleValue));
                                layoutParams.topMargin = (int) ((rawY - dY + scaleValue));
                            } else {
                                break;
                            }
                        }

                        // Push the right and bottom margins out well beyond the view's own size
                        layoutParams.rightMargin = 0;
                        layoutParams.bottomMargin = 0;
                        // Example: leftMargin 50 with width 300 gives rightMargin 1550, and
                        // topMargin 40 with height 200 gives bottomMargin 2040.
                        layoutParams.rightMargin = layoutParams.leftMargin + (5 * layoutParams.width);
                        layoutParams.bottomMargin = layoutParams.topMargin + (10 * layoutParams.height);

                        targetView.setLayoutParams(layoutParams); // Apply updated layout
                        break;
                    case MotionEvent.ACTION_UP:
                        // The frame is raised, then the filter layer, then the frame again. The
                        // frame ends on top, the tint layer sits just below it, and both sit above
                        // the photos.
                        photoView1.setAlpha(255);
                        frameImage.bringToFront();
                        filterLayout.bringToFront();
                        frameImage.bringToFront();
                        break;

                    case MotionEvent.ACTION_POINTER_UP:
                        // Lifting either finger of a pinch clears the mode. The remaining finger's
                        // moves then break out and do nothing until a new ACTION_DOWN starts
                        // another drag.
                        touchMode = modeNone;
                        break;
                }
                // Returning true claims every event in the gesture, so later MOVE and UP events
                // keep arriving at this listener.
                return true;
            }
        });

    }

    /**
     * Same gesture handler as the first photo, attached to photoView2. Both handlers write the
     * same static touchMode, spread, angle and scaleValue fields.
     */
    public final void setupSecondPhotoTouch() {


        photoView2.setOnTouchListener(new View.OnTouchListener() {


            float rawX = 0.0f;
            float rawY = 0.0f;
            float rotationDelta = 0.0f;
            float dX;
            float dY;
            RelativeLayout.LayoutParams layoutParams;
            int originalWidth, originalHeight;

            public boolean onTouch(View v, MotionEvent event) {

                ImageView targetView = (ImageView) v;
                BitmapDrawable drawable = (BitmapDrawable) targetView.getDrawable();
                drawable.setAntiAlias(true);

                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        imagesLayout.bringToFront();
                        photoView2.setAlpha(200);
                        layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
                        originalWidth = layoutParams.width;
                        originalHeight = layoutParams.height;

                        dX = event.getRawX() - layoutParams.leftMargin;
                        dY = event.getRawY() - layoutParams.topMargin;
                        touchMode = modeDrag;
                        break;


                    case MotionEvent.ACTION_POINTER_DOWN:
                        initialSpread = spacing(event);
                        if (initialSpread > 10f) {
                            touchMode = modeZoom;
                        }
                        initialRotation = angleBetween(event);
                        break;

                    case MotionEvent.ACTION_MOVE:

                        // Drag with one finger, rotate and scale with two
                        if (touchMode == modeDrag) {
                            rawX = event.getRawX();
                            rawY = event.getRawY();

                            layoutParams.leftMargin = (int) ((rawX - dX));
                            layoutParams.topMargin = (int) ((rawY - dY));
                        } else {
                            if (touchMode == modeZoom && event.getPointerCount() == 2) {
                                currentRotation = angleBetween(event);
                                rotationDelta = currentRotation - initialRotation;

                                rawX = event.getRawX();
                                rawY = event.getRawY();

                                float newSpread = spacing(event);

                                if (newSpread > 10f) {
                                    float scaleFactor = (newSpread / initialSpread) * targetView.getScaleX();
                                    if (scaleFactor > 0.6) {
                                        scaleValue = scaleFactor;
                                        targetView.setScaleX(scaleFactor);
                                        targetView.setScaleY(scaleFactor);
                                    }
                                }

                                targetView.animate().rotationBy(rotationDelta).setDuration(0).setInterpolator(new LinearInterpolator()).start();

                                rawX = event.getRawX();
                                rawY = event.getRawY();

                                layoutParams.leftMargin = (int) ((rawX - dX + scaleValue));
                                layoutParams.topMargin = (int) ((rawY - dY + scaleValue));
                            } else {
                                break;
                            }
                        }

                        // Push the right and bottom margins out well beyond the view's own size
                        layoutParams.rightMargin = 0;
                        layoutParams.bottomMargin = 0;
                        layoutParams.rightMargin = layoutParams.leftMargin + (5 * layoutParams.width);
                        layoutParams.bottomMargin = layoutParams.topMargin + (10 * layoutParams.height);

                        targetView.setLayoutParams(layoutParams); // Apply updated layout
                        break;
                    case MotionEvent.ACTION_UP:
                        photoView2.setAlpha(255);
                        frameImage.bringToFront();
                        filterLayout.bringToFront();
                        frameImage.bringToFront();
                        break;

                    case MotionEvent.ACTION_POINTER_UP:
                        touchMode = modeNone;
                        break;
                }
                return true;
            }
        });

    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }


    /**
     * Index 0 is a drawable resource id, not a color. Indexes 1 to 31 are resolved color ints:
     * fourteen named colors, color1 to color16, then white, for 32 entries. The filter handler
     * treats position 0 separately because of this. Each call resolves every color again.
     */
    public final List<ResourceItem> getColorItems() {
        List<ResourceItem> colors = new ArrayList<>();

        colors.add(new ResourceItem(R.drawable.none));
        colors.add(new ResourceItem(getResources().getColor(R.color.silver1)));
        colors.add(new ResourceItem(getResources().getColor(R.color.blackk1)));
        colors.add(new ResourceItem(getResources().getColor(R.color.red1)));
        colors.add(new ResourceItem(getResources().getColor(R.color.maroon1)));
        colors.add(new ResourceItem(getResources().getColor(R.color.yellow1)));
        colors.add(new ResourceItem(getResources().getColor(R.color.olive1)));
        colors.add(new ResourceItem(getResources().getColor(R.color.lime1)));
        colors.add(new ResourceItem(getResources().getColor(R.color.green1)));
        colors.add(new ResourceItem(getResources().getColor(R.color.aqua1)));
        colors.add(new ResourceItem(getResources().getColor(R.color.teal1)));
        colors.add(new ResourceItem(getResources().getColor(R.color.blue1)));
        colors.add(new ResourceItem(getResources().getColor(R.color.navy1)));
        colors.add(new ResourceItem(getResources().getColor(R.color.fuchsia1)));
        colors.add(new ResourceItem(getResources().getColor(R.color.purple1)));
        colors.add(new ResourceItem(getResources().getColor(R.color.color1)));
        colors.add(new ResourceItem(getResources().getColor(R.color.color2)));
        colors.add(new ResourceItem(getResources().getColor(R.color.color3)));
        colors.add(new ResourceItem(getResources().getColor(R.color.color4)));
        colors.add(new ResourceItem(getResources().getColor(R.color.color5)));
        colors.add(new ResourceItem(getResources().getColor(R.color.color6)));
        colors.add(new ResourceItem(getResources().getColor(R.color.color7)));
        colors.add(new ResourceItem(getResources().getColor(R.color.color8)));
        colors.add(new ResourceItem(getResources().getColor(R.color.color9)));
        colors.add(new ResourceItem(getResources().getColor(R.color.color10)));
        colors.add(new ResourceItem(getResources().getColor(R.color.color11)));
        colors.add(new ResourceItem(getResources().getColor(R.color.color12)));
        colors.add(new ResourceItem(getResources().getColor(R.color.color13)));
        colors.add(new ResourceItem(getResources().getColor(R.color.color14)));
        colors.add(new ResourceItem(getResources().getColor(R.color.color15)));
        colors.add(new ResourceItem(getResources().getColor(R.color.color16)));
        colors.add(new ResourceItem(getResources().getColor(R.color.whitee1)));


        return colors;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK && requestCode == 2) {
            try (InputStream in = getContentResolver().openInputStream(intent.getData())) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // Evaluates to false only when the second slot is enabled and pickTarget is
                // "second", so only that case fills photoView2. Example: a pick with
                // secondPhotoEnabled false goes to photoView1 even if pickTarget says "second".
                if (secondPhotoEnabled && pickTarget.equals("first") || !secondPhotoEnabled || !pickTarget.equals("second")) {
                    photoView1.setImageBitmap(bitmap);

                    photoView1.bringToFront();
                    frameImage.bringToFront();
                } else {
                    photoView2.setImageBitmap(bitmap);

                    photoView2.bringToFront();
                    frameImage.bringToFront();
                    // The second photo becomes draggable only after it has an image to drag, and
                    // only while the frame is unlocked (an even lockCount).
                    if (lockCount % 2 == 0) {
                        setupSecondPhotoTouch();
                    }
                }

                // Raised last so the tint layer sits above the newly raised photo and frame.
                filterLayout.bringToFront();

            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onBackPressed() {

        if (verticalRecycler.getVisibility() == View.VISIBLE) {
            verticalRecycler.setVisibility(View.GONE);


        } else {
            super.onBackPressed();
            if (adMobInterstitial.isLoaded()) {
                adMobInterstitial.show();
            } else if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            }
        }


    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        final EditorActivity activity = EditorActivity.this;

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);

        // BuildConfig here is the Audience Network ads library's class, as imported above. DEBUG
        // therefore reflects that library's build, not this app's.
        if (BuildConfig.DEBUG) {
            AdSettings.setTestMode(true);
        }

        adMobBanner = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adMobBanner.loadAd(adRequest);

        // Fall back to a Facebook banner when the AdMob banner fails
        adMobBanner.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Each AdMob failure callback builds a new Audience Network banner and adds it to
                // banner_container.
                bannerAdView = new AdView(EditorActivity.this, EditorActivity.this.getResources().getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_50);
                ((LinearLayout) findViewById(R.id.banner_container)).addView(EditorActivity.this.bannerAdView);
                bannerAdView.loadAd();
                super.onAdFailedToLoad(loadAdError);
            }
        });


        // Both interstitials are requested once here, and the only place they are shown is
        // onBackPressed.
        adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this.getApplicationContext());
        adMobInterstitial.setAdUnitId(getString(R.string.ad_interstitial));
        AdRequest interstitialAdRequest = new AdRequest.Builder().build();
        adMobInterstitial.loadAd(interstitialAdRequest);

        AudienceNetworkAds.initialize(this);
        interstitialAd = new InterstitialAd(this.getApplicationContext(), getString(R.string.facebook_interstial));
        // The listener only keeps the loaded Ad. onBackPressed checks isAdLoaded directly.
        interstitialAd.setAdListener(new AbstractAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                loadedAd = ad;
            }
        });
        interstitialAd.loadAd();

        getDelegate().getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        photoView1 = findViewById(R.id.galleryImage);
        photoView2 = findViewById(R.id.galleryImage2);
        frameButton = findViewById(R.id.btnFrame);
        hairButton = findViewById(R.id.btnhair);
        textButton = findViewById(R.id.btntext);
        textDoneView = findViewById(R.id.textDone);
        textColorView = findViewById(R.id.textColor);
        textInput = findViewById(R.id.editText);
        textLayout = findViewById(R.id.layText);

        filterLayout = findViewById(R.id.rlfilter);
        filterButton = findViewById(R.id.btnfilter);
        galleryButton = findViewById(R.id.btnGallery);

        lockButton = findViewById(R.id.btnLock);

        horizontalRecycler = findViewById(R.id.recyclerViewHorizontal);
        verticalRecycler = findViewById(R.id.recyclerViewVertical);
        filterRecycler = findViewById(R.id.recyclerViewFilters);
        frameImage = findViewById(R.id.frameImage);
        stickerView = findViewById(R.id.sticker_view_hair);

        secondPhotoLayout = findViewById(R.id.layout2);

        imagesLayout = findViewById(R.id.layoutImages);

        textColor = getResources().getColor(R.color.white);

        DrawerActivity.openedFrom = "Editor";

        // The frame set and the second-slot state both come from these extras. category and
        // position fall back to empty strings, and imageUri has no default.
        Bundle args = this.getIntent().getExtras();

        String imageUri = args.getString("imageUri");
        category = args.getString("category", "");
        String position = args.getString("position", "");

        Log.e("", "stringgg " + category + "\t" + position);

        // The second photo slot starts visible only for category "Romantic" with position "1".
        // This matches the frame handler's rule of Romantic list index 1.
        if (category.equals("Romantic") && position.equals("1")) {
            secondPhotoEnabled = true;
            photoView2.setVisibility(View.VISIBLE);
            secondPhotoLayout.setVisibility(View.VISIBLE);
        } else {
            secondPhotoEnabled = false;
            photoView2.setVisibility(View.GONE);
            secondPhotoLayout.setVisibility(View.GONE);
        }

        photoView1.setImageURI(Uri.parse(imageUri));

        int frameResId = getIntent().getIntExtra("image", 0);

        // Only the first photo is made touchable here. The second gets its listener once an image
        // is picked into it, or when the lock button unlocks.
        setupFirstPhotoTouch();

        // Installs a listener that overrides nothing, so this activity adds no behavior to sticker
        // operations.
        stickerView.onStickerOperationListener = new StickerView.OnStickerOperationListener() {
        };

        frameImage.setImageResource(frameResId);
        horizontalRecycler.setVisibility(View.GONE);
        verticalRecycler.setVisibility(View.GONE);
        textLayout.setVisibility(View.GONE);
        filterRecycler.setVisibility(View.GONE);


        // Each press first closes all four panels, then flips between locked and unlocked
        // according to the parity of lockCount.
        lockButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                horizontalRecycler.setVisibility(View.GONE);
                verticalRecycler.setVisibility(View.GONE);
                textLayout.setVisibility(View.GONE);
                filterRecycler.setVisibility(View.GONE);

                // Even count means currently unlocked, so this press locks. Example: count 0 locks
                // and becomes 1, count 1 unlocks and becomes 2.
                if (lockCount % 2 == 0) {
                    lockButton.setText("Unlock");
                    stickerView.setLocked(true);
                    // The replacement listener returns true without acting, so it consumes touches
                    // on the photo and leaves it still until unlock.
                    photoView1.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    break;

                            }
                            return true;
                        }
                    });
                    if (secondPhotoEnabled) {
                        photoView2.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                switch (event.getAction()) {
                                    case MotionEvent.ACTION_DOWN:
                                        break;

                                }
                                return true;
                            }
                        });
                    }
                    Toast.makeText(EditorActivity.this.getApplicationContext(), "Frame Locked", Toast.LENGTH_SHORT).show();
                } else {
                    lockButton.setText("Lock");
                    stickerView.setLocked(false);
                    // Unlock reattaches both gesture handlers. The second photo gets one even
                    // while its slot is hidden, and any drag or pinch state from before the lock
                    // is discarded.
                    setupFirstPhotoTouch();
                    setupSecondPhotoTouch();
                    Toast.makeText(EditorActivity.this.getApplicationContext(), "Frame Unlocked", Toast.LENGTH_SHORT).show();
                }

                lockCount++;
            }
        });

        // With one photo slot, the gallery opens straight away and the result goes to photoView1.
        // With two slots, a dialog first asks which slot the next pick should fill.
        galleryButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                horizontalRecycler.setVisibility(View.GONE);
                verticalRecycler.setVisibility(View.GONE);
                textLayout.setVisibility(View.GONE);
                filterRecycler.setVisibility(View.GONE);

                if (secondPhotoEnabled) {
                    final Dialog dialog = new Dialog(activity);
                    dialog.setContentView(R.layout.gallery_dialog);

                    Button image1, image2;
                    image1 = dialog.findViewById(R.id.image1);
                    image2 = dialog.findViewById(R.id.image2);


                    image1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            pickTarget = "first";
                            dialog.dismiss();

                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setType("image/*");
                            startActivityForResult(intent, 2);

                        }
                    });

                    image2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Checks the launch category again before picking for the second slot.
                            // Outside "Romantic" this hides the slot and clears
                            // secondPhotoEnabled, so onActivityResult sends the picked image to
                            // photoView1.
                            if (category.equals("Romantic")) {
                                secondPhotoEnabled = true;

                                photoView2.setVisibility(View.VISIBLE);
                                secondPhotoLayout.setVisibility(View.VISIBLE);
                            } else {
                                secondPhotoEnabled = false;

                                photoView2.setVisibility(View.GONE);
                                secondPhotoLayout.setVisibility(View.GONE);
                            }

                            pickTarget = "second";
                            dialog.dismiss();

                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setType("image/*");
                            startActivityForResult(intent, 2);

                        }
                    });

                    dialog.show();
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    startActivityForResult(intent, 2);
                }
            }
        });

        // Builds and shows a color-wheel dialog for the text color, setting up the picker's view,
        // sliders, hex field and preview row here instead of through a single build call.
        textColorView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ColorPickerDialogBuilder colorPicker = new ColorPickerDialogBuilder(activity);
                colorPicker.builder.setTitle("Choose color");
                int initialColor = activity.getResources().getColor(R.color.white);
                // The first of the picker's initial colors is set to white, matching the text
                // color's reset value.
                colorPicker.initialColors[0] = initialColor;
                ColorWheelRenderer renderer = ColorWheelRendererBuilder.getRenderer(ColorPickerView.WHEEL_TYPE.FLOWER);
                colorPicker.colorPickerView.setRenderer(renderer);
                colorPicker.colorPickerView.setDensity(12);
                colorPicker.colorPickerView.listeners.add(new Object() {
                });

                // When called with a color, it recolors the text being typed and stores that color
                // in textColor for the next sticker.
                OnColorSelectedListener colorListener = new OnColorSelectedListener() {
                    public void onColorSelected(int selectedColor) {
                        textInput.setTextColor(selectedColor);
                        textColor = selectedColor;
                    }
                };
                colorPicker.builder.setPositiveButton("ok", new PositiveButtonListener(colorPicker, colorListener));
                colorPicker.builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                // Assemble the dialog: initial color, optional sliders, color field and preview row
                Context context = colorPicker.builder.getContext();
                ColorPickerView pickerView = colorPicker.colorPickerView;
                pickerView.initialColors = colorPicker.initialColors;
                // colorSelection is the index of the starting color in initialColors. That index
                // is used to choose the wheel's initial color.
                pickerView.colorSelection = ColorPickerDialogBuilder.getStartOffset(colorPicker.initialColors);
                Integer selected = pickerView.initialColors[pickerView.colorSelection];
                // An empty slot falls back to white.
                pickerView.setInitialColor(selected == null ? Color.WHITE : selected, true);
                colorPicker.colorPickerView.setShowBorder(colorPicker.isBorderEnabled);
                if (colorPicker.isLightnessSliderEnabled) {
                    // The slider spans the dialog width.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            ColorPickerDialogBuilder.getDimensionAsPx(context, com.flask.colorpicker.R.dimen.default_slider_height));
                    colorPicker.lightnessSlider = new LightnessSlider(context);
                    colorPicker.lightnessSlider.setLayoutParams(params);
                    colorPicker.pickerContainer.addView(colorPicker.lightnessSlider);
                    colorPicker.colorPickerView.setLightnessSlider(colorPicker.lightnessSlider);
                    colorPicker.lightnessSlider.setColor(ColorPickerDialogBuilder.getStartColor(colorPicker.initialColors));
                    colorPicker.lightnessSlider.setShowBorder(colorPicker.isBorderEnabled);
                }
                if (colorPicker.isAlphaSliderEnabled) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            ColorPickerDialogBuilder.getDimensionAsPx(context, com.flask.colorpicker.R.dimen.default_slider_height));
                    colorPicker.alphaSlider = new AlphaSlider(context);
                    colorPicker.alphaSlider.setLayoutParams(params);
                    colorPicker.pickerContainer.addView(colorPicker.alphaSlider);
                    colorPicker.colorPickerView.setAlphaSlider(colorPicker.alphaSlider);
                    colorPicker.alphaSlider.setColor(ColorPickerDialogBuilder.getStartColor(colorPicker.initialColors));
                    colorPicker.alphaSlider.setShowBorder(colorPicker.isBorderEnabled);
                }
                if (colorPicker.isColorEditEnabled) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    colorPicker.colorEdit = (EditText) View.inflate(context, com.flask.colorpicker.R.layout.color_edit, null);
                    colorPicker.colorEdit.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
                    colorPicker.colorEdit.setSingleLine();
                    colorPicker.colorEdit.setVisibility(View.GONE);
                    // Room for a hex string with alpha, like #80FF0000 (nine characters), or
                    // without it, like #FF0000 (seven).
                    int maxLength = colorPicker.isAlphaSliderEnabled ? 9 : 7;
                    colorPicker.colorEdit.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(maxLength)});
                    colorPicker.pickerContainer.addView(colorPicker.colorEdit, params);
                    colorPicker.colorEdit.setText(Utils.getHexString(ColorPickerDialogBuilder.getStartColor(colorPicker.initialColors), colorPicker.isAlphaSliderEnabled));
                    colorPicker.colorPickerView.setColorEdit(colorPicker.colorEdit);
                }
                if (colorPicker.isPreviewEnabled) {
                    colorPicker.colorPreview = (LinearLayout) View.inflate(context, com.flask.colorpicker.R.layout.color_preview, null);
                    colorPicker.colorPreview.setVisibility(View.GONE);
                    colorPicker.pickerContainer.addView(colorPicker.colorPreview);
                    if (colorPicker.initialColors.length == 0) {
                        ((ImageView) View.inflate(context, com.flask.colorpicker.R.layout.color_selector, null))
                                .setImageDrawable(new ColorDrawable(Color.WHITE));
                    } else {
                        // Previews stop at the array end, at the pickerCount limit, or at the
                        // first null slot, whichever comes first.
                        for (int i = 0; i < colorPicker.initialColors.length && i < colorPicker.pickerCount && colorPicker.initialColors[i] != null; i++) {
                            LinearLayout colorLayout = (LinearLayout) View.inflate(context, com.flask.colorpicker.R.layout.color_selector, null);
                            ((ImageView) colorLayout.findViewById(com.flask.colorpicker.R.id.image_preview))
                                    .setImageDrawable(new ColorDrawable(colorPicker.initialColors[i]));
                            colorPicker.colorPreview.addView(colorLayout);
                        }
                    }
                    colorPicker.colorPreview.setVisibility(View.VISIBLE);
                    colorPicker.colorPickerView.setColorPreview(colorPicker.colorPreview, ColorPickerDialogBuilder.getStartOffset(colorPicker.initialColors));
                }
                // Builds and shows the assembled dialog. It is created again on every tap of the
                // color icon.
                colorPicker.builder.create().show();

            }
        });

        // A press from another tab clears the input, resets the color to white and shows only the
        // text panel. A repeat press hides the panel if it is showing, or shows it again with
        // cleared input.
        textButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (!currentTab.equals("text")) {
                    textInput.setText("");
                    textColor = getResources().getColor(R.color.white);
                    textInput.setTextColor(textColor);

                    horizontalRecycler.setVisibility(View.GONE);
                    verticalRecycler.setVisibility(View.GONE);
                    textLayout.setVisibility(View.VISIBLE);
                    filterRecycler.setVisibility(View.GONE);
                    selectedPosition = -1;
                } else {

                    // Reopening from the text tab hides the two style lists but leaves the filter
                    // strip's visibility as it was.
                    if (textLayout.getVisibility() == View.VISIBLE) {
                        textLayout.setVisibility(View.GONE);
                        selectedPosition = -1;
                    } else {
                        textInput.setText("");
                        textColor = getResources().getColor(R.color.white);
                        textInput.setTextColor(textColor);
                        verticalRecycler.setVisibility(View.GONE);
                        horizontalRecycler.setVisibility(View.GONE);

                        textLayout.setVisibility(View.VISIBLE);
                    }

                }
                currentTab = "text";
            }
        });

        // Turns the typed text into a sticker sized to fit its box. An empty string shows a toast
        // and nothing is added.
        textDoneView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (textInput.getText().toString().equals("")) {
                    Toast.makeText(EditorActivity.this.getApplicationContext(), "Please Enter Text!", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Hides the keyboard only if some view has focus. getCurrentFocus can be null.
                View focusedView = getCurrentFocus();
                if (focusedView != null) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
                }
                // Unlocks the sticker view before adding, so the new sticker can be handled at
                // once even after a save or frame lock.
                stickerView.setLocked(false);
                TextSticker textSticker = new TextSticker(getApplicationContext());
                textSticker.text = textInput.getText().toString();

                // Starts from a 1000 sp text size converted to pixels. This is the most the
                // fitting loop can use, and the loop below only ever shrinks it.
                textSticker.textPaint.setTextSize(textSticker.convertSpToPx(1000.0f));

                float textSize = textSticker.textPaint.getTextSize();
                textSticker.maxTextSizePixels = textSize;
                int height = textSticker.textRect.height();
                int width = textSticker.textRect.width();
                CharSequence text = textSticker.text;
                // Shrink the text until it fits the sticker bounds, then ellipsize if it still overflows
                if (!(text == null || text.length() <= 0 || height <= 0 || width <= 0 || textSize <= 0.0f)) {
                    float fittedSize = textSize;
                    int h = textSticker.getTextHeightPixels(text, width, fittedSize);
                    // Steps the size down 2 units at a time until the wrapped height fits, but
                    // never below textSticker.minTextSizePixels. With size 40 and floor 11, the
                    // tries are 38, 36 … 12, then 11, since Math.max clamps 10 up to the floor.
                    while (h > height && fittedSize > textSticker.minTextSizePixels) {
                        fittedSize = Math.max(fittedSize - 2.0f, textSticker.minTextSizePixels);
                        h = textSticker.getTextHeightPixels(text, width, fittedSize);
                    }
                    // The text is trimmed only when the size has reached the floor and the wrapped
                    // height still overflows. Text that fits at any larger size is kept whole.
                    if (fittedSize == textSticker.minTextSizePixels && h > height) {
                        TextPaint textPaint = new TextPaint(textSticker.textPaint);
                        textPaint.setTextSize(fittedSize);
                        StaticLayout staticLayout = new StaticLayout(text, textPaint, width, Layout.Alignment.ALIGN_NORMAL, textSticker.lineSpacingMultiplier, textSticker.lineSpacingExtra, false);
                        if (staticLayout.getLineCount() > 0) {
                            // getLineForVertical returns the line that the box's bottom edge falls
                            // in. Subtracting one keeps the last line that lies fully above it. A
                            // result below 0 means even the first line overflows, and the text is
                            // left untrimmed.
                            int lineTop = staticLayout.getLineForVertical(height) - 1;
                            if (lineTop >= 0) {
                                int lineStart = staticLayout.getLineStart(lineTop);
                                int lineEnd = staticLayout.getLineEnd(lineTop);
                                float lineWidth = staticLayout.getLineWidth(lineTop);
                                float ellipseWidth = textPaint.measureText("…");
                                // Removes one character at a time from that line until the line
                                // plus the ellipsis fits the width. Example: a width of 200, a
                                // line of 210 and an ellipsis of 12 need about 22 px of characters
                                // removed.
                                while (width < lineWidth + ellipseWidth) {
                                    lineEnd--;
                                    lineWidth = textPaint.measureText(text.subSequence(lineStart, lineEnd + 1).toString());
                                }
                                // Everything up to the trimmed end of the last fitting line is
                                // kept, followed by the ellipsis. Lines below it are dropped.
                                textSticker.text = text.subSequence(0, lineEnd) + "…";
                            }
                        }
                    }
                    textSticker.textPaint.setTextSize(fittedSize);
                    // Rebuilds the layout at the fitted size so drawing uses the shrunk, and
                    // possibly shortened, text.
                    textSticker.staticLayout = new StaticLayout(textSticker.text, textSticker.textPaint, textSticker.textRect.width(), textSticker.alignment, textSticker.lineSpacingMultiplier, textSticker.lineSpacingExtra, true);
                }
                // The color is set after fitting. It changes only the paint color, not the
                // measured size.
                textSticker.textPaint.setColor(textColor);
                stickerView.addSticker(textSticker, 2);
                textLayout.setVisibility(View.GONE);

            }
        });

        // Opens, or toggles, the shared horizontal strip with the color-filter adapter. The
        // adapter and its listener are created again on every press.
        filterButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!currentTab.equals("filters")) {
                    horizontalRecycler.setVisibility(View.GONE);
                    verticalRecycler.setVisibility(View.GONE);
                    textLayout.setVisibility(View.GONE);
                    filterRecycler.setVisibility(View.VISIBLE);

                    selectedPosition = -1;
                } else {
                    if (filterRecycler.getVisibility() == View.VISIBLE) {
                        filterRecycler.setVisibility(View.GONE);

                        selectedPosition = -1;
                    } else {

                        filterRecycler.setVisibility(View.VISIBLE);
                    }

                }
                frameImage.bringToFront();

                FilterAdapter adapter = new FilterAdapter(getColorItems(), getApplication());
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                filterRecycler.setLayoutManager(layoutManager);
                filterRecycler.setAdapter(adapter);

                adapter.listener = new FilterAdapter.OnFilterClickListener() {
                    @Override
                    public void onFilterSelected(int position) {
                        // Position 0 holds a drawable id, not a color, so it clears the tint to
                        // the trans1 color instead of using the item value.
                        if (position == 0) {
                            filterLayout.setBackgroundColor(getResources().getColor(R.color.trans1));
                        } else {
                            filterLayout.setBackgroundColor(getColorItems().get(position).value);
                        }

                        selectedPosition = position;
                        // The selected index is stored in the shared static field before the
                        // adapter is refreshed.
                        adapter.notifyDataSetChanged();
                    }
                };

                currentTab = "filters";
            }
        });

        // Frames use the same filterRecycler as filters, so pressing this button replaces the
        // filter adapter. The visibility toggle follows the same rules, keyed on "frames".
        frameButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!currentTab.equals("frames")) {
                    horizontalRecycler.setVisibility(View.GONE);
                    verticalRecycler.setVisibility(View.GONE);
                    textLayout.setVisibility(View.GONE);
                    filterRecycler.setVisibility(View.VISIBLE);

                    selectedPosition = -1;
                } else {
                    if (filterRecycler.getVisibility() == View.VISIBLE) {
                        filterRecycler.setVisibility(View.GONE);

                        selectedPosition = -1;
                    } else {

                        filterRecycler.setVisibility(View.VISIBLE);
                    }

                }

                // For category "None" the frame is cleared and the strip stays empty. The earlier
                // visibility change still applies.
                if (category.equals("None")) {
                    frameImage.setImageDrawable(null);
                    verticalRecycler.setVisibility(View.GONE);
                    if (styleCategoryAdapter != null) {
                        styleCategoryAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Maps the launch category to a frame list. A category with no branch here
                    // leaves currentItems and currentCategory as they were before, which may mean
                    // a list from the style grid.
                    if (category.equals("Birthday")) {
                        currentItems = getBirthdayFrames();
                        currentCategory = "Birthday";
                    } else if (category.equals("Eid Milad")) {
                        currentItems = getEidMiladFrames();
                        currentCategory = "Eid Milad";
                    } else if (category.equals("New Year")) {
                        currentItems = getNewYearFrames();
                        currentCategory = "New Year";
                    } else if (category.equals("Father's Day")) {
                        currentItems = getFathersDayFrames();
                        currentCategory = "Father's Day";
                        } else if (category.equals("Mother's Day")) {
                            currentItems = getMothersDayFrames();
                            currentCategory = "Mother's Day";
                    } else if (category.equals("Teacher's Day")) {
                        currentItems = getTeachersDayFrames();
                        currentCategory = "Teacher's Day";
                    } else if (category.equals("Bedroom")) {
                        currentItems = getBedroomFrames();
                        currentCategory = "Bedroom";
                    }else if (category.equals("Kids")) {
                        currentItems = getKidsFrames();
                        currentCategory = "Kids";
                    } else if (category.equals("Romantic")) {
                        currentItems = getRomanticFrames();
                        currentCategory = "Romantic";
                    } else if (category.equals("Mug Frames")) {
                        currentItems = getMugFrames();
                        currentCategory = "Mug Frames";
                    }
                    else if (category.equals("Nature")) {
                        currentItems = getNatureFrames();
                        currentCategory = "Nature";
                    }    else if (category.equals("14 August")) {
                        currentItems = getAugustFrames();
                        currentCategory = "14 August";
                    } else if (category.equals("Photo Book")) {
                        currentItems = getPhotoBookFrames();
                        currentCategory = "Photo Book";
                    }

                    // Each press builds a new adapter for whichever list currentItems holds at
                    // this point.
                    HairStyleAdapter adapter = new HairStyleAdapter(currentItems, getApplication());
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                    filterRecycler.setLayoutManager(layoutManager);
                    filterRecycler.setAdapter(adapter);

                    adapter.listener = new HairStyleAdapter.OnHairStyleClickListener() {
                        @Override
                        public void onItemClick(ResourceItem item, int position) {

                            horizontalRecycler.setVisibility(View.GONE);
                            verticalRecycler.setVisibility(View.GONE);

                            Drawable drawable = ContextCompat.getDrawable(getApplicationContext(), item.value);
                            frameImage.setImageDrawable(drawable);

                            // Picking Romantic frame index 1 shows the second photo slot. Picking
                            // any other frame hides it, but its image and listener are kept.
                            if (currentCategory.equals("Romantic") && position == 1) {
                                secondPhotoEnabled = true;

                                photoView2.setVisibility(View.VISIBLE);
                                secondPhotoLayout.setVisibility(View.VISIBLE);
                            } else {
                                secondPhotoEnabled = false;

                                photoView2.setVisibility(View.GONE);
                                secondPhotoLayout.setVisibility(View.GONE);
                            }
                        }
                    };
                }

                currentTab = "frames";
            }
        });

        // Shows the category strip for hair and accessories. The style grid opens only after a
        // category is tapped. A repeat press hides both the strip and the grid if either is
        // showing.
        hairButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!currentTab.equals("styles")) {
                    horizontalRecycler.setVisibility(View.VISIBLE);
                    verticalRecycler.setVisibility(View.GONE);
                    textLayout.setVisibility(View.GONE);
                    filterRecycler.setVisibility(View.GONE);

                    selectedPosition = -1;
                } else {
                    if (verticalRecycler.getVisibility() == View.VISIBLE || horizontalRecycler.getVisibility() == View.VISIBLE) {
                        verticalRecycler.setVisibility(View.GONE);
                        horizontalRecycler.setVisibility(View.GONE);

                        selectedPosition = -1;
                    } else {

                        horizontalRecycler.setVisibility(View.VISIBLE);
                    }

                }

                textLayout.setVisibility(View.GONE);

                // The category adapter and its listener are created again on every press,
                // replacing the previous styleCategoryAdapter.
                List<PathHolder> assetList = getCategories();
                styleCategoryAdapter = new TextItemAdapter(assetList, getApplication());
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                horizontalRecycler.setLayoutManager(layoutManager);
                horizontalRecycler.setAdapter(styleCategoryAdapter);
                styleCategoryAdapter.notifyDataSetChanged();

                styleCategoryAdapter.listener = new TextItemAdapter.OnTextItemClickListener() {
                    @Override
                    public void onItemClick(PathHolder item, int position) {

                        if (item.name.equals("Hair")) {
                            currentItems = getHairStyles();
                        } else if (item.name.equals("Moustache")) {
                            currentItems = getMoustaches();
                        } else if (item.name.equals("Beard")) {
                            currentItems = getBeards();
                        } else if (item.name.equals("Glasses")) {
                            currentItems = getGlasses();
                        } else if (item.name.equals("Caps")) {
                            currentItems = getCaps();
                        } else if (item.name.equals("Crowns")) {
                            currentItems = getCrowns();
                        }

                        verticalRecycler.setVisibility(View.VISIBLE);

                        // Each category tap builds a new three-column grid over the chosen list.
                        FrameAdapter2 adapter = new FrameAdapter2(currentItems, getApplication());
                        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 3);
                        verticalRecycler.setLayoutManager(layoutManager);
                        verticalRecycler.setAdapter(adapter);

                        // The tapped category's index becomes the shared selection, and the
                        // category strip is refreshed.
                        selectedPosition = position;
                        styleCategoryAdapter.notifyDataSetChanged();

                        adapter.listener = new FrameAdapter2.OnFrameClickListener() {
                            @Override
                            public void onItemClick(ResourceItem item) {

                                // Tapping a style adds it as a new drawable sticker over the photo
                                // and closes both lists, so several styles can be stacked by
                                // reopening the panel.
                                stickerView.setLocked(false);
                                horizontalRecycler.setVisibility(View.GONE);
                                verticalRecycler.setVisibility(View.GONE);


                                Drawable drawable = ContextCompat.getDrawable(getApplicationContext(), item.value);
                                DrawableSticker imageSticker = new DrawableSticker(drawable);
                                stickerView.addSticker(imageSticker, 1);

                            }
                        };
                    }
                };

                currentTab = "styles";
            }
        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Writes a PNG of the sticker view's drawing cache into a Pictures subfolder of external
        // storage, records its name, bitmap and URI in static fields, and starts BasicActivity.
        // Any exception unlocks the sticker view and shows a toast.
        if (menuItem.getItemId() == R.id.item_save) {

            stickerView.setLocked(true);
            String root = Environment.getExternalStorageDirectory().toString();
            File myDir = new File(root + "/Pictures/Photo Editor & Photo Frames/");
            myDir.mkdirs();
            Calendar calendar = Calendar.getInstance();
            int millis = calendar.get(Calendar.MILLISECOND);
            int second = calendar.get(Calendar.SECOND);
            int minute = calendar.get(Calendar.MINUTE);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            // The parts are joined without padding. Example: 9:05:07.042 gives image_95742.png, so
            // different times can produce the same name.
            String fileName = "image_" + hour + "" + minute + "" + second + "" + millis + ".png";

            // When pickSource is 1, the name is reused from SavedActivity.fileToDelete, so that
            // file is replaced.
            if (pickSource == 1) {
                fileName = SavedActivity.fileToDelete;
            }

            savedFileName = fileName;
            File file = new File(myDir, fileName);
            // Any existing file with this name is removed before writing, so the new capture
            // replaces it.
            if (file.exists()) {
                file.delete();
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                // The sticker view is locked during capture and unlocked afterwards, on both the
                // success path and the catch path.
                stickerView.setDrawingCacheEnabled(true);
                Bitmap viewCapture = Bitmap.createBitmap(stickerView.getDrawingCache());
                // createBitmap copies the cache bitmap. The copy is what gets compressed and kept
                // in savedBitmap.
                savedBitmap = viewCapture;
                // PNG, as the file's name says; PNG ignores the quality.
                viewCapture.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();

                stickerView.setLocked(false);

                // The URI is set before the next activity starts, so it is already in place when
                // that activity is created.
                savedUri = Uri.fromFile(file);
                startActivity(new Intent(getApplicationContext(), BasicActivity.class));

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        file.delete();
                    }
                }, 900);

            } catch (Exception e) {
                // Catches any exception from opening, capturing, compressing or writing. No
                // partial result is recorded in the static fields unless the failure came after
                // they were set.
                e.printStackTrace();
                stickerView.setLocked(false);
                Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show();
            }
        }
        // Other menu items go straight to the default handling.
        return super.onOptionsItemSelected(menuItem);
    }

}

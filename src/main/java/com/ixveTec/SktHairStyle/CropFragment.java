/*
 * Crops an image with SimpleCropView and saves the result, while loading two interstitial ads to
 * show after saving. The image comes from restored state, a picker result or
 * EditorActivity.savedUri, and is loaded into the static cropView that StoragePermissionHandler
 * also reads. The Done button writes the cropped bitmap as a PNG into a Pictures folder and opens
 * SavedActivity. A separate path, started by StoragePermissionHandler, runs a CropRequest into
 * saveCallback, which makes a MediaStore entry and hands off to cropDoneCallback; that callback
 * removes the "ProgressDialog" fragment and opens ResultActivity.
 */
package com.ixveTec.SktHairStyle;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.SaveRequest;
import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;
import com.isseiaoki.simplecropview.util.Logger;
import com.isseiaoki.simplecropview.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CropFragment extends Fragment {
    /**
     * Audience Network interstitial; it is shown after saving only when the AdMob one is not
     * loaded.
     */
    InterstitialAd interstitialAd;
    /**
     * Set by the ad listener once the Audience Network ad has loaded.
     */
    Ad loadedAd;
    private static final String TAG = "CropFragment";
    /**
     * Static so that StoragePermissionHandler can pass it to a CropRequest; it holds the view from
     * the latest onViewCreated.
     */
    public static CropImageView cropView;
    /**
     * Drives both the file extension and the MIME type written by saveCallback.
     */
    Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    /**
     * Restored from saved state, and reset to null when a new image is picked so the old frame is
     * not applied to it.
     */
    private RectF frameRect = null;
    com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    /**
     * Image being cropped; StoragePermissionHandler reads it for its CropRequest, and it is
     * restored from saved state.
     */
    Uri sourceUri = null;

    /**
     * Maps the compress format to the suffix used in both the file name and the image/ MIME type:
     * JPEG gives "jpeg", while PNG and any other format give "png".
     */
    public static String getMimeType(Bitmap.CompressFormat format) {
        Logger.i("getMimeType CompressFormat = " + format);
        switch (format) {
            case JPEG:
                return "jpeg";
            case PNG:
                return "png";
            default:
                return "png";
        }
    }

    public static CropFragment newInstance() {
        CropFragment fragment = new CropFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root parameters are not applied against the
        // container.
        return inflater.inflate(R.layout.fragment_basic, null, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks leave the current image and frame untouched.
        if (resultCode == Activity.RESULT_OK) {
            frameRect = null;
            // The request codes come from StoragePermissionHandler, which chooses 10011 below
            // KitKat and 10012 otherwise.
            switch (requestCode) {
                // image picked with ACTION_GET_CONTENT
                case 10011:
                    sourceUri = data.getData();
                    cropView.load(sourceUri).initialFrameRect(frameRect).useThumbnail(true).execute(loadCallback);
                    break;
                // image picked with ACTION_OPEN_DOCUMENT
                case 10012:
                    // Unlike the other case, the whole result intent goes through
                    // Utils.ensureUriPermission before the URI is loaded.
                    sourceUri = Utils.ensureUriPermission(CropFragment.this.getContext(), data);
                    Log.e("", "gallery: " + sourceUri);
                    cropView.load(sourceUri).initialFrameRect(frameRect).useThumbnail(true).execute(loadCallback);
            }

        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on so StoragePermissionHandler can start the picker or the crop once
        // the grant arrives.
        StoragePermissionHandler.handlePermissionResult(this, requestCode, grantResults);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps fields such as sourceUri and the loaded ads across
        // configuration changes instead of rebuilding them.
        setRetainInstance(true);


        // Both interstitials start loading here so that one may be ready by the time Done is
        // tapped.
        adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(getContext());
        adMobInterstitial.setAdUnitId(getString(R.string.ad_interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();

        adMobInterstitial.loadAd(adRequest);

        // The Audience Network SDK is initialised before its interstitial is created.
        AudienceNetworkAds.initialize(getContext());
        interstitialAd = new InterstitialAd(getContext(), getString(R.string.facebook_interstial));
        interstitialAd.setAdListener(new AbstractAdListener() {

            @Override
            public void onAdLoaded(Ad ad) {
                loadedAd = ad;
            }
        });
        interstitialAd.loadAd();

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each new view replaces the shared static reference.
        cropView = view.findViewById(R.id.cropImageView);
        // All buttons share one listener that switches on the view id.
        view.findViewById(R.id.buttonDone).setOnClickListener(buttonClickListener);
        view.findViewById(R.id.buttonFitImage).setOnClickListener(buttonClickListener);
        view.findViewById(R.id.button1_1).setOnClickListener(buttonClickListener);
        view.findViewById(R.id.button3_4).setOnClickListener(buttonClickListener);
        view.findViewById(R.id.button4_3).setOnClickListener(buttonClickListener);
        view.findViewById(R.id.button9_16).setOnClickListener(buttonClickListener);
        view.findViewById(R.id.button16_9).setOnClickListener(buttonClickListener);
        view.findViewById(R.id.buttonFree).setOnClickListener(buttonClickListener);
        view.findViewById(R.id.buttonPickImage).setOnClickListener(buttonClickListener);
        view.findViewById(R.id.buttonRotateLeft).setOnClickListener(buttonClickListener);
        view.findViewById(R.id.buttonRotateRight).setOnClickListener(buttonClickListener);
        view.findViewById(R.id.buttonCustom).setOnClickListener(buttonClickListener);
        view.findViewById(R.id.buttonCircle).setOnClickListener(buttonClickListener);
        view.findViewById(R.id.buttonShowCircleButCropAsSquare).setOnClickListener(buttonClickListener);

        cropView.setDebug(true);

        // After recreation, the frame and source come from onSaveInstanceState and take precedence
        // over the fallback below.
        if (savedInstanceState != null) {
            frameRect = savedInstanceState.getParcelable("FrameRect");
            sourceUri = savedInstanceState.getParcelable("SourceUri");
        }

        // With no picked or restored source, the image saved by EditorActivity is used, turned
        // from its path into a file URI.
        if (sourceUri == null) {

            File file = new File(EditorActivity.savedUri.getPath());
            Log.e("", "pathh: " + file);
            sourceUri = Uri.fromFile(file);
            Log.e("aoki", "mSourceUri = " + sourceUri);
        }

        // useThumbnail(true) is requested for every load in this class; load errors reach
        // loadCallback, which ignores them.
        cropView.load(sourceUri).initialFrameRect(frameRect).useThumbnail(true).execute(loadCallback);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the actual crop rectangle and the view's source URI, which onViewCreated reads
        // back under the same keys.
        outState.putParcelable("FrameRect", cropView.getActualCropRect());
        outState.putParcelable("SourceUri", cropView.getSourceUri());
    }

    private final View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.buttonDone:

                    getActivity().finish();

                    // Output goes to a fixed folder under Pictures on external storage; mkdirs
                    // creates it when it is absent.
                    String root = Environment.getExternalStorageDirectory().toString();
                    File myDir = new File(root + "/Pictures/" + "Photo Editor & Photo Frames" + "/");
                    myDir.mkdirs();

                    // The time parts are joined without padding, so 9:05:07 and 42 ms give
                    // "image_95742.png".
                    java.util.Calendar mCal = java.util.Calendar.getInstance();
                    int ms = mCal.get(java.util.Calendar.MILLISECOND);
                    int s = mCal.get(java.util.Calendar.SECOND);
                    int m = mCal.get(java.util.Calendar.MINUTE);
                    int h = mCal.get(java.util.Calendar.HOUR_OF_DAY);
                    // When pickSource is 1, the name of the file SavedActivity marked for deletion
                    // is reused, so that file is replaced by the new crop.
                    if (EditorActivity.pickSource == 1) {
                        EditorActivity.savedFileName = SavedActivity.fileToDelete;
                    } else {
                        EditorActivity.savedFileName = "image_" + h + m + s + ms + ".png";
                    }
                    File file = new File(myDir, EditorActivity.savedFileName);

                    if (file.exists()) file.delete();
                    // try-with-resources closes the stream even if cropping or compression throws.
                    try (FileOutputStream out = new FileOutputStream(file)) {


                        // Takes the crop from the view's current frame and mode.
                        Bitmap mutableBitmap = Bitmap.createBitmap(cropView.getCroppedBitmap());

                        // The bytes are PNG, as the extension says. The media scan reports
                        // image/png to match.
                        mutableBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.flush();
                        out.close();
                        MediaScannerConnection.scanFile(getContext(), new String[]{file.getPath()}, new String[]{"image/png"}, null);
                        Toast.makeText(getContext(), "Saved successfully", Toast.LENGTH_SHORT).show();

                        // SavedActivity receives the file name as "messageDelete"; a negative
                        // request code means no result comes back to this fragment.
                        Intent intent = new Intent(getContext(), SavedActivity.class);
                        intent.putExtra("saved", "saved");
                        intent.putExtra("messageDelete", EditorActivity.savedFileName);
                        startActivityForResult(intent, -1);

                    } catch (Exception e) {
                        // Any failure while writing or cropping is logged and told, and the ad
                        // below is still attempted.
                        e.printStackTrace();
                        Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                    }

                    // AdMob is tried first and the Audience Network ad is the fallback; neither
                    // shows if neither has loaded.
                    if (adMobInterstitial.isLoaded()) {
                        adMobInterstitial.show();
                    } else {
                        if (interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                        }
                    }

                    return;

                // Ratio buttons change only the crop frame; the image stays loaded, and the next
                // Done uses the new frame.
                case R.id.button1_1:
                    cropView.setCropMode(CropImageView.CropMode.SQUARE);
                    return;
                case R.id.button3_4:
                    cropView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                    return;
                case R.id.button4_3:
                    cropView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                    return;
                case R.id.button9_16:
                    cropView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                    return;

                case R.id.button16_9:
                    cropView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                    break;

                case R.id.buttonCustom:
                    // A fixed 7:5 width-to-height ratio.
                    cropView.setCustomRatio(7, 5);
                    return;
                case R.id.buttonFree:
                    cropView.setCropMode(CropImageView.CropMode.FREE);
                    return;
                case R.id.buttonFitImage:
                    cropView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                    return;

                // Picking another image here means leaving: the host activity is finished.
                case R.id.buttonPickImage:
                    getActivity().finish();
                    break;


                case R.id.buttonCircle:
                    cropView.setCropMode(CropImageView.CropMode.CIRCLE);
                    break;
                case R.id.buttonShowCircleButCropAsSquare:
                    cropView.setCropMode(CropImageView.CropMode.CIRCLE_SQUARE);
                    break;

                // Rotation turns the loaded image in 90-degree steps, minus 90 for left and plus
                // 90 for right.
                case R.id.buttonRotateLeft:
                    cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                    break;

                case R.id.buttonRotateRight:
                    cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                    break;
            }
        }

    };

    /**
     * Load failures are swallowed: no message is shown and nothing is retried.
     */
    private final LoadCallback loadCallback = new LoadCallback() {
        @Override
        public void onError() {
        }
    };

    /**
     * Receives the cropped bitmap from the CropRequest started in StoragePermissionHandler and
     * saves it through the MediaStore; its error handler does nothing.
     */
    final CropCallback saveCallback = new CropCallback() {
        @Override
        public void onError() {
        }

        @Override
        public void onSuccess(Bitmap bitmap) {
            SaveRequest saveRequest = new SaveRequest(cropView, bitmap).compressFormat(compressFormat);

            // build a MediaStore entry for the cropped image; MediaStore picks its file
            Context context = getContext();
            long currentTimeMillis = System.currentTimeMillis();
            // The timestamp title also names the file as "scv" + title + suffix, for example
            // "scv<title>.jpeg" for JPEG.
            String title = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date(currentTimeMillis));
            String dirPath = "";
            File storageDir = Environment.getExternalStorageDirectory();
            File saveDir;
            // The simplecropview folder is used only when storage and then the folder are
            // writable; otherwise dirPath stays empty and the path becomes "/" plus the file name.
            if (storageDir.canWrite()) {
                saveDir = new File(storageDir.getPath() + "/simplecropview");
            } else {
                saveDir = null;
            }
            if (saveDir != null) {
                if (!saveDir.exists()) {
                    saveDir.mkdirs();
                }
                if (saveDir.canWrite()) {
                    dirPath = saveDir.getPath();
                }
            }
            String fileName = "scv" + title + "." + getMimeType(compressFormat);
            String path = dirPath + "/" + fileName;
            File file = new File(path);
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, title);
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/" + getMimeType(compressFormat));
            // MediaStore date columns hold seconds, so 5,999 ms becomes 5 s by integer division.
            long seconds = currentTimeMillis / 1000L;
            values.put(MediaStore.Images.Media.DATE_ADDED, seconds);
            values.put(MediaStore.Images.Media.DATE_MODIFIED, seconds);
            // Size is added only when a file already exists at the computed path.
            if (file.exists()) {
                values.put(MediaStore.Images.Media.SIZE, file.length());
            }
            // The insert returns the content URI that the SaveRequest writes into, using the
            // compressFormat set on the request.
            Uri saveUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            Logger.i("SaveUri = " + saveUri);

            saveRequest.execute(saveUri, cropDoneCallback);
        }

    };

    /**
     * Runs after the SaveRequest finishes; both outcomes remove the progress dialog that
     * StoragePermissionHandler added.
     */
    private final SaveCallback cropDoneCallback = new SaveCallback() {
        @Override
        public void onSuccess(Uri uri) {
            hideProgressDialog();
            // The host must be a BasicActivity or the cast throws; a finishing activity does not
            // open ResultActivity.
            final BasicActivity activity = (BasicActivity) getActivity();
            if (!activity.isFinishing()) {
                activity.startActivity(ResultActivity.createIntent(activity, uri));
            }
        }

        @Override
        public void onError() {
            hideProgressDialog();
        }
    };

    /**
     * Removes the "ProgressDialog" fragment only while this fragment is resumed and has a manager;
     * commitAllowingStateLoss keeps the removal from throwing after state has been saved.
     */
    public void hideProgressDialog() {
        if (!isResumed()) {
            return;
        }
        final FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return;
        }
        final ProgressDialogFragment fragment = (ProgressDialogFragment) fm.findFragmentByTag("ProgressDialog");
        if (fragment != null) {
            fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

}

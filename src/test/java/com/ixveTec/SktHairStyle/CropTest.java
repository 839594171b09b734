/*
 * Tests the crop screen by writing a known picture, naming it in EditorActivity.savedUri and
 * building BasicActivity, whose CropFragment loads it into the static crop view. The picture is
 * blue with a red top-left quarter, so its size, the frame rectangle and single pixels show what
 * the crop, rotation or circle mask did. Buttons are clicked by id and touch drags are sent
 * straight to the view. Other tests feed permission results to the fragment, open the result
 * screen and load a missing file.
 */
package com.ixveTec.SktHairStyle;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.CropImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The crop screen, the storage permission results and the result screen, and the crop view's rules
 * (ratios, rotation, circle crop, dragging) as the crop screen's buttons reach them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropTest {

    /**
     * The save folder under external storage; the saved and picked pictures are written here.
     */
    private File folder;

    @Before
    public void reset() {
        // Reset before each test so a pick choice left by another test does not change what the
        // crop screen loads.
        EditorActivity.pickSource = 0;
        folder = new File(Environment.getExternalStorageDirectory(), "Pictures/Photo Editor & Photo Frames");
        folder.mkdirs();
    }

    @Test
    public void cropScreenLoadsTheSavedPictureAndDoneSaves16To9() throws Exception {
        BasicActivity activity = cropScreen(400, 300, Bitmap.CompressFormat.JPEG);
        // The crop view must load the saved picture; 16:9 on a 400 by 300 picture gives 400 by
        // 225, and Done must write that size to the file named by EditorActivity.savedFileName,
        // show the toast and open the saved screen.
        assertEquals(EditorActivity.savedUri, CropFragment.cropView.getSourceUri());

        click(activity, R.id.button16_9);
        click(activity, R.id.buttonDone);
        Bitmap saved = BitmapFactory.decodeFile(new File(folder, EditorActivity.savedFileName).getPath());
        assertEquals(400, saved.getWidth());
        assertEquals(225, saved.getHeight());
        assertEquals("Saved successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(SavedActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void permissionResultsPickAnImageOrCropAndSaveIt() throws Exception {
        BasicActivity activity = cropScreen(400, 300, Bitmap.CompressFormat.PNG);
        CropFragment fragment = (CropFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        String[] permissions = {""};
        // Denied results for request codes 0 and 1 must start nothing.
        fragment.onRequestPermissionsResult(0, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        fragment.onRequestPermissionsResult(1, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Granting code 0 opens an ACTION_OPEN_DOCUMENT pick, and the picked 200 by 100 picture
        // must become the crop view's source.
        fragment.onRequestPermissionsResult(0, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        Uri picked = picture("picked.png", 200, 100, Bitmap.CompressFormat.PNG);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, CropFragment.cropView.getSourceUri());

        // Granting code 1 crops and saves into MediaStore and opens ResultActivity on the new
        // entry, whose id-less URI must be the external images URI. The stored image is expected
        // to be 100 wide, and the progress dialog fragment must be gone.
        fragment.onRequestPermissionsResult(1, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        Uri entry = result.getData();
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentUris.removeId(entry));
        try (InputStream in = activity.getContentResolver().openInputStream(entry)) {
            assertEquals(100, BitmapFactory.decodeStream(in).getWidth());
        }
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ProgressDialog"));
    }

    @Test
    public void resultScreenShowsTheImageNoLargerThanTheScreen() throws Exception {
        Uri uri = picture("result.png", 1000, 500, Bitmap.CompressFormat.PNG);
        Activity host = Robolectric.buildActivity(Activity.class).get();
        ResultActivity activity = Robolectric.buildActivity(ResultActivity.class, ResultActivity.createIntent(host, uri)).setup().get();
        ImageView image = activity.findViewById(R.id.result_image);
        // The image loads off the main thread, so the loop sleeps and idles up to 500 times, about
        // five seconds, until a drawable arrives; the 1000 by 500 picture must then be shown 250
        // wide.
        for (int i = 0; i < 500 && image.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(250, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void eachRatioGivesTheLargestCentredFrameOfThatRatio() throws Exception {
        BasicActivity activity = cropScreen(400, 300, Bitmap.CompressFormat.PNG);
        // Each button pairs with the frame size at the same index. On 400 by 300: 1:1 gives 300 by
        // 300, 3:4 gives 300 times 3/4 = 225 by 300, 9:16 gives 300 times 9/16 = 168.75 by 300,
        // 16:9 gives 400 by 400 times 9/16 = 225, and custom gives 400 by 285.714, a width to
        // height of 1.4. Free and fit take the whole picture, and circle-as-square is 300 by 300;
        // every frame stays centred on 200, 150.
        int[] buttons = {R.id.button1_1, R.id.button3_4, R.id.button4_3, R.id.button9_16, R.id.button16_9,
                R.id.buttonCustom, R.id.buttonFree, R.id.buttonFitImage, R.id.buttonShowCircleButCropAsSquare};
        float[][] sizes = {{300, 300}, {225, 300}, {400, 300}, {168.75f, 300}, {400, 225},
                {400, 285.714f}, {400, 300}, {400, 300}, {300, 300}};
        for (int i = 0; i < buttons.length; i++) {
            click(activity, buttons[i]);
            RectF frame = CropFragment.cropView.getActualCropRect();
            assertEquals(sizes[i][0], frame.width(), 0.01);
            assertEquals(sizes[i][1], frame.height(), 0.01);
            assertEquals(200, frame.centerX(), 0.01);
            assertEquals(150, frame.centerY(), 0.01);
        }
    }

    @Test
    public void rotatingTurnsTheImageUnderTheFrame() throws Exception {
        BasicActivity activity = cropScreen(400, 300, Bitmap.CompressFormat.PNG);
        // Free keeps the crop the whole picture, so the cropped bitmap shows the rotation itself:
        // 300 by 400 after one right turn.
        click(activity, R.id.buttonFree);
        click(activity, R.id.buttonRotateRight);
        Bitmap turned = CropFragment.cropView.getCroppedBitmap();
        assertEquals(300, turned.getWidth());
        assertEquals(400, turned.getHeight());
        // A right turn moves the red top-left corner to the top-right, so 295, 5 is red. Two left
        // turns leave a net left turn from the start, which puts it at the bottom-left, so 5, 395
        // is red.
        assertEquals(Color.RED, turned.getPixel(295, 5));
        click(activity, R.id.buttonRotateLeft);
        click(activity, R.id.buttonRotateLeft);
        assertEquals(Color.RED, CropFragment.cropView.getCroppedBitmap().getPixel(5, 395));
    }

    @Test
    public void circleCropIsRoundWhileCircleButSquareKeepsTheCorners() throws Exception {
        BasicActivity activity = cropScreen(400, 300, Bitmap.CompressFormat.PNG);
        // The circle crop is 300 by 300 with a transparent corner at 0, 299 and an opaque centre;
        // the circle-but-square mode must keep that corner opaque.
        click(activity, R.id.buttonCircle);
        Bitmap round = CropFragment.cropView.getCroppedBitmap();
        assertEquals(0, Color.alpha(round.getPixel(0, 299)));
        assertEquals(255, Color.alpha(round.getPixel(150, 150)));
        click(activity, R.id.buttonShowCircleButCropAsSquare);
        assertEquals(255, Color.alpha(CropFragment.cropView.getCroppedBitmap().getPixel(0, 299)));
    }

    @Test
    public void aDragKeepsTheFrameInsideTheImageAndAFreeCornerResizesIt() throws Exception {
        BasicActivity activity = cropScreen(400, 300, Bitmap.CompressFormat.PNG);
        CropImageView view = CropFragment.cropView;
        click(activity, R.id.button1_1);
        // A 1:1 frame starts at 50, 0 to 350, 300 in image pixels. Dragging its centre far right
        // and up must stop it at the picture's edges, at 100, 0 to 400, 300.
        drag(view, view.getWidth() / 2f, view.getHeight() / 2f, view.getWidth() * 5, -view.getHeight());
        assertEquals(new Rect(100, 0, 400, 300), rounded(view.getActualCropRect()));

        click(activity, R.id.buttonFree);
        // scale and the left and top offsets map image pixels to view pixels for a picture fitted
        // and centred in the view. Dragging the free frame's top-left corner by 100, 50 image
        // pixels must give 100, 50 to 400, 300.
        float scale = Math.min(view.getWidth() / 400f, view.getHeight() / 300f);
        float left = (view.getWidth() - 400 * scale) / 2;
        float top = (view.getHeight() - 300 * scale) / 2;
        drag(view, left, top, left + 100 * scale, top + 50 * scale);
        assertEquals(new Rect(100, 50, 400, 300), rounded(view.getActualCropRect()));
    }

    @Test
    public void anUnreadablePictureLeavesTheCropEmptyAndDoneOpensNothing() throws Exception {
        // The saved URI names a file that does not exist, so the crop view has no bitmap and Done
        // must start no screen.
        EditorActivity.savedUri = Uri.fromFile(new File(folder, "gone.png"));
        BasicActivity activity = Robolectric.buildActivity(BasicActivity.class).setup().get();
        assertNull(CropFragment.cropView.getCroppedBitmap());
        click(activity, R.id.buttonDone);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Writes a w x h blue picture with a red top-left quarter, as the editor's save does. */
    private Uri picture(String name, int w, int h, Bitmap.CompressFormat format) throws IOException {
        // The red quarter spans 0 to w/4 and 0 to h/4; a 400 by 300 picture gets red from 0, 0 to
        // 100, 75, the area the rotation pixels are chosen from.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(bitmap).drawRect(0, 0, w / 4f, h / 4f, red);
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
        }
        return Uri.fromFile(file);
    }

    private BasicActivity cropScreen(int w, int h, Bitmap.CompressFormat format) throws IOException {
        // The picture is always named image_1.png and set as EditorActivity.savedUri before the
        // activity is built, because the crop screen loads that URI as it starts.
        EditorActivity.savedUri = picture("image_1.png", w, h, format);
        return Robolectric.buildActivity(BasicActivity.class).setup().get();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        // One down, one move and one up event, so the crop view sees the whole drag as a single
        // step.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    private static Rect rounded(RectF frame) {
        Rect rect = new Rect();
        // Rounds the crop rectangle to whole pixels so float error in the view-to-image mapping
        // does not fail the Rect comparison.
        frame.round(rect);
        return rect;
    }
}

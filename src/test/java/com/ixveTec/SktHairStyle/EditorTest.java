/*
 * Robolectric tests that drive EditorActivity through its own views and buttons: open() starts it
 * from an intent carrying a cached blue PNG, and helpers build touch sequences, list taps and
 * colour-wheel touches. After each action the helpers idle the main looper, so work the activity
 * posts has run before a test asserts. Results are read back from the photo's layout margins and
 * scale, pixels rendered from the sticker view, the latest toast and dialog, and TextCanvas, which
 * records the text a view draws.
 */
package com.ixveTec.SktHairStyle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The editor: moving and locking the photo, the second photo, style stickers and text stickers,
 * with the rules of sticker locking, text fitting and the picked colour.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    /**
     * The application context; picture() writes into its cache folder and capMiddle() decodes from
     * its resources.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private static void idle() {
        // Runs every task queued on the main looper so far; without it, work the activity posts
        // would not have happened yet when a test reads the views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Writes a solid blue PNG of the given size and returns its file Uri; the sizes let a test
     * tell the photos apart, 60x80 for the main photo and 30x40 for the second.
     */
    private Uri picture(String name, int width, int height) throws IOException {
        File file = new File(context.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Opens the editor as FrameActivity does. */
    private EditorActivity open(String category, String position) throws IOException {
        Intent intent = new Intent(context, EditorActivity.class)
                .putExtra("imageUri", picture("photo.png", 60, 80).toString())
                .putExtra("image", R.drawable.nature1)
                .putExtra("category", category)
                .putExtra("position", position);
        // setup() takes the activity through create, start, resume and visible, so its views have
        // real sizes before render() or addText() makes bitmaps from them.
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
        idle();
        return editor;
    }

    /** A touch event with one pointer per (x, y) pair. */
    private static MotionEvent event(int action, float... xy) {
        // A trailing odd value is dropped: five values give two pointers.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] pointers = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int n = 0; n < count; n++) {
            pointers[n] = new MotionEvent.PointerProperties();
            // Ids match the pointer index and stay the same from one event to the next, so a move
            // is matched to the finger that went down.
            pointers[n].id = n;
            coords[n] = new MotionEvent.PointerCoords();
            coords[n].x = xy[2 * n];
            coords[n].y = xy[2 * n + 1];
        }
        long time = SystemClock.uptimeMillis();
        // The remaining arguments are meta state, button state, x and y precision of 1, device id,
        // edge flags, source and flags, all zero apart from the precisions.
        return MotionEvent.obtain(time, time, action, count, pointers, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * A single move of (dx, dy); the photo test expects its margins to change by exactly that, for
     * example 30 and 20.
     */
    private static void drag(View view, float x, float y, float dx, float dy) {
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, x, y));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, x + dx, y + dy));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, x + dx, y + dy));
        idle();
    }

    /** Two fingers spread from 40 to 80 px apart. */
    private static void spread(View view, float x, float y) {
        // Puts pointer index 1 into the action's index bits, 1 << 8, so POINTER_DOWN and
        // POINTER_UP refer to the second finger.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, x, y));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | second, x, y, x + 40, y));
        // The fingers go from 40 px to 80 px apart, a ratio of 2, which is the scale the photo
        // test expects.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, x, y, x + 80, y));
        // The second finger lifts while both pointers are still in the event; the final UP carries
        // only the first.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP | second, x, y, x + 80, y));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, x, y));
        idle();
    }

    private static void tap(RecyclerView list, int position, int viewId) {
        // The holder for a position exists only once the list has scrolled to it and laid out,
        // hence the idle; otherwise findViewHolderForAdapterPosition gives null and the click
        // throws.
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
        idle();
    }

    private static Bitmap render(View view) {
        // The view must already be laid out, because Bitmap.createBitmap rejects a width or height
        // of 0.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void lock(EditorActivity editor, String toast) {
        // The same button toggles the lock, and the toast text shows which state it is now in.
        editor.findViewById(R.id.btnLock).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Styles, Caps, the third cap. */
    private static View addCap(EditorActivity editor) {
        editor.findViewById(R.id.btnhair).performClick();
        idle();
        // Position 4 of the category list, then position 2 of the item list, as the method's
        // comment names them.
        tap((RecyclerView) editor.findViewById(R.id.recyclerViewHorizontal), 4, R.id.txtView);
        tap((RecyclerView) editor.findViewById(R.id.recyclerViewVertical), 2, R.id.imgView);
        // The tests drag and render this view, so the cap added here is the sticker they move.
        return editor.findViewById(R.id.sticker_view_hair);
    }

    /** The middle pixel of the third cap's picture. */
    private int capMiddle() {
        Bitmap cap = BitmapFactory.decodeResource(context.getResources(), R.drawable.cap3);
        // Tests compare this pixel with the centre pixel of the rendered sticker view after the
        // cap is added, directly or 40 px lower after a drag.
        return cap.getPixel(cap.getWidth() / 2, cap.getHeight() / 2);
    }

    /** Keeps the text drawn on it, with the size and colour of its paint. */
    private static class TextCanvas extends Canvas {
        /**
         * Grows with every text call during one draw, so it holds the text of every sticker drawn,
         * in drawing order.
         */
        final StringBuilder text = new StringBuilder();
        /**
         * size and color come from the last call only.
         */
        float size;
        int color;

        TextCanvas(Bitmap bitmap) {
            super(bitmap);
        }

        private void keep(CharSequence drawn, Paint paint) {
            text.append(drawn);
            size = paint.getTextSize();
            color = paint.getColor();
        }

        /**
         * Each of the six overloads passes through keep(), so the text is recorded whichever
         * drawing path the view's text layout takes.
         */
        @Override
        public void drawText(char[] drawn, int index, int count, float x, float y, Paint paint) {
            keep(new String(drawn, index, count), paint);
        }

        @Override
        public void drawText(String drawn, float x, float y, Paint paint) {
            keep(drawn, paint);
        }

        @Override
        public void drawText(String drawn, int start, int end, float x, float y, Paint paint) {
            keep(drawn.substring(start, end), paint);
        }

        @Override
        public void drawText(CharSequence drawn, int start, int end, float x, float y, Paint paint) {
            keep(drawn.subSequence(start, end), paint);
        }

        @Override
        public void drawTextRun(char[] drawn, int index, int count, int contextIndex, int contextCount,
                                float x, float y, boolean isRtl, Paint paint) {
            keep(new String(drawn, index, count), paint);
        }

        @Override
        public void drawTextRun(CharSequence drawn, int start, int end, int contextStart, int contextEnd,
                                float x, float y, boolean isRtl, Paint paint) {
            keep(drawn.subSequence(start, end), paint);
        }
    }

    /** The Text panel with the text, Done, and what the picture then draws as text. */
    private static TextCanvas addText(EditorActivity editor, String text, boolean openPanel) {
        // false when pickRed() has already opened the Text panel, so that a second click does not
        // act on it again.
        if (openPanel) {
            editor.findViewById(R.id.btntext).performClick();
        }
        ((EditText) editor.findViewById(R.id.editText)).setText(text);
        editor.findViewById(R.id.textDone).performClick();
        idle();
        View stickers = editor.findViewById(R.id.sticker_view_hair);
        // A fresh canvas the size of the sticker view, drawn after Done and the idle, so it holds
        // any sticker that Done added.
        TextCanvas canvas = new TextCanvas(Bitmap.createBitmap(stickers.getWidth(), stickers.getHeight(), Bitmap.Config.ARGB_8888));
        stickers.draw(canvas);
        return canvas;
    }

    /** Opens the colour dialog, touches the wheel at the right edge of its middle (red). */
    private static AlertDialog pickRed(EditorActivity editor) {
        editor.findViewById(R.id.btntext).performClick();
        // The Text panel has to be open before its colour button is clicked.
        editor.findViewById(R.id.textColor).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's custom frame holds the picker's column, and the wheel is the column's first
        // child.
        ViewGroup column = (ViewGroup) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        View wheel = column.getChildAt(0);
        // The touch is 2 px inside the right edge at mid-height. The nearest dot is on the outer
        // ring at angle 0, with hue 0 and saturation (density - 1) / (density - 1) = 1, and
        // lightness starts at 1, so HSV(0, 1, 1) is red. That colour is stored in the picker's
        // selected slot.
        wheel.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, wheel.getWidth() - 2, wheel.getHeight() / 2f));
        // The dialog is returned without being confirmed, so each test chooses OK or Cancel.
        return dialog;
    }

    @Test
    public void dragAndSpreadMoveAndZoomThePhotoUntilLockedAndASecondTapUnlocks() throws IOException {
        EditorActivity editor = open("Nature", "0");
        View picture = editor.findViewById(R.id.sticker_view_hair);
        RelativeLayout.LayoutParams photo = (RelativeLayout.LayoutParams) editor.findViewById(R.id.galleryImage).getLayoutParams();
        // Margins go from 0 to 30 and 20, so the photo starts at margin 0 and moves by the drag's
        // full offset.
        drag(picture, 50, 50, 30, 20);
        assertEquals(30, photo.leftMargin);
        assertEquals(20, photo.topMargin);
        spread(picture, 60, 60);
        assertEquals(2f, editor.findViewById(R.id.galleryImage).getScaleX(), 0.01f);

        // Read after the zoom, so the locked and unlocked drags are measured from where the spread
        // left the photo.
        int left = photo.leftMargin;

        lock(editor, "Frame Locked");
        drag(picture, 50, 50, 30, 20);
        // While locked, the same drag leaves the margin where it was.
        assertEquals(left, photo.leftMargin);

        lock(editor, "Frame Unlocked");
        drag(picture, 50, 50, -10, 0);
        assertEquals(left - 10, photo.leftMargin);
    }

    @Test
    public void romanticSecondFrameGetsTheSecondPhotoFromTheGallery() throws IOException {
        EditorActivity editor = open("Romantic", "1");
        // Position "1" of Romantic shows the second photo's frame before any second photo is
        // picked.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layout2).getVisibility());
        editor.findViewById(R.id.btnGallery).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.image2).performClick();
        assertFalse(dialog.isShowing());
        // The second slot shows empty until the pick lands; touching it doesn't throw.
        lock(editor, "Frame Locked");
        lock(editor, "Frame Unlocked");
        drag(editor.findViewById(R.id.galleryImage2), 10, 10, 5, 5);

        // The gallery choice in the dialog starts a PICK activity; the test then answers it with a
        // 30x40 picture.
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals("android.intent.action.PICK", pick.getAction());
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture("second.png", 30, 40)));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layout2).getVisibility());
        Bitmap second = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.galleryImage2)).getDrawable()).getBitmap();
        assertEquals(30, second.getWidth());
        // The main photo is still 60x80, so the picked picture went only into the second slot.
        assertEquals(80, ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.galleryImage)).getDrawable()).getBitmap().getHeight());
    }

    @Test
    public void thirdCapIsAddedAsAStickerOverThePicture() throws IOException {
        EditorActivity editor = open("Nature", "0");
        View picture = editor.findViewById(R.id.sticker_view_hair);
        // The centre pixel before any sticker is added, used to show that the cap changed it.
        int middle = render(picture).getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
        addCap(editor);
        // Picking a cap hides the item list.
        assertEquals(View.GONE, editor.findViewById(R.id.recyclerViewVertical).getVisibility());
        int cap = render(picture).getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
        assertEquals(capMiddle(), cap);
        assertTrue(cap != middle);
    }

    @Test
    public void textInThePickedColourBecomesATextSticker() throws IOException {
        EditorActivity editor = open("Birthday", "0");
        pickRed(editor).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // OK passes the picked red to the text field's colour.
        assertEquals(Color.RED, ((EditText) editor.findViewById(R.id.editText)).getCurrentTextColor());

        // false because pickRed() already opened the Text panel.
        TextCanvas drawn = addText(editor, "Happy Birthday", false);
        assertEquals("Happy Birthday", drawn.text.toString());
        assertEquals(Color.RED, drawn.color);
        // Done closes the Text panel once a sticker has been added.
        assertEquals(View.GONE, editor.findViewById(R.id.layText).getVisibility());
    }

    @Test
    public void emptyTextAddsNoSticker() throws IOException {
        EditorActivity editor = open("Birthday", "0");
        TextCanvas drawn = addText(editor, "", true);
        // Empty text gives a toast, draws no text and leaves the panel open.
        assertEquals("Please Enter Text!", ShadowToast.getTextOfLatestToast());
        assertEquals("", drawn.text.toString());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layText).getVisibility());
    }

    @Test
    public void aSaveThatCannotWriteSaysSoAndLeavesTheStickersMovable() throws IOException {
        EditorActivity editor = open("Nature", "0");
        View picture = addCap(editor);
        // A file where the pictures' folder goes, so nothing can be written there.
        File pictures = new File(Environment.getExternalStorageDirectory(), "Pictures");
        pictures.mkdirs();
        assertTrue(new File(pictures, "Photo Editor & Photo Frames").createNewFile());
        // Save from the options menu, which has to fail because the folder cannot be created.
        shadowOf(editor).clickMenuItem(R.id.item_save);
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());

        int x = picture.getWidth() / 2, y = picture.getHeight() / 2;
        // After the failed save the cap still follows a drag, so the failure leaves stickers
        // movable.
        drag(picture, x, y, 0, 40);
        assertEquals(capMiddle(), render(picture).getPixel(x, y + 40));
    }

    @Test
    public void lockedStickerStaysAndTouchesOnAStickerMissThePhoto() throws IOException {
        EditorActivity editor = open("Nature", "0");
        View picture = addCap(editor);
        int x = picture.getWidth() / 2, y = picture.getHeight() / 2;
        // Starting the drag on the cap moves the sticker 40 px down, while the photo's top margin
        // stays at 0.
        drag(picture, x, y, 0, 40);
        assertEquals(capMiddle(), render(picture).getPixel(x, y + 40));
        assertEquals(0, ((RelativeLayout.LayoutParams) editor.findViewById(R.id.galleryImage).getLayoutParams()).topMargin);

        lock(editor, "Frame Locked");
        Bitmap before = render(picture);
        drag(picture, x, y + 40, 0, 40);
        // While locked, a drag on the cap changes no pixel of the rendered view.
        assertTrue(before.sameAs(render(picture)));
    }

    @Test
    public void textShrinksToFitAndALongTextEndsInAnEllipsis() throws IOException {
        EditorActivity editor = open("Nature", "0");
        StringBuilder text = new StringBuilder();
        // 60 copies of "birthday " make 540 characters, too long to fit at any size the sticker
        // allows.
        for (int n = 0; n < 60; n++) {
            text.append("birthday ");
        }
        TextCanvas drawn = addText(editor, text.toString(), true);
        assertTrue(drawn.text.toString().endsWith("…"));
        assertTrue(drawn.text.length() < text.length());
        // The size of the last text drawn, which is the ellipsized sticker, since it is the only
        // one so far.
        float smallest = drawn.size;

        TextCanvas fitted = addText(editor, "Hi", true);
        // endsWith, because the canvas also records the long sticker's text, drawn before the new
        // one.
        assertTrue(fitted.text.toString().endsWith("Hi"));
        // "Hi" gets a larger size than the shrunken long text, but one still bounded by the
        // sticker.
        assertTrue(fitted.size > smallest && fitted.size < 1000);
    }

    @Test
    public void cancelledColourLeavesTheTextWhite() throws IOException {
        EditorActivity editor = open("Nature", "0");
        pickRed(editor).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // Cancel leaves the text colour at its white default, not the red that was touched.
        assertEquals(Color.WHITE, addText(editor, "Hi", false).color);
    }
}

/*
 * Walks the app's screens under Robolectric by taking each intent a screen starts and launching
 * the activity it names, so every screen is reached with the extras the previous one really sent.
 * Helpers build activities and idle the looper, tap RecyclerView cells, confirm dialogs, write
 * small PNG files and build option menus. A @Before step points external storage at one temp
 * folder, empties the save folder and resets the static fields the screens share. Tests then cover
 * frame choice and photo pick, the editor's tabs, back and save, the saved-image screen and My
 * Work's listing, sharing and deleting.
 */
package com.ixveTec.SktHairStyle;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home, frame categories, frames, the photo pick, the editor's overlay, frames, back and save, the
 * saved image and My Work, each through the screens as the app joins them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppFlowTest {

    /**
     * The Robolectric application context, used to build the intents that start each flow and to
     * reach the cache folder and drawables.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /** One storage folder for every test, since FileProvider keeps the roots it has resolved. */
    private static final File storage = new File(System.getProperty("java.io.tmpdir"), "skthairstyle-storage");
    /**
     * The folder the editor's save writes into and My Work lists; the save test checks that saved
     * files land here.
     */
    private final File folder = new File(storage, "Pictures/Photo Editor & Photo Frames");

    @Before
    public void reset() {
        // Every test sees the same external storage root, so the save folder resolves to one
        // place.
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        File[] saved = folder.listFiles();
        // listFiles() returns null when the folder does not exist yet, as before the first save,
        // so the null check keeps the first test from failing here.
        for (int i = 0; saved != null && i < saved.length; i++) {
            saved[i].delete();
        }
        // These static fields carry choices from one screen to the next; setting them back to
        // their starting values keeps one test's picks, selections or source screen from reaching
        // the next test.
        EditorActivity.pickSource = 0;
        EditorActivity.selectedPosition = -1;
        MyCollection.actionMode = null;
        DrawerActivity.openedFrom = "";
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible; the idle then runs
        // whatever those steps posted, such as adapter binding and layout.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity() takes the intent off the recorded queue, so each call sees the
        // next start in order; the class check fails early if the flow went to the wrong screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    private static void tap(RecyclerView list, int position, int viewId) {
        // Only laid-out positions have a view holder, so the grid is scrolled and the looper idled
        // before the lookup, and idled again so the click's posted work finishes.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private File picture(File file, int color) throws IOException {
        // Writes a 60 by 80 PNG of one colour, creating its folder first, and returns the file so
        // callers can chain calls such as setLastModified.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** From a category's grid through the photo pick into the editor, as the user goes. */
    private EditorActivity openEditor(String category, int frame) throws IOException {
        // The category name travels as the "name" extra, as CategoryActivity sends it.
        ChooseFrameActivity frames = start(ChooseFrameActivity.class,
                new Intent(context, ChooseFrameActivity.class).putExtra("name", category));
        tap((RecyclerView) frames.findViewById(R.id.recyclerViewVertical), frame, R.id.imgView);
        FrameActivity pick = next(frames, FrameActivity.class);
        // FrameActivity starts the pick with startActivityForResult in onCreate, so the pick
        // intent is read from the for-result queue and answered with a file URI as the gallery
        // would.
        Intent pickIntent = shadowOf(pick).getNextStartedActivityForResult().intent;
        assertEquals("android.intent.action.PICK", pickIntent.getAction());
        Uri photo = Uri.fromFile(picture(new File(context.getCacheDir(), "photo.png"), Color.BLUE));
        shadowOf(pick).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(photo));
        // FrameActivity finishes after any result; with RESULT_OK it has first started the editor
        // carrying the frame extras and "imageUri".
        assertTrue(pick.isFinishing());
        return next(pick, EditorActivity.class);
    }

    private static Menu menu(Activity activity) {
        // Calling both create and prepare applies the activity's visibility rules to the items, so
        // tests can check an item's visibility as the user would see it.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        return menu;
    }

    private static Drawable.ConstantState state(Context context, int drawable) {
        // Drawables loaded from one resource share their constant state, so assertSame on the
        // states checks which resource an ImageView shows.
        return context.getDrawable(drawable).getConstantState();
    }

    @Test
    public void homeOpensFrameCategoriesAndMyWork() {
        DrawerActivity home = start(DrawerActivity.class, new Intent(context, DrawerActivity.class));
        home.findViewById(R.id.btnFrames).performClick();
        assertEquals(CategoryActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.btnMyWork).performClick();
        assertEquals(MyCollection.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void natureFrameAndPhotoOpenTheEditor() throws IOException {
        CategoryActivity categories = start(CategoryActivity.class, new Intent(context, CategoryActivity.class));
        RecyclerView grid = categories.findViewById(R.id.recyclerViewVertical);
        // Thirteen categories in two columns; position 10 is expected to carry the category name
        // "Nature" in its intent.
        assertEquals(13, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        tap(grid, 10, R.id.imgView);
        Intent chosen = shadowOf(categories).getNextStartedActivity();
        assertEquals("Nature", chosen.getStringExtra("name"));

        ChooseFrameActivity frames = start(ChooseFrameActivity.class, chosen);
        RecyclerView frameGrid = frames.findViewById(R.id.recyclerViewVertical);
        // The Nature category lists fourteen frames in three columns.
        assertEquals(14, frameGrid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) frameGrid.getLayoutManager()).getSpanCount());

        EditorActivity editor = openEditor("Nature", 2);
        assertEquals("Nature", editor.getIntent().getStringExtra("category"));
        // The position reaches the editor as a string, and frame position 2 of Nature must show
        // the nature3 drawable above the picked photo.
        assertEquals("2", editor.getIntent().getStringExtra("position"));
        assertNotNull(((ImageView) editor.findViewById(R.id.galleryImage)).getDrawable());
        assertSame(state(editor, R.drawable.nature3), ((ImageView) editor.findViewById(R.id.frameImage)).getDrawable().getConstantState());
    }

    @Test
    public void cancelledPhotoPickClosesWithoutEditor() {
        FrameActivity pick = start(FrameActivity.class, new Intent(context, FrameActivity.class).putExtra("image", R.drawable.mug1));
        // The pick was also recorded as a plain start, so getNextStartedActivity returns it; a
        // cancel with null data must close the screen without reading the data or opening the
        // editor.
        shadowOf(pick).receiveResult(shadowOf(pick).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertTrue(pick.isFinishing());
        assertNull(shadowOf(pick).getNextStartedActivity());
    }

    @Test
    public void birthdayFramesTabListsBirthdayFramesAndChangesTheFrame() throws IOException {
        EditorActivity editor = openEditor("Birthday", 0);
        // The frame button fills the shared horizontal row with the current category's frames: ten
        // for Birthday.
        editor.findViewById(R.id.btnFrame).performClick();
        RecyclerView row = editor.findViewById(R.id.recyclerViewFilters);
        assertEquals(View.VISIBLE, row.getVisibility());
        assertEquals(10, row.getAdapter().getItemCount());
        tap(row, 3, R.id.imgView);
        // Position 3 of the row must put birth5 in the frame view, and this frame keeps the second
        // photo area hidden.
        assertSame(state(editor.getApplicationContext(), R.drawable.birth5), ((ImageView) editor.findViewById(R.id.frameImage)).getDrawable().getConstantState());
        assertEquals(View.GONE, editor.findViewById(R.id.layout2).getVisibility());
    }

    @Test
    public void onlyRomanticSecondFrameOpensTheSecondPhoto() throws IOException {
        // Only Romantic's row position 1 shows the second photo area; moving to position 2 must
        // hide it again.
        EditorActivity editor = openEditor("Romantic", 0);
        assertEquals(View.GONE, editor.findViewById(R.id.layout2).getVisibility());
        editor.findViewById(R.id.btnFrame).performClick();
        RecyclerView row = editor.findViewById(R.id.recyclerViewFilters);
        tap(row, 1, R.id.imgView);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layout2).getVisibility());
        tap(row, 2, R.id.imgView);
        assertEquals(View.GONE, editor.findViewById(R.id.layout2).getVisibility());
    }

    @Test
    public void overlaySwatchTintsAndFirstSwatchClears() throws IOException {
        EditorActivity editor = openEditor("Kids", 0);
        // The filter button fills the same row with 32 colour swatches; position 3 tints the
        // overlay with red1 and position 0 sets it back to trans1.
        editor.findViewById(R.id.btnfilter).performClick();
        RecyclerView row = editor.findViewById(R.id.recyclerViewFilters);
        assertEquals(32, row.getAdapter().getItemCount());
        View overlay = editor.findViewById(R.id.rlfilter);
        tap(row, 3, R.id.imgView);
        assertEquals(editor.getResources().getColor(R.color.red1), ((ColorDrawable) overlay.getBackground()).getColor());
        tap(row, 0, R.id.imgView);
        assertEquals(editor.getResources().getColor(R.color.trans1), ((ColorDrawable) overlay.getBackground()).getColor());

        // A holder that showed a swatch shows "none" untinted once it is rebound to it.
        RecyclerView.Adapter swatches = row.getAdapter();
        // Binds one holder to swatch 3 and then to swatch 0, as recycling does; the "none" image
        // must lose the tint the earlier bind left on it.
        RecyclerView.ViewHolder holder = swatches.createViewHolder(row, 0);
        swatches.bindViewHolder(holder, 3);
        swatches.bindViewHolder(holder, 0);
        assertNull(((ImageView) holder.itemView.findViewById(R.id.imgView)).getColorFilter());
    }

    @Test
    public void backClosesTheStyleGridFirstThenLeaves() throws IOException {
        EditorActivity editor = openEditor("Kids", 0);
        // Tapping the first style tab's text opens the vertical style grid; the first back must
        // only hide that grid, and only the second back may finish the editor.
        editor.findViewById(R.id.btnhair).performClick();
        tap((RecyclerView) editor.findViewById(R.id.recyclerViewHorizontal), 0, R.id.txtView);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.recyclerViewVertical).getVisibility());
        editor.onBackPressed();
        assertEquals(View.GONE, editor.findViewById(R.id.recyclerViewVertical).getVisibility());
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void saveWritesThePictureAndOpensTheCropScreen() throws IOException {
        EditorActivity editor = openEditor("Kids", 0);
        // Saving writes a PNG named image_ followed by digits into the save folder, sized exactly
        // as the sticker view, and then opens the crop screen.
        shadowOf(editor).clickMenuItem(R.id.item_save);
        File saved = new File(EditorActivity.savedUri.getPath());
        assertEquals(folder, saved.getParentFile());
        assertTrue(saved.getName().matches("image_\\d+\\.png"));
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        View stickers = editor.findViewById(R.id.sticker_view_hair);
        assertEquals(stickers.getWidth(), picture.getWidth());
        assertEquals(stickers.getHeight(), picture.getHeight());
        assertEquals(BasicActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editFromSavedImageMakesTheNextSaveReuseItsName() throws IOException {
        // With the image marked as opened from the editor, the Edit item shows; choosing it closes
        // the saved screen and the name given as "messageDelete" is then reused by the next save
        // instead of a new image_ name.
        DrawerActivity.openedFrom = "Editor";
        SavedActivity saved = start(SavedActivity.class, new Intent(context, SavedActivity.class).putExtra("messageDelete", "image_1.png"));
        assertTrue(menu(saved).findItem(R.id.item_edit).isVisible());
        shadowOf(saved).clickMenuItem(R.id.item_edit);
        assertTrue(saved.isFinishing());

        EditorActivity editor = openEditor("Kids", 0);
        shadowOf(editor).clickMenuItem(R.id.item_save);
        assertEquals(new File(folder, "image_1.png").getPath(), EditorActivity.savedUri.getPath());
    }

    private MyCollection myWork(String... names) throws IOException {
        // mkdirs makes the empty-folder case a real empty folder rather than a missing one.
        folder.mkdirs();
        long time = 1_000_000L;
        for (String name : names) {
            // Each file is stamped 1000 ms older than the one before it, so the first name given
            // is the newest: "new.png" gets 999000 and "old.png" 998000.
            picture(new File(folder, name), Color.RED).setLastModified(time -= 1000);
        }
        return start(MyCollection.class, new Intent(context, MyCollection.class));
    }

    private static String title(GridView grid, int position) {
        // Builds a fresh cell through the adapter, so the title is read without depending on the
        // grid's layout.
        View cell = grid.getAdapter().getView(position, null, grid);
        return ((TextView) cell.findViewById(R.id.titleTV)).getText().toString();
    }

    @Test
    public void myWorkListsPngFilesOldestFirst() throws IOException {
        GridView grid = myWork("new.png", "old.png", "other.jpg").findViewById(R.id.gridView);
        // Only the two PNG files are listed, the JPEG is left out, and "old.png" with the earlier
        // time comes first.
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("old.png", title(grid, 0));
        assertEquals("new.png", title(grid, 1));
    }

    @Test
    public void myWorkWithoutImagesShowsTheNoImagesText() throws IOException {
        MyCollection work = myWork();
        // With no images the no-images text shows and the grid is hidden.
        assertEquals(View.VISIBLE, work.findViewById(R.id.nofoundtv).getVisibility());
        assertEquals(View.GONE, work.findViewById(R.id.gridView).getVisibility());
    }

    @Test
    public void savedImageFromMyWorkSharesAndDeletes() throws IOException {
        MyCollection work = myWork("a.png");
        GridView grid = work.findViewById(R.id.gridView);
        View cell = grid.getAdapter().getView(0, null, grid);
        grid.performItemClick(cell, 0, 0);
        SavedActivity saved = next(work, SavedActivity.class);
        // Opened from My Work, the saved screen hides its Edit item.
        assertFalse(menu(saved).findItem(R.id.item_edit).isVisible());

        shadowOf(saved).clickMenuItem(R.id.item_share);
        // Share starts a chooser; the wrapped send intent must carry a content URI under the app's
        // FileProvider authority.
        Intent share = shadowOf(saved).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.example.homefolder.example.hairstyle", uri.getAuthority());

        shadowOf(saved).clickMenuItem(R.id.item_delete);
        // Delete asks first; after the positive button the file must be gone and a "Deleted
        // successfully" toast shown.
        confirm();
        assertFalse(new File(folder, "a.png").exists());
        assertEquals("Deleted successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myWorkMultiSelectSelectsAllSharesAndDeletes() throws IOException {
        MyCollection work = myWork("a.png", "b.png");
        GridView grid = work.findViewById(R.id.gridView);
        // A long press on the first cell starts the action mode with that one image selected.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        assertNotNull(MyCollection.actionMode);
        assertEquals(1, work.selectedItems.size());

        // After action 4 both images must be selected and the third menu item must read "Unselect
        // all"; action 2 must then send both as one ACTION_SEND_MULTIPLE intent.
        work.performAction(4);
        assertEquals(2, work.selectedItems.size());
        assertEquals("Unselect all", work.menu.getItem(2).getTitle().toString());

        work.performAction(2);
        Intent share = shadowOf(work).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals(2, share.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        // A new long press and action 4 select both again; action 1 and the confirmed dialog must
        // leave the save folder empty.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        work.performAction(4);
        work.performAction(1);
        confirm();
        assertEquals(0, folder.list().length);
    }
}

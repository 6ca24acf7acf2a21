/*
 * Checks the picture-cleaning page end to end against a media store kept in an in-memory SQLite
 * table. setUp writes seven pictures over three days, each as a row and a matching file on disk,
 * then opens the page. Helpers read each tab's RecyclerView back into a string of days and picture
 * numbers, tap pictures to select them, answer the delete dialog, and check which files and rows
 * are gone. Every number in those strings is a picture's index in paths.
 */
package app.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.PictureGroupAdapter;

import hong.yu.shadowrocket.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stark.app.base.activity.CleanPictureActivity;

@RunWith(RobolectricTestRunner.class)
public class CleanPictureTest {

    private static final long MIB = 1024 * 1024;
    private static final long DAY = 24 * 60 * 60 * 1000L;
    /**
     * Noon of the newest day, in this machine's time zone.
     */
    private static final long NOON = java.sql.Timestamp.valueOf("2026-03-03 12:00:00").getTime();

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private MediaProvider media;
    /**
     * Absolute file paths in creation order; a picture's number in the expected strings is its
     * index here, found back with indexOf.
     */
    private final List<String> paths = new ArrayList<>();
    private CleanPictureActivity page;

    @Before
    public void setUp() throws Exception {
        // Registered under the media store's authority, so the page's image queries reach this
        // provider's table.
        media = Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        picture(0, 1 * MIB, "image/jpeg");    // p0, 2026-03-03
        picture(0, 2 * MIB, "image/png");     // p1
        picture(0, 6 * MIB, "image/jpeg");    // p2
        picture(1, 3 * MIB, "image/png");     // p3, 2026-03-02
        picture(1, 5 * MIB, "image/jpeg");    // p4
        picture(2, 4 * MIB, "image/png");     // p5, 2026-03-01
        picture(2, 3 * MIB, "image/gif");     // p6, not a kind the tabs look for
        // The flag selects the starting tab: flag i + 1 opens tab i, so "1" is the screenshot tab.
        page = Robolectric.buildActivity(CleanPictureActivity.class, new Intent().putExtra("flag", "1")).setup().get();
        // Runs the work the page posted while loading, so the lists are filled before any test
        // reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachTabListsItsPicturesByDay() {
        assertEquals("截屏图片", page.viewBinding.tabLayout.getTabAt(0).getText().toString());
        assertEquals("超大图片", page.viewBinding.tabLayout.getTabAt(1).getText().toString());
        assertEquals("相似图片", page.viewBinding.tabLayout.getTabAt(2).getText().toString());
        // screenshots: under 5 MiB
        assertEquals("2026-03-03[0, 1] 2026-03-02[3] 2026-03-01[5]", shown(page.screenshotFragment));
        // big pictures: over 2 MiB
        assertEquals("2026-03-03[2] 2026-03-02[3, 4] 2026-03-01[5]", shown(page.bigPictureFragment));
        // similar pictures: under 5 MiB, days with two or more
        assertEquals("2026-03-03[0, 1]", shown(page.similarPictureFragment));
    }

    @Test
    public void confirmingDeletesTheSelectedPicturesAndEmptiedDays() {
        // each tab keeps its own list: what another tab deleted stays listed
        tap(page.similarPictureFragment, 0, 0);
        // With p0 and p1 both selected the prompt counts two; deleting them empties the only
        // listed day, so the whole list goes.
        tap(page.similarPictureFragment, 0, 1);
        delete(page.similarPictureFragment, R.id.tv_similar_picture_delete, "确定删除2张照片？", R.id.tv_delete_confirm);
        assertEquals("", shown(page.similarPictureFragment));
        assertGone(0, 1);

        // The screenshot tab still lists p0 and p1; picking p3 and p5 empties both older days, so
        // only the newest day remains.
        tap(page.screenshotFragment, 1, 0);
        tap(page.screenshotFragment, 2, 0);
        delete(page.screenshotFragment, R.id.tv_screen_picture_delete, "确定删除2张照片？", R.id.tv_delete_confirm);
        assertEquals("2026-03-03[0, 1]", shown(page.screenshotFragment));
        assertGone(0, 1, 3, 5);

        // In the big tab row 0 index 0 is p2 and row 1 index 1 is p4, so the newest day empties
        // and drops out while the older days keep p3 and p5.
        tap(page.bigPictureFragment, 0, 0);
        tap(page.bigPictureFragment, 1, 1);
        delete(page.bigPictureFragment, R.id.tv_big_picture_delete, "确定删除2张照片？", R.id.tv_delete_confirm);
        assertEquals("2026-03-02[3] 2026-03-01[5]", shown(page.bigPictureFragment));
        assertGone(0, 1, 2, 3, 4, 5);
    }

    @Test
    public void cancellingDeletesNothing() {
        // Tapping p0 twice selects then clears it, so only p1 counts and the prompt says one.
        tap(page.screenshotFragment, 0, 0);
        tap(page.screenshotFragment, 0, 0);
        tap(page.screenshotFragment, 0, 1);
        delete(page.screenshotFragment, R.id.tv_screen_picture_delete, "确定删除1张照片？", R.id.tv_delete_cancel);
        assertEquals("2026-03-03[0, 1] 2026-03-02[3] 2026-03-01[5]", shown(page.screenshotFragment));
        assertGone();
    }

    @Test
    public void theBackIconClosesThePage() {
        page.viewBinding.backIcon.performClick();
        assertTrue(page.isFinishing());
    }

    /**
     * The next picture, on the newest day minus daysBack, with its MediaStore row.
     */
    private void picture(int daysBack, long size, String mimeType) throws Exception {
        // Every file is named .png and holds a 4×4 PNG whatever mime type its row carries; the
        // number in the name is the picture's index.
        File file = folder.newFile("p" + paths.size() + ".png");
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", file);
        // Each picture is a second older than the one before, so order within a day is fixed: p0
        // at noon, p1 at 11:59:59, p2 at 11:59:58, and p3 one day before noon less three seconds.
        long time = NOON - daysBack * DAY - paths.size() * 1000;
        file.setLastModified(time);
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        row.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        row.put(MediaStore.Images.Media.SIZE, size);
        row.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
        // The store keeps modification time in seconds, while the file's own time is in
        // milliseconds.
        row.put(MediaStore.Images.Media.DATE_MODIFIED, time / 1000);
        // Written straight into the table because the provider's insert does nothing.
        media.db.insert("images", null, row);
        paths.add(file.getAbsolutePath());
    }

    /**
     * The list as the tab shows it: each day with the numbers of its pictures.
     */
    private String shown(Fragment fragment) {
        RecyclerView list = list(fragment);
        StringBuilder shown = new StringBuilder();
        for (int row = 0; row < list.getAdapter().getItemCount(); row++) {
            PictureGroupAdapter.GroupHolder holder = holder(list, row);
            List<Integer> numbers = new ArrayList<>();
            for (int i = 0; i < holder.pictureGrid.getChildCount(); i++) {
                // Each grid child is matched to its picture by position, and the picture's url is
                // turned back into its number; a url not in paths would show as -1.
                numbers.add(paths.indexOf(((PictureGroupAdapter<?, ?>) list.getAdapter()).getUrl(picture(list, row, i))));
            }
            shown.append(shown.length() > 0 ? " " : "").append(holder.dayText.getText()).append(numbers);
        }
        return shown.toString();
    }

    @SuppressWarnings("unchecked")
    private static <P> P picture(RecyclerView list, int row, int index) {
        PictureGroupAdapter<Object, P> adapter = (PictureGroupAdapter<Object, P>) list.getAdapter();
        return adapter.getPictures(adapter.groups.get(row)).get(index);
    }

    private static void tap(Fragment fragment, int row, int index) {
        RecyclerView list = list(fragment);
        View item = holder(list, row).pictureGrid.getChildAt(index);
        // A null selection state counts as not selected.
        boolean before = Boolean.TRUE.equals(((PictureGroupAdapter<?, Object>) list.getAdapter()).getSelected(picture(list, row, index)));
        item.performClick();
        // Each tap must flip the check mark's visibility relative to the state read before it.
        assertEquals(!before, item.findViewById(R.id.tv_picture_check).getVisibility() == View.VISIBLE);
    }

    private static void delete(Fragment fragment, int deleteId, String prompt, int buttonId) {
        fragment.getView().findViewById(deleteId).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(prompt, ((TextView) dialog.findViewById(R.id.tv_delete_content)).getText().toString());
        dialog.findViewById(buttonId).performClick();
        // Runs whatever the button posted to the main looper, so the list and the store are
        // settled before the callers check them.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    /**
     * Exactly the given pictures are gone, from disk and from the media store.
     */
    private void assertGone(int... numbers) {
        List<String> rows = new ArrayList<>();
        // With a null selection every remaining row comes back, giving the paths still in the
        // table.
        try (Cursor cursor = media.db.query("images", new String[]{MediaStore.Images.Media.DATA}, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                rows.add(cursor.getString(0));
            }
        }
        for (int i = 0; i < paths.size(); i++) {
            boolean gone = false;
            for (int number : numbers) {
                // Picture i counts as gone when any listed number equals it; an empty list means
                // none are.
                gone |= number == i;
            }
            // File and row are both checked in either direction: a picture not listed must still
            // exist in both places.
            assertEquals("file " + i, gone, !new File(paths.get(i)).exists());
            assertEquals("row " + i, gone, !rows.contains(paths.get(i)));
        }
    }

    private static RecyclerView list(Fragment fragment) {
        // Relies on the tab's list being the first child of the fragment's root view.
        return (RecyclerView) ((ViewGroup) fragment.getView()).getChildAt(0);
    }

    private static PictureGroupAdapter.GroupHolder holder(RecyclerView list, int row) {
        // Laying the list out 720 by 20000 pixels gives every row room, so
        // findViewHolderForAdapterPosition finds a bound holder for each; without layout it
        // returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        return (PictureGroupAdapter.GroupHolder) list.findViewHolderForAdapterPosition(row);
    }

    /**
     * The media store's images, in an SQLite table of the columns the tabs read.
     */
    public static class MediaProvider extends ContentProvider {
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path makes an in-memory database, fresh for each provider.
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, _size INTEGER, mime_type TEXT, date_modified INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The uri is ignored: every query reads the images table, and grouping is never
            // applied.
            return db.query("images", projection, selection, selectionArgs, null, null, sortOrder);
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return db.delete("images", selection, selectionArgs);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}

/*
 * Runs the photo and video vault screens end to end under Robolectric against a fake media
 * provider that answers for MediaStore. Each test creates real files in the app's external files
 * directory or on a tmpfs folder and adds a matching row for each one to Media.ROWS. It then moves
 * through the empty vault, the gallery folders, the image list and the unhide list by following
 * the next started intent. Finally it checks where files end up on disk, which URIs the provider
 * saw and the lists each screen holds. Background tasks run inline and the main looper is idled
 * before each started intent is read, so every step completes before the next assertion.
 */
package com.zennolix.apphidder.app.locker.vac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.provider.MediaStore;
import android.view.View;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennolix.apphidder.app.locker.vac.appData.activity.HomeActivity;
import com.zennolix.apphidder.app.locker.vac.appData.activity.PhotoUnHideListActivity;
import com.zennolix.apphidder.app.locker.vac.appData.activity.PhotoValutListofImageActivity;
import com.zennolix.apphidder.app.locker.vac.appData.activity.PhotoValuteNewActivity;
import com.zennolix.apphidder.app.locker.vac.appData.activity.VideoUnHideListActivity;
import com.zennolix.apphidder.app.locker.vac.appData.adapter.PhotoValutAdapter;
import com.zennolix.apphidder.app.locker.vac.appData.common.SharedPrefrencesData;
import com.zennolix.apphidder.app.locker.vac.appData.firsttry.playeractivity;
import com.zennolix.apphidder.app.locker.vac.appData.modelphotovideo.PhotosHeader;
import com.zennolix.apphidder.app.locker.vac.appData.otherClass.FullScreenImageActivity;
import com.zennolix.apphidder.app.locker.vac.appData.servicephotovideo.LoadDataService;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

/** Photo vault (hide, list, unhide), video vault (hide, list, play, unhide), media index. */
@RunWith(RobolectricTestRunner.class)
public class VaultTest {

    /** MediaStore stand-in: answers every query with ROWS (_data, title, date_modified, bucket, orientation), notes queried and deleted URIS and the CURSORS it gave; a delete throws while denyDelete is set. */
    public static class Media extends ContentProvider {
        /**
         * Each entry is one row: path, title, date_modified in seconds, bucket name and
         * orientation, in the column order that query declares.
         */
        static final List<Object[]> ROWS = new ArrayList<>();
        /**
         * Records every URI that was queried or deleted, in call order, so a test can count
         * gallery queries and row deletions together.
         */
        static final List<Uri> URIS = new ArrayList<>();
        /**
         * Keeps each cursor handed out, so a test can check whether the screen closed it.
         */
        static final List<Cursor> CURSORS = new ArrayList<>();
        /**
         * Static, like the lists, because the provider instance is created by Robolectric and the
         * test has no handle on it.
         */
        static boolean denyDelete;

        @Override public boolean onCreate() { return true; }
        /**
         * Ignores projection, selection and sort order, so every URI gets every row in insertion
         * order.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            URIS.add(u);
            MatrixCursor c = new MatrixCursor(new String[]{"_data", "title", "date_modified", "bucket_display_name", "orientation"});
            for (Object[] row : ROWS) c.addRow(row);
            CURSORS.add(c);
            return c;
        }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        /**
         * Reports zero rows deleted when allowed, so callers cannot count on a positive result.
         */
        @Override public int delete(Uri u, String s, String[] a) {
            URIS.add(u);
            if (denyDelete) throw new SecurityException("not this app's media");
            return 0;
        }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /** tmpfs, another filesystem than the app's files: renameTo fails there, so the hide task copies. */
    @Rule public TemporaryFolder shm = new TemporaryFolder(new File("/dev/shm"));

    /**
     * Supplies the permissions, preferences and external files directory that every test uses.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private File ext;

    @Before
    public void setUp() {
        // The static lists and flag outlive a single test, so each test starts from an empty
        // provider that allows deletes.
        Media.ROWS.clear();
        Media.URIS.clear();
        Media.CURSORS.clear();
        Media.denyDelete = false;
        // Registers the fake under the "media" authority, which is MediaStore's, so the app's
        // MediaStore queries and deletes reach it.
        Robolectric.setupContentProvider(Media.class, "media");
        // AsyncTasks then run on the calling thread, so hiding and unhiding have finished by the
        // time the click returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Granted so that the screens' storage permission checks pass instead of prompting.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ext = app.getExternalFilesDir(null);
    }

    /**
     * Writes a file whose content is its own name, so a later read can tell which original came
     * back. It sets the modification time and adds the gallery row, with the time converted to
     * seconds: 1700000000123 ms becomes 1700000000. The bucket is the parent folder's name.
     */
    private File file(File dir, String name, long modified) throws Exception {
        File f = new File(dir, name);
        FileUtils.writeStringToFile(f, name, StandardCharsets.UTF_8);
        f.setLastModified(modified);
        Media.ROWS.add(new Object[]{f.getPath(), name, modified / 1000, dir.getName(), 0});
        return f;
    }

    /**
     * measure(0, 0) passes an UNSPECIFIED spec, and the fixed 1080x1920 layout then binds the rows
     * that fit; a position outside that area gives a null holder and the call throws.
     */
    private static View item(Activity a, int rvId, int position) {
        RecyclerView rv = a.findViewById(rvId);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Idling first lets click handlers that were posted to the main looper run their
     * startActivity. getNextStartedActivity consumes the intent, so two calls in a row return two
     * different starts.
     */
    private static Intent next(Activity a, Class<?> expected) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Gallery -> "All" folder -> select all -> hide; returns the vault screen it goes back to. */
    private static Intent hideAll(Intent gallery, Class<?> vault) {
        // Built from the empty vault's intent, so the folder screen knows which vault it came
        // from.
        PhotoValuteNewActivity folders = Robolectric.buildActivity(PhotoValuteNewActivity.class, gallery).setup().get();
        // The folder screen must close the cursor of its gallery query once it has read it.
        assertTrue(Media.CURSORS.get(0).isClosed());
        // A row that showed a cover, bound again to "Internal Storage" (empty: every file has a folder), drops it.
        RecyclerView rv = folders.findViewById(R.id.rvPhotoValut);
        // Creates and binds a holder by hand, outside the RecyclerView layout, so one holder can
        // be rebound from row 0 to row 1.
        PhotoValutAdapter.MyViewHolder row = (PhotoValutAdapter.MyViewHolder) rv.getAdapter().createViewHolder(rv, 0);
        rv.getAdapter().bindViewHolder(row, 0);
        Drawable cover = new ColorDrawable(Color.RED);
        row.ivFolderMainImage.setImageDrawable(cover);
        rv.getAdapter().bindViewHolder(row, 1);
        assertNotSame(cover, row.ivFolderMainImage.getDrawable());
        item(folders, R.id.rvPhotoValut, 0).findViewById(R.id.llMainFolder).performClick(); // "All"
        PhotoValutListofImageActivity list = Robolectric.buildActivity(PhotoValutListofImageActivity.class,
                next(folders, PhotoValutListofImageActivity.class)).setup().get();
        // Selects every file in "All" and hides them as one batch.
        list.findViewById(R.id.ivSelectAll).performClick();
        list.findViewById(R.id.tvPhotoHide).performClick();
        // The hide ends by starting the vault's unhide list, whose class the caller passes in.
        return next(list, vault);
    }

    /**
     * Looks a file up by name because the test does not rely on the list's order; an absent name
     * fails with that name as the message.
     */
    private static int indexOf(PhotoUnHideListActivity u, String name) {
        for (int i = 0; i < u.imageLists.size(); i++) {
            if (new File(u.imageLists.get(i).getFilePath()).getName().equals(name)) return i;
        }
        throw new AssertionError(name);
    }

    @Test
    public void photoVaultHidesFromGalleryListsAndUnhidesToOriginalPaths() throws Exception {
        long now = System.currentTimeMillis();
        // One file on the same filesystem as the vault and one on tmpfs, so both the rename path
        // and the copy path of the hide are used.
        File a = file(new File(ext, "Camera"), "a.jpg", now);
        File b = file(shm.getRoot(), "b.jpg", now);
        // With nothing hidden yet, the vault shows its empty view, and its add button leads to the
        // gallery folders.
        PhotoUnHideListActivity empty = Robolectric.buildActivity(PhotoUnHideListActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.llEmpty).getVisibility());
        empty.findViewById(R.id.tvAddPhoto).performClick();
        Intent gallery = next(empty, PhotoValuteNewActivity.class);

        // A photo hidden in an earlier run: its original path must survive the next hide.
        File hidden = new File(ext, "." + app.getString(R.string.app_name_final) + "/.Photos");
        File old = new File(ext, "Old/old.jpg");
        old.getParentFile().mkdirs();
        FileUtils.writeStringToFile(new File(hidden, "old.jpg"), "old", StandardCharsets.UTF_8);
        // Seeds the saved JSON map from a hidden file's name to its original path, here for
        // old.jpg.
        SharedPrefrencesData.SaveStringData("actualphotopathist", "{\"old.jpg\":\"" + old.getPath() + "\"}");

        Media.denyDelete = true; // the gallery refuses to drop rows of media this app does not own
        Intent unhideList = hideAll(gallery, PhotoUnHideListActivity.class);
        // The saved map now also holds a's original path.
        assertTrue(SharedPrefrencesData.getStringData("actualphotopathist").contains(a.getPath()));
        assertFalse(a.exists());
        assertFalse(b.exists());
        // b's content in the vault folder shows that it was copied across filesystems before the
        // original was removed.
        assertEquals("b.jpg", FileUtils.readFileToString(new File(hidden, "b.jpg"), StandardCharsets.UTF_8));

        PhotoUnHideListActivity u = Robolectric.buildActivity(PhotoUnHideListActivity.class, unhideList).setup().get();
        // Three entries: a and b from this hide, plus old.jpg from the earlier run.
        assertEquals(3, u.imageLists.size());
        // A tap while nothing is selected opens the full-screen viewer instead of selecting the
        // photo.
        item(u, R.id.rvHidePhotoList, 0).performClick();
        next(u, FullScreenImageActivity.class);
        // A long press starts selection; performLongClick returns true only when a listener
        // handled it.
        assertTrue(item(u, R.id.rvHidePhotoList, indexOf(u, "old.jpg")).performLongClick());
        item(u, R.id.rvHidePhotoList, indexOf(u, "b.jpg")).performClick();
        // Unhiding sends old.jpg back to Old/old.jpg, as read from the seeded map, and b back to
        // its tmpfs path, leaving a alone in the vault.
        u.findViewById(R.id.tvUnHidePhoto).performClick();
        assertEquals("old", FileUtils.readFileToString(old, StandardCharsets.UTF_8));
        assertEquals("b.jpg", FileUtils.readFileToString(b, StandardCharsets.UTF_8));
        assertEquals(Arrays.asList("a.jpg"), Arrays.asList(hidden.list()));
        assertEquals(1, u.imageLists.size());
        // Back from the unhide list goes to the home screen.
        u.onBackPressed();
        next(u, HomeActivity.class);
    }

    @Test
    public void videoVaultHidesSameNamedVideosFromGalleryPlaysAndUnhidesThem() throws Exception {
        // Two videos with the same name in different folders, one of them on tmpfs.
        File a = file(new File(ext, "Movies"), "v.mp4", System.currentTimeMillis());
        File b = file(shm.getRoot(), "v.mp4", System.currentTimeMillis());
        VideoUnHideListActivity empty = Robolectric.buildActivity(VideoUnHideListActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.llEmpty).getVisibility());
        empty.findViewById(R.id.tvAddVideo).performClick();
        Intent unhideList = hideAll(next(empty, PhotoValuteNewActivity.class), VideoUnHideListActivity.class);
        assertFalse(a.exists() || b.exists());
        Uri video = MediaStore.Video.Media.EXTERNAL_CONTENT_URI; // the gallery query, then each hidden video's row deleted
        // Three calls: one gallery query and one row deletion for each of the two videos.
        assertEquals(Arrays.asList(video, video, video), Media.URIS);

        VideoUnHideListActivity v = Robolectric.buildActivity(VideoUnHideListActivity.class, unhideList).setup().get();
        assertEquals(2, v.imageLists.size()); // same name, both kept
        // With nothing selected, a tap opens the player on that entry's hidden path.
        item(v, R.id.rvHideVideoList, 0).performClick();
        playeractivity p = Robolectric.buildActivity(playeractivity.class, next(v, playeractivity.class)).setup().get();
        ShadowVideoView player = shadowOf((VideoView) p.findViewById(R.id.videoView));
        assertEquals(v.imageLists.get(0).getFilePath(), player.getVideoURIString());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        // Back stops the video before going to the video unhide list.
        p.onBackPressed();
        assertEquals(ShadowVideoView.STOP, player.getCurrentVideoState());
        next(p, VideoUnHideListActivity.class);

        // Unhide with nothing selected only shows a toast.
        v.findViewById(R.id.tvUnHideVideo).performClick();
        assertEquals(app.getString(R.string.please_select_one_photo), ShadowToast.getTextOfLatestToast());
        // A long press selects the first video and a tap adds the second, so both are unhidden.
        assertTrue(item(v, R.id.rvHideVideoList, 0).performLongClick());
        item(v, R.id.rvHideVideoList, 1).performClick();
        v.findViewById(R.id.tvUnHideVideo).performClick();
        // Both originals return to their own folders despite sharing a name, and the vault shows
        // its empty view again.
        assertTrue(a.exists() && b.exists());
        assertEquals(View.VISIBLE, v.findViewById(R.id.llEmpty).getVisibility());
    }

    @Test
    public void bigGalleryFolderOpensWithinTheBinderLimit() {
        // 30000 rows, all with a null bucket, in a single folder.
        for (int i = 0; i < 30000; i++) {
            Media.ROWS.add(new Object[]{"/storage/emulated/0/DCIM/Camera/IMG_20240101_" + i + ".jpg", "t", 0, null, 0});
        }
        PhotoValuteNewActivity folders = Robolectric.buildActivity(PhotoValuteNewActivity.class).setup().get();
        item(folders, R.id.rvPhotoValut, 0).findViewById(R.id.llMainFolder).performClick(); // "All"
        Intent open = next(folders, PhotoValutListofImageActivity.class);
        // Writing the intent into a Parcel measures what it would send through Binder; the message
        // shows the size if it reaches 1 MiB (1048576 bytes).
        Parcel parcel = Parcel.obtain();
        open.writeToParcel(parcel, 0);
        assertTrue(parcel.dataSize() + " bytes", parcel.dataSize() < 1024 * 1024);
        PhotoValutListofImageActivity list = Robolectric.buildActivity(PhotoValutListofImageActivity.class, open).setup().get();
        // Although the intent stays small, the list screen still ends up with all 30000 images.
        assertEquals(30000, list.imageLists.size());
    }

    @Test
    public void loadDataServiceGroupsImagesByDateAndBucketThenBroadcasts() throws Exception {
        long now = System.currentTimeMillis();
        // 15 January 2020 at noon, local time, a Wednesday; month 0 is January in
        // GregorianCalendar.
        long jan15 = new GregorianCalendar(2020, 0, 15, 12, 0).getTimeInMillis();
        file(new File(ext, "Camera"), "a.jpg", now);
        file(new File(ext, "Camera"), "b.jpg", jan15);
        file(new File(ext, "Shots"), "c.jpg", now);

        // startCommand(0, 1) passes flags 0 and start id 1.
        Robolectric.buildService(LoadDataService.class).create().startCommand(0, 1);
        // Idling delivers whatever the service posted to the main looper, including its broadcast.
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The last broadcast sent must be the completion action, spelled as the service spells it.
        assertEquals("LoardDataComplete", sent.get(sent.size() - 1).getAction());
        assertTrue(LoadDataService.isImageComplate);
        // The date keys run from the newest: a and c from today, then b from 2020.
        assertEquals(Arrays.asList("Today", "Wednesday, Jan 15 2020"), new ArrayList<>(LoadDataService.photosDataHashMap.keySet()));
        assertEquals(2, LoadDataService.photosDataHashMap.get("Today").size());
        // Camera holds a and b and Shots holds c, so Camera's list has 2 images.
        assertEquals(Arrays.asList("Camera", "Shots"), new ArrayList<>(LoadDataService.bucketimagesDataHashMap.keySet()));
        assertEquals(2, LoadDataService.bucketimagesDataHashMap.get("Camera").size());
        assertEquals(2, LoadDataService.buckets.size());
        // 5 entries: 2 date headers plus 3 photos, with the "Today" header first.
        assertEquals(5, LoadDataService.photosWithDateList.size());
        assertEquals("Today", ((PhotosHeader) LoadDataService.photosWithDateList.get(0)).getTitle());
    }
}

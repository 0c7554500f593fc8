/*
 * Drives the feed screen against a local feed server. It checks the row count, the ad position,
 * and the extras a tap passes to the player. It also checks the empty list when the server is
 * down, and sharing and confirmed deletion of a saved file.
 */
package com.pelvevan.videostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import feedserver.FeedServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // The saved-videos folder lives on external storage, so that storage must read as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        server = FeedServer.start(RuntimeEnvironment.getApplication().getString(R.string.feed_url));
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Sends a raw down-then-up touch pair instead of performClick, so views that listen for touch
     * events respond too.
     */
    static void tap(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void theFeedListsTheVideosWithAnAdRowAndATapOpensThePlayer() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.list);
        // Five rows are four videos plus the ad row inserted after the fourth.
        Wait.until(() -> list.getAdapter().getCount() == 5);

        ListAdapter rows = list.getAdapter();
        assertEquals("Sunrise", rows.getItem(0));
        assertEquals("Good Night", rows.getItem(3));
        assertEquals(1, rows.getItemViewType(4));

        // Position 1 is the second video, so the extras must carry its URL and title.
        list.performItemClick(null, 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(second.class.getName(), intent.getComponent().getClassName());
        // The URL still holds a raw space here; the player screen escapes it.
        assertEquals("http://127.0.0.1:8765/videos/rainy day.mp4", intent.getStringExtra("message1"));
        assertEquals("Rainy Day", intent.getStringExtra("message2"));
    }

    @Test
    public void withTheServerDownTheListStaysEmpty() throws Exception {
        server.stop(0);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A failed download shows a toast and adds no rows.
        Wait.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals(0, ((ListView) activity.findViewById(R.id.list)).getAdapter().getCount());
    }

    @Test
    public void savedVideosAreListedSharedAndDeletedOnlyOnYes() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getString(R.string.app_name));
        dir.mkdirs();
        // Saved files are named by title plus ".MP4", the same name the player screen writes.
        File video = new File(dir, "Sunrise.MP4");
        assertTrue(video.createNewFile());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NonScrollListView grid = (NonScrollListView) activity.findViewById(R.id.grid);
        assertEquals(1, grid.getAdapter().getCount());
        View item = grid.getAdapter().getView(0, null, grid);

        // This share button opens a chooser that wraps a send intent carrying the file URI.
        tap(item.findViewById(R.id.imagesshare));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(video), share.getParcelableExtra(Intent.EXTRA_STREAM));

        tap(item.findViewById(R.id.imagesshare1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No must keep the file and close the dialog.
        dialog.findViewById(R.id.btn_no).performClick();
        assertTrue(video.exists());
        assertFalse(dialog.isShowing());

        tap(item.findViewById(R.id.imagesshare1));
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_yes).performClick();
        assertFalse(video.exists());
        // After Yes the list is rebuilt from the folder, which is now empty.
        assertEquals(0, grid.getAdapter().getCount());
    }
}

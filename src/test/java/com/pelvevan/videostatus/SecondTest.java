/*
 * Tests the player screen against a local server. It covers URL escaping, playing a saved copy
 * from its file, downloading with progress, and the unmounted-storage and failed-download paths.
 * It also covers the share button's target package for each target app, downloading before
 * sharing, and the ads button and Back.
 */
package com.pelvevan.videostatus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.android.sandeveloper.adsservices.CoverFlowActivity;
import com.sun.net.httpserver.HttpServer;

import feedserver.FeedServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SecondTest {
    /**
     * The space in the path checks that the player escapes it.
     */
    private static final String URL = "http://127.0.0.1:8765/videos/rainy day.mp4";
    private HttpServer server;
    private File dir;

    @Before
    public void setUp() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        server = FeedServer.start(RuntimeEnvironment.getApplication().getString(R.string.feed_url));
        dir = new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getString(R.string.app_name));
        dir.mkdirs();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private second open(String url, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), second.class)
                .putExtra("message1", url).putExtra("message2", title);
        return Robolectric.buildActivity(second.class, intent).setup().get();
    }

    /**
     * Returns the drawable resource the icon was set from; dow1 means not yet saved and done means
     * saved.
     */
    private static int iconOf(second activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Share buttons start a chooser, so the send intent is unwrapped from EXTRA_INTENT.
     */
    private static Intent sharedIntent(second activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void playsTheStreamWithSpacesEscaped() {
        second activity = open(URL, "Rainy Day");
        VideoView video = (VideoView) activity.findViewById(R.id.video1);
        // The space becomes %20 before the path reaches the VideoView.
        assertEquals("http://127.0.0.1:8765/videos/rainy%20day.mp4", shadowOf(video).getVideoPath());
        assertEquals(R.drawable.dow1, iconOf(activity, R.id.doun));
    }

    @Test
    public void aSavedCopyIsPlayedFromItsFileAndCannotBeDownloadedAgain() throws Exception {
        // The file name is the title plus ".MP4", which is how the screen finds an earlier
        // download.
        File saved = new File(dir, "Rainy Day.MP4");
        assertTrue(saved.createNewFile());
        second activity = open(URL, "Rainy Day");
        VideoView video = (VideoView) activity.findViewById(R.id.video1);
        assertEquals(Uri.fromFile(saved).toString(), shadowOf(video).getVideoURIString());
        assertEquals(R.drawable.done, iconOf(activity, R.id.doun));
        // A saved video's download button is disabled, so it cannot be fetched twice.
        assertFalse(activity.findViewById(R.id.doun).isEnabled());
    }

    @Test
    public void downloadSavesTheVideoShowingProgressThenDone() throws Exception {
        final second activity = open(URL, "Rainy Day");
        final File saved = new File(dir, "Rainy Day.MP4");
        // The download runs in the background, and the wait ends when the icon turns to done.
        activity.findViewById(R.id.doun).performClick();
        Wait.until(() -> iconOf(activity, R.id.doun) == R.drawable.done);

        assertArrayEquals(Files.readAllBytes(new File("stubs/feedserver/files/videos/rainy day.mp4").toPath()),
                Files.readAllBytes(saved.toPath()));
        // After completion the progress shows 100 on the seek bar and "100/100" in the text.
        assertEquals(100, ((SeekBar) activity.findViewById(R.id.seekbar)).getProgress());
        assertEquals("100/100", ((TextView) activity.findViewById(R.id.text11)).getText().toString());
        // A completed download also logs under the ad tag, showing that an ad step follows.
        assertFalse(ShadowLog.getLogsForTag("AdMob").isEmpty());
    }

    @Test
    public void withoutMountedStorageTheScreenOpensAndSaysSo() throws Exception {
        // Storage is set to unmounted before the screen opens, so onCreate sees it and shows the
        // toast.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        final second activity = open(URL, "Rainy Day");
        assertEquals("Error! No SDCARD Found!", ShadowToast.getTextOfLatestToast());
        MainActivityTest.tap(activity.findViewById(R.id.shar));
        // Even without mounted storage, tapping share still drives the download icon to done.
        Wait.until(() -> iconOf(activity, R.id.doun) == R.drawable.done);
    }

    @Test
    public void aDownloadThatFailsSavesNothingAndCanBeRetried() throws Exception {
        second activity = open("http://127.0.0.1:8765/videos/missing.mp4", "Missing");
        activity.findViewById(R.id.doun).performClick();
        // Polls the looper for about half a second instead of using Wait, because a failure has no
        // success condition to wait for.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(new File(dir, "Missing.MP4").exists());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Error! Download failed!", ShadowToast.getTextOfLatestToast());
        // After a failure the button stays clickable and its icon reverts to dow1, so the user can
        // retry.
        assertTrue(activity.findViewById(R.id.doun).isClickable());
        assertEquals(R.drawable.dow1, iconOf(activity, R.id.doun));
    }

    @Test
    public void eachShareButtonSendsTheSavedVideoToItsApp() throws Exception {
        File saved = new File(dir, "Rainy Day.MP4");
        assertTrue(saved.createNewFile());
        second activity = open(URL, "Rainy Day");
        int[] buttons = {R.id.shar, R.id.whatsup, R.id.face, R.id.insata};
        // Index i of packages is the target for buttons[i]; the generic share sets no package,
        // hence null.
        String[] packages = {null, "com.whatsapp", "com.facebook.katana", "com.instagram.android"};
        for (int i = 0; i < buttons.length; i++) {
            MainActivityTest.tap(activity.findViewById(buttons[i]));
            Intent share = sharedIntent(activity);
            assertEquals(packages[i], share.getPackage());
            assertEquals(Uri.fromFile(saved), share.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }

    @Test
    public void anUnsavedVideoIsDownloadedThenShared() throws Exception {
        final second activity = open(URL, "Rainy Day");
        File saved = new File(dir, "Rainy Day.MP4");
        // Only ACTION_DOWN is sent, so the download-then-share sequence starts on touch down.
        activity.findViewById(R.id.insata).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Wait.until(() -> iconOf(activity, R.id.doun) == R.drawable.done);

        Intent share = sharedIntent(activity);
        assertEquals("com.instagram.android", share.getPackage());
        assertEquals(Uri.fromFile(saved), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(saved.length() > 0);
    }

    @Test
    public void theAdsButtonOpensTheCoverFlowAndBackShowsAnInterstitialAndCloses() throws Exception {
        second activity = open(URL, "Rainy Day");
        activity.findViewById(R.id.btnadss).performClick();
        assertEquals(CoverFlowActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Back finishes the screen, and the wait then expects a log under an ads tag.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        Wait.until(() -> !ShadowLog.getLogsForTag("FacebookAds").isEmpty());
    }
}

/*
 * Feeds a notification through OneSignal and follows it to Playstore. By default the app-store URI
 * for the given package opens, and when only a browser can resolve, the web page opens instead.
 */
package com.pelvevan.videostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /** Pushes a notification through the handlers that Videoapp registered; returns where Playstore sent the user. */
    private Uri openNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The receive and open handlers both run from this one push.
        OneSignal.push(new JSONObject("{\"playstore\": \"org.example.game\"}"));

        assertFalse(ShadowLog.getLogsForTag("NotificationReceivedHandler").isEmpty());
        // The open handler starts Playstore from the application context, so the intent is
        // recorded on the application.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Playstore.class.getName(), opened.getComponent().getClassName());
        Playstore playstore = Robolectric.buildActivity(Playstore.class, opened).setup().get();
        // Playstore forwards the user with an ACTION_VIEW intent, whose URI is returned.
        Intent view = shadowOf(playstore).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        return view.getData();
    }

    @Test
    public void anOpenedNotificationOpensItsStorePage() throws Exception {
        assertEquals(Uri.parse("market://details?id=org.example.game"), openNotification());
    }

    @Test
    public void withNoStoreAppTheWebPageOpens() throws Exception {
        // With checkActivities on, an intent that no registered activity resolves cannot start.
        // Only the web URI has a handler here, so Playstore must fall back to it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=org.example.game");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);

        assertEquals(web, openNotification());
    }
}

/*
 * Starts the feed server, launches the app's launcher activity as a phone would, and prints its
 * view tree. It then presses Start, waits for feed rows, and prints the feed screen's tree. The
 * server is stopped in finally even if a step fails.
 */
package com.pelvevan.videostatus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import feedserver.FeedServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The start (README): the feed server, then the app as a phone starts it, from its launcher
 * intent; prints what the screen shows, then presses Start and prints the feed. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        HttpServer server = FeedServer.start(app.getString(R.string.feed_url));
        try {
            // The launcher intent comes from the manifest, so the first screen is found rather
            // than named.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity first = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            // A condition that is already true idles the main looper once before printing.
            Wait.until(() -> true);
            print(first);

            first.findViewById(R.id.start).performClick();
            Intent next = shadowOf(first).getNextStartedActivity();
            final Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            // Prints only after at least one feed row has arrived.
            Wait.until(() -> ((ListView) main.findViewById(R.id.list)).getAdapter().getCount() > 0);
            print(main);
        } finally {
            server.stop(0);
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        View root = activity.getWindow().getDecorView();
        // Measures at an exact 480 by 800 and lays out, so views have sizes before the tree is
        // walked.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        print(root, "");
    }

    private static void print(View view, String indent) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String line = view.getClass().getSimpleName();
        // Only views with a positive id have a resource entry name; NO_ID is -1.
        if (view.getId() > 0) {
            line += " #" + view.getResources().getResourceEntryName(view.getId());
        }
        if (view instanceof TextView) {
            line += " \"" + ((TextView) view).getText() + "\"";
        }
        System.out.println(indent + line);
        if (view instanceof ViewGroup) {
            // Each level of children is indented by two more spaces.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}

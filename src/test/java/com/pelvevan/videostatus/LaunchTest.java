/*
 * Launches the start screen and checks that it holds its native ad view and the ads fragment. It
 * then checks that Start opens the feed and that Back opens the exit screen.
 */
package com.pelvevan.videostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.RelativeLayout;

import com.android.sandeveloper.adsservices.AdsFragment;
import com.android.sandeveloper.adsservices.Exitactivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launchShowsTheAdsAndTheStartButtonOpensTheFeedAndBackTheExitScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof Videoapp);
        firststart activity = Robolectric.buildActivity(firststart.class).setup().get();
        // Runs the main-looper work that was posted during setup before the views are inspected.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, ((RelativeLayout) activity.findViewById(R.id.native1)).getChildCount());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof AdsFragment);

        activity.findViewById(R.id.start).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Back leads to the exit screen rather than just finishing this activity.
        activity.onBackPressed();
        assertEquals(Exitactivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

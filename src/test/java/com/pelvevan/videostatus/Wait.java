package com.pelvevan.videostatus;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper until a background job's result has arrived there, for 10 s at most. */
final class Wait {
    static void until(BooleanSupplier done) throws InterruptedException {
        // Deadline of 10 000 ms.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling first delivers results that are already posted before the check.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            // The pause lets the background thread make progress between idles.
            Thread.sleep(20);
        }
    }
}

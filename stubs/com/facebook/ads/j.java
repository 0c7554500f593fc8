// Stand-in for the Facebook Audience Network SDK (not available here): an interstitial. Its load
// always succeeds, with the callback later on the main thread; showing it only logs.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class j implements b_2 {
    private final String placementId;
    private l listener;

    public j(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void a(l listener) {
        this.listener = listener;
    }

    public void a() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a(j.this);
                }
            }
        });
    }

    public void b() {
        Log.i("FacebookAds", "interstitial shown: " + placementId);
    }
}

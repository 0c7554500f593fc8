// Stand-in for the Facebook Audience Network SDK (not available here): a native ad. Its load always
// succeeds; the loaded callback comes later on the main thread, so a listener set after loadAd() gets it.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAd implements Ad {
    private AdListener listener;

    /**
     * The placement ID is ignored here.
     */
    public NativeAd(Context context, String placementId) {
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoaded(NativeAd.this);
                }
            }
        });
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }
}

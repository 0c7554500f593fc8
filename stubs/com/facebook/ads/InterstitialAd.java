// Stand-in for the Facebook Audience Network SDK (not available here): an interstitial. Its load
// always succeeds, with the callback later on the main thread; showing it only logs.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoaded(InterstitialAd.this);
                }
            }
        });
    }

    /**
     * Never calls onInterstitialDisplayed or onInterstitialDismissed, unlike the real SDK.
     */
    public void show() {
        Log.i("FacebookAds", "interstitial shown: " + placementId);
    }
}

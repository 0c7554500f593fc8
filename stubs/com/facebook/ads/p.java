// Stand-in for the Facebook Audience Network SDK (not available here): a native ad. Its load always
// succeeds; the loaded callback comes later on the main thread, so a listener set after c() gets it.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class p implements b_2 {
    private e listener;

    public p(Context context, String placementId) {
    }

    public void c() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a(p.this);
                }
            }
        });
    }

    public void a(e listener) {
        this.listener = listener;
    }
}

// Stand-in for the Facebook Audience Network SDK (not available here): the interstitial listener.
package com.facebook.ads;

public interface l extends e {
    void d(b_2 ad);
}

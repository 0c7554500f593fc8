// Stand-in for the Facebook Audience Network SDK (not available here): the ad listener
// (error, loaded, clicked, impression logged).
package com.facebook.ads;

public interface e {
    void a(b_2 ad, d error);

    void a(b_2 ad);

    void b(b_2 ad);

    void c(b_2 ad);
}

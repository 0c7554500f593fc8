// Stand-in for the Facebook Audience Network SDK (not available here): an ad error.
package com.facebook.ads;

public class AdError {
}

/*
 * Static ad identifiers for the Facebook and AdMob networks; firststart reads facebookAdPlacement3
 * for its native ad.
 */
package com.pelvevan.videostatus;

public class AdIds {

    //Facebook Ads

    public static String facebookAdPlacement1 = "YOUR_FACEBOOK_PLACEMENT_ID_1";

    public static String facebookAdPlacement2 = "YOUR_FACEBOOK_PLACEMENT_ID_2";
    public static String facebookAdPlacement3 = "YOUR_FACEBOOK_PLACEMENT_ID_3";

    /**
     * AdMob ad unit IDs, kept alongside the Facebook placement IDs.
     */
    public static String adMobAdUnit1 = "YOUR_ADMOB_AD_UNIT_ID_1";
    public static String adMobAdUnit2 = "YOUR_ADMOB_AD_UNIT_ID_2";
}

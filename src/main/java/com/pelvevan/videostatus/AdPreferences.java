/*
 * Keeps the default SharedPreferences of the given Context, looked up once in the constructor,
 * next to two fixed preference key names.
 */
package com.pelvevan.videostatus;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AdPreferences {

    private String bannerFirstKey = "isBannerFirst";
    private String interFirstKey = "isInterFirst";

    private SharedPreferences preferences;

    public AdPreferences(Context context){
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

}

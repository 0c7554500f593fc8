package com.pelvevan.videostatus.notification;

import android.content.Context;
import android.content.Intent;

import com.onesignal.OneSignal;
import com.pelvevan.videostatus.Playstore;
import com.pelvevan.videostatus.Videoapp;

import org.json.JSONObject;

/**
 * An opened notification sends the user to the store page of the app named by its "playstore" value.
 */
public class NotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {

    @Override
    public void notificationOpened(JSONObject additionalData) {
        // The application context is used because no activity is at hand here.
        Context context = Videoapp.getAppContext();
        Intent intent = new Intent(context, Playstore.class);
        // This flag is required to start an activity from a non-activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A payload without the key gives a null extra.
        intent.putExtra("playstore", additionalData.optString("playstore", null));
        context.startActivity(intent);
    }
}

/*
 * Logs the additional data of each received notification at info level, tagged with the class's
 * simple name, and does nothing else with it.
 */
package com.pelvevan.videostatus.notification;

import android.util.Log;

import com.onesignal.OneSignal;

import org.json.JSONObject;

public class NotificationReceivedHandler implements OneSignal.NotificationReceivedHandler {

    private static final String TAG = NotificationReceivedHandler.class.getSimpleName();

    @Override
    public void notificationReceived(JSONObject additionalData) {
        Log.i(TAG, "Notification received: " + additionalData);
    }
}

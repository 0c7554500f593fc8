/*
 * Application class on the multidex base that stores the application context in a static field
 * during onCreate and starts OneSignal with handlers for opened and received notifications.
 */
package com.pelvevan.videostatus;

import android.content.Context;

import com.onesignal.OneSignal;
import com.pelvevan.videostatus.notification.NotificationOpenedHandler;
import com.pelvevan.videostatus.notification.NotificationReceivedHandler;

public class Videoapp extends android.support.multidex.MultiDexApplication {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        Videoapp.context = getApplicationContext();

        // OneSignal Initialization
        OneSignal.startInit(this)
                .setNotificationOpenedHandler(new NotificationOpenedHandler())
                .setNotificationReceivedHandler(new NotificationReceivedHandler())
                .init();
    }

    /**
     * Returns null until onCreate has run, since the field is set only there.
     */
    public static Context getAppContext() {
        return Videoapp.context;
    }
}

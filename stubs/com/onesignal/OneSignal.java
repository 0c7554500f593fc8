// Stand-in for the OneSignal push SDK (no push service here): keeps the handlers that the app
// registers and hands them the notifications that a test or a run pushes through push().
package com.onesignal;

import android.content.Context;

import org.json.JSONObject;

public class OneSignal {
    public interface NotificationOpenedHandler {
        void notificationOpened(JSONObject additionalData);
    }

    public interface NotificationReceivedHandler {
        void notificationReceived(JSONObject additionalData);
    }

    private static NotificationOpenedHandler openedHandler;
    private static NotificationReceivedHandler receivedHandler;

    public static Builder startInit(Context context) {
        return new Builder();
    }

    /** A notification arrives, then the user opens it. */
    public static void push(JSONObject additionalData) {
        if (receivedHandler != null) {
            receivedHandler.notificationReceived(additionalData);
        }
        if (openedHandler != null) {
            openedHandler.notificationOpened(additionalData);
        }
    }

    public static class Builder {
        private NotificationOpenedHandler opened;
        private NotificationReceivedHandler received;

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            opened = handler;
            return this;
        }

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            received = handler;
            return this;
        }

        /**
         * This only stores the handlers, while the real SDK also registers the device for push.
         */
        public void init() {
            openedHandler = opened;
            receivedHandler = received;
        }
    }
}

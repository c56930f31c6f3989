package com.google.firebase.messaging;

import android.os.Bundle;

/**
 * Stand-in for a delivered push message, read from the extras of the intent that delivers it.
 */
public class RemoteMessage {
    private final Bundle extras;

    RemoteMessage(Bundle extras) {
        this.extras = extras;
    }

    /** The sender. */
    public String a() {
        return extras.getString("from");
    }

    /** The notification part, or null for a data-only message. */
    public Notification b() {
        String body = extras.getString("gcm.notification.body");
        return body == null ? null : new Notification(body);
    }

    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        /** The body. */
        public String a() {
            return body;
        }
    }
}

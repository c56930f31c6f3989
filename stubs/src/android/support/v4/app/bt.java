package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Stand-in for the support library's notification builder, over android.app.Notification.Builder.
 * The other builder names (bl, NotificationCompat.Builder) extend it.
 */
public class bt {
    private final Notification.Builder builder;

    public bt(Context context) {
        builder = new Notification.Builder(context);
    }

    /** Small icon. */
    public bt a(int icon) {
        builder.setSmallIcon(icon);
        return this;
    }

    /** Large icon. */
    public bt a(Bitmap icon) {
        builder.setLargeIcon(icon);
        return this;
    }

    public bt setLargeIcon(Bitmap icon) {
        return a(icon);
    }

    /** Ongoing. */
    public bt a(boolean ongoing) {
        builder.setOngoing(ongoing);
        return this;
    }

    /** Cancelled when tapped. */
    public bt b(boolean autoCancel) {
        builder.setAutoCancel(autoCancel);
        return this;
    }

    /** Title. */
    public bt a(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    /** Text. */
    public bt b(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    /** Colour. */
    public bt c(int color) {
        builder.setColor(color);
        return this;
    }

    /** Accepted; no caller shows what the value means, so it changes nothing. */
    public bt b(int value) {
        return this;
    }

    /** Sound. */
    public bt a(Uri sound) {
        builder.setSound(sound);
        return this;
    }

    /** Content intent. */
    public bt a(PendingIntent intent) {
        builder.setContentIntent(intent);
        return this;
    }

    /** Action button. */
    public bt a(int icon, CharSequence title, PendingIntent intent) {
        builder.addAction(icon, title, intent);
        return this;
    }

    /** Builds the notification. */
    public Notification a() {
        return builder.build();
    }
}

package android.support.v4.app;

import android.app.PendingIntent;
import android.content.Context;

/**
 * Stand-in for TaskStackBuilder under its shrunk name; the work is in TaskStackBuilder.
 */
public class dn extends TaskStackBuilder {

    dn(Context context) {
        super(context);
    }

    public static dn a(Context context) {
        return new dn(context);
    }

    /** Adds the parent stack of the activity class. */
    public dn a(Class<?> sourceActivityClass) {
        addParentStack(sourceActivityClass);
        return this;
    }

    /** The pending intent for the stack. */
    public PendingIntent a(int requestCode, int flags) {
        return getPendingIntent(requestCode, flags);
    }
}

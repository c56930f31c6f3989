package android.support.v7.app;

import android.content.Context;
import android.support.v4.app.bt;

/**
 * Stand-in for the support library's NotificationCompat; the builder's work is in bt.
 */
public class NotificationCompat {
    public static class Builder extends bt {
        public Builder(Context context) {
            super(context);
        }
    }
}

package android.support.v7.a;

import android.content.Context;
import android.support.v4.app.bt;

/**
 * Stand-in for the support library's notification builder under this shrunk name; the work is in bt.
 */
public class bl extends bt {
    public bl(Context context) {
        super(context);
    }
}

package android.support.v7.widget;

import android.view.View;

/**
 * Stand-in for the support library's view holder: holds a drawer row's view.
 */
public class fa {
    public final View itemView;

    public fa(View itemView) {
        this.itemView = itemView;
    }
}

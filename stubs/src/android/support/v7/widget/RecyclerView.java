package android.support.v7.widget;

import android.view.View;

/**
 * Stand-in for the support library's RecyclerView: only its view holder, which holds a drawer
 * row's view.
 */
public class RecyclerView {
    public static class ViewHolder {
        public final View itemView;

        /**
         * No null check; the library throws when itemView is null.
         */
        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}

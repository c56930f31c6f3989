package com.mikepenz.materialdrawer;

import android.view.View;

import com.mikepenz.materialdrawer.d.a.a;

/**
 * Stand-in for the drawer's item click listener.
 */
public interface d_2 {
    /** Called with the tapped row's view, position and item. */
    boolean a(View view, int position, a drawerItem);
}

package com.mikepenz.materialdrawer.d.a;

import android.view.View;

/**
 * represents a drawer item click listener
 */
public interface d {
    /**
     * Receives the clicked drawer item together with the clicked view.
     */
    public void a(a item, View view);
}

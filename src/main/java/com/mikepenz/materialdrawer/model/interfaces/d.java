package com.mikepenz.materialdrawer.model.interfaces;

import android.view.View;

/**
 * represents a drawer item click listener
 */
public interface d {
    /**
     * Receives the clicked drawer item together with the clicked view.
     */
    public void a(IDrawerItem item, View view);
}

package com.mikepenz.a;

import android.support.v7.widget.fa;

/**
 * Stand-in for the drawer library's item interface, with the members that
 * com.mikepenz.materialdrawer.d.a.a overrides.
 */
public interface r {
    /** Binds this item to the view holder. */
    void a(fa vh);

    /** The tag which holds the child views. */
    Object b(boolean withIconTint);

    /** Enabled. */
    boolean d();

    /** Selected. */
    boolean e();

    /** Selectable. */
    boolean f();
}

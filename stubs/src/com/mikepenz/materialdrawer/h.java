package com.mikepenz.materialdrawer;

import android.app.Activity;
import android.widget.Toolbar;

import com.mikepenz.materialdrawer.d.a.a;

/**
 * Stand-in for the drawer builder: collects the activity, toolbar, root view, items and click
 * listener, and builds the drawer.
 */
public class h {
    Activity activity;
    Toolbar toolbar;
    int rootViewId;
    a[] items = new a[0];
    d_2 listener;

    public h a(Activity activity) {
        this.activity = activity;
        return this;
    }

    public h a(Toolbar toolbar) {
        this.toolbar = toolbar;
        return this;
    }

    /** The id of the root view that the drawer opens over. */
    public h a(int rootViewId) {
        this.rootViewId = rootViewId;
        return this;
    }

    public h a(a... items) {
        this.items = items;
        return this;
    }

    public h a(d_2 listener) {
        this.listener = listener;
        return this;
    }

    /** Accepted; no caller shows what the flag means, so it changes nothing. */
    public h a(boolean flag) {
        return this;
    }

    /** Accepted; no caller shows what the flag means, so it changes nothing. */
    public h b(boolean flag) {
        return this;
    }

    /** Accepted; no caller shows what the flag means, so it changes nothing. */
    public h c(boolean flag) {
        return this;
    }

    /** Accepted; no caller shows what the flag means, so it changes nothing. */
    public h d(boolean flag) {
        return this;
    }

    /** Accepted; no caller shows what the flag means, so it changes nothing. */
    public h e(boolean flag) {
        return this;
    }

    /** Builds the drawer. */
    public c_2 e() {
        return new c_2(this);
    }
}

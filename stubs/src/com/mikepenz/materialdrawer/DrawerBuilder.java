package com.mikepenz.materialdrawer;

import android.app.Activity;
import android.widget.Toolbar;

import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

/**
 * Stand-in for the drawer builder: collects the activity, toolbar, root view, items and click
 * listener, and builds the drawer.
 */
public class DrawerBuilder {
    Activity activity;
    Toolbar toolbar;
    int rootViewId;
    IDrawerItem[] items = new IDrawerItem[0];
    Drawer.OnDrawerItemClickListener listener;

    public DrawerBuilder withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public DrawerBuilder withToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
        return this;
    }

    /** The id of the root view that the drawer opens over. */
    public DrawerBuilder withRootView(int rootViewId) {
        this.rootViewId = rootViewId;
        return this;
    }

    public DrawerBuilder addDrawerItems(IDrawerItem... items) {
        // Replaces any earlier items; the library appends them.
        this.items = items;
        return this;
    }

    public DrawerBuilder withOnDrawerItemClickListener(Drawer.OnDrawerItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    /** Accepted; no caller shows what the flag means, so it changes nothing. */
    public DrawerBuilder a(boolean flag) {
        return this;
    }

    /** Accepted; no caller shows what the flag means, so it changes nothing. */
    public DrawerBuilder b(boolean flag) {
        return this;
    }

    /** Accepted; no caller shows what the flag means, so it changes nothing. */
    public DrawerBuilder c(boolean flag) {
        return this;
    }

    /** Accepted; no caller shows what the flag means, so it changes nothing. */
    public DrawerBuilder d(boolean flag) {
        return this;
    }

    /** Accepted; no caller shows what the flag means, so it changes nothing. */
    public DrawerBuilder e(boolean flag) {
        return this;
    }

    public Drawer build() {
        return new Drawer(this);
    }
}

package com.mikepenz.materialize;

/**
 * Stand-in for the materialize library's attrs: the framework's.
 */
public final class d {
    public static final int actionBarSize = android.R.attr.actionBarSize;
    public static final int selectableItemBackground = android.R.attr.selectableItemBackground;
}

package com.mikepenz.a;

/**
 * Stand-in for the drawer library's item type that com.mikepenz.materialdrawer.d.a.b extends.
 */
public interface q {
}

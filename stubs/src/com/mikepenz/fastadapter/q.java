package com.mikepenz.fastadapter;

/**
 * Stand-in for the drawer library's item type that
 * com.mikepenz.materialdrawer.model.interfaces.b extends.
 */
public interface q {
}

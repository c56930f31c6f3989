package com.mikepenz.fastadapter;

import android.support.v7.widget.RecyclerView;

/**
 * Stand-in for the drawer library's item interface, with the members that
 * com.mikepenz.materialdrawer.model.interfaces.IDrawerItem overrides.
 */
public interface IItem {
    void bindView(RecyclerView.ViewHolder vh);

    /** The tag which holds the child views. */
    Object b(boolean withIconTint);

    boolean isEnabled();

    boolean isSelected();

    boolean isSelectable();
}

package com.mikepenz.materialdrawer;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

/**
 * Stand-in for the drawer: a panel of the items' rows over the root view, opened by the toolbar's
 * navigation button. A tap on a row calls the listener with the row's position, then closes it.
 */
public class Drawer {
    /** The drawer's item click listener. */
    public interface OnDrawerItemClickListener {
        /** Called with the tapped row's view, position and item. */
        boolean onItemClick(View view, int position, IDrawerItem drawerItem);
    }

    private final ScrollView drawer;
    private final LinearLayout panel;
    private final IDrawerItem[] items;

    Drawer(DrawerBuilder builder) {
        items = builder.items;
        drawer = new ScrollView(builder.activity);
        drawer.setBackgroundColor(Color.WHITE);
        drawer.setElevation(16);
        drawer.setClickable(true);
        drawer.setVisibility(View.GONE);
        panel = new LinearLayout(builder.activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        drawer.addView(panel);
        for (int i = 0; i < items.length; i++) {
            final int position = i;
            final View row = items[i].generateView(builder.activity, panel);
            // The listener's return value is ignored and the drawer always closes; the library
            // keeps it open on true.
            row.setOnClickListener(v -> {
                builder.listener.onItemClick(row, position, items[position]);
                select(position);
                closeDrawer();
            });
            panel.addView(row);
        }
        int width = Math.round(280 * builder.activity.getResources().getDisplayMetrics().density);
        ViewGroup root = builder.activity.findViewById(builder.rootViewId);
        root.addView(drawer, new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));
        builder.toolbar.setNavigationIcon(android.R.drawable.ic_menu_sort_by_size);
        builder.toolbar.setNavigationOnClickListener(v -> drawer.setVisibility(View.VISIBLE));
    }

    public boolean isDrawerOpen() {
        return drawer.getVisibility() == View.VISIBLE;
    }

    public void closeDrawer() {
        drawer.setVisibility(View.GONE);
    }

    /** Selects the item with the identifier, if there is one; the listener is not called. */
    public void setSelection(long identifier, boolean fireOnClick) {
        // fireOnClick is ignored, unlike the library, which calls the listener when it is true.
        for (int i = 0; i < items.length; i++) {
            if (((PrimaryDrawerItem) items[i]).identifier == identifier) {
                select(i);
            }
        }
    }

    private void select(int position) {
        for (int i = 0; i < items.length; i++) {
            ((PrimaryDrawerItem) items[i]).withSetSelected(i == position);
            items[i].bindView(new RecyclerView.ViewHolder(panel.getChildAt(i)));
        }
    }

    /** Adds the position of the selected item to the bundle. */
    public Bundle saveInstanceState(Bundle savedInstanceState) {
        for (int i = 0; i < items.length; i++) {
            if (items[i].isSelected()) {
                savedInstanceState.putInt("drawer_selection", i);
            }
        }
        return savedInstanceState;
    }
}

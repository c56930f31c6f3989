package com.mikepenz.materialdrawer;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.fa;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.mikepenz.materialdrawer.d.a.a;
import com.mikepenz.materialdrawer.d.j;

/**
 * Stand-in for the drawer: a panel of the items' rows over the root view, opened by the toolbar's
 * navigation button. A tap on a row calls the listener with the row's position, then closes it.
 */
public class c_2 {
    private final ScrollView drawer;
    private final LinearLayout panel;
    private final a[] items;

    c_2(h builder) {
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
            final View row = items[i].a(builder.activity, panel);
            row.setOnClickListener(v -> {
                builder.listener.a(row, position, items[position]);
                select(position);
                a();
            });
            panel.addView(row);
        }
        int width = Math.round(280 * builder.activity.getResources().getDisplayMetrics().density);
        ViewGroup root = builder.activity.findViewById(builder.rootViewId);
        root.addView(drawer, new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));
        builder.toolbar.setNavigationIcon(android.R.drawable.ic_menu_sort_by_size);
        builder.toolbar.setNavigationOnClickListener(v -> drawer.setVisibility(View.VISIBLE));
    }

    /** Whether the drawer is open. */
    public boolean b() {
        return drawer.getVisibility() == View.VISIBLE;
    }

    /** Closes the drawer. */
    public void a() {
        drawer.setVisibility(View.GONE);
    }

    /** Selects the item with the identifier, if there is one; the listener is not called. */
    public void a(long identifier, boolean fireOnClick) {
        for (int i = 0; i < items.length; i++) {
            if (((j) items[i]).identifier == identifier) {
                select(i);
            }
        }
    }

    private void select(int position) {
        for (int i = 0; i < items.length; i++) {
            ((j) items[i]).c(i == position);
            items[i].a(new fa(panel.getChildAt(i)));
        }
    }

    /** Adds the position of the selected item to the bundle. */
    public Bundle a(Bundle savedInstanceState) {
        for (int i = 0; i < items.length; i++) {
            if (items[i].e()) {
                savedInstanceState.putInt("drawer_selection", i);
            }
        }
        return savedInstanceState;
    }
}

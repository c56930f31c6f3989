package com.mikepenz.iconics;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.mikepenz.fontawesome_typeface_library.FontAwesome;

/**
 * Stand-in for the icon font drawable: draws every icon as a plain solid circle of its colour.
 */
public class IconicsDrawable extends GradientDrawable {
    private final float density;

    public IconicsDrawable(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        setShape(OVAL);
    }

    /**
     * Ignores the icon; the library draws its glyph.
     */
    public IconicsDrawable icon(FontAwesome.Icon icon) {
        return this;
    }

    public IconicsDrawable color(int color) {
        setColor(color);
        return this;
    }

    public IconicsDrawable sizeDp(int sizeDp) {
        int px = Math.round(sizeDp * density);
        setSize(px, px);
        return this;
    }
}

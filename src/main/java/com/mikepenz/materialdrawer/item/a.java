package com.mikepenz.materialdrawer.item;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

/**
 * a class which can hold a color or a colorRes
 */
public class a {
    private int a;
    /**
     * -1 means no color resource is held.
     */
    private int b_3 = -1;

    /**
     * With no holder, the theme attribute ta is used, then the color resource c.
     */
    public static int a(a _this, Context context, int ta, int c) {
        return _this == null ? com.mikepenz.materialize.c.b.a(context, ta, c) : _this.a(context, ta, c);
    }

    /**
     * With no holder the drawable is set to color 0, which is transparent.
     */
    public static void a(a _this, Context context, GradientDrawable g) {
        if (_this != null && g != null) {
            _this.a(context, g);
        } else if (g != null) {
            g.setColor(0);
        }
    }

    /**
     * With no holder the given state list is applied unchanged.
     */
    public static void a(a _this, TextView t, ColorStateList c) {
        if (_this != null && t != null) {
            _this.a(t, c);
        } else if (t != null) {
            t.setTextColor(c);
        }
    }

    /**
     * get the color, resolving and caching the colorRes if no color is set
     */
    public int a(Context context) {
        // A color of 0 means unset and b_3 of -1 means no resource. The resolved color is cached
        // in a, but a resource resolving to 0 is looked up again on every call.
        if (a == 0 && b_3 != -1) {
            a = ContextCompat.getColor(context, b_3);
        }
        return a;
    }

    /**
     * returns the held color, or the theme color if none is set
     */
    public int a(Context ctx, int ta, int c) {
        int color = a(ctx);
        if (color == 0) {
            return com.mikepenz.materialize.c.b.a(ctx, ta, c);
        }
        return color;
    }

    public void a(Context ctx, GradientDrawable g) {
        if (a != 0) {
            g.setColor(a);
        } else if (b_3 != -1) {
            g.setColor(ContextCompat.getColor(ctx, b_3));
        }
    }

    /**
     * Priority is the direct color, then the resource, then csl. With none of them the text color
     * stays as it was.
     */
    public void a(TextView t, ColorStateList csl) {
        if (a != 0) {
            t.setTextColor(a);
        } else if (b_3 != -1) {
            t.setTextColor(ContextCompat.getColor(t.getContext(), b_3));
        } else if (csl != null) {
            t.setTextColor(csl);
        }
    }
}

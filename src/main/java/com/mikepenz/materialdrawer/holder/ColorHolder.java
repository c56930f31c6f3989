package com.mikepenz.materialdrawer.holder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.mikepenz.materialize.util.UIUtils;

/**
 * a class which can hold a color or a colorRes
 */
public class ColorHolder {
    /**
     * 0 means no direct color is held. It also caches the color resolved from colorRes.
     */
    private int colorInt;
    /**
     * -1 means no color resource is held.
     */
    private int colorRes = -1;

    /**
     * With no holder, the theme attribute ta is used, then the color resource c.
     */
    public static int color(ColorHolder colorHolder, Context context, int ta, int c) {
        // A held color that resolves to 0 also falls back to ta, then c.
        return colorHolder == null ? UIUtils.getThemeColorFromAttrOrRes(context, ta, c) : colorHolder.color(context, ta, c);
    }

    /**
     * With no holder the drawable is set to color 0, which is transparent.
     */
    public static void applyToOrTransparent(ColorHolder colorHolder, Context context, GradientDrawable g) {
        // A null drawable is left alone, whether or not a holder is given.
        if (colorHolder != null && g != null) {
            colorHolder.applyTo(context, g);
        } else if (g != null) {
            g.setColor(0);
        }
    }

    /**
     * With no holder the given state list is applied unchanged.
     */
    public static void applyToOr(ColorHolder colorHolder, TextView t, ColorStateList c) {
        if (colorHolder != null && t != null) {
            colorHolder.applyToOr(t, c);
        } else if (t != null) {
            t.setTextColor(c);
        }
    }

    /**
     * get the color, resolving and caching the colorRes if no color is set
     */
    public int color(Context context) {
        // A color of 0 means unset and colorRes of -1 means no resource. The resolved color is
        // cached in colorInt, but a resource resolving to 0 is looked up again on every call.
        if (colorInt == 0 && colorRes != -1) {
            colorInt = ContextCompat.getColor(context, colorRes);
        }
        return colorInt;
    }

    /**
     * returns the held color, or the theme color if none is set
     */
    public int color(Context ctx, int ta, int c) {
        // A color of 0, whether unset or resolved, counts as missing, so the theme color is
        // returned instead.
        int color = color(ctx);
        if (color == 0) {
            return UIUtils.getThemeColorFromAttrOrRes(ctx, ta, c);
        }
        return color;
    }

    /**
     * With neither a color nor a resource held, g keeps its current color. The resolved resource
     * color is not cached here, unlike in color(Context).
     */
    public void applyTo(Context ctx, GradientDrawable g) {
        if (colorInt != 0) {
            g.setColor(colorInt);
        } else if (colorRes != -1) {
            g.setColor(ContextCompat.getColor(ctx, colorRes));
        }
    }

    /**
     * Priority is the direct color, then the resource, then csl. With none of them the text color
     * stays as it was.
     */
    public void applyToOr(TextView t, ColorStateList csl) {
        if (colorInt != 0) {
            t.setTextColor(colorInt);
        } else if (colorRes != -1) {
            t.setTextColor(ContextCompat.getColor(t.getContext(), colorRes));
        } else if (csl != null) {
            t.setTextColor(csl);
        }
    }
}

package com.mikepenz.materialize.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import ranjith.smartblocker.R;

/**
 * ui helper methods
 */
@SuppressLint("InlinedApi")
public class UIUtils {
    /**
     * transform dp into px
     */
    public static float convertDpToPixel(float dp, Context context) {
        // densityDpi / 160 gives the scale, so 480 dpi gives 3 and 8 dp becomes 24 px.
        return (context.getResources().getDisplayMetrics().densityDpi / 160f) * dp;
    }

    /**
     * Returns 0 when the theme lacks attr, so a real color of 0 looks the same as a missing one.
     */
    public static int getThemeColor(Context ctx, int attr) {
        TypedValue tv = new TypedValue();
        // The true argument resolves references to their final value before data is read.
        if (ctx.getTheme().resolveAttribute(attr, tv, true)) {
            return tv.data;
        }
        return 0;
    }

    /**
     * defaultColor is a color resource id, used when the attribute is missing or resolves to 0.
     */
    public static int getThemeColorFromAttrOrRes(Context ctx, int attr, int defaultColor) {
        int color = getThemeColor(ctx, attr);
        if (color == 0) {
            // defaultColor must be a valid color resource id, because getColor throws for an
            // unknown one.
            color = ContextCompat.getColor(ctx, defaultColor);
        }
        return color;
    }

    public static int getScreenWidth(Context ctx) {
        // This is the current width in pixels, so it changes with orientation.
        return ctx.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * @param applyTopPadding when false, 0 is returned if the toolbar top padding is 0
     */
    public static int getStatusBarHeight(Context ctx, boolean applyTopPadding) {
        int result = 0;
        // The platform dimen is used when present; otherwise the library's tool_bar_top_padding is
        // used.
        int resourceId = ctx.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the name is not found, so only positive ids are read.
        if (resourceId > 0) {
            result = ctx.getResources().getDimensionPixelSize(resourceId);
        }

        int statusBarHeight24dp = ctx.getResources().getDimensionPixelSize(R.dimen.tool_bar_top_padding);
        // A zero top padding with applyTopPadding false forces 0, even when the platform reports a
        // status bar height.
        if (statusBarHeight24dp == 0 && !applyTopPadding) {
            result = 0;
        } else if (result == 0) {
            // The toolbar padding is used only when the platform gave no height.
            result = statusBarHeight24dp;
        }
        return result;
    }

    public static int getNavigationBarHeight(Context ctx) {
        Resources resources = ctx.getResources();
        // Landscape reads its own platform dimen. The result is 0 when the platform does not
        // define it.
        boolean isPortrait = ctx.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        String key = (isPortrait ? "navigation_bar_height" : "navigation_bar_height_landscape");
        int resourceId = resources.getIdentifier(key, "dimen", "android");

        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    public static int getStatusBarHeight(Context ctx) {
        // This form passes false, so a zero toolbar top padding always gives 0.
        return getStatusBarHeight(ctx, false);
    }

    /**
     * The result is in pixels.
     */
    public static int getActionBarHeight(Context ctx) {
        // The theme's actionBarSize comes first; 0 falls back to the material default height
        // resource.
        int default_value = getThemeAttributeDimensionSize(ctx, android.R.attr.actionBarSize);
        if (default_value == 0) {
            default_value = ctx.getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material);
        }

        return default_value;
    }

    public static int getThemeAttributeDimensionSize(Context ctx, int dimensionAttr) {
        // The finally block recycles the TypedArray even if reading it throws.
        TypedArray a = null;
        try {
            a = ctx.getTheme().obtainStyledAttributes(new int[]{dimensionAttr});
            // Returns 0 when the theme does not define the attribute.
            return a.getDimensionPixelSize(0, 0);
        } finally {
            if (a != null) {
                // A TypedArray must not be used after recycle, so the value is read before finally
                // runs.
                a.recycle();
            }
        }
    }

    /**
     * Returns a resource id, not a drawable. It stays 0 if the attribute does not resolve, because
     * a new TypedValue starts at 0.
     */
    public static int getSelectableBackgroundRes(Context ctx) {
        // -1 is overwritten on both branches and is never returned.
        int selectableBackground = -1;
        // selectableItemBackground exists only from Honeycomb on, so older versions read
        // itemBackground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            TypedValue selectableItemBackground = new TypedValue();
            ctx.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, selectableItemBackground, true);
            // resourceId is 0 when the attribute resolves to a plain value rather than to a
            // resource.
            selectableBackground = selectableItemBackground.resourceId;
        } else {
            TypedValue borderlessBackground = new TypedValue();
            ctx.getTheme().resolveAttribute(android.R.attr.itemBackground, borderlessBackground, true);
            selectableBackground = borderlessBackground.resourceId;
        }
        return selectableBackground;
    }

    public static Drawable getSelectableBackground(Context ctx) {
        int selectableBackground = getSelectableBackgroundRes(ctx);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // The older path goes through getCompatDrawable, which returns null instead of
            // throwing for a missing resource.
            return ContextCompat.getDrawable(ctx, selectableBackground);
        } else {
            return getCompatDrawable(ctx, selectableBackground);
        }
    }

    /**
     * Any exception, such as a missing resource, gives null instead of being thrown.
     */
    public static Drawable getCompatDrawable(Context ctx, int res) {
        Drawable drawable = null;
        final int sdk = android.os.Build.VERSION.SDK_INT;
        try {
            // The theme-aware getDrawable overload exists only from Lollipop on.
            if (sdk < Build.VERSION_CODES.LOLLIPOP) {
                drawable = ctx.getResources().getDrawable(res);
            } else {
                drawable = ctx.getResources().getDrawable(res, ctx.getTheme());
            }
        } catch (Exception e) {
        }
        return drawable;
    }

    /**
     * creates a simple color state drawable
     */
    public static StateListDrawable getSelectableBackground(Context ctx, int selectedColor, boolean controlActivated) {
        StateListDrawable states = new StateListDrawable();
        //inject the color which is used when the item is selected
        ColorDrawable selectedColorDrawable = new ColorDrawable(selectedColor);
        // Order matters: StateListDrawable takes the first matching entry, and the empty state set
        // matches everything. It must therefore come after the selected entry.
        states.addState(new int[]{android.R.attr.state_selected}, selectedColorDrawable);
        //inject the default background as we want to have a ripple effect and not only a color switch
        states.addState(new int[]{}, getSelectableBackground(ctx));

        //edge case to make the states drawable aware of it's Lollipop style activation
        //only needed when you want to have the same style on all devices
        if (controlActivated && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // The fades smooth the switch between selected and default backgrounds.
            int _animationTime = ctx.getResources().getInteger(android.R.integer.config_shortAnimTime);
            // config_shortAnimTime is in milliseconds, the unit both fade setters take.
            states.setEnterFadeDuration(_animationTime);
            states.setExitFadeDuration(_animationTime);
        }
        return states;
    }

    /**
     * creates a simple selector drawable
     */
    public static StateListDrawable getIconStateList(Drawable normal, Drawable selected) {
        // normal must be added last. The empty state set matches every state, and
        // StateListDrawable takes the first match.
        StateListDrawable states = new StateListDrawable();
        //inject the color which is used when the item is selected
        if (selected != null) {
            // Without a selected drawable, normal is shown in every state.
            states.addState(new int[]{android.R.attr.state_selected}, selected);
        }
        //inject the default background as we want to have a ripple effect and not only a color switch
        states.addState(new int[]{}, normal);
        return states;
    }

    /**
     * set's a windowFlag
     */
    public static void setFlag(Activity activity, final int flags, boolean on) {
        // The attributes are changed in place and take effect only when passed back through
        // setAttributes.
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            // OR sets only the given bits and AND with the complement clears only them. For
            // example, flags 0b0101 with on false turns 0b1111 into 0b1010.
            winParams.flags |= flags;
        } else {
            winParams.flags &= ~flags;
        }
        win.setAttributes(winParams);
    }

    /**
     * sets the activity translucent for system notification (top) bar
     */
    public static void setTranslucentStatusFlag(Activity activity, boolean on) {
        // The translucent status flag exists only from KitKat on. On earlier versions nothing
        // happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setFlag(activity, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, on);
        }
    }

    /**
     * sets the activity translucent for the navigation bar
     */
    public static void setTranslucentNavigationFlag(Activity activity, boolean on) {
        //enable activity for translucent navigation bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // This is the same KitKat check as for the status flag. Earlier versions are left
            // unchanged.
            setFlag(activity, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, on);
        }
    }


    /**
     * helper to set a background from the given drawable resource
     */
    public static void setBackground(View v, int backgroundAttr) {
        // backgroundAttr is loaded directly as a drawable resource id and is not resolved through
        // the theme.
        setBackground(v, getCompatDrawable(v.getContext(), backgroundAttr));
    }

    /**
     * helper to replace {@link View#setBackground(android.graphics.drawable.Drawable)} for compat
     * versions
     *
     * @param v The view to modify
     * @param d The background, can be {@code null} to remove the current background
     */
    @SuppressLint("NewApi")
    public static void setBackground(View v, Drawable d) {
        // setBackground exists only from Jelly Bean on. Earlier versions use the older setter.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            v.setBackgroundDrawable(d);
        } else {
            v.setBackground(d);
        }
    }
}

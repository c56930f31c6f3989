package com.mikepenz.materialize;

import ranjith.smartblocker.R;

/**
 * Stand-in for the materialize library's dimens: the app's own dimen resources.
 */
public final class f {
    public static final int tool_bar_top_padding = R.dimen.tool_bar_top_padding;
    public static final int abc_action_bar_default_height_material = R.dimen.abc_action_bar_default_height_material;
}

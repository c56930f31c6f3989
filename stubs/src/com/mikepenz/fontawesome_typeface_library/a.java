package com.mikepenz.fontawesome_typeface_library;

/**
 * Stand-in for the FontAwesome icons under their shrunk name: the drawer's icons of
 * FontAwesome.Icon.
 */
public final class a {
    public static final FontAwesome.Icon faw_home = FontAwesome.Icon.faw_home;
    public static final FontAwesome.Icon faw_thumbs_down = FontAwesome.Icon.faw_thumbs_down;
    public static final FontAwesome.Icon faw_thumbs_up = FontAwesome.Icon.faw_thumbs_up;
    public static final FontAwesome.Icon faw_file_text = FontAwesome.Icon.faw_file_text;
    public static final FontAwesome.Icon faw_cog = FontAwesome.Icon.faw_cog;
    public static final FontAwesome.Icon faw_share_alt = FontAwesome.Icon.faw_share_alt;
    public static final FontAwesome.Icon faw_envelope = FontAwesome.Icon.faw_envelope;
    public static final FontAwesome.Icon faw_star = FontAwesome.Icon.faw_star;
    public static final FontAwesome.Icon faw_info = FontAwesome.Icon.faw_info;
}

package com.mikepenz.fontawesome_typeface_library;

/**
 * Stand-in for the FontAwesome icon font: names the icons that the app shows, each drawn by
 * IconicsDrawable as a plain solid shape.
 */
public class FontAwesome {
    public enum Icon {
        faw_home, faw_thumbs_down, faw_thumbs_up, faw_file_text, faw_cog, faw_share_alt,
        faw_envelope, faw_star, faw_info, faw_user, faw_phone_square
    }
}

/*
 * Holds one image source for drawer items, and offers a static helper that puts a normal icon onto
 * an ImageView, optionally paired with a selected icon or tinted by selection state, and shows or
 * hides the view.
 */
package com.mikepenz.materialdrawer.holder;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.mikepenz.materialize.drawable.PressedEffectStateListDrawable;
import com.mikepenz.materialize.util.UIUtils;

/**
 * a class which can hold an image as uri, bitmap, drawable or drawable resource
 */
public class ImageHolder {
    private Uri uri;
    private Bitmap bitmap;
    private Drawable icon;
    private int iconRes = -1;

    /**
     * Only the bitmap is set here, so uri and icon stay null and iconRes stays -1.
     */
    public ImageHolder(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * The first match wins: a selected drawable gives a two-state selector, else colored gives a
     * state-tinted copy, else the plain drawable; nCol and sCol matter only in the colored branch.
     */
    public static void applyMultiIconTo(Drawable normal, int nCol, Drawable selected, int sCol, boolean colored, ImageView view) {
        if (normal != null) {
            if (selected != null) {
                view.setImageDrawable(UIUtils.getIconStateList(normal, selected));
            } else if (colored) {
                view.setImageDrawable(new PressedEffectStateListDrawable(normal, nCol, sCol));
            } else {
                view.setImageDrawable(normal);
            }
            view.setVisibility(View.VISIBLE);
        } else {
            // A null normal icon hides the view with GONE, so it takes no layout space, and
            // selected and the colors are ignored.
            view.setVisibility(View.GONE);
        }
    }

    public Uri getUri() {
        return uri;
    }

    public Drawable getIcon() {
        return icon;
    }

    public int getIconRes() {
        return iconRes;
    }
}

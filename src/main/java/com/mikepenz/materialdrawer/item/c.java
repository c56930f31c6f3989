package com.mikepenz.materialdrawer.item;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

/**
 * a class which can hold an image as uri, bitmap, drawable or drawable resource
 */
public class c {
    private Uri a;
    private Bitmap c;
    private Drawable b_3;
    /**
     * -1 means no drawable resource is held.
     */
    private int d = -1;

    public c(Bitmap bitmap) {
        this.c = bitmap;
    }

    /**
     * Uses a selector when both drawables are given. Otherwise, when colored, normal is tinted
     * nCol or sCol by selection state. A null normal hides the view.
     */
    public static void a(Drawable normal, int nCol, Drawable selected, int sCol, boolean colored, ImageView view) {
        if (normal != null) {
            if (selected != null) {
                view.setImageDrawable(com.mikepenz.materialize.c.b.a(normal, selected));
            } else if (colored) {
                view.setImageDrawable(new com.mikepenz.materialize.a.a(normal, nCol, sCol));
            } else {
                view.setImageDrawable(normal);
            }
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public Uri a() {
        return a;
    }

    public Drawable b() {
        return b_3;
    }

    public int c() {
        return d;
    }
}

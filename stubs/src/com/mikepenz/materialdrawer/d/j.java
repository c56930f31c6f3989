package com.mikepenz.materialdrawer.d;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.fa;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.materialdrawer.item.c;
import com.mikepenz.materialdrawer.d.a.a;
import com.mikepenz.materialize.c.b;

import ranjith.smartblocker.R;

/**
 * Stand-in for the drawer's primary item: a row with an icon and a name, built with the drawer
 * helpers of com.mikepenz.materialdrawer.item and com.mikepenz.materialize.
 */
public class j extends c implements a {
    private String name;
    private FontAwesome.Icon icon;
    public long identifier = -1;
    private boolean selected;
    private fa holder;

    public j() {
        super((Bitmap) null);
    }

    /** The name. */
    public j a(String name) {
        this.name = name;
        return this;
    }

    /** The icon. */
    public j a(FontAwesome.Icon icon) {
        this.icon = icon;
        return this;
    }

    /** The identifier. */
    public j a(long identifier) {
        this.identifier = identifier;
        return this;
    }

    /** Selected. */
    public j c(boolean selected) {
        this.selected = selected;
        return this;
    }

    @Override
    public View a(Context ctx, ViewGroup parent) {
        LinearLayout row = new LinearLayout(ctx);
        int padding = (int) b.a(16, ctx);
        int iconSize = (int) b.a(24, ctx);
        row.setPadding(padding, padding, padding, padding);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.addView(new ImageView(ctx), iconSize, iconSize);
        TextView text = new TextView(ctx);
        text.setPadding(padding, 0, 0, 0);
        text.setTextSize(16);
        row.addView(text);
        a(new fa(row));
        return row;
    }

    @Override
    public void a(fa vh) {
        holder = vh;
        Context ctx = vh.itemView.getContext();
        ViewGroup row = (ViewGroup) vh.itemView;
        int selectedColor = com.mikepenz.materialdrawer.item.a.a(null, ctx, android.R.attr.colorAccent, R.color.accent);
        b.a(row, b.a(ctx, selectedColor & 0x33FFFFFF, true));
        c.a(new IconicsDrawable(ctx).icon(icon).sizeDp(24), Color.GRAY, null, selectedColor, true, (ImageView) row.getChildAt(0));
        TextView text = (TextView) row.getChildAt(1);
        text.setText(name);
        com.mikepenz.materialdrawer.item.a.a(null, text, new ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {}}, new int[]{selectedColor, Color.BLACK}));
        row.setSelected(selected);
    }

    @Override
    public int j() {
        return 1;
    }

    @Override
    public Object b(boolean withIconTint) {
        return holder;
    }

    @Override
    public boolean d() {
        return true;
    }

    @Override
    public boolean e() {
        return selected;
    }

    @Override
    public boolean f() {
        return true;
    }
}

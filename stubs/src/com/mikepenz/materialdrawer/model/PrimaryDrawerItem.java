/*
 * Builds its row in code, a 16dp-padded LinearLayout holding a 24dp icon and a text view, then
 * hands it to bindView; the library instead inflates a layout resource.
 */
package com.mikepenz.materialdrawer.model;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.materialdrawer.holder.ColorHolder;
import com.mikepenz.materialdrawer.holder.ImageHolder;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialize.util.UIUtils;

import ranjith.smartblocker.R;

/**
 * Stand-in for the drawer's primary item: a row with an icon and a name, built with the drawer
 * helpers of com.mikepenz.materialdrawer.holder and com.mikepenz.materialize.
 */
public class PrimaryDrawerItem extends ImageHolder implements IDrawerItem {
    private String name;
    private FontAwesome.Icon icon;
    public long identifier = -1;
    private boolean selected;
    private RecyclerView.ViewHolder holder;

    public PrimaryDrawerItem() {
        super(null);
    }

    public PrimaryDrawerItem withName(String name) {
        this.name = name;
        return this;
    }

    public PrimaryDrawerItem withIcon(FontAwesome.Icon icon) {
        this.icon = icon;
        return this;
    }

    public PrimaryDrawerItem withIdentifier(long identifier) {
        this.identifier = identifier;
        return this;
    }

    public PrimaryDrawerItem withSetSelected(boolean selected) {
        this.selected = selected;
        return this;
    }

    @Override
    public View generateView(Context ctx, ViewGroup parent) {
        LinearLayout row = new LinearLayout(ctx);
        int padding = (int) UIUtils.convertDpToPixel(16, ctx);
        int iconSize = (int) UIUtils.convertDpToPixel(24, ctx);
        row.setPadding(padding, padding, padding, padding);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.addView(new ImageView(ctx), iconSize, iconSize);
        TextView text = new TextView(ctx);
        text.setPadding(padding, 0, 0, 0);
        text.setTextSize(16);
        row.addView(text);
        bindView(new RecyclerView.ViewHolder(row));
        return row;
    }

    @Override
    public void bindView(RecyclerView.ViewHolder vh) {
        holder = vh;
        Context ctx = vh.itemView.getContext();
        ViewGroup row = (ViewGroup) vh.itemView;
        int selectedColor = ColorHolder.color(null, ctx, android.R.attr.colorAccent, R.color.accent);
        UIUtils.setBackground(row, UIUtils.getSelectableBackground(ctx, selectedColor & 0x33FFFFFF, true));
        ImageHolder.applyMultiIconTo(new IconicsDrawable(ctx).icon(icon).sizeDp(24), Color.GRAY, null, selectedColor, true, (ImageView) row.getChildAt(0));
        TextView text = (TextView) row.getChildAt(1);
        text.setText(name);
        ColorHolder.applyToOr(null, text, new ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {}}, new int[]{selectedColor, Color.BLACK}));
        row.setSelected(selected);
    }

    @Override
    public int getType() {
        // This stub returns a fixed 1, whereas the library returns the resource id of the primary
        // item's layout type.
        return 1;
    }

    @Override
    public Object b(boolean withIconTint) {
        return holder;
    }

    @Override
    public boolean isEnabled() {
        // Always true here, whereas the library returns the item's enabled flag, which withEnabled
        // can clear.
        return true;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public boolean isSelectable() {
        return true;
    }
}

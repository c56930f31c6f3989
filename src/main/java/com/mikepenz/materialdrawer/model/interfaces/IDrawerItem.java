package com.mikepenz.materialdrawer.model.interfaces;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mikepenz.fastadapter.IItem;

/**
 * this item represents the base class for drawer items
 */
public interface IDrawerItem extends IItem {
    /**
     * binds this item to the view
     */
    @Override
    public abstract void bindView(RecyclerView.ViewHolder vh);

    /**
     * every drawer item has to provide a TYPE id
     */
    int getType();

    /**
     * creates the view this drawer item represents.
     *
     * @param ctx the context
     * @return the view
     */
    public abstract View generateView(Context ctx, ViewGroup parent);

    /**
     * returns the tag which holds the child views
     */
    @Override
    public abstract Object b(boolean withIconTint);


    /**
     * These three flags override those declared in IItem, so drawer items expose them through this
     * interface.
     */
    @Override
    boolean isEnabled();

    @Override
    boolean isSelected();

    @Override
    boolean isSelectable();
}

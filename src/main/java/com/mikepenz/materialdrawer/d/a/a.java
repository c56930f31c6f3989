package com.mikepenz.materialdrawer.d.a;

import android.content.Context;
import android.support.v7.widget.fa;
import android.view.View;
import android.view.ViewGroup;

import com.mikepenz.a.r;

/**
 * this item represents the base class for drawer items
 */
public interface a extends r {
    /**
     * binds this item to the view
     */
    @Override
    public abstract void a(fa vh);

    /**
     * every drawer item has to provide a TYPE id
     */
    int j();

    /**
     * creates the view this drawer item represents.
     *
     * @param ctx the context
     * @return the view
     */
    public abstract View a(Context ctx, ViewGroup parent);

    /**
     * returns the tag which holds the child views
     */
    @Override
    public abstract Object b(boolean withIconTint);


    /**
     * These three flags override those declared in r, so drawer items expose them through this
     * interface.
     */
    @Override
    boolean d();

    @Override
    boolean e();

    @Override
    boolean f();
}

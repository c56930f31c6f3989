package com.github.clans.fab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Stand-in for the floating action menu: its buttons show once a tap on its own button opens it.
 */
public class FloatingActionMenu extends LinearLayout {
    private final Button menuButton;

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        menuButton = new Button(context);
        menuButton.setText("Add");
        menuButton.setOnClickListener(v -> showButtons(true));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(menuButton);
        showButtons(false);
    }

    private void showButtons(boolean show) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != menuButton) {
                child.setVisibility(show ? VISIBLE : GONE);
            }
        }
    }

    /**
     * Ignores animate and hides at once, where the library's menu animates its closing when
     * animate is true.
     */
    public void close(boolean animate) {
        showButtons(false);
    }
}

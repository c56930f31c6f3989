/*
 * Wraps one drawable so its tint follows selection. Both states hold the same mutated drawable,
 * and each state change swaps an SRC_IN color filter between the normal and the selected color.
 */
package com.mikepenz.materialize.drawable;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

@SuppressLint("InlinedApi")
public class PressedEffectStateListDrawable extends StateListDrawable {
	private int selectionColor;
	private int color;

	public PressedEffectStateListDrawable(Drawable drawable, int nCol, int selCol) {
		// mutate lets the color filter change this copy without changing others that share the
		// drawable's state.
		Drawable mutated = drawable.mutate();
		addState(new int[] { android.R.attr.state_selected }, mutated);
		addState(new int[] {}, mutated);
		this.color = nCol;
		this.selectionColor = selCol;
	}

	@Override
	public boolean isStateful() {
		// Returning true makes views pass state changes here even though both entries hold the
		// same drawable.
		return true;
	}

	@Override
	protected boolean onStateChange(int[] states) {
		boolean isSelected = false;
		for (int state : states) {
			if (state == android.R.attr.state_selected) {
				isSelected = true;
			}
		}

		// For example, a state set that contains state_selected gets selectionColor, and any other
		// set gets color.
		if (isSelected) {
			super.setColorFilter(selectionColor, PorterDuff.Mode.SRC_IN);
		} else {
			super.setColorFilter(color, PorterDuff.Mode.SRC_IN);
		}

		return super.onStateChange(states);
	}
}

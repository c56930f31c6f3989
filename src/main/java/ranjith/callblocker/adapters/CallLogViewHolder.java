/*
 * Caches a call log row's name, number, time and image views for reuse.
 */
package ranjith.callblocker.adapters;

import android.widget.ImageView;
import android.widget.TextView;

class CallLogViewHolder {
	protected TextView nameView;
    protected TextView numberView;
    protected TextView timeView;
    protected ImageView imageView;
}

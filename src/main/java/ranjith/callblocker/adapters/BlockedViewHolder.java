/*
 * Caches a blocked-list row's child views so getView looks them up once per inflated row rather
 * than on every bind.
 */
package ranjith.callblocker.adapters;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class BlockedViewHolder {
	protected TextView nameView;
    protected TextView numberView;
    protected CheckBox checkBox;
    protected Button deleteButton;
    protected ImageView imageView;
}

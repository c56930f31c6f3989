/*
 * Caches a chooser row's name, number, check box and image views between binds of a recycled row.
 */
package ranjith.callblocker.adapters;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class ContactChooserViewHolder {
    protected TextView nameView;
    protected TextView numberView;
    protected CheckBox checkBox;
    protected ImageView imageView;
}

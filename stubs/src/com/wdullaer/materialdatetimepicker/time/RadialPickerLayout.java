package com.wdullaer.materialdatetimepicker.time;

import android.content.Context;
import android.widget.TimePicker;

/**
 * Stand-in for the time picker's view: the framework's TimePicker.
 */
public class RadialPickerLayout extends TimePicker {
    public RadialPickerLayout(Context context) {
        super(context);
    }
}

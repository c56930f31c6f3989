package com.wdullaer.materialdatetimepicker.time;

/**
 * Stand-in for the time picker's listener: told the chosen time on OK.
 */
public interface z {
    void a(RadialPickerLayout view, int hourOfDay, int minute, int second);
}

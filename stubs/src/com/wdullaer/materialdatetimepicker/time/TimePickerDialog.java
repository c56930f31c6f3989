/*
 * Shows the framework TimePicker inside an AlertDialog, where the library draws its own radial
 * clock.
 */
package com.wdullaer.materialdatetimepicker.time;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/**
 * Stand-in for the time picker dialog, over android.app.DialogFragment: OK hands the chosen hour
 * and minute to the listener.
 */
public class TimePickerDialog extends DialogFragment {
    private OnTimeSetListener listener;
    private int hourOfDay;
    private int minute;
    private boolean is24HourMode;
    private boolean dismissOnPause;

    /** Told the chosen time on OK. */
    public interface OnTimeSetListener {
        void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second);
    }

    /** Creates a picker showing the given time. */
    public static TimePickerDialog newInstance(OnTimeSetListener listener, int hourOfDay, int minute, boolean is24HourMode) {
        TimePickerDialog picker = new TimePickerDialog();
        picker.listener = listener;
        picker.hourOfDay = hourOfDay;
        picker.minute = minute;
        picker.is24HourMode = is24HourMode;
        return picker;
    }

    public void setOnTimeSetListener(OnTimeSetListener listener) {
        this.listener = listener;
    }

    /** Whether the picker closes when it pauses. */
    public void dismissOnPause(boolean dismissOnPause) {
        this.dismissOnPause = dismissOnPause;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RadialPickerLayout picker = new RadialPickerLayout(getActivity());
        picker.setIs24HourView(is24HourMode);
        picker.setHour(hourOfDay);
        picker.setMinute(minute);
        // OK calls the listener with no null check, unlike the library, which skips a null
        // listener.
        return new AlertDialog.Builder(getActivity())
                .setView(picker)
                .setPositiveButton(android.R.string.ok,
                        (dialog, which) -> listener.onTimeSet(picker, picker.getHour(), picker.getMinute(), 0))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (dismissOnPause) {
            dismiss();
        }
    }
}

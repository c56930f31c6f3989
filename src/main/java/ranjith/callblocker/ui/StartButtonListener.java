/*
 * Handles the timer screen's one button, choosing stop or start from the end time stored in
 * BlockerDatabase.
 */
package ranjith.callblocker.ui;

import android.view.View;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import ranjith.callblocker.database.BlockerDatabase;

class StartButtonListener implements View.OnClickListener {

    final BlockTimerFragment fragment;

    StartButtonListener(BlockTimerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {


        // These are the fragment's static fields, so the new values are shared with the timer and
        // the fragment.
        fragment.endTimeMillis = BlockerDatabase.getEndMillis();
        fragment.remainingMillis = fragment.endTimeMillis
                - System.currentTimeMillis();

        // A future end time means a block is running, so the button acts as stop; otherwise it
        // opens the picker.
        if (fragment.remainingMillis > 0) {


            fragment.stopBlocking();
        } else {

            try {

                // The picker opens at 0:00, in 24-hour mode. The tag lets onResume find it again
                // after recreation.
                fragment.timePicker = TimePickerDialog.newInstance(fragment,
                        0,
                        0,
                        true
                );


                fragment.timePicker.show(fragment.getActivity().getFragmentManager(), "TimepickerDialog");


            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }
}

/*
 * Runs the blocking timer screen. The start button opens a time picker, onTimeSet turns the picked
 * duration into an end time stored in BlockerDatabase, posts an ongoing notification and starts a
 * BlockCountDownTimer held in MainActivity.countDownTimer. The stored end time is what survives
 * recreation: onCreateView and onResume call startCountdown, which rebuilds the timer from it or
 * resets the screen if it has passed. The static isBlocking, remainingMillis and endTimeMillis are
 * shared with the timer and the start button listener, so all of them see one state.
 */
package ranjith.callblocker.ui;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.NotificationCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import ranjith.callblocker.MainActivity;
import ranjith.callblocker.database.BlockerDatabase;
import ranjith.callblocker.util.AppUtils;
import ranjith.smartblocker.R;

public class BlockTimerFragment extends Fragment implements TimePickerDialog.OnTimeSetListener {

    Button startButton;
    /**
     * Fixed id so cancelNotification removes the same notification that showNotification posts.
     */
    final int notificationId = 180487;
    NotificationManager notificationManager;
    TimePickerDialog timePicker;
    TextView timerText;
    AppUtils settings;
    static long remainingMillis = 0;

    ProgressBar timerProgress;
    static long endTimeMillis = 0;
    static boolean isBlocking = false;

    public BlockTimerFragment() {

    }


    /**
     * Ends blocking now: stores an end time of 0, runs the timer's finish handling at once, stops
     * further ticks and shows the start look.
     */
    final void stopBlocking() {

        System.out.println("btn stop onclick");

        // Done before onFinish so cancelNotification inside it reads the stored 0 and removes the
        // ongoing notification.
        resetState();
        try {
            // Each timer call has its own try, so a failure here, for example when no timer exists
            // yet, still lets cancel and updateButtons run.
            MainActivity.countDownTimer.onFinish();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            MainActivity.countDownTimer.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }


        updateButtons(true);


    }

    /**
     * Rebuilds the countdown from the stored end time, so it resumes after the screen is
     * recreated.
     */
    private void startCountdown() {

        // Stops any earlier timer first so two timers never tick into the same text view.
        try {
            MainActivity.countDownTimer.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {

            endTimeMillis = BlockerDatabase.getEndMillis();

            remainingMillis = endTimeMillis
                    - System.currentTimeMillis();


            System.out.println("total millis" + remainingMillis);


            // With an end time of 0 or one in the past this is negative, and the screen is reset
            // instead.
            if (remainingMillis > 0) {

                updateButtons(false);

                isBlocking = true;

                // Ticks once a second; BlockCountDownTimer formats each tick as hh:mm:ss.
                MainActivity.countDownTimer = new BlockCountDownTimer(this, remainingMillis, 1000);
                MainActivity.countDownTimer.start();

            } else {

                stopBlocking();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showNotification() {
        try {


            // Exceptions, such as a detached fragment with no activity, are caught below and no
            // notification is posted.
            int color = ContextCompat.getColor(getActivity(), android.R.color.transparent);

            NotificationCompat.Builder
                    mBuilder = new NotificationCompat.Builder(getActivity());

            Bitmap bm = BitmapFactory.decodeResource(getActivity().getResources(), R.mipmap.ic_launcher);


            mBuilder.setSmallIcon(R.mipmap.ic_launcher);
            mBuilder.setLargeIcon(bm);

            // Ongoing, so the user cannot swipe it away while blocking runs.
            mBuilder.setOngoing(true);

            mBuilder.setContentTitle("Smart Blocker Enabled");

            mBuilder.setContentText("You have now activate the call blocker");

            mBuilder.setColor(color);

            mBuilder.b(23);


            // Creates an Intent for the Activity
            Intent notifyIntent = new Intent(getActivity(), MainActivity.class);
// Creates the PendingIntent
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(getActivity());
            stackBuilder.addParentStack(MainActivity.class);
            stackBuilder.addNextIntent(notifyIntent);

            // Request code 0 with FLAG_UPDATE_CURRENT reuses and refreshes the same PendingIntent
            // each time a notification is posted.
            final PendingIntent notifyPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);



            mBuilder.setContentIntent(notifyPendingIntent);


            // Add a cancel action button. It opens the main screen with an extra that ends the
            // block time; its own request code keeps its intent apart from notifyPendingIntent.
            TaskStackBuilder cancelStackBuilder = TaskStackBuilder.create(getActivity());
            cancelStackBuilder.addParentStack(MainActivity.class);
            cancelStackBuilder.addNextIntent(new Intent(getActivity(), MainActivity.class).putExtra("isCancelBlocking", true));
            mBuilder.addAction(android.R.color.transparent, "Cancel Smart Blocker",
                    cancelStackBuilder.getPendingIntent(1, PendingIntent.FLAG_UPDATE_CURRENT));


            notificationManager.notify(notificationId, mBuilder.build());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the ongoing notification only once the stored end time has passed. After resetState
     * stores 0, remaining is 0 minus now, below zero, so it is removed.
     */
    final void cancelNotification() {

        endTimeMillis = BlockerDatabase.getEndMillis();
        remainingMillis = endTimeMillis
                - System.currentTimeMillis();

        if (remainingMillis <= 0) {


            try {
                notificationManager.cancel(notificationId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            notificationManager.cancel(777);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Clears the persisted end time as well, so startCountdown on the next resume finds nothing to
     * resume.
     */
    final void resetState() {
        isBlocking = false;
        BlockerDatabase.insertEndMillis(0);
        remainingMillis = 0;
    }


    /**
     * True shows the idle start button; false shows the red stop button with the progress spinner
     * and timer text.
     */
    void updateButtons(boolean isStart) {


        try {


            if (isStart) {

                startButton.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.primary));
                startButton.setText("START BLOCKING");
                timerProgress.setVisibility(View.GONE);
                timerText.setVisibility(View.GONE);


            } else {

                startButton.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.red));
                startButton.setText("STOP");


                timerProgress.setVisibility(View.VISIBLE);
                timerText.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container,
                false);




        settings = new AppUtils();

        setHasOptionsMenu(true);


        notificationManager = (NotificationManager) getActivity()
                .getSystemService(Context.NOTIFICATION_SERVICE);

        timerText = (TextView) rootView.findViewById(R.id.tvTimer);

        startButton = (Button) rootView.findViewById(R.id.btnStart);


        timerProgress = (ProgressBar) rootView.findViewById(R.id.pbTimer);


        // Tints the indeterminate spinner with the accent color when the bar has one.
        if (timerProgress.getIndeterminateDrawable() != null) {
            timerProgress.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getActivity(), R.color.accent), PorterDuff.Mode.SRC_IN);
        }


        assert timerProgress != null;


        // check if already blocking

        startCountdown();


        // The listener decides between stop and start from the stored end time, not from
        // isBlocking.
        startButton.setOnClickListener(new StartButtonListener(this));

        // Clears a notification left behind by a block that ended while the screen was gone.
        cancelNotification();

        return rootView;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Leaves this screen with no menu items.
        menu.clear();


        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onResume() {


        super.onResume();


        try {
            // Finds a picker left showing across recreation by its tag and points it back at this
            // fragment, since the old listener belonged to the destroyed instance.
            timePicker =
                    (TimePickerDialog)
                            getActivity().getFragmentManager()
                                    .findFragmentByTag("TimepickerDialog");

            if (timePicker != null) {
                timePicker.setOnTimeSetListener(this);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // Picks up an unfinished block, or resets the screen if its end time has passed.
            startCountdown();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();


        try {
            if (timePicker != null) {
                // Sets the picker to be dismissed when the screen pauses.
                timePicker.dismissOnPause(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onTimeSet(RadialPickerLayout radialPickerLayout, int hourOfDay, int minute, int second) {


        try {

            // Any running block is ended before the new one, so picking a time replaces it.
            cancelNotification();

            stopBlocking();
        } catch (Exception e) {
            e.printStackTrace();
        }

        System.out.println("hour of day" + hourOfDay);

        System.out.println("minute" + minute);

        // Seconds from the picker are ignored. Picking 1 h 30 min gives 3600 + 1800 = 5400 s, so
        // 5400000 ms.
        remainingMillis = 60 * 60 * hourOfDay;
        remainingMillis += (60 * minute);
        remainingMillis = remainingMillis * 1000;

        System.out.println("total millis" + remainingMillis);

        // A pick of 0:00 gives 0, so nothing is stored and blocking stays off.
        if (remainingMillis > 0) {

            // Stored as an absolute time so the countdown can be rebuilt later from the clock.
            endTimeMillis = remainingMillis + System.currentTimeMillis();

            BlockerDatabase.insertEndMillis(endTimeMillis);
            showNotification();


            // Reads the end time just stored and starts the timer from it.
            startCountdown();

        }


    }
}

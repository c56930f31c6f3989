/*
 * Drives the block timer screen through a helper that opens the time picker from the start button,
 * sets hours and minutes, and confirms. The tests then check the stored end time, the ongoing
 * notice, the countdown text and the button's label and colour. They also cover stopping,
 * cancelling from the notice action, a zero duration, a countdown that runs out, and returning to
 * the home screen while it runs. idleFor moves the clock that both the countdown and the end-time
 * arithmetic read.
 */
package ranjith.callblocker;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.Notification;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import android.os.Looper;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystem;

import java.time.Duration;

import ranjith.callblocker.database.BlockerDatabase;
import ranjith.smartblocker.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's own classes read the clock that the looper advances, as on a phone. */
@Config(instrumentedPackages = "ranjith.callblocker")
public class BlockTimerTest extends AppTest {

    /** Taps the button, picks the time in the picker and taps OK. */
    private void pick(MainActivity activity, int hour, int minute) {
        // The start button opens the picker as a fragment tagged "TimepickerDialog"; idle lets
        // that fragment transaction run before the lookup.
        activity.findViewById(R.id.btnStart).performClick();
        idle();
        DialogFragment picker = (DialogFragment) activity.getFragmentManager().findFragmentByTag("TimepickerDialog");
        AlertDialog dialog = (AlertDialog) picker.getDialog();
        // The radial layout is reached by a depth-first search of the dialog's decor view.
        RadialPickerLayout view = find(dialog.getWindow().getDecorView());
        // The picker must open in 24-hour mode at hour 0, so the hour and minute set here act as a
        // duration rather than a time of day.
        assertTrue(view.is24HourView());
        assertEquals(0, (int) view.getHour());
        view.setHour(hour);
        view.setMinute(minute);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Depth-first, returning the first match in child order, or null when the tree has none.
     */
    private static RadialPickerLayout find(View view) {
        if (view instanceof RadialPickerLayout) {
            return (RadialPickerLayout) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RadialPickerLayout found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void pickedTimeStartsCountdownAndStopResets() {
        MainActivity activity = startMain();
        pick(activity, 1, 30);

        // 1 h 30 min is 5400000 ms; the one-second window allows for time passing between storing
        // the end time and reading the clock.
        long left = BlockerDatabase.getEndMillis() - ShadowSystem.currentTimeMillis();
        assertTrue(left > 5399000 && left <= 5400000);
        Notification notice = notices().getNotification(180487);
        assertEquals("Smart Blocker Enabled", notice.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(R.mipmap.ic_launcher, notice.getSmallIcon().getResId());
        assertTrue((notice.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // Advancing one second lets the countdown tick, so the text drops from 01:30:00 to some
        // 01:29:5x.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView timer = activity.findViewById(R.id.tvTimer);
        assertTrue(timer.getText().toString().matches("01:29:5\\d"));
        assertTrue(timer.isShown());
        assertTrue(activity.findViewById(R.id.pbTimer).isShown());
        Button button = activity.findViewById(R.id.btnStart);
        assertEquals("STOP", button.getText());
        assertEquals(app.getColor(R.color.red), ((ColorDrawable) button.getBackground()).getColor());

        // Stop sets the stored end time back to 0, which these tests treat as not blocking,
        // removes the notice and hides the timer.
        button.performClick();
        assertEquals(0, BlockerDatabase.getEndMillis());
        assertNull(notices().getNotification(180487));
        assertEquals(View.GONE, timer.getVisibility());
        assertEquals("START BLOCKING", button.getText());
    }

    @Test
    public void noticeOpensHomeAndItsCancelActionStopsBlocking() {
        pick(startMain(), 1, 0);
        Notification notice = notices().getNotification(180487);
        // The notice's content intent opens a new main activity, which must pick up the running
        // state and show STOP.
        MainActivity opened = Robolectric.buildActivity(MainActivity.class, shadowOf(notice.contentIntent).getSavedIntent()).setup().get();
        idle();
        assertEquals("STOP", ((Button) opened.findViewById(R.id.btnStart)).getText());

        assertEquals("Cancel Smart Blocker", notice.actions[0].title);
        // The cancel action also opens the main activity, and starting from that intent stops the
        // blocking.
        opened = Robolectric.buildActivity(MainActivity.class, shadowOf(notice.actions[0].actionIntent).getSavedIntent()).setup().get();
        idle();
        assertEquals(0, BlockerDatabase.getEndMillis());
        assertNull(notices().getNotification(180487));
        assertEquals("START BLOCKING", ((Button) opened.findViewById(R.id.btnStart)).getText());
    }

    @Test
    public void zeroTimeStartsNothing() {
        MainActivity activity = startMain();
        // A picked duration of 0:00 stores no end time and posts no notice.
        pick(activity, 0, 0);
        assertEquals(0, BlockerDatabase.getEndMillis());
        assertEquals(0, notices().size());
        assertEquals("START BLOCKING", ((Button) activity.findViewById(R.id.btnStart)).getText());
    }

    @Test
    public void endOfCountdownResets() {
        MainActivity activity = startMain();
        pick(activity, 0, 1);
        assertNotNull(notices().getNotification(180487));
        // The countdown is one minute, and 61 seconds of looper time lets its finish run, clearing
        // the end time and the notice.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(0, BlockerDatabase.getEndMillis());
        assertEquals(0, notices().size());
        assertEquals("START BLOCKING", ((Button) activity.findViewById(R.id.btnStart)).getText());
    }

    @Test
    public void homePicksRunningTimeUpAgain() {
        MainActivity activity = startMain();
        pick(activity, 2, 0);
        // Leaves home for another screen and comes back; the new home view must read the stored
        // end time, so 2:00 minus one second shows as 01:59:xx.
        tapDrawer(activity, 3);
        tapDrawer(activity, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("STOP", ((Button) activity.findViewById(R.id.btnStart)).getText());
        assertTrue(((TextView) activity.findViewById(R.id.tvTimer)).getText().toString().startsWith("01:59:"));
    }
}

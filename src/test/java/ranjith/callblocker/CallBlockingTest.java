/*
 * Checks the call-blocking path. Tests store an end time an hour ahead and a block mode, then send
 * a phone-state broadcast with a number. They tell whether the receiver ended the call by
 * comparing the ended-call counter before and after. Each block mode is tried with listed and
 * unlisted numbers. Other tests cover the blocked-call notice and its link to the call log, the
 * setting that turns notices off, and restarting the service after task removal or destruction.
 */
package ranjith.callblocker;

import android.app.Notification;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import host.EndCallTelephony;
import host.Host;
import ranjith.callblocker.database.BlockerDatabase;
import ranjith.callblocker.service_receivers.BlockerService;
import ranjith.callblocker.ui.CallLogFragment;
import ranjith.smartblocker.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CallBlockingTest extends AppTest {

    private void blockForAnHour(int mode) {
        // Uses the real clock; an hour outlasts any test, so the block stays active throughout.
        BlockerDatabase.insertEndMillis(System.currentTimeMillis() + 3600000);
        // As the tests below use them: mode 1 blocks an unlisted number, 2 the block list, 3
        // numbers not among the saved contacts, 23 both of those, 4 all but the white list.
        BlockerDatabase.setBlockMode(mode);
    }

    /** Sends the phone state broadcast; true when the call was ended. */
    private boolean ring(String state, String number) {
        // The counter is compared, not reset, so several rings in one test each report their own
        // result.
        int ended = EndCallTelephony.callsEnded;
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        // The receiver runs on the main looper, so idle delivers the broadcast before the counter
        // is read.
        idle();
        return EndCallTelephony.callsEnded > ended;
    }

    private boolean ring(String number) {
        return ring(TelephonyManager.EXTRA_STATE_RINGING, number);
    }

    @Test
    public void ringingCallIsEndedLoggedAndNoticeOpensLog() {
        blockForAnHour(1);
        assertTrue(ring("5550199"));
        // The log is read back into the shared items list, so one entry shows the ended call was
        // logged.
        BlockerDatabase.loadCallLogs();
        assertEquals(1, ranjith.callblocker.adapters.ContactSelection.items.size());

        Notification notice = notices().getNotification(777);
        assertEquals(app.getString(R.string.call_blocked_by_smart_blocker), notice.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("5550199 blocked", notice.extras.getString(Notification.EXTRA_TEXT));
        Intent opened = shadowOf(notice.contentIntent).getSavedIntent();
        // The notice's intent carries isLogNotification, and the activity opened from it shows the
        // call log screen.
        assertTrue(opened.getBooleanExtra("isLogNotification", false));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, opened).setup().get();
        idle();
        assertEquals(CallLogFragment.class, activity.getFragmentManager().findFragmentById(R.id.flcontent).getClass());
    }

    @Test
    public void nothingIsBlockedWithoutBlockTimeOrWhenNotRinging() {
        BlockerDatabase.setBlockMode(1);
        // A mode alone blocks nothing while no end time is stored.
        assertFalse(ring("5550199"));
        blockForAnHour(1);
        // Only the ringing state leads to blocking; idle and off-hook broadcasts are ignored even
        // during an active block.
        assertFalse(ring(TelephonyManager.EXTRA_STATE_IDLE, "5550199"));
        assertFalse(ring(TelephonyManager.EXTRA_STATE_OFFHOOK, "5550199"));
        assertEquals(0, notices().size());
    }

    @Test
    public void blockListModeBlocksListedNumbersAndContacts() {
        addContact(7, "Ann", "5550101");
        // This entry's stored number is 999, yet Ann's real number 5550101 is blocked below, so
        // matching is not by the stored number alone.
        BlockerDatabase.insertBlockedContact(7, "Ann", "999", null);
        // A custom entry, which matches through its number 12345.
        BlockerDatabase.insertBlockedContact(22344, "12345", "12345", null);
        blockForAnHour(2);
        assertTrue(ring("12345"));
        assertTrue(ring("5550101"));
        assertFalse(ring("5550102"));
    }

    @Test
    public void unknownModeBlocksNumbersNotAmongContacts() {
        addContact(7, "Ann", "5550101");
        // Saves Ann among the app's contacts so mode 3 treats her number as known.
        BlockerDatabase.insertContact(7, "Ann", "5550101", null);
        blockForAnHour(3);
        assertFalse(ring("5550101"));
        assertTrue(ring("5550102"));
    }

    @Test
    public void blockListAndUnknownModeBlocksEither() {
        addContact(7, "Ann", "5550101");
        addContact(8, "Bob", "5550102");
        BlockerDatabase.insertContact(7, "Ann", "5550101", null);
        BlockerDatabase.insertContact(8, "Bob", "5550102", null);
        BlockerDatabase.insertBlockedContact(8, "Bob", "5550102", null);
        // Mode 23 blocks Bob for being listed although he is a known contact, and also the unknown
        // 5550103, while Ann, known and unlisted, gets through.
        blockForAnHour(23);
        assertFalse(ring("5550101"));
        assertTrue(ring("5550102"));
        assertTrue(ring("5550103"));
    }

    @Test
    public void whiteListModeBlocksAllButWhiteListed() {
        addContact(7, "Ann", "5550101");
        // As with the block list, the contact's own number passes even though the white entry
        // stores a different one.
        BlockerDatabase.insertWhiteContact(7, "Ann", "999", null);
        BlockerDatabase.insertWhiteContact(22344, "12345", "12345", null);
        blockForAnHour(4);
        assertFalse(ring("5550101"));
        assertFalse(ring("12345"));
        assertTrue(ring("5550102"));
    }

    @Test
    public void noNoticeWhenNoticesAreOff() {
        // commit writes synchronously, so the receiver reads the setting at once; the call is
        // still ended and only the notice is skipped.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isNotificationNeeded", false).commit();
        blockForAnHour(1);
        assertTrue(ring("5550199"));
        assertNull(notices().getNotification(777));
    }

    @Test
    public void serviceEndAndTaskRemovalStartItAgain() throws Exception {
        // The first controller is the blocker service that holds the phone-state receiver.
        ServiceController<?> service = services.get(0);
        // Removing the task must schedule a new start of the same service.
        service.get().onTaskRemoved(new Intent());
        idle();
        assertEquals(BlockerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Destroying the service unregisters its receiver, seen as no receivers left for the
        // phone-state action.
        service.destroy();
        idle();
        assertEquals(0, shadowOf(app).getReceiversForIntent(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)).size());
        // Starting the services again registers a receiver anew, and calls are blocked as before.
        Host.runStartedServices();
        blockForAnHour(1);
        assertTrue(ring("5550199"));
    }
}

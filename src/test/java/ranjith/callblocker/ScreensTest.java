/*
 * Drives MainActivity through its call-log and settings screens after seeding BlockerDatabase,
 * then checks the list rows, switches and stored preferences. The call-log test reads adapter rows
 * through text; the settings tests open the screen with openSettings, flip switches with tap, and
 * compare the on/off string from checked with the block mode that BlockerDatabase stores.
 */
package ranjith.callblocker;

import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;

import ranjith.callblocker.database.BlockerDatabase;
import ranjith.smartblocker.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScreensTest extends AppTest {

    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void callLogListsBlockedCallsNewestFirstAndClears() throws Exception {
        addContact(7, "Ann", "5550101");
        BlockerDatabase.insertContact(7, "Ann", "5550101", null);
        BlockerDatabase.insertBlockedContact(22344, "Shop", "12345", null);
        BlockerDatabase.insertCallLog(7, "5550101");
        long afternoon = new java.util.GregorianCalendar(2026, 0, 2, 14, 5, 9).getTimeInMillis();
        // Backdates Ann's log to a fixed time, which makes it the oldest row and gives an exact
        // value to check; GregorianCalendar counts months from 0, and the shown date reads day
        // before month.
        BlockerDatabase.getInstance().openDatabase().execSQL("UPDATE call_logs SET call_time_millis = ? WHERE phone_number = ?",
                new Object[]{afternoon, "5550101"});
        BlockerDatabase.getInstance().closeDatabase();
        BlockerDatabase.insertCallLog(22344, "12345");
        // The pause puts the last log's call time after Shop's, so the newest-first order cannot
        // tie.
        Thread.sleep(5);
        BlockerDatabase.insertCallLog(0, "5550199");

        MainActivity activity = startMain();
        tapDrawer(activity, 3);
        ListView list = activity.findViewById(R.id.lv_call_logs);
        assertEquals(3, list.getAdapter().getCount());
        String[] names = {"Unknown", "Shop", "Ann"};
        String[] numbers = {"5550199", "12345", "5550101"};
        for (int i = 0; i < 3; i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            assertEquals(names[i], text(row, R.id.contactname));
            assertEquals(numbers[i], text(row, R.id.contactno));
            assertTrue(text(row, R.id.tv_log_time).matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d"));
        }
        assertEquals("02/01/2026 14:05:09", text(list.getAdapter().getView(2, null, list), R.id.tv_log_time));

        shadowOf(activity).clickMenuItem(R.id.menu_clear_log);
        assertTrue(activity.findViewById(R.id.emptyview).isShown());
        // Emptying the shared ContactSelection.items first means it stays empty after loadCallLogs
        // only if no logs remain stored.
        ranjith.callblocker.adapters.ContactSelection.items.clear();
        BlockerDatabase.loadCallLogs();
        assertTrue(ranjith.callblocker.adapters.ContactSelection.items.isEmpty());
    }

    /**
     * Returns the switches as all, blocklist, unknown, whitelist; checked and tap use this order.
     */
    private Switch[] openSettings(MainActivity activity) {
        tapDrawer(activity, 4);
        return new Switch[]{activity.findViewById(R.id.switch_block_all), activity.findViewById(R.id.switch_block_blocklist),
                activity.findViewById(R.id.switch_block_unknown), activity.findViewById(R.id.switch_allow_whitelist)};
    }

    /**
     * Gives one digit per switch in array order, 1 for on and 0 for off; blocklist alone is 0100.
     */
    private static String checked(Switch[] switches) {
        StringBuilder s = new StringBuilder();
        for (Switch each : switches) {
            s.append(each.isChecked() ? '1' : '0');
        }
        return s.toString();
    }

    /** Taps a switch and checks the switches that are on and the stored mode. */
    private static void tap(Switch[] switches, int which, String expectedOn, int expectedMode) {
        switches[which].performClick();
        assertEquals(expectedOn, checked(switches));
        assertEquals(expectedMode, BlockerDatabase.getBlockMode());
    }

    @Test
    public void switchesKeepOneValidModeStored() {
        Switch[] switches = openSettings(startMain());
        assertEquals("1000", checked(switches));
        // Blocklist alone stores mode 2 and blocklist with unknown stores 23; whitelist turns the
        // others off and stores 4.
        tap(switches, 1, "0100", 2);
        tap(switches, 2, "0110", 23);
        tap(switches, 3, "0001", 4);
        // Turning off the only switch that is on never leaves all four off: whitelist and
        // blocklist fall back to block-all (1), and block-all falls back to blocklist (2).
        tap(switches, 3, "1000", 1);
        tap(switches, 0, "0100", 2);
        tap(switches, 1, "1000", 1);
    }

    @Test
    public void settingsShowStoredModeAndStoreNoticeSwitch() {
        BlockerDatabase.setBlockMode(23);
        MainActivity activity = startMain();
        assertEquals("0110", checked(openSettings(activity)));
        Switch notices = activity.findViewById(R.id.switch_notification_on_off);
        assertTrue(notices.isChecked());
        notices.performClick();
        // Each read defaults to the opposite of what is expected, so a key that was never written
        // fails rather than passes.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("isNotificationNeeded", true));
        notices.performClick();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("isNotificationNeeded", false));
    }
}

/*
 * Starts the app and checks what start-up sets up: a CallStateReceiver for phone-state broadcasts,
 * the main screen's title and start button, block-mode and whitelist storage, and the copy of
 * phone contacts into BlockerDatabase.
 */
package ranjith.callblocker;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.Button;

import org.junit.Test;

import ranjith.callblocker.database.BlockerDatabase;
import ranjith.smartblocker.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartUpTest extends AppTest {

    @Test
    public void appStartsServiceHomeDatabaseAndContactSync() throws Exception {
        Intent phoneState = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        boolean registered = false;
        for (BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(phoneState)) {
            registered |= receiver.getClass().getSimpleName().equals("CallStateReceiver");
        }
        assertTrue(registered);

        addContact(7, "Ann", "5550100");
        MainActivity activity = startMain();

        assertEquals("Smart Blocker", activity.getActionBar().getTitle());
        assertEquals("START BLOCKING", ((Button) activity.findViewById(R.id.btnStart)).getText());
        BlockerDatabase.setBlockMode(4);
        assertEquals(4, BlockerDatabase.getBlockMode());
        BlockerDatabase.insertWhiteContact(22344, "Ann", "12345", null);
        assertEquals("[12345]", BlockerDatabase.getWhiteNumbers().toString());
        // Contact 7, added before start, must reach the stored contact ids; await is used because
        // the copy need not be finished once the activity is up.
        await(() -> BlockerDatabase.getAllContactIds().contains(7));
    }
}

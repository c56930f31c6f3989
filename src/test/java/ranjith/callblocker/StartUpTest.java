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
        assertEquals(1, BlockerDatabase.getBlockMode());
        assertEquals(0, BlockerDatabase.getEndMillis());
        await(() -> BlockerDatabase.getAllContactIds().contains(7));
    }
}
